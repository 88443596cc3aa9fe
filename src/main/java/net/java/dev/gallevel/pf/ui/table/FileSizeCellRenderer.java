/*
 * Renders a byte count in a table cell as a short size with a unit, such as "3.34 MB". The
 * constructor flips the component orientation so the label's leading alignment puts sizes at the
 * opposite edge from the table's normal text. getSize picks the unit and getSizeTextValue picks
 * the decimals. Both share one static formatter, whose fraction-digit settings are changed before
 * every format call and persist between calls.
 */
package net.java.dev.gallevel.pf.ui.table;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.TableCellNumberRenderer;

public class FileSizeCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = -2099594966409534423L;

    public FileSizeCellRenderer() {
        super();
        if (getComponentOrientation().isLeftToRight()) {
            applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        } else {
            applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        }
    }

    public static String[] sizes = { "B", "kB", "MB", "GB", "TB" };

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        if (!isSelected && !hasFocus) {
            setBackground(table.getBackground());
        } else {
            setBackground(table.getSelectionBackground());
        }
    
        // The cell value is cast to Long and unboxed, so this renderer suits only Long columns
        // holding non-null sizes.
        setText(getSize((Long)value) + " ");
        
        return this;
    }

    private static DecimalFormat nformatter = TableCellNumberRenderer
            .getNumberFormat();

    public static String getSize(long size) {
        String sizeText;
        // Sizes up to 10 kB stay in whole bytes, so 10240 is shown in B rather than as 10.00 kB.
        if (size <= 10 * 1024) {
            nformatter.setMaximumFractionDigits(0);
            sizeText = nformatter.format(size) + " " + sizes[0];
        } else {
            int index = 0;
            double sizeNumber = size;
            // Divides by 1024 while the quotient still exceeds 1. For 3500000 this gives 3417.97
            // (kB), then 3.34 (MB), and stops because 3.34 / 1024 is below 1.
            while (index<sizes.length && (sizeNumber / 1024.0) > 1.0) {
                sizeNumber = sizeNumber / 1024.0;
                index++;
            }
            // The loop can end with index equal to the array length, so this clamps it to a valid
            // unit index.
            index = Math.min(sizes.length - 1, index);
            
            sizeText = getSizeTextValue(sizeNumber) + " " + sizes[index];
        }
        return sizeText;

    }

    public static String getSizeTextValue(double sizeNumber) {
        // Values under 10 get two decimals and values under 100 get one, so 3.3378 gives "3.34"
        // and 42.5 gives "42.5". Lowering the maximum to 0 in the last branch also lowers
        // DecimalFormat's minimum, which clears the digits left by earlier calls.
        if (-10.0 < sizeNumber && sizeNumber < 10.0) {
            nformatter.setMaximumFractionDigits(2);
            nformatter.setMinimumFractionDigits(2);
        } else if (-100.0 < sizeNumber && sizeNumber < 100.0) {
            nformatter.setMaximumFractionDigits(1);
            nformatter.setMinimumFractionDigits(1);
        } else {
            nformatter.setMaximumFractionDigits(0);
        }

        String formattedNumber;
        try {
            formattedNumber = nformatter.format(sizeNumber) + " ";
        } catch (Exception ex) {
            Log.logError("Invalid size number: " + sizeNumber);
            formattedNumber = Double.toString(sizeNumber);
        }
        return formattedNumber;
    }
}
