/*
 * Each test starts RunPathFinder in a new JVM with user.home set to a JUnit temp folder. Its
 * arguments are menu labels to click, or absolute folder paths to list. The test then checks the
 * exit code, the captured output (including dialog titles that RunPathFinder prints) and the
 * settings XML written under that home. A separate process lets the program's start-up failure and
 * its exit end only that process.
 */
package net.java.dev.gallevel.pf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts, settings and exit, each in a process of its own.
 */
class ProcessTest
{
	@TempDir
	Path home;

	private String output;

	private int run(String... labels) throws Exception
	{
		List<String> command = new ArrayList<String>();
		if("root".equals(System.getProperty("user.name")))                      // so that a folder's rights bind root too
			command.addAll(Arrays.asList("setpriv", "--bounding-set=-dac_override,-dac_read_search", "--"));
		command.addAll(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
			"-cp", System.getProperty("java.class.path"), RunPathFinder.class.getName()));
		command.addAll(Arrays.asList(labels));
		// The file is named after the temp folder. ProcessBuilder discards an existing file's
		// contents at start, so after several runs in one test, output holds only the last run.
		File out = new File("target", home.getFileName() + ".out");
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
		boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		// Kills a process still running after 60 seconds, so a hung window does not stay behind.
		// The assertion that follows then fails before exitValue, which would throw on a live
		// process.
		process.destroyForcibly();
		assertTrue(ended, "the program ended");
		output = new String(Files.readAllBytes(out.toPath()));
		return process.exitValue();
	}

	private String settings() throws Exception
	{ return new String(Files.readAllBytes(home.resolve(".PathFinder/PathFinderSettings.xml"))); }

	@Test
	void startWithAnUnwritableHomeShowsTheErrorAndEnds() throws Exception
	{
		Files.delete(home);
		// A plain file in place of home means the settings folder cannot be created under it, so
		// start-up shows the StartUp error dialog and exits with 1.
		Files.createFile(home);
		assertEquals(1, run());
		assertTrue(output.contains("Dialog: StartUp error"), output);
	}

	@Test
	void anUnreadableFolderListsNothing() throws Exception
	{
		// Mode 000 denies even listing. The path starts with a separator, so RunPathFinder lists
		// it through Gui.go, and the expected message carries the trailing separator of the path
		// key.
		Path locked = Files.createDirectory(home.resolve("locked"), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("---------")));
		assertEquals(0, run(locked.toString(), "Exit"));
		assertTrue(output.contains("Directory is not readable: " + locked + "/"), output);
	}

	@Test
	void exitSavesAndEnds() throws Exception
	{
		assertEquals(0, run("Exit"));
		assertTrue(output.contains("Closing PathFinder"), output);
		assertTrue(settings().contains("PathFinder 0.2-bounds"));
	}

	@Test
	void settingsAreKeptAcrossRunsUntilDeleted() throws Exception
	{
		// The printed value is read right after start, before the click. On a fresh home it is
		// false, and the second run prints true because the toggle was saved at exit.
		assertEquals(0, run("Show hidden files", "Exit"));
		assertTrue(output.contains("Show hidden files: false"), output);
		String settings = settings();
		for(String key: new String[] {"showHiddenFiles", "PFBookmark9", "-bounds", "-widths", "-sortkeys"})
			assertTrue(settings.contains(key), key);

		assertEquals(0, run("Exit"));
		assertTrue(output.contains("Show hidden files: true"), output);

		// The third run asks for deletion, so after its exit no settings file is left.
		assertEquals(0, run("Delete settings on exit", "Exit"));
		assertFalse(home.resolve(".PathFinder/PathFinderSettings.xml").toFile().exists());
	}
}
