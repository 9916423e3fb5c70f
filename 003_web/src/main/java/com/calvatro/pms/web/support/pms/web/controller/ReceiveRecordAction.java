/*
 * REST endpoints for receive records under "receiveRecord", mostly delegating to
 * ReceiveRecordService. getById builds a detail view from the record plus its item list, its
 * receive task (matched on receiveCode through ReceiveTaskService) and its attachments (matched on
 * the record code and a record ref type through ReceiveAttachmentService). Import and export hand
 * work to the shared DataImporter and DataExporter with this entity's handlers, then return the
 * DataTask the context holds under "task". Adding a record goes through stockReceiveOrderWithTx,
 * and one-key receive is a separate transactional service call.
 */
package com.calvatro.pms.web.support.pms.web.controller;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.service.ReceiveAttachmentService;
import com.calvatro.pms.business.service.ReceiveRecordService;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.support.data.expt.ReceiveRecordExportHandler;
import com.calvatro.pms.business.support.data.impt.ReceiveRecordImportHandler;
import com.calvatro.pms.constants.PmsCodeConstants;
import com.calvatro.pms.model.dto.ReceiveRecordDTO;
import com.calvatro.pms.model.dto.ReceiveRecordOneKeyDTO;
import com.calvatro.pms.model.vo.ReceiveRecordItemVO;
import com.calvatro.pms.model.vo.ReceiveRecordVO;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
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

@Api(description = "")
@RequestMapping("receiveRecord")
@RestController
public class ReceiveRecordAction extends BaseController {

    @Resource
    private ReceiveRecordService service;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private DataExporter dataExporter;

    /**
     * Record-specific handler that importData passes to the generic DataImporter.
     */
    @Resource
    private ReceiveRecordImportHandler importHandler;

    /**
     * Record-specific handler that exportData passes to the generic DataExporter.
     */
    @Resource
    private ReceiveRecordExportHandler exportHandler;
    @Resource
    private ReceiveTaskService receiveTaskService;

    @Resource
    private ReceiveAttachmentService receiveAttachmentService;

    @ApiOperation(value="分页查询",notes="{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ReceiveRecordVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<ReceiveRecordVO> vo = service.listReceiveRecordPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ReceiveRecordVO> getById(@RequestParam("id") Long id) {
        // A missing or deleted id is answered as not found.
        ReceiveRecordVO vo = service.getById(id);
        if (vo == null) {
            throw new VisibleException("收货记录不存在");
        }
        // Items are fetched by receiveRecordCode rather than by id, so this step needs the vo
        // found above; the null check before it guarantees there is one.
        vo.setReceiveRecordItemList(service.listReceiveRecordItem(vo.getReceiveRecordCode()));
        // The linked receive task is found by equality on receiveCode, using a filter built with
        // Q's eq.
        vo.setReceiveTask(receiveTaskService.get(new Q()
                .eq("receiveCode",vo.getReceiveCode())));
        // Attachments must match both refCode and the receive-record refType, so attachments that
        // carry the same code under another ref type are left out.
        vo.setReceiveAttachmentList(receiveAttachmentService.list(new Q()
                .eq("refCode",vo.getReceiveRecordCode())
                .eq("refType", PmsCodeConstants.ReceiveAttachment.RECEIVE_RECORD)));
        return ObjectResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/listReceiveRecordItem")
    public ListResult<ReceiveRecordItemVO> listReceiveRecordItem(@RequestParam("receiveRecordCode") String receiveRecordCode) {
        // The code is passed to the service unchecked, and its list is returned as is.
        return ListResult.ok(service.listReceiveRecordItem(receiveRecordCode));
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ReceiveRecordDTO u) throws Exception {
        notNull(u);
        // Adding a record calls stockReceiveOrderWithTx, not a plain add, and returns its Long
        // result.
        return ObjectResult.ok(service.stockReceiveOrderWithTx(u));
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ReceiveRecordDTO u) throws Exception {
        notNull(u);
        // An update without an id is stopped here before the service is called.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        // Only a null array is rejected; an empty one goes on to the service.
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation("导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must come as the multipart part named "file". Spring's getFile returns null
        // when that part is absent.
        MultipartFile multipartFile = request.getFile("file");

        // Every request parameter is copied into the map (the empty array excludes none) and
        // travels with the file into the import parameters.
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);

        ImportContext ctx = dataImporter.importData(importHandler,
                DataImportHelper.createDataImportParam(multipartFile, param));

        // The cast expects the importer to have stored a DataTask under "task"; that task is what
        // the caller gets back to follow the import.
        DataTask t = (DataTask) ctx.get("task");

        return ObjectResult.ok(t);
    }

    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args,
                                             HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The file name is an underscore, a 14-digit timestamp from the pattern, and ".xlsx".
        DataExportParam param = new DataExportParam("_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");

        Map<String, Object> maps =new HashMap<>();

        // The query arguments go in under the key "args" for the export handler; the request and
        // response parameters are not used in this method.
        maps.put("args",args);

        param.setParameters(maps);

        ExportContext ctx = dataExporter.exportData(exportHandler, param);
        // As with import, the caller receives the DataTask stored in the context under "task".
        DataTask t = (DataTask) ctx.get("task");

        return ObjectResult.ok(t);
    }

    /**
     * 收货记录新增详情一键收货
     */
    @ApiOperation("一键收货")
    @PostMapping("/oneKeyAddReceive")
    public Result oneKeyAddReceive(@RequestBody @Valid ReceiveRecordOneKeyDTO dto) {
        // The DTO is checked for null and validated with @Valid before the one-key receive runs in
        // a single transactional service call.
        notNull(dto);
        service.oneKeyReceiveWithTx(dto);
        return Result.OK;
    }

}
