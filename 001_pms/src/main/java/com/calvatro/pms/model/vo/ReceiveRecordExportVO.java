/*
 * Flat export row for one received quantity. It ties a receive record code and a receive code to
 * the task item the quantity counts against, and like the other VOs here it extends BaseVO and
 * exposes each field through a plain getter and setter.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 收货记录明细
 *
 *
 */
@ApiModel(value = "ExportVO")
public class ReceiveRecordExportVO extends BaseVO {

    @ApiModelProperty("收货记录单号")
    private String receiveRecordCode;
    @ApiModelProperty("收货单号")
    private String receiveCode;
    /**
     * Boxed Long id of the receive task item; each exported row points at its task item by id, not
     * by code.
     */
    @ApiModelProperty("收货任务明细id")
    private Long receiveTaskItemId;
    /**
     * BigDecimal keeps the received quantity exact, so fractional units are not rounded as a
     * double would be; it is null until set.
     */
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }

    public String getReceiveRecordCode() {
        return receiveRecordCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }

    public Long getReceiveTaskItemId() {
        return receiveTaskItemId;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

}
