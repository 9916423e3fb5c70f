/*
 * Declares a remote client for back-product-service that fetches merchant product bar codes, one
 * list per wrapped query.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.pms.model.dto.MerchantProductBarCodeDTO;
import com.calvatro.pms.model.dto.MerchantProductBarCodeInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

import java.util.List;

/**
 * Calls resolve to the remote MpBarCodeReadService under the barcode package, with a timeout of
 * 2000.
 */
@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.mp.barcode.MpBarCodeReadService")
public interface MpBarCodeReadService {

    /**
     * 商品条码查询
     * @param inputDTO
     * @return
     */
    OutputDTO<List<MerchantProductBarCodeDTO>> getMerchantProductBarCode(InputDTO<MerchantProductBarCodeInVO> inputDTO);
}
