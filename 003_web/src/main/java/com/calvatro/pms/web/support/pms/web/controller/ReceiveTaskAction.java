/*
 * REST endpoints for receive tasks under "receiveTask", delegating to ReceiveTaskService. add does
 * the most work: it validates head and item fields with static Validators, generates the
 * receiveCode, derives the batch flag from the items, sets the initial WAIT_RECEIVED status, then
 * saves in one transactional call and returns the generated code. getById and getByReceiveCode
 * raise a visible error for an unknown task; getById fills in the items and getByReceiveCode the
 * attachments. Import and export follow the same DataImporter/DataExporter pattern as receive
 * records.
 */
package com.calvatro.pms.web.support.pms.web.controller;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.service.ReceiveAttachmentService;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.support.data.expt.ReceiveTaskExportHandler;
import com.calvatro.pms.business.support.data.impt.ReceiveTaskImportHandler;
import com.calvatro.pms.business.util.GetTime;
import com.calvatro.pms.constants.ReceiveTaskConstants;
import com.calvatro.pms.enums.ReceiveStatusEnum;
import com.calvatro.pms.model.dto.AddTaskAndDoReceive;
import com.calvatro.pms.model.dto.ReceiveTaskDTO;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.pms.model.vo.ReceiveTaskVO;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.Validator;
import com.calvatro.project.util.WebUtils;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(description = "收货通知单")
@RequestMapping("receiveTask")
@RestController
public class ReceiveTaskAction extends BaseController {

    @Resource
    private ReceiveTaskService service;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private DataExporter dataExporter;

    /**
     * Task-specific handler that importData passes to the generic DataImporter.
     */
    @Resource
    private ReceiveTaskImportHandler importHandler;

    /**
     * Task-specific handler that exportData passes to the generic DataExporter.
     */
    @Resource
    private ReceiveTaskExportHandler exportHandler;
    @Resource
    private ReceiveAttachmentService attachmentService;

    @ApiOperation(value="分页查询",notes="{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ReceiveTaskVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<ReceiveTaskVO> vo = service.listReceiveTaskPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ReceiveTaskVO> getById(@RequestParam("id") Long id) {
        // A missing or deleted id is answered as not found.
        ReceiveTaskVO vo = service.getById(id);
        if (vo == null) {
            throw new VisibleException("收货任务不存在");
        }
        // Items are loaded by the found task's receiveCode, so this step needs the null check
        // above it.
        vo.setReceiveTaskItemList(service.listReceiveTaskItem(vo.getReceiveCode()));
        return ObjectResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/getByReceiveCode")
    public ObjectResult<ReceiveTaskVO> getByReceiveCode(@RequestParam("receiveCode") String receiveCode) {
        ReceiveTaskVO vo = service.getByReceiveCode(receiveCode);
        if (vo == null) {
            throw new VisibleException("收货任务不存在");
        }
        // Only attachments are filled in here, keyed by the requested receiveCode; unlike getById,
        // the item list is not loaded.
        vo.setReceiveAttachmentVOList(attachmentService.listByReceiveCode(receiveCode));
        return ObjectResult.ok(vo);
    }

    @ApiOperation("查询收货通知单明细")
    @GetMapping("/listReceiveTaskItem")
    public ListResult<ReceiveTaskItemVO> listReceiveTaskItem(@RequestParam("receiveCode") String receiveCode) {
        return ListResult.ok(service.listReceiveTaskItem(receiveCode));
    }

    /**
     * 一键创建收货单并且收货
     */
    @ApiOperation("一键创建收货单并且收货")
    @PostMapping("/addTaskAndDoReceive")
    public ObjectResult<Long> addTaskAndDoReceive(@RequestBody AddTaskAndDoReceive param) {
        // The body goes straight to the transactional service call, and the service's Long result
        // is returned.
        return ObjectResult.ok(service.addTaskAndDoReceiveWithTx(param));
    }

    /**
     * Head rules for add: three ids non-null, five strings non-blank, and no null element in
     * receiveTaskItemList; byAnd rejects on any failure. The Validator is built once and shared by
     * all requests.
     */
    static final Validator ADD_MAIN = Validator.byAnd(
            Validator.fieldNotNull("merchantId", "supplierId", "warehouseId"),
            Validator.stringNotBlank("receiverMobile", "supplierName", "supplierCode", "merchantName", "warehouseName"),
            Validator.listElementNotNull("receiveTaskItemList")
    );
    /**
     * Applied to each item: four product fields must be non-blank, with productPrice checked as a
     * string.
     */
    static final Validator ADD_ITEM = Validator.stringNotBlank("productId", "productCode", "productCname", "productPrice");
    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<String> add(@RequestBody @Valid ReceiveTaskDTO u) throws Exception {
        // Validation runs before the DTO is changed, so a rejected request leaves it untouched.
        ADD_MAIN.accept(u);
        // forEach accepts the Validator as the Consumer for each item, so one bad item rejects the
        // whole request.
        u.getReceiveTaskItemList().forEach(ADD_ITEM);

        // 生成唯一的收货通知单编号
        String receiveCode = GetTime.getGuid();
        // The code is set on the DTO before saving, so the stored task and the returned value
        // carry the same code.
        u.setReceiveCode(receiveCode);
        // The flag starts at IS_BATCH_0 and becomes IS_BATCH_1 at the first item with a
        // batchStrategyId. For three items where only the second has a strategy, the loop sets
        // IS_BATCH_1 and stops at the second.
        Integer isBatch = ReceiveTaskConstants.IS_BATCH_0;
        for (ReceiveTaskItemDTO item : u.getReceiveTaskItemList()) {
            if (item.getBatchStrategyId() != null) {
                isBatch = ReceiveTaskConstants.IS_BATCH_1;
                break;
            }
        }
        u.setIsBatch(isBatch);
        // A new task always starts as WAIT_RECEIVED, whatever status the client sent.
        u.setReceiveStatus(ReceiveStatusEnum.WAIT_RECEIVED.getStatus());
        service.addWithTx(u);
        // The generated receiveCode is returned, not the Long-typed id used elsewhere.
        return ObjectResult.ok(receiveCode);
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ReceiveTaskDTO u) throws Exception {
        notNull(u);
        // An update without an id is stopped before the service is called.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        // Only a null array is rejected; an empty one reaches the service.
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation("导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must come as the multipart part "file"; getFile returns null when that part
        // is absent.
        MultipartFile multipartFile = request.getFile("file");

        // Every request parameter is passed along (the empty array excludes none).
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);

        ImportContext ctx = dataImporter.importData(importHandler,
                DataImportHelper.createDataImportParam(multipartFile, param));

        // The caller receives the DataTask the importer stored under "task" to follow the import.
        DataTask t = (DataTask) ctx.get("task");

        return ObjectResult.ok(t);
    }

    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args,
                                             HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The file name is the fixed task text, an underscore, a 14-digit timestamp and ".xlsx".
        DataExportParam param = new DataExportParam("收货任务" + "_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");

        Map<String, Object> maps =new HashMap<>();
        // The query arguments reach the export handler under the key "args"; request and response
        // are unused here.
        maps.put("args",args);
        param.setParameters(maps);

        ExportContext ctx = dataExporter.exportData(exportHandler, param);
        DataTask t = (DataTask) ctx.get("task");

        return ObjectResult.ok(t);
    }

    @ApiOperation("批量取消")
    @PostMapping("/batchCancel")
    public Result batchCancel(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        // Only a null id array is rejected; all cancellations happen in one transactional service
        // call.
        service.batchCancelWithTx(ids);
        return Result.OK;
    }

    @ApiOperation("按收货任务状态统计")
    @PostMapping("/countByReceiveStatus")
    public ListResult<Map<String, Object>> countByReceiveStatus(@RequestBody QueryArgs args) {
        // Each map in the list is one row of counts from the service, filtered by args, which are
        // passed unchecked.
        return ListResult.ok(service.countByReceiveStatus(args));
    }

}
