// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A table whose column widths and sort keys are kept in Settings under its id.
 */
public class MTable extends JTable
{
	private static final long serialVersionUID = 1L;

	private final String id;

	public MTable(String id)
	{ this.id = id; }

	/**
	 * Widths and sort keys for a table that has none stored; the subclass gives them.
	 */
	protected void setDefaultUIProps()
	{}

	/******************************************************************************************************************
	 * Restores the stored column widths and sort keys, else sets the defaults.
	 */
	public void applyUIProps()
	{
		String widths = (String) Settings.get(id + "-widths");
		String sortKeys = (String) Settings.get(id + "-sortkeys");
		if(widths == null || sortKeys == null)
		{
			setDefaultUIProps();
			return;
		}
		String[] width = widths.split(",");
		for(int i = 0; i < Math.min(width.length, getColumnCount()); i++)
			getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(width[i]));

		List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
		for(String key: sortKeys.split(","))
		{
			String[] k = key.split(":");
			if(k.length == 2)
				keys.add(new RowSorter.SortKey(Integer.parseInt(k[0]), SortOrder.valueOf(k[1])));
		}
		getRowSorter().setSortKeys(keys);
	}

	/******************************************************************************************************************
	 * Stores the column widths and sort keys.
	 */
	public void dispose()
	{
		StringBuilder widths = new StringBuilder();
		for(int i = 0; i < getColumnCount(); i++)
			widths.append(getColumnModel().getColumn(i).getWidth()).append(',');
		StringBuilder sortKeys = new StringBuilder();
		for(RowSorter.SortKey key: getRowSorter().getSortKeys())
			sortKeys.append(key.getColumn()).append(':').append(key.getSortOrder()).append(',');
		Settings.put(id + "-widths", widths.toString());
		Settings.put(id + "-sortkeys", sortKeys.toString());
	}

	/******************************************************************************************************************
	 * Flips the order of the columns when the sort keys are fixedColumn (if not negative) followed by these columns.
	 * @return False when the sort keys are others.
	 */
	public boolean toggleSortOrder(int fixedColumn, int[] columns)
	{
		List<? extends RowSorter.SortKey> keys = getRowSorter().getSortKeys();
		int first = fixedColumn < 0 ? 0:1;
		if(keys.size() != first + columns.length || (first == 1 && keys.get(0).getColumn() != fixedColumn))
			return false;

		List<RowSorter.SortKey> toggled = new ArrayList<RowSorter.SortKey>(keys.subList(0, first));
		for(int i = 0; i < columns.length; i++)
		{
			RowSorter.SortKey key = keys.get(first + i);
			if(key.getColumn() != columns[i])
				return false;
			toggled.add(new RowSorter.SortKey(columns[i], key.getSortOrder() == SortOrder.ASCENDING ? SortOrder.DESCENDING:SortOrder.ASCENDING));
		}
		getRowSorter().setSortKeys(toggled);
		return true;
	}

	public void scrollPageDown(JViewport viewport)
	{ selectRow(getSelectedRow() + pageRows(viewport)); }

	public void scrollPageUp(JViewport viewport)
	{ selectRow(getSelectedRow() - pageRows(viewport)); }

	public void scrollToBottom()
	{ selectRow(getRowCount() - 1); }

	public void scrollToTop()
	{ selectRow(0); }

	private int pageRows(JViewport viewport)
	{ return Math.max(1, viewport.getExtentSize().height / getRowHeight()); }

	/**
	 * Selects the row, kept within the table, and scrolls it into view.
	 */
	private void selectRow(int row)
	{
		if(getRowCount() == 0)
			return;
		row = Math.max(0, Math.min(getRowCount() - 1, row));
		setRowSelectionInterval(row, row);
		scrollRectToVisible(getCellRect(row, 0, true));
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
