/*
 * Builds a fresh Calendar per call in the device's default time zone and reads one field from it.
 */
package com.alnovan.shoppingguide.util.date;

import java.util.Calendar;

/**
 * Parts of a date in the device's time zone.
 */
public class DateUtils {

    /** The month, 1 to 12, of a time in milliseconds. */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0 for January, so 1 is added.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /** The day of the month of a time in milliseconds. */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
