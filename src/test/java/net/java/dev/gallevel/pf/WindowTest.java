/*
 * Every test here shares one main window in this JVM, opened by the first Gui.window() call with
 * the settings deleted. Each test gets a fresh temp folder and lists it with Gui.go. Settings a
 * test switches on (hidden files, sort order) are switched back before it ends, so later tests see
 * the defaults. Several expectations depend on a Linux desktop: /home, xdg-open, /tmp and
 * case-sensitive names.
 */
package net.java.dev.gallevel.pf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.RowSorter.SortKey;
import javax.swing.SortOrder;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.java.dev.gallevel.LogUI;
import net.java.dev.gallevel.Settings;
import net.java.dev.gallevel.pf.ui.FileDetailsPanel;
import net.java.dev.gallevel.pf.ui.MainStatusBar;
import net.java.dev.gallevel.pf.ui.MainWindow;
import net.java.dev.gallevel.pf.ui.table.FileTable;
import net.java.dev.gallevel.pf.ui.table.FileTableColumns;

/**
 * The jobs of the main window, in this process, as PathFinder.main opens it.
 */
class WindowTest
{
	@TempDir
	Path dir;

	/**
	 * A name ending in "/" becomes a folder. Any other name becomes a file of as many zero bytes
	 * as the name has characters, so "report.pdf" is 10 bytes and "one.txt" is 7.
	 */
	private void files(String... names) throws Exception
	{
		for(String name: names)
		{
			if(name.endsWith("/"))
				Files.createDirectories(dir.resolve(name));
			else
				Files.write(dir.resolve(name), new byte[name.length()]);
		}
	}

	private String key(String name)
	{ return DiskInfo.getPathKey(dir.resolve(name).toFile()); }

	@Test
	void startOpensTheWindowWithItsMenusAndColumns() throws Exception
	{
		MainWindow window = Gui.window();
		assertEquals("PathFinder 0.2", window.getTitle());
		assertTrue(new File(Gui.settingsFolder, "PathFinder.log").isFile());
		List<String> menus = new ArrayList<String>();
		JMenuBar bar = window.getJMenuBar();
		for(int i = 0; i < bar.getMenuCount(); i++)
			menus.add(bar.getMenu(i).getText());
		assertEquals(Arrays.asList("File", "View", "Bookmarks", "Window"), menus);
		List<String> columns = new ArrayList<String>();
		for(int i = 0; i < Gui.table().getColumnCount(); i++)
			columns.add(Gui.table().getColumnName(i));
		assertEquals(Arrays.asList("Type", "Name", "Extension", "Size", "Modified", "Hidden", "Read-only", "Size in bytes"), columns);
	}

	@Test
	void rootEntriesOpenByEnterAndByCompletion() throws Exception
	{
		Gui.click("Root location");
		// Root entries carry absolute names, so /home is selected and opened with Enter in the
		// field. An opened folder lists ".." as its first row.
		assertTrue(Gui.names().contains(DiskInfo.getUserHome().name));
		assertTrue(Gui.names().stream().allMatch(name -> name.startsWith("/")), "absolute root names");
		Gui.select("/home");
		Gui.key(Gui.field(), KeyEvent.VK_ENTER, 0);
		assertEquals("/home/", Gui.location().getLastPathKey());
		assertEquals("..", Gui.names().get(0));

		Gui.click("Root location");
		// After Root location, typing "/ho" and pressing Tab completes to /home/ and opens it in
		// one step.
		Gui.type("/ho");
		Gui.key(Gui.field(), KeyEvent.VK_TAB, 0);
		assertEquals("/home/", Gui.location().getLastPathKey());
		assertEquals("..", Gui.names().get(0));
	}

	@Test
	void typingFiltersCompletesOpensAndGoesUp() throws Exception
	{
		files("alpha/", "alpine/", "beta/", "notes one.txt", "notes two.md");
		Gui.go(dir);
		Gui.type("al");
		// "al" keeps the two names that start with it. Tab adds only their common prefix "alp" to
		// the field, because two entries still match. After "h" only alpha is left, so Tab opens
		// it.
		assertEquals(Arrays.asList("alpha", "alpine"), Gui.names());
		Gui.key(Gui.field(), KeyEvent.VK_TAB, 0);
		assertEquals(key("") + "alp", Gui.field().getText());
		Gui.type("h");
		Gui.key(Gui.field(), KeyEvent.VK_TAB, 0);
		assertEquals(key("alpha"), Gui.location().getLastPathKey());

		// Two backspaces from the opened folder's text bring the listing back to its parent.
		Gui.backspace();
		Gui.backspace();
		assertEquals(key(""), Gui.location().getLastPathKey());
		Gui.go(dir);
		Gui.type("*md no");
		assertEquals(Arrays.asList("notes two.md"), Gui.names());

		Gui.go(dir);
		// Enter in the field opens the selected row. Enter on the ".." row in the table goes up
		// again.
		Gui.select("beta");
		Gui.key(Gui.field(), KeyEvent.VK_ENTER, 0);
		assertEquals(key("beta"), Gui.location().getLastPathKey());
		Gui.select("..");
		Gui.key(Gui.table(), KeyEvent.VK_ENTER, 0);
		assertEquals(key(""), Gui.location().getLastPathKey());
	}

	@Test
	void keysInTheFieldMoveTheSelection() throws Exception
	{
		// Sixty files plus ".." make 61 rows, 0 to 60. After listing, row 1 is selected, the first
		// entry below "..". Ctrl+End must also scroll row 60 into view. A page moves by the
		// visible height, so it stops strictly between 1 and 60.
		for(int i = 0; i < 60; i++)
			files("file" + (100 + i));
		Gui.go(dir);
		FileTable table = Gui.table();
		assertEquals(1, table.getSelectedRow());
		Gui.key(Gui.field(), KeyEvent.VK_DOWN, 0);
		assertEquals(2, table.getSelectedRow());
		Gui.key(Gui.field(), KeyEvent.VK_UP, 0);
		assertEquals(1, table.getSelectedRow());
		Gui.key(Gui.field(), KeyEvent.VK_END, InputEvent.CTRL_DOWN_MASK);
		assertEquals(60, table.getSelectedRow());
		assertTrue(table.getVisibleRect().intersects(table.getCellRect(60, 0, true)));
		Gui.key(Gui.field(), KeyEvent.VK_HOME, InputEvent.CTRL_DOWN_MASK);
		assertEquals(0, table.getSelectedRow());
		Gui.key(Gui.field(), KeyEvent.VK_PAGE_DOWN, 0);
		int page = table.getSelectedRow();
		assertTrue(page > 1 && page < 60, "page down moved to " + page);
		Gui.key(Gui.field(), KeyEvent.VK_PAGE_UP, 0);
		assertEquals(0, table.getSelectedRow());
	}

	@Test
	void statusLineCountsOrSaysEmpty() throws Exception
	{
		files("a/", "b/", "c/", "one.txt");
		Files.write(dir.resolve("twenty.bin"), new byte[20000]);
		Gui.go(dir);
		JLabel status = Gui.find(Gui.find(Gui.window(), MainStatusBar.class, null), JLabel.class, null);
		// The counts are three folders and the two files, 7 + 20000 = 20007 bytes, and 20007 /
		// 1024 is about 19.54, shown as 19.5 kB. The ".." row is not counted as a directory.
		assertEquals("3 directories / 2 files / 19.5  kB (20,007 bytes)", status.getText());
		Gui.go(dir.resolve("a"));
		assertEquals("Empty directory", status.getText());
	}

	@Test
	void fileDetailsShowTheSelectedRowAndCopyItsValues() throws Exception
	{
		files("report.pdf");
		Gui.go(dir);
		Gui.click("Show file details");
		FileDetailsPanel details = Gui.find(Gui.window(), FileDetailsPanel.class, null);
		// The panel must have height and be wholly inside the visible area, not clipped by the
		// window.
		assertTrue(details.getHeight() > 0 && details.getVisibleRect().height == details.getHeight(), "in view");
		Gui.select("report.pdf");
		assertNotNull(Gui.find(details, JLabel.class, "report.pdf"));
		// "10" is the size of report.pdf, whose name has 10 characters.
		assertNotNull(Gui.find(details, JLabel.class, "10"));
		assertNotNull(Gui.find(details, JLabel.class, "pdf"));
		JButton name = Gui.find(details, JButton.class, "Name");
		Gui.edt(() -> name.doClick(0));
		// The Name button copies the full path (folder key plus name) to the system clipboard.
		assertEquals(key("") + "report.pdf", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		FileTable table = Gui.table();
		// With no row selected, a click leaves the clipboard as it was, so the previous value is
		// still found.
		Gui.edt(() -> { table.clearSelection(); name.doClick(0); });
		assertEquals(key("") + "report.pdf", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor), "no row, nothing copied");
		Gui.click("Show file details");
		assertNull(Gui.find(Gui.window(), FileDetailsPanel.class, null));
	}

	@Test
	void openAndEditAskTheDesktop() throws Exception
	{
		files("read.txt");
		Gui.go(dir);
		Gui.select("read.txt");
		Gui.click("Open");
		// Each click must already have written its line to the log file when the click returns,
		// since the file is read right after.
		assertTrue(Gui.log().contains("Opening file (for edit <false>): " + dir.toRealPath().resolve("read.txt")));
		Gui.click("Edit");
		assertTrue(Gui.log().contains("Opening file (for edit <true>): " + dir.toRealPath().resolve("read.txt")));
		assertTrue(Gui.log().contains("Could not open file " + dir.toRealPath().resolve("read.txt")), "Linux's desktop has no edit action");
	}

	@Test
	void customCommandsRunOnTheSelectedFile() throws Exception
	{
		files("page.html");
		Gui.go(dir);
		Gui.select("page.html");
		Gui.click("Custom 1");
		Gui.click("Custom 2");
		String file = dir.toRealPath().resolve("page.html").toString();
		// The exact text, quotes and spaces matter. Custom 1 runs xdg-open and Custom 2 runs
		// x-www-browser on the canonical path, both in /tmp.
		assertTrue(Gui.log().contains("Executing [xdg-open \"" + file + "\"] in [/tmp]"));
		assertTrue(Gui.log().contains("Executing [\"x-www-browser\"  \"" + file + "\" ] in [/tmp]"));
	}

	@Test
	void openShellStartsTheTerminalInTheFilesFolder() throws Exception
	{
		files("sub/", "sub/inner.txt");
		Gui.go(dir.resolve("sub"));
		Gui.select("inner.txt");
		Gui.click("Open shell");
		File mark = dir.resolve("sub/shell-was-here").toFile();
		// The test only polls for the file, for up to about 5 seconds. Its appearing in sub shows
		// that the terminal started in the selected file's folder, not in the temp folder above
		// it.
		for(int i = 0; i < 50 && !mark.exists(); i++)
			Thread.sleep(100);
		assertTrue(mark.exists(), "the terminal ran in the folder");
	}

	@Test
	void viewMenuRefreshesAndNavigates() throws Exception
	{
		files("sub/");
		Gui.go(dir.resolve("sub"));
		files("sub/new.txt");
		// The listing does not follow later changes on disk, so a file made after Gui.go appears
		// only after Refresh.
		assertFalse(Gui.names().contains("new.txt"));
		Gui.click("Refresh");
		assertTrue(Gui.names().contains("new.txt"));
		Gui.click("Parent directory");
		assertEquals(key(""), Gui.location().getLastPathKey());
		Gui.click("Focus location");
		// Focus location selects the whole field text. Root location then leaves an empty path
		// key.
		assertEquals(Gui.field().getText(), Gui.field().getSelectedText());
		Gui.click("Root location");
		assertEquals("", Gui.location().getLastPathKey());
		assertTrue(Gui.names().contains("/home"));
	}

	@Test
	void sortKeysToggleOnTheSameKey() throws Exception
	{
		files("small", "a much larger file", "z/");
		Gui.go(dir);
		Gui.click("Sort by size");
		// "a much larger file" is 18 bytes and "small" is 5. The first Sort by size sorts
		// descending, and a second click on the same key turns it ascending.
		assertEquals("a much larger file", Gui.names().get(0));
		Gui.click("Sort by size");
		assertEquals(Arrays.asList(new SortKey(FileTableColumns.Size.ordinal(), SortOrder.ASCENDING)), Gui.table().getRowSorter().getSortKeys());
		Gui.click("Sort by date");
		// A new key, date, starts descending rather than keeping the previous order.
		assertEquals(Arrays.asList(new SortKey(FileTableColumns.Modified.ordinal(), SortOrder.DESCENDING)), Gui.table().getRowSorter().getSortKeys());
		Gui.click("Sort by name");
		// Folders come before files, with ".." first when ascending. Descending reverses each
		// group, so ".." follows "z".
		assertEquals(Arrays.asList("..", "z", "a much larger file", "small"), Gui.names());
		Gui.click("Sort by name");
		assertEquals(Arrays.asList("z", "..", "small", "a much larger file"), Gui.names());
		// A third click toggles name order again, leaving the shared window sorted ascending by
		// name for later tests.
		Gui.click("Sort by name");
	}

	@Test
	void hiddenFilesShowWhenChosen() throws Exception
	{
		files(".secret", "plain");
		Gui.go(dir);
		// ".secret" is hidden by its leading dot. The second click restores the default for the
		// other tests sharing this window.
		assertFalse(Gui.names().contains(".secret"));
		Gui.click("Show hidden files");
		assertTrue(Gui.names().contains(".secret"));
		assertEquals(Boolean.TRUE, Settings.get("showHiddenFiles"));
		Gui.click("Show hidden files");
		assertFalse(Gui.names().contains(".secret"));
	}

	@Test
	void bookmarkStoresTheFolderAndGoesBack() throws Exception
	{
		Gui.go(dir);
		JDialog dialog = Gui.clickForDialog("Set bookmark", "Set bookmark");
		JRootPane root = dialog.getRootPane();
		Object escape = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		// Runs the Escape binding of the dialog's root pane directly. The dialog closes without
		// storing, so PFBookmark2 keeps its default from the fresh settings, the separator.
		Gui.edt(() -> root.getActionMap().get(escape).actionPerformed(null));
		assertFalse(dialog.isShowing());
		assertEquals(File.separator, Settings.get("PFBookmark2"));

		// Clicking slot 2 in the reopened dialog stores the current folder's key. The Bookmarks
		// item labelled "2 - " plus that key then lists it.
		JButton slot = Gui.find(Gui.clickForDialog("Set bookmark", "Set bookmark"), JButton.class, "2");
		Gui.edt(() -> slot.doClick(0));
		assertEquals(key(""), Settings.get("PFBookmark2"));
		Gui.click("Root location");
		Gui.click("2 - " + key(""));
		assertEquals(key(""), Gui.location().getLastPathKey());
	}

	@Test
	void windowMenuShowsTheLog() throws Exception
	{
		Gui.click("Show log");
		assertTrue(LogUI.getInstance().isShowing());
		// Hides the log window again so it stays off for later tests.
		Gui.edt(() -> LogUI.getInstance().setVisible(false));
	}

	@Test
	void typeIconsArriveFromTheBackground() throws Exception
	{
		files("folder/", "file.txt");
		Gui.go(dir);
		FileTable table = Gui.table();
		// Rows 1 and 2 are the folder and the file, with ".." at row 0. Their icons are set after
		// listing, so the test polls for up to about 10 seconds.
		for(int i = 0; i < 100 && (table.getFileInfo(1).icon == null || table.getFileInfo(2).icon == null); i++)
			Thread.sleep(100);
		assertNotNull(table.getFileInfo(1).icon);
		assertNotNull(table.getFileInfo(2).icon);
		assertNotEquals(table.getFileInfo(1).icon, table.getFileInfo(2).icon);
	}

	@Test
	void chosenFontIsUsedAfterTheRestart() throws Exception
	{
		MainWindow before = Gui.window();
		JDialog dialog = Gui.clickForDialog("Select font", "Select font");
		JSpinner size = Gui.find(dialog, JSpinner.class, null);
		// OK stores the size and makes the program restart. The old window stops being
		// displayable, and Gui.window() then finds the new one. The size 17 stays in UIManager for
		// every later test in this JVM.
		Gui.edt(() -> size.setValue(17));
		JButton ok = Gui.find(dialog, JButton.class, "OK");
		Gui.edt(() -> ok.doClick(0));
		for(int i = 0; i < 50 && before.isDisplayable(); i++)
			Thread.sleep(100);
		assertFalse(before.isDisplayable());
		assertNotEquals(before, Gui.window());
		assertEquals(17, UIManager.getFont("Label.font").getSize());
		assertEquals(17, Gui.table().getFont().getSize());
	}
}
