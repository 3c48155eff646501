/*
 * Stand-in for the IDE host's Plugin, the base class of a plug-in. Not served.
 */
package org.eclipse.core.runtime;

public abstract class Plugin {

	private final IPluginDescriptor descriptor;

	public Plugin(IPluginDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public IPluginDescriptor getDescriptor() {
		return descriptor;
	}
}
