/*
 * Reads receive task items through the mapper given to the OdyEntityService base class. The paged
 * filter builder limits filters to fourteen item fields and can add a free-text match, while
 * searchReceiveTaskItem runs a fixed search inside one receive code. Both searches test five
 * product fields, including productSpuCode, which is not among the builder keys.
 */
package com.calvatro.pms.business.service.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.pms.business.service.ReceiveTaskItemService;
import com.calvatro.pms.mapper.ReceiveTaskItemMapper;
import com.calvatro.pms.model.po.ReceiveTaskItemPO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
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
public class ReceiveTaskItemServiceImpl extends OdyEntityService<ReceiveTaskItemPO, ReceiveTaskItemVO, PageQueryArgs, QueryArgs, ReceiveTaskItemMapper> implements ReceiveTaskItemService {

	/**
	 * Injected by Spring; the base class reaches it through getMapper.
	 */
	@Resource
	private ReceiveTaskItemMapper mapper;

	@Override
	protected ReceiveTaskItemMapper getMapper() {
		return mapper;
	}


	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs query) {
		// Fourteen keys can become filters; searchValue is not one of them, so it is read out
		// below.
		String[] mainSearchFields = new String[] {
			"receiveCode", "productId", "productPicPath", "productCname", "productCode", "productBarCode", "productArtNo", "productAttribute", "productUnit", "productItemAmount", "productItemNum", "productPrice", "receiveNum", "remark"
		};
                                    EntityQueryParam main = new QueryParamBuilder(query, mainSearchFields)
			        .buildParam(new EQ(ReceiveTaskItemVO.class, "main"));
		// The cast raises ClassCastException if a non-String value is stored under "searchValue".
		String searchValue = (String) query.get("searchValue");
		// Null, empty and whitespace-only values skip the OR group. Matching is exact equality:
		// "6901" finds a row whose productBarCode is "6901" but not "69012".
		if(StringUtils.isNotBlank(searchValue)){
			// The OR terms are grouped in brackets, so the builder filters still apply to them.
			main.leftBracket().eq("productCode", searchValue).or().eq("productCname", searchValue).or().eq("productBarCode", searchValue).or()
					.eq("productSpuCode",searchValue).or().eq("productArtNo", searchValue).rightBracket();
		}
		// Returns every column, unlike the attachment and batch services, which list theirs.
		main.selectAll();
		return main;
	}

	/**
	 * Unlike the paged search, neither argument is checked for blanks, so both go into the query
	 * as passed.
	 */
	@Override
	public List<ReceiveTaskItemVO> searchReceiveTaskItem(String receiveCode,String searchValue) {
		// receiveCode must match, and any one product field must equal searchValue.
		return list( new Q().eq("receiveCode", receiveCode).leftBracket()
				.eq("productCode", searchValue).or().eq("productCname", searchValue).or().eq("productBarCode", searchValue).or()
				.eq("productSpuCode",searchValue).or().eq("productArtNo", searchValue).rightBracket());
	}
}
