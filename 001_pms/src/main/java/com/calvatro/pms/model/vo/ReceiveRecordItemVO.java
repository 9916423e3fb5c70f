/*
 * Carries one line of a receive record. Four fields describe the line itself: the record code, the
 * task item id it counts against, the received quantity and a remark. The fields after them carry
 * the @Transient annotation from the project's db package and hold product details, price,
 * subtotal, batch strategy and a batch list. Nothing in this class fills those fields, so each
 * stays null until a caller sets it. batchInfo nests ReceiveRecordItemBatchVO objects, so one line
 * can list several batches.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收货记录明细
 *
 *
 */
@ApiModel(value = "VO")
public class ReceiveRecordItemVO extends BaseVO {

    @ApiModelProperty("收货记录单号")
    private String receiveRecordCode;
    /**
     * Links the line back to a receive task item by id; ReceiveRecordItemBatchVO uses the same
     * field name for its batches.
     */
    @ApiModelProperty("收货任务明细id")
    private Long receiveTaskItemId;
    /**
     * Quantity received on this line; nothing here checks it against the sum of the receiveNum
     * values in batchInfo.
     */
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;
    @ApiModelProperty("备注")
    private String remark;

    /***************************transient**********************************/
    @Transient
    private String productPicPath;
    @Transient
    private String productCode;
    @Transient
    private String productCname;
    @Transient
    private String productSpuCode;
    @Transient
    private String productBarCode;
    @Transient
    private String productArtNo;
    @Transient
    private String productAttribute;
    @Transient
    private String productUnit;
    /**
     * productPrice and subtotal are independent fields: subtotal is not computed from price and
     * receiveNum here, so whoever fills it sets the figure.
     */
    @Transient
    private BigDecimal productPrice;
    @Transient
    private BigDecimal subtotal;
    /**
     * Boxed Long, so null stands for no strategy set.
     */
    @Transient
    private Long batchStrategyId;

    /**
     * Per its label, only the product-detail response of a receive record fills this list; other
     * responses leave it null.
     */
    @ApiModelProperty(value = "批次信息。仅收货记录商品详情返回")
    @Transient
    private List<ReceiveRecordItemBatchVO> batchInfo;

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }

    public String getReceiveRecordCode() {
        return receiveRecordCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }

    public Long getReceiveTaskItemId() {
        return receiveTaskItemId;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCname() {
        return productCname;
    }

    public void setProductCname(String productCname) {
        this.productCname = productCname;
    }

    public String getProductSpuCode() {
        return productSpuCode;
    }

    public void setProductSpuCode(String productSpuCode) {
        this.productSpuCode = productSpuCode;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getProductArtNo() {
        return productArtNo;
    }

    public void setProductArtNo(String productArtNo) {
        this.productArtNo = productArtNo;
    }

    public String getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<ReceiveRecordItemBatchVO> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<ReceiveRecordItemBatchVO> batchInfo) {
        this.batchInfo = batchInfo;
    }
}
