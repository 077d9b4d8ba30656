/*
 * Robolectric tests for the widget provider. Placing a widget must schedule an RTC alarm, and
 * firing that alarm must draw the current metric time as four digit images and set the next tick
 * about a minute later. An update broadcast with no placed widgets must log a zero widget count
 * and schedule nothing. Tests move the default zone through MetricTimeTest.setLocalTime, so the
 * zone captured when each test instance is built is restored afterwards.
 */
package com.minetec.metricclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MetricClockAppWidgetProviderTest {
	private final TimeZone saved = TimeZone.getDefault();
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@After
	public void restoreZone() {
		TimeZone.setDefault(saved);
	}

	private static int digitOf(View widget, int id) {
		// Compares digits by the drawable resource id each ImageView's image was created from, so
		// a test checks R.drawable ids rather than pixels.
		return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void placedWidgetTicksAndShowsMetricTime() {
		// local metric time 7:42:50
		MetricTimeTest.setLocalTime(74250 * 864, 0);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int id = widgets.createWidget(MetricClockAppWidgetProvider.class, R.layout.widget);

		// Placing the widget must already have scheduled this alarm; peeking keeps it pending, and
		// its trigger time is the baseline for the interval check at the end.
		ScheduledAlarm now = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, now.type);
		alarms.fireAlarm(now);
		// Idling the main looper runs the work queued by firing the alarm, so the view is updated
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		View widget = widgets.getViewFor(id);
		// The hour takes two digits, so 7 metric hours shows as 0 then 7.
		assertEquals(R.drawable.num0, digitOf(widget, R.id.ImageViewFirstDigit));
		assertEquals(R.drawable.num7, digitOf(widget, R.id.ImageViewSecondDigit));
		assertEquals(R.drawable.num4, digitOf(widget, R.id.ImageViewThirdDigit));
		assertEquals(R.drawable.num2, digitOf(widget, R.id.ImageViewFourthDigit));
		// The newly pending alarm must fall 60000 ms after the fired one, give or take 5000 ms.
		assertEquals(60000, alarms.getNextScheduledAlarm().triggerAtTime - now.triggerAtTime, 5000);
	}

	@Test
	public void tickWithNoWidgetSetsNoAlarm() {
		context.sendBroadcast(new Intent(MetricClockAppWidgetProvider.METRIC_CLOCK_UPDATE));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("MetricTime").stream().anyMatch(log -> log.msg.equals("WidgetIds Length: 0")));
		// With no widget ids, the update must return without arming another alarm.
		assertNull(alarms.getNextScheduledAlarm());
	}
}
