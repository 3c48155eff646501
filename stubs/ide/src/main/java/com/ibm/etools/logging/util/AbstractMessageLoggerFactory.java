/*
 * Stand-in for the IDE vendor's AbstractMessageLoggerFactory: one logger a name. Not served.
 */
package com.ibm.etools.logging.util;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMessageLoggerFactory {

	private final Map<String, MsgLogger> loggers = new HashMap<String, MsgLogger>();

	public synchronized AbstractMessageLogger getLogger(String name, IPluginHelper helper) {
		MsgLogger logger = loggers.get(name);
		if (logger == null) {
			logger = new MsgLogger(name);
			loggers.put(name, logger);
		}
		return logger;
	}
}
