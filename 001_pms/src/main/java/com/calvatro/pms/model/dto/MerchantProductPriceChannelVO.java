/*
 * Carries one product's purchase price including tax back from a price query.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Purchase price of one merchant product; id is the merchant product id.
 */
public class MerchantProductPriceChannelVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * BigDecimal, so the amount keeps its exact decimal scale; null when the answer has no price.
     */
    private BigDecimal purchasePriceWithTax;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }
}
