/*
 * Stand-in for the IDE host's IProject, a project of the workspace. Not served.
 */
package org.eclipse.core.resources;

public interface IProject extends IResource {
	/** The file of that name in the project; it need not exist yet. */
	IFile getFile(String name);
}
