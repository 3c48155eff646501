/*
 * Stand-in for the IDE host's IResource, a file or folder of the workspace. Not served.
 */
package org.eclipse.core.resources;

public interface IResource {
	/** Update flag: write even when the workspace is not in step with the disk. */
	int FORCE = 0x1;
}
