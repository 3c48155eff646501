/*
 * Stand-in for the IDE host's CoreException, the failure of a workspace operation. Not served.
 */
package org.eclipse.core.runtime;

public class CoreException extends Exception {

	public CoreException(String message) {
		super(message);
	}
}
