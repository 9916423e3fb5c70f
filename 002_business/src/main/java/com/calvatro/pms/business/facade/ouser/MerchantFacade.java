/*
 * Declares the two remote lookups on the merchant side: a merchant organisation by id and a
 * supplier by organisation id.
 */
package com.calvatro.pms.business.facade.ouser;

import com.calvatro.pms.model.dto.MerchantOrgOutDTO;
import com.calvatro.pms.model.dto.SupplierOutDTO;

public interface MerchantFacade {
    MerchantOrgOutDTO getMerchantInfoById(Long merchantId);

    SupplierOutDTO querySupplierByOrgId(Long orgId);

}
