/*
 * Turns a request value into a Long: Longs pass through, other Numbers use longValue, and the rest
 * are parsed from text; null or failed input yields the default or a ConversionException.
 */
package org.apache.struts.util.converters;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

public final class LongConverter implements Converter {
/**
 * The no-argument form has no default, so null or unparsable input throws.
 */
public LongConverter(){
	defaultValue = null;
	useDefault = false;
}
public LongConverter(Object defaultValue){
	this.defaultValue = defaultValue;
	useDefault = true;
}

  private Object defaultValue = null;
  private boolean useDefault = true;

  public Object convert(Class type, Object value) {
      if (value == null){
      if (useDefault) {
        return defaultValue;
      } else {
        throw new ConversionException("No value specified");
      }
    }
    if (value instanceof Long) {
      return value;
    }
	if (value instanceof Number){
		return new Long(((Number)value).longValue());
	}
    if (value instanceof String[]){
		value = ((String[])value)[0];
	  }

	  try {
		  String data = value.toString();
		  // Drops everything from the first dot, so "12.7" parses as 12 and "-3.9" as -3.
		  if(data.indexOf(".")>=0){
			  data = data.substring(0,data.indexOf("."));
		  }
		  return new Long(data);
	  } catch (Exception e) {
		if (useDefault) {
			return defaultValue;
		} else {
			throw new ConversionException(e);
		}
	}
	}
}
