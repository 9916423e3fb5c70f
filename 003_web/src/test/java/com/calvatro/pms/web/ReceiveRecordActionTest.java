package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.standin.ProductStandIn;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReceiveRecordActionTest extends WebTestBase {

    private static final Long WH = 3001L;
    private static final String ATTRS = "[{\"name\":\"生产日期\",\"value\":\"2026-01-01\"}]";

    // ---- receiving (add, oneKeyAddReceive): keep these self-contained ----

    /** Creates a task in warehouse 3001 through /receiveTask/add; items are {productId, code, qty[, batchStrategyId]}. */
    private String newTask(Object[]... items) throws Exception {
        JSONArray list = new JSONArray();
        for (Object[] i : items) {
            list.add(new JSONObject().fluentPut("productId", i[0]).fluentPut("productCode", i[1]).fluentPut("productCname", "P" + i[0])
                    .fluentPut("productPrice", 1).fluentPut("productItemNum", i[2]).fluentPut("batchStrategyId", i.length > 3 ? i[3] : null));
        }
        return ok(postJson("/receiveTask/add", new JSONObject(Map.of("merchantId", 1001, "merchantName", "M",
                "warehouseId", WH, "warehouseName", "W", "receiverMobile", "13800000001", "supplierId", 4001,
                "supplierName", "S", "supplierCode", "SUP4001", "receiveTaskItemList", list))));
    }

    private List<Long> itemIds(String code) {
        return jdbc.queryForList("SELECT id FROM receive_task_item WHERE receive_code = ? ORDER BY product_id", Long.class, code);
    }

    private JSONObject item(Long taskItemId, Object receiveNum) {
        return new JSONObject().fluentPut("receiveTaskItemId", taskItemId).fluentPut("receiveNum", receiveNum);
    }

    private JSONObject record(String code, JSONObject... items) {
        return new JSONObject().fluentPut("receiveCode", code).fluentPut("receiveRecordItemList", List.of(items));
    }

    private List<BigDecimal> receiveNums(String code) {
        return jdbc.queryForList("SELECT receive_num FROM receive_task_item WHERE receive_code = ? ORDER BY product_id", BigDecimal.class, code);
    }

    private int status(String code) {
        return jdbc.queryForObject("SELECT receive_status FROM receive_task WHERE receive_code = ?", Integer.class, code);
    }

    private int records(String code) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM receive_record WHERE receive_code = ?", Integer.class, code);
    }

    private BigDecimal stock(long mpId) {
        return ProductStandIn.stock(WH, mpId, null);
    }

    private static void assertNum(Object expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected.toString()).compareTo(actual), "expected " + expected + " but was " + actual);
    }

    private void assertRefused(JSONObject reply, String message) {
        assertEquals("-1", reply.getString("code"), reply.toJSONString());
        assertTrue(reply.getString("message").contains(message), reply.getString("message"));
    }

    @Test
    void addReceivesPartThenRestWithTraceCodesAndAttachments() throws Exception {
        String code = newTask(new Object[] {2001L, "MP2001", 10}, new Object[] {2005L, "MP2005", 5});
        List<Long> ids = itemIds(code);
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        String t1 = "A" + System.nanoTime(), t2 = "B" + System.nanoTime();
        JSONObject first = record(code, item(ids.get(0), 4), item(ids.get(1), 2).fluentPut("traceCodes", t1 + "," + t2))
                .fluentPut("receiveAttachmentList", List.of(Map.of("name", "单据", "path", "/f/a.pdf")));
        Long id = ((Number) ok(postJson("/receiveRecord/add", first))).longValue();

        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM receive_record WHERE id = ?", id);
        assertEquals(code, rec.get("receive_code"));
        String recCode = (String) rec.get("receive_record_code");
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM receive_record_item WHERE receive_record_code = ?", Integer.class, recCode));
        assertEquals(t1 + "," + t2, jdbc.queryForObject("SELECT trace_codes FROM receive_record_item WHERE receive_task_item_id = ?", String.class, ids.get(1)));
        assertNum(4, receiveNums(code).get(0));
        assertNum(2, receiveNums(code).get(1));
        assertEquals(2, status(code));
        assertNum(s1.add(BigDecimal.valueOf(4)), stock(2001));
        assertNum(s5.add(BigDecimal.valueOf(2)), stock(2005));
        List<JSONObject> traced = ProductStandIn.traceCodes().stream()
                .filter(t -> List.of(t1, t2).contains(t.getString("traceCode"))).toList();
        assertEquals(2, traced.size());
        assertEquals("MP2005", traced.get(0).getString("mpCode"));
        assertEquals(WH, traced.get(0).getLong("warehouseId"));
        Map<String, Object> att = jdbc.queryForMap("SELECT * FROM receive_attachment WHERE ref_code = ?", recCode);
        assertEquals(2, ((Number) att.get("ref_type")).intValue());

        ok(postJson("/receiveRecord/add", record(code, item(ids.get(0), 6), item(ids.get(1), 3))));
        assertEquals(3, status(code));
        assertNum(10, receiveNums(code).get(0));
        assertNum(5, receiveNums(code).get(1));
        assertNum(s1.add(BigDecimal.TEN), stock(2001));
    }

    @Test
    void addWithBatchesStoresBatchRowsAndStocksEachBatch() throws Exception {
        String code = newTask(new Object[] {2004L, "MP2004", 10, 1});
        Long itemId = itemIds(code).get(0);
        BigDecimal before = stock(2004);
        JSONObject it = new JSONObject().fluentPut("receiveTaskItemId", itemId).fluentPut("batchInfo", List.of(
                Map.of("receiveNum", 2, "batchAttrs", ATTRS),
                Map.of("receiveNum", 3, "batchAttrs", ATTRS.replace("01-01", "02-01"))));
        ok(postJson("/receiveRecord/add", record(code, it)));

        assertNum(5, receiveNums(code).get(0));
        assertEquals(2, status(code));
        assertNum(5, jdbc.queryForObject("SELECT receive_num FROM receive_record_item WHERE receive_task_item_id = ?", BigDecimal.class, itemId));
        List<Map<String, Object>> batches = jdbc.queryForList(
                "SELECT batch_no, batch_attrs, receive_num FROM receive_record_item_batch WHERE receive_task_item_id = ? ORDER BY receive_num", itemId);
        assertEquals(2, batches.size());
        assertEquals(ATTRS, batches.get(0).get("batch_attrs"));
        String b1 = (String) batches.get(0).get("batch_no"), b2 = (String) batches.get(1).get("batch_no");
        assertNotEquals(b1, b2);
        assertNum(2, ProductStandIn.stock(WH, 2004L, b1));
        assertNum(3, ProductStandIn.stock(WH, 2004L, b2));
        assertNum(before.add(BigDecimal.valueOf(5)), stock(2004));
    }

    @Test
    void addRefusalsStoreNothing() throws Exception {
        String code = newTask(new Object[] {2001L, "MP2001", 10}, new Object[] {2005L, "MP2005", 5});
        List<Long> ids = itemIds(code);
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        String t1 = "X" + System.nanoTime();
        JSONObject badAttrs = new JSONObject().fluentPut("receiveTaskItemId", ids.get(0))
                .fluentPut("batchInfo", List.of(Map.of("receiveNum", 1, "batchAttrs", "生产日期=2026-01-01")));

        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 11))), "超出待收货数量");
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1), item(-1L, 1))), "匹配原始收货任务商品数据错误");
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 0.001))), "receiveNum");
        assertRefused(postJson("/receiveRecord/add", record(code, badAttrs)), "batchAttrs");
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1),
                item(ids.get(1), 1).fluentPut("traceCodes", t1 + ",Y" + t1))), "追溯码数量大于收货数量");
        Long taskId = jdbc.queryForObject("SELECT id FROM receive_task WHERE receive_code = ?", Long.class, code);
        ok(postJson("/receiveTask/batchCancel", List.of(taskId)));
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1))), "当前状态不允许收货");

        assertNull(receiveNums(code).get(0));
        assertNull(receiveNums(code).get(1));
        assertEquals(0, records(code));
        assertNum(s1, stock(2001));
        assertNum(s5, stock(2005));
        assertFalse(ProductStandIn.traceCodes().stream().anyMatch(t -> t.getString("traceCode").endsWith(t1)));
    }

    @Test
    void oneKeyReceivesWholeNonBatchTask() throws Exception {
        String code = newTask(new Object[] {2001L, "MP2001", 3}, new Object[] {2005L, "MP2005", 2});
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        ok(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", code, "remark", "一键")));

        assertEquals(3, status(code));
        assertNum(3, receiveNums(code).get(0));
        assertNum(2, receiveNums(code).get(1));
        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM receive_record WHERE receive_code = ?", code);
        assertNum(5, (BigDecimal) rec.get("receive_num"));
        assertEquals("一键", rec.get("remark"));
        assertEquals(List.of(new BigDecimal("3.00"), new BigDecimal("2.00")), jdbc.queryForList(
                "SELECT receive_num FROM receive_record_item WHERE receive_record_code = ? ORDER BY receive_num DESC",
                BigDecimal.class, rec.get("receive_record_code")));
        assertNum(s1.add(BigDecimal.valueOf(3)), stock(2001));
        assertNum(s5.add(BigDecimal.valueOf(2)), stock(2005));
    }

    @Test
    void oneKeyRefusals() throws Exception {
        String batch = newTask(new Object[] {2004L, "MP2004", 3, 1});
        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", batch)), "含有批次商品");
        assertEquals(0, records(batch));

        String partial = newTask(new Object[] {2001L, "MP2001", 3});
        ok(postJson("/receiveRecord/add", record(partial, item(itemIds(partial).get(0), 1))));
        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", partial)), "当前状态不允许一键收货");
        assertEquals(1, records(partial));
        assertNum(1, receiveNums(partial).get(0));

        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", "none" + System.nanoTime())), "没有找到收货任务");
        JSONObject blank = postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", "  "));
        assertEquals("-1", blank.getString("code"));
        assertFalse(blank.getString("message").isBlank());
    }
}
