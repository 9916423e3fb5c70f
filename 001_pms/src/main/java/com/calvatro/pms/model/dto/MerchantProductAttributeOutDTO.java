/*
 * Groups the attribute entries of one merchant product under its id, so a caller that sends
 * several products can match each answer to the product it asked about.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Attributes (name and value pairs) of one merchant product, as the product service answers them.
 */
public class MerchantProductAttributeOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    /**
     * One entry per attribute name, in the order the service sends them; nothing initialises the
     * list, so it is null until set.
     */
    private List<MerchantProductAttNameOutDTO> merchantProductAttNameOutDTOS;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public List<MerchantProductAttNameOutDTO> getMerchantProductAttNameOutDTOS() {
        return merchantProductAttNameOutDTOS;
    }

    public void setMerchantProductAttNameOutDTOS(List<MerchantProductAttNameOutDTO> merchantProductAttNameOutDTOS) {
        this.merchantProductAttNameOutDTOS = merchantProductAttNameOutDTOS;
    }
}
