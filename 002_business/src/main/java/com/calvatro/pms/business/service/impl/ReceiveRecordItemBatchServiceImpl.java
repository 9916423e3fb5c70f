/*
 * Reads receive-record item batches through the mapper given to the OdyEntityService base class.
 * Both toQueryFilterParam overloads take the converter from the query args, limit it to twelve
 * keys, and build an EntityQueryParam for ReceiveRecordItemBatchVO. Each then selects id, seven
 * named batch fields and the five extField columns, 13 columns in all.
 */
package com.calvatro.pms.business.service.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.pms.business.service.ReceiveRecordItemBatchService;
import com.calvatro.pms.mapper.ReceiveRecordItemBatchMapper;
import com.calvatro.pms.model.po.ReceiveRecordItemBatchPO;
import com.calvatro.pms.model.vo.ReceiveRecordItemBatchVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReceiveRecordItemBatchServiceImpl extends OdyEntityService<ReceiveRecordItemBatchPO, ReceiveRecordItemBatchVO, PageQueryArgs, QueryArgs, ReceiveRecordItemBatchMapper> implements ReceiveRecordItemBatchService {

	/**
	 * Supplied by Spring and handed to the base class through getMapper.
	 */
	@Resource
	private ReceiveRecordItemBatchMapper mapper;

	@Override
	protected ReceiveRecordItemBatchMapper getMapper() {
		return mapper;
	}

	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs query) {
		// Twelve filterable keys: the five extField keys, five receive-record and task keys,
		// batchNo and batchAttrs.
		String[] mainSearchFields = new String[] {
				"extField1", "extField2", "extField3", "extField4", "extField5","receiveRecordCode", "receiveRecordItemId", "receiveTaskItemId", "traceCodes", "receiveNum",
				"batchNo", "batchAttrs"
		};
		// Unlike the attachment service, filters come from the query's own converter;
		// withIncludeKeys drops any key outside the array.
		EntityQueryParam main = query.getConverter().withIncludeKeys(mainSearchFields)
			        .buildParam(new EQ(ReceiveRecordItemBatchVO.class, "main"));
		main.select("id").select("receiveRecordCode").select("receiveRecordItemId").select("receiveTaskItemId").select("traceCodes").select("receiveNum").select("batchNo").select("batchAttrs");
		// The five extField columns are added through one selects call, not one select each.
		main.selects("extField1", "extField2", "extField3", "extField4", "extField5");
		return main;
	}
	
	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs query) {
		// Holds the same twelve keys as the unpaged overload; a key added to only one array only
		// filters in that query path.
		String[] mainSearchFields = new String[] {
				"extField1", "extField2", "extField3", "extField4", "extField5","receiveRecordCode", "receiveRecordItemId", "receiveTaskItemId", "traceCodes", "receiveNum",
				"batchNo", "batchAttrs"
		};
		EntityQueryParam main = query.getConverter().withIncludeKeys(mainSearchFields)
			        .buildParam(new EQ(ReceiveRecordItemBatchVO.class, "main"));
		// Same seven columns as the unpaged select, each written with the two-argument form.
		main.select("id").select("receiveRecordCode","receiveRecordCode").select("receiveRecordItemId","receiveRecordItemId").select("receiveTaskItemId","receiveTaskItemId").select("traceCodes","traceCodes").select("receiveNum","receiveNum").select("batchNo","batchNo").select("batchAttrs","batchAttrs");
		main.selects("extField1", "extField2", "extField3", "extField4", "extField5");
		return main;
	}
}
