/*
 * Declares a remote client for back-product-service that lists calculation units matching a
 * data-type filter.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.pms.model.dto.MpCalcUnitDataTypeInVO;
import com.calvatro.pms.model.dto.MpCalcUnitOutVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

import java.util.List;

/**
 * The annotation binds this interface to the remote CaculationUnitReadService, with a timeout of
 * 2000 for each call.
 */
@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.base.CaculationUnitReadService")
public interface CaculationUnitReadService {

    /**
     * 求计量单位
     * @param inputDTO
     * @return
     */
    OutputDTO<List<MpCalcUnitOutVO>> listMpCaculationUnitByParam(InputDTO<MpCalcUnitDataTypeInVO> inputDTO);

}
