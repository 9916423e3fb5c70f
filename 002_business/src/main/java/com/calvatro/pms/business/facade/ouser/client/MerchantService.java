/*
 * Declares the SOA client for merchant lookups. SoaServiceClient binds it to the remote
 * MerchantService interface of ouser-web with a timeout of 2000, and MerchantFacadeImpl receives
 * it by injection.
 */
package com.calvatro.pms.business.facade.ouser.client;

import com.calvatro.pms.model.dto.MerchantOrgInDTO;
import com.calvatro.pms.model.dto.MerchantOrgOutDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

@SoaServiceClient(timeout = 2000, name = "ouser-web", interfaceName = "com.calvatro.merchant.soa.MerchantService")
public interface MerchantService {

    /**
     * 获取商家信息
     */
    OutputDTO<MerchantOrgOutDTO> getMerchantInfoById(InputDTO<MerchantOrgInDTO> request);

}
