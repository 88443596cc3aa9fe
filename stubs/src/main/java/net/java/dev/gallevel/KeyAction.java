// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A key binding that reports to the listener as if the button had been pressed.
 */
public class KeyAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final JButton button;
	private final ActionListener listener;

	public KeyAction(JButton button, ActionListener listener)
	{
		this.button   = button;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e)
	{ listener.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand())); }
}
//////////////////////////////////////////////////////////////////////////////////////////
