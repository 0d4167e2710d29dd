package com.melnono.health.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss", or seconds that callers turn into ms)
 * and as the screens show them.
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? DATE : pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis) {
        return format(new Date(millis), DATE);
    }

    public static String formatTime(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTime(long millis) {
        return format(new Date(millis), DATE_TIME);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /**
     * Null when the text doesn't match the pattern.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text) {
        return parse(text, DATE_TIME);
    }

    public static Date parseDate(String text) {
        return parse(text, DATE_TIME);
    }

    /**
     * "D天H小时M分S秒", leaving out days and hours that lead with 0 (callers split on the unit names).
     */
    public static String formatCountDown(StringBuilder builder, Formatter formatter, long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        builder.setLength(0);
        if (days > 0) {
            formatter.format("%d天%d小时%d分%d秒", days, hours, minutes, seconds);
        } else if (hours > 0) {
            formatter.format("%d小时%d分%d秒", hours, minutes, seconds);
        } else {
            formatter.format("%d分%d秒", minutes, seconds);
        }
        return builder.toString();
    }
}
