/*
 * Exposes a list of FileInfo as a read-only table model, with column count, names and classes
 * taken from FileTableColumns by index. setFiles stores the given list itself and fires a
 * data-changed event so the sorter and view rebuild from it.
 */
package net.java.dev.gallevel.pf.ui.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.pf.FileInfo;

public class FileTableDataModel extends AbstractTableModel {
    private static final long serialVersionUID = 4408770778979062862L;

    /**
     * Also read directly by FileTable when it locates a row to repaint.
     */
    protected List<FileInfo> activeFileList = new ArrayList<FileInfo>();

    public void setFiles(List<FileInfo> files) {
        activeFileList = files;
        fireTableDataChanged();
    }

    @Override
    public Class<?> getColumnClass(int c) {
        return FileTableColumns.values()[c].tableClass;
    }

    @Override
    public int getColumnCount() {
        return FileTableColumns.values().length;
    }

    @Override
    public String getColumnName(int c) {
        return FileTableColumns.values()[c].getCName();
    }

    @Override
    public int getRowCount() {
        return activeFileList.size();
    }

    public FileInfo getRow(int row) {
        // Returns null for any row outside the list instead of throwing.
        return row > -1 && row < getRowCount() ? activeFileList.get(row) : null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (row > -1 && row < activeFileList.size()) {
            FileInfo fileInfo = activeFileList.get(row);
            return FileTableColumns.values()[col].getTableValue(fileInfo);
        }
        // An out-of-range row is logged, with the column index in the message, and yields an empty
        // cell.
        Log.log("Invalid row index for value: " + col);
        return "";
    }


    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

}
