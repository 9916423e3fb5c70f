/*
 * Describes a stock-in for one merchant product in one warehouse: the quantity, a message id, the
 * type and code of the originating bill, and an optional list of per-batch stock operations. It
 * only holds values, and implementing Serializable lets instances be written with Java
 * serialization.
 */
package com.calvatro.pms.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockRealityStockInVO implements Serializable {
    /**
     * Fixed so that serialized instances still read back after compatible edits to the class;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1035831198752621032L;

    private Long merchantProductId;
    private Long warehouseId;
    /**
     * BigDecimal quantity; no sign or scale rule is enforced here.
     */
    private BigDecimal stockNum;
    private String messageId;
    private String billType;
    private String billCode;
    /**
     * 批次库存操作（操作批次商品库存用）
     */
    @ApiModelProperty("批次库存操作（操作批次商品库存用）")
    private List<BatchStockRealityStockDTO> batchStockList;
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * Returns the list that was set, not a copy, and may be null.
     */
    public List<BatchStockRealityStockDTO> getBatchStockList() {
        return batchStockList;
    }

    /**
     * Serializing an instance with a non-null list requires the list and every
     * BatchStockRealityStockDTO in it to be serializable, or writing fails with
     * NotSerializableException; the setter keeps the caller's list itself.
     */
    public void setBatchStockList(List<BatchStockRealityStockDTO> batchStockList) {
        this.batchStockList = batchStockList;
    }
}
