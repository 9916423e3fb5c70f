/*
 * Wires the import and export machinery for the application as Spring beans. The configuration
 * objects and the task reader and writer are built over the misc JDBC DAO. The reader and writer
 * feed one DataTaskManager, which both the import-aware and export-aware beans receive, so import
 * and export tasks share the same task store. File storage goes through the upload client, and the
 * importer and exporter run on the same "asyncExecutor" pool. Their row limits come from page info
 * settings, falling back to 20000 rows for import and 200000 for export.
 */
package com.calvatro.pms.business.support.data;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.pms.business.support.data.impl.PmsDataTaskImportAware;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.impl.DataTaskExportAware;
import com.calvatro.project.support.data.impl.DefaultDataExportConfig;
import com.calvatro.project.support.data.impl.DefaultDataImportConfig;
import com.calvatro.project.support.data.impl.OdfsDataStorage;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IDataImportConfig;
import com.calvatro.project.support.data.task.DataTaskController;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.DefaultDataTaskRead;
import com.calvatro.project.support.data.task.DefaultDataTaskWrite;
import com.calvatro.project.support.data.task.IDataTaskRead;
import com.calvatro.project.support.data.task.IDataTaskWrite;
import com.calvatro.util.value.ValueUtils;

import java.util.concurrent.ExecutorService;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Registering DataTaskController here puts it in the context together with the beans below.
 */
@Import({DataTaskController.class})
@Configuration
public class DataConfiguration {
    // Spring uses the parameter name miscJdbcDao to choose the bean when more than one JdbcDao
    // exists, so renaming the parameter can change which DAO is injected.
    @Bean
    public IDataImportConfig dataImportConfig(ConfigManager configManager, JdbcDao miscJdbcDao, ProjectCacheManager cacheManager) {
        return new DefaultDataImportConfig(configManager.getPool(), miscJdbcDao, cacheManager);
    }

    @Bean
    public IDataExportConfig dataExportConfig(ConfigManager configManager, JdbcDao miscJdbcDao, ProjectCacheManager cacheManager) {
        return new DefaultDataExportConfig(configManager.getPool(), miscJdbcDao, cacheManager);
    }

    @Bean
    public IDataTaskRead dataTaskRead(JdbcDao miscJdbcDao) {
        return new DefaultDataTaskRead(miscJdbcDao);
    }

    // Only the writer takes the misc transaction manager; the reader works on the DAO alone.
    @Bean
    public IDataTaskWrite dataTaskWrite(JdbcDao miscJdbcDao, PlatformTransactionManager miscTransactionManager) {
        return new DefaultDataTaskWrite(miscJdbcDao, miscTransactionManager);
    }

    // This single manager is shared by dataImportAware and dataExportAware further down.
    @Bean
    public DataTaskManager dataTaskManager(IDataTaskRead dataTaskRead, IDataTaskWrite dataTaskWrite, ConfigManager configManager) {
        return new DataTaskManager(dataTaskRead, dataTaskWrite, configManager);
    }

    @Bean
    public IDataStorage dataStorage(ConfigManager configManager, ApplicationContext ctx) {
        // Every slash is removed from the application name, so "/pms" becomes "pms" and "/a/b"
        // becomes "ab".
        return new OdfsDataStorage(OdfsUploadClient.getInstanceFromConfig(), ctx.getApplicationName().replace("/", ""));
    }

    @Bean
    public IAsyncDataImportAware<?> dataImportAware(DataTaskManager dataTaskManager, IDataStorage dataStorage) {
        // The storage is set after construction, so the aware object already holds it when Spring
        // hands the bean out.
        PmsDataTaskImportAware<?> aware = new PmsDataTaskImportAware(dataTaskManager);
        aware.setDataStorage(dataStorage);
        return aware;
    }

    @Bean
    public DataImporter dataImporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor, PageInfoManager pageInfoManager, IDataImportConfig dataImportConfig) {
        return DataImporter.Builder
                .create()
                .checkColNameMapping(true)
                .dataImportConfig(dataImportConfig)
                .maxRows(ValueUtils.ifNull(pageInfoManager.getByKey("import.maxRows", Integer.class), 20000))
                .asyncExecutor(asyncExecutor)
                .build();
    }

    @Bean
    public IAsyncDataExportAware dataExportAware(DataTaskManager dataTaskManager) {
        // Export uses the plain DataTaskExportAware, while import uses the PMS subclass that tags
        // tasks with merchant and platform.
        return new DataTaskExportAware(dataTaskManager);
    }

    @Bean
    public DataExporter dataExporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor, PageInfoManager pageInfoManager, IDataExportConfig dataExportConfig) {
        return DataExporter.Builder
                .create()
                .dataExportConfig(dataExportConfig)
                .maxRows(ValueUtils.ifNull(pageInfoManager.getByKey("export.maxRows", Integer.class), 200000))
                .asyncExecutor(asyncExecutor)
                .build();
    }
}
