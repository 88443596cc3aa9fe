// Stands in for the missing Swing layout library net.java.dev.hvlayout.
package net.java.dev.hvlayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A column: components stacked top to bottom, aligned on the left. In a scroll pane it fits the visible width, and
 * the visible height while its components' minimum heights fit in it.
 */
public class VBox extends JPanel implements Scrollable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A column with a small empty margin.
	 */
	public VBox()
	{ this(BorderFactory.createEmptyBorder(2, 2, 2, 2)); }

	/**
	 * @param border The border, or null for none.
	 */
	public VBox(Border border)
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(border);
	}

	@Override
	protected void addImpl(Component component, Object constraints, int index)
	{
		if(component instanceof JComponent)
			((JComponent) component).setAlignmentX(LEFT_ALIGNMENT);
		super.addImpl(component, constraints, index);
	}

	public Dimension getPreferredScrollableViewportSize()
	{ return getPreferredSize(); }

	public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
	{ return HVProps.defaultLineHeight; }

	public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
	{ return orientation == SwingConstants.VERTICAL ? visible.height:visible.width; }

	public boolean getScrollableTracksViewportWidth()
	{ return true; }

	public boolean getScrollableTracksViewportHeight()
	{ return getParent().getHeight() >= getMinimumSize().height; }
}
//////////////////////////////////////////////////////////////////////////////////////////
