/*
 * Stand-in for the IDE vendor's AbstractMessageLogger: writes what it is given to standard error,
 * after its name and the level. Not served.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

public abstract class AbstractMessageLogger {

	private Hashtable config = new Hashtable();

	protected AbstractMessageLogger(String name) {
		config.put("name", name);
	}

	public void write(int level, Object message) {
		System.err.println(config.get("name") + " [" + level + "] " + message);
	}

	public void setMsgLoggerConfig(Hashtable h) {
		config = h;
	}
}
