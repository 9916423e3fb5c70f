package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.model.ISheetRow;
import com.calvatro.util.value.ValueUtils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.core.ResolvableType;

/**
 * Stand-in for the platform's asynchronous Excel importer. {@link #importData} starts the task through the handler's
 * aware and returns at once; on the executor it reads the first sheet (title row, then one {@code T} per non-blank
 * row), hands the rows to the handler and ends the task through the aware.
 */
public class DataImporter {
    private static final Logger log = LoggerFactory.getLogger(DataImporter.class);

    private final boolean checkColNameMapping;
    private final IDataImportConfig dataImportConfig;
    private final int maxRows;
    private final Executor asyncExecutor;

    private DataImporter(Builder b) {
        this.checkColNameMapping = b.checkColNameMapping;
        this.dataImportConfig = Objects.requireNonNull(b.dataImportConfig, "dataImportConfig");
        this.maxRows = b.maxRows;
        this.asyncExecutor = Objects.requireNonNull(b.asyncExecutor, "asyncExecutor");
    }

    public <T> ImportContext importData(IAsyncDataImportHandler<T> handler, DataImportParam param) {
        ImportContext ctx = new ImportContext(param);
        IAsyncDataImportAware<T> aware = handler.getAsyncDataImportAware();
        aware.onStart(ctx, handler.getImportType());
        asyncExecutor.execute(() -> run(handler, aware, ctx));
        return ctx;
    }

    private <T> void run(IAsyncDataImportHandler<T> handler, IAsyncDataImportAware<T> aware, ImportContext ctx) {
        try {
            List<T> rows = read(rowType(handler), ctx.getDataImportParam().getData());
            List<ExcelMsg> errors = handler.importData(rows, ctx.getDataImportParam());
            if (errors == null || errors.isEmpty()) {
                aware.onSuccess(ctx, rows.size());
            } else {
                aware.onErrors(ctx, rows.size(), errors);
            }
        } catch (Throwable e) {
            log.warn("Import {} failed", handler.getImportType(), e);
            try {
                aware.onFailure(ctx, e);
            } catch (RuntimeException ex) {
                log.error("Could not record the failure of import {}", handler.getImportType(), ex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> rowType(IAsyncDataImportHandler<T> handler) {
        Class<?> type = ResolvableType.forClass(AopUtils.getTargetClass(handler)).as(IAsyncDataImportHandler.class).resolveGeneric(0);
        if (type == null) {
            throw new IllegalStateException("No row type on " + handler.getClass().getName());
        }
        return (Class<T>) type;
    }

    private record Column(int index, String title, Field field) {
    }

    private <T> List<T> read(Class<T> type, byte[] data) throws Exception {
        Map<String, Field> fields = dataImportConfig.getColumns(type);
        DataFormatter formatter = new DataFormatter();
        List<T> rows = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(data))) {
            Sheet sheet = workbook.getSheetAt(0);
            Row head = sheet.getRow(sheet.getFirstRowNum());
            if (head == null) {
                return rows;
            }
            List<Column> columns = new ArrayList<>();
            for (Cell cell : head) {
                String title = formatter.formatCellValue(cell).trim();
                Field field = fields.get(title);
                if (field != null) {
                    columns.add(new Column(cell.getColumnIndex(), title, field));
                } else if (checkColNameMapping && !title.isEmpty()) {
                    throw new IllegalArgumentException("无法识别的列名: " + title);
                }
            }
            for (int r = head.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null || isBlank(row, formatter)) {
                    continue;
                }
                if (rows.size() == maxRows) {
                    throw new IllegalArgumentException("导入数据超过" + maxRows + "行");
                }
                T bean = type.getDeclaredConstructor().newInstance();
                for (Column c : columns) {
                    Cell cell = row.getCell(c.index());
                    Object value;
                    try {
                        value = cell == null ? null : value(cell, c.field().getType(), formatter);
                    } catch (RuntimeException e) {
                        throw new IllegalArgumentException("第" + (r + 1) + "行[" + c.title() + "]的值无法识别: "
                                + formatter.formatCellValue(cell), e);
                    }
                    if (value != null) {
                        c.field().set(bean, value);
                    }
                }
                if (bean instanceof ISheetRow sheetRow) {
                    sheetRow.setRow(r + 1);
                }
                rows.add(bean);
            }
        }
        return rows;
    }

    private static boolean isBlank(Row row, DataFormatter formatter) {
        for (Cell cell : row) {
            if (!formatter.formatCellValue(cell).isBlank()) {
                return false;
            }
        }
        return true;
    }

    /** The cell as the field type: whole numbers exact, fractions as Excel shows them, Excel dates as dates, blank text as null. */
    private static Object value(Cell cell, Class<?> type, DataFormatter formatter) {
        CellType cellType = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (cellType) {
            case NUMERIC:
                if (type == Date.class) {
                    return cell.getDateCellValue();
                }
                if (type == String.class && DateUtil.isCellDateFormatted(cell)) {
                    return formatter.formatCellValue(cell);
                }
                double d = cell.getNumericCellValue();
                BigDecimal number = d == Math.rint(d) ? BigDecimal.valueOf((long) d) : new BigDecimal(NumberToTextConverter.toText(d));
                return type == String.class ? number.toPlainString() : ValueUtils.convert(number, type);
            case STRING:
                String text = cell.getStringCellValue().trim();
                return text.isEmpty() ? null : ValueUtils.convert(text, type);
            case BOOLEAN:
                return ValueUtils.convert(cell.getBooleanCellValue(), type);
            default:
                return null;
        }
    }

    /** Stand-in for the platform's importer builder. */
    public static class Builder {
        private boolean checkColNameMapping;
        private IDataImportConfig dataImportConfig;
        private int maxRows = Integer.MAX_VALUE;
        private Executor asyncExecutor;

        public static Builder create() {
            return new Builder();
        }

        /** With true, a title that names no field of the row type fails the import; otherwise such columns are skipped. */
        public Builder checkColNameMapping(boolean checkColNameMapping) {
            this.checkColNameMapping = checkColNameMapping;
            return this;
        }

        public Builder dataImportConfig(IDataImportConfig dataImportConfig) {
            this.dataImportConfig = dataImportConfig;
            return this;
        }

        /** More non-blank data rows than this fail the import. */
        public Builder maxRows(int maxRows) {
            this.maxRows = maxRows;
            return this;
        }

        public Builder asyncExecutor(Executor asyncExecutor) {
            this.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataImporter build() {
            return new DataImporter(this);
        }
    }
}
