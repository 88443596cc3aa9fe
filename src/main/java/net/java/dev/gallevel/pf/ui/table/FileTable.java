/*
 * Shows one directory's FileInfo entries in a sortable table. The constructor wires the model, a
 * row sorter, renderers for the type and size columns, and an Enter binding that asks the
 * BrowseLocation to open the selected row. Methods taking a view row convert it through the sorter
 * before reading FileInfo. setSelectedRow instead takes a model row. File paths are built from the
 * location's last path key plus the entry name. The sort methods first let toggleSortOrder handle
 * a repeat request, otherwise they install fresh sort keys.
 */
package net.java.dev.gallevel.pf.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.MTable;
import net.java.dev.gallevel.pf.FileInfo;
import net.java.dev.gallevel.pf.ui.BrowseLocation;

public class FileTable extends MTable {
    private static final long serialVersionUID = -3290950480549155332L;
    
    public static final String SortKeyId = "-sortkeys";

    private FileTableDataModel fileDataModel;
    private BrowseLocation browseLocation;

    public FileTable(final BrowseLocation browserLocation, String id) {
        super(id);        
        
        browseLocation = browserLocation;
        
        fileDataModel = new FileTableDataModel();
        setModel(fileDataModel);
        
        TableRowSorter<FileTableDataModel> sorter = new TableRowSorter<FileTableDataModel>(fileDataModel);
        
        // Names sort case-insensitively, so "apple" comes before "Banana". The == check
        // short-circuits identical references, including two nulls.
        sorter.setComparator(FileTableColumns.Name.ordinal(), new Comparator<String>() {            
            @Override
            public int compare(String s1, String s2) {
                return s1==s2 ? 0 : s1.compareToIgnoreCase(s2); 
            }
        });

        sorter.setComparator(FileTableColumns.Extension.ordinal(), new Comparator<String>() {            
            @Override
            public int compare(String s1, String s2) {
                return s1==s2 ? 0 : s1.compareToIgnoreCase(s2); 
            }
        });

        setRowSorter(sorter);
        
        // Column indices are enum ordinals, which match the model because the model builds its
        // columns from FileTableColumns.values() in order.
        getColumnModel().getColumn(FileTableColumns.Type.ordinal()).setCellRenderer(new FileTypeCellrenderer());
        getColumnModel().getColumn(FileTableColumns.Size.ordinal()).setCellRenderer(new FileSizeCellRenderer());

        // The WHEN_FOCUSED map is checked before ancestor bindings, so Enter on the focused table
        // opens the selected row.
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "openTableRow");
        getActionMap().put("openTableRow", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                browserLocation.openFileInSelectedTableRow();
            }});

        // Called last so that any UI props applied find the columns and the row sorter already in
        // place.
        applyUIProps();
    }
    
    @Override
    protected void setDefaultUIProps() {
        FileTableColumns[] values = FileTableColumns.values();
        
        // The minimum guards against a column model with fewer columns than the enum.
        for (int i = 0; i < Math.min(getColumnCount(), values.length); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(values[i].defaultWidth);
        }
        
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        // Type holds "+" for directories and "" otherwise, so sorting it descending lists folders
        // first, then names A to Z.
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Type.ordinal(), SortOrder.DESCENDING));
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Name.ordinal(), SortOrder.ASCENDING));
        getRowSorter().setSortKeys(sortKeys);
    }
    
    
    @Override
    public FileTableDataModel getModel() {
        return fileDataModel;
    }

    public FileInfo getFileInfo(int viewRow) {
        // A sorted view row rarely equals its model row; for example, view row 0 may hold model
        // row 7.
        int modelRow = getRowSorter().convertRowIndexToModel(viewRow);
        return fileDataModel.getRow(modelRow);
    }

    public void updateFileUI(FileInfo fileInfo) {
        // The model's list is read directly, and the entry is matched by identity (==), not
        // equals.
        List<FileInfo> files = fileDataModel.activeFileList;
        if(files!=null) {
            
            boolean foundFile=false;
            int index = 0;
            while(!foundFile && index < files.size()) {
                if (files.get(index++)==fileInfo) {
                    foundFile=true;
                }
            }
            if (foundFile) {
                // index was post-incremented past the match, so the matching model row is index-1.
                fileDataModel.fireTableRowsUpdated(index-1, index-1);
            } else {
                Log.log("Could not find row to update for " + fileInfo.name);
            }
        }
    }

    public void setSelectedRow(int selectedFileRow) {
        // Expects a model row, checked against the model's row count, and selects its position in
        // the sorted view.
        if (selectedFileRow > -1 && selectedFileRow < fileDataModel.getRowCount()) {
            // select the view row for model row
            selectedFileRow = getRowSorter().convertRowIndexToView(selectedFileRow);            
            setRowSelectionInterval(selectedFileRow, selectedFileRow);
        }
    }

    public File getSelectedFile() {
        File selectedFile = null;
        // getSelectedRow returns a view row, which getFilePath converts through getFileInfo.
        if (getSelectedRow() > -1) {
            selectedFile = new File(getFilePath(getSelectedRow()));
        }
        return selectedFile;
    }

    public File getFile(int fileRow) {
        return new File(getFilePath(fileRow));
    }
    
    public String getLastPathKey() {
        return browseLocation.getLastPathKey();
    }
    
    public String getFilePath(int fileRow) {
        // The key and name are concatenated with no separator inserted between them.
        return browseLocation.getLastPathKey() + getFileInfo(fileRow).name;
    }

    public void sortOnName() {
        // If toggleSortOrder reports that it handled the request, nothing more is done. Otherwise
        // sorting resets to folders first, then name ascending.
        if (toggleSortOrder(FileTableColumns.Type.ordinal(), new int[] {FileTableColumns.Name.ordinal()}))
            return;
        ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Type.ordinal(), SortOrder.DESCENDING));
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Name.ordinal(), SortOrder.ASCENDING));
        getRowSorter().setSortKeys(sortKeys);
    }

    public void sortOnModified() {
        // Otherwise sorts newest first.
        if (toggleSortOrder(-1, new int[] {FileTableColumns.Modified.ordinal()})) 
            return;
        ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Modified.ordinal(), SortOrder.DESCENDING));
        getRowSorter().setSortKeys(sortKeys);
    }

    public void sortOnSize() {
        // Otherwise sorts largest first.
        if (toggleSortOrder(-1, new int[] {FileTableColumns.Size.ordinal()}))
            return;
        ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        sortKeys.add(new RowSorter.SortKey(FileTableColumns.Size.ordinal(), SortOrder.DESCENDING));
        getRowSorter().setSortKeys(sortKeys);
    }
}
