/*
 * Carries a supplier's identity, contact and address as the user service answers it. The address
 * comes in two forms: three numeric area ids for province, city and region, and a free-text detail
 * line, so a full address has to be put together by the caller. All fields are wrappers or strings
 * and may be null.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * Supplier as the user service answers it; the province, city and region codes are area ids.
 */
public class SupplierOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Numeric supplier id, distinct from the text supplierCode below.
     */
    private Long id;
    private String supplierCode;
    private String supplierName;
    /**
     * Contact person's name, paired with supplierMobile.
     */
    private String supplierContact;
    private String supplierMobile;
    /**
     * Held as a Long, so any leading zeros of an area code cannot survive; compare these ids by
     * value.
     */
    private Long supplierProvinceCode;
    private Long supplierCityCode;
    private Long supplierRegionCode;
    /**
     * Street-level text that completes the three area ids above.
     */
    private String supplierDetailAddress;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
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

    public Long getSupplierProvinceCode() {
        return supplierProvinceCode;
    }

    public void setSupplierProvinceCode(Long supplierProvinceCode) {
        this.supplierProvinceCode = supplierProvinceCode;
    }

    public Long getSupplierCityCode() {
        return supplierCityCode;
    }

    public void setSupplierCityCode(Long supplierCityCode) {
        this.supplierCityCode = supplierCityCode;
    }

    public Long getSupplierRegionCode() {
        return supplierRegionCode;
    }

    public void setSupplierRegionCode(Long supplierRegionCode) {
        this.supplierRegionCode = supplierRegionCode;
    }

    public String getSupplierDetailAddress() {
        return supplierDetailAddress;
    }

    public void setSupplierDetailAddress(String supplierDetailAddress) {
        this.supplierDetailAddress = supplierDetailAddress;
    }
}
