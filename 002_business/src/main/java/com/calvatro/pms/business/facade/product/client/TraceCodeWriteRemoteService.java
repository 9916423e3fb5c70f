/*
 * Declares a remote client that saves trace codes through back-product-service.
 */
package com.calvatro.pms.business.facade.product.client;

import com.calvatro.pms.model.dto.MpTraceCodeInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;

import java.util.List;

/**
 * The local name differs from the remote TraceCodeWriteService bound here.
 */
@SoaServiceClient(timeout=2000, name= "back-product-service", interfaceName = "com.calvatro.product.api.service.mp.tracecode.TraceCodeWriteService")
public interface TraceCodeWriteRemoteService {

    /**
     * A single call saves a whole list of trace-code inputs.
     */
    OutputDTO saveTraceCode(InputDTO<List<MpTraceCodeInVO>> inputDTO);
}
