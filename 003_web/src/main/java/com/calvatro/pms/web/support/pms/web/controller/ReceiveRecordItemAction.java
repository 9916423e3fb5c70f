/*
 * REST endpoints under "receiveRecordItem" that read receive record items through
 * ReceiveRecordService. listPage validates its paging input before querying. The two detail
 * lookups pass the given id straight to the service: one is keyed by a receive task item id, the
 * other by a receive record item id.
 */
package com.calvatro.pms.web.support.pms.web.controller;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.service.ReceiveRecordService;
import com.calvatro.pms.model.vo.ReceiveRecordItemVO;
import com.calvatro.pms.model.vo.ReceiveRecordMpDetailVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.util.Validator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "")
@RequestMapping("receiveRecordItem")
@RestController
public class ReceiveRecordItemAction extends BaseController {

    @Resource
    private ReceiveRecordService service;

    @ApiOperation(value="分页查询",notes="receiveRecordCode, page, limit 必填")
    @PostMapping("/listPage")
    public PageResult<ReceiveRecordItemVO> listPage(@RequestBody PageQueryArgs args) {
        // byAnd requires every rule to hold: page and limit must each be at least 1, and filters
        // must be present.
        Validator.byAnd(
                Validator.numberMinValue(1, "page", "limit"),
                Validator.fieldNotNull("filters")
        ).accept(args);

        // This runs after the check above because filters must be non-null before they can be
        // validated. It requires a non-blank receiveRecordCode filter, so every item page is
        // scoped to one record.
        Validator.stringNotBlank("receiveRecordCode").accept(args.getFilters());

        PageVO<ReceiveRecordItemVO> vo = service.listReceiveRecordItemPage(args);
        return PageResult.ok(vo);
    }

    /**
     * 根据收货任务明细id,获取商品详情
     */
    @ApiOperation("获取收货任务商品详情")
    @GetMapping("/listMpDetails")
    public ObjectResult<ReceiveRecordMpDetailVO> listMpDetails(@RequestParam("id") Long taskItemId) {
        // The parameter is named "id" but carries a receive task item id; the service result is
        // returned without a null check.
        return ObjectResult.ok(service.listMpDetails(taskItemId));
    }

    /**
     * 根据收货记录明细id,获取商品详情
     */
    @ApiOperation("获取收货记录商品详情")
    @GetMapping("/getMpDetail")
    public ObjectResult<ReceiveRecordMpDetailVO> getMpDetail(@RequestParam("id") Long receiveItemId) {
        // Here "id" carries a receive record item id, and the service result is wrapped as it is.
        return ObjectResult.ok(service.getMpDetail(receiveItemId));
    }
}
