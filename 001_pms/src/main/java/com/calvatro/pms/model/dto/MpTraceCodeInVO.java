/*
 * Ties a product code to one trace code and records where it sits: a warehouse id and a list of
 * stock batch numbers, so one code can span several batches.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One trace code of a received product, with the warehouse and the stock batches it came in.
 */
public class MpTraceCodeInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Product code as text, not the numeric merchant product id.
     */
    private String mpCode;
    private String traceCode;
    private Long warehouseId;
    /**
     * Batch numbers as strings; the list may hold several entries or be null, and nothing here
     * removes duplicates.
     */
    private List<String> stockBatches;

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<String> getStockBatches() {
        return stockBatches;
    }

    public void setStockBatches(List<String> stockBatches) {
        this.stockBatches = stockBatches;
    }
}
