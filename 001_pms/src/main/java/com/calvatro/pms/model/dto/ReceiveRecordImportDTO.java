/*
 * Represents one row of an imported sheet that records a received quantity against a receiving
 * task item, keyed by the receiving record code and the receipt code. It implements ISheetRow
 * alongside the usual entity id contract and carries a row number in row. Apart from the string
 * length limits, no field is constrained, so any of them may be null.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.Size;

/**
 * ImportDTO
 *
 */
@ApiModel("ImportDTO")
public class ReceiveRecordImportDTO implements IEntity, IBaseId<Long>, ISheetRow {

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
     * 收货单号
     */
    @Size(min = 0, max = 50, message = "收货单号输入不正确")
    @ApiModelProperty(value = "收货单号", notes = "最大长度：50")
    private String receiveCode;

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

    /**
     * A primitive int, so it reads 0 until setRow is called, unlike the boxed fields, which read
     * null.
     */
    private int row;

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

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }
    public String getReceiveCode() {
        return this.receiveCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }
    public Long getReceiveTaskItemId() {
        return this.receiveTaskItemId;
    }

    /**
     * receiveNum is a BigDecimal with no constraint in this class; null, zero and negative values
     * are all accepted.
     */
    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }
    public BigDecimal getReceiveNum() {
        return this.receiveNum;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
