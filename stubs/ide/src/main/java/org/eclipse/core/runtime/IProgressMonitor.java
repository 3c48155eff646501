/*
 * Stand-in for the IDE host's IProgressMonitor, which long operations report to. Not served; the
 * plug-in passes none.
 */
package org.eclipse.core.runtime;

public interface IProgressMonitor {
}
