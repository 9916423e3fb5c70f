/*
 * Supplies the "receiveRecordExport" data task with one page of receive records per call. It reads
 * the QueryArgs stored under "args" and restricts its filters to the current user's authorised
 * suppliers, merchants and warehouses. It then runs the mapper query as an offset page and
 * decrypts each receiver mobile number before returning the rows. The storage and export-aware
 * beans are injected and handed back to the base handler through the getters.
 */
package com.calvatro.pms.business.support.data.expt;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.pms.business.util.AESUtil;
import com.calvatro.pms.mapper.ReceiveRecordMapper;
import com.calvatro.pms.model.vo.ReceiveRecordVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class ReceiveRecordExportHandler extends DataTaskExportHandler<ReceiveRecordVO> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ReceiveRecordMapper mapper;

    @Override
    public List<ReceiveRecordVO> listExportData(int start, int limit, DataExportParam param) {
        // The "args" entry must be a QueryArgs; any other type fails the cast here, and a missing
        // entry fails on the next line.
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        Map<String, Object> filters = args.getFilters();
        // The supplier list is added only when the user has authorised suppliers; otherwise the
        // "supplierIdList" key is not set at all.
        if (CollectionUtils.isNotEmpty(UserContainer.getSupplierInfo().getAuthSupplierList())) {
            List<Long> supplierIds = UserContainer.getSupplierInfo().getAuthSupplierList().stream().map(AuthSupplierDTO::getSupplierId).collect(Collectors.toList());
            filters.put("supplierIdList", supplierIds);
        }
        // The merchant and warehouse keys are set on every call, whatever the session returns.
        filters.put("merchantIdList", SessionHelper.getMerchantIds());
        filters.put("warehouseIdList", SessionHelper.getWarehouseIds());
        // PageHelper pages the next query on this thread, so it must sit directly before the
        // mapper call. Passing false skips the count query. With start 200 and limit 100, the call
        // returns rows 201 to 300.
        PageHelper.offsetPage(start, limit, false);
        // The cast works because PageHelper returns its Page type for a paged query.
        Page<ReceiveRecordVO> resList = (Page)mapper.listReceiveRecord(args.getFilters());
        if (CollectionUtils.isNotEmpty(resList.getResult())) {
            resList.getResult().forEach( i -> {
                // Mobiles are decrypted in place so the exported rows hold readable numbers.
                i.setReceiverMobile(AESUtil.decrypt(i.getReceiverMobile()));
            });
        }
        return resList.getResult();
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "receiveRecordExport";
    }
}
