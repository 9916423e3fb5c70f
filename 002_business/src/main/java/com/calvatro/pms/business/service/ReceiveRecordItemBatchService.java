/*
 * Declares a service for receive-record item batches that adds nothing beyond the generic base
 * service.
 */
package com.calvatro.pms.business.service;

import com.calvatro.pms.model.po.ReceiveRecordItemBatchPO;
import com.calvatro.pms.model.vo.ReceiveRecordItemBatchVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * Ids are Long; ReceiveRecordItemBatchPO is the persisted form and ReceiveRecordItemBatchVO the
 * view form.
 */
public interface ReceiveRecordItemBatchService extends IBaseService<Long, ReceiveRecordItemBatchPO, IEntity, ReceiveRecordItemBatchVO, PageQueryArgs, QueryArgs> {
}
