package net.java.dev.gallevel.pf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Adds jar files to the system class loader.
 * 
 */
public class SysJarLoader
{
    /**
     * Parameters of the method to add an URL to the System classes.
     */
    private static final Class[] parameters = new Class[]{ URL.class };
    
    /**
     * The class loader used.
     */
    public static final ClassLoader sysloader = ClassLoader.getSystemClassLoader();

    /**
     * Handed in through the executable jar's Launcher-Agent-Class; adds the jars where the system class loader is
     * no URLClassLoader (Java 9 and later).
     */
    private static Instrumentation instrumentation = null;

    public static void agentmain(String args, Instrumentation inst)
    { instrumentation = inst; }

	public static final String TempDirName = "PathFinderLib";

	/**************************************************************************************************************
	 * Loads all jar files in the library dir.
	 * @param dir The directory to load the jar files from.
	 * @return The number of jar files that have been loaded successfully.
	 * @throws Exception If the directory does not exist.
	 */
	public static int addLibDir(String dir) throws Exception
	{
		File libDir = new File(dir);
		File[] jars = libDir.listFiles();
		if(jars != null)
		{
	        int count = 0;
	        for(int i = 0; i < jars.length; i++)
	        {
	        	if(jars[i].getName().toLowerCase().endsWith(".jar"))
	        	{
	        		addFile(jars[i]);
	        		count++;
	        	}
	        }
	        return count;
        }
        else
			throw new IOException("Lib-directory does not exist: " + libDir.getCanonicalPath());
    }

    /***************************************************************************
	 * Load a jar resource that may be part of a jar.
	 * The resource is copied to a temp file, which is then added to the system classes.
	 * @param resourcePath the location of the resource internal to the jar
	 * @throws Exception if the resource was not found on the classpath.
	 */
	public static void addJarResource(String resourcePath) throws Exception
	{
		URL jarURL = sysloader.getResource(resourcePath);

		if (jarURL == null)
			jarURL = Thread.currentThread().getContextClassLoader().getResource(resourcePath);
		if (jarURL == null)
			jarURL = SysJarLoader.class.getResource(resourcePath);
		if (jarURL == null)
			throw new IOException("Could not find resource " + resourcePath);
		
		addURL(new File(copyResourceToTempFile(jarURL)).toURI().toURL());
	}

	/***************************************************************************
	 * Adds a file to the system classes.
	 * @param filePath the path to a directory or archive (zip, jar, etc.)
	 */
	public static void addFile(String filePath) throws IOException
	{ addFile(new File(filePath)); }

	public static void addFile(File file) throws IOException
	{ addURL(file.toURI().toURL()); }

	/***************************************************************************
	 * Adds an URL to the System classes.
	 * Use either this function if there is a direct path to the jar,
	 * or addJarResource() is the jar file is in a resource.
	 * @param url   the URL to the archive
	 */
	public static void addURL(URL url) throws IOException
	{
		try
		{
			if(!(sysloader instanceof URLClassLoader))
			{
				instrumentation.appendToSystemClassLoaderSearch(new JarFile(new File(url.toURI())));
				return;
			}
			Method method = URLClassLoader.class.getDeclaredMethod("addURL", parameters);
			method.setAccessible(true);
			method.invoke(sysloader, url);
		}
		catch (Throwable t)
		{ throw new IOException("Could not add URL [" + url + "] to system classloader", t); }
	}

	/***************************************************************************
	 * This method copies a resource from a jar file to a temp file on the local file system.
	 * @param url An URL to an existing resource, e.g. a jar file.
	 * @return The path to the temporary file.
	 */
	public static String copyResourceToTempFile(URL url) throws IOException
	{
		InputStream inStream = null;
		OutputStream outStream = null;
		String path = null;
		try
		{
			inStream = url.openStream();
			File file = new File(url.getFile());
			String name = file.getName();

			path = System.getProperty("java.io.tmpdir") + File.separator + TempDirName + File.separator + name;
			outStream = new FileOutputStream(path);
			copyStreams(inStream, outStream);
		}
		finally
		{
			if (inStream != null)
				try { inStream.close(); } catch (Exception ignore) {}
			if (outStream != null)
				try { outStream.close(); } catch (Exception ignore) {}
		}
		return path;
	}

	public static void copyStreams(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[65536];
		int bytesRead;
		while((bytesRead = input.read(buffer)) > 0)
			output.write(buffer, 0, bytesRead);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
