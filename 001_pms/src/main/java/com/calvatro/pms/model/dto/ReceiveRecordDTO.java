/*
 * Models one receiving record for a receipt: its own code, the receipt code, its line items and
 * attachments, plus a remark. Items nest further into ReceiveRecordItemDTO and then
 * ReceiveRecordItemBatchDTO, so a whole record travels as one object tree. Both lists are stored
 * and returned by reference, without copying.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Size;

/**
 * DTO
 *
 */
@ApiModel("DTO")
public class ReceiveRecordDTO implements IEntity, IBaseId<Long> {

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
     * 收货记录明细
     */
    @ApiModelProperty(value="")
    private List<ReceiveRecordItemDTO> receiveRecordItemList;

    /**
     * Unlike the other fields, the attachment list carries no Swagger or validation annotation;
     * each ReceiveAttachmentDTO names the document it belongs to through its own refCode and
     * refType.
     */
    private List<ReceiveAttachmentDTO>  receiveAttachmentList;
    /**备注*/
    @ApiModelProperty(value = "备注",notes = "最大长度：200")
    private String remark;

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

    /**
     * The given list is kept as is, so later changes by the caller show through this object; null
     * is accepted and stays null.
     */
    public void setReceiveRecordItemList(List<ReceiveRecordItemDTO> receiveRecordItemList) {
        this.receiveRecordItemList = receiveRecordItemList;
    }
    public List<ReceiveRecordItemDTO> getReceiveRecordItemList() {
        return this.receiveRecordItemList;
    }

    public List<ReceiveAttachmentDTO> getReceiveAttachmentList() {
        return receiveAttachmentList;
    }

    public void setReceiveAttachmentList(List<ReceiveAttachmentDTO> receiveAttachmentList) {
        this.receiveAttachmentList = receiveAttachmentList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
