/*
 * Shows one receipt against a receive task: its own code, the task code, the quantity taken in and
 * a remark. Besides these columns it carries a receiver mobile, the received items, the whole
 * parent task and its attachments. Those are marked @Transient and filled apart from the columns.
 * A record links to its task twice, by receiveCode and through the nested receiveTask, and nothing
 * here keeps the two in agreement.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收货记录
 */
@ApiModel("收货记录VO")
public class ReceiveRecordVO extends BaseVO {

    @ApiModelProperty("收货记录单号")
    private String receiveRecordCode;
    /**
     * Code of the parent task, the same kind of key as ReceiveTaskPO.receiveCode.
     */
    @ApiModelProperty("收货单号")
    private String receiveCode;
    /**
     * BigDecimal, so part units keep their exact scale. Compare with compareTo, because equals
     * also weighs scale and treats 2.0 and 2.00 as different.
     */
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;
    @ApiModelProperty("备注")
    private String remark;
    @Transient
    @ApiModelProperty("收货人手机")
    private String receiverMobile;
    /**
     * Line items of this receipt; null until filled, so check before iterating.
     */
    @Transient
    private List<ReceiveRecordItemVO> receiveRecordItemList;
    /**
     * Parent task as a full VO; set separately from receiveCode, which remains the column value.
     */
    @Transient
    private ReceiveTaskVO receiveTask;
    /**
     * Attachments of this record, as opposed to the task-level list on ReceiveTaskVO; the two
     * properties have different names, so JSON clients see different keys.
     */
    @Transient
    private List<ReceiveAttachmentVO> receiveAttachmentList;

    public String getReceiveRecordCode() {
        return receiveRecordCode;
    }

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public List<ReceiveRecordItemVO> getReceiveRecordItemList() {
        return receiveRecordItemList;
    }

    public void setReceiveRecordItemList(List<ReceiveRecordItemVO> receiveRecordItemList) {
        this.receiveRecordItemList = receiveRecordItemList;
    }

    public ReceiveTaskVO getReceiveTask() {
        return receiveTask;
    }

    public void setReceiveTask(ReceiveTaskVO receiveTask) {
        this.receiveTask = receiveTask;
    }

    public List<ReceiveAttachmentVO> getReceiveAttachmentList() {
        return receiveAttachmentList;
    }

    public void setReceiveAttachmentList(List<ReceiveAttachmentVO> receiveAttachmentList) {
        this.receiveAttachmentList = receiveAttachmentList;
    }
}
