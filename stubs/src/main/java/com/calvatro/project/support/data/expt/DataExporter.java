package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.XlsxWriter;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.core.ResolvableType;

/**
 * Stand-in for the platform's asynchronous Excel exporter. {@link #exportData} starts the task through the handler's
 * aware and returns at once; on the executor it pages through the handler's rows (up to maxRows), writes them to an
 * .xlsx with the row type's titled columns, stores it under the parameter's file name and ends the task.
 */
public class DataExporter {
    private static final Logger log = LoggerFactory.getLogger(DataExporter.class);
    private static final int PAGE_SIZE = 1000;

    private final IDataExportConfig dataExportConfig;
    private final int maxRows;
    private final Executor asyncExecutor;

    private DataExporter(Builder b) {
        this.dataExportConfig = Objects.requireNonNull(b.dataExportConfig, "dataExportConfig");
        this.maxRows = b.maxRows;
        this.asyncExecutor = Objects.requireNonNull(b.asyncExecutor, "asyncExecutor");
    }

    public <T> ExportContext exportData(DataTaskExportHandler<T> handler, DataExportParam param) {
        ExportContext ctx = new ExportContext(param);
        IAsyncDataExportAware aware = handler.getAsyncDataExportAware();
        aware.onStart(ctx, handler.getExportType());
        asyncExecutor.execute(() -> run(handler, aware, ctx));
        return ctx;
    }

    private <T> void run(DataTaskExportHandler<T> handler, IAsyncDataExportAware aware, ExportContext ctx) {
        DataExportParam param = ctx.getDataExportParam();
        try {
            Class<?> type = ResolvableType.forClass(AopUtils.getTargetClass(handler)).as(DataTaskExportHandler.class).resolveGeneric(0);
            if (type == null) {
                throw new IllegalStateException("No row type on " + handler.getClass().getName());
            }
            Map<String, Field> columns = dataExportConfig.getColumns(type);
            String path;
            int count = 0;
            try (XlsxWriter writer = new XlsxWriter(new ArrayList<>(columns.keySet()), dataExportConfig.getDateFormat())) {
                while (count < maxRows) {
                    int limit = Math.min(PAGE_SIZE, maxRows - count);
                    List<T> page = handler.listExportData(count, limit, param);
                    if (page == null) {
                        break;
                    }
                    List<T> rows = page.size() > limit ? page.subList(0, limit) : page;
                    for (T row : rows) {
                        List<Object> values = new ArrayList<>(columns.size());
                        for (Field f : columns.values()) {
                            values.add(f.get(row));
                        }
                        writer.addRow(values);
                    }
                    count += rows.size();
                    if (rows.size() < limit) {
                        break;
                    }
                }
                path = handler.saveFile(param.getFileName(), writer.toBytes());
            }
            aware.onSuccess(ctx, count, path);
        } catch (Throwable e) {
            log.warn("Export {} failed", handler.getExportType(), e);
            try {
                aware.onFailure(ctx, e);
            } catch (RuntimeException ex) {
                log.error("Could not record the failure of export {}", handler.getExportType(), ex);
            }
        }
    }

    /** Stand-in for the platform's exporter builder. */
    public static class Builder {
        private IDataExportConfig dataExportConfig;
        private int maxRows = Integer.MAX_VALUE;
        private Executor asyncExecutor;

        public static Builder create() {
            return new Builder();
        }

        public Builder dataExportConfig(IDataExportConfig dataExportConfig) {
            this.dataExportConfig = dataExportConfig;
            return this;
        }

        /** The export stops after this many rows. */
        public Builder maxRows(int maxRows) {
            this.maxRows = maxRows;
            return this;
        }

        public Builder asyncExecutor(Executor asyncExecutor) {
            this.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataExporter build() {
            return new DataExporter(this);
        }
    }
}
