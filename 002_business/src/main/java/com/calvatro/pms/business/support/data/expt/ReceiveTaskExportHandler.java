/*
 * Supplies the "receiveTaskExport" data task with one page of receive tasks per call. It fetches
 * the page through the service, then runs a single batch query for item sums covering that page's
 * receive codes, narrowed by any product name or code in the arguments. The sums are merged into
 * the rows by receive code, and receiver mobiles are decrypted in the same pass.
 */
package com.calvatro.pms.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.util.AESUtil;
import com.calvatro.pms.mapper.ReceiveTaskItemMapper;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.pms.model.dto.ReceiveTaskSumDTO;
import com.calvatro.pms.model.vo.ReceiveTaskExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class ReceiveTaskExportHandler extends DataTaskExportHandler<ReceiveTaskExportVO> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ReceiveTaskService service;
    @Resource
    private ReceiveTaskItemMapper receiveTaskItemMapper;

    @Override
    public List<ReceiveTaskExportVO> listExportData(int start, int limit, DataExportParam param) {
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // Offset paging without a count applies to the first query service.list runs, so nothing
        // may query between these two lines.
        PageHelper.offsetPage(start, limit, false);
        List<ReceiveTaskExportVO> result = service.list(args);
        //补充信息
        if(CollectionUtils.isNotEmpty(result)){
            // Only this page's codes are collected, so the sum query is never larger than limit.
            List<String> receiveCodes = result.stream().map(ReceiveTaskExportVO::getReceiveCode).collect(Collectors.toList());
            //数据参数
            ReceiveTaskItemDTO taskItemDTO = new ReceiveTaskItemDTO();
            // The product filters are passed on so the sums cover only the items that match the
            // export's filters.
            if(args.get("productCname") != null){
                taskItemDTO.setProductCname((String) args.get("productCname"));
            }
            if(args.get("productCode") != null){
                taskItemDTO.setProductCode((String) args.get("productCode"));
            }
            taskItemDTO.setReceiveCodes(receiveCodes);
            List<ReceiveTaskSumDTO> sumDTOS = receiveTaskItemMapper.listReceiveSum(taskItemDTO);
            // Collectors.toMap throws IllegalStateException on a repeated key, so listReceiveSum
            // must return at most one row per receive code.
            Map<String, ReceiveTaskSumDTO> sumDTOMap = sumDTOS.stream().collect(Collectors.toMap(ReceiveTaskSumDTO::getReceiveCode, Function.identity()));
            for (ReceiveTaskExportVO taskVO : result) {
                taskVO.setReceiverMobile(AESUtil.decrypt(taskVO.getReceiverMobile()));
                ReceiveTaskSumDTO sumDTO = sumDTOMap.get(taskVO.getReceiveCode());
                // A task with no sum row keeps its existing sum fields; with codes R1 and R2 and a
                // sum only for R1, R2 is left as it was.
                if(sumDTO != null){
                    taskVO.setSumProductItemNum(sumDTO.getSumProductItemNum());
                    taskVO.setSumReceiveNum(sumDTO.getSumReceiveNum());
                }
            }
        }
        return result;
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
        return "receiveTaskExport";
    }
}
