package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.DataContext;
import com.calvatro.project.support.data.model.DataExportParam;

/** Stand-in for the platform's export context: the export's parameter and its values (the task under "task"). */
public class ExportContext extends DataContext {
    private final DataExportParam dataExportParam;

    public ExportContext(DataExportParam dataExportParam) {
        this.dataExportParam = dataExportParam;
    }

    public DataExportParam getDataExportParam() {
        return dataExportParam;
    }
}
