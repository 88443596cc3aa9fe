// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Prepares a program: settings folder, log file, labels, settings and the stored font.
 */
public final class Startup
{
	private Startup()
	{}

	/**
	 * The arguments of the last boot, handed on when the program restarts.
	 */
	static String[] arguments = new String[0];

	/******************************************************************************************************************
	 * @param settingsFolder The folder, under the user's home, for the settings and the log.
	 * @return False when a step failed; the reason is logged.
	 */
	public static boolean boot(String[] args, String app, String version, String settingsFolder)
	{
		arguments = args;
		try
		{
			File folder = new File(Util.userHome, settingsFolder);
			if(!folder.isDirectory() && !folder.mkdirs())
				throw new IOException("Could not create the settings folder " + folder.getPath());
			Log.open(new File(folder, app + ".log"));
			Log.log("Starting " + app + " " + version);
			Labels.load();
			Settings.load(new File(folder, Settings.defaultSettingsFile));
			applyFont();
			return true;
		}
		catch(Exception ex)
		{
			Log.logError(ex);
			return false;
		}
	}

	private static void applyFont()
	{
		String family = (String) Settings.get(FontSelector.FontFamily);
		Integer size = (Integer) Settings.get(FontSelector.FontSize);
		if(family == null || size == null)
			return;
		for(Object key: new ArrayList<Object>(UIManager.getLookAndFeelDefaults().keySet()))
		{
			if(UIManager.get(key) instanceof FontUIResource)
				UIManager.put(key, new FontUIResource(family, UIManager.getFont(key).getStyle(), size));
		}
		Log.log("Font set to " + family + " " + size);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
