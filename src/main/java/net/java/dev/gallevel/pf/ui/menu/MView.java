/*
 * Builds the View menu: navigation (refresh, parent directory, focus the location text, focus the
 * root), sorting by name, modification time or size, two check boxes for the file details panel
 * and hidden files, and a font chooser. Every item is kept in a field, and actionPerformed
 * compares the event source with these fields and forwards the request to the browse panel's
 * location or table. The details check box is also handed to BrowsePanel, and the hidden-files
 * choice is stored through Params before the location is told about it.
 */
package net.java.dev.gallevel.pf.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import net.java.dev.gallevel.FontSelector;
import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.LogUI;
import net.java.dev.gallevel.pf.Params;
import net.java.dev.gallevel.pf.ui.BrowsePanel;
import net.java.dev.gallevel.pf.ui.MainWindow;

public class MView extends JMenu implements ActionListener
{
	private static final long serialVersionUID = 6110242369587664493L;
	private BrowsePanel browsePanel;
	private MainWindow mainWindow;
	
	private JMenuItem refresh;
	private JMenuItem parentDir;
	private JMenuItem sortName;
	private JMenuItem sortModified;
	private JMenuItem sortSize;
	private JMenuItem focusLocation;
	private JMenuItem focusRoot;
	private JMenuItem selectFont;
	
	private JCheckBoxMenuItem showFileDetails;
	private JCheckBoxMenuItem showHiddenFiles;
	
	MView(MainWindow mainWindow, BrowsePanel browsePanel)
	{
		super(Labels.get("View"));
		this.browsePanel = browsePanel;
		this.mainWindow = mainWindow;
		
		setMnemonic(KeyEvent.VK_V);
		
		refresh = new JMenuItem(Labels.get("Refresh"));
		refresh.setMnemonic(KeyEvent.VK_R);
		// F5 with no modifier.
		refresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		refresh.addActionListener(this);
		add(refresh);

		parentDir = new JMenuItem(Labels.get("SelectParentDir"));
		parentDir.setMnemonic(KeyEvent.VK_P);
		parentDir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_DOWN_MASK));
		parentDir.addActionListener(this);
		add(parentDir);

		focusLocation = new JMenuItem(Labels.get("FocusLocation"));
		focusLocation.setMnemonic(KeyEvent.VK_L);
		focusLocation.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK));
		focusLocation.addActionListener(this);
		add(focusLocation);

		focusRoot = new JMenuItem(Labels.get("FocusRootLocation"));
		focusRoot.setMnemonic(KeyEvent.VK_R);
		focusRoot.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_DOWN_MASK));
		focusRoot.addActionListener(this);
		add(focusRoot);

		addSeparator();

		sortName = new JMenuItem(Labels.get("SortName"));
		sortName.setMnemonic(KeyEvent.VK_N);
		sortName.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
		sortName.setActionCommand("SortName");
		sortName.addActionListener(this);
		add(sortName);
		
		sortModified = new JMenuItem(Labels.get("SortModified"));
		sortModified.setMnemonic(KeyEvent.VK_M);
		sortModified.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
		sortModified.setActionCommand("SortModified");
		sortModified.addActionListener(this);
		add(sortModified);
		
		sortSize = new JMenuItem(Labels.get("SortSize"));
		sortSize.setMnemonic(KeyEvent.VK_S);
		sortSize.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
		sortSize.setActionCommand("SortSize");
		sortSize.addActionListener(this);
		add(sortSize);
		
		addSeparator();
		
		showFileDetails = new JCheckBoxMenuItem(Labels.get("ShowFileDetails"), false);
		showFileDetails.setMnemonic(KeyEvent.VK_D);
		showFileDetails.addActionListener(this);
		// Gives BrowsePanel a reference to this check box.
		browsePanel.showFileDetails = showFileDetails;
		showFileDetails.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
		add(showFileDetails);
		
		// The initial check state comes from Params, so the stored preference shows at startup.
		showHiddenFiles = new JCheckBoxMenuItem(Labels.get("ShowHiddenFiles"), Params.showHiddenFiles());
		showHiddenFiles.setMnemonic(KeyEvent.VK_H);
		showHiddenFiles.addActionListener(this);
		add(showHiddenFiles);
		
		addSeparator();

		selectFont = new JMenuItem(Labels.get("SelectFont"));
		selectFont.setMnemonic(KeyEvent.VK_F);
		selectFont.setActionCommand("SelectFont");
		selectFont.addActionListener(this);
		add(selectFont);
	}

	/**
	 * Dispatches on source identity in a chain; the first matching field wins.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == refresh)
			browsePanel.getLocation().refreshLastDir();
		else if (e.getSource() == parentDir)
			browsePanel.getLocation().selectParentDir();
		else if (e.getSource() == focusLocation)
			browsePanel.getLocation().focusLocationText();
		else if (e.getSource() == focusRoot)
			browsePanel.getLocation().focusRootLocation();
		else if (e.getSource() == sortName)
			browsePanel.getTable().sortOnName();
		else if (e.getSource() == sortModified)
			browsePanel.getTable().sortOnModified();
		else if (e.getSource() == sortSize)
			browsePanel.getTable().sortOnSize();
		else if (e.getSource() == showFileDetails)
			browsePanel.showFileDetails(showFileDetails.isSelected());
		else if (e.getSource() == showHiddenFiles)
		{
			// Stores the preference first, then hands the same value to the location.
			Params.setShowHiddenFiles(showHiddenFiles.isSelected());
			browsePanel.getLocation().setShowHiddenFiles(showHiddenFiles.isSelected());
		}
		else if (e.getSource() == selectFont)
			FontSelector.show(mainWindow);
		else if (e.getSource() == focusRoot)
			LogUI.makeVisible();
	}
}
