// Stands in for the missing Swing layout library net.java.dev.hvlayout.
package net.java.dev.hvlayout;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A row: components side by side, no taller than they need.
 */
public class HBox extends JPanel
{
	private static final long serialVersionUID = 1L;

	public HBox()
	{ this(FlowLayout.LEFT); }

	/**
	 * @param alignment FlowLayout.LEFT, CENTER or RIGHT.
	 */
	public HBox(int alignment)
	{ super(new FlowLayout(alignment, 4, 2)); }

	@Override
	public Dimension getMaximumSize()
	{ return new Dimension(Integer.MAX_VALUE, getPreferredSize().height); }
}
//////////////////////////////////////////////////////////////////////////////////////////
