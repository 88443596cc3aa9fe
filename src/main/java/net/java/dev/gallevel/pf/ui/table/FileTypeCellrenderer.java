/*
 * Draws the file-type icon in the Type column with its text cleared. An icon comes from the
 * FileInfo itself, then from a static cache. Failing both, an IconLookUp task is queued that asks
 * a JFileChooser for the icon, caches it and repaints the row. Until that task runs, the cell
 * shows no icon. Directories and .com or .lnk files, plus .exe files on Windows, are cached by
 * full path. Other files share one entry per extension.
 */
package net.java.dev.gallevel.pf.ui.table;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.java.dev.gallevel.QTask;
import net.java.dev.gallevel.TaskQueue;
import net.java.dev.gallevel.pf.DiskInfo;
import net.java.dev.gallevel.pf.FileInfo;

public class FileTypeCellrenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 6203297160974447330L;

    private static final TaskQueue taskQueue = new TaskQueue();
    /**
     * Exists so the static methods can create the inner IconLookUp tasks, which need an enclosing
     * instance.
     */
    private static final FileTypeCellrenderer thisInstance = new FileTypeCellrenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        if (!isSelected && !hasFocus) {
            setBackground(table.getBackground());
        } else {
            setBackground(table.getSelectionBackground());
        }
        setText("");
        
        setIcon(getIcon(table, row));
        
        return this;
    }

    public final static HashMap<String, Icon> icons = new HashMap<String, Icon>();
    protected final static JFileChooser chooser = new JFileChooser();

    public static Icon getIcon(JTable table, int row) {
        FileInfo fileInfo = ((FileTable)table).getFileInfo(row);
        // A null extension marks a directory, which routes it to the path-keyed lookup.
        String extension = (fileInfo.isDirectory) ? null:((String)FileTableColumns.Extension.getTableValue(fileInfo));
        return getFileIcon((FileTable)table, extension, row, fileInfo);
    }
    
    public static Icon getFileIcon(FileTable table, String extension, int row, FileInfo fileInfo) {
        if (fileInfo.icon != null) {
            return fileInfo.icon;
        }

        // The Windows check applies only to "exe". On any system, .com and .lnk are still looked
        // up per path. Two .txt files share the "txt" entry, while two .exe files on Windows each
        // get their own.
        if (extension==null || (DiskInfo.windowsOS && extension.equalsIgnoreCase("exe")) || extension.equalsIgnoreCase("com") || extension.equalsIgnoreCase("lnk")) {
            // Use file specific information from the IconLookUp using the chooser
            // This is cached by path, not extension.
            fileInfo.icon = icons.get(table.getFilePath(row));
            if (fileInfo.icon==null) {
                // Queue a task to look up the icon and redraw the row
                taskQueue.add(thisInstance.new IconLookUp(table, table.getFilePath(row), row));
            }
        } else {
            // Read icon from extension cache
            fileInfo.icon = icons.get(extension);
            if (fileInfo.icon==null) {
                taskQueue.add(thisInstance.new IconLookUp(table, extension, row));
            }
        }
        return fileInfo.icon;
    }

    /**
     * The task's batch id is the directory key current when it was created, which lets stale tasks
     * be recognised later.
     */
    class IconLookUp extends QTask {
        private final FileTable table;
        private final String key;
        private final File file;
        private final FileInfo fi;
        
        public IconLookUp(FileTable table, String key, int row) {
            super(table.getLastPathKey());
            this.table = table;
            this.key = key;
            // The FileInfo and file are resolved now, so re-sorting before run() does not change
            // which entry receives the icon.
            file = new File(table.getLastPathKey() + table.getFileInfo(row).name);
            fi = table.getFileInfo(row);
        }

        public void run() {
            fi.icon = chooser.getIcon(file);
            icons.put(key, fi.icon);
            // A matching directory lets updateFileUI find the entry by identity and repaint its
            // row.
            if (table.getLastPathKey().equals(getBatchId())) {
                table.updateFileUI(fi);
            } else {
                // Current directory path has changed. Remove pending task runs.
                taskQueue.clear(getBatchId());
            }
        }
    }
}
