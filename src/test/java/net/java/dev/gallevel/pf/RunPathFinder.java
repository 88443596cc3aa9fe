package net.java.dev.gallevel.pf;

import java.awt.Window;
import java.io.File;
import java.nio.file.Paths;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts PathFinder as its users do, then clicks the menu items named by the arguments, or lists the folders that
 * they name by path. A dialog that shows is closed, and its title printed.
 */
public class RunPathFinder
{
	public static void main(String[] args) throws Exception
	{
		Thread closer = new Thread(() ->
		{
			while(true)
			{
				for(Window window: Window.getWindows())
				{
					if(window instanceof JDialog && window.isShowing())
					{
						System.out.println("Dialog: " + ((JDialog) window).getTitle());
						SwingUtilities.invokeLater(window::dispose);
					}
				}
				try
				{ Thread.sleep(200); }
				catch(InterruptedException ex)
				{ return; }
			}
		});
		closer.setDaemon(true);
		closer.start();

		PathFinder.main(new String[0]);
		System.out.println("Show hidden files: " + Params.showHiddenFiles());
		for(String label: args)
		{
			if(label.startsWith(File.separator))
				Gui.go(Paths.get(label));
			else
				Gui.click(label);
		}
	}
}
