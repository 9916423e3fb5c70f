package com.calvatro.project.support.data.task;

import com.calvatro.project.support.config.code.ConfigManager;

import java.util.Date;

/**
 * Stand-in for the platform's task manager: starts, finishes and reads import/export tasks.
 * Finishing reads the task afresh by id, so the object handed to the caller at start is never changed by the job.
 */
public class DataTaskManager {
    private final IDataTaskRead dataTaskRead;
    private final IDataTaskWrite dataTaskWrite;

    /** The platform reads task settings from the config manager; this stand-in needs none. */
    public DataTaskManager(IDataTaskRead dataTaskRead, IDataTaskWrite dataTaskWrite, ConfigManager configManager) {
        this.dataTaskRead = dataTaskRead;
        this.dataTaskWrite = dataTaskWrite;
    }

    public DataTask get(Long id) {
        return dataTaskRead.get(id);
    }

    /** Marks the task PROCESSING with its type and file name and stores it (the task gets its id). */
    public void start(DataTask task, String type, String fileName) {
        Date now = new Date();
        task.setType(type);
        task.setFileName(fileName);
        task.setStatus(DataTask.Status.PROCESSING);
        task.setCreateTime(now);
        task.setUpdateTime(now);
        dataTaskWrite.insert(task);
    }

    public void succeed(DataTask task, int total, String filePath) {
        finish(task, DataTask.Status.SUCCEEDED, total, total, 0, filePath, null);
    }

    /** Failed with rejected rows: none counts as done, {@code failCount} rows were rejected, the error file at {@code filePath}. */
    public void fail(DataTask task, int total, int failCount, String filePath, String message) {
        finish(task, DataTask.Status.FAILED, total, 0, failCount, filePath, message);
    }

    /** Failed by an exception: counts stay unknown, the message is the exception's. */
    public void fail(DataTask task, Throwable e) {
        finish(task, DataTask.Status.FAILED, null, null, null, null, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    private void finish(DataTask started, DataTask.Status status, Integer total, Integer success, Integer failed,
                        String filePath, String message) {
        DataTask task = dataTaskRead.get(started.getId());
        task.setStatus(status);
        task.setTotalCount(total);
        task.setSuccessCount(success);
        task.setFailCount(failed);
        task.setFilePath(filePath);
        task.setErrorMessage(message);
        task.setUpdateTime(new Date());
        dataTaskWrite.update(task);
    }
}
