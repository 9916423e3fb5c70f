/*
 * Plain data holder for one receiving attachment: it extends BaseVO with four private fields, each
 * read and written only through its own getter and setter, while the ApiModelProperty labels
 * describe the fields in the Swagger API model.
 */
package com.calvatro.pms.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 收货附件表
 *
 *
 */
@ApiModel("收货附件VO")
public class ReceiveAttachmentVO extends BaseVO {

    @ApiModelProperty("关联单号")
    private String refCode;
    /**
     * refType is a boxed Integer, so it stays null until setRefType is given a value; the codes it
     * may take are not defined in this class.
     */
    @ApiModelProperty("关联类型")
    private Integer refType;
    @ApiModelProperty("附件名称")
    private String name;
    @ApiModelProperty("附件路径")
    private String path;

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefType(Integer refType) {
        this.refType = refType;
    }

    public Integer getRefType() {
        return refType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
