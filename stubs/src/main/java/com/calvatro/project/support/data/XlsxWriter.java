package com.calvatro.project.support.data;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/** Stand-in for the platform's Excel writer: one streamed .xlsx sheet, a title row, then value rows (POI SXSSF). */
public class XlsxWriter implements Closeable {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Longs beyond this would lose digits as Excel numbers, so they are written as text. */
    private static final long MAX_EXACT = 1L << 53;

    private final SXSSFWorkbook workbook = new SXSSFWorkbook(100);
    private final Sheet sheet = workbook.createSheet();
    private final CellStyle dateStyle = workbook.createCellStyle();
    private int rows;

    public XlsxWriter(List<String> titles, String dateFormat) {
        dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat(dateFormat));
        addRow(titles);
    }

    public void addRow(List<?> values) {
        Row row = sheet.createRow(rows++);
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            if (v == null) {
                continue;
            }
            Cell cell = row.createCell(i);
            if (v instanceof Date d) {
                cell.setCellValue(d);
                cell.setCellStyle(dateStyle);
            } else if (v instanceof Boolean b) {
                cell.setCellValue(b);
            } else if (v instanceof Number n && !(v instanceof Long l && Math.abs(l) > MAX_EXACT)) {
                cell.setCellValue(n.doubleValue());
            } else {
                cell.setCellValue(v.toString());
            }
        }
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return out.toByteArray();
    }

    @Override
    public void close() throws IOException {
        workbook.dispose();
        workbook.close();
    }
}
