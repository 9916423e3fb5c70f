/*
 * Carries one attachment of the request that creates a receive task and receives it in the same
 * call: a display name and a stored path, both plain strings with no checks.
 */
package com.calvatro.pms.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 前台  AddTaskAndDoReceiveAttachment  DTO
 */
@ApiModel("前台创建收货任务同时自动收货接口-附件")
public class AddTaskAndDoReceiveAttachment {

    @ApiModelProperty("附件名称")
    private String name;
    @ApiModelProperty("附件路径")
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
