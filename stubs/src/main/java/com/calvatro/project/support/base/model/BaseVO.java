package com.calvatro.project.support.base.model;

import java.util.Date;

/** Stand-in for the platform's base view object: id and creation time. */
public class BaseVO {
    private Long id;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
