/*
 * Runs the example wizard's finish on folders in a temporary directory, where a project is a plain
 * folder and its natures are the lines of its .project file. The plugin is made once before all
 * tests.
 */
package com.ibm.etools.struts.examples.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.struts.examples.StrutsExamplesPlugin;
import com.ibm.etools.struts.nature.StrutsNatureRuntime;

public class StrutsExampleCreationWizardTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startPlugin() {
		new StrutsExamplesPlugin(() -> "com.ibm.etools.struts.examples");
	}

	private boolean finish(File folder) {
		StrutsExampleCreationWizard wizard = new StrutsExampleCreationWizard();
		wizard.setProjectLocation(folder);
		return wizard.performFinish();
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void finishWritesTheReadmeAndGivesTheStrutsNatureOnce() throws Exception {
		File project = new File(tmp.getRoot(), "StrutsExample");
		assertTrue(finish(project));
		String readme = read(new File(project, "readme.html"));
		assertTrue(readme, readme.contains("charset=UTF-8"));
		assertTrue(readme, readme.contains("<title>Struts Example</title>"));
		assertTrue(readme, readme.contains("<h1>Struts Example</h1>"));
		assertTrue(readme, readme.contains("created by the Struts example wizard"));
		assertTrue(readme, readme.contains("without warranty of any kind"));

		// On the second finish the readme already exists, so creating it through Files.copy fails.
		// The test expects that error logged at level 3 to standard error, finish still true, and
		// the readme unchanged.
		Files.write(new File(project, "readme.html").toPath(), "mine".getBytes());
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// Standard error is captured to see the logged line, and restored in finally so that a
		// failing assert does not leave it redirected.
		System.setErr(new PrintStream(logged, true));
		try {
			assertTrue(finish(project));
		} finally {
			System.setErr(err);
		}
		assertEquals("mine", read(new File(project, "readme.html")));
		assertTrue(logged.toString(), logged.toString().contains("[3] org.eclipse.core.runtime.CoreException"));
		// There is exactly one line because the nature runtime checks the listed natures before
		// appending, so the second finish adds nothing.
		assertEquals(Arrays.asList(StrutsNatureRuntime.NATURE_ID),
			Files.readAllLines(new File(project, ".project").toPath()));
	}

	@Test
	public void aFailedFinishGivesNoNature() throws Exception {
		// The parent is a regular file, so mkdirs cannot make the folder and finish returns false
		// before anything is written.
		File project = new File(tmp.newFile("plain"), "StrutsExample");
		assertFalse(finish(project));
		assertFalse(new File(project, ".project").exists());
	}
}
