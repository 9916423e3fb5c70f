/*
 * One product line in the create-and-receive request: the product id, the received quantity as a
 * BigDecimal, trace codes as a single string, and optional per-batch details.
 */
package com.calvatro.pms.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 前台  AddTaskAndDoReceiveItem  DTO
 */
@ApiModel("前台创建收货任务同时自动收货接口-商品详情")
public class AddTaskAndDoReceiveItem {
    /**
     * 商品ID
     */
    @ApiModelProperty("商品Id")
    private Long productId;
    /**
     * 收货数量
     */
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;

    /**
     * Held as one String; this class does no parsing or splitting of it.
     */
    @ApiModelProperty("追溯码")
    private String traceCodes;
    /**
     * 批次商品批次信息
     */
    @ApiModelProperty("批次商品批次信息")
    private List<AddTaskAndDoReceiveItemBatch> batchInfo;

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }

    /**
     * Batch entries carry their own quantities, and this class does not check that they add up to
     * receiveNum.
     */
    public List<AddTaskAndDoReceiveItemBatch> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<AddTaskAndDoReceiveItemBatch> batchInfo) {
        this.batchInfo = batchInfo;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * BigDecimal keeps fractional quantities exact; the value is null when the request omits it.
     */
    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }
}
