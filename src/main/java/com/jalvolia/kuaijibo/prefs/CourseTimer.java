package com.jalvolia.kuaijibo.prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The time until a lesson starts: timeLeft is the milliseconds from now to the given start
 * ("yyyy-MM-dd HH:mm"), negative once it has begun.
 */
public class CourseTimer {

	public long timeLeft;

	public CourseTimer(String time) {
		try {
			// timeLeft stays 0 when the time cannot be parsed, and callers then treat the lesson
			// as already begun.
			timeLeft = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime()
					- System.currentTimeMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
