/*
 * Records one batch's share of a receipt, tying a receive record code and a receive task item id
 * to a received quantity, a batch number, batch attributes and trace codes. Links are plain code
 * and id values rather than object references, so nothing here checks that they match existing
 * rows.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class ReceiveRecordItemBatchPO extends BasePO {
    /**
     * 收货记录单号
     */
    private String receiveRecordCode;
    /**
     * 收货通知单明细id
     */
    private Long receiveTaskItemId;
    /**
     * 追溯码
     */
    private String traceCodes;
    /**
     * 收货数量
     */
    private BigDecimal receiveNum;
    /**
     * 批次号
     */
    private String batchNo;
    /**
     * 批次属性
     */
    private String batchAttrs;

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

    public void setTraceCodes(String traceCodes){
        this.traceCodes =traceCodes;
    }
    public String getTraceCodes(){
        return this.traceCodes;
    }

    /**
     * Stored as given; nothing here relates this quantity to other batch rows for the same task
     * item.
     */
    public void setReceiveNum(BigDecimal receiveNum){
        this.receiveNum =receiveNum;
    }
    public BigDecimal getReceiveNum(){
        return this.receiveNum;
    }

    public void setBatchNo(String batchNo){
        this.batchNo =batchNo;
    }
    public String getBatchNo(){
        return this.batchNo;
    }

    /**
     * Batch attributes are kept as a single opaque string and are not parsed here.
     */
    public void setBatchAttrs(String batchAttrs){
        this.batchAttrs =batchAttrs;
    }
    public String getBatchAttrs(){
        return this.batchAttrs;
    }
}
