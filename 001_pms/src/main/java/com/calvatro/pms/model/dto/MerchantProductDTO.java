/*
 * Carries one merchant product as the product service lists it: id and code, name, kind and
 * parent, batch strategy, picture, article number, bar code and main unit. Every field is a
 * wrapper or a string set through setters or deserialization, with no validation, so any of them
 * may be null.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * Merchant product as the product service lists it; typeOfProduct 2 is a series child whose parentId is its SPU.
 */
public class MerchantProductDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Merchant product id; a Long, so null when the answer omits it.
     */
    private Long mpId;
    private String code;
    private String chineseName;
    /**
     * Integer kind code; compare it with equals, because boxed Integers outside the small cached
     * range are distinct objects and == can fail on equal values.
     */
    private Integer typeOfProduct;
    /**
     * Only meaningful together with typeOfProduct; for other kinds it may be null.
     */
    private Long parentId;
    /**
     * Raw id of the batch strategy applied to the product; it is not resolved to a strategy here.
     */
    private Long batchStrategyId;
    private String mainPictureUrl;
    private String artNo;
    /**
     * Bar code as a single string, separate from the code and artNo fields above.
     */
    private String barcode;
    /**
     * Name of the main unit as text, not a unit id.
     */
    private String mainUnitName;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }
}
