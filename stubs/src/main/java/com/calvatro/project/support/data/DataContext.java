package com.calvatro.project.support.data;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the platform's import/export context: values shared by one job, such as its task under {@link #TASK}. */
public class DataContext {
    public static final String TASK = "task";

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
