/*
 * Reads receive attachments through the mapper that the OdyEntityService base class gets from
 * getMapper. The two toQueryFilterParam overloads build an EntityQueryParam with QueryParamBuilder
 * for ReceiveAttachmentVO, so filters apply only to refCode, refType, name and path.
 * listByReceiveCode matches attachments by refCode and hands the query to the inherited list
 * method.
 */
package com.calvatro.pms.business.service.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.pms.business.service.ReceiveAttachmentService;
import com.calvatro.pms.mapper.ReceiveAttachmentMapper;
import com.calvatro.pms.model.po.ReceiveAttachmentPO;
import com.calvatro.pms.model.vo.ReceiveAttachmentVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ReceiveAttachmentServiceImpl extends OdyEntityService<ReceiveAttachmentPO, ReceiveAttachmentVO, PageQueryArgs, QueryArgs, ReceiveAttachmentMapper> implements ReceiveAttachmentService {

	/**
	 * Injected by Spring; returned through getMapper for the base class to use.
	 */
	@Resource
	private ReceiveAttachmentMapper mapper;

	@Override
	protected ReceiveAttachmentMapper getMapper() {
		return mapper;
	}

	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs query) {
		// Only these four keys pass from the query args into filters; other keys are left out.
		String[] mainSearchFields = new String[] {
			"refCode", "refType", "name", "path"
		};
                                    EntityQueryParam main = new QueryParamBuilder(query, mainSearchFields)
			        .buildParam(new EQ(ReceiveAttachmentVO.class, "main"));
		// Selects id plus the four searchable fields.
		main.select("id").select("refCode").select("refType").select("name").select("path");
		return main;
	}
	
	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs query) {
		String[] mainSearchFields = new String[] {
			"refCode", "refType", "name", "path"
		};
                                    EntityQueryParam main = new QueryParamBuilder(query, mainSearchFields)
			        .buildParam(new EQ(ReceiveAttachmentVO.class, "main"));
		// Same columns as the unpaged overload, but each is written with the two-argument select
		// form.
		main.select("id").select("refCode","refCode").select("refType","refType").select("name","name").select("path","path");
		return main;
	}

	@Override
	public List<ReceiveAttachmentVO> listByReceiveCode(String receiveCode) {

		// isEmpty is true for null and "", so both return null here; a code of " " is not empty
		// and still reaches the query.
		if(StringUtils.isEmpty(receiveCode)){
			return null;
		}

		Q q = new Q("refCode", "refType", "name", "path");
		q.eq("refCode",receiveCode);
		// Results come from the inherited list method.
		return list(q);
	}
}
