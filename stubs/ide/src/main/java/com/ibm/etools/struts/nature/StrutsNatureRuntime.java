/*
 * Stand-in for the IDE vendor's StrutsNatureRuntime, which gives a web project the Struts nature.
 * Not served; the nature is recorded in the stand-in project's .project file.
 */
package com.ibm.etools.struts.nature;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IProject;

public class StrutsNatureRuntime {

	public static final String NATURE_ID = "com.ibm.etools.struts.nature.StrutsNature";

	/** Adds the Struts nature to the project unless it has it already. */
	public static void ensureProjectHasStrutsNature(IProject project) {
		try {
			Project p = (Project) project;
			if (!p.getNatureIds().contains(NATURE_ID)) {
				p.addNature(NATURE_ID);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
