/*
 * Checks the receive-record-item endpoints over HTTP against a real database. addTask creates a
 * receive task with one plain and one batch-managed product and stores both task item ids. receive
 * then posts a receive record against those items, and each test reads rows back through the
 * paging, per-task-item and per-record-item endpoints. addTask must run before receive or
 * recordItemId, because both read the fields it sets. Trace codes built from System.nanoTime keep
 * records from repeated runs apart in a shared database.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReceiveRecordItemActionTest extends WebTestBase {

    /**
     * Set by addTask and read by receive and the tests, so they hold the task created by the
     * current test.
     */
    private String receiveCode;
    private long plainItem;
    private long batchItem;

    /** A task for plain product 2001 and batch product 2004 (10 each). */
    private void addTask() throws Exception {
        receiveCode = ok(postJson("/receiveTask/add", Map.of("merchantId", 1001, "merchantName", "M", "warehouseId", 3001,
                "warehouseName", "W", "supplierId", 4001, "supplierName", "S", "supplierCode", "SUP", "receiverMobile", "13800000001",
                "receiveTaskItemList", List.of(
                        Map.of("productId", 2001, "productCode", "MP2001", "productCname", "plain", "productPrice", 1.5, "productItemNum", 10,
                                "productBarCode", "BC2001", "productArtNo", "ART2001"),
                        Map.of("productId", 2004, "productCode", "MP2004", "productCname", "batch", "productPrice", 12.8, "productItemNum", 10,
                                "batchStrategyId", 1)))));
        // Index 0 is taken as the plain item and index 1 as the batch item, so this relies on the
        // listing keeping the order in which the items were posted.
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", receiveCode));
        plainItem = items.getJSONObject(0).getLong("id");
        batchItem = items.getJSONObject(1).getLong("id");
    }

    /** Receives plainNum of 2001 with trace codes and one batch of batchNum of 2004; answers the record code. */
    private String receive(int plainNum, String traceCodes, int batchNum, String batchValue) throws Exception {
        // Each batch gets its own nanoTime-based trace code so repeated calls never share one;
        // batchAttrs is a JSON string holding one attribute, whose value batchValues reads back.
        Map<String, Object> batch = Map.of("receiveTaskItemId", batchItem, "receiveNum", batchNum,
                "batchAttrs", "[{\"value\":\"" + batchValue + "\"}]", "traceCodes", "B" + System.nanoTime());
        // The endpoint's data is cast to Number because the parsed JSON may arrive as Integer or
        // Long.
        long id = ((Number) ok(postJson("/receiveRecord/add", Map.of("receiveCode", receiveCode, "receiveRecordItemList", List.of(
                Map.of("receiveTaskItemId", plainItem, "receiveNum", plainNum, "traceCodes", traceCodes),
                Map.of("receiveTaskItemId", batchItem, "batchInfo", List.of(batch))))))).longValue();
        // The add endpoint yields only the new id, so the record code is looked up in the table.
        return jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE id = ?", String.class, id);
    }

    private long recordItemId(String recordCode, long taskItemId) {
        // queryForObject throws unless exactly one row matches, so a record holding the task item
        // twice or not at all fails the test here.
        return jdbc.queryForObject("SELECT id FROM receive_record_item WHERE receive_record_code = ? AND receive_task_item_id = ?",
                Long.class, recordCode, taskItemId);
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "1.50" matches 1.5, which BigDecimal.equals would reject.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " != " + actual);
    }

    private static List<String> batchValues(JSONObject detail) {
        // Takes the first attribute value of each batch and sorts them, so the test does not
        // depend on the order batches come back in.
        return detail.getJSONArray("batchInfo").stream()
                .map(b -> ((JSONObject) b).getJSONArray("batchAttrValueList").getString(0)).sorted().toList();
    }

    @Test
    void listPageRowsCarryProductFieldsAndSubtotal() throws Exception {
        addTask();
        String code = receive(3, "T" + System.nanoTime(), 2, "v1");
        JSONObject page = ok(postJson("/receiveRecordItem/listPage", Map.of("filters", Map.of("receiveRecordCode", code), "page", 1, "limit", 10)));
        // One row per task item received in the record: the plain row and the batch row.
        assertEquals(2, page.getIntValue("total"));
        JSONObject plain = page.getJSONArray("listObj").getJSONObject(0);
        assertEquals("MP2001", plain.getString("productCode"));
        assertEquals("plain", plain.getString("productCname"));
        assertEquals("BC2001", plain.getString("productBarCode"));
        assertEquals("ART2001", plain.getString("productArtNo"));
        assertAmount("1.50", plain.getBigDecimal("productPrice"));
        // Subtotal is price times received quantity: 1.50 × 3 = 4.50; the batch row below gives
        // 12.80 × 2 = 25.60.
        assertAmount("4.50", plain.getBigDecimal("subtotal"));
        JSONObject batch = page.getJSONArray("listObj").getJSONObject(1);
        assertEquals(1, batch.getIntValue("batchStrategyId"));
        assertAmount("25.60", batch.getBigDecimal("subtotal"));
    }

    @Test
    void listPageRefusesBadPagingAndMissingRecordCode() throws Exception {
        Map<String, Object> code = Map.of("receiveRecordCode", "R1");
        Map<String, Map<String, Object>> cases = Map.of(
                "page不能小于1", Map.of("filters", code, "page", 0, "limit", 10),
                "limit不能小于1", Map.of("filters", code, "page", 1, "limit", 0),
                "receiveRecordCode不能为空", Map.of("page", 1, "limit", 10));
        // Map.of has no fixed order, which is fine because each case is posted and checked on its
        // own.
        for (var c : cases.entrySet()) {
            JSONObject reply = postJson("/receiveRecordItem/listPage", c.getValue());
            assertEquals("-1", reply.getString("code"));
            assertEquals(c.getKey(), reply.getString("message"));
        }
        // A whitespace-only record code gets the same refusal as a missing one.
        JSONObject blank = postJson("/receiveRecordItem/listPage", Map.of("filters", Map.of("receiveRecordCode", " "), "page", 1, "limit", 10));
        assertEquals("receiveRecordCode不能为空", blank.getString("message"));
    }

    @Test
    void listMpDetailsShowsTheTaskItemWithEveryBatchReceived() throws Exception {
        addTask();
        // Two separate records each add one batch to the same task item, and the detail must show
        // both.
        receive(1, "", 2, "first");
        receive(1, "", 3, "second");
        JSONObject detail = ok(getJson("/receiveRecordItem/listMpDetails", "id", String.valueOf(batchItem)));
        assertEquals(batchItem, detail.getLong("receiveTaskItemId"));
        assertEquals("MP2004", detail.getString("productCode"));
        // productItemNum is the task's planned quantity of 10, not the 5 received over the two
        // batches.
        assertAmount("10", detail.getBigDecimal("productItemNum"));
        assertEquals(List.of("first", "second"), batchValues(detail));

        // Expects id 1 to match no task item, which gives the not-found reply.
        JSONObject unknown = getJson("/receiveRecordItem/listMpDetails", "id", "1");
        assertEquals("收货任务不存在", unknown.getString("message"));
    }

    @Test
    void getMpDetailShowsOneRecordsQuantityTraceCodesAndOwnBatches() throws Exception {
        addTask();
        String trace = "T" + System.nanoTime();
        // Two trace codes joined by a comma, which getMpDetail must return exactly as sent.
        String code = receive(3, trace + "a," + trace + "b", 2, "mine");
        // A second record on the same task; its batch "other" must not appear in the first
        // record's detail.
        receive(1, "", 4, "other");

        JSONObject plain = ok(getJson("/receiveRecordItem/getMpDetail", "id", String.valueOf(recordItemId(code, plainItem))));
        assertEquals(code, plain.getString("receiveRecordCode"));
        assertEquals("MP2001", plain.getString("productCode"));
        assertAmount("3", plain.getBigDecimal("receiveNum"));
        assertEquals(trace + "a," + trace + "b", plain.getString("traceCodes"));
        // The plain product carries no batches, so its batch list comes back empty rather than
        // missing.
        assertTrue(plain.getJSONArray("batchInfo").isEmpty());

        JSONObject batch = ok(getJson("/receiveRecordItem/getMpDetail", "id", String.valueOf(recordItemId(code, batchItem))));
        assertAmount("2", batch.getBigDecimal("receiveNum"));
        assertEquals(List.of("mine"), batchValues(batch));

        assertEquals("收货记录不存在", getJson("/receiveRecordItem/getMpDetail", "id", "1").getString("message"));
    }
}
