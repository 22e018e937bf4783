/*
 * Date helpers that format in the China locale. Each of today's helpers reads the clock
 * separately.
 */
package com.torrelix.common.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and its parts, and date formatting.
 */
public class DateUtils {

    /**
     * "" when there is no date (a normal inverter has no fault time).
     */
    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads. A null date gives "" instead of throwing.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    public static String getYear() {
        return formatDate(new Date(), "yyyy");
    }

    public static String getMonth() {
        return formatDate(new Date(), "MM");
    }

    public static String getDay() {
        return formatDate(new Date(), "dd");
    }
}
