/*
 * Mapper for receive record items that adds one list query to what BaseJdbcMapper provides.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.po.ReceiveRecordItemPO;
import com.calvatro.pms.model.vo.ReceiveRecordItemVO;

import java.util.List;
import java.util.Map;

public interface ReceiveRecordItemMapper extends BaseJdbcMapper<ReceiveRecordItemPO, Long> {

    /**
     * Filters arrive as an untyped map, so the key names must match what the mapped SQL reads;
     * rows come back as ReceiveRecordItemVO.
     */
    List<ReceiveRecordItemVO> listReceiveRecordItem(Map<String,Object> params);

}
