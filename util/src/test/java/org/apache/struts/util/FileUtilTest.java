/*
 * Checks FileUtil inside a temporary folder: size text, copying, moving and removing files and
 * folders, and breaking text into lines by display width.
 */
package org.apache.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Paths are built inside the rule's folder, which JUnit deletes after each test.
	 */
	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	@Test
	public void sizeText() {
		FileUtil.write("0123456789", path("small"));
		FileUtil.write(new String(new char[1536]), path("kb"));
		FileUtil.write(new String(new char[2 * 1024 * 1024]), path("mb"));
		assertEquals("10 B", FileUtil.getSize(path("small")));
		// The 1536-character file shows as 1 KB, so the size text drops the fraction; a missing
		// file gives an empty string instead of failing.
		assertEquals("1 KB", FileUtil.getSize(path("kb")));
		assertEquals("2 MB", FileUtil.getSize(path("mb")));
		assertEquals("", FileUtil.getSize(path("missing")));
	}

	@Test
	public void copyMoveXcopyAndRmd() {
		String from = path("from"), to = path("to");
		FileUtil.mkdirs(from);
		FileUtil.mkdirs(to);
		FileUtil.write("a", from + "/a.txt");
		FileUtil.write("b", from + "/b.txt");

		FileUtil.copy(from, to, "a.txt");
		assertEquals("a", FileUtil.fileString(to + "/a.txt"));
		assertTrue(FileUtil.exists(from + "/a.txt"));

		FileUtil.move(from, to, "b.txt");
		assertEquals("b", FileUtil.fileString(to + "/b.txt"));
		assertFalse(FileUtil.exists(from + "/b.txt"));

		FileUtil.xcopy(to, path("copy"));
		assertEquals("a", FileUtil.fileString(path("copy") + "/a.txt"));
		assertEquals("b", FileUtil.fileString(path("copy") + "/b.txt"));

		// rmd takes the parent folder and the name of the folder to remove, and it removes that
		// folder together with its files.
		FileUtil.rmd(tmp.getRoot().getPath(), "copy");
		assertFalse(FileUtil.exists(path("copy")));
	}

	@Test
	public void lineStrBreaksByWidth() {
		assertEquals("abcd|efgh|i", FileUtil.lineStr("abcdefghi", 4, "|"));
		// The wide character takes two columns: ab plus 中 fills width 4. In abc中d it can't fit the
		// one column left, so it starts the next line.
		assertEquals("ab中|c", FileUtil.lineStr("ab中c", 4, "|"));
		assertEquals("abc|中d", FileUtil.lineStr("abc中d", 4, "|"));
	}
}
