/*
 * Manages purchase receiving tasks. It builds the filtered, permission-scoped queries that the
 * inherited entity service uses for listing, paging and export, and it keeps each task's item and
 * attachment rows in step when tasks are added, batch-added or updated. Page results are enriched
 * with items, totals and a decrypted receiver mobile. The add hooks copy the task's receiveCode
 * onto child rows, so that code must already be on the DTO before addWithTx runs.
 * addTaskAndDoReceiveWithTx gathers warehouse, merchant, supplier, currency, product, price and
 * attribute data, inserts a task through addWithTx, and then passes a matching receive record to
 * the record service.
 */
package com.calvatro.pms.business.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.page.PageResult;
import com.calvatro.pms.business.facade.finance.FinanceFacade;
import com.calvatro.pms.business.facade.ouser.MerchantFacade;
import com.calvatro.pms.business.facade.product.MerchantProductReadFacade;
import com.calvatro.pms.business.service.ReceiveAttachmentService;
import com.calvatro.pms.business.service.ReceiveRecordService;
import com.calvatro.pms.business.service.ReceiveTaskItemService;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.util.AESUtil;
import com.calvatro.pms.business.util.GetTime;
import com.calvatro.pms.constants.PmsCodeConstants;
import com.calvatro.pms.constants.ReceiveTaskConstants;
import com.calvatro.pms.enums.ReceiveStatusEnum;
import com.calvatro.pms.enums.ReceiveTypeEnum;
import com.calvatro.pms.mapper.ReceiveTaskItemMapper;
import com.calvatro.pms.mapper.ReceiveTaskMapper;
import com.calvatro.pms.model.dto.AddTaskAndDoReceive;
import com.calvatro.pms.model.dto.AddTaskAndDoReceiveItem;
import com.calvatro.pms.model.dto.AddTaskAndDoReceiveItemBatch;
import com.calvatro.pms.model.dto.CurrencyTypeDTO;
import com.calvatro.pms.model.dto.ImStoreWarehouseVO;
import com.calvatro.pms.model.dto.MerchantOrgOutDTO;
import com.calvatro.pms.model.dto.MerchantProductAttNameOutDTO;
import com.calvatro.pms.model.dto.MerchantProductAttributeInDTO;
import com.calvatro.pms.model.dto.MerchantProductAttributeOutDTO;
import com.calvatro.pms.model.dto.MerchantProductDTO;
import com.calvatro.pms.model.dto.MerchantProductPirceChannelInputDataVO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelInputVO;
import com.calvatro.pms.model.dto.MerchantProductPriceChannelVO;
import com.calvatro.pms.model.dto.MerchantProductQueryDTO;
import com.calvatro.pms.model.dto.ReceiveAttachmentDTO;
import com.calvatro.pms.model.dto.ReceiveRecordDTO;
import com.calvatro.pms.model.dto.ReceiveRecordItemBatchDTO;
import com.calvatro.pms.model.dto.ReceiveRecordItemDTO;
import com.calvatro.pms.model.dto.ReceiveTaskDTO;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.pms.model.dto.ReceiveTaskSumDTO;
import com.calvatro.pms.model.dto.SupplierOutDTO;
import com.calvatro.pms.model.po.ReceiveTaskItemPO;
import com.calvatro.pms.model.po.ReceiveTaskPO;
import com.calvatro.pms.model.vo.ReceiveTaskExportVO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.pms.model.vo.ReceiveTaskVO;
import com.calvatro.pms.util.DaoUtils;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购收货任务
 */
@Service
public class ReceiveTaskServiceImpl extends OdyEntityService<ReceiveTaskPO, ReceiveTaskVO, PageQueryArgs, QueryArgs, ReceiveTaskMapper>
        implements ReceiveTaskService {

    /**
     * Task mapper returned by getMapper for the inherited operations; countByReceiveStatus also
     * uses it directly for its grouped count.
     */
    @Resource
    private ReceiveTaskMapper               mapper;

    @Autowired
    private ReceiveRecordService            receiveRecordService;

    @Autowired
    private ReceiveTaskItemService          receiveTaskItemService;

    /**
     * Item mapper used directly for item reads, batch inserts, versioned and plain batch updates
     * and soft deletes; only afterAdd goes through receiveTaskItemService instead.
     */
    @Resource
    private ReceiveTaskItemMapper           receiveTaskItemMapper;

    /**
     * Source of the receive-task status code-to-name map that countByReceiveStatus turns into one
     * row per status.
     */
    @Resource
    private ConfigManager                   configManager;

    /**
     * Resolves province, city and district names when the receiver and supplier addresses are
     * assembled in addTaskAndDoReceiveWithTx.
     */
    @Autowired
    private AreaManager                     areaManager;

    @Resource
    private MerchantProductReadFacade       merchantProductReadFacade;

    @Autowired
    private MerchantFacade                  merchantFacade;

    @Autowired
    private FinanceFacade                   financeFacade;

    @Autowired
    private ReceiveAttachmentService        receiveAttachmentService;

    @Override
    protected ReceiveTaskMapper getMapper() {
        return mapper;
    }

    /**
     * Builds the non-paged query used by list-based calls such as export and status counting. It
     * takes filters from the listed fields, applies the session's merchant and warehouse scope,
     * selects an explicit column list, optionally adds an item subquery, and sets
     * ReceiveTaskExportVO as the result class.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {
    	String[] mainSearchFields = {"receiveCode", "purchaseOrderCode", "warehouseId", "merchant_id", "supplierId","receiveType", "receiveStatus", "startCreateTime", "endCreateTime", "createTime","receiver"};
    	EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields).buildParam(new EQ(ReceiveTaskVO.class, "main"));
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        List<Long> wareHouseIds = SessionHelper.getWarehouseIds();
        // Newest tasks come first by default, but only when the caller supplied no sort of its
        // own.
        if (!main.hasAnySort()) {
            main.desc("id");
        }
        // With both scopes present, the two IN filters are OR-ed inside brackets, so a row
        // matching either scope is visible; for example merchantIds [1] and warehouseIds [9] give
        // (merchantId in (1) or warehouseId in (9)). With one scope only, that single filter
        // applies, and with neither the query is not restricted.
        if (CollectionUtils.isNotEmpty(merchantIds) && CollectionUtils.isNotEmpty(wareHouseIds)) {
            // 控制商家仓库数据权限
            main.leftBracket().in("merchantId", merchantIds).or().in("warehouseId", wareHouseIds).rightBracket();
        } else {
            if (CollectionUtils.isNotEmpty(merchantIds)) {
                // 控制商家数据权限
                main.in("merchantId", merchantIds);
            }
            if (CollectionUtils.isNotEmpty(wareHouseIds)) {
                // 控制仓库数据权限
                main.in("warehouseId", wareHouseIds);
            }
        }
        
        // Explicit columns suit the export result class; countByReceiveStatus asks the converter
        // to skip select fields before calling this builder.
        main.select("id").select("receiveCode").select("receiveType").select("receiveStatus")
        .select("merchantId").select("merchantName").select("warehouseId").select("warehouseName")
         .select("receiver").select("receiverMobile").select("receiverAddress")
         .select("purchaseOrderCode").select("supplierId").select("supplierName").select("supplierContact").select("supplierMobile")
         .select("supplierCode", "supplierCode").select("supplierAddress", "supplierAddress")
         .select("expectReceiveDate").select("remark").select("currency").select("createTime");
        
    	String[] receiveTaskItemSearchFields = {"productCname", "productCode"};
    	// withEmptyFilterToNull makes this builder return null when neither productCname nor
    	// productCode is supplied, so the item subquery is only added when an item filter is
    	// actually present.
    	EntityQueryParam receiveTaskItemParam = new QueryParamBuilder(args, receiveTaskItemSearchFields).rename("merchantId", "merchant_id").withEmptyFilterToNull()
                .buildParam(new EQ(ReceiveTaskItemPO.class, "receiveTaskItem"));
    	if (receiveTaskItemParam != null) {
    		// Correlated on receiveCode: a task is kept when at least one of its items matches the
    		// product name or code filter.
    		main.exists(receiveTaskItemParam).on("receiveCode", "receiveCode");
    	}
    	//返回定制类
    	main.withResultClass(ReceiveTaskExportVO.class);
        return main;
    }
    
    /**
     * Paged counterpart of the builder above, with the same filters and scope; it adds no default
     * sort, selects every column and sets no custom result class.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
    	String[] mainSearchFields = {"receiveCode", "purchaseOrderCode", "warehouseId", "merchant_id", "supplierId","receiveType", "receiveStatus", "startCreateTime", "endCreateTime", "createTime","receiver"};
    	EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields).buildParam(new EQ(ReceiveTaskVO.class, "main"));
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        List<Long> wareHouseIds = SessionHelper.getWarehouseIds();
        if (CollectionUtils.isNotEmpty(merchantIds) && CollectionUtils.isNotEmpty(wareHouseIds)) {
            // 控制商家仓库数据权限
            main.leftBracket().in("merchantId", merchantIds).or().in("warehouseId", wareHouseIds).rightBracket();
        } else {
            if (CollectionUtils.isNotEmpty(merchantIds)) {
                // 控制商家数据权限
                main.in("merchantId", merchantIds);
            }
            if (CollectionUtils.isNotEmpty(wareHouseIds)) {
                // 控制仓库数据权限
                main.in("warehouseId", wareHouseIds);
            }
        }
    	main.selectAll();
    	String[] receiveTaskItemSearchFields = {"productCname", "productCode"};
    	EntityQueryParam receiveTaskItemParam = new QueryParamBuilder(args, receiveTaskItemSearchFields).rename("merchantId", "merchant_id").withEmptyFilterToNull()
                .buildParam(new EQ(ReceiveTaskItemPO.class, "receiveTaskItem"));
    	if (receiveTaskItemParam != null) {
    		main.exists(receiveTaskItemParam).on("receiveCode", "receiveCode");
    	}
        return main;
    }

    /**
     * Returns every item row for one receive code, with all columns mapped to ReceiveTaskItemVO.
     */
    @Override
    public List<ReceiveTaskItemVO> listReceiveTaskItem(String receiveCode) {
        return receiveTaskItemMapper.listForEntity(new EQ(ReceiveTaskItemVO.class)
                .selectAll()
                .eq("receiveCode",receiveCode));
    }

    /**
     * Loads item rows by primary key, using the same full column set as the lookup by receive
     * code.
     */
    @Override
    public List<ReceiveTaskItemVO> listReceiveTaskItem(List<Long> ids) {
        return receiveTaskItemMapper.listForEntity(new EQ(ReceiveTaskItemVO.class).selectAll()
                .in("id",ids));
    }

    /**
     * Writes only receiveNum, matching rows by id and guarding them with versionNo, so a row whose
     * version changed since it was read is not updated. The per-row counts are summed; for example
     * [1, 0, 1] returns 2, which tells the caller that one of three rows was stale. A null result
     * counts as 0.
     */
    @Override
    public int batchUpdateReceiveNumWithVersionWithTx(List<ReceiveTaskItemPO> pos) {
        BU bu = new BU(pos).eqField("id").withUpdateFields("receiveNum").withVersionField("versionNo");
        int[] update =receiveTaskItemMapper.batchUpdateByJdbc(bu);
        return update == null ? 0:IntStream.of(update).sum();
    }

    /**
     * Delegates the status change for all items of the receive code to the mapper's own statement
     * and returns its affected-row count.
     */
    @Override
    public int updateStatusReceivedWithTx(String receiveCode) {
        return receiveTaskItemMapper.updateStatusReceived(receiveCode);
    }

    /**
     * Runs after the task row is inserted. The entity must be a ReceiveTaskDTO, because the cast
     * fails otherwise. Items take the task's receiveCode and are added through the item service,
     * and attachments take it as refCode, so both reference the task by code rather than by id.
     */
    @Override
    protected void afterAdd(ReceiveTaskPO po, IEntity iEntity) throws Exception {
        super.afterAdd(po, iEntity);
        ReceiveTaskDTO dto = (ReceiveTaskDTO) iEntity;
        List<ReceiveTaskItemDTO> receiveTaskItemList = dto.getReceiveTaskItemList();
        if(CollectionUtils.isNotEmpty(receiveTaskItemList)){
            for (ReceiveTaskItemDTO receiveTaskItem : receiveTaskItemList) {
                receiveTaskItem.setReceiveCode(dto.getReceiveCode());
            }
            receiveTaskItemService.batchAddWithTx(receiveTaskItemList);
        }
        List<ReceiveAttachmentDTO> receiveAttachmentDTOS = dto.getReceiveAttachmentList();
        if(CollectionUtils.isNotEmpty(receiveAttachmentDTOS)){
            receiveAttachmentDTOS.forEach(item->item.setRefCode(dto.getReceiveCode()));
            receiveAttachmentService.batchAddWithTx(receiveAttachmentDTOS);
        }
    }

    /**
     * Reconciles the stored items with the submitted list. Submitted items that have an id are
     * updated and kept, items without an id are inserted under the task's code, and stored ids
     * that are missing from the submission are soft-deleted with isDeleted=1. For example, stored
     * ids [1,2,3] with submitted ids 1 and 3 plus one new item insert the new row, update 1 and 3,
     * and delete 2. An empty or null item list soft-deletes every stored item.
     */
    @Override
    protected void afterUpdate(ReceiveTaskPO po, IEntity iEntity) throws Exception {
        super.afterUpdate(po, iEntity);
        ReceiveTaskDTO dto = iEntity.convertTo(ReceiveTaskDTO.class);
        // Stored ids must be read before any insert, so that freshly inserted rows cannot appear
        // in the delete set.
        List<Long> staleReceiveTaskItemIds = receiveTaskItemMapper.listForLong(new Q("id").eq("receiveCode",dto.getReceiveCode()));
        List<Long> freshReceiveTaskItemIds = Lists.newArrayList();
        
        List<ReceiveTaskItemDTO> relReceiveTaskItemList = dto.getReceiveTaskItemList();
        if(CollectionUtils.isNotEmpty(relReceiveTaskItemList)){
            List<ReceiveTaskItemPO> preInsertRelList = Lists.newArrayList();
            List<ReceiveTaskItemPO> preUpdateRelList = Lists.newArrayList();
            for (ReceiveTaskItemDTO rel : relReceiveTaskItemList) {
                if(rel.getId() != null){
                    freshReceiveTaskItemIds.add(rel.getId());
                    preUpdateRelList.add(rel.convertTo(ReceiveTaskItemPO.class));
                }else{
                    rel.setReceiveCode(dto.getReceiveCode());
                    preInsertRelList.add(rel.convertTo(ReceiveTaskItemPO.class));
                }
            }

            if(CollectionUtils.isNotEmpty(preInsertRelList)){
                receiveTaskItemMapper.batchAddByJdbc(new BatchInsertParam(preInsertRelList));
            }
            if(CollectionUtils.isNotEmpty(preUpdateRelList)){
                receiveTaskItemMapper.batchUpdateByJdbc(new BU(preUpdateRelList).eqField("id"));
            }
        }
        //删除
        List<Long> preDeleteReceiveTaskItemList = ListUtils.removeAll(staleReceiveTaskItemIds, freshReceiveTaskItemIds);
        // removeAll keeps the stored ids that are absent from the submitted ones; these are the
        // only rows marked as deleted.
        if(CollectionUtils.isNotEmpty(preDeleteReceiveTaskItemList)){
            receiveTaskItemMapper.updateField(new UF("isDeleted", 1).in("id", preDeleteReceiveTaskItemList));
        }
    }

    /**
     * Batch-add counterpart of afterAdd. Each DTO's items take that DTO's receiveCode, and then
     * the items of all tasks go in through a single JDBC batch insert on the item mapper. Every
     * entity must be a ReceiveTaskDTO.
     */
    @Override
    protected void afterBatchAdd(List<? extends ReceiveTaskPO> pos, List<? extends IEntity> entities) throws Exception {
        super.afterBatchAdd(pos, entities);
        List<ReceiveTaskItemPO> receiveTaskItemAllList = Lists.newArrayList();
        for (IEntity iEntity : entities) {
            ReceiveTaskDTO dto = (ReceiveTaskDTO) iEntity;
            List<ReceiveTaskItemDTO> receiveTaskItemList = dto.getReceiveTaskItemList();
            if(CollectionUtils.isNotEmpty(receiveTaskItemList)){
                for (ReceiveTaskItemDTO receiveTaskItem : receiveTaskItemList) {
                    receiveTaskItem.setReceiveCode(dto.getReceiveCode());
                }
                receiveTaskItemAllList.addAll(IEntity.convertToList(receiveTaskItemList, ReceiveTaskItemPO.class));
            }
        }
        if(CollectionUtils.isNotEmpty(receiveTaskItemAllList)){
            receiveTaskItemMapper.batchAddByJdbc(new BatchInsertParam(receiveTaskItemAllList));
        }
    }

    /**
     * Loads a page of tasks and then enriches it with two extra queries keyed by the page's
     * receive codes. The summed quantities use the same productCname and productCode filters as
     * the page query, but the attached item lists are not filtered by product. Each receiver
     * mobile is decrypted before return.
     */
    @Override
    public PageVO<ReceiveTaskVO> listReceiveTaskPage(PageQueryArgs args) {
        PageVO<ReceiveTaskVO> vo = listPage(args);
        List<ReceiveTaskVO> taskVOS = vo.getList();
        if (CollectionUtils.isNotEmpty(taskVOS)) {
            List<String> receiveCodes = taskVOS.stream().map(ReceiveTaskVO::getReceiveCode).collect(Collectors.toList());
            ReceiveTaskItemDTO taskItemDTO = new ReceiveTaskItemDTO();
            if (args.get("productCname") != null){
                taskItemDTO.setProductCname((String)args.get("productCname"));
            }
            if (args.get("productCode") != null){
                taskItemDTO.setProductCode((String)args.get("productCode"));
            }
            taskItemDTO.setReceiveCodes(receiveCodes);
            List<ReceiveTaskSumDTO> sumDTOS = receiveTaskItemMapper.listReceiveSum(taskItemDTO);
            // toMap expects one sum row per receive code and throws IllegalStateException if the
            // mapper returns duplicates.
            Map<String, ReceiveTaskSumDTO> sumDTOMap = sumDTOS.stream().collect(Collectors.toMap(ReceiveTaskSumDTO::getReceiveCode, Function.identity()));
            List<ReceiveTaskItemVO> itemVOS = listReceiveTaskItemByCodes(receiveCodes);
            Map<String, List<ReceiveTaskItemVO>> map = itemVOS.stream().collect(Collectors.groupingBy(ReceiveTaskItemVO::getReceiveCode));

            for (ReceiveTaskVO taskVO : taskVOS) {
                // A task with no item rows gets a null item list, not an empty one.
                taskVO.setReceiveTaskItemList(map.get(taskVO.getReceiveCode()));
                taskVO.setReceiverMobile(AESUtil.decrypt(taskVO.getReceiverMobile()));
                ReceiveTaskSumDTO sumDTO = sumDTOMap.get(taskVO.getReceiveCode());
                // When no sum row exists for a code, the two totals are left as loaded by the page
                // query.
                if (sumDTO != null) {
                    taskVO.setSumProductItemNum(sumDTO.getSumProductItemNum());
                    taskVO.setSumReceiveNum(sumDTO.getSumReceiveNum());
                }
            }
            vo.setList(taskVOS);
        }
        return vo;
    }

	/**
	 * Delegates to the inherited list. The QueryArgs builder above sets ReceiveTaskExportVO as its
	 * result class, which matches this return type.
	 */
	@Override
	public List<ReceiveTaskExportVO> listReceiveTaskExport(QueryArgs args) {
		return list(args);
	}

    /**
     * Returns one entry per configured status, carrying code, name and the count of visible tasks,
     * so statuses with no tasks still appear with a count of 0. For example, with statuses 1 and 2
     * configured and only five tasks in status 1, the result is [{code 1, count 5}, {code 2, count
     * 0}].
     */
    @Override
    public List<Map<String, Object>> countByReceiveStatus(QueryArgs args) {
        Map<String, Object> statusMap = configManager.select(PmsCodeConstants.RECEIVE_TASK_STATUS);
        //清除select字段
        args.getConverter().withSkipSelectFields();
        // Reuses the list filters and data scope, and because select fields were skipped, the
        // count and code columns below are the only selections.
        EntityQueryParam q = (EntityQueryParam) toQueryFilterParam(args);
        q.select("count(${id})","count")
                .select("receiveStatus","code")
                .in("receiveStatus",statusMap.keySet());
        // Groups by status and aliases the columns as count and code, which are the keys that
        // listMapToMap reads next.
        q.groupBy("receiveStatus").withSelectAsAlias();
        List<Map<String, Object>> countListMap = mapper.listForMap(q);
        // Count keys are the integer status codes, while the config keys are strings, so each
        // config key is converted to Integer before the lookup below.
        Map<Integer, Object> countMap = DaoUtils.listMapToMap(countListMap, "code", "count");
        List<Map<String, Object>> result = Lists.newArrayListWithExpectedSize(countListMap.size());
        for (Map.Entry<String, Object> entry : statusMap.entrySet()) {
            Map<String, Object> map = Maps.newHashMapWithExpectedSize(3);
            map.put("code", entry.getKey());
            map.put("name", entry.getValue());
            Object count = ValueUtils.convert(countMap.get(ValueUtils.convert(entry.getKey(), Integer.class)),Integer.class);
            map.put("count", count != null ? count : 0);
            result.add(map);
        }
        return result;
    }

    /**
     * Bulk item fetch for several receive codes, used by listReceiveTaskPage so that all tasks on
     * a page are served by one query.
     */
    @Override
    public List<ReceiveTaskItemVO> listReceiveTaskItemByCodes(List<String> receiveCodes) {
        return receiveTaskItemMapper.listForEntity(new EQ(ReceiveTaskItemVO.class)
                .selectAll()
                .in("receiveCode",receiveCodes));
    }

    /**
     * Creates a non-procurement receive task and receives it immediately in the same transaction.
     * The steps run in order: validate, look up reference data, build the task and its items,
     * insert the task, then build a receive record that points at the new items' ids and run the
     * receive.
     */
    @Override
    public Long addTaskAndDoReceiveWithTx(AddTaskAndDoReceive param) {
        //参数校验
        Validator.fieldNotNull("warehouseId","supplierId","receiveTaskItemList").accept(param);
        // Every item needs productId and receiveNum, and every batch entry needs its own
        // receiveNum; an item without batchInfo is not checked further.
        param.getReceiveTaskItemList().forEach(Validator.fieldNotNull("productId","receiveNum"));
        param.getReceiveTaskItemList().stream()
                .map(AddTaskAndDoReceiveItem::getBatchInfo)
                .filter(Objects::nonNull)
                .flatMap(List::stream)
                .forEach(Validator.fieldNotNull("receiveNum"));
        //查询仓库信息
        ImStoreWarehouseVO warehouse = merchantProductReadFacade.getWarehouseById(param.getWarehouseId());
        logger.debug("查询仓库信息成功");
        //查询商家信息
        MerchantOrgOutDTO merchant = merchantFacade.getMerchantInfoById(warehouse.getMerchantId());
        logger.debug("查询商家信息成功");
        //查询供应商信息
        SupplierOutDTO supplier = merchantFacade.querySupplierByOrgId(param.getSupplierId());
        logger.debug("查询供应商信息成功");
        //查询默认货币
        CurrencyTypeDTO currency = financeFacade.queryBaseCurrency(new CurrencyTypeDTO());
        logger.debug("查询默认货币成功");
        //是否为批次商品
        Integer isBatch = param.getReceiveTaskItemList().stream().map(AddTaskAndDoReceiveItem::getBatchInfo).filter(Objects::nonNull).count() > 0 ? ReceiveTaskConstants.IS_BATCH_1 : ReceiveTaskConstants.IS_BATCH_0;
        logger.debug("isBatch:{}",isBatch);
        //1.生成收货任务并执行收货
        ReceiveTaskDTO addTaskParam = new ReceiveTaskDTO();
        // The receive code has to be set before addWithTx, because afterAdd copies it onto the
        // items and the receive record later refers to it.
        addTaskParam.setReceiveCode(GetTime.getGuid());
        addTaskParam.setIsBatch(isBatch);
        addTaskParam.setReceiveStatus(ReceiveStatusEnum.WAIT_RECEIVED.getStatus());
        addTaskParam.setReceiveType(ReceiveTypeEnum.NO_PROCUREMENT.getType());
        addTaskParam.setMerchantId(warehouse.getMerchantId());
        addTaskParam.setMerchantName(merchant.getMerchantName());
        addTaskParam.setWarehouseId(warehouse.getId());
        addTaskParam.setWarehouseName(warehouse.getWarehouseName());
        addTaskParam.setReceiver(warehouse.getWarehouseContacter());
        addTaskParam.setReceiverMobile(warehouse.getWarehouseContacterMobile());
        AreaQuery query = new AreaQuery();
        // Warehouse areas are looked up by area code and supplier areas by area id, so two
        // separate maps are built; each address is province, city and district names followed by
        // the detail address.
        query.setCodes(new Integer[]{warehouse.getProvinceCode().intValue(),warehouse.getCityCode().intValue(),warehouse.getDistrictCode().intValue()});
        Map<Integer,String> areaCodeNameMap = areaManager.list(query).stream().collect(Collectors.toMap(Area::getCode, Area::getName));
        query = new AreaQuery();
        query.setIds(new Long[]{supplier.getSupplierProvinceCode(),supplier.getSupplierCityCode(),supplier.getSupplierRegionCode()});
        Map<Long,String> areaIdNameMap = areaManager.list(query).stream().collect(Collectors.toMap(Area::getId, Area::getName));
        addTaskParam.setReceiverAddress(areaCodeNameMap.get(warehouse.getProvinceCode().intValue()) +
                areaCodeNameMap.get(warehouse.getCityCode().intValue()) +
                areaCodeNameMap.get(warehouse.getDistrictCode().intValue()) + warehouse.getAddress()
        );
        addTaskParam.setSupplierCode(supplier.getSupplierCode());
        addTaskParam.setSupplierName(supplier.getSupplierName());
        addTaskParam.setSupplierId(supplier.getId());
        addTaskParam.setSupplierContact(supplier.getSupplierContact());
        addTaskParam.setSupplierMobile(supplier.getSupplierMobile());
        addTaskParam.setSupplierAddress(areaIdNameMap.get(supplier.getSupplierProvinceCode()) +
                areaIdNameMap.get(supplier.getSupplierCityCode()) +
                areaIdNameMap.get(supplier.getSupplierRegionCode()) + supplier.getSupplierDetailAddress());
        addTaskParam.setExpectReceiveDate(new Date());//预期收货日期
        addTaskParam.setRemark(param.getRemark());//收货任务备注
        addTaskParam.setCurrency(currency.getCurrencyCode());
        List<Long> productIds = param.getReceiveTaskItemList().stream()
                .map(AddTaskAndDoReceiveItem::getProductId)
                .collect(Collectors.toList());
        MerchantProductQueryDTO productQueryParam = new MerchantProductQueryDTO();
        productQueryParam.setCurrentPage(1);
        // The page size equals the number of requested ids, so page 1 returns every product in one
        // call; for example, 3 ids give page 1 with size 3. Duplicate productIds would make the
        // toMap below throw.
        productQueryParam.setItemsPerPage(productIds.size());
        productQueryParam.setMpIds(productIds);
        productQueryParam.setDataType(2);
        PageResult<MerchantProductDTO> products = merchantProductReadFacade.listMerchantProductByPage(productQueryParam);
        Map<Long,MerchantProductDTO> productMap = products.getListObj().stream().collect(Collectors.toMap(MerchantProductDTO::getMpId,Function.identity()));
        logger.debug("查询商品基本信息成功");
        //商品价格
        MerchantProductPriceChannelInputVO productQueryPriceParam = new MerchantProductPriceChannelInputVO();
        // Prices are fetched per product with channel argument 2, and each item later takes its
        // purchase price with tax from this map.
        productQueryPriceParam.setMerchantProductList(productIds.stream().map(i -> MerchantProductPirceChannelInputDataVO.getInstance(i, 2))
                .collect(Collectors.toList()));
        productQueryPriceParam.setDataType(2);
        List<MerchantProductPriceChannelVO> productPriceList = merchantProductReadFacade.listMerchantProductPriceByChannelCode(productQueryPriceParam);
        Map<Long,BigDecimal> productPriceMap = productPriceList.stream().collect(Collectors.toMap(MerchantProductPriceChannelVO::getId,MerchantProductPriceChannelVO::getPurchasePriceWithTax));
        logger.debug("查询商品价格成功");
        //SpuCode，系列品属性
        List<MerchantProductDTO> childProducts = products.getListObj().stream().filter(i -> Objects.equals(i.getTypeOfProduct(), 2)).collect(Collectors.toList());
        Map<Long,MerchantProductDTO> parentProductMap = new HashMap<>();
        Map<Long,String> productAttrMap = new HashMap<>();
        if (!childProducts.isEmpty()){
            List<Long> parentMpIds = childProducts.stream().map(MerchantProductDTO::getParentId).collect(Collectors.toList());
            productQueryParam = new MerchantProductQueryDTO();
            productQueryParam.setCurrentPage(1);
            productQueryParam.setItemsPerPage(parentMpIds.size());
            productQueryParam.setMpIds(parentMpIds);
            productQueryParam.setDataType(2);
            products = merchantProductReadFacade.listMerchantProductByPage(productQueryParam);
            parentProductMap.putAll(products.getListObj().stream().collect(Collectors.toMap(MerchantProductDTO::getMpId,Function.identity())));
            logger.debug("查询虚品信息成功");

            List<Long> productQueryAttProductIds = childProducts.stream().map(MerchantProductDTO::getMpId).collect(Collectors.toList());
            MerchantProductAttributeInDTO productQueryAttrParam = new MerchantProductAttributeInDTO();
            productQueryAttrParam.setMpIds(productQueryAttProductIds);
            productQueryAttrParam.setDataType(2);
            List<MerchantProductAttributeOutDTO> productAttrList = merchantProductReadFacade.listMpAttributes(productQueryAttrParam);
            // Each product's attributes are joined as name:value; pairs, for example color red and
            // size M give "color:red;size:M;".
            productAttrMap.putAll(productAttrList.stream().collect(Collectors.toMap(MerchantProductAttributeOutDTO::getMerchantProductId,i->{
                List<MerchantProductAttNameOutDTO> list = i.getMerchantProductAttNameOutDTOS();
                StringBuilder builder = new StringBuilder();
                list.forEach(j -> builder.append(j.getAttName()).append(":").append(j.getAttValue()).append(";"));
                return builder.toString();
            })));
            logger.debug("查询系列品属性成功");
        }

        // Builds one task item per requested product. Ids come from RedisSEQ.UUID before the
        // insert, so the receive record items below can reference them. The amount is quantity
        // times price, for example 3 × 12.50 = 37.50. Every productId must resolve to both a
        // product and a price.
        addTaskParam.setReceiveTaskItemList(param.getReceiveTaskItemList().stream().map(i -> {
            ReceiveTaskItemDTO one = new ReceiveTaskItemDTO();
            one.setId(RedisSEQ.UUID());
            one.setReceiveCode(addTaskParam.getReceiveCode());
            one.setProductItemNum(i.getReceiveNum());
            one.setTraceCodes(i.getTraceCodes());
            MerchantProductDTO product = productMap.get(i.getProductId());
            one.setProductId(product.getMpId());
            one.setBatchStrategyId(product.getBatchStrategyId());
            one.setProductPicPath(product.getMainPictureUrl());
            one.setProductCname(product.getChineseName());
            one.setProductCode(product.getCode());
            one.setProductArtNo(product.getArtNo());
            one.setProductBarCode(product.getBarcode());
            one.setProductUnit(product.getMainUnitName());
            one.setProductPrice(productPriceMap.get(i.getProductId()));
            one.setProductItemAmount(one.getProductItemNum().multiply(one.getProductPrice()));
            // Only type 2 products get an SPU code and attribute text, and their parent must have
            // been returned by the parent lookup.
            if (Objects.equals(product.getTypeOfProduct(),2)){
                one.setProductSpuCode(parentProductMap.get(product.getParentId()).getCode());
                one.setProductAttribute(productAttrMap.get(i.getProductId()));
            }
            return one;
        }).collect(Collectors.toList()));
        // Inserts the task row, and afterAdd then adds the prepared items through the item
        // service. No attachments are set on the task here; the request's attachments go onto the
        // receive record instead.
        Long taskId = addWithTx(addTaskParam);  //插入收货任务
        logger.debug("插入收货任务成功");
        //收货记录参数
        Map<Long,List<AddTaskAndDoReceiveItemBatch>> addParamProductMap = param.getReceiveTaskItemList()
                .stream().filter(i -> i.getBatchInfo()!=null)
                .collect(Collectors.toMap(AddTaskAndDoReceiveItem::getProductId, AddTaskAndDoReceiveItem::getBatchInfo));
        // Maps productId to its batch entries for items that carry batchInfo; if two such items
        // share a productId, toMap throws IllegalStateException.
        logger.debug("入参商品id和商品批次信息的map");
        ReceiveRecordDTO addRecordParam = new ReceiveRecordDTO();
        addRecordParam.setReceiveCode(addTaskParam.getReceiveCode());
        addRecordParam.setRemark(addTaskParam.getRemark());
        // A null attachment list becomes empty, and only name and path are copied onto the
        // record's attachments.
        addRecordParam.setReceiveAttachmentList(
            ListUtils.emptyIfNull(param.getReceiveAttachmentList()).stream().map(i -> {
                ReceiveAttachmentDTO one = new ReceiveAttachmentDTO();
                one.setName(i.getName());
                one.setPath(i.getPath());
                return one;
            }).collect(Collectors.toList())
        );
        // Creates one record item per task item, receiving the full requested quantity. Batch
        // entries for the product are copied with the same task item id, so the record service can
        // link each batch to its task item before stockReceiveOrderWithTx runs.
        addRecordParam.setReceiveRecordItemList(
            addTaskParam.getReceiveTaskItemList().stream().map(i -> {
                ReceiveRecordItemDTO one = new ReceiveRecordItemDTO();
                one.setReceiveTaskItemId(i.getId());
                one.setTraceCodes(i.getTraceCodes());
                one.setReceiveNum(i.getProductItemNum());
                List<AddTaskAndDoReceiveItemBatch> batchInfo = addParamProductMap.get(i.getProductId());
                if (batchInfo != null) {
                    logger.debug("商品：{}包含批次信息，为批次商品，添加批次信息到入参",i.getProductCname());
                    one.setBatchInfo(batchInfo.stream().map(j -> {
                        ReceiveRecordItemBatchDTO two = new ReceiveRecordItemBatchDTO();
                        two.setBatchAttrs(j.getBatchAttrs());
                        two.setReceiveNum(j.getReceiveNum());
                        two.setTraceCodes(j.getTraceCodes());
                        two.setReceiveTaskItemId(i.getId());
                        return two;
                    }).collect(Collectors.toList()));
                }
                return one;
            }).collect(Collectors.toList())
        );
        //2.执行收货
        receiveRecordService.stockReceiveOrderWithTx(addRecordParam);
        //返回收货任务id
        return taskId;
    }

    /**
     * Sets each given task to CLOSED without reading its current status. Only receiveStatus is
     * written, so other columns and the task's items are left untouched. An empty array passes an
     * empty update list.
     */
    @Override
    public void batchCancelWithTx(Long[] ids) {
        List<ReceiveTaskPO> updateList = Lists.newArrayList();
        for (Long id : ids) {
            ReceiveTaskPO taskPO = new ReceiveTaskPO();
            taskPO.setId(id);
            taskPO.setReceiveStatus(ReceiveStatusEnum.CLOSED.getStatus());
            updateList.add(taskPO);
        }
        batchUpdateFieldsByIdWithTx(updateList, "receiveStatus");
    }

    /**
     * Looks up a single task by its receive code with all columns selected.
     */
    @Override
    public ReceiveTaskVO getByReceiveCode(String receiveCode) {
        QueryParam queryParam = new Q().eq("receiveCode",receiveCode).selectAll();
        return get(queryParam);
    }

}
