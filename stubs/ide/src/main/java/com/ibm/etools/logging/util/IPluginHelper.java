/*
 * Stand-in for the IDE vendor's IPluginHelper: a plug-in that keeps its message logger's
 * configuration. Not served.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

public interface IPluginHelper {
	Hashtable getMsgLoggerConfig(Plugin p);

	void setMsgLoggerConfig(Hashtable h);
}
