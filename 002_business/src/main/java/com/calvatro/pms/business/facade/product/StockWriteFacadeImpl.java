/*
 * Spring service that forwards a stock-in batch to the remote stock write client through
 * SOAs.invoke.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.pms.business.facade.SOAs;
import com.calvatro.pms.business.facade.product.client.StockWriteRemoteService;
import com.calvatro.pms.model.dto.StockRealityStockInVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StockWriteFacadeImpl implements StockWriteFacade {
	@Resource
	StockWriteRemoteService stockWriteRemoteService;

	@Override
	public void stockIn(List<StockRealityStockInVO> inList) {
		// The returned data is discarded, so the caller learns of a failure only through
		// VisibleException from a non-success code.
		SOAs.invoke("实体库存加库", stockWriteRemoteService::stockIn, inList);
	}
}
