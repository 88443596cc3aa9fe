// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The status line at the bottom of a main window.
 */
public class BMainStatusBar extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected JLabel text = new JLabel(" ");

	public BMainStatusBar()
	{
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(text, BorderLayout.CENTER);
	}

	public void setText(String message)
	{ text.setText(message); }

	@Override
	public Dimension getMaximumSize()
	{ return new Dimension(Integer.MAX_VALUE, getPreferredSize().height); }
}
//////////////////////////////////////////////////////////////////////////////////////////
