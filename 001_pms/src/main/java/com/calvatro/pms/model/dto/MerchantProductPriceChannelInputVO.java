/*
 * Wraps the product list of a price query together with a data type of its own.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Query of the purchase prices of several merchant products.
 */
public class MerchantProductPriceChannelInputVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MerchantProductPirceChannelInputDataVO> merchantProductList;
    /**
     * Request-wide data type beside the per-item one in each list entry; the two are set
     * separately, and nothing here keeps them equal.
     */
    private Integer dataType;

    public List<MerchantProductPirceChannelInputDataVO> getMerchantProductList() {
        return merchantProductList;
    }

    public void setMerchantProductList(List<MerchantProductPirceChannelInputDataVO> merchantProductList) {
        this.merchantProductList = merchantProductList;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
