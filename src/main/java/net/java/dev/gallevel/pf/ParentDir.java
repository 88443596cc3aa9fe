/*
 * Represents the ".." parent-directory entry: a FileInfo marked as a directory, dated now, without
 * any disk lookup.
 */
package net.java.dev.gallevel.pf;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Used for parent dir
 * 
 */
public class ParentDir extends FileInfo
{
	private static final long serialVersionUID = -3606353638476244718L;

	/**
	 * Constructor.
	 */
	public ParentDir()
	{
		isDirectory      = true;
		modificationDate = System.currentTimeMillis();
		name             = ParentDirPath;
	}

	public static final String ParentDirPath = "..";
}
//////////////////////////////////////////////////////////////////////////////////////////
