/*
 * Describes one product of a price query by its merchant product id and a data type.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * One merchant product of a price query.
 */
public class MerchantProductPirceChannelInputDataVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Integer dataType;

    /**
     * Builds an item in one call, so a caller can fill a list in a single expression. Both
     * arguments are stored as given, null included, with no checks.
     */
    public static MerchantProductPirceChannelInputDataVO getInstance(Long merchantProductId, Integer dataType) {
        MerchantProductPirceChannelInputDataVO vo = new MerchantProductPirceChannelInputDataVO();
        vo.setMerchantProductId(merchantProductId);
        vo.setDataType(dataType);
        return vo;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
