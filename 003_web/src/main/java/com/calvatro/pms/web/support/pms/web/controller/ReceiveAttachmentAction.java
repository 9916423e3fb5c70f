/*
 * REST endpoints for receive attachments under "receiveAttachment". Each one passes its input to
 * ReceiveAttachmentService and wraps the service's answer in the shared result types. The only
 * input checks here are the inherited BaseController null checks and bean validation through
 * @Valid, and writes go through the service's ...WithTx methods.
 */
package com.calvatro.pms.web.support.pms.web.controller;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.service.ReceiveAttachmentService;
import com.calvatro.pms.model.dto.ReceiveAttachmentDTO;
import com.calvatro.pms.model.vo.ReceiveAttachmentVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收货附件
 */
@Api(description = "收货附件")
@RequestMapping("receiveAttachment")
@RestController
public class ReceiveAttachmentAction extends BaseController {

    @Resource
    private ReceiveAttachmentService service;

    @ApiOperation(value="分页查询",notes="{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ReceiveAttachmentVO> listPage(@RequestBody PageQueryArgs args) {
        // The paging arguments (filters, sort, page and limit, shaped as in the operation note)
        // are handed over unchanged, and the service builds the page.
        PageVO<ReceiveAttachmentVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ReceiveAttachmentVO> getById(@RequestParam("id") Long id) {
        // A null from the service is not raised as an error here; it is wrapped in an ok result
        // with no data.
        ReceiveAttachmentVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ReceiveAttachmentDTO u) throws Exception {
        // The inherited null check runs before the service is reached, so a missing body never
        // reaches addWithTx.
        notNull(u);
        // Returns whatever Long addWithTx produces.
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ReceiveAttachmentDTO u) throws Exception {
        notNull(u);
        // An update without an id is stopped by the inherited field check before the service is
        // called.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // The body is a JSON array of ids; only null is checked here, and an empty array is passed
        // on to the service as it is.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }
}
