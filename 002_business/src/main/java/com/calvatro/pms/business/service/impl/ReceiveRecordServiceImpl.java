/*
 * Records goods receipts against receive tasks and stocks them in. A receipt is checked against
 * the task items and saved with its item, batch and attachment rows. The task's received
 * quantities and status are advanced, trace codes are registered, and stock-in requests go to the
 * stock facade. The base entity service runs add, update and batch add, and the afterAdd,
 * afterUpdate and afterBatchAdd hooks write the child rows keyed by receiveRecordCode, so that
 * code must be on the DTO before addWithTx runs. stockReceiveOrderWithTx handles partial and batch
 * receipts, and oneKeyReceiveWithTx receives a whole non-batch task at full quantities. The paged
 * listings add filters from the session and derive display fields, and the detail lookups merge
 * task item product fields with batch rows.
 */
package com.calvatro.pms.business.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.facade.product.StockWriteFacade;
import com.calvatro.pms.business.facade.product.TraceCodeWriteFacade;
import com.calvatro.pms.business.service.ReceiveRecordService;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.util.AESUtil;
import com.calvatro.pms.business.util.AmountUtils;
import com.calvatro.pms.business.util.GetTime;
import com.calvatro.pms.constants.PmsCodeConstants;
import com.calvatro.pms.constants.StockConst;
import com.calvatro.pms.enums.ReceiveStatusEnum;
import com.calvatro.pms.enums.ReceiveTypeEnum;
import com.calvatro.pms.mapper.ReceiveAttachmentMapper;
import com.calvatro.pms.mapper.ReceiveRecordItemBatchMapper;
import com.calvatro.pms.mapper.ReceiveRecordItemMapper;
import com.calvatro.pms.mapper.ReceiveRecordMapper;
import com.calvatro.pms.mapper.ReceiveTaskItemMapper;
import com.calvatro.pms.mapper.ReceiveTaskMapper;
import com.calvatro.pms.model.dto.BatchStockRealityStockDTO;
import com.calvatro.pms.model.dto.MpTraceCodeInVO;
import com.calvatro.pms.model.dto.ReceiveAttachmentDTO;
import com.calvatro.pms.model.dto.ReceiveRecordDTO;
import com.calvatro.pms.model.dto.ReceiveRecordItemBatchDTO;
import com.calvatro.pms.model.dto.ReceiveRecordItemDTO;
import com.calvatro.pms.model.dto.ReceiveRecordOneKeyDTO;
import com.calvatro.pms.model.dto.StockRealityStockInVO;
import com.calvatro.pms.model.po.ReceiveAttachmentPO;
import com.calvatro.pms.model.po.ReceiveRecordItemBatchPO;
import com.calvatro.pms.model.po.ReceiveRecordItemPO;
import com.calvatro.pms.model.po.ReceiveRecordPO;
import com.calvatro.pms.model.po.ReceiveTaskItemPO;
import com.calvatro.pms.model.po.ReceiveTaskPO;
import com.calvatro.pms.model.vo.ReceiveRecordItemBatchVO;
import com.calvatro.pms.model.vo.ReceiveRecordItemVO;
import com.calvatro.pms.model.vo.ReceiveRecordMpDetailVO;
import com.calvatro.pms.model.vo.ReceiveRecordVO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;
import com.calvatro.util.date.DateFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 入库单
 */
@Service
public class ReceiveRecordServiceImpl extends OdyEntityService<ReceiveRecordPO, ReceiveRecordVO, PageQueryArgs, QueryArgs, ReceiveRecordMapper>
        implements ReceiveRecordService
{

    /**
     * Returned to the base class by getMapper and also used directly by listReceiveRecordPage for
     * its custom paged query.
     */
    @Resource
    private ReceiveRecordMapper mapper;
    
    @Override
    protected ReceiveRecordMapper getMapper() {
        return mapper;
    }

    /**
     * Builds the filter for non-paged queries. The record table, aliased main, can be searched by
     * its two code fields and is joined to record items on receiveRecordCode, so item fields (task
     * item id, quantity) can be searched and selected too.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {
        String mainSearchFields[] = {"receiveRecordCode", "receiveCode"};
        EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields).buildParam(new EQ(ReceiveRecordPO.class, "main"));
        main.select("id")
                .select("receiveRecordCode")
                .select("receiveCode")
            ;
        String receiveRecordItemSearchFields[] = {"receiveRecordCode","receiveTaskItemId","receiveNum"};
        EntityQueryParam receiveRecordItemParam = new QueryParamBuilder(args, receiveRecordItemSearchFields).buildParam(new EQ(ReceiveRecordItemPO.class, "receiveRecordItem"));
        receiveRecordItemParam
                .select("receiveRecordCode","receiveRecordCode")
                .select("receiveTaskItemId","receiveTaskItemId")
                .select("receiveNum","receiveNum");
        if(receiveRecordItemParam!=null){
            main.join(receiveRecordItemParam).on("receiveRecordCode","receiveRecordCode");
        }
    	return main;
    }

    /**
     * Paged counterpart of the method above, built the same way except that the main-table code
     * columns are selected under explicit aliases.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
    	String mainSearchFields[] = {"receiveRecordCode", "receiveCode"};
    	 EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields).buildParam(new EQ(ReceiveRecordPO.class, "main"));
        main.select("id")
            .select("receiveRecordCode", "receiveRecordCode")
            .select("receiveCode", "receiveCode");
        String receiveRecordItemSearchFields[] = {"receiveRecordCode","receiveTaskItemId","receiveNum"};
        EntityQueryParam receiveRecordItemParam = new QueryParamBuilder(args, receiveRecordItemSearchFields).buildParam(new EQ(ReceiveRecordItemPO.class, "receiveRecordItem"));
        receiveRecordItemParam
                .select("receiveRecordCode","receiveRecordCode")
                .select("receiveTaskItemId","receiveTaskItemId")
                .select("receiveNum","receiveNum");
        if(receiveRecordItemParam!=null){
            main.join(receiveRecordItemParam).on("receiveRecordCode","receiveRecordCode");
        }
    	return main;
    }

    @Resource
	private ReceiveRecordItemMapper receiveRecordItemMapper;
    @Resource
	private ReceiveRecordItemBatchMapper receiveRecordItemBatchMapper;
    @Resource
	private ReceiveTaskItemMapper receiveTaskItemMapper;
		    
	/**
	 * Reads all columns of the item rows whose receiveRecordCode equals the argument, mapped
	 * straight into VOs.
	 */
	@Override
	public List<ReceiveRecordItemVO> listReceiveRecordItem(String receiveRecordCode){
		return receiveRecordItemMapper.listForEntity(new EQ(ReceiveRecordItemVO.class)
				.selectAll()
				.eq("receiveRecordCode", receiveRecordCode));
	}

	/**
	 * Runs after the base class has inserted the record row. It stamps each item and each of its
	 * batches with the record code, inserts all items in one bulk call, then all batches, then the
	 * attachments. Each batch also takes the task item id of its parent item, so batch rows can
	 * later be looked up by task item alone.
	 */
	@Override
	protected void afterAdd(ReceiveRecordPO po, IEntity iEntity) throws Exception {
		super.afterAdd(po, iEntity);
        ReceiveRecordDTO dto = iEntity.convertTo(ReceiveRecordDTO.class);
        List<ReceiveRecordItemDTO> receiveRecordItemList = dto.getReceiveRecordItemList();
        List<ReceiveRecordItemBatchDTO> receiveRecordItemBatchList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(receiveRecordItemList)) {
        	for(ReceiveRecordItemDTO receiveRecordItem : receiveRecordItemList) {
                receiveRecordItem.setReceiveRecordCode(dto.getReceiveRecordCode());
                if (CollectionUtils.isNotEmpty(receiveRecordItem.getBatchInfo())){
                    for(ReceiveRecordItemBatchDTO batch : receiveRecordItem.getBatchInfo()) {
                        // Every batch gets a newly generated number here, so any batch number sent
                        // in the request is replaced before the insert.
                        batch.setBatchNo(nextBatchNo());
                        batch.setReceiveTaskItemId(receiveRecordItem.getReceiveTaskItemId());
                        batch.setReceiveRecordCode(dto.getReceiveRecordCode());
                        receiveRecordItemBatchList.add(batch);
                    }
                }

            }
        	// Item rows are inserted only when items exist, and batch rows are inserted afterwards
        	// from the list collected in this same loop.
        	this.receiveRecordItemMapper.batchAddByJdbc(new BatchInsertParam(IEntity.convertToList(receiveRecordItemList, ReceiveRecordItemPO.class)));
        }
        if (CollectionUtils.isNotEmpty(receiveRecordItemBatchList)) {
            this.receiveRecordItemBatchMapper.batchAddByJdbc(new BatchInsertParam(IEntity.convertToList(receiveRecordItemBatchList, ReceiveRecordItemBatchPO.class)));
        }

        // 添加附件
        List<ReceiveAttachmentDTO> receiveAttachmentList = dto.getReceiveAttachmentList();
        // Attachments are linked through refCode and refType RECEIVE_RECORD rather than by record
        // id.
        if (CollectionUtils.isNotEmpty(receiveAttachmentList)) {
            for (int i = 0; i < receiveAttachmentList.size(); i++) {
                ReceiveAttachmentDTO receiveAttachment = receiveAttachmentList.get(i);
                receiveAttachment.setRefCode(dto.getReceiveRecordCode());
                receiveAttachment.setRefType(PmsCodeConstants.ReceiveAttachment.RECEIVE_RECORD);
                // An unnamed attachment is named after its list index, so the third attachment
                // with an empty name becomes "2".
                if (StringUtils.isEmpty(receiveAttachment.getName())) {
                    receiveAttachment.setName(String.valueOf(i));
                }
            }
            this.receiveAttachmentMapper.batchAddByJdbc(new BatchInsertParam(IEntity.convertToList(receiveAttachmentList, ReceiveAttachmentPO.class)));
        }
	}

	/**
	 * Reconciles the stored items with the incoming list. Items that carry an id are updated by
	 * id, and items without an id are inserted under the record code. Stored ids missing from the
	 * list are soft-deleted by setting isDeleted to 1. Example: stored ids {1,2,3} and incoming
	 * {id 2, one new item} update 2, insert the new item and flag 1 and 3. An empty or null list
	 * flags every stored item, and batch and attachment rows are left as they are.
	 */
	@Override
	protected void afterUpdate(ReceiveRecordPO po, IEntity iEntity) throws Exception {
		super.afterUpdate(po, iEntity);
		ReceiveRecordDTO dto = iEntity.convertTo(ReceiveRecordDTO.class);

    	// Stale ids are read before any insert, so rows inserted below never fall into the delete
    	// set.
    	List<Long> staleReceiveRecordItemIds = this.receiveRecordItemMapper.listForLong(new Q("id")
				.eq("receiveRecordCode", dto.getReceiveRecordCode()));
		List<Long> freshReceiveRecordItemIds = Lists.newArrayList();
		List<ReceiveRecordItemDTO> relReceiveRecordItemList = dto.getReceiveRecordItemList();
		if (CollectionUtils.isNotEmpty(relReceiveRecordItemList)) {
			List<ReceiveRecordItemPO> preInsertRelList = Lists.newArrayList();
			List<ReceiveRecordItemPO> preUpdateRelList = Lists.newArrayList();
			for (ReceiveRecordItemDTO rel : relReceiveRecordItemList) {
				if (rel.getId() != null) {
					freshReceiveRecordItemIds.add(rel.getId());
					preUpdateRelList.add(rel.convertTo(ReceiveRecordItemPO.class));
				}
				else {
					rel.setReceiveRecordCode(dto.getReceiveRecordCode());
					preInsertRelList.add(rel.convertTo(ReceiveRecordItemPO.class));
				}
			}
			if (CollectionUtils.isNotEmpty(preInsertRelList)) {
				this.receiveRecordItemMapper.batchAddByJdbc(new BatchInsertParam(preInsertRelList));
			}
			if (CollectionUtils.isNotEmpty(preUpdateRelList)) {
				this.receiveRecordItemMapper.batchUpdateByJdbc(new BU(preUpdateRelList).eqField("id"));
			}
		}

		// The delete set is the stale ids minus the incoming ids, so incoming ids that are not
		// among the stored ones have no effect on it.
		List<Long> preDeleteReceiveRecordItemList = ListUtils.removeAll(staleReceiveRecordItemIds, freshReceiveRecordItemIds);
		if (CollectionUtils.isNotEmpty(preDeleteReceiveRecordItemList)) {
			this.receiveRecordItemMapper.updateField(new UF("isDeleted", 1).in("id", preDeleteReceiveRecordItemList));
		}

	}

	/**
	 * Does the same stamping as afterAdd for several records at once, but gathers the items of all
	 * records into one insert and all batches into another; attachments are not written on this
	 * path. Each entity is cast to ReceiveRecordDTO, so passing any other IEntity type throws
	 * ClassCastException.
	 */
	@Override
	protected void afterBatchAdd(List<? extends ReceiveRecordPO> pos, List<? extends IEntity> entities) throws Exception {
		super.afterBatchAdd(pos, entities);
		
		List<ReceiveRecordItemPO> receiveRecordItemAllList = Lists.newArrayList();
        List<ReceiveRecordItemBatchDTO> receiveRecordItemBatchList = new ArrayList<>();
		for (IEntity iEntity : entities) {
			ReceiveRecordDTO dto = (ReceiveRecordDTO)iEntity;
			List<ReceiveRecordItemDTO> receiveRecordItemList = dto.getReceiveRecordItemList();
			
			if(CollectionUtils.isNotEmpty(receiveRecordItemList)) {
				for(ReceiveRecordItemDTO receiveRecordItem : receiveRecordItemList) {
					receiveRecordItem.setReceiveRecordCode(dto.getReceiveRecordCode());
                    if (CollectionUtils.isNotEmpty(receiveRecordItem.getBatchInfo())){
                        for(ReceiveRecordItemBatchDTO batch : receiveRecordItem.getBatchInfo()) {
                            batch.setBatchNo(nextBatchNo());
                            batch.setReceiveTaskItemId(receiveRecordItem.getReceiveTaskItemId());
                            batch.setReceiveRecordCode(dto.getReceiveRecordCode());
                            receiveRecordItemBatchList.add(batch);
                        }
                    }
                }
				
				receiveRecordItemAllList.addAll(IEntity.convertToList(receiveRecordItemList, ReceiveRecordItemPO.class));
			}
		}
		
		if(CollectionUtils.isNotEmpty(receiveRecordItemAllList)) {
			this.receiveRecordItemMapper.batchAddByJdbc(new BatchInsertParam(receiveRecordItemAllList));
		}
        if (CollectionUtils.isNotEmpty(receiveRecordItemBatchList)) {
            this.receiveRecordItemBatchMapper.batchAddByJdbc(new BatchInsertParam(IEntity.convertToList(receiveRecordItemBatchList, ReceiveRecordItemBatchPO.class)));
        }
	}

	/**
	 * Shared generator, seeded once from nanoTime, used only by the fallback in nextBatchNo.
	 */
	private static final Random RAND = new Random(System.nanoTime());

	/**
	 * Produces batch numbers, receipt record codes and message id suffixes. It returns
	 * SEQUtil.getUUID as a string, and on any exception it logs the error and returns the compact
	 * current date followed by a random int in [0, 100000000). It never throws from the sequence
	 * call itself.
	 */
	private String nextBatchNo(){
        try {
            return "" + SEQUtil.getUUID();
        }
        catch (Exception e){
            logger.error("SEQUtil.getUUID错误", e);
        }
        return DateFormat.DATE_COMPACT.format(new Date()) + RAND.nextInt(100000000);
    }

        
	@Resource
    ReceiveTaskService receiveTaskService;

	@Resource
    StockWriteFacade stockWriteFacade;

	@Resource
	ReceiveTaskMapper receiveTaskMapper;

	@Resource
	TraceCodeWriteFacade traceCodeWriteFacade;

	@Resource
	ReceiveAttachmentMapper receiveAttachmentMapper;

	/**
	 * Header rule: receiveCode must not be blank and the item list must hold no null elements.
	 */
	static final Validator STOCK_RECEIVE_MAIN_VALIDATOR = Validator.byAnd(
            Validator.stringNotBlank("receiveCode"),
            Validator.listElementNotNull("receiveRecordItemList")
    );

	/**
	 * Item rule: a non-blank receiveTaskItemId plus either receiveNum of at least 0.01 or a batch
	 * list without null elements. An item with batches may therefore omit receiveNum, which is
	 * recomputed from its batches before use.
	 */
	static final Validator STOCK_RECEIVE_LIST_VALIDATOR = Validator.byAnd(
            Validator.stringNotBlank("receiveTaskItemId"),
            Validator.byOr(
                    Validator.numberMinValue(new BigDecimal("0.01"), "receiveNum"),
                    Validator.listElementNotNull("batchInfo")
            )
    );

    /**
     * Batch rule: receiveNum of at least 0.01, and batchAttrs must look like a bracketed list,
     * optionally padded with whitespace, such as " [ ... ] ".
     */
    static final Validator STOCK_RECEIVE_BATCH_VALIDATOR = Validator.byAnd(
            Validator.numberMinValue(new BigDecimal("0.01"), "receiveNum"),
            Validator.fieldMatchPattern("\\s*\\[.+\\]\\s*", "batchAttrs")
    );

	/**
	 * Order of steps: validate, sum the batch quantities, check the task status, match the task
	 * items, reject over-receipt, raise the received quantities under version control, mark the
	 * task status, create the record code and insert the record (which fires afterAdd), save trace
	 * codes, then stock in. Returns the new record id. Any check that fails throws
	 * VisibleException before the next step runs.
	 */
	@Override
	public Long stockReceiveOrderWithTx(ReceiveRecordDTO dto) {
	    // 参数校验
        STOCK_RECEIVE_MAIN_VALIDATOR.accept(dto);
        // Each item is checked with the item rule, then every batch of every item with the batch
        // rule. Items without batches are filtered out so that a null batch list is skipped.
        // Afterwards, items that have batches get receiveNum replaced by the batch sum, so batches
        // of 2 and 3.5 give 5.5.
        dto.getReceiveRecordItemList().forEach(STOCK_RECEIVE_LIST_VALIDATOR);
        dto.getReceiveRecordItemList().stream()
                .map(ReceiveRecordItemDTO::getBatchInfo)
                .filter(Objects::nonNull)
                .flatMap(Collection::stream)
                .forEach(STOCK_RECEIVE_BATCH_VALIDATOR);

        // 批次收货，商品总件数收货数量用批次维度求和替代
        dto.getReceiveRecordItemList().stream()
                .filter(r -> CollectionUtils.isNotEmpty(r.getBatchInfo()))
                .forEach(r -> r.setReceiveNum(r.getBatchInfo().stream().map(ReceiveRecordItemBatchDTO::getReceiveNum).reduce(BigDecimal.ZERO, BigDecimal::add)));

		// 查找收货任务并校验收货状态
		ReceiveTaskPO receiveTaskPO = receiveTaskMapper.get(new Q("receiveStatus", "warehouseId").eq("receiveCode", dto.getReceiveCode()));
		// Only tasks waiting for receipt or partially received accept a receipt. The lookup
		// selects only status and warehouseId, and those are the only task fields used later.
		List<Integer> receiveStatusList = Lists.newArrayList(ReceiveStatusEnum.WAIT_RECEIVED.getStatus(), ReceiveStatusEnum.PARTIAL_RECEIVE.getStatus());
		if (receiveTaskPO == null || !receiveStatusList.contains(receiveTaskPO.getReceiveStatus())) {
		    throw new VisibleException("当前状态不允许收货或者收货任务不存在");
        }
		// 核对收货任务商品信息与收货入参
		Map<Long, ReceiveRecordItemDTO> receiveMap = dto.getReceiveRecordItemList().stream().collect(Collectors.toMap(
		        ReceiveRecordItemDTO::getReceiveTaskItemId,
                Function.identity()
        ));
		// The toMap above throws IllegalStateException when two items name the same
		// receiveTaskItemId, so a duplicated task item fails before any write.
		List<ReceiveTaskItemVO> taskItemVOs = receiveTaskService.listReceiveTaskItem(Lists.newArrayList(receiveMap.keySet()));
        // A size mismatch means some requested task item ids were not found, and an item of another
        // task does not belong here. The record is then rejected as a whole instead of being stocked
        // partially.
        if (CollectionUtils.isEmpty(taskItemVOs) || taskItemVOs.size() != receiveMap.keySet().size()
                || taskItemVOs.stream().anyMatch(i -> !dto.getReceiveCode().equals(i.getReceiveCode()))) {
            throw new VisibleException("匹配原始收货任务商品数据错误");
        }
		// Already received plus this receipt must not exceed productItemNum. With 10 ordered and 6
		// received, receiving 5 (total 11) is rejected and receiving 4 (total 10) passes.
		for (ReceiveTaskItemVO taskItem : taskItemVOs) {
			ReceiveRecordItemDTO recordItem = receiveMap.get(taskItem.getId());
			if (taskItem.getProductItemNum().compareTo(AmountUtils.safeAdd(taskItem.getReceiveNum(), recordItem.getReceiveNum())) < 0) {
			    throw new VisibleException("商品收货数量超出待收货数量");
            }
		}
        // 更新收货任务，设定已收货数量
		int updateRow = receiveTaskService.batchUpdateReceiveNumWithVersionWithTx(taskItemVOs.stream().map(i -> {
            ReceiveTaskItemPO po = new ReceiveTaskItemPO();
            po.setId(i.getId());
            // Writes the new cumulative received quantity, which is the old value plus this
            // receipt, e.g. 6 + 4 = 10.
            po.setReceiveNum(AmountUtils.safeAdd(i.getReceiveNum(), receiveMap.get(i.getId()).getReceiveNum()));
            // The version read with the task items goes along with the update, and a changed-row
            // count below the item count is treated as a conflict.
            po.setVersionNo(i.getVersionNo());
            return po;
        }).sorted((a, b) -> Long.compare(a.getId(), b.getId())).collect(Collectors.toList()));
		if (updateRow != taskItemVOs.size()) {
		    throw new VisibleException("更新收货数量冲突，请刷新页面后重试");
        }
        // 更新任务状态为已收货
		receiveTaskService.updateStatusReceivedWithTx(dto.getReceiveCode());

		// 保存收货记录
		try {
            // The record code comes from the same generator as batch numbers and must be set
            // before addWithTx, because afterAdd copies it onto items, batches and attachments.
            dto.setReceiveRecordCode(nextBatchNo());
        }
        catch (Exception e) {
            logger.error("uuid_error", e);
		    throw new RuntimeException(e);
        }
        Long id = addWithTx(dto);

		// 组织调用条码入库参数
		List<MpTraceCodeInVO> inVOList = listTraceCodes(dto.getReceiveRecordItemList(), taskItemVOs, receiveTaskPO.getWarehouseId());
		// 保存条码
		if (CollectionUtils.isNotEmpty(inVOList)) {
			traceCodeWriteFacade.saveTraceCode(inVOList);
		}

		// 收货入库
        List<StockRealityStockInVO> inList = taskItemVOs.stream().map(i -> {
            // One stock-in entry per task item, with stockNum set to this receipt's quantity (the
            // batch sum for batch items) and the bill code set to the record code.
            ReceiveRecordItemDTO recordItem = receiveMap.get(i.getId());
            StockRealityStockInVO stockInVO = new StockRealityStockInVO();
            stockInVO.setBillType(StockConst.BillType.POI);
            stockInVO.setBillCode(dto.getReceiveRecordCode());
            stockInVO.setMerchantProductId(i.getProductId());
            stockInVO.setStockNum(recordItem.getReceiveNum());
            stockInVO.setWarehouseId(receiveTaskPO.getWarehouseId());
            // Plain items use recordCode|productId as the message id. Batch items add a freshly
            // generated number as a third part, so their id differs on each call.
            if (CollectionUtils.isEmpty(recordItem.getBatchInfo())) {
                stockInVO.setMessageId(dto.getReceiveRecordCode() + "|" + i.getProductId());
            }
            else {
                stockInVO.setMessageId(dto.getReceiveRecordCode() + "|" + i.getProductId() + "|" + nextBatchNo());
                // Each batch becomes a stock batch carrying its attributes, its batch number and
                // its own quantity.
                stockInVO.setBatchStockList(recordItem.getBatchInfo().stream().map(b -> {
                    BatchStockRealityStockDTO s = new BatchStockRealityStockDTO();
                    s.setBatchAttrs(b.getBatchAttrs());
                    s.setBatchNo(b.getBatchNo());
                    s.setStockNum(b.getReceiveNum());
                    return s;
                }).collect(Collectors.toList()));
            }
            return stockInVO;
        }).collect(Collectors.toList());
        // The stock write is the last step, after every local write and the trace code save.
        stockWriteFacade.stockIn(inList);

        return id;
	}

	/**
	 * Narrows the caller's filter map before querying. supplierIdList is added only when the user
	 * has authorized suppliers, while merchant and warehouse id lists from the session are always
	 * added. Receiver mobiles are decrypted row by row before the page is returned.
	 */
	@Override
    public PageVO<ReceiveRecordVO> listReceiveRecordPage(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        //当前登录为供应商时,仅查询属于自己的数据
        if (CollectionUtils.isNotEmpty(UserContainer.getSupplierInfo().getAuthSupplierList())){
			List<Long> supplierIds = UserContainer.getSupplierInfo().getAuthSupplierList()
					.stream()
					.map(AuthSupplierDTO::getSupplierId).collect(Collectors.toList());
			filters.put("supplierIdList",supplierIds);
		}
        filters.put("merchantIdList", SessionHelper.getMerchantIds());
        filters.put("warehouseIdList", SessionHelper.getWarehouseIds());
        // PageHelper applies paging to the next MyBatis query on the same thread, so the mapper
        // call must come right after it, and it is what makes the result castable to Page.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Page<ReceiveRecordVO> page = (Page<ReceiveRecordVO>) mapper.listReceiveRecord(args.getFilters());
        if (CollectionUtils.isNotEmpty(page.getResult())) {
            page.getResult().forEach(i -> i.setReceiverMobile(AESUtil.decrypt(i.getReceiverMobile())));
        }
        return new PageVO<>(page.getTotal(), page.getResult());
    }

    /**
     * Pages record items using the filters as given. Each row's subtotal is receiveNum times
     * productPrice, so 3 × 12.50 gives 37.50.
     */
    @Override
    public PageVO<ReceiveRecordItemVO> listReceiveRecordItemPage(PageQueryArgs args) {
        PageHelper.startPage(args.getPage(), args.getLimit());
        Page<ReceiveRecordItemVO> page = (Page<ReceiveRecordItemVO>) receiveRecordItemMapper.listReceiveRecordItem(args.getFilters());
        if (CollectionUtils.isNotEmpty(page.getResult())) {
            page.getResult().forEach(i -> i.setSubtotal(i.getReceiveNum().multiply(i.getProductPrice())));
        }
        return new PageVO<>(page.getTotal(), page.getResult());
    }

	/**
	 * Loads the product fields of one task item into a detail VO and throws if the item does not
	 * exist. It then attaches every batch row recorded for that task item across all receipt
	 * records, because batches are filtered by task item id only.
	 */
	@Override
    public ReceiveRecordMpDetailVO listMpDetails(Long taskItemId) {
	    // 查询收货任务
        EntityQueryParam ti = new EQ(ReceiveTaskItemPO.class, "ti");
        ti.selects("productPicPath","productId","productCname","productCode","productBarCode","productArtNo","productAttribute","productUnit","productItemAmount","productItemNum","productPrice","batchStrategyId");
        ti.eq("id", taskItemId);
        ti.withResultClass(ReceiveRecordMpDetailVO.class);
        ReceiveRecordMpDetailVO vo = receiveTaskItemMapper.getForEntity(ti);
        if(null == vo){
            throw new VisibleException("收货任务不存在");
        }

        // The id is set from the argument because the query above does not select it, and the
        // batch query reads it back from the VO.
        vo.setReceiveTaskItemId(taskItemId);

        //查询入库明细批次信息
		List<ReceiveRecordItemBatchVO> batches = receiveRecordItemBatchMapper.listForEntity(new EQ(ReceiveRecordItemBatchVO.class)
                .selects("traceCodes","receiveNum","batchNo","batchAttrs")
                .eq("receiveTaskItemId",vo.getReceiveTaskItemId())
        );
        vo.setBatchInfo(batches);

        return vo;
    }


    /**
     * Reads one record item left-joined to its task item, so the item is still returned without
     * product fields when no task item matches. Its batches are limited to that task item and that
     * record code, which is narrower than listMpDetails.
     */
    @Override
    public ReceiveRecordMpDetailVO getMpDetail(Long receiveItemId) {

        // 查询入库明细信息
        EntityQueryParam ri = new EQ(ReceiveRecordItemPO.class, "ri");
        ri.selects("id","receiveRecordCode","receiveNum","traceCodes","remark","receiveTaskItemId")
                .eq("id", receiveItemId);

        //查询收货任务信息
        EntityQueryParam ti = new EQ(ReceiveTaskItemPO.class, "ti");
        ti.selects("productPicPath","productId","productCname","productCode","productBarCode","productArtNo","productAttribute","productUnit","productItemAmount","productItemNum","productPrice","batchStrategyId");

        ri.leftJoin(ti).on("receiveTaskItemId","id");
        ri.withResultClass(ReceiveRecordMpDetailVO.class);
        ReceiveRecordMpDetailVO vo = receiveRecordItemMapper.getForEntity(ri);
        if(vo == null){
            throw new VisibleException("收货记录不存在");
        }
        // 查询批次信息
        List<ReceiveRecordItemBatchVO> batches = receiveRecordItemBatchMapper.listForEntity(new EQ(ReceiveRecordItemBatchVO.class)
                .selects("traceCodes", "receiveNum", "batchNo", "batchAttrs")
                .eq("receiveTaskItemId", vo.getReceiveTaskItemId())
                .eq("receiveRecordCode", vo.getReceiveRecordCode())
        );
        vo.setBatchInfo(batches);
        return vo;
    }

	/**
	 * Builds trace code entries for stocking. Items whose task item is absent from the map are
	 * skipped. Item-level trace codes take priority: all of them are tied to every batch number of
	 * the item and checked against the item quantity. Otherwise each batch's own codes are tied to
	 * that batch number and checked against the batch quantity. Duplicate task ids in the map keep
	 * the last entry.
	 */
	private List<MpTraceCodeInVO> listTraceCodes(List<ReceiveRecordItemDTO> recordItemDTOS, List<ReceiveTaskItemVO> taskItemVOS, Long warehouseId){
        List<MpTraceCodeInVO> traceCodeInVOS = new ArrayList<>();
		Map<Long, ReceiveTaskItemVO> taskItemMap = taskItemVOS.stream().collect(Collectors.toMap(BaseVO::getId, Function.identity(), (a, b) -> b));
		for(ReceiveRecordItemDTO recordItemDTO : recordItemDTOS){
			//关联获得收货任务商品
            ReceiveTaskItemVO taskItemVO = taskItemMap.get(recordItemDTO.getReceiveTaskItemId());
            if(taskItemVO == null){
				continue;
			}
		    String traceCodes = recordItemDTO.getTraceCodes();
		    List<ReceiveRecordItemBatchDTO> batchDTOS = recordItemDTO.getBatchInfo();
			if(StringUtils.isNotEmpty(traceCodes)) {
                BigDecimal receiveNum = recordItemDTO.getReceiveNum();
                //记录批次
                fillByTraceCodes(traceCodes, traceCodeInVOS, batchDTOS != null ? batchDTOS.stream()
                    .map(ReceiveRecordItemBatchDTO::getBatchNo)
                    .collect(Collectors.toList()) : null, taskItemVO, receiveNum, warehouseId);
                continue;
            }

            if(batchDTOS != null){
                for(ReceiveRecordItemBatchDTO batch : batchDTOS){
                    traceCodes = batch.getTraceCodes();
                    if(StringUtils.isNotEmpty(traceCodes)){
                        fillByTraceCodes(traceCodes, traceCodeInVOS, Lists.newArrayList(batch.getBatchNo()), taskItemVO, batch.getReceiveNum(), warehouseId);
                    }
                }
            }
        }
		return traceCodeInVOS;
	}

	/**
	 * Splits the comma-separated codes and rejects them when there are more codes than received
	 * units. With "A,B,C" and a quantity of 2, 3 > 2 is rejected, and a quantity of 2.5 allows up
	 * to 2 codes. Java's split keeps inner empty segments ("A,,B" counts 3) but drops trailing
	 * ones. One entry per code is added, each holding the same batch list instance.
	 */
	private void fillByTraceCodes(String traceCodes, List<MpTraceCodeInVO> container, List<String> batchInfo, ReceiveTaskItemVO taskItemVO, BigDecimal receiveNum, Long warehouseId){
        String[] codes = traceCodes.split(",");
        if(BigDecimal.valueOf(codes.length).compareTo(receiveNum) > 0){
            throw new VisibleException("商品:" + taskItemVO.getProductCode() + "追溯码数量大于收货数量不能进行收货");
        }
        for(String traceCode : codes){
            MpTraceCodeInVO inVO = new MpTraceCodeInVO();
            inVO.setMpCode(taskItemVO.getProductCode());
            inVO.setTraceCode(traceCode);
            inVO.setWarehouseId(warehouseId);
            inVO.setStockBatches(batchInfo);
            container.add(inVO);
        }
	}

    /**
     * Receives a whole task in one step: only a task that is still waiting and has no batch items
     * qualifies, and every task item is received at its full productItemNum. Here the record code
     * comes from GetTime.getGuid, and the item rows are inserted by this method directly,
     * separately from the record.
     */
    @Override
    public void oneKeyReceiveWithTx(ReceiveRecordOneKeyDTO dto) {
        //查询收货任务
        ReceiveTaskPO receiveTaskPo = receiveTaskMapper.get(new Q().eq("receiveCode",dto.getReceiveCode()));
        if (receiveTaskPo == null){
            throw new VisibleException("没有找到收货任务");
        }
        //判断收货任务是否含有批次商品。 如果是批次商品不允许一键收货
        if (ReceiveTypeEnum.YES_BATCH.getType().equals(receiveTaskPo.getIsBatch())){
            throw new VisibleException("收货任务含有批次商品，不允许一键收货！");
        }
        List<Integer> receiveStatusList = Lists.newArrayList(ReceiveStatusEnum.WAIT_RECEIVED.getStatus());
        if (!receiveStatusList.contains(receiveTaskPo.getReceiveStatus())){
            throw new VisibleException("当前状态不允许一键收货");
        }
        // 查询收货任务明细
        List<ReceiveTaskItemPO> receiveTaskItemPoList = receiveTaskItemMapper.list(new Q().selectAll().eq("receive_code",dto.getReceiveCode()));
        if (CollectionUtils.isEmpty(receiveTaskItemPoList)){
            throw new VisibleException("没有找到收货任务单号对应收货任务明细");
        }
        //生成入库单号
        String receiveRecordCode = GetTime.getGuid();
        // Running total of task quantities for the record header, e.g. items of 10 and 5 give 15.
        BigDecimal receiveNum = BigDecimal.ZERO;

        ArrayList<ReceiveRecordItemPO> receiveRecordItemPoList = Lists.newArrayList();
        for (ReceiveTaskItemPO r: receiveTaskItemPoList){
            //累加商品总数
            receiveNum = receiveNum.add(r.getProductItemNum());
            ReceiveRecordItemPO receiveRecordItemPO = new ReceiveRecordItemPO();
            receiveRecordItemPO.setReceiveRecordCode(receiveRecordCode);
            //入库数量取出收货任务数量
            receiveRecordItemPO.setReceiveNum(r.getProductItemNum());
            receiveRecordItemPO.setReceiveTaskItemId(r.getId());
            receiveRecordItemPoList.add(receiveRecordItemPO);
        }
        //保存入库单数据
        ReceiveRecordPO receiveRecordPo = new ReceiveRecordPO();
        receiveRecordPo.setReceiveRecordCode(receiveRecordCode);
        receiveRecordPo.setRemark(dto.getRemark());
        receiveRecordPo.setReceiveCode(dto.getReceiveCode());
        //总数量取出收货任务数量
        receiveRecordPo.setReceiveNum(receiveNum);

        Long receiveRecordId = addWithTx(receiveRecordPo);
        // An id below 1 is treated as a failed insert.
        if (receiveRecordId < 1 ){
            throw new VisibleException("新增收货记录失败，请刷新页面后重试");
        }
        //保存入库明细
        int receiveRecordItemInsertRow = receiveRecordItemMapper.batchAdd(new BatchInsertParam(receiveRecordItemPoList));
        // The number of inserted item rows must equal the number of task items, otherwise the
        // receipt is rejected.
        if (receiveRecordItemInsertRow != receiveTaskItemPoList.size()){
            throw new VisibleException("新增收货记录详情失败，请刷新页面后重试");
        }
        //更新收货任务状态
        ReceiveTaskPO status = new ReceiveTaskPO();
        status.setReceiveStatus(ReceiveStatusEnum.RECEIVED.getStatus());
        status.setId(receiveTaskPo.getId());
        status.setRemark(dto.getRemark());
        // Sets the task to received and overwrites its remark with the request remark, and
        // requires exactly one changed row.
        int statusRow = receiveTaskService.updateWithTx(status);
        if (statusRow != 1 ){
            throw new VisibleException("更新收货任务状态异常！");
        }
		// Sets each item's received quantity to its ordered quantity (an absolute value, not an
		// addition), using the versions read with the item list. Unlike the partial path, the
		// items are not sorted by id first.
		int updateRow = receiveTaskService.batchUpdateReceiveNumWithVersionWithTx(receiveTaskItemPoList.stream().map(i -> {
			ReceiveTaskItemPO po = new ReceiveTaskItemPO();
			po.setId(i.getId());
			po.setReceiveNum(i.getProductItemNum());
			po.setVersionNo(i.getVersionNo());
			return po;
		}).collect(Collectors.toList()));
		if (updateRow != receiveTaskItemPoList.size()) {
			throw new VisibleException("更新收货数量失败，请刷新页面后重试");
		}

		// 收货入库
        List<StockRealityStockInVO> inList = receiveTaskItemPoList.stream().map(i -> {
            // No batch suffix goes into the message id here, since batch tasks were rejected
            // earlier.
            StockRealityStockInVO stockInVO = new StockRealityStockInVO();
            stockInVO.setBillType(StockConst.BillType.POI);
            stockInVO.setBillCode(receiveRecordCode);
            stockInVO.setMerchantProductId(i.getProductId());
            stockInVO.setStockNum(i.getProductItemNum());
            stockInVO.setWarehouseId(receiveTaskPo.getWarehouseId());
            stockInVO.setMessageId(receiveRecordCode + "|" + i.getProductId());
            return stockInVO;
        }).collect(Collectors.toList());

        // Any failure in the stock write becomes a generic VisibleException, and the original
        // exception is not attached as its cause.
        try {

            stockWriteFacade.stockIn(inList);
        } catch (Exception s) {
            throw new VisibleException("入库异常，请稍后尝试");
        }

    }
}
