/*
 * Checks DatePlus with fixed timestamps: the text its main method prints, ROC-calendar date text
 * in both directions, and its month and hour helpers.
 */
package org.apache.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;

import org.junit.Test;

public class DatePlusTest {

	@Test
	public void mainPrintsTheMonthEndOfItsParamExample() throws Exception {
		// System.out is swapped for a buffer and restored in finally, so later tests print
		// normally even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			DatePlus.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString("UTF-8");
		assertTrue(printed, printed.contains("2007/05/31\n週四"));
	}

	@Test
	public void rocDatesBothWays() {
		// The expected ROC year is the Gregorian year minus 1911, so 2000 gives 89, with no
		// leading zeros. The second argument adds days: 31 January plus 1 gives 89/2/1.
		assertEquals("89/1/9", DatePlus.date2String(Timestamp.valueOf("2000-01-09 10:00:00")));
		assertEquals("89/2/1", DatePlus.date2String(Timestamp.valueOf("2000-01-31 10:00:00"), 1));
		assertEquals("", DatePlus.date2String(null));
		assertEquals(Timestamp.valueOf("2000-05-01 00:00:00"), DatePlus.toTimestamp("89/5/1"));
		assertEquals(Timestamp.valueOf("2000-05-01 13:20:05"), DatePlus.toTimestamp("89/5/1 13:20:05"));
		assertEquals(null, DatePlus.toTimestamp(""));
	}

	@Test
	public void monthDaysAndHours() {
		assertEquals(1, DatePlus.getMonthFirstDay(2024, 2)[0]);
		assertEquals(4, DatePlus.getMonthFirstDay(2024, 2)[1]);
		assertEquals(29, DatePlus.getMonthLastDay(2024, 2)[0]);
		// Wrapping the result in a Timestamp makes equals compare two Timestamps; the month end
		// keeps the time of day, 09:30.
		assertEquals(Timestamp.valueOf("2007-05-31 09:30:00"),
			new Timestamp(DatePlus.getMonthEnd(Timestamp.valueOf("2007-05-20 09:30:00")).getTime()));
		// Midnight gives 0 and 13:10 gives 13, so getHour uses the 24-hour clock.
		assertEquals(0, DatePlus.getHour(Timestamp.valueOf("2007-05-20 00:10:00")));
		assertEquals(12, DatePlus.getHour(Timestamp.valueOf("2007-05-20 12:10:00")));
		assertEquals(13, DatePlus.getHour(Timestamp.valueOf("2007-05-20 13:10:00")));
	}
}
