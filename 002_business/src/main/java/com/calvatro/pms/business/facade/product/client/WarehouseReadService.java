/*
 * Declares a remote client that fetches one store warehouse from back-product-service.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.pms.model.dto.ImStoreWarehouseVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.stock.warehouse.WarehouseReadService")
public interface WarehouseReadService {

    /**
     * The input wraps a single Long key, and one warehouse VO comes back.
     */
    OutputDTO<ImStoreWarehouseVO> get(InputDTO<Long> input);
}
