// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Settings kept across runs. The values keep their types: the map is stored as XML.
 */
public final class Settings
{
	private Settings()
	{}

	public static String appName             = null;
	public static String appVersion          = null;
	public static String defaultSettingsFile = null;

	private static HashMap<String, Object> values = new HashMap<String, Object>();
	private static File settingsFile = null;

	public static synchronized Object get(String key)
	{ return values.get(key); }

	public static synchronized void put(String key, Object value)
	{ values.put(key, value); }

	@SuppressWarnings("unchecked")
	static synchronized void load(File file) throws IOException
	{
		settingsFile = file;
		values = new HashMap<String, Object>();
		if(!file.exists())
			return;
		try(XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file))))
		{ values = (HashMap<String, Object>) decoder.readObject(); }
		Log.log("Loaded " + values.size() + " settings from " + file.getPath());
	}

	public static synchronized void save()
	{
		try(XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(settingsFile))))
		{
			encoder.writeObject(values);
			Log.log("Saved settings to " + settingsFile.getPath());
		}
		catch(IOException io)
		{ Log.logError(io); }
	}

	public static synchronized void delete()
	{
		if(settingsFile.delete())
			Log.log("Deleted settings file " + settingsFile.getPath());
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
