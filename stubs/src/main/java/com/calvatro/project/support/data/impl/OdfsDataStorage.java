package com.calvatro.project.support.data.impl;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.project.support.data.IDataStorage;

import java.io.IOException;

/** Stand-in for the platform's ODFS-backed storage: files go to the ODFS client under this storage's name. */
public class OdfsDataStorage implements IDataStorage {
    private final OdfsUploadClient client;
    private final String name;

    public OdfsDataStorage(OdfsUploadClient client, String name) {
        this.client = client;
        this.name = name;
    }

    @Override
    public String save(String fileName, byte[] data) throws IOException {
        return client.upload(name, fileName, data);
    }
}
