package com.calvatro.project.support.data.task;

import java.util.Date;

/**
 * Stand-in for the platform's import/export task: one row of table {@code data_task}.
 * {@code status} is {@link Status}: PROCESSING while the job runs, then SUCCEEDED or FAILED.
 */
public class DataTask {
    public enum Status { PROCESSING, SUCCEEDED, FAILED }

    private Long id;
    /** The handler's import or export type, e.g. {@code receiveTaskImport}. */
    private String type;
    private Status status;
    private Integer totalCount;
    private Integer successCount;
    private Integer failCount;
    /** Import: the uploaded file's name; export: the name the file is stored under. */
    private String fileName;
    /** Import: the error file (when rows were rejected); export: the exported file. */
    private String filePath;
    private String errorMessage;
    private Date createTime;
    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
