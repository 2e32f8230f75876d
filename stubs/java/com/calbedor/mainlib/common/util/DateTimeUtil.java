// Stand-in for the host's date helpers: formatting and "x ago" texts.
package com.calbedor.mainlib.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	public static String getCurrentTime(String pattern) {
		return getCurrentTime(System.currentTimeMillis(), pattern);
	}

	public static String getCurrentTime(long timeMillis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
	}

	public static String twoDateDistance(Date start, Date end) {
		long minutes = (end.getTime() - start.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return minutes / (24 * 60) + "天前";
	}

	/** As twoDateDistance, but the date itself from one day on. */
	public static String twoDateDistanceForBulletin(Date start, Date end) {
		return end.getTime() - start.getTime() < 24 * 3600 * 1000L ? twoDateDistance(start, end)
				: new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(start);
	}
}
