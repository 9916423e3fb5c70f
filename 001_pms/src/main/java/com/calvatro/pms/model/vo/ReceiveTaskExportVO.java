/*
 * Flat row for exporting receive tasks. It has the same header fields as ReceiveTaskVO plus two
 * quantity totals, and leaves out the nested items, the attachments and the batch flag, so each
 * task fits on one line. Type and status stay raw Integer codes; turning them into text, for
 * example the ReceiveStatusEnum codes 1 to 4, falls to whoever writes the file. Unlike on
 * ReceiveTaskVO, the two totals are plain fields, not @Transient. Nothing in this class computes
 * them; they arrive filled from the query or from the caller.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 收货通知单导出行
 */
@ApiModel("收货通知单ExportVO")
public class ReceiveTaskExportVO extends BaseVO {

    /**
     * Key of the row; the receive classes identify a task by this code.
     */
    @ApiModelProperty("收货任务号")
    private String receiveCode;
    /**
     * Raw type code, exported unchanged.
     */
    @ApiModelProperty("收货类型")
    private Integer receiveType;
    /**
     * Raw status code; values outside ReceiveStatusEnum's 1 to 4 pass through unchanged.
     */
    @ApiModelProperty("收货状态")
    private Integer receiveStatus;
    /**
     * Merchant id and name are both exported, so the file can be read without a lookup.
     */
    @ApiModelProperty("商家ID")
    private Long merchantId;
    @ApiModelProperty("商家名称")
    private String merchantName;
    /**
     * Warehouse id and name side by side, like the merchant pair.
     */
    @ApiModelProperty("仓库id")
    private Long warehouseId;
    @ApiModelProperty("仓库名称")
    private String warehouseName;
    /**
     * Receiver's name, mobile and address as free text, copied from the task.
     */
    @ApiModelProperty("收货人姓名")
    private String receiver;
    @ApiModelProperty("收货人手机")
    private String receiverMobile;
    @ApiModelProperty("收货人地址")
    private String receiverAddress;
    /**
     * Purchase order code the task belongs to, as text.
     */
    @ApiModelProperty("采购单号")
    private String purchaseOrderCode;
    /**
     * Supplier id, followed by the supplier fields copied with it.
     */
    @ApiModelProperty("供应商id")
    private Long supplierId;
    @ApiModelProperty("供应商名称")
    private String supplierName;
    @ApiModelProperty("供应商联系人")
    private String supplierContact;
    @ApiModelProperty("供应商电话")
    private String supplierMobile;
    @ApiModelProperty("供应商编码")
    private String supplierCode;
    /**
     * Supplier address as one line, whereas SupplierOutDTO splits it into area ids and detail
     * text.
     */
    @ApiModelProperty("供应商地址")
    private String supplierAddress;
    /**
     * Mutable Date shared with the caller through the getter and setter; formatting is left to the
     * export writer.
     */
    @ApiModelProperty("预期收货日期")
    private Date expectReceiveDate;
    @ApiModelProperty("备注")
    private String remark;
    /**
     * Settlement currency as a code string.
     */
    @ApiModelProperty("结算币种")
    private String currency;
    /**
     * Total quantity ordered over the task. With 10.5 ordered and 4 received, the pair reads 10.5
     * and 4, and the outstanding 6.5 must be worked out by the reader as a subtraction.
     */
    @ApiModelProperty("商品购买总数")
    private BigDecimal sumProductItemNum;
    /**
     * Total received so far. Compare it with compareTo, as 4 and 4.0 are unequal under
     * BigDecimal.equals; null when the filler sets no value.
     */
    @ApiModelProperty("已收货总数")
    private BigDecimal sumReceiveNum;

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public Integer getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(Integer receiveType) {
        this.receiveType = receiveType;
    }

    public Integer getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(Integer receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getPurchaseOrderCode() {
        return purchaseOrderCode;
    }

    public void setPurchaseOrderCode(String purchaseOrderCode) {
        this.purchaseOrderCode = purchaseOrderCode;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierContact() {
        return supplierContact;
    }

    public void setSupplierContact(String supplierContact) {
        this.supplierContact = supplierContact;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public Date getExpectReceiveDate() {
        return expectReceiveDate;
    }

    public void setExpectReceiveDate(Date expectReceiveDate) {
        this.expectReceiveDate = expectReceiveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getSumProductItemNum() {
        return sumProductItemNum;
    }

    public void setSumProductItemNum(BigDecimal sumProductItemNum) {
        this.sumProductItemNum = sumProductItemNum;
    }

    public BigDecimal getSumReceiveNum() {
        return sumReceiveNum;
    }

    public void setSumReceiveNum(BigDecimal sumReceiveNum) {
        this.sumReceiveNum = sumReceiveNum;
    }
}
