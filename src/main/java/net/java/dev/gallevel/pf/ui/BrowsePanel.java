/*
 * Puts together the browsing view: the `BrowseLocation` text field above a scrolled `FileTable` in
 * a `VBox`, wrapped in the outer scroller that `getPanel` returns. The order matters: the table is
 * built with the location, handed back through `setFileTable`, and only then does `setPathKey("")`
 * load the root list into it. Key bindings on the text field move or scroll the table selection
 * while focus stays in the field. A `FileDetailsPanel` is added or removed according to a menu
 * item.
 */
package net.java.dev.gallevel.pf.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import net.java.dev.gallevel.pf.DiskInfo;
import net.java.dev.gallevel.pf.ui.table.FileTable;
import net.java.dev.hvlayout.HVProps;
import net.java.dev.hvlayout.VBox;

public class BrowsePanel {
	public static final String NextFile = "NextFile";
	public static final String PreviousFile = "PreviousFile";

    private VBox mainPanel;
    private FileDetailsPanel fileDetailsPanel;
    private JScrollPane mainScroller;
    private FileTable fileTable;
    private JScrollPane fileTableScroller;
    private BrowseLocation location;
    /**
     * Must be assigned before `showFileDetails` is called, because that method reads its selected
     * state.
     */
    public JMenuItem showFileDetails = null;

    public BrowsePanel(DiskInfo diskInfo) {
    	mainPanel = new VBox(null);
    	location = new BrowseLocation(diskInfo);
    	mainPanel.add(location.getTextField());
    	fileTable = new FileTable(location, this.getClass().getName());
    	location.setFileTable(fileTable);
        fileTableScroller = HVProps.getScroller(fileTable, 0, 20, false);
        mainPanel.add(fileTableScroller);
    	fileDetailsPanel = new FileDetailsPanel(this);
        setActions(location.getTextField());
        // This works only after `setFileTable`, since `setPathKey` fills the table model.
        location.setPathKey("", false);
		mainScroller = HVProps.getScroller(mainPanel, false);
		// Keeps the outer scroller itself out of the focus cycle.
		mainScroller.setFocusable(false);
    }

    // Text-Cursor-Bindings for JTextField.
    private void setActions(JTextField jtf) {
        // Arrow down
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "nextFile");
        jtf.getActionMap().put("nextFile", new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
		    	// Moves one row down only if a next row exists; with no selection (-1) this
		    	// selects row 0.
		    	if (fileTable.getSelectedRow()+1 < fileTable.getRowCount()) {
		    		fileTable.setRowSelectionInterval(fileTable.getSelectedRow()+1, fileTable.getSelectedRow()+1);
		    	}
		    }
        });
        // Arrow up:
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "previousFile");
        jtf.getActionMap().put("previousFile", new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
		    	// Stops at row 0, and does nothing when no row is selected.
		    	if (fileTable.getSelectedRow() > 0) {
		    		fileTable.setRowSelectionInterval(fileTable.getSelectedRow()-1, fileTable.getSelectedRow()-1);
		    	}
		    }
        });
        // Page down / up:
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "pageDown");
        jtf.getActionMap().put("pageDown", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
		    	// Scrolls by the viewport of the table's own scroller, not the outer one.
		    	fileTable.scrollPageDown(fileTableScroller.getViewport());
		    }
        });
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "pageUp");
        jtf.getActionMap().put("pageUp", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
		    	fileTable.scrollPageUp(fileTableScroller.getViewport());
		    }
        });
        
        // To bottom / top:
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK), "toBottom");
        // Ctrl+End and Ctrl+Home are bound here, which leaves plain End and Home to move the text
        // caret.
        jtf.getActionMap().put("toBottom", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
		    	fileTable.scrollToBottom();
		    }
        });
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK), "toTop");
        jtf.getActionMap().put("toTop", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
		    	fileTable.scrollToTop();
		    }
        });
    }

	public JComponent getPanel() {
		return mainScroller;
	}
	public BrowseLocation getLocation() {
		return location;
	}
	public FileTable getTable() {
		return fileTable;
	}
	public void showFileDetails(boolean b) {
		// The menu item's selected state decides, and `revalidate` lays the panel out again after
		// it is added or removed.
		if (showFileDetails.isSelected())
			mainPanel.add(fileDetailsPanel);
		else
			mainPanel.remove(fileDetailsPanel);
		mainPanel.revalidate();
	}
	
	public void dispose() {
		// Cleanup is delegated to the table; the panel holds no other resources of its own.
		fileTable.dispose();
	}
}
