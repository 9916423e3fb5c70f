/*
 * Builds receive tasks from import rows. Each row is validated. Valid rows with the same receive
 * code are grouped into one ReceiveTaskDTO holding an item per row. The tasks are saved in a
 * single batch call only if every row passed. The returned list carries one message per failed row
 * and is empty when the batch was handed to the service.
 */
package com.calvatro.pms.business.support.data.impt;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.model.dto.ReceiveTaskDTO;
import com.calvatro.pms.model.dto.ReceiveTaskImportDTO;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 收货单导入Handler
 */
@Component
public class ReceiveTaskImportHandler implements IAsyncDataImportHandler<ReceiveTaskImportDTO> {
    @Resource
    private IAsyncDataImportAware<ReceiveTaskImportDTO> asyncDataImportAware;
    @Resource
    private ReceiveTaskService service;
    @Resource
    private Validator validator;

    @Override
    public List<ExcelMsg> importData(List<ReceiveTaskImportDTO> data, DataImportParam param) throws Exception {
        // One task per distinct receive code. The map order is unspecified, so the batch is not in
        // file order.
        Map<String, ReceiveTaskDTO> preAddMap = Maps.newHashMap();
        List<ExcelMsg> errors = Lists.newArrayList();
        for (ReceiveTaskImportDTO dto : data) {
            // 必填数据验证
            Set<ConstraintViolation<ReceiveTaskImportDTO>> violations = validator.validate(dto);
            // Bad rows are recorded and skipped, never grouped. Checking continues so that all
            // failing rows are listed together.
            if (violations != null && violations.size() > 0) {
                List<String> msgs = ValidUtils.extractErrorMessage(violations);
                errors.add(new ExcelMsg(dto.getRow(), StringUtils.join(msgs, ",")));
                continue;
            }

            ReceiveTaskDTO receiveTaskBean = preAddMap.get(dto.getReceiveCode());
            if (receiveTaskBean == null) {
                // Only the first valid row with a given receive code supplies the task header.
                receiveTaskBean = dto.convertTo(ReceiveTaskDTO.class);
                preAddMap.put(dto.getReceiveCode(), receiveTaskBean);
            }
            List<ReceiveTaskItemDTO> receiveTaskItemList = receiveTaskBean.getReceiveTaskItemList();
            // The converted task may have no item list yet, so one is attached before the first
            // item is added.
            if (receiveTaskItemList == null) {
                receiveTaskItemList = Lists.newArrayList();
                receiveTaskBean.setReceiveTaskItemList(receiveTaskItemList);
            }
            ReceiveTaskItemDTO receiveTaskItemDTO = new ReceiveTaskItemDTO();
            // Spring copies the same-named readable and writable properties from the row onto the
            // new item. This turns each row, including the header row, into one item.
            BeanUtils.copyProperties(dto, receiveTaskItemDTO);
            receiveTaskItemList.add(receiveTaskItemDTO);
        }
        // Any failure cancels the whole save. If there were no rows at all, an empty list is
        // passed on.
        if (errors.isEmpty()) {
            // 真正的业务处理
            service.batchAddWithTx(Lists.newArrayList(preAddMap.values()));
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<ReceiveTaskImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // 单据导入，导入类型命名规则：驼峰，首字母小写，结尾保持Import
        return "receiveTaskImport";
    }

}
