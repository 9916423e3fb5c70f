package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class ReceiveRecordImportExportTest extends WebTestBase {
    private static final List<String> TITLES = List.of("收货记录单号", "收货单号", "收货任务明细id", "收货数量");

    @Test
    void importStoresRowsGroupedByRecordCodeAsRecordsWithItems() throws Exception {
        String receiveCode = addTask("13900000003");
        List<String> itemIds = itemIds(receiveCode);
        String code = "RRI" + System.nanoTime();
        JSONObject task = importAndWait(List.of(TITLES,
                List.of(code + "A", receiveCode, itemIds.get(0), "1"),
                List.of(code + "A", receiveCode, itemIds.get(1), "2"),
                List.of(code + "B", receiveCode, itemIds.get(1), "3")));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveRecordImport", task.getString("type"));
        assertEquals(3, task.getIntValue("successCount"));
        assertEquals(List.of(code + "A " + receiveCode, code + "B " + receiveCode),
                jdbc.queryForList("SELECT CONCAT_WS(' ', receive_record_code, receive_code) FROM receive_record"
                        + " WHERE receive_record_code LIKE ? ORDER BY receive_record_code", String.class, code + "%"));
        assertEquals(List.of(code + "A " + itemIds.get(0) + " 1.00", code + "A " + itemIds.get(1) + " 2.00", code + "B " + itemIds.get(1) + " 3.00"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', receive_record_code, receive_task_item_id, receive_num) FROM receive_record_item"
                        + " WHERE receive_record_code LIKE ? ORDER BY receive_record_code, receive_num", String.class, code + "%"));
    }

    @Test
    void aRowBreakingSizeFailsTheImportAndStoresNothing() throws Exception {
        String code = "RRF" + System.nanoTime();
        JSONObject task = importAndWait(List.of(TITLES,
                List.of(code, "RT1", "1", "1"),
                List.of("x".repeat(51), "RT1", "1", "1")));
        assertEquals("FAILED", task.getString("status"));
        assertEquals(1, task.getIntValue("failCount"));
        assertEquals(List.of(List.of("行号", "错误信息"), List.of("3", "收货记录单号输入不正确")), readSheet(task.getString("filePath")));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_record WHERE receive_record_code = ?", Integer.class, code));
    }

    @Test
    void exportWritesOneRowPerRecordWithPlainReceiverMobile() throws Exception {
        String receiveCode = addTask(encrypt("13812345678"));
        ok(postJson("/receiveRecord/add", Map.of("receiveCode", receiveCode,
                "receiveRecordItemList", List.of(Map.of("receiveTaskItemId", itemIds(receiveCode).get(0), "receiveNum", 2)))));
        String recordCode = jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE receive_code = ?", String.class, receiveCode);

        JSONObject task = await(ok(postJson("/receiveRecord/exportData", Map.of("filters", Map.of("receiveCode", receiveCode)))));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveRecordExport", task.getString("type"));
        assertEquals(1, task.getIntValue("totalCount"));
        List<List<String>> sheet = readSheet(task.getString("filePath"));
        assertEquals(List.of("收货记录单号", "收货单号", "收货数量", "备注", "收货人手机"), sheet.get(0));
        assertEquals(2, sheet.size());
        assertEquals(List.of(recordCode, receiveCode, "13812345678"), List.of(sheet.get(1).get(0), sheet.get(1).get(1), sheet.get(1).get(4)));
    }

    private String addTask(String mobile) throws Exception {
        List<Map<String, Object>> items = List.of(
                Map.of("productId", 2001, "productCode", "MP2001", "productCname", "牛奶", "productPrice", "1.50", "productItemNum", 5),
                Map.of("productId", 2005, "productCode", "MP2005", "productCname", "追溯品", "productPrice", "198", "productItemNum", 7));
        return ok(postJson("/receiveTask/add", new JSONObject().fluentPut("receiveType", 1).fluentPut("merchantId", 1001)
                .fluentPut("merchantName", "商家1001").fluentPut("supplierId", 4001).fluentPut("supplierName", "华南食品供应商")
                .fluentPut("supplierCode", "SUP4001").fluentPut("warehouseId", 3001).fluentPut("warehouseName", "深圳仓")
                .fluentPut("receiverMobile", mobile).fluentPut("receiveTaskItemList", items)));
    }

    /** The task's item ids in product code order, as text (16 digits: Excel keeps 15 of a number). */
    private List<String> itemIds(String receiveCode) throws Exception {
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", receiveCode));
        return items.stream().map(o -> (JSONObject) o).sorted((a, b) -> a.getString("productCode").compareTo(b.getString("productCode")))
                .map(i -> i.getString("id")).toList();
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pms-mobile-key16".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Imports a sheet (task item ids as number cells, as Excel holds typed ids) and waits for the task to end. */
    private JSONObject importAndWait(List<List<String>> rows) throws Exception {
        byte[] file;
        try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows.get(r).size(); c++) {
                    String v = rows.get(r).get(c);
                    if (c == 2 && v.matches("\\d+")) {
                        row.createCell(c).setCellValue(Double.parseDouble(v));
                    } else {
                        row.createCell(c).setCellValue(v);
                    }
                }
            }
            wb.write(out);
            file = out.toByteArray();
        }
        return await(ok(call(multipart("/receiveRecord/importData").file(new MockMultipartFile("file", "records.xlsx", null, file)))));
    }

    private JSONObject await(JSONObject started) throws Exception {
        for (int i = 0; i < 200; i++) {
            JSONObject task = ok(getJson("/dataTask/get", "id", started.getString("id")));
            if (!"PROCESSING".equals(task.getString("status"))) {
                return task;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("task still processing: " + started);
    }

    private static List<List<String>> readSheet(String path) throws Exception {
        DataFormatter f = new DataFormatter();
        List<List<String>> rows = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(path); Workbook wb = new XSSFWorkbook(in)) {
            for (Row row : wb.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                for (int c = 0; c < wb.getSheetAt(0).getRow(0).getLastCellNum(); c++) {
                    cells.add(row.getCell(c) == null ? "" : f.formatCellValue(row.getCell(c)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
