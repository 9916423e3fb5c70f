package com.calvatro.project.exception;

/** Stand-in for the platform's user-visible error: its message and code go back to the caller as the reply. */
public class VisibleException extends RuntimeException {
    private final String code;

    public VisibleException(String message) {
        this(message, "-1");
    }

    public VisibleException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
