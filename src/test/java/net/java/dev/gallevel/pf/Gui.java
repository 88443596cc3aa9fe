/*
 * Test helper that drives the one showing main window of this JVM the way a user would. Every
 * lookup first finds that window, starting the program if none is showing, and then reaches the
 * private browse panel by reflection to get its location field and file table. Every action runs
 * through edt, so a test's next assertion sees the effects of the action. Queries such as item,
 * find and names read components. Actions such as type, key, click and select change them.
 */
package net.java.dev.gallevel.pf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import net.java.dev.gallevel.Util;
import net.java.dev.gallevel.pf.ui.BrowseLocation;
import net.java.dev.gallevel.pf.ui.BrowsePanel;
import net.java.dev.gallevel.pf.ui.MainWindow;
import net.java.dev.gallevel.pf.ui.table.FileTable;

/**
 * Drives the program's window as a user does: menu items, keys and text in the location field.
 */
final class Gui
{
	private Gui()
	{}

	/**
	 * window() deletes the settings XML in this folder before a start, and log() reads the
	 * program's log file from it.
	 */
	static final File settingsFolder = new File(Util.userHome, ".PathFinder");

	/**
	 * The main window; the first call starts the program with no settings.
	 */
	static MainWindow window() throws Exception
	{
		// Only a window that is still showing counts, so after the program restarts and disposes
		// its old window, the new MainWindow is the one returned.
		for(Frame frame: Frame.getFrames())
			if(frame instanceof MainWindow && frame.isShowing())
				return (MainWindow) frame;
		// deleteIfExists does not fail when the file is absent, as on a first run in a fresh home.
		Files.deleteIfExists(new File(settingsFolder, "PathFinderSettings.xml").toPath());
		PathFinder.main(new String[0]);
		// Calls itself again so that the window PathFinder.main just opened is found by the loop
		// above and returned.
		return window();
	}

	static BrowsePanel panel() throws Exception
	{
		// browsePanel is a private field of MainWindow. Renaming it makes every helper below fail
		// with NoSuchFieldException.
		Field browsePanel = MainWindow.class.getDeclaredField("browsePanel");
		browsePanel.setAccessible(true);
		return (BrowsePanel) browsePanel.get(window());
	}

	static BrowseLocation location() throws Exception
	{ return panel().getLocation(); }

	static FileTable table() throws Exception
	{ return panel().getTable(); }

	static JTextField field() throws Exception
	{ return location().getTextField(); }

	/**
	 * Runs the task on the event dispatch thread, and then what it queued there.
	 */
	static void edt(Runnable task) throws Exception
	{
		SwingUtilities.invokeAndWait(task);
		// Work that the task posted with invokeLater is queued ahead of this empty task, so it has
		// run by the time this returns. Anything that work posts in turn may still be pending.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Lists the folder, as a bookmark does.
	 */
	static void go(Path folder) throws Exception
	{
		BrowseLocation location = location();
		// The path key is the canonical path ending in a separator, the same form that
		// getLastPathKey reports in the tests.
		edt(() -> location.setBookMarkLocation(DiskInfo.getPathKey(folder.toFile())));
	}

	/**
	 * Types the text at the end of the location field, a character at a time.
	 */
	static void type(String text) throws Exception
	{
		JTextField field = field();
		for(char c: text.toCharArray())
			edt(() -> { field.setCaretPosition(field.getText().length()); field.replaceSelection(String.valueOf(c)); });
	}

	static void backspace() throws Exception
	{
		JTextField field = field();
		// Selecting the last character and replacing it with nothing removes it.
		// JTextComponent.select clamps out-of-range bounds, so on an empty field nothing is
		// removed.
		edt(() -> { field.select(field.getText().length() - 1, field.getText().length()); field.replaceSelection(""); });
	}

	static void key(Component component, int keyCode, int modifiers) throws Exception
	{ edt(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED))); }

	static JMenuItem item(String label) throws Exception
	{
		// Only the direct items of each top-level menu are searched, and every bar element is cast
		// to JMenu. The first item whose text starts with the label wins, so "2 - " plus a path
		// key picks that bookmark item.
		for(MenuElement menu: window().getJMenuBar().getSubElements())
			for(Component item: ((JMenu) menu).getMenuComponents())
				if(item instanceof JMenuItem && ((JMenuItem) item).getText().startsWith(label))
					return (JMenuItem) item;
		throw new AssertionError("No menu item " + label);
	}

	static void click(String label) throws Exception
	{
		JMenuItem item = item(label);
		edt(() -> item.doClick(0));
	}

	/**
	 * Clicks an item that opens a modal dialog, and returns the dialog.
	 */
	static JDialog clickForDialog(String label, String title) throws Exception
	{
		JMenuItem item = item(label);
		// The click is posted rather than waited for, because a modal dialog blocks the clicking
		// call until the dialog closes. The loop polls 100 times, 100 ms apart, which is about 10
		// seconds.
		SwingUtilities.invokeLater(() -> item.doClick(0));
		for(int i = 0; i < 100; i++, Thread.sleep(100))
			for(Window window: Window.getWindows())
				if(window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
					return (JDialog) window;
		throw new AssertionError("No dialog " + title);
	}

	/**
	 * A depth-first search in component order that returns the first component of the given type.
	 * A null text matches any component, and null is returned when nothing matches.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String text)
	{
		for(Component component: container.getComponents())
		{
			if(type.isInstance(component) && (text == null || text.equals(textOf(component))))
				return type.cast(component);
			if(component instanceof Container)
			{
				T found = find((Container) component, type, text);
				if(found != null)
					return found;
			}
		}
		return null;
	}

	private static String textOf(Component component)
	{
		// getMethod finds only public methods. A component without a public getText gives null
		// here, so it matches only a null text.
		try
		{ return (String) component.getClass().getMethod("getText").invoke(component); }
		catch(ReflectiveOperationException ex)
		{ return null; }
	}

	/**
	 * The names in the table, top to bottom.
	 */
	static List<String> names() throws Exception
	{
		FileTable table = table();
		List<String> names = new ArrayList<String>();
		// Row indices run from 0 to the table's current row count, which includes the ".." row
		// when one is listed.
		for(int row = 0; row < table.getRowCount(); row++)
			names.add(table.getFileInfo(row).name);
		return names;
	}

	static void select(String name) throws Exception
	{
		// A missing name gives -1 from indexOf, and setRowSelectionInterval throws
		// IllegalArgumentException for it.
		int row = names().indexOf(name);
		FileTable table = table();
		edt(() -> table.setRowSelectionInterval(row, row));
	}

	static String log() throws Exception
	{ return new String(Files.readAllBytes(new File(settingsFolder, "PathFinder.log").toPath())); }
}
