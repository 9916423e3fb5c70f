package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.DataContext;
import com.calvatro.project.support.data.model.DataImportParam;

/** Stand-in for the platform's import context: the import's parameter and its values (the task under "task"). */
public class ImportContext extends DataContext {
    private final DataImportParam dataImportParam;

    public ImportContext(DataImportParam dataImportParam) {
        this.dataImportParam = dataImportParam;
    }

    public DataImportParam getDataImportParam() {
        return dataImportParam;
    }
}
