/*
 * Declares operations on receive records: item listings by code, paged lists of records and of
 * record items, two detail lookups, and two write operations.
 */
package com.calvatro.pms.business.service;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.model.dto.ReceiveRecordDTO;
import com.calvatro.pms.model.dto.ReceiveRecordOneKeyDTO;
import com.calvatro.pms.model.po.ReceiveRecordPO;
import com.calvatro.pms.model.vo.ReceiveRecordItemVO;
import com.calvatro.pms.model.vo.ReceiveRecordMpDetailVO;
import com.calvatro.pms.model.vo.ReceiveRecordVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ReceiveRecordService extends IBaseService<Long, ReceiveRecordPO, IEntity, ReceiveRecordVO, PageQueryArgs, QueryArgs> {

	/**
	 * Items are looked up by a String code instead of a numeric id.
	 */
	List<ReceiveRecordItemVO> listReceiveRecordItem(String code);

	/**
	 * Takes a ReceiveRecordDTO and returns a Long.
	 */
	Long stockReceiveOrderWithTx(ReceiveRecordDTO vo);

	/**
	 * Paging and filters both come from the same PageQueryArgs.
	 */
	PageVO<ReceiveRecordVO> listReceiveRecordPage(PageQueryArgs args);

	PageVO<ReceiveRecordItemVO> listReceiveRecordItemPage(PageQueryArgs args);

	/**
	 * Returns nothing; it works from a ReceiveRecordOneKeyDTO alone.
	 */
	void oneKeyReceiveWithTx(ReceiveRecordOneKeyDTO oneKeyParam);

	/**
	 * 入库流水明细 - 商品明细查询
	 * @param taskItemId
	 * @return
	 */
	ReceiveRecordMpDetailVO listMpDetails(Long taskItemId);

	/**
	 * 入库流水明细 - 主信息查询
	 * @param receiveItemId
	 * @return
	 */
	ReceiveRecordMpDetailVO getMpDetail(Long receiveItemId);
}
