/*
 * Holds one batch of a receive record line: quantity, batch number, trace codes and batch
 * attributes. Trace codes and batch attributes are stored as single strings. Two derived getters
 * turn those strings into lists: getTraceCodeList splits the comma-separated traceCodes, and
 * getBatchAttrValueList reads batchAttrs as a JSON array and keeps the "value" entry of each
 * element. Both return null rather than an empty list when the source string is null, empty or
 * only whitespace.
 */
package com.calvatro.pms.model.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 收货记录批次详情表
 *
 *
 */
@ApiModel("收货记录批次详情VO")
public class ReceiveRecordItemBatchVO extends BaseVO {

    @ApiModelProperty("收货记录单号")
    private String receiveRecordCode;
    @ApiModelProperty("收货通知单明细id")
    private Long receiveTaskItemId;
    /**
     * Stored as one comma-separated string; call getTraceCodeList to get the separate codes.
     */
    @ApiModelProperty("溯源码，用逗号隔开")
    private String traceCodes;
    @ApiModelProperty("收货数量")
    private BigDecimal receiveNum;
    @ApiModelProperty("批次号")
    private String batchNo;
    /**
     * getBatchAttrValueList parses this as a JSON array of objects and reads only the "value" key
     * of each object.
     */
    @ApiModelProperty("批次属性值")
    private String batchAttrs;

    public void setReceiveRecordCode(String receiveRecordCode) {
        this.receiveRecordCode = receiveRecordCode;
    }

    public String getReceiveRecordCode() {
        return receiveRecordCode;
    }

    public void setReceiveTaskItemId(Long receiveTaskItemId) {
        this.receiveTaskItemId = receiveTaskItemId;
    }

    public Long getReceiveTaskItemId() {
        return receiveTaskItemId;
    }

    public void setTraceCodes(String traceCodes) {
        this.traceCodes = traceCodes;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setReceiveNum(BigDecimal receiveNum) {
        this.receiveNum = receiveNum;
    }

    public BigDecimal getReceiveNum() {
        return receiveNum;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public List<String> getTraceCodeList() {
        if (StringUtils.hasText(traceCodes)) {
            // trimResults strips spaces around each code but keeps empty pieces, so "A, B,,C"
            // gives [A, B, , C] with an empty string third; splitToList returns a list that cannot
            // be modified.
            return Splitter.on(",").trimResults().splitToList(traceCodes);
        }
        // null, not an empty list, when traceCodes has no non-whitespace text, so callers must
        // check before iterating.
        return null;
    }

    public List<String> getBatchAttrValueList() {
        if (StringUtils.hasText(batchAttrs)) {
            // fastjson parses the whole string at once, and the loop keeps array order.
            JSONArray array = JSON.parseArray(batchAttrs);
            List<String> values = Lists.newArrayListWithExpectedSize(array.size());
            for (int i = 0; i < array.size(); i++) {
                // For [{"value":"red"},{"value":"L"}] this yields [red, L]; an element without a
                // "value" key adds null at its position.
                values.add(array.getJSONObject(i).getString("value"));
            }
            return values;
        }
        // Same as for trace codes: no attribute text gives null, not an empty list.
        return null;
    }


}
