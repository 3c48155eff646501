/*
 * Static date and time helpers built on Calendar and GregorianCalendar in the default time zone.
 * They shift instants by calendar fields, read single fields, find month boundaries, and convert
 * between Timestamps and strings whose year is the Gregorian year minus 1911. Each method makes
 * its own calendar, so no state is shared and calls need no order. The converters pair up:
 * date2String writes year-1911/month/day, and the toTimestamp overloads parse that form back by
 * adding 1911. Weekday numbers are DAY_OF_WEEK minus one, so 0 is Sunday and 6 is Saturday, which
 * is the index getChineseWeek(int) expects.
 */
package org.apache.struts.util;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * 日期時間工具類。<br>
 */
public class DatePlus {
	

	/**
	 * Formats with no day offset; a null timestamp gives an empty string.
	 */
	public static String date2String(java.sql.Timestamp t) {
		return date2String(t, 0);
	}	
	
	
	
	
	/**
	 * 取得本月的第一天。<br>
	 * @return int[]  0=月份第一天,1=月份第一天星期,2=第幾周<br>
	 */
	public static int[] getMonthFirstDay() {
		
		int data[] = new int[3];
		Calendar now = Calendar.getInstance();
		// Only year, month and day are set, so the time of day stays at now; WEEK_OF_MONTH follows
		// the default locale's first day of week.
		now.set(now.get(Calendar.YEAR) , now.get(Calendar.MONTH) ,1);
		
		data[0] = now.get(Calendar.DAY_OF_MONTH );
		data[1] = now.get(Calendar.DAY_OF_WEEK) - 1 ;
		data[2] = now.get(Calendar.WEEK_OF_MONTH);
		
		return data;
	}
	
	/**
	 * 取得本月的最後一天。<br>
	 * @return int[]  0=月份最後一天,1=月份最後一天星期,2=第幾周
	 */
	public static int[] getMonthLastDay() {
		
		int data[] = new int[3];
		Calendar now = Calendar.getInstance();
		now.set(now.get(Calendar.YEAR) , now.get(Calendar.MONTH) ,1);
		
		// Moving to the first, forward a month and back a day lands on the last day whatever the
		// month's length, e.g. 1 Feb 2024 becomes 1 Mar, then 29 Feb.
		now.add(Calendar.MONTH ,1);
		now.add(Calendar.DAY_OF_MONTH ,-1);
		
		data[0] = now.get(Calendar.DAY_OF_MONTH );
		data[1] = now.get(Calendar.DAY_OF_WEEK) - 1 ;
		data[2] = now.get(Calendar.WEEK_OF_MONTH);
		
		return data;
	}
	
	
	/**
	 * 取得某個月的第一天。<br>
	 * @param year    年
	 * @param month  月
	 * @return int[]  0=月份第一天,1=月份第一天星期,2=第幾周
	 */
	public static int[] getMonthFirstDay(int year,int month) {
		
		int data[] = new int[3];
		Calendar now = Calendar.getInstance();
		// month is 1-based here, so month-1 gives Calendar's 0-based value; the default calendar
		// is lenient, so month 13 rolls into January of the next year.
		now.set(year , month-1 ,1);
		
		data[0] = now.get(Calendar.DAY_OF_MONTH );
		data[1] = now.get(Calendar.DAY_OF_WEEK) - 1 ;
		data[2] = now.get(Calendar.WEEK_OF_MONTH);
		
		return data;
	}
	
	/**
	 * 取得某個月的最後一天。<br>
	 * @param year    年
	 * @param month  月
	 * @return int[]  0=月份最後一天,1=月份最後一天星期,2=第幾周
	 */
	public static int[] getMonthLastDay(int year,int month) {
		
		int data[] = new int[3];
		Calendar now = Calendar.getInstance();
		// Same steps as getMonthLastDay(), starting from the first of the given 1-based month.
		now.set(year , month-1 ,1);
		
		now.add(Calendar.MONTH ,1);
		now.add(Calendar.DAY_OF_MONTH ,-1);
		
		data[0] = now.get(Calendar.DAY_OF_MONTH );
		data[1] = now.get(Calendar.DAY_OF_WEEK) - 1 ;
		data[2] = now.get(Calendar.WEEK_OF_MONTH);
		
		return data;
	}	
	
	
	
	
	
	/**
	 * long 轉換 日期字串。
	 * @param value  long 格式 (秒)
	 * @param formatString    格式化 String
	 * @return 日期字串
	 */
	public static String long2DateString(long value ,String formatString) {
		// value counts seconds, so it is scaled to milliseconds: 1112252700 becomes 1112252700000.
		// A null format yields an empty string instead of a date.
		java.util.Date v = new java.util.Date( value * 1000 );
		if (formatString != null) {
            SimpleDateFormat format = new SimpleDateFormat(formatString);
            return format.format(v);
        }
		return "";
	}
	
	/**
	 * 日期類型轉換 日期字串。
	 * @param date  日期
	 * @param formatString    格式化 String
	 * @return 日期字串
	 */
	public static String date2DateString(Date date ,String formatString) {
		
		// A null format returns an empty string without formatting the date.
		if (formatString != null) {
            SimpleDateFormat format = new SimpleDateFormat(formatString);
            return format.format(date);
        }
		return "";
	}
	
	/**
	 * 取得日期字串。<br>
	 * @param t timestamp
	 * @param addDate 之後日數
	 * @return 日期字串。<br>
	 * 格式如下: <br>
	 *    55/10/22 , 55/1/9 <br>
	 * 如果t為空，則回空字串<br>
	 */
	public static String date2String(java.sql.Timestamp t, int addDate) {
		if (t == null)
			return "";

		StringBuffer sb = new StringBuffer();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());

		// The day offset is applied before fields are read, so it can carry into the month and
		// year.
		gc.add(Calendar.DAY_OF_MONTH, addDate);

		String year, month, date;
		// Fields are unpadded and the year is shifted down by 1911, e.g. 20 May 2007 gives
		// 96/5/20.
		year = String.valueOf((gc.get(Calendar.YEAR) - 1911));
		month = String.valueOf((gc.get(Calendar.MONTH) + 1));
		date = String.valueOf(gc.get(Calendar.DAY_OF_MONTH));

		sb.append(year).append("/").append(month).append("/").append(date);

		return sb.toString();
	}

	/**
	 * Calendar.add clamps the day when the target month is shorter, so 29 Feb 2024 plus one year
	 * gives 28 Feb 2025.
	 */
	public static Date getAfterYear(Date t, int addyear) {
		Calendar now = Calendar.getInstance();
		now.setTime(t);

		now.add(Calendar.YEAR, addyear);
		return now.getTime();
	}

	public static Date getAfterYear(long t, int addyear) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.YEAR, addyear);
		return now.getTime();
	}

	/**
	 * Month adds clamp the day too, so 31 Jan plus one month gives the last day of February.
	 */
	public static Date getAfterMonth(Date t, int addmonth) {
		Calendar now = Calendar.getInstance();
		now.setTime(t);

		now.add(Calendar.MONTH, addmonth);
		return now.getTime();
	}

	public static Date getAfterMonth(long t, int addmonth) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.MONTH, addmonth);
		return now.getTime();
	}

	public static Date getAfterHour(long t, int addhour) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.HOUR, addhour);
		return now.getTime();
	}

	public static Date getAfterMinute(long t, int addminute) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.MINUTE, addminute);
		return now.getTime();
	}

	/**
	 * The adds run in this order, and clamping makes the order matter: from 30 Jan 2023 with one
	 * month and one day, the month gives 28 Feb and the day gives 1 Mar, whereas days first would
	 * give 28 Feb.
	 */
	public static Date getAfter(long t, int addyear, int addmonth, int addday,
			int addhour, int addminute) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.YEAR, addyear);
		now.add(Calendar.MONTH, addmonth);
		now.add(Calendar.DATE, addday);
		now.add(Calendar.HOUR, addhour);
		now.add(Calendar.MINUTE, addminute);

		return now.getTime();
	}

	/**
	 * 取得之後日期所產生 Date。<br>
	 * 
	 * @param t
	 *            時間
	 * @param addday
	 *            之後日期產生
	 * @return Date
	 */
	public static Date getAfterDay(long t, int addday) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(t);

		now.add(Calendar.DATE, addday);

		return now.getTime();
	}

	/**
	 * 取得之後日期所產生 Date。<br>
	 * 
	 * @param addDate
	 *            之後日期產生
	 * @return Date
	 */
	public static Date getAfterDay(int addDate) {
		// Starts from the current instant, so the time of day is kept.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		now.add(Calendar.DATE, addDate);
		return now.getTime();
	}

	public static Date getAfterDay(Date t, int addday) {
		Calendar now = Calendar.getInstance();
		now.setTime(t);

		now.add(Calendar.DATE, addday);
		return now.getTime();
	}

	public static String getAfterDay(int addDate, String formatString) {

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		now.add(Calendar.DATE, addDate);

		// formatString goes straight to SimpleDateFormat, so a null or invalid pattern throws.
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		return format.format(now.getTime());
		
	}

	/**
	 * 取得時間戳記。<br>
	 * 
	 * @param date
	 *            timestamp format
	 * @return timestamp
	 */
	public static java.sql.Timestamp toTimestamp(String date) {
		// Null or empty input gives null. Text with a space is split into a date part on "/" and a
		// time part on ":", and each part needs three tokens. Fewer tokens make nextToken throw
		// NoSuchElementException; only a wholly empty date part returns null.
		if (date == null || date.equals(""))
			return null;

		String year = "";
		String month = "";
		String day = "";
		String hour = "";
		String min = "";
		String sec = "";
		
		String date_tmp = "";
		String time_tmp = "";
		
		// 是否有包含時間
		if (date.indexOf(" ") >= 0) {
			date_tmp = date.substring(0, date.indexOf(" "));
			time_tmp = date.substring(date.indexOf(" ") + 1);
			
			StringTokenizer st = new StringTokenizer(date_tmp, "/");
			if (!st.hasMoreTokens()) { return null; }
			year = st.nextToken();
			month = st.nextToken();
			day = st.nextToken();
			
			st = new StringTokenizer(time_tmp, ":");
			hour = st.nextToken();
			min = st.nextToken();
			sec = st.nextToken();
			
			
			return toTimestamp(year, month, day, hour, min, sec);			
		}
		
		
		// Without a space the text is year/month/day, and the three-argument overload fills in
		// midnight.
		StringTokenizer st = new StringTokenizer(date, "/");
		if (!st.hasMoreTokens()) { return null; }
		year = st.nextToken();
		month = st.nextToken();
		day = st.nextToken();
		return toTimestamp(year, month, day);
	}
	/**
	 * 取得時間戳記。<br>
	 * 
	 * @param year
	 *            String 年
	 * @param month
	 *            String 月
	 * @param date
	 *            String 日
	 * @return timestamp format
	 */
	public static java.sql.Timestamp toTimestamp(String year,
			String month, String date) {
		return toTimestamp(year, month, date, "0", "0", "0");
	}

	/**
	 * 取得時間戳記。<br>
	 * 
	 * @param year
	 *            String 年
	 * @param month
	 *            String 月
	 * @param date
	 *            String 日
	 * @param hour
	 *            String 時
	 * @param min
	 *            String 分
	 * @param sec
	 *            String 秒
	 * @return timestamp format
	 */
	public static java.sql.Timestamp toTimestamp(String year,
			String month, String date, String hour, String min, String sec) {
		// An empty year, month or day gives null. Empty time parts are not checked and make
		// parseInt throw NumberFormatException. The year gets 1911 added, so 96/5/20 becomes 20
		// May 2007.
		if (year.equals("") || month.equals("") || date.equals(""))
			return null;

		GregorianCalendar gc = new GregorianCalendar();
		gc.set(Integer.parseInt(year) + 1911, Integer.parseInt(month) - 1,
				Integer.parseInt(date), Integer.parseInt(hour), Integer
						.parseInt(min), Integer.parseInt(sec));
		// set() leaves the current millisecond in place, so it is cleared to make equal inputs
		// give equal timestamps.
		gc.set(Calendar.MILLISECOND, 0);
		return new java.sql.Timestamp(gc.getTimeInMillis());
	}

	/**
	 * 取得 年。<br>
	 * 
	 * @param t
	 *            timestmp 合法yyyymmdd
	 * @return 年
	 */
	public static int getYear(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.YEAR);
	}

	/**
	 * 取得 月。<br>
	 * 
	 * @param t
	 *            timestmp 合法yyyymmdd
	 * @return 月
	 */
	public static int getMonth(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		// MONTH is 0-based, so one is added to give 1 to 12.
		return gc.get(Calendar.MONTH) + 1;
	}

	/**
	 * 取得 星期。<br>
	 * 
	 * @param t
	 *            timestmp 合法yyyymmdd
	 * @return 星期
	 */
	public static int getWeek(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 取得 星期。<br>
	 * 
	 * @param t
	 *            Date
	 * @return 星期
	 */
	public static int getWeek(Date t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static String getChineseWeek(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return getChineseWeek(gc.get(Calendar.DAY_OF_WEEK) - 1);
	}

	/**
	 * 取得 日。<br>
	 * 
	 * @param t
	 *            timestmp 合法yyyymmdd
	 * @return 日
	 */
	public static int getDate(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 取得目前 年。<br>
	 * 
	 * @return 年
	 */
	public static int getYear() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return gc.get(Calendar.YEAR);
	}

	/**
	 * 取得目前月。<br>
	 * 
	 * @return 月
	 */
	public static int getMonth() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return gc.get(Calendar.MONTH) + 1;
	}

	/**
	 * 取得目前星期。<br>
	 * 
	 * @return 星期
	 */
	public static int getWeek() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return gc.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static String getChineseWeek() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return getChineseWeek(gc.get(Calendar.DAY_OF_WEEK) - 1);
	}

	public static String getChineseWeek(int w) {
		// Any value outside 0 to 6 falls through to an empty string.
		switch (w) {
		case 0:
			return "週日";
		case 1:
			return "週一";
		case 2:
			return "週二";
		case 3:
			return "週三";
		case 4:
			return "週四";
		case 5:
			return "週五";
		case 6:
			return "週六";
		}

		return "";
	}

	/**
	 * 取得目前 日。<br>
	 * 
	 * @return 日
	 */
	public static int getDate() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return gc.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 取得目前時間。<br>
	 * 
	 * @return 小時
	 */
	public static int getHour() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis((new Date()).getTime());
		return gc.get(Calendar.HOUR_OF_DAY);
	}

	public static int getHour(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		// HOUR runs 0 to 11, so PM adds 12: 3 PM gives 15 and noon gives 12. AM returns HOUR as
		// is, so midnight gives 0.
		if (gc.get(Calendar.AM_PM) == Calendar.PM) {
			return (gc.get(Calendar.HOUR) + 12) == 24 ? 12 : (gc
					.get(Calendar.HOUR) + 12);
		}
		return gc.get(Calendar.HOUR);
	}

	public static int getMin(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.MINUTE);
	}

	public static int getSec(java.sql.Timestamp t) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(t.getTime());
		return gc.get(Calendar.SECOND);
	}
	
	
	
	
	public static String getDateString() {
		// The default pattern gives fourteen digits, e.g. 20070520143000.
		return getDateString( "yyyyMMddHHmmss" );
	}

	/**
	 * 日期時間戳記 字串。<br>
	 * 
	 * @param format
	 *            String 格式
	 * @return 日期時間戳記 字串。
	 */
	public static String getDateString(String format) {
		String now_string = "";
		Format f = new SimpleDateFormat(format);
		now_string = f.format(new Date());

		return now_string;
	}

	/**
	 * 這是取得現在的起始時間。<br>
	 * 
	 * @return Timestamp
	 * @throws ParseException
	 */
	public static java.sql.Timestamp getStartTimestamp() throws ParseException {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(new Date());
		// Today's fields are written unpadded, e.g. 2007/5/20 00:00:00. SimpleDateFormat's numeric
		// parsing still accepts one-digit month and day against MM/dd, which gives local midnight
		// with zero milliseconds.
		String dateTimeString = new StringBuffer().append(cal.get(Calendar.YEAR))
				.append("/").append(cal.get(Calendar.MONTH) + 1).append("/")
				.append(cal.get(Calendar.DAY_OF_MONTH))
				.append(" 00:00:00").toString();
		

		SimpleDateFormat df = new java.text.SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		java.util.Date tsDate = df.parse(dateTimeString);
		return new java.sql.Timestamp(tsDate.getTime());
	}

	/**
	 * 這是取得現在的結束時間。<br>
	 * 
	 * @return Timestamp
	 * @throws ParseException
	 */
	public static java.sql.Timestamp getEndTimestamp() throws ParseException {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(new Date());
		// Same as getStartTimestamp, but pinned to 23:59:59 with zero milliseconds.
		String dateTimeString = new StringBuffer().append(cal.get(Calendar.YEAR))
				.append("/").append(cal.get(Calendar.MONTH) + 1).append("/")
				.append(cal.get(Calendar.DAY_OF_MONTH))
				.append(" 23:59:59").toString();
		

		SimpleDateFormat df = new java.text.SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		java.util.Date tsDate = df.parse(dateTimeString);
		return new java.sql.Timestamp(tsDate.getTime());
	}

	/**
	 * 取得該日的月結束日。<br>
	 * @param t
	 *            Date
	 * @return  Date
	 */
	public static Date getMonthEnd(Date t) {
		// Adds a month, then subtracts the new date's day of month, which lands on the last day of
		// the original month: 2007/05/20 goes to 2007/06/20, minus 20 days gives 2007/05/31. From
		// 31 Jan the clamp gives 28 Feb, minus 28 gives 31 Jan. The time of day is kept.
		Date d = DatePlus.getAfterMonth(t.getTime(), 1);
		d = DatePlus.getAfterDay(d.getTime(),-1 * DatePlus.getDate(new java.sql.Timestamp(d.getTime())));
		return d;
	}

	public static void main(String[] args) {
		
		// Prints the current time and a fixed seconds value. It then stores a date under
		// "eatDate", replaces it with its month end, and prints it with its weekday label.
		System.out.println(getDateString("yyyy/MM/dd HH:mm:ss"));
		System.out.println(long2DateString(1112252700L , "yyyy/MM/dd HH:mm:ss"));
	
		getMonthLastDay();
		Param pm = new Param();
		pm.addParameter("eatDate" ,"2007/05/20");
		pm.addParameter("eatDate" ,getMonthEnd(pm.getTimestamp("eatDate") ));
		System.out.println(pm.getTimeString("eatDate" ,"yyyy/MM/dd"));
		System.out.println(getChineseWeek(pm.getTimestamp("eatDate")));
	}

}
