// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Texts of the user interface, read as key=value lines from the class path resource labelFile.
 */
public final class Labels
{
	private Labels()
	{}

	public static String labelFile = null;

	private static Properties labels = null;

	static void load() throws IOException
	{
		InputStream in = Labels.class.getClassLoader().getResourceAsStream(labelFile);
		if(in == null)
			throw new IOException("Label file not found on the class path: " + labelFile);
		Properties loaded = new Properties();
		try(Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
		{ loaded.load(reader); }
		labels = loaded;
	}

	/******************************************************************************************************************
	 * Returns the text for a key, or the key itself when there is none.
	 */
	public static String get(String key)
	{
		String label = labels == null ? null:labels.getProperty(key);
		if(label != null)
			return label;
		Log.logWarning("No label for " + key);
		return key;
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
