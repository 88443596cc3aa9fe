/*
 * Starts the application from the executable jar: creates the temp subdirectory SysJarLoader
 * copies into, adds the bundled gallevel jar to the system class loader, and only then calls
 * PathFinder.main. Any failure is printed to standard error and nothing starts.
 */
package net.java.dev.gallevel.pf;

import java.io.File;
import java.io.IOException;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Loads the bundled jars and starts Path Finder.
 * 
 */

public class PathFinderLoader
{
    public static void main(String[] args)
    {
        System.out.println("Loading Path Finder jars ...");
        try
        {
        	// The directory must exist beforehand, since copyResourceToTempFile writes into it
        	// without creating it.
        	File tmpDir = new File(System.getProperty("java.io.tmpdir") + File.separator + SysJarLoader.TempDirName);
        	if(!tmpDir.exists() && !tmpDir.mkdir())
        		throw new IOException("Could not create temp-dir " + tmpDir.getAbsolutePath());

        	// The jar is added before PathFinder.main runs, because PathFinder imports classes
        	// from net.java.dev.gallevel.
        	SysJarLoader.addJarResource("resources/gallevel.jar");
            PathFinder.main(args);
        }
        catch (Exception ex)
        {
            System.err.println("Failed to load required resource(s) from executable jar.");
            ex.printStackTrace();
        }
    }
}
//////////////////////////////////////////////////////////////////////////////////////////
