/*
 * Stand-in for the IDE vendor's WebExampleCreationWizard, the base of the wizards that create an
 * example web project. Not served; the project is a folder on disk, named in place of the wizard's
 * page, and "opening" the readme prints its path and content.
 */
package com.ibm.iwt.examples.wizards;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IProject;

public abstract class WebExampleCreationWizard {

	/** The project the wizard creates. */
	public static class ProjectInfo {
		private Project project;

		public IProject getProject() {
			return project;
		}
	}

	protected ProjectInfo projectInfo = new ProjectInfo();

	/** What the wizard's page asks for: the folder of the new project. */
	public void setProjectLocation(File folder) {
		projectInfo.project = new Project(folder);
	}

	/** Finish: creates the project's folder and opens its readme; false when the folder cannot be made. */
	public boolean performFinish() {
		File folder = projectInfo.project.getLocation();
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return false;
		}
		openReadmeFile();
		return true;
	}

	protected void openReadmeFile() {
		File readme = new File(projectInfo.project.getLocation(), "readme.html");
		try {
			System.out.println(readme.getPath());
			System.out.println(new String(Files.readAllBytes(readme.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
