package com.daltavel.datepickerlibrary;

import java.util.Calendar;

/**
 * Date helpers of the hotel calendar; dates are "yyyy-M-d" text.
 */
public class DateUtils {
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Day of the week of the month's first day (1 = Sunday); the month is given as year then
     * month, e.g. "20245" for May 2024.
     */
    public static int getFirstWeekday(String yearMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(4)) - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Calendar parseCalendar(String date) {
        String[] parts = date.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }

    public static String getWeekName(String date) {
        return WEEK_NAMES[parseCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole days from earlier to later, negative when later comes first.
     */
    public static String daysBetween(String later, String earlier) {
        long ms = parseCalendar(later).getTimeInMillis() - parseCalendar(earlier).getTimeInMillis();
        return Math.round(ms / 86400000.0) + "";
    }

    public static String toDisplayDate(String date) {
        Calendar calendar = parseCalendar(date);
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }
}
