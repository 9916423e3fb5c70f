/*
 * Turns the rows of a receive record import into receive records and saves them. Each row is
 * validated first. Valid rows that share a receive record code are merged into one
 * ReceiveRecordDTO, with one item per row. The whole set is passed to the service in one batch
 * call, but only when no row failed. importData returns the per-row error messages, so an empty
 * list means the batch was handed to the service.
 */
package com.calvatro.pms.business.support.data.impt;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.pms.business.service.ReceiveRecordService;
import com.calvatro.pms.model.dto.ReceiveRecordDTO;
import com.calvatro.pms.model.dto.ReceiveRecordImportDTO;
import com.calvatro.pms.model.dto.ReceiveRecordItemDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.util.BeanMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 入库凭证导入Handler
 */
@Component
public class ReceiveRecordImportHandler implements IAsyncDataImportHandler<ReceiveRecordImportDTO> {
    /**
     * Returned unchanged by getAsyncDataImportAware for the asynchronous import flow.
     */
    @Resource
    private IAsyncDataImportAware<ReceiveRecordImportDTO> asyncDataImportAware;
    @Resource
    private ReceiveRecordService service;
    @Resource
    private Validator validator;

    @Override
    public List<ExcelMsg> importData(List<ReceiveRecordImportDTO> data, DataImportParam param) throws Exception {
        // Keyed by receive record code, so later rows with the same code add items to the record
        // built from the first such row. A HashMap keeps no row order, so records reach the
        // service in no fixed order.
        Map<String, ReceiveRecordDTO> preAddMap = Maps.newHashMap();
        List<ExcelMsg> errors = Lists.newArrayList();
        for (ReceiveRecordImportDTO dto : data) {
            // 必填数据验证
            Set<ConstraintViolation<ReceiveRecordImportDTO>> violations = validator.validate(dto);
            // A failing row yields one ExcelMsg: its row number and all its messages joined by
            // commas. It is then left out of grouping, and later rows are still checked, so every
            // bad row is reported in one pass.
            if (violations != null && violations.size() > 0) {
                List<String> msgs = ValidUtils.extractErrorMessage(violations);
                errors.add(new ExcelMsg(dto.getRow(), StringUtils.join(msgs, ",")));
                continue;
            }

            ReceiveRecordDTO receiveRecordBean = preAddMap.get(dto.getReceiveRecordCode());
            if (receiveRecordBean == null) {
                // The header is converted only from the first valid row carrying this code.
                receiveRecordBean = dto.convertTo(ReceiveRecordDTO.class);
                preAddMap.put(dto.getReceiveRecordCode(), receiveRecordBean);
            }
            List<ReceiveRecordItemDTO> receiveRecordItemList = receiveRecordBean.getReceiveRecordItemList();
            // Created on demand, since the converted record may come without an item list.
            if (receiveRecordItemList == null) {
                receiveRecordItemList = Lists.newArrayList();
                receiveRecordBean.setReceiveRecordItemList(receiveRecordItemList);
            }
            // Every row, the first included, also becomes an item, so three valid rows with code
            // R1 give one R1 record with three items.
            ReceiveRecordItemDTO receiveRecordItemDTO = BeanMapper.create().copy(dto, ReceiveRecordItemDTO.class);
            receiveRecordItemList.add(receiveRecordItemDTO);
        }
        // All or nothing: one invalid row means nothing is saved, not even groups whose rows were
        // all valid. Empty input sends an empty list to the service.
        if (errors.isEmpty()) {
            // 真正的业务处理
            service.batchAddWithTx(Lists.newArrayList(preAddMap.values()));
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<ReceiveRecordImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // 单据导入，导入类型命名规则：驼峰，首字母小写，结尾保持Import
        return "receiveRecordImport";
    }

}
