package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.io.IOException;
import java.util.List;

/** Stand-in for the platform's import lifecycle listener: records an import's start and its end. */
public interface IAsyncDataImportAware<T> {
    /** Called on the caller's thread before the import is queued; puts the task in the context under "task". */
    void onStart(ImportContext ctx, String importType);

    void onSuccess(ImportContext ctx, int rowCount);

    /** The handler rejected rows: keeps them in an error file and ends the task failed. */
    void onErrors(ImportContext ctx, int rowCount, List<ExcelMsg> errors) throws IOException;

    void onFailure(ImportContext ctx, Throwable e);
}
