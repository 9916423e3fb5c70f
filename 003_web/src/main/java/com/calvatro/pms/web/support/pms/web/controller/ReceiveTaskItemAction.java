/*
 * Serves REST endpoints under receiveTaskItem for paging, reading, adding, updating and deleting
 * receive-notice task items, delegating each to ReceiveTaskItemService and wrapping the answer in
 * PageResult, ObjectResult or Result. The paged listing then makes one SOA call through SoaSdk to
 * fetch merchant products for the page's product ids and copies each product's canTrace value onto
 * the matching items. Adds, updates and deletes go through the service's WithTx methods.
 */
package com.calvatro.pms.web.support.pms.web.controller;

import com.calvatro.db.query.PageVO;
import com.calvatro.pms.business.facade.product.MerchantProductReadFacade;
import com.calvatro.pms.business.service.ReceiveTaskItemService;
import com.calvatro.pms.model.dto.MerchantProductQueryDTO;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.pms.model.vo.ReceiveTaskItemVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkRequest;
import ody.soa.product.request.MerchantProductListMerchantProductByPageRequest;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 收货通知单任务明细 前端控制器
 * </p>
 *
 */
@Api(description = "收货通知单明细")
@RequestMapping("receiveTaskItem")
@RestController
public class ReceiveTaskItemAction extends BaseController {
    /**
     * Service that owns task item storage; each endpoint below hands its work to it.
     */
    @Resource
    private ReceiveTaskItemService service;

    @Resource
    private MerchantProductReadFacade merchantProductReadFacade;

    @ApiOperation(value = "分页查询", notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ReceiveTaskItemVO> listPage(@RequestBody PageQueryArgs args){


        PageVO<ReceiveTaskItemVO> vo = this.service.listPage(args);
        // On an empty page no remote call is made and the page is returned as the service built
        // it.
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            // One id per item in page order, so a product shared by several items appears more
            // than once.
            List<Long> mpIds = vo.getList().stream().map(ReceiveTaskItemVO::getProductId).collect(Collectors.toList());
            MerchantProductQueryDTO merchantProductQuery = new MerchantProductQueryDTO();
            merchantProductQuery.setMpIds(mpIds);
            merchantProductQuery.setDataType(2);
            merchantProductQuery.setCurrentPage(1);
            // Page 1 with a page size equal to the id count lets one call cover every requested
            // id, e.g. 10 items give itemsPerPage 10.
            merchantProductQuery.setItemsPerPage(mpIds.size());
            PageResponse<MerchantProductListMerchantProductByPageResponse> merchantProductPage = SoaSdk.invoke(new MerchantProductListMerchantProductByPageRequest().copyFrom(merchantProductQuery));
            // If the remote call returns no products, canTrace on the items is left untouched.
            if(CollectionUtils.isNotEmpty(merchantProductPage.getListObj())) {
                // Responses whose canTrace is null are skipped; Collectors.toMap throws
                // IllegalStateException if two responses carry the same mpId.
                Map<Long, Integer> canTraceMap = merchantProductPage.getListObj().stream().filter(dto->(dto.getCanTrace()!=null)).collect(Collectors.toMap(MerchantProductListMerchantProductByPageResponse::getMpId,MerchantProductListMerchantProductByPageResponse::getCanTrace));
                // Items whose product is absent from the map get canTrace set to null.
                vo.getList().forEach(i->{
                    i.setCanTrace(canTraceMap.get(i.getProductId()));
                });
            }
        }
        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping(value = "/getById")
    public ObjectResult<ReceiveTaskItemVO> getById(@RequestParam("id") Long id) {
        ReceiveTaskItemVO vo = this.service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation("添加")
    @PostMapping(value = "/add")
    public ObjectResult<Long> add(@RequestBody @Valid ReceiveTaskItemDTO u) throws Exception {
        notNull(u);
        return ObjectResult.ok(this.service.addWithTx(u));
    }

    @ApiOperation("修改")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid ReceiveTaskItemDTO u) throws Exception {
        notNull(u);
        // Update also requires the id field, which add does not check.
        fieldNotNull(u, "id");
        this.service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping(value = "/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        this.service.deletesWithTx(ids);
        return Result.OK;
    }

}
