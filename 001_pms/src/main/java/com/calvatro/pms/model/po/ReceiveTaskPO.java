/*
 * Maps one receive task row: its code, type and status, the merchant, target warehouse and
 * receiver, the purchase order and supplier it comes from, the expected date, currency and a batch
 * flag. Merchant, warehouse and supplier names and contact data are copied onto the row as text
 * beside their ids, so they can be read without another lookup. Every field is a wrapper, a string
 * or a Date with plain accessors, and nothing validates codes or keeps the copied text in line
 * with its id.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

/**
 * 收货通知单
 */
public class ReceiveTaskPO extends BasePO {

    /**
     * Business key of the task. ReceiveAttachmentPO.refCode and ReceiveRecordVO.receiveCode hold
     * codes of this kind, so changing a code here leaves those rows pointing at the old value.
     */
    private String receiveCode;
    /**
     * Integer type code; its meanings are not defined in this class.
     */
    private Integer receiveType;
    /**
     * Holds a ReceiveStatusEnum code from 1 to 4. It is stored as a raw Integer, so nothing here
     * rejects other values; write it through ReceiveStatusEnum.getStatus() to stay within that
     * set.
     */
    private Integer receiveStatus;
    /**
     * Merchant id; merchantName below is a copy of its name.
     */
    private Long merchantId;
    private String merchantName;
    /**
     * Warehouse id with its name copied beside it.
     */
    private Long warehouseId;
    private String warehouseName;
    /**
     * Receiver's name, mobile and address are three free strings with no format checks.
     */
    private String receiver;
    private String receiverMobile;
    private String receiverAddress;
    /**
     * Purchase order the task belongs to, linked by its code as text.
     */
    private String purchaseOrderCode;
    /**
     * Supplier id; the supplier fields that follow are copies taken alongside it.
     */
    private Long supplierId;
    private String supplierName;
    private String supplierContact;
    private String supplierMobile;
    private String supplierCode;
    /**
     * One-line address; SupplierOutDTO splits an address into area ids and detail text, so those
     * parts must be joined before they are stored here.
     */
    private String supplierAddress;
    /**
     * java.util.Date is mutable, and the getter hands out the same object, so a caller who changes
     * it changes this row.
     */
    private Date expectReceiveDate;
    private String remark;
    /**
     * Settlement currency as a code string.
     */
    private String currency;
    /**
     * Batch flag, documented on ReceiveTaskVO as 0 no and 1 yes; as an Integer it can also be
     * null, which is neither.
     */
    private Integer isBatch;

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

    public Integer getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(Integer isBatch) {
        this.isBatch = isBatch;
    }
}
