/*
 * Stand-in for the IDE host's AbstractUIPlugin, the base class of a plug-in with a user interface.
 * Not served.
 */
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;

public abstract class AbstractUIPlugin extends Plugin {

	public AbstractUIPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}
}
