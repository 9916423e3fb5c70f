/*
 * Declares one remote write that saves a list of product trace codes.
 */
package com.calvatro.pms.business.facade.product;

import com.calvatro.pms.model.dto.MpTraceCodeInVO;

import java.util.List;

public interface TraceCodeWriteFacade {

	void saveTraceCode(List<MpTraceCodeInVO> traceCodeInVOList);
}
