/*
 * Holds the header of a receive record: its own record code, the receive notice code it was made
 * against, the received quantity and a remark. Values are stored as passed; nothing here sums item
 * quantities into receiveNum.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class ReceiveRecordPO extends BasePO {

    /**
     * 收货数量
     */
    private BigDecimal receiveNum;
    /**
     * 收货记录单号
     */
    private String receiveRecordCode;
    /**
     * 收货通知单号
     */
    private String receiveCode;
    /**
     * 收货记录备注
     */
    private String remark;

    /**
     * BigDecimal; compare it with compareTo, since equals treats 5 and 5.0 as different.
     */
    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setReceiveRecordCode(String receiveRecordCode){
        this.receiveRecordCode =receiveRecordCode;
    }
    public String getReceiveRecordCode(){
        return this.receiveRecordCode;
    }

    public void setReceiveCode(String receiveCode){
        this.receiveCode =receiveCode;
    }
    public String getReceiveCode(){
        return this.receiveCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
