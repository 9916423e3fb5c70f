/*
 * Mapper for receive records that adds one list query to the inherited BaseJdbcMapper operations.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.po.ReceiveRecordPO;
import com.calvatro.pms.model.vo.ReceiveRecordVO;

import java.util.List;
import java.util.Map;

public interface ReceiveRecordMapper extends BaseJdbcMapper<ReceiveRecordPO, Long> {

    /**
     * Filter keys are untyped map entries, so they must match the names the mapped SQL reads.
     */
    List<ReceiveRecordVO> listReceiveRecord(Map<String,Object> params);

}
