/*
 * Spring service that forwards the base-currency query to the finance SOA client through
 * SOAs.invoke, which attaches the company id and turns non-success codes into exceptions.
 */
package com.calvatro.pms.business.facade.finance;

import com.calvatro.pms.business.facade.SOAs;
import com.calvatro.pms.business.facade.finance.client.CurrencyTypeService;
import com.calvatro.pms.model.dto.CurrencyTypeDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceFacadeImpl implements FinanceFacade {
    @Autowired
    private CurrencyTypeService currencyTypeService;

    @Override
    public CurrencyTypeDTO queryBaseCurrency(CurrencyTypeDTO currencyType) {
        // The argument becomes the InputDTO data unchanged.
        return SOAs.invoke("queryBaseCurrency", currencyTypeService::queryBaseCurrency, currencyType);
    }
}
