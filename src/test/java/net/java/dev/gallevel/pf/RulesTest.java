/*
 * Calls static helpers of DiskInfo, FileSizeCellRenderer, OpenFile, SysJarLoader and PathFinder
 * directly, with no window. The inputs are FileInfo lists built in memory or real files in a JUnit
 * temp folder. The exact expected strings pin down formats that the window and its status line
 * show.
 */
package net.java.dev.gallevel.pf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.java.dev.gallevel.pf.ui.table.FileSizeCellRenderer;

/**
 * The rules that the jobs rest on, through the program's public calls.
 */
class RulesTest
{
	@TempDir
	Path dir;

	/**
	 * Only name is set and the other FileInfo fields keep their defaults, so the helpers tested
	 * with these lists can depend on names alone.
	 */
	private static List<FileInfo> infos(String... names)
	{
		List<FileInfo> infos = new ArrayList<FileInfo>();
		for(String name: names)
		{
			FileInfo info = new FileInfo();
			info.name = name;
			infos.add(info);
		}
		return infos;
	}

	private static List<String> names(List<FileInfo> infos)
	{
		List<String> names = new ArrayList<String>();
		for(FileInfo info: infos)
			names.add(info.name);
		return names;
	}

	@Test
	void prefixIsTheLongestCommonStart()
	{
		// "alpha", "alpine" and "alps" agree up to "alp". A single name is its own prefix. Names
		// with no common start give null rather than an empty string.
		assertEquals("alp", DiskInfo.getPrefixName(infos("alpha", "alpine", "alps")));
		assertEquals("alps", DiskInfo.getPrefixName(infos("alps")));
		assertNull(DiskInfo.getPrefixName(infos("alpha", "beta")));
	}

	@Test
	void filterTakesAPrefixOrAllWordsAndKeepsAllWhenNothingMatches()
	{
		List<FileInfo> files = infos("notes one.txt", "notes two.md", "todo.md");
		assertEquals(Arrays.asList("notes one.txt", "notes two.md"), names(DiskInfo.filterFileList(files, "no")));
		assertEquals(Arrays.asList("notes two.md"), names(DiskInfo.filterFileList(files, "*md no")));
		assertSame(files, DiskInfo.filterFileList(files, "*"));
		assertEquals(names(files), names(DiskInfo.filterFileList(files, "x")));
		assertEquals(Arrays.asList("Notes"), names(DiskInfo.filterFileList(infos("notes", "Notes"), "No")), "case counts on Linux");
	}

	@Test
	void pathKeyIsCanonicalAndEndsWithASeparator() throws Exception
	{
		Files.createDirectories(dir.resolve("real"));
		Path link = Files.createSymbolicLink(dir.resolve("link"), dir.resolve("real"));
		// The link resolves to its target. dir is resolved with toRealPath too, since the temp
		// folder may itself sit behind a link.
		assertEquals(dir.toRealPath() + "/real/", DiskInfo.getPathKey(link.toFile()));
	}

	@Test
	void sizesKeepBytesUpToTenKilobytesThenTakeAUnit()
	{
		assertEquals("10,240 B", FileSizeCellRenderer.getSize(10240));
		// 10240 bytes still show as bytes, while 10241 gives 10241 / 1024 = 10.0 kB. 5000000 /
		// 1048576 is about 4.768, shown as 4.77 MB. 2^50 bytes is 1024 TB, because TB is the
		// largest unit.
		assertEquals("10.0  kB", FileSizeCellRenderer.getSize(10241));
		assertEquals("4.77  MB", FileSizeCellRenderer.getSize(5000000));
		assertEquals("1,024  TB", FileSizeCellRenderer.getSize(1L << 50));
	}

	@Test
	void executeHandsBashTheWholeCommandInTheStartFolder() throws Exception
	{
		// The quotes and the redirect are obeyed, so a shell reads the whole string, and out.txt
		// appears in dir, the start folder given.
		Process process = OpenFile.Execute("echo \"hello there\" > out.txt", dir.toString());
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));
		assertEquals("hello there\n", new String(Files.readAllBytes(dir.resolve("out.txt"))));
		// A start folder that does not exist gives null instead of a process.
		assertNull(OpenFile.Execute("echo", dir.resolve("missing").toString()));
		assertNull(OpenFile.getCanonical(null));
	}

	@Test
	void jarLoaderReportsWhatItCannotAdd()
	{
		assertThrows(IOException.class, () -> SysJarLoader.addLibDir(dir.resolve("missing").toString()));
		assertThrows(IOException.class, () -> SysJarLoader.addJarResource("resources/missing.jar"));
		assertEquals("Monospaced", PathFinder.getDefaultUIFontMonoSpaced().getFamily());
	}
}
