/*
 * Starts the packaged jar in a separate JVM with a temp folder and home of its own under target.
 * It polls the combined output for up to about 30 seconds until the browse panel message appears.
 * It then checks the start message and that the bundled library jar was copied into that temp
 * folder. The finally block ends the process so its window does not outlive the test.
 */
package net.java.dev.gallevel.pf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Starts the built jar as its users do.
 */
class JarIT
{
	@Test
	void jarStartsFromTheLibraryItCopiesOut() throws Exception
	{
		File tmp = new File("target/jar-tmp");
		tmp.mkdirs();
		File out = new File("target/jar.out");
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.io.tmpdir=" + tmp.getAbsolutePath(),
			"-Duser.home=target/jar-home", "-jar", "target/pathfinder-0.2.jar").redirectErrorStream(true).redirectOutput(out).start();
		try
		{
			String output = "";
			for(int i = 0; i < 300 && !output.contains("Browse panel added."); i++, Thread.sleep(100))
				output = new String(Files.readAllBytes(out.toPath()));
			assertTrue(output.startsWith("Loading Path Finder jars ...") && output.contains("Browse panel added."), output);
			assertTrue(new File(tmp, "PathFinderLib/gallevel.jar").isFile());
		}
		finally
		{ process.destroy(); }
	}
}
