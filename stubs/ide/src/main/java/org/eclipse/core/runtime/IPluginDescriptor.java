/*
 * Stand-in for the IDE host's IPluginDescriptor: what the host knows of a plug-in it loads. Not
 * served; the host (or the examples module's start) hands one to the plug-in's constructor.
 */
package org.eclipse.core.runtime;

public interface IPluginDescriptor {
	String getUniqueIdentifier();
}
