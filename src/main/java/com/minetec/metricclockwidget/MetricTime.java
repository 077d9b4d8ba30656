package com.minetec.metricclockwidget;

import java.util.TimeZone;

public class MetricTime {
	int MetricHours;
	int MetricMinutes;
	int MetricSeconds;
	
	public void getMetricTime() {
		
		TimeZone tz = TimeZone.getDefault();
			
		long totalmillis = System.currentTimeMillis();
		// The offset is added so the count restarts at local midnight. Local noon gives 43200000
		// ms, which is 50000 metric seconds, shown as hours 5 and minutes 00.
		int TzOffset = tz.getOffset(totalmillis);
			
		//one metric second is 864 milliseconds
		long totalmetricseconds = (long) Math.floor(((totalmillis+TzOffset)%86400000)/864);
		
		//Hours is ten-thousands
		MetricHours = (int) Math.floor(totalmetricseconds/10000);
		//Minutes is hundreds
		MetricMinutes = (int) Math.floor((totalmetricseconds%10000)/100);
		//seconds is remainder
		MetricSeconds = (int) Math.floor(totalmetricseconds%100);
	}
}
