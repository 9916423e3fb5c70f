/*
 * Declares one remote write that adds a batch of stock-in records.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.pms.model.dto.StockRealityStockInVO;

import java.util.List;

public interface StockWriteFacade {
	void stockIn(List<StockRealityStockInVO> inList);
}
