/*
 * Declares nothing of its own; it inherits BaseJdbcMapper typed with ReceiveRecordItemBatchPO and
 * Long.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.po.ReceiveRecordItemBatchPO;

public interface ReceiveRecordItemBatchMapper extends BaseJdbcMapper<ReceiveRecordItemBatchPO, Long> {

}
