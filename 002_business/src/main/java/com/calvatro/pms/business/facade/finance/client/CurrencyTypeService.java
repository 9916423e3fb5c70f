package com.calvatro.pms.business.facade.finance.client;

import com.calvatro.pms.model.dto.CurrencyTypeDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

/**  
 * @Title: CurrencyTypeService.java  
 */
@SoaServiceClient(timeout = 2000, name = "back-finance-web" ,interfaceName = "com.calvatro.finance.interfaces.CurrencyTypeService")
public interface CurrencyTypeService {
	/**
	 * 查询本位币
	 */
	OutputDTO<CurrencyTypeDTO> queryBaseCurrency(InputDTO<CurrencyTypeDTO> currencyTypeInputDTO);
}
