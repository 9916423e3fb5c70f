package com.calvatro.project.support.data.expt;

/** Stand-in for the platform's export lifecycle listener: records an export's start and its end. */
public interface IAsyncDataExportAware {
    /** Called on the caller's thread before the export is queued; puts the task in the context under "task". */
    void onStart(ExportContext ctx, String exportType);

    void onSuccess(ExportContext ctx, int rowCount, String filePath);

    void onFailure(ExportContext ctx, Throwable e);
}
