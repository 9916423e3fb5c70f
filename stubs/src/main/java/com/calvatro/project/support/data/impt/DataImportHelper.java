package com.calvatro.project.support.data.impt;

import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.support.data.model.DataImportParam;

import java.io.IOException;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/** Stand-in for the platform's import helper: turns an upload into an import parameter. */
public final class DataImportHelper {
    private DataImportHelper() {
    }

    /** Reads the upload's bytes now (the import runs after the request) and keeps the parameters. */
    public static DataImportParam createDataImportParam(MultipartFile file, Map<String, Object> parameters) throws IOException {
        if (file == null || file.isEmpty()) {
            throw new VisibleException("请上传导入文件");
        }
        DataImportParam param = new DataImportParam(file.getOriginalFilename(), file.getBytes());
        if (parameters != null) {
            param.setParameters(parameters);
        }
        return param;
    }
}
