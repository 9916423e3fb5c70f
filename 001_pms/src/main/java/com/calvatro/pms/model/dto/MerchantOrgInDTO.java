package com.calvatro.pms.model.dto;

import java.io.Serializable;

/**
 * Query of the user service for one merchant by id.
 */
public class MerchantOrgInDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The single merchant to look up; its name comes back in MerchantOrgOutDTO.
     */
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
