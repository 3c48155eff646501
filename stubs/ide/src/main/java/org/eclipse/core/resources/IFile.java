/*
 * Stand-in for the IDE host's IFile, a file of the workspace. Not served.
 */
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {
	/** Creates the file with the stream's content; fails when the file exists. */
	void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
