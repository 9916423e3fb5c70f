package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

/** Stand-in for the platform's import handler: takes the rows read from the sheet, each a {@code T}, and answers the rows it rejects. */
public interface IAsyncDataImportHandler<T> {
    List<ExcelMsg> importData(List<T> data, DataImportParam param) throws Exception;

    IAsyncDataImportAware<T> getAsyncDataImportAware();

    String getImportType();
}
