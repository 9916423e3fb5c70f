/*
 * Declares the business-layer entry point for looking up the base currency remotely.
 */
package com.calvatro.pms.business.facade.finance;

import com.calvatro.pms.model.dto.CurrencyTypeDTO;

public interface FinanceFacade {
   CurrencyTypeDTO queryBaseCurrency(CurrencyTypeDTO currencyType);
}
