/*
 * Describes one line of a receive task: the product ordered, its purchase quantity, price and
 * amount, and how much has been received so far. isCanReceive compares the ordered quantity
 * productItemNum with receiveNum to decide whether more can still be received, and it treats a
 * null received quantity as zero. versionNo holds the optimistic-lock version named in its label.
 * canTrace is a transient flag kept beside the other fields.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 收货通知单明细
 *
 *
 */
@ApiModel("收货通知单明细VO")
public class ReceiveTaskItemVO extends BaseVO {

    @ApiModelProperty("收货单号")
    private String receiveCode;
    @ApiModelProperty("商品图片URL")
    private String productPicPath;
    @ApiModelProperty("商品ID")
    private Long productId;
    @ApiModelProperty("商品中文名称")
    private String productCname;
    @ApiModelProperty("商品编码")
    private String productCode;
    @ApiModelProperty("商品条码")
    private String productBarCode;
    @ApiModelProperty("商品货号")
    private String productArtNo;
    @ApiModelProperty("商品属性")
    private String productAttribute;
    @ApiModelProperty("商品计量单位")
    private String productUnit;
    /**
     * Stored total amount; isCanReceive does not read it, and no code here ties it to price times
     * quantity.
     */
    @ApiModelProperty("商品总金额")
    private BigDecimal productItemAmount;
    /**
     * Ordered quantity; when it is null, isCanReceive returns false whatever receiveNum holds.
     */
    @ApiModelProperty("商品购买数量")
    private BigDecimal productItemNum;
    @ApiModelProperty("采购含价单价")
    private BigDecimal productPrice;
    /**
     * Running received quantity; isCanReceive reads null here as zero.
     */
    @ApiModelProperty("已收货数量")
    private BigDecimal receiveNum;
    @ApiModelProperty("批次策略id")
    private Long batchStrategyId;
    @ApiModelProperty(value = "商品spu编码", notes = "最大长度：50")
    private String productSpuCode;
    /**
     * Kept as one string; unlike ReceiveRecordMpDetailVO, this class has no getTraceCodeList to
     * split it.
     */
    @ApiModelProperty(value = "追溯码不能超过收货数量")
    private String traceCodes;
    /**
     * Integer flag whose label gives 1 for enabled and 0 for disabled; it may be null, so compare
     * it with equals rather than unboxing it.
     */
    @ApiModelProperty(value = "启用追溯码1：是 0：否")
    @Transient
    private Integer canTrace;
    @ApiModelProperty(value = "备注", notes = "最大长度：200")
    private String remark;
    /**
     * Only stored and returned here; this class never changes the version itself.
     */
    @ApiModelProperty("乐观锁版本号")
    private Long versionNo;

    /**
     * True only when productItemNum is set and strictly greater than receiveNum, with a null
     * receiveNum read as zero. Examples: ordered 10 and received 7 gives true; received 10 gives
     * false; received null compares 10 with 0 and gives true; ordered null gives false. compareTo
     * ignores scale, so 10.00 ordered against 10 received counts as equal and returns false.
     */
    public boolean isCanReceive(){
        return productItemNum != null &&
                productItemNum.compareTo(receiveNum == null ? BigDecimal.ZERO : receiveNum) > 0;
    }

    /**
     * Returns the boxed value as stored, so it may be null.
     */
    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public String getReceiveCode() {
        return receiveCode;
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

    public void setProductItemAmount(BigDecimal productItemAmount) {
        this.productItemAmount = productItemAmount;
    }

    public BigDecimal getProductItemAmount() {
        return productItemAmount;
    }

    public void setProductItemNum(BigDecimal productItemNum) {
        this.productItemNum = productItemNum;
    }

    public BigDecimal getProductItemNum() {
        return productItemNum;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductSpuCode() {
        return productSpuCode;
    }

    public void setProductSpuCode(String productSpuCode) {
        this.productSpuCode = productSpuCode;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }
}
