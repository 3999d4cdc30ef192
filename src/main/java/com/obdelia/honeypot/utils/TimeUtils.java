/*
 * Converts between epoch milliseconds and text. The format methods wrap the millis in a Date and
 * pass it to one of the shared static SimpleDateFormat fields, while parseDateTime goes the other
 * way with its own formatter. formatDuration and formatTimeAgo do integer arithmetic on
 * millisecond counts using the MILLIS_PER constants. The static formatters are public and
 * non-final, so a change made to one through any caller affects every later format call.
 */
package com.obdelia.honeypot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期和时间工具包,针对'yyyy-MM-dd HH:mm:ss'格式的事件进行处理
 */
public class TimeUtils {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Differs from DATE_TIME_FORMAT only by having two spaces between date and time;
     * dateTimeFormat uses this pattern, while parseDateTime uses the single-space one.
     */
    public static final String DATE_TIME_SPACED_FORMAT = "yyyy-MM-dd  HH:mm:ss";

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final String YEAR_MONTH_FORMAT = "yyyy-MM";

    public static final String BLANK_FORMAT_A = "";

    public static final String BLANK_FORMAT_B = "";

    private static final long MILLIS_PER_MINUTE = 60 * 1000L;

    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * 31 days is 2,678,400,000 ms, the month step in formatTimeAgo; 372 days, twelve such months,
     * is its year step.
     */
    private static final long MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY;

    private static final long MILLIS_PER_372_DAYS = 372 * MILLIS_PER_DAY;

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_SPACED_FORMAT, Locale.CHINA);

    public static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);

    public static SimpleDateFormat yearMonthFormat = new SimpleDateFormat(YEAR_MONTH_FORMAT, Locale.CHINA);

    /**
     * The only formatter built without a locale argument, so it follows the device's default
     * locale.
     */
    public static SimpleDateFormat defaultPatternFormat = new SimpleDateFormat(BLANK_FORMAT_A);

    public static SimpleDateFormat blankPatternFormat = new SimpleDateFormat(BLANK_FORMAT_B, Locale.CHINA);

    public static String formatDateTime(long millSec) {
        Date date = new Date(millSec);
        return dateTimeFormat.format(date);
    }

    public static String formatDate(long millSec) {
        Date date = new Date(millSec);
        return dateFormat.format(date);
    }

    public static String formatWithBlankPattern(long millSec) {
        Date date = new Date(millSec);
        return blankPatternFormat.format(date);
    }

    public static String formatYearMonth(long millSec) {
        Date date = new Date(millSec);
        return yearMonthFormat.format(date);
    }

    /**
     * Splits the duration by integer division, and hours are not wrapped at 24. Example: 3,725,000
     * ms gives 3725 % 60 = 5 s, 62 % 60 = 2 min and 1 h, so "01:02:05".
     */
    public static String formatDuration(long durationInMillis) {
        long second = (durationInMillis / 1000) % 60;
        long minute = (durationInMillis / (1000 * 60)) % 60;
        long hour = durationInMillis / (1000 * 60 * 60);
        String time = String.format("%02d", second);
        String time1 = String.format("%02d", minute);
        return String.format("%02d", hour) + ":" + time1 + ":" + time;
    }

    /**
     * Returns only the count for the largest unit exceeded, with no unit text: 9,000,000 ms ago
     * passes the hour test and gives "2". Each test is strict, so exactly one day ago falls to the
     * hour branch and gives "24". A timestamp of 0 returns null, and anything within a minute, or
     * in the future, returns the fixed string.
     */
    public static String formatTimeAgo(long timestamp) {
        if (timestamp == 0) {
            return null;
        }
        long duration = new Date().getTime() - timestamp;
        if (duration > MILLIS_PER_372_DAYS) {
            return duration / MILLIS_PER_372_DAYS + "";
        } else if (duration > MILLIS_PER_31_DAYS) {
            return duration / MILLIS_PER_31_DAYS + "";
        } else if (duration > MILLIS_PER_DAY) {
            return duration / MILLIS_PER_DAY + "";
        } else if (duration > MILLIS_PER_HOUR) {
            return duration / MILLIS_PER_HOUR + "";
        } else if (duration > MILLIS_PER_MINUTE) {
            return duration / MILLIS_PER_MINUTE + "";
        } else {
            return "刚刚";
        }
    }

    /**
     * Builds a new formatter on each call instead of using the static ones. Unparseable text is
     * logged and returns 0, the same value formatTimeAgo treats as absent.
     */
    public static long parseDateTime(String dateTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);
        try {
            Date date = simpleDateFormat.parse(dateTimeStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


}
