// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Reports the window's close button to the listener as if the button had been pressed.
 */
public class WindowCloseAdapter extends WindowAdapter
{
	private final KeyAction action;

	public WindowCloseAdapter(JButton button, ActionListener listener)
	{ action = new KeyAction(button, listener); }

	@Override
	public void windowClosing(WindowEvent e)
	{ action.actionPerformed(null); }
}
//////////////////////////////////////////////////////////////////////////////////////////
