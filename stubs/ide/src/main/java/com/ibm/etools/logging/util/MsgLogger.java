/*
 * Stand-in for the IDE vendor's MsgLogger: a named message logger, made by the factory that
 * getFactory() gives. Not served.
 */
package com.ibm.etools.logging.util;

public class MsgLogger extends AbstractMessageLogger {

	private static final AbstractMessageLoggerFactory FACTORY = new AbstractMessageLoggerFactory() {
	};

	MsgLogger(String name) {
		super(name);
	}

	public static AbstractMessageLoggerFactory getFactory() {
		return FACTORY;
	}
}
