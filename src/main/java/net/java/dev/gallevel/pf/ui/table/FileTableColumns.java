/*
 * Defines the file table's columns in display order, and each ordinal serves as the model column
 * index. Each constant carries the value class used for sorting and rendering, and a default width
 * derived from the layout constants. Each constant also maps a FileInfo to its cell value. Header
 * labels are looked up under "C" plus the constant name, for example "CSize".
 */
package net.java.dev.gallevel.pf.ui.table;

import java.util.Date;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.pf.FileInfo;
import net.java.dev.hvlayout.HVProps;

public enum FileTableColumns {
    Type(String.class, HVProps.defaultLineHeight), 
    Name(FileInfo.class, (int)(HVProps.defaultLineWidth*1.5)), 
    Extension(String.class, HVProps.defaultLineHeight*2), 
    Size(Long.class, HVProps.defaultButtonWidth),
    Modified(Date.class, (int)(HVProps.defaultButtonWidth*1.5)),
    Hidden(String.class, HVProps.defaultLineHeight),
    ReadOnly(String.class, HVProps.defaultLineHeight),
    SizeBytes(Long.class, HVProps.defaultButtonWidth)
    ;

    /**
     * Reported by the model's getColumnClass. Size and SizeBytes both expose fileInfo.size as
     * Long.
     */
    public Class<?> tableClass;
    public int defaultWidth;

    FileTableColumns(Class<?> tableClass, int defaultWidth) {
        this.tableClass = tableClass;
        this.defaultWidth = defaultWidth;
    }

    public String getCName() {
        return Labels.get("C" + name());
    }


    public static final char ExtensionSeparator = '.';

    public Object getTableValue(FileInfo fileInfo) {
        if (this == Type) {
            // The "+" marker sorts after "", which lets a descending Type sort put directories
            // first.
            return fileInfo.isDirectory ? "+" : "";
        } else if (this == Name) {
            return fileInfo.name;
        } else if (this == Modified) {
            // Wrapping the stored long in a Date gives the column chronological ordering under its
            // Date class.
            return new Date(fileInfo.modificationDate);
        } else if (this == Hidden) {
            return fileInfo.isHidden ? "H" : "";
        } else if (this == ReadOnly) {
            return fileInfo.isReadOnly ? "R" : "";
        } else if (this == Size || this == SizeBytes) {
            return fileInfo.size;
        } else if (this == Extension) {
            if (fileInfo.isDirectory) {
                return "";
            }
            // The last dot is used, so "archive.tar.gz" gives "gz".
            int index = fileInfo.name.lastIndexOf(ExtensionSeparator);
            // A dot at position 0, or at the end, yields no extension. For example, ".profile"
            // gives "" and "a.txt" gives "txt".
            if (index < 1 || index >= fileInfo.name.length() - 1) {
                return "";
            } else {
                return fileInfo.name.substring(index + 1, fileInfo.name.length());
            }
        }
        return "";
    }
}
