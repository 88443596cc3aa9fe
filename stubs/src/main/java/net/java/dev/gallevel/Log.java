// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Writes each line to standard output, to the log file once Startup opened it, and to the log window.
 */
public final class Log
{
	private Log()
	{}

	private static PrintWriter logFile = null;

	static synchronized void open(File file) throws IOException
	{
		close();
		logFile = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8), true);
	}

	public static void log(String message)
	{ write("INFO", message); }

	public static void logWarning(String message)
	{ write("WARNING", message); }

	public static void logError(String message)
	{ write("ERROR", message); }

	public static void logError(Throwable error)
	{ write("ERROR", exception2String(error)); }

	public static String exception2String(Throwable error)
	{
		StringWriter text = new StringWriter();
		error.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	public static synchronized void close()
	{
		if(logFile != null)
			logFile.close();
		logFile = null;
	}

	private static synchronized void write(String level, String message)
	{
		String line = String.format("%tF %<tT %s %s", new Date(), level, message);
		System.out.println(line);
		if(logFile != null)
			logFile.println(line);
		LogUI.append(line);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
