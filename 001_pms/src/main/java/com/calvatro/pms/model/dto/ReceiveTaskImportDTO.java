/*
 * Represents one row of a spreadsheet import of receiving notices. It repeats the header fields of
 * a notice and adds the fields of a single product line, so each row carries a full header plus
 * one item instead of a nested list. Besides IEntity and IBaseId<Long> it implements ISheetRow,
 * and it adds an int row field read and written through getRow and setRow. The class holds no
 * logic, and each accessor reads or writes one field directly. @Size constraints bound string
 * lengths when validation runs, while the BigDecimal, Date and numeric fields carry only Swagger
 * documentation.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.Size;

@ApiModel(value = "收货通知单ImportDTO")
public class ReceiveTaskImportDTO implements IEntity,IBaseId<Long>,ISheetRow {

	/**
	 * The key has no constraint. setId and getId below override the IBaseId<Long> methods.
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

	/**
	 * 商品图片URL
	 */
	@Size(min = 0, max = 300, message = "商品图片URL输入不正确")
	@ApiModelProperty(value = "商品图片URL", notes = "最大长度：300")
	private String productPicPath;

	/**
	 * 商品中文名称
	 */
	@Size(min = 0, max = 100, message = "商品中文名称输入不正确")
	@ApiModelProperty(value = "商品中文名称", notes = "最大长度：100")
	private String productCname;

	/**
	 * 商品编码
	 */
	@Size(min = 0, max = 50, message = "商品编码输入不正确")
	@ApiModelProperty(value = "商品编码", notes = "最大长度：50")
	private String productCode;

	/**
	 * 商品条码
	 */
	@Size(min = 0, max = 50, message = "商品条码输入不正确")
	@ApiModelProperty(value = "商品条码", notes = "最大长度：50")
	private String productBarCode;

	/**
	 * 商品货号
	 */
	@Size(min = 0, max = 50, message = "商品货号输入不正确")
	@ApiModelProperty(value = "商品货号", notes = "最大长度：50")
	private String productArtNo;

	/**
	 * 商品属性
	 */
	@Size(min = 0, max = 500, message = "商品属性输入不正确")
	@ApiModelProperty(value = "商品属性", notes = "最大长度：500")
	private String productAttribute;

	/**
	 * 商品计量单位
	 */
	@Size(min = 0, max = 10, message = "商品计量单位输入不正确")
	@ApiModelProperty(value = "商品计量单位", notes = "最大长度：10")
	private String productUnit;

	/**
	 * 商品总金额
	 */
	@ApiModelProperty(value = "商品总金额", notes = "最大长度：18")
	private BigDecimal productItemAmount;

	/**
	 * 商品购买数量
	 */
	@ApiModelProperty(value = "商品购买数量", notes = "最大长度：18")
	private BigDecimal productItemNum;

	/**
	 * 采购含价单价
	 */
	@ApiModelProperty(value = "采购含价单价", notes = "最大长度：18")
	private BigDecimal productPrice;


	/**
	 * 已收货数量
	 */
	@ApiModelProperty(value = "已收货数量", notes = "最大长度：18")
	private BigDecimal receiveNum;

	/**
	 * A primitive int, so it holds 0 until setRow is called and can never be null, unlike the
	 * wrapper-typed fields above.
	 */
	private int row;

	/**
	 * Fulfils IBaseId<Long>, letting code typed against that interface set the key on an import
	 * row.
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
	 * Any Integer is accepted, including null. No status range is checked here.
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

	/**
	 * The name is stored independently of warehouseId. Nothing here keeps the two consistent.
	 */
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
	 * Keeps a reference to the caller's mutable Date rather than a copy. Altering that Date
	 * afterwards changes this row's value.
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

	public void setProductPicPath(String productPicPath) {
		this.productPicPath = productPicPath;
	}

	public String getProductPicPath() {
		return productPicPath;
	}

	public void setProductCname(String productCname) {
		this.productCname = productCname;
	}

	public String getProductCname() {
		return productCname;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductBarCode(String productBarCode) {
		this.productBarCode = productBarCode;
	}

	public String getProductBarCode() {
		return productBarCode;
	}

	public void setProductArtNo(String productArtNo) {
		this.productArtNo = productArtNo;
	}

	public String getProductArtNo() {
		return productArtNo;
	}

	public void setProductAttribute(String productAttribute) {
		this.productAttribute = productAttribute;
	}

	public String getProductAttribute() {
		return productAttribute;
	}

	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}

	public String getProductUnit() {
		return productUnit;
	}

	/**
	 * Stored exactly as given. Nothing in this class derives the amount from productItemNum and
	 * productPrice or compares them, so a row with quantity 3 and price 2.00 keeps whatever amount
	 * was supplied, not necessarily 6.00.
	 */
	public void setProductItemAmount(BigDecimal productItemAmount) {
		this.productItemAmount = productItemAmount;
	}

	public BigDecimal getProductItemAmount() {
		return productItemAmount;
	}

	/**
	 * As a BigDecimal, the quantity can be fractional, for example 1.5, and it is null until set.
	 * The notes' length of 18 is documentation only.
	 */
	public void setProductItemNum(BigDecimal productItemNum) {
		this.productItemNum = productItemNum;
	}

	public BigDecimal getProductItemNum() {
		return productItemNum;
	}

	/**
	 * Stored unscaled and unrounded. Its precision is whatever the caller's BigDecimal carries.
	 */
	public void setProductPrice(BigDecimal productPrice) {
		this.productPrice = productPrice;
	}

	public BigDecimal getProductPrice() {
		return productPrice;
	}

	/**
	 * Held independently of productItemNum. This class applies no comparison between received and
	 * purchased quantities.
	 */
	public void setReceiveNum(BigDecimal receiveNum) {
		this.receiveNum = receiveNum;
	}

	public BigDecimal getReceiveNum() {
		return receiveNum;
	}

	/**
	 * Returns 0 for a row whose position was never set.
	 */
	public int getRow() {
		return row;
	}

	/**
	 * Accepts any int, including zero or negative values. No range is checked here.
	 */
	public void setRow(int row) {
		this.row = row;
	}
}
