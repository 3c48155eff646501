/*
 * Checks LongConverter and SqlTimestampConverter, with a default value and without one, on input
 * they can and cannot read.
 */
package org.apache.struts.util.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.apache.commons.beanutils.ConversionException;
import org.junit.Test;

public class ConvertersTest {

	@Test
	public void longConverterTruncatesAndFallsBack() {
		LongConverter strict = new LongConverter();
		// Decimal text is cut to its whole part, so 12.9 gives 12. An array converts by its first
		// element, 7.
		assertEquals(12L, strict.convert(Long.class, "12.9"));
		assertEquals(5L, strict.convert(Long.class, Integer.valueOf(5)));
		assertEquals(7L, strict.convert(Long.class, new String[] {"7", "8"}));
		// With a default, both unreadable text and null give the default instead of failing.
		assertEquals(-1L, new LongConverter(-1L).convert(Long.class, "abc"));
		assertEquals(-1L, new LongConverter(-1L).convert(Long.class, null));
	}

	@Test(expected = ConversionException.class)
	public void longConverterWithoutDefaultRejectsBadText() {
		new LongConverter().convert(Long.class, "abc");
	}

	@Test
	public void timestampConverterReadsEachDateForm() {
		SqlTimestampConverter c = new SqlTimestampConverter();
		Timestamp day = Timestamp.valueOf("2004-01-03 00:00:00");
		assertEquals(day, c.convert(Timestamp.class, "2004/1/3"));
		assertEquals(day, c.convert(Timestamp.class, "2004.1.3"));
		assertEquals(day, c.convert(Timestamp.class, "2004-1-3"));
		// Year 93 is read as an ROC year, 93 plus 1911 giving 2004. Six digits are read likewise
		// as yymmdd, and eight digits as yyyymmdd.
		assertEquals(day, c.convert(Timestamp.class, "93/1/3"));
		assertEquals(day, c.convert(Timestamp.class, "20040103"));
		assertEquals(day, c.convert(Timestamp.class, "930103"));
		assertEquals(Timestamp.valueOf("2004-01-03 08:15:30"), c.convert(Timestamp.class, "2004/1/3 08:15:30"));
		assertEquals(Timestamp.valueOf("2004-01-03 08:15:30"), c.convert(Timestamp.class, "93/1/3 08:15:30"));
		// Empty text gives null even though this converter has no default.
		assertNull(c.convert(Timestamp.class, ""));
		// Only a converter built with a default returns it for bad text; the next test shows that
		// one without a default throws.
		assertEquals(day, new SqlTimestampConverter(day).convert(Timestamp.class, "not a date"));
	}

	@Test(expected = ConversionException.class)
	public void timestampConverterWithoutDefaultRejectsBadText() {
		new SqlTimestampConverter().convert(Timestamp.class, "not a date");
	}
}
