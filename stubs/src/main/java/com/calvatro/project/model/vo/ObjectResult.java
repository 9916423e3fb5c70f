package com.calvatro.project.model.vo;

/** Stand-in for the platform's single-object reply: {code, message, data}. */
public class ObjectResult<T> extends Result {
    private final T data;

    private ObjectResult(String code, String message, T data) {
        super(code, message);
        this.data = data;
    }

    public static <T> ObjectResult<T> ok(T data) {
        return new ObjectResult<>("0", null, data);
    }

    public static <T> ObjectResult<T> error(String message) {
        return new ObjectResult<>("-1", message, null);
    }

    public T getData() {
        return data;
    }
}
