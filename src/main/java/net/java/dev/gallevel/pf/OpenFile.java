package net.java.dev.gallevel.pf;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.Util;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Container for file open and command execution routines.
 * 
 */
public final class OpenFile
{
	private OpenFile()
	{}

	public static final String OpenShellCommand = "openShellCommand";

	/******************************************************************************************************************
	 * Returns the canonical form of a file, or the file itself if it could not be resolved.
	 * @param file The file
	 */
	public static File getCanonical(File file)
	{
		if(file == null)
			return null;
		try
		{ file = file.getCanonicalFile(); }
		catch(IOException io)
		{ Log.logError("Could not get canonical file for " + file.getPath() + Log.exception2String(io)); }
		return file;
	}

	public static void openFile(File file)
	{ openFile(file, false); }

	public static void editFile(File file)
	{ openFile(file, true); }

	public static void openShell(File file)
	{
		if(file.isDirectory())
			Execute(OpenShellCommand, file.getAbsolutePath());
		else
			Execute(OpenShellCommand, file.getParent());
	}

	/******************************************************************************************************************
	 * Open a file with the Desktop utility.  If Desktop is not supported on windows, use the url dll.
	 * @param file The file to open
	 */
	public static void openFile(File file, boolean edit)
	{
		if(file == null || !file.exists())
			return;

		file = getCanonical(file);
		if(Desktop.isDesktopSupported())
		{
			try
			{
				Log.log("Opening file (for edit <" + edit + ">): " + file.getPath());
				if(edit)
					Desktop.getDesktop().edit(file);
				else
					Desktop.getDesktop().open(file);
			}
			catch(IOException | UnsupportedOperationException io)
			{ Log.logError("Could not open file " + file.getPath() + Util.newline + Log.exception2String(io)); }
		}
		else if(DiskInfo.windowsOS)
			Util.Execute("rundll32 url.dll,FileProtocolHandler \"" + file.getPath() + "\"");
	}

	public static void customCmd1(File file)
	{
		if(file == null || !file.exists())
			return;

		file = getCanonical(file);
		String customCmd = Labels.get("Custom1File") + " \"" + file.getPath() + "\"";
		if(customCmd.toUpperCase().contains("RUNDLL32"))                           // windows dll won't take quotes on file
			customCmd = Labels.get("Custom1File") + " " + escapeCommandChars(file.getPath());
		Execute(customCmd, Labels.get("Custom1Dir"));
	}

	public static void customCmd2(File file)
	{
		if(file == null || !file.exists())
			return;

		file = getCanonical(file);
		String customCmd = "\"" + Labels.get("Custom2File") + "\"" + "  \"" + file.getPath()
		                 + (file.isDirectory() ? File.separator + "\" ":"\" ");
		if(customCmd.toUpperCase().contains("RUNDLL32"))                           // windows dll won't take quotes on file
			customCmd = Labels.get("Custom2File") + " " + escapeCommandChars(file.getPath());
		Execute(customCmd, Labels.get("Custom2Dir"));
	}

	/******************************************************************************************************************
	 * Escapes the command interpreter's special characters in an unquoted path on windows.
	 * @param path The path
	 * @return The path with special characters prefixed by a caret
	 */
	private static String escapeCommandChars(String path)
	{
		if(!DiskInfo.windowsOS)
			return path;
		StringBuilder sb = new StringBuilder(path.length());
		for(char c: path.toCharArray())
		{
			if("^&|<>()".indexOf(c) >= 0)
				sb.append('^');
			sb.append(c);
		}
		return sb.toString();
	}

	/******************************************************************************************************************
	 * Execute a command
	 * @param command   The command
	 * @param startPath The path in which to execute
	 * @return The process that is execute (null if failed)
	 */
	public static Process Execute(String command, String startPath)
	{
		Process process = null;
		File file = new File(startPath);
		if(file.exists() && file.isDirectory())
		{
			Log.log("Executing [" + command + "] in [" + startPath + "]");

			Runtime runtime = Runtime.getRuntime();
			file = getCanonical(file);
			if(DiskInfo.windowsOS)
			{
				try
				{
					if(Util.osName.indexOf("windows 9") > -1)
					{
						if(OpenShellCommand.equals(command))
							process = runtime.exec("command", null, file);
						else
							process = runtime.exec("command /c " + command, null, file);
					}
					else
					{
						if(OpenShellCommand.equals(command))
			            process = runtime.exec("cmd /c start", null, file);
						else
				        process = runtime.exec("cmd /c start \"\" " + command, null, file);
					}
		    }
		    catch(IOException io) { Log.logError(io); Util.closeProcess(process); }
	    }
			else
			{
				try
				{
					if(OpenShellCommand.equals(command))
						process = runtime.exec("x-terminal-emulator", null, file);
					else
						process = runtime.exec(new String[] {"/bin/bash", "-c", command}, null, file);
				}
		    catch(IOException io) { Log.logError(io); Util.closeProcess(process); }
			}
		}
		else
		{
			Log.logError("Invalid directory: " + startPath);
			return null;
		}
		return process;
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
