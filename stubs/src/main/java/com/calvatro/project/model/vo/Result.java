package com.calvatro.project.model.vo;

/** Stand-in for the platform's reply body: JSON {code, message}; code "0" means success. */
public class Result {
    public static final Result OK = new Result("0", null);

    private final String code;
    private final String message;

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
