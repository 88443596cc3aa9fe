package net.java.dev.gallevel.pf;

import java.io.File;
import java.io.Serializable;

import javax.swing.Icon;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * File attributes
 * 
 */
public class FileInfo implements Serializable, Comparable<FileInfo>
{
	private static final long serialVersionUID = -9145521882401653464L;

	public String  name             = null;
	public long    modificationDate = 0;
	public boolean isDirectory      = false;
	public long    size             = 0;
	public boolean isHidden         = false;
	public boolean isReadOnly       = false;

	public Icon    icon             = null;

	public FileInfo()
	{}

	public FileInfo(File file)
	{ setFileInfo(file); }

	public FileInfo(String fileName)
	{ setFileInfo(new File(fileName)); }

	/**************************************************************************************************************
	 * Construct a file for a possible root directory
	 * @param fileName The file name.
	 * @param isRoot   True if calling function is trying to construct a root file.
	 */
	public FileInfo(String fileName, boolean isRoot)
	{
		if(isRoot) // if a root, just set the parameters expected for a root
		{
			name             = fileName;
			modificationDate = System.currentTimeMillis();
			isDirectory      = true;
		}
		else       // if not root, look it up as a normal file
			setFileInfo(new File(fileName));
	}

	public void setFileInfo(File file)
	{
		name = file.getName();
		if(file.exists())
		{
			modificationDate = file.lastModified();
			isDirectory      = file.isDirectory();
			isHidden         = file.isHidden();
			isReadOnly       = !file.canWrite();
			if(!isDirectory)
				size = file.length();
		}
	}

	public String toString()
	{ return name; }

	/**************************************************************************************************************
	 * See Comparable interface.
	 * Note that sort is case-insensitive
	 */
	public int compareTo(FileInfo cmp)
	{
		if(name == null && cmp.name == null)
			return 0;
		else if(name != null)
			return cmp.name == null ? name.compareTo(null):name.toUpperCase().compareTo(cmp.name.toUpperCase());
		else
			return -1;
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
