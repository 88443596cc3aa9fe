/*
 * Reads and writes the show-hidden-files flag in the shared Settings under one key; reading it
 * before it was ever set stores false and returns it.
 */
package net.java.dev.gallevel.pf;

import net.java.dev.gallevel.Settings;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Parameters needed for the Path Finder application
 * 
 */
public class Params
{
	public static boolean showHiddenFiles()
	{
		Boolean showHidden = (Boolean) Settings.get("showHiddenFiles");
		if(showHidden == null)
		{
			showHidden = false;
			Settings.put("showHiddenFiles", showHidden);
		}
		return showHidden;
	}

	public static void setShowHiddenFiles(boolean showHidden)
	{ Settings.put("showHiddenFiles", showHidden); }
}
//////////////////////////////////////////////////////////////////////////////////////////
