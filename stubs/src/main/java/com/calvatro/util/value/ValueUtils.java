package com.calvatro.util.value;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.core.convert.support.DefaultConversionService;

/** Stand-in for the platform's value helper: conversions between numbers, strings, booleans and dates. */
public final class ValueUtils {
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private ValueUtils() {
    }

    /** The value as the given type; null stays null and a blank string becomes null. */
    public static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Date d) {
            return type == String.class ? new SimpleDateFormat(DATE_PATTERNS[0]).format(d) : convert(d.getTime(), type);
        }
        if (value instanceof Boolean b && type != String.class) {
            return convert(b ? 1 : 0, type);
        }
        if (Date.class.isAssignableFrom(type)) {
            return toDate(value);
        }
        if ((type == Boolean.class || type == boolean.class) && value instanceof Number n) {
            return n.doubleValue() != 0;
        }
        return DefaultConversionService.getSharedInstance().convert(value, type);
    }

    public static <T> T ifNull(T value, T dflt) {
        return value == null ? dflt : value;
    }

    private static Date toDate(Object value) {
        if (value instanceof Number n) {
            return new Date(n.longValue());
        }
        String s = value.toString().trim();
        try {
            return s.isEmpty() ? null : DateUtils.parseDateStrictly(s, DATE_PATTERNS);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + s, e);
        }
    }
}
