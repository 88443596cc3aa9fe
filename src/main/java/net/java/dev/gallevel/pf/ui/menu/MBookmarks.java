/*
 * Provides nine numbered bookmark slots kept in Settings under the keys PFBookmark1 to
 * PFBookmark9. Ctrl+1 to Ctrl+9 jump to a slot, the set item (Alt+D) opens BookmarkDialog with the
 * current location, and updateBookmarks rewrites the item texts from Settings. Item text has the
 * form "3 - " followed by the stored location.
 */
package net.java.dev.gallevel.pf.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.Settings;
import net.java.dev.gallevel.pf.ui.BookmarkDialog;
import net.java.dev.gallevel.pf.ui.BrowseLocation;
import net.java.dev.gallevel.pf.ui.MainWindow;

public class MBookmarks extends JMenu implements ActionListener
{
	private static final long serialVersionUID = -3598619754064701955L;
	private BrowseLocation browseLocation;
	private JMenuItem setBookMark;
	private JMenuItem[] bookmarks;
	private MainWindow mainWindow;
	
	public MBookmarks(MainWindow mainWindow, BrowseLocation locationBrowser)
	{
		super(Labels.get("Bookmarks"));
		this.mainWindow = mainWindow;
		this.browseLocation = locationBrowser;
		
		setMnemonic(KeyEvent.VK_B);

		setBookMark = new JMenuItem(Labels.get("SetBookMark"));
		setBookMark.setMnemonic(KeyEvent.VK_S);
		setBookMark.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK));
		setBookMark.addActionListener(this);

		add(setBookMark);
		addSeparator();

		// Slots missing from Settings are seeded with File.separator and written back, so later
		// reads of any slot find a value.
		bookmarks = new JMenuItem[9];
		for (int i = 0; i < bookmarks.length; i++)
		{
			String location = (String) Settings.get("PFBookmark" + (i + 1));
			if (location == null)
			{
				location = File.separator;
				Settings.put("PFBookmark" + (i + 1), location);
			}

			JMenuItem bookMark = new JMenuItem(i + 1 + " - " + location);
			// VK_1 + i works because the key codes for 1 to 9 are consecutive, so i = 0 gives 1
			// and i = 8 gives 9.
			bookMark.setMnemonic(KeyEvent.VK_1 + i);
			bookMark.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1 + i, InputEvent.CTRL_DOWN_MASK));
			bookMark.addActionListener(this);

			bookmarks[i] = bookMark;
			add(bookMark);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == setBookMark)
		{
			BookmarkDialog.show(mainWindow, browseLocation.getLastPathKey(), this);
		}
		else
		{
			int bookmarkNr = -1;
			// Stops at the first match; the number is 1-based to match the settings key, e.g. the
			// third item gives "PFBookmark3".
			for (int i = 0; bookmarkNr == -1 && i < bookmarks.length; i++)
			{
				if (e.getSource() == bookmarks[i])
					bookmarkNr = i + 1;
			}

			if (bookmarkNr != -1)
			{
				String setting = (String) Settings.get("PFBookmark" + bookmarkNr);
				Log.log("Bookmark " + bookmarkNr + " selected: " + setting);

				browseLocation.setBookMarkLocation(setting);
			}
		}
	}

	/**
	 * Rereads all nine slots; it has to run after a slot changes in Settings for the menu text to
	 * follow.
	 */
	public void updateBookmarks()
	{
		for (int i = 0; i < bookmarks.length; i++)
		{
			String location = (String) Settings.get("PFBookmark" + (i + 1));
			bookmarks[i].setText(i + 1 + " - " + location);
		}
	}
}
