package com.calvatro.soa;

import java.io.Serializable;

/** Stand-in for the platform's SOA reply envelope: code "0" on success, else an error message. */
public class OutputDTO<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String errorMessage;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
