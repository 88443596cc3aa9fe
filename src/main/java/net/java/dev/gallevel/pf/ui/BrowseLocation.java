/*
 * Drives a path text field and a `FileTable` together as one location browser: typing filters the
 * current directory listing, TAB completes the name, and Enter or a double click opens the
 * selected row. Listings come from `DiskInfo` and are cached in `lastFileList` for `lastPathKey`,
 * while `lastFilteredFileList` holds the subset that matches the typed name. `setPathKey` changes
 * the shown directory and refills the table, and `setNewPathKey` writes the text field. Document
 * edits are handled later on the event thread through `invokeLater`. `setFileTable` must be called
 * before any method that touches the table.
 */
package net.java.dev.gallevel.pf.ui;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.pf.DiskInfo;
import net.java.dev.gallevel.pf.FileInfo;
import net.java.dev.gallevel.pf.OpenFile;
import net.java.dev.gallevel.pf.Params;
import net.java.dev.gallevel.pf.ParentDir;
import net.java.dev.gallevel.pf.ui.table.FileTable;
import net.java.dev.hvlayout.FormUI;
import net.java.dev.hvlayout.HVProps;

public class BrowseLocation implements KeyListener, ActionListener, DocumentListener, MouseListener {
	// Should hidden files be listed?
	private boolean showHiddenFiles = Params.showHiddenFiles();
	// Show all files or directories only?
	public boolean showDirectoriesOnly = false;

	/**
	 * Directory whose listing is shown, or "" for the root list. File names are appended to it
	 * directly, so a non-empty key is expected to end with a separator.
	 */
	private String lastPathKey;
	private DiskInfo diskInfo;
	private JTextField textInput;
	private FileTable fileTable;
	/**
	 * Text last accepted from or written to the field. It lets repeated events be skipped, and its
	 * length compared with the new text tells deletion (shorter) from typing (longer).
	 */
	private String lastUserPath;
	/**
	 * Set just before the code calls `setText`, so that the removal event this fires is not
	 * treated as user input.
	 */
	private boolean ignoreRemoveEvent;
	private List<FileInfo> lastFileList, lastFilteredFileList;

	public BrowseLocation(DiskInfo di) {
		diskInfo = di;
		textInput = FormUI.getTextField("", (int)(HVProps.defaultLineWidth * 3.5));
		// With no forward traversal keys, TAB reaches `keyPressed` for completion instead of
		// moving focus.
		textInput.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.emptySet());
		textInput.addKeyListener(this);
		textInput.addActionListener(this);
		textInput.getDocument().addDocumentListener(this);
		lastUserPath = "";
		lastPathKey = "";
		ignoreRemoveEvent = false;
		lastFilteredFileList = lastFileList = null;
	}

	public JTextField getTextField() {
		return textInput;
	}

	public String getLastPathKey() {
		return lastPathKey;
	}

	/**
	 * The listener is removed from the previous table so that a double click is not handled twice.
	 */
	public void setFileTable(FileTable ft) {
		if (fileTable != null) {
			fileTable.removeMouseListener(this);
		}
		fileTable = ft;
		fileTable.addMouseListener(this);
	}

	public void setShowHiddenFiles(boolean show) {
		showHiddenFiles = show;
		refreshLastDir();
	}

	public void refreshLastDir() {
		Log.log("Refreshing directory contents for " + lastPathKey);
		// The cached contents are refreshed first, and `refresh=true` then forces `setPathKey` to
		// re-read the listing even though the key is unchanged.
		diskInfo.refreshDirectoryContents(lastPathKey);
		setPathKey(lastPathKey, true);
	}

	public void selectParentDir() {
		// Only keys containing a separator are handled, so nothing happens at the root list. For
		// example, "/home/user/" has the parent "/home", which becomes "/home/" after
		// `endWithSeparator`.
		if (lastPathKey != null && lastPathKey.indexOf(File.separator) > -1) {
			File f = new File(lastPathKey);
			if (f.getParent() == null) {
				focusRootLocation();
			} else {
				try {
					String canonical = DiskInfo.endWithSeparator(f.getParentFile().getCanonicalPath());
					setPathKey(canonical, false);
					setNewPathKey(canonical);
				} catch (Exception e) {
					Log.logWarning("Failed to get parent directory: " + e);
				}
			}
		}
	}

	public void focusLocationText() {
		textInput.requestFocus();
		// The whole text is selected so that the next keystroke replaces it.
		textInput.setSelectionStart(0);
		textInput.setSelectionEnd(textInput.getText().length());
	}

	public void focusRootLocation() {
		setPathKey("", false);
		setNewPathKey("");
		textInput.requestFocus();
	}

	public void setBookMarkLocation(String path) {
		setPathKey(path, false);
		setNewPathKey(path);
	}

	public void openFileInSelectedTableRow() {
		if (fileTable.getSelectedRow() > -1) {
			File f = new File(this.lastPathKey + fileTable.getFileInfo(fileTable.getSelectedRow()).name);
			// An existing regular file is opened; anything else is treated as a directory entry
			// through `setFile`.
			if (f.exists() && f.isFile()) {
				OpenFile.openFile(f, false);
			} else {
				setFile(fileTable.getFileInfo(fileTable.getSelectedRow()));
				// The flag is cleared in case `setText` fired no removal (an empty field), so the
				// next real deletion is still processed.
				ignoreRemoveEvent = false;
			}
		}
	}

	// ActionListener action events:
	public void actionPerformed(ActionEvent e) {
		openFileInSelectedTableRow();
	}

	// MouseListener mouse events:
	public void mouseClicked(MouseEvent e) {
		// Even click counts (2, 4, …) with the left button count as a double click.
		if (e.getClickCount() % 2 == 0 && SwingUtilities.isLeftMouseButton(e)) { // Double mouse click - open file.
			actionPerformed(new ActionEvent(this, 0, "DoubleMouseClick"));
		}
	}

	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}

	// KeyListener keyboard events:
	public void keyPressed(KeyEvent e) {
		// Auto-complete the location using the TAB key:
		if (e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() == 0) {
			String userText = textInput.getText();
			if (userText == null || userText.length() == 0) {
				setPathKey("", false);
			} else if (new File(userText).exists() && lastUserPath.equals(userText) && lastFilteredFileList.size() > 2) {
				// Don't try to complete lastUserPath (that we already completed), jump to table instead:
				KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
			} else {
				processUserPath(true);
			}
		}
	}

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

	// DocumentListener text events:
	public void changedUpdate(DocumentEvent evt) {
		processUserPath(false);
	}

	public void insertUpdate(DocumentEvent evt) {
		processUserPath(false);
	}

	public void removeUpdate(DocumentEvent evt) {
		// Ignore this event when automatically removing Text!!!
		if (ignoreRemoveEvent) {
			ignoreRemoveEvent = false;
			return;
		}
		processUserPath(false);
	}

	public void processUserPath(final boolean pathComplete) {
		final String userPath = textInput.getText();
		// Repeated events for unchanged text are dropped, for example the insert event that
		// follows `setText` after `lastUserPath` was set. TAB completion always runs.
		if (lastUserPath.equals(userPath) && !pathComplete) {
			return;
		}

		Log.log("Processing path: " + userPath + " pathComplete " + pathComplete);
		// Deferred because a `DocumentListener` may not modify the document while it is being
		// notified, and `updateText` calls `setText`.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Handle user path input:
				if (userPath==null || userPath.length()==0 || userPath.equals(File.separator)) {
					// Set root as current location.
					setPathKey("", false);
					// At the root list the field shows the separator on non-Windows systems and
					// stays empty on Windows.
					if (!DiskInfo.windowsOS) {
						lastUserPath = File.separator;
					} else {
						lastUserPath = "";
					}
					updateText();
					return;
				}

				File uPath = new File(userPath);
				// Shorter text means the user deleted characters. An existing directory is entered
				// directly. Otherwise, if the text is shorter than the current key, the parent is
				// tried: with the key "/home/user/", the text "/home/use" has the existing parent
				// "/home", which is entered.
				if (userPath.length() < lastUserPath.length()) {
					// Try to step up until present
					if (uPath.exists() && uPath.isDirectory()) {
						lastUserPath = userPath;
						setPathKey(DiskInfo.getPathKey(uPath), false);
						return;
					} else if (userPath.length() < lastPathKey.length()) {
						if (uPath.getParent() == null) {
							// Found root:
							setPathKey("", false);
						} else {
							// Maybe we're looking for parent:
							File parent = new File(uPath.getParent());
							if (parent.exists() && parent.isDirectory()) {
								lastUserPath = userPath;
								setPathKey(DiskInfo.getPathKey(parent), false);
								return;
							}
						}
					}
				}

				Log.log("LastPathKey: " + lastPathKey);

				// Use filter if we're not just browsing:
				String filter = userPath.equals(lastPathKey)? "" : uPath.getName();

				// If we're back at pathRoot, userPath is filter:
				if (lastPathKey == "") {
					// At the root list (the "" literal that the root branches assign) the whole
					// text is the filter, for example "ho".
					filter = userPath;
				}

				lastFilteredFileList = DiskInfo.filterFileList(lastFileList, filter);
				// A non-empty match replaces the table rows and selects the first one. With no
				// match the table keeps its previous rows.
				if (lastFilteredFileList.size() > 0) {
					Log.log("Setting filtered list .. ");
					fileTable.getModel().setFiles(lastFilteredFileList);
					// here is the trick to always show selected item in view:
					fileTable.setRowSelectionInterval(0,0);
				} else {
					Log.log("Got empty file list!");
				}

				if (pathComplete) {
					// pathComplete - setFile?
					if (lastFilteredFileList.size() == 1 || (lastFilteredFileList.size() == 2 && "..".equals(lastFilteredFileList.get(0).name))) {
						// Handle special case of directory ".." one row before.
						int pos = (lastFilteredFileList.size() == 2)? 1 : 0;
						setFile(lastFilteredFileList.get(pos));
						return;
					}
					// With several matches, the prefix `DiskInfo` derives from them is appended to
					// the directory key and written back. A null prefix leaves the text unchanged.
					String complName = DiskInfo.getPrefixName(lastFilteredFileList);
					Log.log("Got prefix: " + complName);
					if (complName == null) return;
					lastUserPath = lastPathKey + complName;
					updateText();
				} else if (userPath.length() > lastUserPath.length()) {
					// Just browse incomplete path:
					lastUserPath = userPath;
					fileTable.getModel().setFiles(lastFilteredFileList);
					// here is the trick to always show selected item in view:
					fileTable.setRowSelectionInterval(0,0);
				}
			}

			private void updateText() {
				// The flag must be set before `setText`, which fires a removal of the old text.
				ignoreRemoveEvent = true;
				textInput.setText(lastUserPath);
				textInput.setCaretPosition(textInput.getDocument().getLength());
			}
		});
	}

	public void setFile(FileInfo fileInfo) {
		if (fileInfo == null) return;
		// A directory is entered; any other entry keeps `fileToOpen` as key plus name, and only
		// the text field shows it. With the key "/home/user/" and "..", `parent` becomes "/home"
		// and the canonical path gives "/home/". With the key "/" and "..", the grandparent is
		// null, which leads to the root list "".
		String fileToOpen = lastPathKey + fileInfo.name;
		File f = new File(fileToOpen);
		if (f.exists() && f.isDirectory()) {
			String parent = f.getParent();
			if (parent != null && fileInfo.name.equals("..")) {
				parent = new File(parent).getParent();
			}
			if (parent == null && fileInfo.name.equals("..")) {
				fileToOpen = "";
				setPathKey(fileToOpen, false);
			} else {
				try {
					fileToOpen = DiskInfo.endWithSeparator(f.getCanonicalPath());
					setPathKey(fileToOpen, false);
				} catch (IOException e) {
					// On failure `fileToOpen` stays as the raw key plus name, and the table keeps
					// the old directory.
					Log.logError("Problem getting canonical path for " + fileToOpen + "\n" + Log.exception2String(e));
				}
			}
		}
		// This always runs, so the field shows the chosen path even when the directory did not
		// change.
		setNewPathKey(fileToOpen);
	}

	public void setPathKey(String pk, boolean refresh) {
		if (pk == null) pk = "";
		// The listing is re-read only when forced, when the key changes or when nothing is cached
		// yet. This also keeps the extra row 0 from being inserted twice into the same cached
		// list.
		if (refresh || !lastPathKey.equals(pk) || lastFileList == null) {
			lastPathKey = pk;
			lastFileList = diskInfo.getDirectoryContents(lastPathKey, showDirectoriesOnly, showHiddenFiles);
			lastFilteredFileList = lastFileList;
			if (lastPathKey == "") {
				// Row 0 is never a real child: it holds the user home entry at the root list and a
				// `ParentDir` ("..") everywhere else.
				lastFileList.add(0, DiskInfo.getUserHome());
			} else {
				lastFileList.add(0, new ParentDir());
			}
		}
		fileTable.getModel().setFiles(lastFileList);
		// At the root list, or when only the extra row exists, row 0 is selected; otherwise row 1,
		// the first real entry.
		if (lastPathKey == "" || fileTable.getModel().getRowCount() == 1) {
			fileTable.setSelectedRow(0);
		} else if (fileTable.getModel().getRowCount() > 1) {
			fileTable.setRowSelectionInterval(1,1);
		}
	}

	// Prohibit removeUpdate event processing.
	public void setNewPathKey(String pk) {
		// `lastUserPath` is set before `setText`, so the insert event that follows matches it and
		// `processUserPath` ignores it.
		lastUserPath = pk;
		Log.log("Setting text to " + pk);
		ignoreRemoveEvent = true;
		textInput.setText(pk);
		textInput.setCaretPosition(textInput.getDocument().getLength());
	}

	public static final boolean equalValues(Object obj1, Object obj2) {
		// Null-safe equality: true when both are null, or when `obj1` is non-null and `equals`
		// `obj2`.
		return (obj1 == null && obj2 == null) || (obj1 != null && obj1.equals(obj2));
	}
}
