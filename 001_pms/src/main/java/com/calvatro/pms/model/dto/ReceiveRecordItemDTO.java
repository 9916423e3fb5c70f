/*
 * Describes one line of a receiving record: which receiving task item was received, how much, and
 * a remark. Three further fields, marked with the project's Transient annotation, carry trace
 * codes, a tracing switch and a list of batch details. The batch list nests
 * ReceiveRecordItemBatchDTO objects that repeat the record code and task item id. None of the
 * rules in the annotation descriptions are checked inside this class.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.Size;

/**
 * DTO
 *
 */
@ApiModel("DTO")
public class ReceiveRecordItemDTO implements IEntity, IBaseId<Long> {

    /**
     * 主键
     */
    @ApiModelProperty
    private Long id;

    /**
     * 收货记录单号
     */
    @Size(min = 0, max = 50, message = "收货记录单号输入不正确")
    @ApiModelProperty(value = "收货记录单号", notes = "最大长度：50")
    private String receiveRecordCode;

    /**
     * 收货任务明细id
     */
    @ApiModelProperty(value = "收货任务明细id", notes = "最大长度：19")
    private Long receiveTaskItemId;

    /**
     * 收货数量
     */
    @ApiModelProperty(value = "收货数量", notes = "最大长度：18")
    private BigDecimal receiveNum;

    /**备注*/
    @ApiModelProperty(value = "备注",notes = "最大长度：200")
    private String remark;

    /**
     * As described, one item may have several trace codes and their count must not exceed the
     * received quantity; with receiveNum 3, at most three codes, though nothing here counts them.
     */
    @Transient
    @ApiModelProperty(value="追溯码,一个商品可以对应多个追溯码，不能超过收货数量")
    private String traceCodes;

    /**
     * Per its description, 1 means tracing is enabled and 0 means it is not; being an Integer, it
     * may also be null.
     */
    @Transient
    @ApiModelProperty(value="启用追溯码1：是 0：否")
    private Integer canTrace;

    @Transient
    @ApiModelProperty(value="批次收货信息列表")
    private List<ReceiveRecordItemBatchDTO> batchInfo;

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

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }
    public BigDecimal getReceiveNum() {
        return this.receiveNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }


    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this item's batches.
     */
    public List<ReceiveRecordItemBatchDTO> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<ReceiveRecordItemBatchDTO> batchInfo) {
        this.batchInfo = batchInfo;
    }
}
