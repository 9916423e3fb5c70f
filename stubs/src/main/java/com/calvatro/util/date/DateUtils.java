package com.calvatro.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the platform's date helper. */
public final class DateUtils {
    private DateUtils() {
    }

    /** The date in the given SimpleDateFormat pattern; null stays null. */
    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
