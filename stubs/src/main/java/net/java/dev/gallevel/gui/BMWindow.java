// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel.gui;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.LogUI;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The Window menu: its item shows the log window.
 */
public class BMWindow extends JMenu
{
	private static final long serialVersionUID = 1L;

	public BMWindow(BMainWindow mainWindow)
	{
		super(Labels.get("WindowMenu"));
		setMnemonic(KeyEvent.VK_W);
		JMenuItem showLog = new JMenuItem(Labels.get("ShowLog"));
		showLog.addActionListener(e -> LogUI.makeVisible());
		add(showLog);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
