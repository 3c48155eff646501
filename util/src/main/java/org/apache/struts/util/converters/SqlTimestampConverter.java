/*
 * Turns a request value into a java.sql.Timestamp, accepting Dates, year-month-day text separated
 * by slashes, dots or dashes with an optional hh:mm:ss part, or a compact digit string. Years
 * below 1912 are shifted by 1911 before the local default calendar is set, and milliseconds are
 * always zero. Parse failures yield the default or a ConversionException.
 */
package org.apache.struts.util.converters;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

public final class SqlTimestampConverter implements Converter {
	public SqlTimestampConverter(){
		defaultValue = null;
		useDefault = false;
	}
	public SqlTimestampConverter(Object defaultValue){
		this.defaultValue = defaultValue;
		useDefault = true;
	}

	private Object defaultValue = null;
	private boolean useDefault = true;

	public Object convert(Class type, Object value) {
		// Null returns the default field directly, which is null for the no-argument constructor.
		if (value == null){ return defaultValue; }
		if (value instanceof java.sql.Timestamp) { return value; }
		if (value instanceof java.util.Date) {
			return new java.sql.Timestamp(((java.util.Date) value).getTime());
		}
		if (value instanceof java.sql.Date) {
			return new java.sql.Timestamp(((java.sql.Date) value).getTime());
		}
		if (value instanceof String[]){
			value = ((String[])value)[0];
		}
		try {
			String time = "";
			// The time part is taken to start two characters before the first colon: "2004/1/3
			// 10:20:30" splits into value "2004/1/3" and time "10:20:30".
			if ( value.toString().indexOf(":")>0 ){
				time = value.toString().substring(
						value.toString().indexOf(":")-2,value.toString().length()).trim();
				value = value.toString().substring(0,
						value.toString().indexOf(":")-2).trim();
			}
			StringTokenizer st = null;
			// The first separator found, checked in this order, picks the tokenizer; a separator
			// at index 0 is not counted, and only exactly three tokens take the branch below.
			if ( value.toString().indexOf("/")>0 ){
				st = new StringTokenizer(value.toString(),"/");
			} else if ( value.toString().indexOf(".")>0 ){
				st = new StringTokenizer(value.toString(),".");
			} else if ( value.toString().indexOf("-")>0 ){
				st = new StringTokenizer(value.toString(),"-");
			}
			if(st != null && st.countTokens()==3){
				String year = st.nextToken();
				String month = st.nextToken();
				String day = st.nextToken();
				// 民國年轉西元年
				if (Integer.parseInt(year) < 1912) {
					// A year like 103 becomes 2014; the calendar month is zero-based, hence the
					// minus one.
					GregorianCalendar gc = new GregorianCalendar();
					if(time.length()==0){
						// The default calendar is lenient, so out-of-range fields such as month 13
						// roll into the next year instead of failing.
						gc.set(Integer.parseInt(year)+1911, Integer.parseInt(month)-1, Integer.parseInt(day),0,0,0);
						gc.set(Calendar.MILLISECOND,0);
					}else {
						// Needs three colon fields; fewer make nextToken throw, which the catch
						// below handles.
						StringTokenizer st2 = new StringTokenizer(time,":");
						gc.set(Integer.parseInt(year)+1911, Integer.parseInt(month)-1, Integer.parseInt(day),
							   Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()));
						gc.set(Calendar.MILLISECOND,0);
					}						
					return new java.sql.Timestamp(gc.getTimeInMillis());
				} else {
					GregorianCalendar gc = new GregorianCalendar();
					if(time.length()==0){
						gc.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day),0,0,0);
						gc.set(Calendar.MILLISECOND,0);
					}else {
						StringTokenizer st2 = new StringTokenizer(time,":");
						gc.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day),
							   Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()));
						gc.set(Calendar.MILLISECOND,0);
					}
					return new java.sql.Timestamp(gc.getTimeInMillis());
				}
			}else{
				// An empty string returns null, not the default.
				if( value.toString().length()==0 ){
					return null;
				}else {
					// Zero-padding to eight digits lets short dates parse: "930105" becomes
					// "00930105", year 93, so 2004-01-05.
					String v = org.apache.commons.lang.StringUtils.leftPad(value.toString(),8,"0");
					if (v.length() == 8) {
						String year = v.substring(0, 4);
						String month = v.substring(4, 6);
						String day = v.substring(6, 8);
						if (Integer.parseInt(year) < 1912) {
							GregorianCalendar gc = new GregorianCalendar();
							if(time.length()==0){
								gc.set(Integer.parseInt(year)+1911, Integer.parseInt(month)-1, Integer.parseInt(day),0,0,0);
								gc.set(Calendar.MILLISECOND,0);
							}else {
								StringTokenizer st2 = new StringTokenizer(time,":");
								gc.set(Integer.parseInt(year)+1911, Integer.parseInt(month)-1, Integer.parseInt(day),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()));
								gc.set(Calendar.MILLISECOND,0);
							}
							return new java.sql.Timestamp(gc.getTimeInMillis());
						} else {
							GregorianCalendar gc = new GregorianCalendar();
							if(time.length()==0){
								gc.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day),0,0,0);
								gc.set(Calendar.MILLISECOND,0);
							}else {
								StringTokenizer st2 = new StringTokenizer(time,":");
								gc.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()),
								Integer.parseInt(st2.nextToken()));
								gc.set(Calendar.MILLISECOND,0);
							}
							return new java.sql.Timestamp(gc.getTimeInMillis());
						}
					}else{
						// Text longer than eight characters goes to Timestamp.valueOf, which needs
						// the yyyy-[m]m-[d]d hh:mm:ss[.f] form; failures reach the catch.
						return java.sql.Timestamp.valueOf(value.toString());
					}
				}
			}
		} catch (Exception e) {
			if (useDefault) {
				return defaultValue;
			} else {
				throw new ConversionException(e);
			}
		}
	}
	/**
	 * Prints the Timestamp parsed from a slash-separated date by a converter with no default.
	 */
	public static void main(String[] args) {
		SqlTimestampConverter test = new SqlTimestampConverter();
		System.out.println(test.convert(null,"2004/1/3"));
	}
}
