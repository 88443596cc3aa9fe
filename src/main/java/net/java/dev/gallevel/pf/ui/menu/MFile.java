/*
 * Builds the File menu by putting five file actions (open, edit, two custom commands and open
 * shell) above the base menu's own items, with a separator between them. The actions come from one
 * MFileActions instance bound to the browse panel's table.
 */
package net.java.dev.gallevel.pf.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import net.java.dev.gallevel.gui.BMFile;
import net.java.dev.gallevel.pf.ui.BrowsePanel;
import net.java.dev.gallevel.pf.ui.MainWindow;
import net.java.dev.gallevel.pf.ui.menu.MFileActions.Type;

public class MFile extends BMFile implements ActionListener
{
	private static final long serialVersionUID = 6110242369587664493L;

	MFile(MainWindow mainWindow, BrowsePanel browsePanel)
	{
		super(mainWindow);
		addMenuItems(browsePanel);
	}

	/**
	 * Left empty, so a call to this form adds nothing; the items are added by the one-argument
	 * overload that the constructor calls.
	 */
	@Override
	public void addMenuItems()
	{
	}

	public void addMenuItems(BrowsePanel browsePanel)
	{
		MFileActions fileActions = new MFileActions(browsePanel.getTable());
		add(new JMenuItem(fileActions.getAction(Type.OpenFile)));
		add(new JMenuItem(fileActions.getAction(Type.EditFile)));
		add(new JMenuItem(fileActions.getAction(Type.OpenCustom1)));
		add(new JMenuItem(fileActions.getAction(Type.OpenCustom2)));
		add(new JMenuItem(fileActions.getAction(Type.OpenShell)));
		addSeparator();

		// Calls the base implementation explicitly so its items follow the separator.
		super.addMenuItems();
	}
}
