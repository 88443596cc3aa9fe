// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.io.File;
import java.io.IOException;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * System properties and process helpers.
 */
public final class Util
{
	private Util()
	{}

	public static final String osName      = System.getProperty("os.name").toLowerCase();
	public static final String userHome    = System.getProperty("user.home");
	public static final String userFileDir = new File(userHome, "Documents").getPath();
	public static final String newline     = System.lineSeparator();

	public static boolean isWindowsOS()
	{ return osName.startsWith("windows"); }

	/******************************************************************************************************************
	 * Runs a command.
	 * @return The process, or null if it could not be started.
	 */
	public static Process Execute(String command)
	{
		Log.log("Executing [" + command + "]");
		try
		{ return Runtime.getRuntime().exec(command); }
		catch(IOException io)
		{
			Log.logError(io);
			return null;
		}
	}

	/******************************************************************************************************************
	 * Ends a process and closes its streams; null is allowed.
	 */
	public static void closeProcess(Process process)
	{
		if(process == null)
			return;
		try
		{
			process.getOutputStream().close();
			process.getInputStream().close();
			process.getErrorStream().close();
		}
		catch(IOException io)
		{ Log.logError(io); }
		process.destroy();
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
