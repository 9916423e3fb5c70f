package com.calvatro.project.support.data;

import java.io.IOException;

/** Stand-in for the platform's import/export file storage: keeps a result file and tells where it went. */
public interface IDataStorage {
    /** Stores the content under the file name and returns the stored file's path. */
    String save(String fileName, byte[] data) throws IOException;
}
