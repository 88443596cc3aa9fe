// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.text.DecimalFormat;
import java.text.NumberFormat;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Number formats for table cells.
 */
public final class TableCellNumberRenderer
{
	private TableCellNumberRenderer()
	{}

	public static final DecimalFormat numberFormat = getNumberFormat();

	/******************************************************************************************************************
	 * @return A new format of the default locale that groups the digits.
	 */
	public static DecimalFormat getNumberFormat()
	{
		DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
		format.setGroupingUsed(true);
		return format;
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
