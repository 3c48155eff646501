/*
 * Checks that LogUtil appends each message as a line to one file per category and day, inside a
 * folder for each month.
 */
package org.apache.struts.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void appendsToTheCategoryFileOfTheDay() throws Exception {
		// setLogDir is called on the class, so the folder it sets holds for every later write.
		LogUtil.setLogDir(tmp.getRoot().getPath());
		LogUtil.write("err", "first");
		LogUtil.write("err", "second");
		File log = new File(tmp.getRoot(), DatePlus.getDateString("yyyyMM") + "/err" + DatePlus.getDateString("dd") + ".log");
		assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath())));
	}
}
