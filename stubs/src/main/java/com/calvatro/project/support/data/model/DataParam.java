package com.calvatro.project.support.data.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the platform's import/export parameter base: a file name and the caller's parameters. */
public abstract class DataParam {
    private final String fileName;
    private Map<String, Object> parameters = new HashMap<>();

    protected DataParam(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }
}
