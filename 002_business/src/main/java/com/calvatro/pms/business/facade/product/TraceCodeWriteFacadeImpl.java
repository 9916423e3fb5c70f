/*
 * Spring service that saves product trace codes by passing the whole list to the remote trace-code
 * write client through SOAs.invoke.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.pms.business.facade.SOAs;
import com.calvatro.pms.business.facade.product.client.TraceCodeWriteRemoteService;
import com.calvatro.pms.model.dto.MpTraceCodeInVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TraceCodeWriteFacadeImpl implements TraceCodeWriteFacade {

	@Resource
	private TraceCodeWriteRemoteService traceCodeWriteRemoteService;

	@Override
	public void saveTraceCode(List<MpTraceCodeInVO> traceCodeInVOList) {
		// Any returned data is ignored, so a failure reaches the caller only as an exception.
		SOAs.invoke("保存商品追溯码", traceCodeWriteRemoteService::saveTraceCode, traceCodeInVOList);
	}
}
