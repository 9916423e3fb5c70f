/*
 * Holds one batch portion of a received line: the receiving task item it belongs to, the quantity,
 * a batch number, batch attribute text and trace codes. A ReceiveRecordItemDTO lists these in
 * batchInfo, so one line may carry several batches. Only receiveTaskItemId is required by
 * validation; the other fields accept null.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("收货记录批次详情DTO")
public class ReceiveRecordItemBatchDTO implements IEntity, IBaseId<Long> {

    @ApiModelProperty
    private Long id;

    @ApiModelProperty(value = "收货记录单号", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "收货记录单号输入不正确")
    private String receiveRecordCode;

    @ApiModelProperty(value = "收货通知单明细id", notes = "最大长度：19")
    @NotNull
    private Long receiveTaskItemId;

    /**
     * The codes are kept as one string, described as comma-separated, so the 255 limit covers the
     * whole joined list, not each code.
     */
    @ApiModelProperty(value = "溯源码，用逗号隔开", notes = "最大长度：255")
    @Size(min = 0, max = 255, message = "溯源码，用逗号隔开输入不正确")
    private String traceCodes;

    @ApiModelProperty(value = "收货数量", notes = "最大长度：18")
    private BigDecimal receiveNum;

    @ApiModelProperty(value = "批次号", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "批次号输入不正确")
    private String batchNo;

    /**
     * The length bound is applied to the raw string; this class does not parse or check the
     * attribute content.
     */
    @ApiModelProperty(value = "批次属性值", notes = "最大长度：1073741824")
    @Size(min = 0, max = 1073741824, message = "批次属性值输入不正确")
    private String batchAttrs;

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }
    public String getReceiveRecordCode() {
        return this.receiveRecordCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }
    public Long getReceiveTaskItemId() {
        return this.receiveTaskItemId;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }
    public String getTraceCodes() {
        return this.traceCodes;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }
    public BigDecimal getReceiveNum() {
        return this.receiveNum;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
    public String getBatchNo() {
        return this.batchNo;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }
    public String getBatchAttrs() {
        return this.batchAttrs;
    }
}
