/*
 * Carries a receipt code and a remark, with no line items or quantities. Validation rejects a
 * null, empty or whitespace-only receiveCode through @NotBlank and one longer than 50 characters;
 * remark carries no constraint, so its 200 length is only documented.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * DTO
 *
 */
@ApiModel("DTO")
public class ReceiveRecordOneKeyDTO implements IEntity, IBaseId<Long> {

    /**
     * 主键
     */
    @ApiModelProperty
    private Long id;

    /**收货单号*/
    @Size(min = 0, max = 50, message = "收货单号输入不正确")
    @ApiModelProperty(value = "收货单号", notes = "最大长度：50")
    @NotBlank
    private String receiveCode;

    /**备注*/
    @ApiModelProperty(value = "备注",notes = "最大长度：200")
    private String remark;

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * id has no constraint here, so a request may leave it null.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }
}
