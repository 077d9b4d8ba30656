/*
 * Drives a home-screen widget that shows the current metric time as four digit images. A system
 * widget-update broadcast arms an immediate alarm that sends the custom action. Handling that
 * action redraws every placed widget from a fresh MetricTime reading and re-arms the same alarm
 * one minute ahead. It re-arms only while at least one widget exists, so the chain stops once all
 * widgets are removed.
 */
package com.minetec.metricclockwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

public class MetricClockAppWidgetProvider extends AppWidgetProvider {

	public static final String METRIC_CLOCK_UPDATE = "com.minetec.metricclockwidget.METRIC_CLOCK_UPDATE"; 
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		
		Log.d("MetricTime",action);
		
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			// schedule an immediate clock update
			AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
	          
	        Intent i = new Intent(); 
	        i.setAction(METRIC_CLOCK_UPDATE);
	        // Both alarm sites build an equal PendingIntent (request code 0, same action), so each
	        // set replaces any alarm still pending instead of adding a second chain.
	        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT); 
	        // RTC does not wake a sleeping device; the alarm fires once it is next awake.
	        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), pi); 
		}
		
		if (action.equals(METRIC_CLOCK_UPDATE)) { 
		
	        ComponentName cn = new ComponentName(context,MetricClockAppWidgetProvider.class);
	        
	        AppWidgetManager awm = AppWidgetManager.getInstance(context);
	        
	        int[] appWidgetIds = awm.getAppWidgetIds(cn);
	        
        	Log.d("MetricTime","WidgetIds Length: " + appWidgetIds.length);
	        // With no widgets placed, nothing is redrawn and no alarm is re-armed.
	        if (appWidgetIds.length > 0) {
	          for (int i=0; i < appWidgetIds.length; i++) {
	            updateWidget(context, appWidgetIds[i]);
	          }

		        // set an alarm
		        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		          
		        Intent a = new Intent(); 
		        a.setAction(METRIC_CLOCK_UPDATE);
		        PendingIntent pi = PendingIntent.getBroadcast(context, 0, a, PendingIntent.FLAG_UPDATE_CURRENT);
		        // A metric minute lasts 86400 ms, so with this 60000 ms period the minute digits
		        // can lag up to one real minute.
		        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 60000, pi);
	        }
		
		}
	}
	
	
	private void updateWidget(Context context, int wid) {
		MetricTime metrictime = new MetricTime();
		
		metrictime.getMetricTime();
		
		int numimg[] = { R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9};
		
		// MetricHours is 0 to 9, so the first digit is 0; for example, 7 gives digits 0 and 7, and
		// 42 metric minutes gives 4 and 2.
		int hoursfirstdigit = (int)Math.floor(metrictime.MetricHours / 10);
		int hourssecondigit = metrictime.MetricHours - hoursfirstdigit*10;
		
		int minutesfirstdigit = (int)Math.floor(metrictime.MetricMinutes / 10);
		int minutesseconddigit = metrictime.MetricMinutes - minutesfirstdigit*10;
		
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setImageViewResource(R.id.ImageViewFirstDigit, numimg[hoursfirstdigit]);
		views.setImageViewResource(R.id.ImageViewSecondDigit, numimg[hourssecondigit]);
		views.setImageViewResource(R.id.ImageViewThirdDigit, numimg[minutesfirstdigit]);
		views.setImageViewResource(R.id.ImageViewFourthDigit, numimg[minutesseconddigit]);
			
		AppWidgetManager awm = AppWidgetManager.getInstance(context);
		awm.updateAppWidget(wid, views);
	}
}
