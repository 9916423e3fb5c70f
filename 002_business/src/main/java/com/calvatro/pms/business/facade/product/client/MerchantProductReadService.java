/*
 * Declares a read-only remote client for back-product-service covering three merchant-product
 * lookups: a paged product query, attribute lists, and channel prices by product and channel code.
 * Each method takes its argument wrapped in an InputDTO and returns the payload inside an
 * OutputDTO.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.page.PageResult;
import com.calvatro.pms.model.dto.MerchantProductAttributeInDTO;
import com.calvatro.pms.model.dto.MerchantProductAttributeOutDTO;
import com.calvatro.pms.model.dto.MerchantProductDTO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelInputVO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelVO;
import com.calvatro.pms.model.dto.MerchantProductQueryDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.ApiParam;
import com.calvatro.soa.client.annotation.SoaServiceClient;

import java.util.List;

/**
 * Every call goes to the remote MerchantProductReadService interface named here, with a timeout of
 * 2000.
 */
@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.mp.MerchantProductReadService")
public interface MerchantProductReadService {
    /**
     * Returns one page of products matching the query DTO, wrapped in a PageResult.
     */
    OutputDTO<PageResult<MerchantProductDTO>> listMerchantProductByPage(InputDTO<MerchantProductQueryDTO> query);

    /**
     * 商品属性列表查询
     * @param inputDTO
     * @return
     */
    OutputDTO<List<MerchantProductAttributeOutDTO>> listMpAttributes(InputDTO<MerchantProductAttributeInDTO> inputDTO);

    /**
     * @description  根据商品code与渠道code查渠道价信息
     */
    OutputDTO<List<MerchantProductPriceChannelVO>> listMerchantProductPriceByChannelCode(@ApiParam(required = true, desc = "入参")
                                                                                                 InputDTO<MerchantProductPriceChannelInputVO> input) ;
}
