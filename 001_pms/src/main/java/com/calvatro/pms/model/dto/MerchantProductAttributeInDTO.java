/*
 * Query input for product attributes, with single and list forms for shop product ids, item ids
 * and attribute types, plus a data type selector. This class does not decide which form of each
 * pair a caller fills or how the two combine; it only holds values and ignores unknown JSON
 * properties.
 */
package com.calvatro.pms.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc="MerchantProductAttributeInDTO")
@io.swagger.annotations.ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttributeInDTO implements Serializable {
    /**
     * Fixed serial version; keep it unchanged when adding fields so that serialized copies still
     * load.
     */
    private static final long serialVersionUID = -2982160546217553656L;

    @ApiModelProperty(desc = "店铺商品id")
    @io.swagger.annotations.ApiModelProperty("店铺商品id")
    private Long mpId;

    private List<Long> mpIds;

    /**
     * Single-value counterpart of attTypes; both may be set at once, and nothing here reconciles
     * them.
     */
    private Integer attType;


    /**
     * 商家商品属性，3-店铺商品属性。默认2-商家商品属性
     */
    @ApiModelProperty(desc = "商家商品属性，3-店铺商品属性。默认2-商家商品属性")
    private Integer dataType;


    /**
     * 用途:1:基本,2:系列,4:导购
     */
    @ApiModelProperty(desc = "用途:1:基本,2:系列,4:导购")
    private List<Integer> attTypes;

    /**
     * The scalar and list item ids are separate fields with separate accessors.
     */
    private Long itemId;

    private List<Long> itemIds;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getAttType() {
        return attType;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Integer> getAttTypes() {
        return attTypes;
    }

    public void setAttTypes(List<Integer> attTypes) {
        this.attTypes = attTypes;
    }
}
