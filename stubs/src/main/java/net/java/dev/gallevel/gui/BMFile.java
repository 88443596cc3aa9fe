// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.java.dev.gallevel.Labels;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The File menu. Its base items are the check box that deletes the settings at exit, and Exit.
 */
public class BMFile extends JMenu implements ActionListener
{
	private static final long serialVersionUID = 1L;

	protected BMainWindow mainWindow;
	private JCheckBoxMenuItem deleteSettings;
	private JMenuItem exit;

	public BMFile(BMainWindow mainWindow)
	{
		super(Labels.get("FileMenu"));
		this.mainWindow = mainWindow;
		setMnemonic(KeyEvent.VK_F);
		addMenuItems();
	}

	/**
	 * Adds the base items.
	 */
	public void addMenuItems()
	{
		deleteSettings = new JCheckBoxMenuItem(Labels.get("DeleteSettings"), false);
		add(deleteSettings);
		exit = new JMenuItem(Labels.get("Exit"));
		exit.setMnemonic(KeyEvent.VK_X);
		exit.addActionListener(this);
		add(exit);
	}

	public boolean deleteSettingsSelected()
	{ return deleteSettings.isSelected(); }

	/**
	 * Exit closes the window as its close button does.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == exit)
			mainWindow.dispatchEvent(new WindowEvent(mainWindow, WindowEvent.WINDOW_CLOSING));
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
