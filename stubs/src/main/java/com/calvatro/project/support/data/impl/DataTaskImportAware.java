package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.DataContext;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.XlsxWriter;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the platform's task-keeping import listener: one {@link DataTask} per import; rejected rows go to an error .xlsx in the storage. */
public class DataTaskImportAware<E> implements IAsyncDataImportAware<E> {
    private final DataTaskManager dataTaskManager;
    private IDataStorage dataStorage;

    public DataTaskImportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    public void setDataStorage(IDataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    /** The task to start; subclasses may return a richer one. */
    protected DataTask createTask(ImportContext ctx) {
        return new DataTask();
    }

    @Override
    public void onStart(ImportContext ctx, String importType) {
        DataTask task = createTask(ctx);
        dataTaskManager.start(task, importType, ctx.getDataImportParam().getFileName());
        ctx.put(DataContext.TASK, task);
    }

    @Override
    public void onSuccess(ImportContext ctx, int rowCount) {
        dataTaskManager.succeed(task(ctx), rowCount, null);
    }

    @Override
    public void onErrors(ImportContext ctx, int rowCount, List<ExcelMsg> errors) throws IOException {
        String path;
        try (XlsxWriter writer = new XlsxWriter(Arrays.asList("行号", "错误信息"), XlsxWriter.DATE_FORMAT)) {
            errors.forEach(e -> writer.addRow(Arrays.asList(e.getRow(), e.getMsg())));
            path = dataStorage.save("import_error_" + task(ctx).getId() + ".xlsx", writer.toBytes());
        }
        int failed = (int) errors.stream().mapToInt(ExcelMsg::getRow).distinct().count();
        dataTaskManager.fail(task(ctx), rowCount, failed, path, "导入数据有误: " + failed + "行, 见错误文件");
    }

    @Override
    public void onFailure(ImportContext ctx, Throwable e) {
        dataTaskManager.fail(task(ctx), e);
    }

    private static DataTask task(ImportContext ctx) {
        return (DataTask) ctx.get(DataContext.TASK);
    }
}
