/*
 * Stand-in for the IDE host's own project: a folder on disk whose natures are listed, one id a
 * line, in its .project file. Not served.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class Project implements IProject {

	private final File location;

	public Project(File location) {
		this.location = location;
	}

	public File getLocation() {
		return location;
	}

	public IFile getFile(String name) {
		final File file = new File(location, name);
		return new IFile() {
			public void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
				try {
					Files.copy(source, file.toPath());
				} catch (IOException e) {
					throw new CoreException("Cannot create " + file + ": " + e);
				}
			}
		};
	}

	public List<String> getNatureIds() throws IOException {
		File description = new File(location, ".project");
		return description.exists() ? Files.readAllLines(description.toPath(), StandardCharsets.UTF_8)
			: Collections.<String>emptyList();
	}

	/**
	 * Appends the id as a new line of .project with no check for duplicates. In Eclipse, natures
	 * are set through the project description, which .project stores as XML.
	 */
	public void addNature(String natureId) throws IOException {
		Files.write(new File(location, ".project").toPath(), Collections.singletonList(natureId),
			StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
