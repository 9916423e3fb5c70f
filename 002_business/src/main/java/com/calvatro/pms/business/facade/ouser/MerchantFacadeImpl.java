/*
 * Spring service that maps the two merchant lookups onto the MerchantService and SupplierService
 * SOA clients. Each call goes through SOAs.invoke, so the company id is attached and a non-success
 * code throws VisibleException.
 */
package com.calvatro.pms.business.facade.ouser;

import com.calvatro.pms.business.facade.SOAs;
import com.calvatro.pms.business.facade.ouser.client.MerchantService;
import com.calvatro.pms.business.facade.ouser.client.SupplierService;
import com.calvatro.pms.model.dto.MerchantOrgInDTO;
import com.calvatro.pms.model.dto.MerchantOrgOutDTO;
import com.calvatro.pms.model.dto.SupplierOutDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantFacadeImpl implements MerchantFacade {
    @Autowired
    private MerchantService merchantService;
    @Autowired
    private SupplierService supplierService;

    @Override
    public MerchantOrgOutDTO getMerchantInfoById(Long merchantId) {
        // The merchant endpoint expects a request object, so the bare id is wrapped in
        // MerchantOrgInDTO before the call.
        MerchantOrgInDTO param = new MerchantOrgInDTO();
        param.setMerchantId(merchantId);
        return SOAs.invoke("getMerchantInfoById", merchantService::getMerchantInfoById, param);
    }

    @Override
    public SupplierOutDTO querySupplierByOrgId(Long orgId) {
        // The supplier endpoint takes the Long itself as InputDTO data, so no wrapper is built.
        return SOAs.invoke("querySupplierByOrgId", supplierService::querySupplierByOrgId, orgId);
    }
}
