package com.calvatro.soa;

import java.io.Serializable;

/** Stand-in for the platform's SOA request envelope: the call's data and the caller's company id. */
public class InputDTO<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private T data;
    private Long companyId;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
