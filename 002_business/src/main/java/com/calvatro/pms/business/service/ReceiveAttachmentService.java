/*
 * Declares receive-attachment operations on top of the generic base service, keyed by Long ids.
 */
package com.calvatro.pms.business.service;

import com.calvatro.pms.model.po.ReceiveAttachmentPO;
import com.calvatro.pms.model.vo.ReceiveAttachmentVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ReceiveAttachmentService extends IBaseService<Long, ReceiveAttachmentPO, IEntity, ReceiveAttachmentVO, PageQueryArgs, QueryArgs> {

	/**
	 * In ReceiveAttachmentServiceImpl this returns null, not an empty list, when receiveCode is
	 * null or empty.
	 */
	List<ReceiveAttachmentVO> listByReceiveCode(String receiveCode);
}
