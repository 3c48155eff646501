/*
 * Stand-in for the IDE host's IAdaptable, an object that can be seen as other types. Not served;
 * the metrics module only names the type.
 */
package org.eclipse.core.runtime;

public interface IAdaptable {
}
