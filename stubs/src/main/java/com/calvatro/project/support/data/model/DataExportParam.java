package com.calvatro.project.support.data.model;

/** Stand-in for the platform's export parameter: the name the exported file is stored under, plus the caller's parameters. */
public class DataExportParam extends DataParam {
    public DataExportParam(String fileName) {
        super(fileName);
    }
}
