/*
 * Implements the product read facade by delegating each method to one of three SOA clients: the
 * merchant-product read service for products, attributes and channel prices, the warehouse read
 * service, and the calculation-unit read service. Every call goes through SOAs.invoke, which
 * attaches the company id, logs under the given label and throws on a non-success code, so none of
 * these methods returns a failed result as data.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.page.PageResult;
import com.calvatro.pms.business.facade.SOAs;
import com.calvatro.pms.business.facade.product.client.CaculationUnitReadService;
import com.calvatro.pms.business.facade.product.client.MerchantProductReadService;
import com.calvatro.pms.business.facade.product.client.WarehouseReadService;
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

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**  
 * @Title: MerchantProductReadFacadeImpl.java  
 */
@Service
public class MerchantProductReadFacadeImpl implements MerchantProductReadFacade {

	/**
	 * Shared by three of the five methods: product paging, attributes and channel prices.
	 */
	@Resource
	private MerchantProductReadService merchantProductReadService;
	@Autowired
	private WarehouseReadService warehouseReadService;
	@Autowired
	private CaculationUnitReadService caculationUnitReadService;

	@Override
	public PageResult<MerchantProductDTO> listMerchantProductByPage(MerchantProductQueryDTO merchantProductQueryDTO) {
		// The label here is a Chinese description rather than the method name, so that text
		// appears in the debug logs and starts any VisibleException message.
		return SOAs.invoke("查询商品", merchantProductReadService::listMerchantProductByPage, merchantProductQueryDTO);
	}

	@Override
	public ImStoreWarehouseVO getWarehouseById(Long warehouseId) {
		// The remote method is just named get and takes the bare warehouse id as data, so a
		// failure message begins with the label get.
		return SOAs.invoke("get", warehouseReadService::get, warehouseId);
	}

	@Override
	public List<MerchantProductAttributeOutDTO> listMpAttributes(MerchantProductAttributeInDTO inputDTO) {
		return SOAs.invoke("listMpAttributes", merchantProductReadService::listMpAttributes, inputDTO);
	}

	@Override
	public List<MerchantProductPriceChannelVO> listMerchantProductPriceByChannelCode(MerchantProductPriceChannelInputVO inputDTO) {
		return SOAs.invoke("listMerchantProductPriceByChannelCode", merchantProductReadService::listMerchantProductPriceByChannelCode, inputDTO);
	}

	@Override
	public List<MpCalcUnitOutVO> listMpCaculationUnitByParam(MpCalcUnitDataTypeInVO mpCalcUnitTypeInInput) {
		// Calculation units come from their own client, not from the merchant-product service.
		return SOAs.invoke("listMpCaculationUnitByParam", caculationUnitReadService::listMpCaculationUnitByParam, mpCalcUnitTypeInInput);
	}
}
