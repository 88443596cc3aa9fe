// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.awt.Component;

import javax.swing.JOptionPane;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Message boxes.
 */
public final class UIMessages
{
	private UIMessages()
	{}

	public static void showErrorMessage(Component parent, String title, String message)
	{
		Log.logError(title + ": " + message);
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
