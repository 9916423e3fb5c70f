/*
 * Stores one line of a receive record: the record it belongs to by code, the receive notice line
 * by id, the quantity received, a remark and trace codes. It is a plain holder with no logic, so
 * every value is kept exactly as set.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class ReceiveRecordItemPO extends BasePO {
    /**
     * 收货记录单号
     */
    private String receiveRecordCode;
    /**
     * 收货通知单明细id
     */
    private Long receiveTaskItemId;
    /**
     * 收货数量
     */
    private BigDecimal receiveNum;
    /**
     * 备注
     */
    private String remark;
    /**
     * 追溯码, comma-separated
     */
    private String traceCodes;

    public void setReceiveRecordCode(String receiveRecordCode){
        this.receiveRecordCode =receiveRecordCode;
    }
    public String getReceiveRecordCode(){
        return this.receiveRecordCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId){
        this.receiveTaskItemId =receiveTaskItemId;
    }
    public Long getReceiveTaskItemId(){
        return this.receiveTaskItemId;
    }

    /**
     * Quantity received on this record line; nothing here compares it with the notice line's
     * purchased quantity.
     */
    public void setReceiveNum(BigDecimal receiveNum){
        this.receiveNum =receiveNum;
    }
    public BigDecimal getReceiveNum(){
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

    /**
     * Stores the string as passed, without splitting it or checking the separators.
     */
    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }
}
