package com.calvatro.pms.business.service;

import com.calvatro.pms.model.po.ReceiveTaskItemPO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * Line items of a receive task.
 */
public interface ReceiveTaskItemService extends IBaseService<Long, ReceiveTaskItemPO, IEntity, ReceiveTaskItemVO, PageQueryArgs, QueryArgs> {

	/**
	 * Looks up task items by receive code or by a search value.
	 */
	List<ReceiveTaskItemVO> searchReceiveTaskItem(String receiveCode, String searchValue);
}
