/*
 * Flattens one received line for a detail view. It combines the task item's product and purchase
 * figures with the record's own quantity, trace codes, remark and batch list in a single object.
 * Unlike the other VOs in this package, it extends nothing and declares its own id. Apart from
 * plain accessors, its only logic is getTraceCodeList, which splits the comma-separated traceCodes
 * the same way ReceiveRecordItemBatchVO does.
 */
package com.calvatro.pms.model.vo;

import com.google.common.base.Splitter;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.util.StringUtils;

public class ReceiveRecordMpDetailVO {

    /**
     * Boxed Long ids stay null until their setters are called.
     */
    private Long id;
    private Long receiveTaskItemId;
    private String receiveRecordCode;

    @ApiModelProperty(value = "商品图片URL")
    private String productPicPath;

    @ApiModelProperty(value = "商品ID")
    private Long productId;

    @ApiModelProperty(value = "商品中文名称")
    private String productCname;

    @ApiModelProperty(value = "商品编码")
    private String productCode;

    @ApiModelProperty(value = "商品条码")
    private String productBarCode;

    @ApiModelProperty(value = "商品货号")
    private String productArtNo;

    @ApiModelProperty(value = "商品属性")
    private String productAttribute;

    @ApiModelProperty(value = "商品计量单位")
    private String productUnit;

    /**
     * productItemAmount, productItemNum and productPrice are stored as given and none is derived
     * from the others here; for example, 3 items at 2.50 with an amount of 8.00 would pass through
     * unchanged.
     */
    @ApiModelProperty(value = "商品总金额")
    private BigDecimal productItemAmount;

    @ApiModelProperty(value = "商品购买数量")
    private BigDecimal productItemNum;

    @ApiModelProperty(value = "采购含价单价")
    private BigDecimal productPrice;

    /**
     * Labelled as the quantity already received; compare it with productItemNum to see what
     * remains, as ReceiveTaskItemVO.isCanReceive does.
     */
    @ApiModelProperty(value = "已收货数量")
    private BigDecimal receiveNum;

    @ApiModelProperty(value = "批次策略id")
    private Long batchStrategyId;

    /**
     * The label limits the trace-code count to the received quantity, but nothing in this class
     * checks that; getTraceCodeList gives the count to compare.
     */
    @ApiModelProperty(value = "追溯码,一个商品可以对应多个追溯码，不能超过收货数量")
    private String traceCodes;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Each entry is a ReceiveRecordItemBatchVO with its own receiveNum, traceCodes and batchAttrs.
     */
    @ApiModelProperty(value = "批次信息")
    private List<ReceiveRecordItemBatchVO> batchInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReceiveTaskItemId() {
        return receiveTaskItemId;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }

    public String getReceiveRecordCode() {
        return receiveRecordCode;
    }

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductCname() {
        return productCname;
    }

    public void setProductCname(String productCname) {
        this.productCname = productCname;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getProductArtNo() {
        return productArtNo;
    }

    public void setProductArtNo(String productArtNo) {
        this.productArtNo = productArtNo;
    }

    public String getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public BigDecimal getProductItemAmount() {
        return productItemAmount;
    }

    public void setProductItemAmount(BigDecimal productItemAmount) {
        this.productItemAmount = productItemAmount;
    }

    public BigDecimal getProductItemNum() {
        return productItemNum;
    }

    public void setProductItemNum(BigDecimal productItemNum) {
        this.productItemNum = productItemNum;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list reference, so changes the caller makes to it affect this object.
     */
    public List<ReceiveRecordItemBatchVO> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<ReceiveRecordItemBatchVO> batchInfo) {
        this.batchInfo = batchInfo;
    }

    /**
     * Returns null when traceCodes is null, empty or only whitespace; otherwise it splits on
     * commas and trims each piece.
     */
    public List<String> getTraceCodeList() {
        if (StringUtils.hasText(traceCodes)) {
            // Empty pieces survive the split: "X1,,X2 " gives three items [X1, , X2], the middle
            // one empty. The result from Guava's splitToList cannot be modified.
            return Splitter.on(",").trimResults().splitToList(traceCodes);
        }
        // Callers get null, not an empty list, so they must check before iterating.
        return null;
    }
}
