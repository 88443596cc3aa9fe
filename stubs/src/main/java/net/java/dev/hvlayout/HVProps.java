// Stands in for the missing Swing layout library net.java.dev.hvlayout.
package net.java.dev.hvlayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Sizes derived from the font of the user interface, and sizing helpers.
 */
public final class HVProps
{
	private HVProps()
	{}

	public static int defaultLineHeight  = getDefaultFontSize() * 2;
	public static int defaultLineWidth   = getDefaultFontSize() * 16;
	public static int defaultButtonWidth = getDefaultFontSize() * 8;

	public static int getDefaultFontSize()
	{
		Font font = UIManager.getFont("Label.font");
		return font == null ? 12:font.getSize();
	}

	/******************************************************************************************************************
	 * Sets the preferred size; with fixed, also the minimum and maximum size.
	 */
	public static void setSize(Component component, int width, int height, boolean fixed)
	{
		Dimension size = new Dimension(width, height);
		component.setPreferredSize(size);
		if(fixed)
		{
			component.setMinimumSize(size);
			component.setMaximumSize(size);
		}
	}

	public static void doNotGrowHeigth(Component component)
	{ component.setMaximumSize(new Dimension(component.getMaximumSize().width, component.getPreferredSize().height)); }

	/******************************************************************************************************************
	 * @param width  The width in line heights; 0 keeps the scroll pane's own.
	 * @param height The height in line heights; 0 keeps the scroll pane's own.
	 */
	public static JScrollPane getScroller(Component view, int width, int height, boolean horizontalScroll)
	{
		JScrollPane scroller = getScroller(view, horizontalScroll);
		Dimension size = scroller.getPreferredSize();
		if(width > 0)
			size.width = width * defaultLineHeight;
		if(height > 0)
			size.height = height * defaultLineHeight;
		scroller.setPreferredSize(size);
		return scroller;
	}

	/**
	 * @param horizontalScroll False hides the horizontal scroll bar.
	 */
	public static JScrollPane getScroller(Component view, boolean horizontalScroll)
	{
		return new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		                       horizontalScroll ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED:JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
