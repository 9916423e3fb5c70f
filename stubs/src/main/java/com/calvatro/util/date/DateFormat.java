package com.calvatro.util.date;

import java.util.Date;

/** Stand-in for the platform's named date patterns. */
public enum DateFormat {
    DATE_COMPACT("yyyyMMdd");

    private final String pattern;

    DateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(Date date) {
        return DateUtils.date2Str(date, pattern);
    }
}
