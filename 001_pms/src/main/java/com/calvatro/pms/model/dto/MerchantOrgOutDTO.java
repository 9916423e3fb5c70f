/*
 * Maps only the merchant's name from the user service's merchant answer; no other merchant field
 * is read.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * Merchant as the user service answers it.
 */
public class MerchantOrgOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
