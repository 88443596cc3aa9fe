// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel.gui;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.Restartable;
import net.java.dev.gallevel.Settings;
import net.java.dev.gallevel.WindowDimension;
import net.java.dev.hvlayout.VBox;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The main window of a program. Closing it saves the settings, or deletes them when the menu asks for it, and ends
 * the program.
 */
public abstract class BMainWindow extends JFrame
{
	private static final long serialVersionUID = 1L;

	protected VBox           mainPanel = new VBox();
	protected BMainStatusBar statusBar = null;
	protected IMainMenu      imainMenu = null;

	private final Restartable main;

	/******************************************************************************************************************
	 * @param main     The program, restarted through it.
	 * @param instance The component that the window opens beside, or null.
	 */
	public BMainWindow(Restartable main, Component instance)
	{
		super(Settings.appName + " " + Settings.appVersion);
		this.main = main;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setContentPane(mainPanel);
	}

	/**
	 * Fills mainPanel, and sets statusBar and imainMenu.
	 */
	protected abstract void buildWindow();

	public abstract boolean closeAllowed();

	/******************************************************************************************************************
	 * Creates the window, builds it, places it and shows it, on the event dispatch thread.
	 */
	public static BMainWindow openWindow(final Class<? extends BMainWindow> windowClass, final Restartable main, final Component instance)
	{
		if(!EventQueue.isDispatchThread())
		{
			final BMainWindow[] window = new BMainWindow[1];
			try
			{ EventQueue.invokeAndWait(() -> window[0] = openWindow(windowClass, main, instance)); }
			catch(Exception ex)
			{ throw new IllegalStateException(ex); }
			return window[0];
		}

		final BMainWindow window;
		try
		{ window = windowClass.getConstructor(Restartable.class, Component.class).newInstance(main, instance); }
		catch(ReflectiveOperationException ex)
		{ throw new IllegalStateException("Could not create " + windowClass.getName(), ex); }
		window.buildWindow();
		window.pack();
		WindowDimension.applyWindowDimension(window.getTitle(), window, instance == null ? null:SwingUtilities.getWindowAncestor(instance));
		window.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{ window.close(); }
		});
		window.setVisible(true);
		return window;
	}

	/******************************************************************************************************************
	 * Saves the settings, or deletes them, and ends the program, when closeAllowed() agrees.
	 */
	public void close()
	{
		if(!closeAllowed())
			return;
		dispose();
		if(imainMenu != null && imainMenu.isClearSettingsSelected())
			Settings.delete();
		else
			Settings.save();
		Log.log("Closing " + Settings.appName);
		Log.close();
		System.exit(0);
	}

	/******************************************************************************************************************
	 * Saves the settings and starts the program again in this process.
	 */
	public void restart(String[] args)
	{
		dispose();
		Settings.save();
		Log.log("Restarting " + Settings.appName);
		main.restart(args);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
