/*
 * Caches directory listings as lists of FileInfo keyed by path string, in a static StringListMap
 * that every DiskInfo instance shares. The static initializer fills the root key "" with the drive
 * roots on Windows, where it also makes the map case-insensitive, or with the entries under "/"
 * elsewhere. getDirectoryContents reads a key from disk only the first time it is asked for, then
 * filters a copy of the result. The static helpers find the common leading part of names and
 * narrow a list by a filter string, matching without case on Windows.
 */
package net.java.dev.gallevel.pf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.StringListMap;
import net.java.dev.gallevel.Util;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Container for the file model.  Directory contents are cached per path and looked up the first time they are
 * requested; refreshDirectoryContents() reloads them.
 * 
 */
public class DiskInfo
{
	public static final String RootDir        = "";
	public static final String BookMarks      = "BookMarks";
	public static boolean windowsOS           = Util.isWindowsOS();

	private static StringListMap<FileInfo> files = new StringListMap<FileInfo>();

	static
	{
		files.uniqueValues = true;

		// Windows roots use the root constructor, so the drives are not probed and each one is
		// marked as a directory.
		if(windowsOS)
		{
			File[] roots = File.listRoots();
			for(File root: roots)
				files.add(RootDir, new FileInfo(root.getAbsolutePath(),true));
			files.caseSensitive = false;
			Log.log("Added " + roots.length + " entries to root.");
		}
		else
		{
			// Outside Windows the root key holds the children of "/" rather than "/" itself, and
			// each entry is renamed to its absolute path so the name can serve as a key.
			File[] roots = new File("/").listFiles();
			for(File root: roots)
			{
				FileInfo rootInfo = new FileInfo(root);
				rootInfo.name = root.getAbsolutePath();
				files.add(RootDir, rootInfo);
			}
			Log.log("Added " + roots.length + " entries to root.");
		}
		Log.log("File names are case-" + (files.caseSensitive ? "sensitive":"insensitive"));
	}


	public static boolean isCaseSensitive()                                    { return files.caseSensitive; }

	public List<FileInfo> getRootDirectories(boolean directoriesOnly)          { return getDirectoryContents(RootDir, directoriesOnly, true); }

	public List<FileInfo> getDirectoryContents(String key, boolean directoriesOnly, boolean showHidden)
	{
		// Only a key that is not yet cached is read from disk; after that, callers see cached
		// entries until refreshDirectoryContents is called explicitly.
		if(!files.containsKey(key))
			refreshDirectoryContents(key);

		List<FileInfo> fileList = files.clone(files.get(key));
		if(fileList == null)
			return new ArrayList<FileInfo>();

		if(directoriesOnly || !showHidden)
		{
			// The index advances only when nothing is removed, because a removal shifts the next
			// entry into the same slot; [dir, file, file] with directoriesOnly keeps index 0 and
			// then removes at index 1 twice.
			int index = 0;
			while(index < fileList.size())
			{
				if(directoriesOnly && !fileList.get(index).isDirectory)              // if only directories and not directory, remove
					fileList.remove(index);
				else if(!showHidden && fileList.get(index).isHidden)                 // if showing no-hidden files and is hidden, remove
					fileList.remove(index);
				else
					index++;
			}
		}

		Log.log("Returning " + fileList.size() + " entries for " + key);
		return fileList;
	}

	/**
	 * The key is used directly as a file path. A missing path or a plain file leaves the cache
	 * untouched, while an unreadable directory is cached as empty.
	 */
	public void refreshDirectoryContents(String key)
	{
		File file = new File(key);
		if(file.exists())
		{
			if(file.isDirectory())
			{
				Log.log("Looking up files for " + key);
				File[] newFiles = file.listFiles();
				if(newFiles == null)
				{
					Log.logWarning("Directory is not readable: " + key);
					newFiles = new File[0];
				}
				// The old entries are removed first so the new listing replaces them instead of
				// being appended.
				files.remove(key);
				for(File nf: newFiles)
					files.add(key, new FileInfo(nf));
				Log.log("Looked up " + newFiles.length + " files for " + key);
			}
			else
				Log.log("No directory contents to refresh for file " + file.getName());
		}
		else
			Log.logWarning("Path is not a valid file or directory: " + key);
	}

	public static FileInfo getUserHome()
	{
		FileInfo homeInfo = new FileInfo();
		homeInfo.isDirectory = true;
		homeInfo.name = windowsOS ? Util.userFileDir : Util.userHome;
		// File.lastModified gives 0 when the path does not exist.
		homeInfo.modificationDate = new File(homeInfo.name).lastModified();
		return homeInfo;
	}

	/**
	 * Expects a non-empty list, and returns the first name's casing; on Windows "photos",
	 * "photo1", "Phone" give "pho", while case-sensitively 'P' vs 'p' gives 0, so null.
	 */
	public static String getPrefixName(List<FileInfo> fileNames)
	{
		int lastIndex = fileNames.get(0).name.length();

		for(FileInfo fileInfo: fileNames)
		{
			// Once the common length is zero no later name can extend it, so the loop stops early.
			if(lastIndex == 0)
				break;
			int i = 0;
			boolean match = true;
			// The common length only shrinks, so each name is checked no further than the previous
			// match.
			int index = Math.min(lastIndex, fileInfo.name.length());
			while(match && i < index)
			{
				if(windowsOS)
					match = String.valueOf(fileNames.get(0).name.charAt(i)).toUpperCase().equals(String.valueOf(fileInfo.name.charAt(i)).toUpperCase());
				else
					match = fileNames.get(0).name.charAt(i) == fileInfo.name.charAt(i);
				if(match)
					i++;
			}
			lastIndex = i;
		}
		return lastIndex == 0 ? null:fileNames.get(0).name.substring(0, lastIndex);
	}

	/**
	 * A leading "*" means every space-separated term must appear anywhere in the name, e.g. "*jpg
	 * old"; otherwise names must start with the filter.
	 */
	public static List<FileInfo> filterFileList(List<FileInfo> files, String filter)
	{
		if(filter == null || filter.length() == 0 || files.size() < 2)
			return files;

		List<FileInfo> filteredFiles = new ArrayList<FileInfo>();
		if(windowsOS)
			filter = filter.toUpperCase();

		// On Windows the terms come from the uppercased filter, which matches the uppercased
		// names.
		boolean andFilter = filter.startsWith("*");
		if(andFilter && filter.length() == 1)
			return files;

		String[] andTerms = null;
		if(andFilter)
			andTerms = filter.substring(1).split(" ");

		Log.log("Filtering files on: " + filter);
		for(FileInfo fi: files)
		{
			if(andFilter)
			{
				boolean validMatch = true;
				for(int i = 0; i < andTerms.length && validMatch; i++)
				{
					if(windowsOS)
						validMatch = fi.name.toUpperCase().contains(andTerms[i]);
					else
						validMatch = fi.name.contains(andTerms[i]);
				}
				if(validMatch)
					filteredFiles.add(fi);
			}
			else
			{
				if(windowsOS)
				{
					if(fi.name.toUpperCase().startsWith(filter))
						filteredFiles.add(fi);
				}
				else
				{
					if(fi.name.startsWith(filter))
						filteredFiles.add(fi);
				}
			}
		}
		// When nothing matches, the whole list is returned, so a non-empty input never yields an
		// empty result.
		return filteredFiles.size() > 0 ? filteredFiles:files;
	}

	/******************************************************************************************************************
	 * Returns a viable file path key for the given file.
	 * Uses getCanonicalPath() to resolve symbolics on UNIX
	 * @param file The file
	 * @return The path
	 */
	public static String getPathKey(File file)
	{
		// The absolute path is kept when canonical resolution fails.
		String path = file.getAbsolutePath();
		try
		{ path = file.getCanonicalPath(); }
		catch(IOException io)
		{ Log.logError("Problem getting canonical path for " + path + "\n" + Log.exception2String(io)); }
		// A trailing separator makes keys agree, e.g. "/home/x" becomes "/home/x/", and "/" stays
		// as it is.
		return endWithSeparator(path);
	}

	public static String endWithSeparator(String path)
	{ return path.endsWith(File.separator) ? path:path + File.separator; }
}
