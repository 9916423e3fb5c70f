/*
 * Request body for creating a receive task and receiving its goods in one call. A header with
 * warehouse, supplier and remark carries a list of items, each of which may nest batch entries,
 * plus a list of attachments. The Swagger annotations only document the shape. Nothing here
 * validates ids or lists, so any field may be null when the request omits it.
 */
package com.calvatro.pms.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 前台  AddTaskAndDoReceive  DTO
 */
@ApiModel("前台创建收货任务同时自动收货接口")
public class AddTaskAndDoReceive {
    /**
     * 仓库ID
     */
    @ApiModelProperty("仓库Id")
    private Long warehouseId;
    /**
     * 供应商ID
     */
    @ApiModelProperty("供应商Id")
    private Long supplierId;
    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remark;
    /**
     * 商品列表
     */
    @ApiModelProperty("商品列表")
    private List<AddTaskAndDoReceiveItem> receiveTaskItemList;

    /**
     * 附件列表
     */
    @ApiModelProperty("附件列表")
    private List<AddTaskAndDoReceiveAttachment> receiveAttachmentList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up on this
     * object.
     */
    public List<AddTaskAndDoReceiveItem> getReceiveTaskItemList() {
        return receiveTaskItemList;
    }

    public void setReceiveTaskItemList(List<AddTaskAndDoReceiveItem> receiveTaskItemList) {
        this.receiveTaskItemList = receiveTaskItemList;
    }

    public List<AddTaskAndDoReceiveAttachment> getReceiveAttachmentList() {
        return receiveAttachmentList;
    }

    public void setReceiveAttachmentList(List<AddTaskAndDoReceiveAttachment> receiveAttachmentList) {
        this.receiveAttachmentList = receiveAttachmentList;
    }
}
