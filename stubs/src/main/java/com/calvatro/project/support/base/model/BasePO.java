package com.calvatro.project.support.base.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import java.util.Date;

/** Stand-in for the platform's base row: id, soft-delete flag and creation time shared by every table. */
public class BasePO implements IEntity, IBaseId<Long> {
    private Long id;
    private Integer isDeleted;
    private Date createTime;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
