/*
 * Carries a warehouse record as read from JSON: its identity and owning merchant, its codes and
 * name, its type and flags, then three address blocks for the warehouse itself, for delivery and
 * for returns. Each block pairs country, province, city and district codes with a free-text
 * address, and the delivery and return blocks add a contact, a mobile and a remark. Every field is
 * a nullable wrapper or String with a plain getter and setter. No method derives or checks
 * anything, so callers must handle nulls themselves.
 */
package com.calvatro.pms.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so the sender can add
 * fields without breaking this class.
 */
@ApiModel(desc="ImStoreWarehouseVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseVO {
    /**
     * Wrapper Long, so it stays null when the payload omits it, where a primitive would default to
     * zero.
     */
    private Long id;

    /**
     * StockConst.WmsSwitch defines 0 and 1 for this kind of switch, but this field accepts any
     * Integer or null; compare it with equals, not ==, against those boxed constants.
     */
    private Integer wmsSwitch;

    /**
     * The Long merchant id sits beside the String merchantCode; both are kept, and neither is
     * derived from the other.
     */
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;

    private String merchantCode;

    @ApiModelProperty(desc = "仓库编号")
    private String warehouseCode;

    @ApiModelProperty(desc = "仓库名称")
    private String warehouseName;

    /**
     * StockConst.WarehouseType defines 1 and 2, but nothing restricts this field to those values.
     */
    @ApiModelProperty(desc = "仓库类型")
    private Integer warehouseType;

    private String warehouseRemark;

    private String warehouseContacter;

    /**
     * The mobile is a String, so leading zeros and symbols are kept as sent.
     */
    private String warehouseContacterMobile;

    /**
     * Kept separate from warehouseCode; the two are independent strings, and nothing here ties one
     * to the other.
     */
    @ApiModelProperty(desc = "仓库外部编号")
    private String outWarehouseCode;

    /**
     * Opaque String; this class neither parses nor validates its content.
     */
    private String syncRule;

    /**
     * An Integer flag rather than a boolean, so it can hold null or values other than 0 and 1.
     */
    @ApiModelProperty(desc = "是否虚拟仓库")
    private Integer isVirtualWarehouse;

    /**
     * First address block: Long region codes from country down to district, followed by the
     * free-text address.
     */
    private Long countryCode;

    private Long provinceCode;

    private Long cityCode;

    private Long districtCode;

    private String address;

    /**
     * The delivery block mirrors the base region codes, then adds a contact, a mobile, an address
     * and a remark.
     */
    private Long deliverCountryCode;

    private Long deliverProvinceCode;

    private Long deliverCityCode;

    private Long deliverDistrictCode;

    /**
     * The delivery contact fields are separate from warehouseContacter, so a warehouse can name
     * different people for each role.
     */
    private String deliverContacter;

    private String deliverContacterMobile;

    private String deliverAddress;

    private String deliverRemark;

    /**
     * The return block has the same shape as the delivery block; the two are filled independently
     * and may differ or be null.
     */
    private Long returnCountryCode;

    private Long returnProvinceCode;

    private Long returnCityCode;

    private Long returnDistrictCode;

    private String returnContacter;

    private String returnContacterMobile;

    private String returnAddress;

    private String returnRemark;

    /**
     * Kept as a String; no code here links it to outWarehouseCode.
     */
    private String outWarehouseAreaCode;

    /**
     * The accessors below are plain field reads and writes with no defaults, so a getter returns
     * null for any value the JSON did not supply.
     */
    public Integer getWmsSwitch() {
        return wmsSwitch;
    }

    public void setWmsSwitch(Integer wmsSwitch) {
        this.wmsSwitch = wmsSwitch;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getSyncRule() {
        return syncRule;
    }

    public void setSyncRule(String syncRule) {
        this.syncRule = syncRule;
    }

    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

    public String getDeliverContacterMobile() {
        return deliverContacterMobile;
    }

    public void setDeliverContacterMobile(String deliverContacterMobile) {
        this.deliverContacterMobile = deliverContacterMobile;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public Long getReturnCountryCode() {
        return returnCountryCode;
    }

    public void setReturnCountryCode(Long returnCountryCode) {
        this.returnCountryCode = returnCountryCode;
    }

    public Long getReturnProvinceCode() {
        return returnProvinceCode;
    }

    public void setReturnProvinceCode(Long returnProvinceCode) {
        this.returnProvinceCode = returnProvinceCode;
    }

    public Long getReturnCityCode() {
        return returnCityCode;
    }

    public void setReturnCityCode(Long returnCityCode) {
        this.returnCityCode = returnCityCode;
    }

    public Long getReturnDistrictCode() {
        return returnDistrictCode;
    }

    public void setReturnDistrictCode(Long returnDistrictCode) {
        this.returnDistrictCode = returnDistrictCode;
    }

    public String getReturnContacter() {
        return returnContacter;
    }

    public void setReturnContacter(String returnContacter) {
        this.returnContacter = returnContacter;
    }

    public String getReturnContacterMobile() {
        return returnContacterMobile;
    }

    public void setReturnContacterMobile(String returnContacterMobile) {
        this.returnContacterMobile = returnContacterMobile;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public String getOutWarehouseAreaCode() { return this.outWarehouseAreaCode;
    }

    public void setOutWarehouseAreaCode(String outWarehouseAreaCode) {
        this.outWarehouseAreaCode = outWarehouseAreaCode;
    }

    /**
     * The id accessors come last even though id is the first field; Jackson matches accessors by
     * name, not by position.
     */
    public Long getId() { return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
