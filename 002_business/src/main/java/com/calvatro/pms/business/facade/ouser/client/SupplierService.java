/*
 * Declares the SOA client for supplier lookups, bound to the remote SupplierService on ouser-web
 * with a 2000 timeout. Its one method takes the organisation id directly as InputDTO data.
 */
package com.calvatro.pms.business.facade.ouser.client;

import com.calvatro.pms.model.dto.SupplierOutDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

/**  
 * @Title: SupplierService.java  
 * @Description: 商家供应商服务
 */
@SoaServiceClient(timeout = 2000, name = "ouser-web", interfaceName = "com.calvatro.merchant.soa.SupplierService")
public interface SupplierService {

	OutputDTO<SupplierOutDTO> querySupplierByOrgId(InputDTO<Long> orgId);
}
