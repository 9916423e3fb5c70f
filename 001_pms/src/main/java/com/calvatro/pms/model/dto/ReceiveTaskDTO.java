/*
 * Carries one receiving notice between API callers and the service layer: header data such as
 * warehouse, receiver, supplier, purchase order and currency, plus two nested lists of item and
 * attachment DTOs. The class holds no logic, and every accessor reads or writes one field
 * directly, with no copying, trimming or defaulting. Bean Validation @Size constraints bound the
 * lengths of most string fields when the object is validated, while the Swagger annotations only
 * describe fields for generated API docs. The id accessors fulfil IBaseId<Long>, so code typed
 * against that interface can read and set the key.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.Size;

@ApiModel(value = "收货通知单DTO")
public class ReceiveTaskDTO implements IEntity,IBaseId<Long> {

	/**
	 * The key carries no validation annotation, so any Long, including null, passes validation.
	 */
	@ApiModelProperty
	private Long id;

	/**
	 * 收货单号
	 */
	@Size(min = 0, max = 50, message = "收货任务号输入不正确")
	@ApiModelProperty(value = "收货任务号", notes = "最大长度：50")
	private String receiveCode;
	
	/**
	 * 收货类型
	 */
	@ApiModelProperty(value = "收货类型", notes = "最大长度：3")
	private Integer receiveType;
	
	/**
	 * 收货状态
	 */
	@ApiModelProperty(value = "收货状态,cate", notes = "最大长度：3")
	private Integer receiveStatus;
	
	/**
	 * 仓库id
	 */
	@ApiModelProperty(value = "仓库id", notes = "最大长度：19")
	private Long warehouseId;
	
	/**
	 * 仓库名称
	 */
	@Size(min = 0, max = 50, message = "仓库名称输入不正确")
	@ApiModelProperty(value = "仓库名称", notes = "最大长度：50")
	private String warehouseName; 
	
	/**
	 * 收货人姓名
	 */
	@Size(min = 0, max = 50, message = "收货人姓名输入不正确")
	@ApiModelProperty(value = "收货人姓名", notes = "最大长度：50")
	private String receiver;
	
	/**
	 * 收货人手机
	 */
	@Size(min = 0, max = 50, message = "收货人手机输入不正确")
	@ApiModelProperty(value = "收货人手机", notes = "最大长度：50")
	private String receiverMobile;
	
	/**
	 * 收货人地址
	 */
	@Size(min = 0, max = 100, message = "收货人地址输入不正确")
	@ApiModelProperty(value = "收货人地址", notes = "最大长度：100")
	private String receiverAddress;

	/**
	 * 采购单号
	 */
	@Size(min = 0, max = 20, message = "采购单号输入不正确")
	@ApiModelProperty(value = "采购单号",  notes = "最大长度：20")
	private String purchaseOrderCode;
	
	/**
	 * 供应商id
	 */
	@ApiModelProperty(value = "供应商id", notes = "最大长度：19")
	private Long supplierId;
		
	/**
	 * 供应商名称
	 */
	@Size(min = 0, max = 50, message = "供应商名称输入不正确")
	@ApiModelProperty(value = "供应商名称",notes = "最大长度：50")
	private String supplierName; 
	
	
	/**
	 * 供应商联系人
	 */
	@Size(min = 0, max = 50, message = "供应商联系人输入不正确")
	@ApiModelProperty(value = "供应商联系人",notes = "最大长度：50")
	private String supplierContact;	
	
	/**
	 * 供应商电话
	 */
	@Size(min = 0, max = 50, message = "供应商电话输入不正确")
	@ApiModelProperty(value = "供应商电话",notes = "最大长度：50")
	private String supplierMobile;
	
	/**
	 * 预期收货日期
	 */
	@ApiModelProperty(value = "预期收货日期",  notes = "最大长度：10")
	private Date expectReceiveDate;
	
	/**
	 * 备注
	 */
	@Size(min = 0, max = 200, message = "备注输入不正确")
	@ApiModelProperty(value = "备注", notes = "最大长度：200")
	private String remark;

	/**
	 * 结算币种
	 */
	@Size(min = 0, max = 10, message = "结算币种输入不正确")
	@ApiModelProperty(value = "结算币种", notes = "最大长度：10")
	private String currency;
	
	@ApiModelProperty("收货通知单明细")
	private List<ReceiveTaskItemDTO> receiveTaskItemList;

	/**
	 * The merchant fields have no constraints, and either may be null.
	 */
	@ApiModelProperty("商家ID")
	private Long merchantId;
	@ApiModelProperty("商家名称")
	private String merchantName;

	@ApiModelProperty(value = "供应商编码", notes = "最大长度：50")
	private String supplierCode;

	@ApiModelProperty(value = "供应商地址", notes = "最大长度：100")
	private String supplierAddress;

	/**
	 * Handled like the item list: null until set, stored and returned by reference, and not
	 * cascaded by validation.
	 */
	@ApiModelProperty("收货通知单附件信息")
	private List<ReceiveAttachmentDTO> receiveAttachmentList;

	private int row;

	/**
	 * Per its annotation, 0 means no batch goods and 1 means some. As an Integer it can also be
	 * null, so unboxing it without a check would throw.
	 */
	@ApiModelProperty("是否含批次商品 0否 1是")
	private Integer isBatch;

	/**
	 * Overrides IBaseId<Long>, whose type argument fixes the key type to Long.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getReceiveCode() {
		return receiveCode;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	public Integer getReceiveType() {
		return receiveType;
	}

	/**
	 * Any Integer is accepted, including null. Nothing here limits the status to a set of codes.
	 */
	public void setReceiveStatus(Integer receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public Integer getReceiveStatus() {
		return receiveStatus;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setPurchaseOrderCode(String purchaseOrderCode) {
		this.purchaseOrderCode = purchaseOrderCode;
	}

	public String getPurchaseOrderCode() {
		return purchaseOrderCode;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierContact(String supplierContact) {
		this.supplierContact = supplierContact;
	}

	public String getSupplierContact() {
		return supplierContact;
	}

	public void setSupplierMobile(String supplierMobile) {
		this.supplierMobile = supplierMobile;
	}

	public String getSupplierMobile() {
		return supplierMobile;
	}

	/**
	 * Stores the given Date object itself. Because Date is mutable, changing it after this call
	 * also changes this DTO's value.
	 */
	public void setExpectReceiveDate(Date expectReceiveDate) {
		this.expectReceiveDate = expectReceiveDate;
	}

	public Date getExpectReceiveDate() {
		return expectReceiveDate;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The matching getter appears further down. Neither side copies the list.
	 */
	public void setReceiveTaskItemList(List<ReceiveTaskItemDTO> receiveTaskItemList) {
		this.receiveTaskItemList = receiveTaskItemList;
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

	public List<ReceiveTaskItemDTO> getReceiveTaskItemList() {
		return receiveTaskItemList;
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

	public List<ReceiveAttachmentDTO> getReceiveAttachmentList() {
		return receiveAttachmentList;
	}

	public void setReceiveAttachmentList(List<ReceiveAttachmentDTO> receiveAttachmentList) {
		this.receiveAttachmentList = receiveAttachmentList;
	}

	public Integer getIsBatch() {
		return isBatch;
	}

	/**
	 * Accepts any Integer. Nothing here restricts it to 0 or 1.
	 */
	public void setIsBatch(Integer isBatch) {
		this.isBatch = isBatch;
	}
}
