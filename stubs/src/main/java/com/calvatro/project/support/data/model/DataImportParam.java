package com.calvatro.project.support.data.model;

/** Stand-in for the platform's import parameter: the uploaded file's name and content (read eagerly, the import runs after the request ends). */
public class DataImportParam extends DataParam {
    private final byte[] data;

    public DataImportParam(String fileName, byte[] data) {
        super(fileName);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
