package org.apache.struts.util;

import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.struts.util.converters.SqlTimestampConverter;

/**
 * A set of named values. Adding a name again replaces its value.
 */
public class Param {

	private Map values = new LinkedHashMap();

	public void addParameter(String name, Object value) {
		values.put(name, value);
	}

	public Set getKeyset() {
		return values.keySet();
	}

	/**
	 * The value as text, or null when there is none.
	 */
	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}

	/**
	 * The value as a timestamp; text is read the way SqlTimestampConverter reads it.
	 */
	public Timestamp getTimestamp(String name) {
		return (Timestamp) new SqlTimestampConverter().convert(Timestamp.class, values.get(name));
	}

	/**
	 * The timestamp of the value, formatted with the given pattern.
	 */
	public String getTimeString(String name, String pattern) {
		return DatePlus.date2DateString(getTimestamp(name), pattern);
	}
}
