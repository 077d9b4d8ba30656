/*
 * Checks that MetricTime counts a local day of 100000 metric seconds from local midnight, by
 * pinning the current local time of day through the default zone's raw offset.
 */
package com.minetec.metricclockwidget;

import static org.junit.Assert.assertEquals;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class MetricTimeTest {
	static final long DAY = 86400000;

	private final TimeZone saved = TimeZone.getDefault();

	/** Sets the default zone so that now is the given local time of day, dayShift days after UTC's date. */
	static void setLocalTime(long localMillis, int dayShift) {
		// If now % DAY is 10000000 and localMillis is 43200000, the offset is 33200000, plus
		// 86400000 per shifted day; the sum fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) (dayShift * DAY + localMillis - System.currentTimeMillis() % DAY), "Test"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void localNoonIsFiveMetricHours() {
		// Half of the 100000-second metric day is 50000 metric seconds, which is 5 metric hours.
		setLocalTime(DAY / 2, 0);
		MetricTime time = new MetricTime();
		time.getMetricTime();
		assertEquals(5, time.MetricHours);
		assertEquals(0, time.MetricMinutes);
	}

	@Test
	public void countRestartsAtLocalMidnight() {
		// 864 s after local midnight, on the day after UTC's date, is 1000 metric seconds
		setLocalTime(864000, 1);
		MetricTime time = new MetricTime();
		time.getMetricTime();
		assertEquals(0, time.MetricHours);
		assertEquals(10, time.MetricMinutes);
	}
}
