package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class ReceiveTaskImportExportTest extends WebTestBase {
    private static final List<Object> TITLES = List.of("收货任务号", "仓库id", "供应商名称", "商品中文名称", "商品编码", "商品购买数量", "采购含价单价");

    @Test
    void importStoresRowsGroupedByReceiveCodeAsTasksWithItems() throws Exception {
        String code = "RTI" + System.nanoTime();
        JSONObject task = importAndWait(xlsx(List.of(TITLES,
                List.of(code + "A", 3001, "华南食品供应商", "牛奶", "MP2001", 10, 1.5),
                List.of(code + "A", 3001, "华南食品供应商", "红T恤", "MP2003", 3, 39.9),
                List.of(code + "B", 3002, "其他供应商", "电视", "MP2005", 2, 198))));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveTaskImport", task.getString("type"));
        assertEquals(3, task.getIntValue("totalCount"));
        assertEquals(3, task.getIntValue("successCount"));
        assertEquals(List.of(Map.of("receive_code", code + "A", "warehouse_id", 3001L, "supplier_name", "华南食品供应商"),
                        Map.of("receive_code", code + "B", "warehouse_id", 3002L, "supplier_name", "其他供应商")),
                jdbc.queryForList("SELECT receive_code, warehouse_id, supplier_name FROM receive_task WHERE receive_code LIKE ? ORDER BY receive_code", code + "%"));
        assertEquals(List.of(code + "A MP2001 10.00 1.50", code + "A MP2003 3.00 39.90", code + "B MP2005 2.00 198.00"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', receive_code, product_code, product_item_num, product_price) FROM receive_task_item"
                        + " WHERE receive_code LIKE ? AND is_deleted = 0 ORDER BY receive_code, product_code", String.class, code + "%"));
    }

    @Test
    void badRowUnknownTitleAndTooManyRowsFailTheImport() throws Exception {
        String code = "RTF" + System.nanoTime();
        JSONObject task = importAndWait(xlsx(List.of(TITLES,
                List.of(code, 3001, "华南食品供应商", "牛奶", "MP2001", 1, 1.5),
                List.of(code, 3001, "长".repeat(51), "牛奶", "MP2001", 2, 1.5))));
        assertEquals("FAILED", task.getString("status"));
        assertEquals(2, task.getIntValue("totalCount"));
        assertEquals(1, task.getIntValue("failCount"));
        assertTrue(task.getString("errorMessage").contains("错误文件"));
        assertEquals(List.of(List.of("行号", "错误信息"), List.of("3", "供应商名称输入不正确")), readSheet(task.getString("filePath")));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_task WHERE receive_code = ?", Integer.class, code));

        task = importAndWait(xlsx(List.of(List.of("收货任务号", "仓库编号"), List.of(code, 3001))));
        assertEquals("FAILED", task.getString("status"));
        assertTrue(task.getString("errorMessage").contains("仓库编号"), task.getString("errorMessage"));

        List<List<Object>> rows = new ArrayList<>(List.of(List.of("收货任务号", "商品购买数量")));
        for (int i = 0; i <= 20000; i++) {
            rows.add(List.of(code, 1));
        }
        task = importAndWait(xlsx(rows));
        assertEquals("FAILED", task.getString("status"));
        assertTrue(task.getString("errorMessage").contains("20000"), task.getString("errorMessage"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_task WHERE receive_code = ?", Integer.class, code));
    }

    @Test
    void exportWritesOneRowPerMatchingTaskWithSumsAndPlainMobile() throws Exception {
        String first = addTask(encrypt("13812345678"), List.of(item(2001, "MP2001", "牛奶", 5), item(2004, "MP2004", "批次品", 7)));
        String second = addTask("13900000002", List.of(item(2001, "MP2001", "牛奶", 4)));
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", first));
        Long milkItemId = items.stream().map(o -> (JSONObject) o).filter(i -> "MP2001".equals(i.getString("productCode")))
                .findFirst().orElseThrow().getLong("id");
        ok(postJson("/receiveRecord/add", Map.of("receiveCode", first,
                "receiveRecordItemList", List.of(Map.of("receiveTaskItemId", milkItemId, "receiveNum", 2)))));

        JSONObject task = exportAndWait(Map.of("receiveCode", List.of(first, second)));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveTaskExport", task.getString("type"));
        assertEquals(2, task.getIntValue("totalCount"));
        assertTrue(task.getString("filePath").endsWith(".xlsx"));
        Map<String, Map<String, String>> rows = byCode(readSheet(task.getString("filePath")));
        assertEquals(2, rows.size());
        assertEquals("13812345678", rows.get(first).get("收货人手机"));
        assertEquals("12", rows.get(first).get("商品购买总数"));
        assertEquals("2", rows.get(first).get("已收货总数"));
        assertEquals("深圳仓", rows.get(first).get("仓库名称"));
        assertEquals("13900000002", rows.get(second).get("收货人手机"));
        assertEquals("4", rows.get(second).get("商品购买总数"));

        task = exportAndWait(Map.of("receiveCode", List.of(first, second), "productCode", "MP2004"));
        rows = byCode(readSheet(task.getString("filePath")));
        assertEquals(List.of(first), new ArrayList<>(rows.keySet()));
        assertEquals("7", rows.get(first).get("商品购买总数"));
    }

    private String addTask(String mobile, List<Map<String, Object>> items) throws Exception {
        return ok(postJson("/receiveTask/add", new JSONObject().fluentPut("receiveType", 1).fluentPut("merchantId", 1001)
                .fluentPut("merchantName", "商家1001").fluentPut("supplierId", 4001).fluentPut("supplierName", "华南食品供应商")
                .fluentPut("supplierCode", "SUP4001").fluentPut("warehouseId", 3001).fluentPut("warehouseName", "深圳仓")
                .fluentPut("receiverMobile", mobile).fluentPut("receiveTaskItemList", items)));
    }

    private static Map<String, Object> item(long productId, String code, String name, int num) {
        return Map.of("productId", productId, "productCode", code, "productCname", name, "productPrice", "1.50", "productItemNum", num);
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pms-mobile-key16".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private JSONObject importAndWait(byte[] file) throws Exception {
        JSONObject task = ok(call(multipart("/receiveTask/importData").file(new MockMultipartFile("file", "tasks.xlsx", null, file))));
        return await(task.getLong("id"));
    }

    private JSONObject exportAndWait(Map<String, Object> filters) throws Exception {
        JSONObject task = ok(postJson("/receiveTask/exportData", Map.of("filters", filters)));
        return await(task.getLong("id"));
    }

    private JSONObject await(Long id) throws Exception {
        for (int i = 0; i < 300; i++) {
            JSONObject task = ok(getJson("/dataTask/get", "id", String.valueOf(id)));
            if (!"PROCESSING".equals(task.getString("status"))) {
                return task;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("task " + id + " still processing");
    }

    private static byte[] xlsx(List<List<Object>> rows) throws Exception {
        SXSSFWorkbook wb = new SXSSFWorkbook();
        try (wb; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows.get(r).size(); c++) {
                    Object v = rows.get(r).get(c);
                    if (v instanceof Number n) {
                        row.createCell(c).setCellValue(n.doubleValue());
                    } else {
                        row.createCell(c).setCellValue(String.valueOf(v));
                    }
                }
            }
            wb.write(out);
            return out.toByteArray();
        } finally {
            wb.dispose();
        }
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

    private static Map<String, Map<String, String>> byCode(List<List<String>> sheet) {
        List<String> titles = sheet.get(0);
        return sheet.subList(1, sheet.size()).stream().map(r -> {
            Map<String, String> m = new HashMap<>();
            for (int i = 0; i < titles.size(); i++) {
                m.put(titles.get(i), r.get(i));
            }
            return m;
        }).collect(Collectors.toMap(m -> m.get("收货任务号"), Function.identity()));
    }
}
