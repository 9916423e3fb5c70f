package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.model.DataExportParam;

import java.io.IOException;
import java.util.List;

/** Stand-in for the platform's export handler base: pages of {@code T} rows for the exporter, and the storage the file goes to. */
public abstract class DataTaskExportHandler<T> {
    /** The rows from {@code start}, at most {@code limit} of them; a shorter page ends the export. */
    public abstract List<T> listExportData(int start, int limit, DataExportParam param);

    protected abstract IDataStorage getDataStorage();

    public abstract IAsyncDataExportAware getAsyncDataExportAware();

    public abstract String getExportType();

    /** Stores the exported file through {@link #getDataStorage()} and returns its path. */
    public String saveFile(String fileName, byte[] data) throws IOException {
        return getDataStorage().save(fileName, data);
    }
}
