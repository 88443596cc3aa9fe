// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Keeps the size and place of a window in Settings, under the window's title.
 */
public final class WindowDimension
{
	private WindowDimension()
	{}

	/******************************************************************************************************************
	 * Gives the window its stored bounds, or centres it on the owner, and stores its bounds when it closes.
	 */
	public static void applyWindowDimension(String title, final Window window, Window owner)
	{
		final String key = title + "-bounds";
		String bounds = (String) Settings.get(key);
		if(bounds == null)
			window.setLocationRelativeTo(owner);
		else
		{
			String[] b = bounds.split(",");
			window.setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
		}

		window.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{ store(); }

			@Override
			public void windowClosed(WindowEvent e)
			{ store(); }

			private void store()
			{
				Rectangle r = window.getBounds();
				Settings.put(key, r.x + "," + r.y + "," + r.width + "," + r.height);
			}
		});
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
