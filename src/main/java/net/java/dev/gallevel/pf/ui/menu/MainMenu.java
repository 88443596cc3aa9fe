/*
 * Builds the window's menu bar from file, view, bookmarks and window menus, added in that order,
 * so they appear left to right that way. The file and view menus receive the window and browse
 * panel, the bookmarks menu only the panel's location.
 */
package net.java.dev.gallevel.pf.ui.menu;

import javax.swing.JMenuBar;

import net.java.dev.gallevel.gui.BMWindow;
import net.java.dev.gallevel.gui.IMainMenu;
import net.java.dev.gallevel.pf.ui.BrowsePanel;
import net.java.dev.gallevel.pf.ui.MainWindow;

public class MainMenu extends JMenuBar implements IMainMenu {
    private static final long serialVersionUID = -8693634146427159748L;
    
    MFile fileMenu;
    MView viewMenu;
    MBookmarks bookmarksMenu;
    BMWindow windowMenu;
    
    public MainMenu(MainWindow fileWindow, BrowsePanel panel) {
        fileMenu = new MFile(fileWindow, panel);
        add(fileMenu);
        
        viewMenu = new MView(fileWindow, panel);
        add(viewMenu);
        
        bookmarksMenu = new MBookmarks(fileWindow, panel.getLocation());
        add(bookmarksMenu);
        
        windowMenu = new BMWindow(fileWindow);
        add(windowMenu);
    }

    /**
     * Delegates to the file menu, which holds the option that asks for settings to be cleared.
     */
    public boolean isClearSettingsSelected() {
        return fileMenu.deleteSettingsSelected();
    }
}
