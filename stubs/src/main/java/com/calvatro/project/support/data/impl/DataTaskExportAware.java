package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.DataContext;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

/** Stand-in for the platform's task-keeping export listener: one {@link DataTask} per export, ending with the exported file's path. */
public class DataTaskExportAware implements IAsyncDataExportAware {
    private final DataTaskManager dataTaskManager;

    public DataTaskExportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    @Override
    public void onStart(ExportContext ctx, String exportType) {
        DataTask task = new DataTask();
        dataTaskManager.start(task, exportType, ctx.getDataExportParam().getFileName());
        ctx.put(DataContext.TASK, task);
    }

    @Override
    public void onSuccess(ExportContext ctx, int rowCount, String filePath) {
        dataTaskManager.succeed(task(ctx), rowCount, filePath);
    }

    @Override
    public void onFailure(ExportContext ctx, Throwable e) {
        dataTaskManager.fail(task(ctx), e);
    }

    private static DataTask task(ExportContext ctx) {
        return (DataTask) ctx.get(DataContext.TASK);
    }
}
