/*
 * One batch within a product line: its received quantity, batch attributes and trace codes, all
 * plain values with no checks.
 */
package com.calvatro.pms.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 前台  AddTaskAndDoReceiveItemBatch  DTO
 */
@ApiModel("前台创建收货任务同时自动收货接口-商品详情-批次详情")
public class AddTaskAndDoReceiveItemBatch {
    /**
     * 收货数量
     */
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;

    /**
     * Kept as an opaque String whose format is neither defined nor parsed here.
     */
    @ApiModelProperty("批次属性")
    private String batchAttrs;

    /**
     * Same string form as the item-level trace codes, but scoped to this one batch.
     */
    @ApiModelProperty("追溯码")
    private String traceCodes;

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }
}
