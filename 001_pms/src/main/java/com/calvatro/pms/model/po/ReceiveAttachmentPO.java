/*
 * Persists one attachment row, holding a name and a path, linked to its owner by a code rather
 * than a numeric id.
 */
package com.calvatro.pms.model.po;

import com.calvatro.project.support.base.model.BasePO;

/**
 * 收货附件, refType 1 收货任务, 2 收货记录
 */
public class ReceiveAttachmentPO extends BasePO {

    /**
     * Code of the owning task or record. Which kind of owner it is depends on refType, so both
     * fields are needed to find the owner.
     */
    private String refCode;
    private Integer refType;
    private String name;
    private String path;

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Integer getRefType() {
        return refType;
    }

    public void setRefType(Integer refType) {
        this.refType = refType;
    }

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
