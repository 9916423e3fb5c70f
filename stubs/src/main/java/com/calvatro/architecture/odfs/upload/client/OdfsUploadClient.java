package com.calvatro.architecture.odfs.upload.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.core.env.Environment;

/**
 * Stand-in for the platform's ODFS file-server client: stores files in a local folder, the setting
 * {@code odfs.local-dir} (default {@code data/odfs}), and returns the stored file's absolute path.
 */
public class OdfsUploadClient {
    private static final String DIR_KEY = "odfs.local-dir";
    private static final String DEFAULT_DIR = "data/odfs";
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
    private static volatile Environment environment;

    private final Path dir;

    private OdfsUploadClient(Path dir) {
        this.dir = dir;
    }

    /** A client over the folder the application's settings name (read now, from the captured environment). */
    public static OdfsUploadClient getInstanceFromConfig() {
        String dir = environment == null ? DEFAULT_DIR : environment.getProperty(DIR_KEY, DEFAULT_DIR);
        return new OdfsUploadClient(Paths.get(dir).toAbsolutePath().normalize());
    }

    static void setEnvironment(Environment env) {
        environment = env;
    }

    /** Writes the file as {@code <dir>/<folder>/<unique number>_<fileName>} and returns that path. */
    public String upload(String folder, String fileName, byte[] data) throws IOException {
        Path target = dir.resolve(folder).resolve(SEQ.incrementAndGet() + "_" + fileName.replaceAll("[\\\\/]", "_"));
        Files.createDirectories(target.getParent());
        Files.write(target, data);
        return target.toString();
    }
}
