/*
 * Starts the application: main sets the app name, version, settings file and label file, boots
 * through Startup, then opens the main window with the single instance as its Restartable. restart
 * reruns main with new arguments, so all of that setup repeats. A failed boot shows an error
 * dialog, closes the log and ends the JVM with status 1.
 */
package net.java.dev.gallevel.pf;

import java.awt.Font;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.LogUI;
import net.java.dev.gallevel.Restartable;
import net.java.dev.gallevel.Settings;
import net.java.dev.gallevel.Startup;
import net.java.dev.gallevel.UIMessages;
import net.java.dev.gallevel.pf.ui.MainWindow;
import net.java.dev.hvlayout.HVProps;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Explorer of the disk
 * 
 */
public class PathFinder implements Restartable
{
	/**
	 * Created when the class loads and handed to MainWindow, which can call restart on it.
	 */
	private static final PathFinder thisInstance = new PathFinder();

	private PathFinder()
	{}

	/**************************************************************************************************************
	 * Returns an instance of this class.
	 */
	public static PathFinder getInstance()
	{ return thisInstance; }

	public void restart(String[] args)
	{ main(args); }

	/******************************************************************************************************************
	 * Main application function.
	 * @param args The arguments, passed on to the startup routine.
	 */
	public static void main(String[] args)
	{
		// These are set before Startup.boot, which receives the name and version directly.
		Settings.appName = "PathFinder";
		Settings.appVersion = "0.2";
		Settings.defaultSettingsFile = "PathFinderSettings.xml";
		Labels.labelFile = "resources/labels.txt";

		if(!Startup.boot(args, Settings.appName, Settings.appVersion, ".PathFinder"))         // get properties and values
		{
			Log.log("Startup failed, exiting.");
			UIMessages.showErrorMessage(LogUI.getInstance(), "StartUp error", "Error during startup, please examine log.\n" + "Closing " + Settings.appName);
			Log.close();
			System.exit(1);
		}
		Log.log(Labels.get("MainFrameStart"));

		// Reached only after a successful boot, since the failure branch exits.
		MainWindow.openWindow(MainWindow.class, thisInstance, null);
	}

	/******************************************************************************************************************
	 * Get the default monospaced user interface font
	 * @return The font
	 */
	public static Font getDefaultUIFontMonoSpaced()
	{ return new Font("Monospaced", Font.PLAIN, HVProps.getDefaultFontSize()); }
}
//////////////////////////////////////////////////////////////////////////////////////////
