package com.calvatro.project.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;

/** Stand-in for the platform's request helper. */
public final class WebUtils {
    private WebUtils() {
    }

    /** The request parameters except the excluded names, each with its first value. */
    public static Map<String, Object> getParameterMap(HttpServletRequest request, String[] excluded) {
        Map<String, Object> map = new LinkedHashMap<>();
        request.getParameterMap().forEach((name, values) -> {
            if (!ArrayUtils.contains(excluded, name) && values.length > 0) {
                map.put(name, values[0]);
            }
        });
        return map;
    }
}
