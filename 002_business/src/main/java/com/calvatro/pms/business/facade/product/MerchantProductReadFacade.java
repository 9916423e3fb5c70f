/*
 * Declares the product-side reads the business layer needs: paged merchant-product search, a
 * warehouse by id, product attributes, channel prices and calculation units. Each method mirrors
 * one remote read call, and the implementation adds only the SOA wrapping.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.page.PageResult;
import com.calvatro.pms.model.dto.ImStoreWarehouseVO;
import com.calvatro.pms.model.dto.MerchantProductAttributeInDTO;
import com.calvatro.pms.model.dto.MerchantProductAttributeOutDTO;
import com.calvatro.pms.model.dto.MerchantProductDTO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelInputVO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelVO;
import com.calvatro.pms.model.dto.MerchantProductQueryDTO;
import com.calvatro.pms.model.dto.MpCalcUnitDataTypeInVO;
import com.calvatro.pms.model.dto.MpCalcUnitOutVO;

import java.util.List;

/**  
 * @Title: MerchantProductReadFacade.java  
 */
public interface MerchantProductReadFacade {

	/**
	 * Paged search that returns whatever PageResult the remote product service builds for the
	 * given query.
	 */
	PageResult<MerchantProductDTO> listMerchantProductByPage(MerchantProductQueryDTO merchantProductQueryDTO);

	/**
	 * 获取仓库信息
	 */
	ImStoreWarehouseVO getWarehouseById(Long warehouseId);

	/**
	 * 查询商品属性
	 */
	List<MerchantProductAttributeOutDTO> listMpAttributes(MerchantProductAttributeInDTO merchantProductAttributeInDTO);

	/**
	 * 查询商品门户报价
	 */
	List<MerchantProductPriceChannelVO> listMerchantProductPriceByChannelCode(MerchantProductPriceChannelInputVO merchantProductPriceChannelInputVO);

	/**
	 * 查询商品计量单位
	 */
	List<MpCalcUnitOutVO> listMpCaculationUnitByParam(MpCalcUnitDataTypeInVO mpCalcUnitTypeInInput);

}
