/*
 * Declares a remote client that sends stock-in requests to the StockWriteService of
 * back-product-service.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.pms.model.dto.StockRealityStockInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

import java.util.List;

/**
 * Stock remote service.
 */
@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.stock.StockWriteService")
public interface StockWriteRemoteService {

    /**
     * Takes a whole list of stock-in rows in one call; the result carries no typed payload.
     */
    OutputDTO stockIn(InputDTO<List<StockRealityStockInVO>> inputDTO);
}
