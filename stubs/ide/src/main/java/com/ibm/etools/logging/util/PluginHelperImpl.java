/*
 * Stand-in for the IDE vendor's PluginHelperImpl: a plug-in's logger name and configuration, both
 * taken from its descriptor. Not served.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

public class PluginHelperImpl {

	public String getMsgLoggerName(Plugin p) {
		return p.getDescriptor().getUniqueIdentifier();
	}

	public Hashtable getMsgLoggerConfig(Plugin p) {
		Hashtable config = new Hashtable();
		config.put("name", getMsgLoggerName(p));
		return config;
	}
}
