/*
 * Declares nothing of its own; it inherits BaseJdbcMapper typed with ReceiveAttachmentPO and Long.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.po.ReceiveAttachmentPO;

public interface ReceiveAttachmentMapper extends BaseJdbcMapper<ReceiveAttachmentPO, Long> {

}
