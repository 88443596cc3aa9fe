package net.java.dev.gallevel.pf.ui;

import java.awt.Component;

import javax.swing.JMenuBar;
import javax.swing.JSeparator;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.Restartable;
import net.java.dev.gallevel.gui.BMainWindow;
import net.java.dev.gallevel.pf.DiskInfo;
import net.java.dev.gallevel.pf.ui.menu.MainMenu;
import net.java.dev.hvlayout.HVProps;

/**
 * Assembles the file browser window by overriding buildWindow: it stacks the browse panel, a
 * separator and a status bar tied to the table's model, then installs the main menu built on the
 * same browse panel.
 */
public class MainWindow extends BMainWindow
{
	private static final long serialVersionUID = -6342150019014190700L;

	private BrowsePanel browsePanel;
	private DiskInfo diskInfo;
	
	public MainWindow (Restartable main, Component instance)
	{
		super(main, instance);
	}
	
	@Override
	protected void buildWindow()
	{
		diskInfo = new DiskInfo();
		
		browsePanel = new BrowsePanel(diskInfo);
		mainPanel.add(browsePanel.getPanel());
		
		JSeparator sep = new JSeparator();
		// Fixes the separator's height at its preferred height and, with the next call, keeps it
		// from taking extra vertical space.
		HVProps.setSize(sep, 0, sep.getPreferredSize().height, false);
		HVProps.doNotGrowHeigth(sep);
		mainPanel.add(sep);
		
		// The status bar listens to the model the table displays, so "Loading" stays until that
		// model sends its first change event.
		statusBar = new MainStatusBar(browsePanel.getTable().getModel());
		statusBar.setText(Labels.get("Loading"));
		mainPanel.add(statusBar);
		
		imainMenu = new MainMenu(this, browsePanel);		
		setJMenuBar((JMenuBar)imainMenu);
		
		Log.log("Browse panel added.");
	}
	
	/**
	 * Keeps the table's columns and sort keys before the window goes.
	 */
	@Override
	public void dispose()
	{
		// The browse panel is disposed before the base class disposes the window.
		browsePanel.dispose();
		super.dispose();
	}

	@Override
	public boolean closeAllowed()
	{
		return true;
	}
}
