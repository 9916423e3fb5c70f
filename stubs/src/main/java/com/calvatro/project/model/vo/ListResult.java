package com.calvatro.project.model.vo;

import java.util.List;

/** Stand-in for the platform's list reply: {code, message, data:[…]}. */
public class ListResult<T> extends Result {
    private final List<T> data;

    private ListResult(List<T> data) {
        super("0", null);
        this.data = data;
    }

    public static <T> ListResult<T> ok(List<T> data) {
        return new ListResult<>(data);
    }

    public List<T> getData() {
        return data;
    }
}
