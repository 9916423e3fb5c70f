package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * Currency type of the finance service; the base-currency query is sent empty and answers the code.
 */
public class CurrencyTypeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Left null in the base-currency query and filled in the answer.
     */
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
