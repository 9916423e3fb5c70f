/*
 * Gives the facades one generic way to call a remote SOA method: the argument is wrapped in an
 * InputDTO together with the current company id, the client method is applied, input and output
 * are logged, and the caller receives either the unwrapped data or an exception.
 */
package com.calvatro.pms.business.facade;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.pms.constants.CommonConstants;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**  
 * @Title: SOAs.java  
 */
public class SOAs {
	private static final Logger LOGGER = LoggerFactory.getLogger(SOAs.class);

	/**
	 * Wraps the data with the current company id, calls the SOA method and
	 * throws a VisibleException when the returned code is not "0".
	 */
	public static <I, O> O invoke(String methodName, Function<InputDTO<I>, OutputDTO<O>> m, I inputData) {
		InputDTO<I> inputDTO = new InputDTO<>();
		inputDTO.setData(inputData);
		inputDTO.setCompanyId(SystemContext.getCompanyId());

		LOGGER.debug("[SOA]调用" + methodName + "接口:input:" + JSON.toJSONString(inputDTO));

		// A null output means no response came back at all, so it raises IllegalStateException,
		// which carries no error code.
		OutputDTO<O> outputDTO = m.apply(inputDTO);
		if (outputDTO == null) {
			throw new IllegalStateException("SOA不可用");
		}
		LOGGER.debug("[SOA]调用" + methodName + "接口:output:" + JSON.toJSONString(outputDTO));
		if (!CommonConstants.SOA_SUCCESS_CODE.equals(outputDTO.getCode())) {
			// If the remote error text is blank, the message holds only the method name and the
			// fixed suffix.
			String em = methodName + "失败：" + (StringUtils.isNotBlank(outputDTO.getErrorMessage()) ? outputDTO.getErrorMessage() : "");
			throw new VisibleException(em, outputDTO.getCode());
		}
		return outputDTO.getData();
	}
}
