/*
 * Carries one attachment record, a name and a storage path tied to another document through
 * refCode and refType, as plain fields with accessors. The length limits are Bean Validation
 * constraints that apply only when a validator runs, and a null value passes @Size.
 */
package com.calvatro.pms.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * 收货附件DTO
 *
 */
@ApiModel("收货附件DTO")
public class ReceiveAttachmentDTO implements IEntity, IBaseId<Long> {

    /**
     * 主键
     */
    @ApiModelProperty
    private Long id;

    /**
     * 关联单号
     */
    @Size(min = 0, max = 50, message = "关联单号输入不正确")
    @ApiModelProperty(value = "关联单号", notes = "最大长度：50")
    private String refCode;

    /**
     * 关联类型
     */
    @ApiModelProperty(value = "关联类型", notes = "最大长度：3")
    private Integer refType;

    /**
     * 附件名称
     */
    @Size(min = 0, max = 50, message = "附件名称输入不正确")
    @ApiModelProperty(value = "附件名称", notes = "最大长度：100")
    private String name;

	/**
	 * 附件路径
	 */
	@Size(min = 0, max = 1000, message = "附件路径输入不正确")
	@ApiModelProperty(value = "附件路径", notes = "最大长度：1000")
	private String path;


	/**
	 * Implements the id setter required by the implemented interfaces; the id is a boxed Long, so
	 * it stays null until assigned.
	 */
	@Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    /**
     * refCode and refType are set independently of each other, and nothing in this class checks
     * that they agree.
     */
    public void setRefCode(String refCode) { this.refCode = refCode; }
    public String getRefCode() { return this.refCode;}

    public void setRefType(Integer refType) { this.refType = refType; }
    public Integer getRefType() { return this.refType;}

    public void setName(String name) { this.name = name; }
    public String getName() { return this.name;}

	public void setPath(String path) { this.path = path; }
	public String getPath() { return this.path;}


}
