// Stands in for the missing Swing layout library net.java.dev.hvlayout.
package net.java.dev.hvlayout;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A column: components stacked top to bottom, aligned on the left.
 */
public class VBox extends JPanel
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
}
//////////////////////////////////////////////////////////////////////////////////////////
