/*
 * Shows the fields of the file selected in the browse table (name, size, modification time,
 * extension and hidden/read-only flags) as white labels, each paired with a button that copies
 * that field to the system clipboard. The constructor subscribes to the table's selection model
 * and builds one row per field through getHBox, which files the button and the label under the
 * same column key in two maps. valueChanged fills the labels from the selected row's FileInfo, and
 * actionPerformed finds the clicked button in the map to pick what to copy. Both read the selected
 * row from the table when the event arrives, so the panel keeps no file data of its own.
 */
package net.java.dev.gallevel.pf.ui;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.TableCellNumberRenderer;
import net.java.dev.gallevel.pf.FileInfo;
import net.java.dev.gallevel.pf.ui.table.FileTableColumns;
import net.java.dev.hvlayout.FormUI;
import net.java.dev.hvlayout.HBox;
import net.java.dev.hvlayout.HVProps;
import net.java.dev.hvlayout.VBox;

public class FileDetailsPanel extends VBox implements ListSelectionListener,ActionListener, ClipboardOwner
{
	private static final long serialVersionUID = -3925215954547029801L;
	private BrowsePanel browsePanel;
	/**
	 * actionPerformed tells the buttons apart by comparing the event source with these entries by
	 * identity.
	 */
	private HashMap<FileTableColumns, JButton> valueButtons;
	/**
	 * valueChanged fetches each label from here by column, so every column it writes must first
	 * have been registered through getHBox, or the lookup returns null.
	 */
	private HashMap<FileTableColumns, JLabel> fileValues;
	
	public FileDetailsPanel(BrowsePanel browsePanel)
	{
		super();
		this.browsePanel = browsePanel;
		this.valueButtons = new HashMap<FileTableColumns, JButton>();
		this.fileValues = new HashMap<FileTableColumns, JLabel>();
		// From here on, every change to the table's selection reaches valueChanged.
		this.browsePanel.getTable().getSelectionModel().addListSelectionListener(this);	    

	    // The name row spans the full width; below it, one column holds size and modification time
	    // and a second holds extension and attributes.
	    add(getHBox("Name", FileTableColumns.Name));
	    	    
		HBox internalHbox = new HBox();
	    VBox value = new VBox();
	    value.add(getHBox("Size", FileTableColumns.SizeBytes));
	    value.add(getHBox("Modified", FileTableColumns.Modified));
	    internalHbox.add(value);
	    
	    value = new VBox();
	    value.add(getHBox("Extension", FileTableColumns.Extension));
	    // The Hidden column key stands for the combined attributes row, both for the label text
	    // and for the copied value.
	    value.add(getHBox("Attributes", FileTableColumns.Hidden));
	    internalHbox.add(value);
	    
	    add(internalHbox);
	}

	/**
	 * Builds one row of a button captioned with key and an opaque white label, and records both
	 * under column; the caller adds the returned box to the layout.
	 */
	private HBox getHBox(String key, FileTableColumns column)
	{
		HBox hbox = new HBox();
	    JButton button = FormUI.getButton(this, key);
	    valueButtons.put(column, button);
	    hbox.add(button);
	    
	    // Only size and modification time pass true for this flag to FormUI.getLabel.
	    boolean formatValue = (column == FileTableColumns.Modified || column == FileTableColumns.SizeBytes);
	    JLabel lbl = FormUI.getLabel(key, HVProps.defaultButtonWidth, formatValue, false);
	    fileValues.put(column, lbl);
	    // A JLabel is not opaque by default, so without this the white background set on the next
	    // line would not be painted.
	    lbl.setOpaque(true);
	    lbl.setBackground(Color.WHITE);
	    lbl.setEnabled(true);
	    hbox.add(lbl);
	    
	    return hbox;
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events during a drag or multi-step selection are skipped; the labels update
		// once the selection settles.
		if (e.getValueIsAdjusting())
			return;
		
		int selectedRow = browsePanel.getTable().getSelectedRow();
		
		// With no selection the row is -1, and the labels keep their last values rather than being
		// cleared.
		if (selectedRow > -1)
		{
			FileInfo fileInfo = browsePanel.getTable().getFileInfo(selectedRow);
			
			if (fileInfo != null)
			{
				JLabel fileValue = fileValues.get(FileTableColumns.Name);
				fileValue.setIcon(fileInfo.icon);
				fileValue.setText(fileInfo.name);
				
				fileValue = fileValues.get(FileTableColumns.Modified);
				// Full date and long time in the default locale.
				fileValue.setText(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.LONG).format(new Date(fileInfo.modificationDate)));
				
				fileValue = fileValues.get(FileTableColumns.SizeBytes);
				fileValue.setText(TableCellNumberRenderer.numberFormat.format(fileInfo.size));
				
				fileValue = fileValues.get(FileTableColumns.Extension);
				fileValue.setText(FileTableColumns.Extension.getTableValue(fileInfo).toString());
				
				// Attribute text is built from the two flags: hidden only gives "hidden",
				// read-only only gives "read-only", both give "hidden; read-only", and neither
				// leaves it empty.
				String value = "";
				
				if (fileInfo.isHidden)
					value = "hidden";
				
				if (fileInfo.isReadOnly)
				{
					if (value == "")
						value = "read-only";
					else
						value +="; read-only";
				}
				fileValue = fileValues.get(FileTableColumns.Hidden);
				fileValue.setText(value);
			}
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// With no selection there is no row to copy from.
		if (browsePanel.getTable().getSelectedRow() < 0)
			return;

		Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		
		// The copied values are raw rather than formatted as in the labels.
		FileInfo fileInfo = browsePanel.getTable().getFileInfo(browsePanel.getTable().getSelectedRow());
		String selection = "";
		
		if (e.getSource() == valueButtons.get(FileTableColumns.Name))
		{
			// The name is appended directly to the location's last path key; no separator is added
			// here.
			selection = browsePanel.getLocation().getLastPathKey() + fileInfo.name;
		}
		else if (e.getSource() == valueButtons.get(FileTableColumns.Modified))
		{
			// Uses Date.toString, not the localized format shown in the label.
			selection = new Date(fileInfo.modificationDate).toString();
		}
		else if (e.getSource() == valueButtons.get(FileTableColumns.SizeBytes))
		{
			// Plain digits with no grouping, e.g. 2048.
			selection = Long.toString(fileInfo.size);
		}
		else if (e.getSource() == valueButtons.get(FileTableColumns.Hidden))
		{
			// Attributes become letter codes: "H", "R", "HR", or an empty string when neither flag
			// is set.
			if (fileInfo.isHidden)
				selection += "H";
			if (fileInfo.isReadOnly)
				selection += "R";
		}
		else if (e.getSource() == valueButtons.get(FileTableColumns.Extension))
		{
			selection = FileTableColumns.Extension.getTableValue(fileInfo).toString();
		}
		
		Log.log("Copied to clipboard: " + selection);
		// Passing this as owner means lostOwnership is called once another program takes over the
		// clipboard; it does nothing.
		clipBoard.setContents(new StringSelection(selection), this);
	}
	
	@Override
	public void lostOwnership(Clipboard clipBoard, Transferable contents)
	{		
	}
}
