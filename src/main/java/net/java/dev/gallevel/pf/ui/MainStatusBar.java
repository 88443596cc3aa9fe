/*
 * Keeps the status bar text in step with the file table model: on every change event it recounts
 * directories, files and the total bytes of the files over all rows and writes one summary line.
 * The ".." entry is not counted as a directory, and directory sizes are left out of the total.
 */
package net.java.dev.gallevel.pf.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.TableCellNumberRenderer;
import net.java.dev.gallevel.gui.BMainStatusBar;
import net.java.dev.gallevel.pf.FileInfo;
import net.java.dev.gallevel.pf.ui.table.FileSizeCellRenderer;
import net.java.dev.gallevel.pf.ui.table.FileTableDataModel;

public class MainStatusBar extends BMainStatusBar implements TableModelListener
{
	private static final long serialVersionUID = -6958152772819584562L;
	private FileTableDataModel dataModel;
		
	public MainStatusBar(FileTableDataModel dataModel)
	{
		this.dataModel = dataModel;
		this.dataModel.addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e)
	{
		// Events from any other model are ignored.
		if (e.getSource() == dataModel)
		{
			int dirCount = 0;
			int fileCount = 0;
			long size = 0;
			
			// Each event triggers a full rescan, so the cost grows with the number of rows.
			for (int i = 0; i < dataModel.getRowCount(); i++)
			{
				FileInfo fileInfo = dataModel.getRow(i);
				if (fileInfo.isDirectory)
				{
					if (!"..".equals(fileInfo.name))
						dirCount++;
				}
				else
				{
					fileCount++;
					size += fileInfo.size;
				}
			}
			
			// A listing with no rows, or with only "..", shows the empty-directory label instead
			// of counts.
			if (dirCount == 0  && fileCount == 0)
			{
				text.setText(Labels.get("EmptyDir"));
				return;
			}
			
			StringBuilder sb = new StringBuilder(TableCellNumberRenderer.numberFormat.format(dirCount) + " ");
			// Singular label keys are used only for a count of exactly 1; zero and larger counts
			// take the plural keys, e.g. 1 directory and 0 files read "Directory" then "files".
			if (dirCount == 1)
				sb.append(Labels.get("Directory"));
			else
				sb.append(Labels.get("directories"));
				
			sb.append(" / ");
			sb.append(TableCellNumberRenderer.numberFormat.format(fileCount));
			sb.append(" ");
			
			if (fileCount == 1)
				sb.append(Labels.get("File"));
			else
				sb.append(Labels.get("files"));
				
			sb.append(" / ");
			sb.append(FileSizeCellRenderer.getSize(size));
			sb.append(" (");
			sb.append(TableCellNumberRenderer.numberFormat.format(size));
			
			if (size == 1)
				sb.append(" " + Labels.get("Byte") + ")");
			else
				sb.append(" " + Labels.get("bytes") + ")");

			text.setText(sb.toString());
		}
	}
}
