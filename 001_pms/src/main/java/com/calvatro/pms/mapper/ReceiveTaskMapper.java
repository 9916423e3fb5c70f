/*
 * Declares nothing of its own; it inherits BaseJdbcMapper typed with ReceiveTaskPO and Long.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.po.ReceiveTaskPO;

public interface ReceiveTaskMapper extends BaseJdbcMapper<ReceiveTaskPO, Long> {

}
