/*
 * Carries one line of a receive notice: the product's identity and description, the purchased
 * amount, quantity and unit price, the quantity received so far, a batch strategy, a remark and
 * trace codes, plus a list of receive codes. Every member is a plain field with a getter and
 * setter and no logic, so values pass through exactly as set. The @Size limits are enforced only
 * when a Bean Validation validator is run on the object, not by the setters.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.Size;

@ApiModel("收货通知单明细DTO")
public class ReceiveTaskItemDTO implements IEntity, IBaseId<Long> {
    /**
     * 追溯码
     */
    private String traceCodes;
    /**
     * 数据库ID
     */
    @ApiModelProperty
    private Long id;
    /**
     * 收货单号
     */
    @Size(min = 0, max = 50, message = "收货单号输入不正确")
    @ApiModelProperty(value = "收货单号", notes = "最大长度：50")
    private String receiveCode;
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
     *商品id
     */
    @ApiModelProperty("商品ID")
    private Long productId;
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
     * 批次策略id
     */
    @ApiModelProperty("批次策略id")
    private Long batchStrategyId;

    /**
     * spuCode
     */
    @ApiModelProperty(value = "商品spu编码", notes = "最大长度：50")
    private String productSpuCode;
    /**
     * 备注
     */
    @ApiModelProperty(value = "备注", notes = "最大长度：200")
    private String remark;
    /* 接口入参条件 */
    private List<String> receiveCodes;
    /**
     * Holds the database id as a Long, the type argument given to IBaseId; nothing here rejects
     * null.
     */
    public void setId(Long id){
         this.id =id;
    }
    public Long getId(){
         return this.id;
    }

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

    /**
     * Limited to 100 characters, counted as Java chars, so each Chinese character counts as one.
     */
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

    /**
     * At 500 characters this is the widest limit on the class; the attribute text is stored as one
     * opaque string.
     */
    public void setProductAttribute(String productAttribute){
        this.productAttribute =productAttribute;
    }
    public String getProductAttribute(){
        return this.productAttribute;
    }

    /**
     * At 10 characters this is the tightest limit here, so a longer unit name fails validation.
     */
    public void setProductUnit(String productUnit){
        this.productUnit =productUnit;
    }
    public String getProductUnit(){
        return this.productUnit;
    }

    public void setProductItemAmount(BigDecimal productItemAmount){
        this.productItemAmount =productItemAmount;
    }
    public BigDecimal getProductItemAmount(){
        return this.productItemAmount;
    }

    /**
     * Compare this with receiveNum using compareTo, not equals, since equals treats 10 and 10.00
     * as different.
     */
    public void setProductItemNum(BigDecimal productItemNum){
        this.productItemNum =productItemNum;
    }
    public BigDecimal getProductItemNum(){
        return this.productItemNum;
    }

    /**
     * Amount, quantity and price are stored independently; setting price or quantity does not
     * recompute productItemAmount.
     */
    public void setProductPrice(BigDecimal productPrice){
        this.productPrice =productPrice;
    }
    public BigDecimal getProductPrice(){
        return this.productPrice;
    }

    /**
     * Setting the received quantity does not touch productItemNum, so any check that it stays
     * within the purchased quantity happens elsewhere.
     */
    public void setReceiveNum(BigDecimal receiveNum){
        this.receiveNum =receiveNum;
    }
    public BigDecimal getReceiveNum(){
        return this.receiveNum;
    }

    /**
     * May be null; no default strategy is filled in here.
     */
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

    /**
     * Returns the same list that was set, so callers share and can change it.
     */
    public List<String> getReceiveCodes() {
        return receiveCodes;
    }

    /**
     * Keeps the caller's list itself, not a copy; later changes to that list show through this
     * object.
     */
    public void setReceiveCodes(List<String> receiveCodes) {
        this.receiveCodes = receiveCodes;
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

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }
}
