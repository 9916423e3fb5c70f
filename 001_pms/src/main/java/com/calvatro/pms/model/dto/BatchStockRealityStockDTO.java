/*
 * Holds the stock-in quantity of one batch: the batch number, its attribute text and the amount.
 * The amount is a BigDecimal, so fractional quantities keep their exact scale.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stock-in quantity of one batch of a batch-managed product.
 */
public class BatchStockRealityStockDTO implements Serializable {
    /**
     * Fixed version id; changing it makes forms serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String batchNo;
    private String batchAttrs;
    private BigDecimal stockNum;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }
}
