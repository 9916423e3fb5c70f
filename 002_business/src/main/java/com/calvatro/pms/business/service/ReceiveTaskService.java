/*
 * Declares operations on receive tasks and their items: lookups by receive code or id, paging,
 * export rows, status counts, cancellation, receive-number and status updates, and adding a task
 * together with receiving.
 */
package com.calvatro.pms.business.service;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.model.dto.AddTaskAndDoReceive;
import com.calvatro.pms.model.po.ReceiveTaskItemPO;
import com.calvatro.pms.model.po.ReceiveTaskPO;
import com.calvatro.pms.model.vo.ReceiveTaskExportVO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.pms.model.vo.ReceiveTaskVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;

public interface ReceiveTaskService extends IBaseService<Long, ReceiveTaskPO, IEntity, ReceiveTaskVO, PageQueryArgs, QueryArgs> {

	List<ReceiveTaskItemVO> listReceiveTaskItem(String receiveCode);

	/**
	 * Same result type as the overload above, but selected by item ids.
	 */
	List<ReceiveTaskItemVO> listReceiveTaskItem(List<Long> ids);

	PageVO<ReceiveTaskVO> listReceiveTaskPage(PageQueryArgs args);

	/**
	 * Takes an array of ids and returns nothing.
	 */
	void batchCancelWithTx(Long[] ids);

	ReceiveTaskVO getByReceiveCode(String receiveCode);

	/**
	 * Returns an int, taking the item POs to write.
	 */
	int batchUpdateReceiveNumWithVersionWithTx(List<ReceiveTaskItemPO> taskItems);

	int updateStatusReceivedWithTx(String receiveCode);

	List<ReceiveTaskExportVO> listReceiveTaskExport(QueryArgs params);

	/**
	 * Each count comes back as a generic key-value map.
	 */
	List<Map<String, Object>> countByReceiveStatus(QueryArgs query);

    List<ReceiveTaskItemVO> listReceiveTaskItemByCodes(List<String> receiveCodes);

	/**
	 * Returns a Long for the task added from the AddTaskAndDoReceive input.
	 */
	Long addTaskAndDoReceiveWithTx(AddTaskAndDoReceive vo);


}
