/*
 * Persists one receive notice line with the same product, price, quantity, batch strategy, remark
 * and trace-code fields as ReceiveTaskItemDTO, plus a version number. Every member is a plain
 * field with a getter and setter, so amounts, quantities and versionNo change only when set.
 * Unlike the DTO it carries no validation or Swagger annotations, so length limits are not checked
 * at this level.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class ReceiveTaskItemPO extends BasePO {
    /**
     * 追溯码
     */
    private String traceCodes;
    /**
     * 收货单号
     */
    private String receiveCode;
    /**
     * 商品图片URL
     */
    private String productPicPath;
    /**
     * 商品id
     */
    private Long productId;
    /**
     * 商品中文名称
     */
    private String productCname;
    /**
     * 商品编码
     */
    private String productCode;
    /**
     * 商品条码
     */
    private String productBarCode;
    /**
     * 商品货号
     */
    private String productArtNo;
    /**
     * 商品属性
     */
    private String productAttribute;
    /**
     * 商品计量单位
     */
    private String productUnit;
    /**
     * 商品总金额
     */
    private BigDecimal productItemAmount;
    /**
     * 商品购买数量
     */
    private BigDecimal productItemNum;
    /**
     * 采购含价单价
     */
    private BigDecimal productPrice;
    /**
     * 已收货数量
     */
    private BigDecimal receiveNum;
    /**
     * 批次策略id
     */
    private Long batchStrategyId;
    /**
     * 商品spu编码
     */
    private String productSpuCode;
    /**
     * 备注
     */
    private String remark;

    /**
     * 版本号
     */
    private Long versionNo;

    /**
     * This is the same receive code that the DTO limits to 50 characters, but no limit applies
     * here.
     */
    public void setReceiveCode(String receiveCode){
        this.receiveCode =receiveCode;
    }
    public String getReceiveCode(){
        return this.receiveCode;
    }

    public void setProductPicPath(String productPicPath){
        this.productPicPath =productPicPath;
    }
    public String getProductPicPath(){
        return this.productPicPath;
    }

    public void setProductCname(String productCname){
        this.productCname =productCname;
    }
    public String getProductCname(){
        return this.productCname;
    }

    public void setProductCode(String productCode){
        this.productCode =productCode;
    }
    public String getProductCode(){
        return this.productCode;
    }

    public void setProductBarCode(String productBarCode){
        this.productBarCode =productBarCode;
    }
    public String getProductBarCode(){
        return this.productBarCode;
    }

    public void setProductArtNo(String productArtNo){
        this.productArtNo =productArtNo;
    }
    public String getProductArtNo(){
        return this.productArtNo;
    }

    public void setProductAttribute(String productAttribute){
        this.productAttribute =productAttribute;
    }
    public String getProductAttribute(){
        return this.productAttribute;
    }

    public void setProductUnit(String productUnit){
        this.productUnit =productUnit;
    }
    public String getProductUnit(){
        return this.productUnit;
    }

    /**
     * Stored independently of price and quantity; for example, setting productPrice to 2 and
     * productItemNum to 5 leaves productItemAmount at whatever was set before.
     */
    public void setProductItemAmount(BigDecimal productItemAmount){
        this.productItemAmount =productItemAmount;
    }
    public BigDecimal getProductItemAmount(){
        return this.productItemAmount;
    }

    /**
     * Purchased quantity; set separately from receiveNum, so the class itself never checks
     * received against purchased.
     */
    public void setProductItemNum(BigDecimal productItemNum){
        this.productItemNum =productItemNum;
    }
    public BigDecimal getProductItemNum(){
        return this.productItemNum;
    }

    public void setProductPrice(BigDecimal productPrice){
        this.productPrice =productPrice;
    }
    public BigDecimal getProductPrice(){
        return this.productPrice;
    }

    /**
     * Quantity received so far on this line; updating it does not alter any other field.
     */
    public void setReceiveNum(BigDecimal receiveNum){
        this.receiveNum =receiveNum;
    }
    public BigDecimal getReceiveNum(){
        return this.receiveNum;
    }

    /**
     * May be null; no strategy is assumed when it is missing.
     */
    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    /**
     * Product id as a Long, kept alongside the product code, bar code and SPU code without any
     * check that they agree.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Trace codes are held as one String, with no splitting or length check.
     */
    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }

    /**
     * Stored as given; nothing in this class increments it.
     */
    public Long getVersionNo() {
        return versionNo;
    }

    /**
     * ReceiveTaskItemDTO has no versionNo field, so a copy of values that passes only through that
     * DTO cannot carry the version.
     */
    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }
}
