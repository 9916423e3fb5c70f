/*
 * Drives receive records over HTTP against the database. It covers receiving against a task in
 * part, in full, with batches, trace codes and attachments, and refusals that must leave nothing
 * behind. It also covers one-key receiving, scoped paged listing, detail, update, soft delete,
 * import and export. Each test creates its own task through /receiveTask/add, then reads task
 * totals, status and record counts back with direct SQL. Several tests receive the same products,
 * so stock is compared against a snapshot from ProductStandIn taken just before the call. Session
 * and user scopes are cleared after each test.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.standin.ProductStandIn;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
class ReceiveRecordActionTest extends WebTestBase {

    /**
     * Every newTask task is in this warehouse, and stock() reads stock here.
     */
    private static final Long WH = 3001L;
    /**
     * A JSON array of name/value pairs, the form batchAttrs is accepted in. The refusal test sends
     * a key=value string instead.
     */
    private static final String ATTRS = "[{\"name\":\"生产日期\",\"value\":\"2026-01-01\"}]";

    // receiving: add, oneKeyAddReceive

    /** Creates a task in warehouse 3001 through /receiveTask/add; items are {productId, code, qty[, batchStrategyId]}. */
    private String newTask(Object[]... items) throws Exception {
        JSONArray list = new JSONArray();
        for (Object[] i : items) {
            // Reads each Object[] positionally. productCname is derived from the id, e.g. P2001,
            // and the price is fixed at 1. A missing fourth element sends a null batchStrategyId.
            list.add(new JSONObject().fluentPut("productId", i[0]).fluentPut("productCode", i[1]).fluentPut("productCname", "P" + i[0])
                    .fluentPut("productPrice", 1).fluentPut("productItemNum", i[2]).fluentPut("batchStrategyId", i.length > 3 ? i[3] : null));
        }
        // Answers the receive code, which the helpers below use as the key into receive_task and
        // receive_task_item.
        return ok(postJson("/receiveTask/add", new JSONObject(Map.of("merchantId", 1001, "merchantName", "M",
                "warehouseId", WH, "warehouseName", "W", "receiverMobile", "13800000001", "supplierId", 4001,
                "supplierName", "S", "supplierCode", "SUP4001", "receiveTaskItemList", list))));
    }

    private List<Long> itemIds(String code) {
        // Ordered by product_id, so index 0 and 1 follow the order products are listed in every
        // task here (2001 before 2004 or 2005).
        return jdbc.queryForList("SELECT id FROM receive_task_item WHERE receive_code = ? ORDER BY product_id", Long.class, code);
    }

    private JSONObject item(Long taskItemId, Object receiveNum) {
        return new JSONObject().fluentPut("receiveTaskItemId", taskItemId).fluentPut("receiveNum", receiveNum);
    }

    private JSONObject record(String code, JSONObject... items) {
        return new JSONObject().fluentPut("receiveCode", code).fluentPut("receiveRecordItemList", List.of(items));
    }

    private List<BigDecimal> receiveNums(String code) {
        // receive_num on a task item is the running total received. It stays NULL until the first
        // receipt, as the refusal test asserts.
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
        // Uses compareTo so scale is ignored: an expected 4 matches a stored 4.00, which equals()
        // would reject.
        assertEquals(0, new BigDecimal(expected.toString()).compareTo(actual), "expected " + expected + " but was " + actual);
    }

    private void assertRefused(JSONObject reply, String message) {
        assertEquals("-1", reply.getString("code"), reply.toJSONString());
        // The message is matched by substring, so a longer server message still passes if it
        // contains the expected text.
        assertTrue(reply.getString("message").contains(message), reply.getString("message"));
    }

    @Test
    void addReceivesPartThenRestWithTraceCodesAndAttachments() throws Exception {
        // The task orders 10 of 2001 and 5 of 2005. The first record takes 4 and 2 and the second
        // the remaining 6 and 3. So the status is 2 after the partial receipt and 3 once every
        // item is full.
        String code = newTask(new Object[] {2001L, "MP2001", 10}, new Object[] {2005L, "MP2005", 5});
        List<Long> ids = itemIds(code);
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        String t1 = "A" + System.nanoTime(), t2 = "B" + System.nanoTime();
        // Trace codes travel on an item as one comma-separated string. Two codes for 2 units is
        // allowed, while the refusal test shows more codes than units is not.
        JSONObject first = record(code, item(ids.get(0), 4), item(ids.get(1), 2).fluentPut("traceCodes", t1 + "," + t2))
                .fluentPut("receiveAttachmentList", List.of(Map.of("name", "单据", "path", "/f/a.pdf")));
        Long id = ((Number) ok(postJson("/receiveRecord/add", first))).longValue();

        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM receive_record WHERE id = ?", id);
        assertEquals(code, rec.get("receive_code"));
        String recCode = (String) rec.get("receive_record_code");
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM receive_record_item WHERE receive_record_code = ?", Integer.class, recCode));
        // Trace codes are stored as sent, still joined by a comma.
        assertEquals(t1 + "," + t2, jdbc.queryForObject("SELECT trace_codes FROM receive_record_item WHERE receive_task_item_id = ?", String.class, ids.get(1)));
        assertNum(4, receiveNums(code).get(0));
        assertNum(2, receiveNums(code).get(1));
        assertEquals(2, status(code));
        // Stock rises by exactly what this record received.
        assertNum(s1.add(BigDecimal.valueOf(4)), stock(2001));
        assertNum(s5.add(BigDecimal.valueOf(2)), stock(2005));
        // Filtering to this test's two codes leaves out codes pushed by other tests.
        List<JSONObject> traced = ProductStandIn.traceCodes().stream()
                .filter(t -> List.of(t1, t2).contains(t.getString("traceCode"))).toList();
        assertEquals(2, traced.size());
        // Each pushed trace code carries the product code of the item it came with, MP2005, and
        // the task's warehouse.
        assertEquals("MP2005", traced.get(0).getString("mpCode"));
        assertEquals(WH, traced.get(0).getLong("warehouseId"));
        // Attachments sent with a record are stored under the record code with ref_type 2, unlike
        // the ref_type 1 attachment the getById test adds directly.
        Map<String, Object> att = jdbc.queryForMap("SELECT * FROM receive_attachment WHERE ref_code = ?", recCode);
        assertEquals(2, ((Number) att.get("ref_type")).intValue());

        ok(postJson("/receiveRecord/add", record(code, item(ids.get(0), 6), item(ids.get(1), 3))));
        assertEquals(3, status(code));
        assertNum(10, receiveNums(code).get(0));
        assertNum(5, receiveNums(code).get(1));
        // 4 + 6 = 10 received over the two records.
        assertNum(s1.add(BigDecimal.TEN), stock(2001));
    }

    @Test
    void addWithBatchesStoresBatchRowsAndStocksEachBatch() throws Exception {
        // Batch strategy 1 makes this item take its quantities from batchInfo rows instead of a
        // receiveNum on the item.
        String code = newTask(new Object[] {2004L, "MP2004", 10, 1});
        Long itemId = itemIds(code).get(0);
        BigDecimal before = stock(2004);
        JSONObject it = new JSONObject().fluentPut("receiveTaskItemId", itemId).fluentPut("batchInfo", List.of(
                Map.of("receiveNum", 2, "batchAttrs", ATTRS),
                Map.of("receiveNum", 3, "batchAttrs", ATTRS.replace("01-01", "02-01"))));
        ok(postJson("/receiveRecord/add", record(code, it)));

        // 2 + 3 = 5: the item total is the sum of its batches. The status stays at 2 because only
        // 5 of the 10 ordered arrived.
        assertNum(5, receiveNums(code).get(0));
        assertEquals(2, status(code));
        assertNum(5, jdbc.queryForObject("SELECT receive_num FROM receive_record_item WHERE receive_task_item_id = ?", BigDecimal.class, itemId));
        List<Map<String, Object>> batches = jdbc.queryForList(
                "SELECT batch_no, batch_attrs, receive_num FROM receive_record_item_batch WHERE receive_task_item_id = ? ORDER BY receive_num", itemId);
        assertEquals(2, batches.size());
        assertEquals(ATTRS, batches.get(0).get("batch_attrs"));
        String b1 = (String) batches.get(0).get("batch_no"), b2 = (String) batches.get(1).get("batch_no");
        // The two batch rows get different batch numbers, and stock is booked separately under
        // each of them.
        assertNotEquals(b1, b2);
        assertNum(2, ProductStandIn.stock(WH, 2004L, b1));
        assertNum(3, ProductStandIn.stock(WH, 2004L, b2));
        // The reading with a null batch also rises by the full 5.
        assertNum(before.add(BigDecimal.valueOf(5)), stock(2004));
    }

    @Test
    void addRefusalsStoreNothing() throws Exception {
        // Every request below breaks one rule. Several also carry a valid item, so any partial
        // write would show in the final checks. Those checks require no record row, task totals
        // still NULL, unchanged stock and no pushed trace codes.
        String code = newTask(new Object[] {2001L, "MP2001", 10}, new Object[] {2005L, "MP2005", 5});
        List<Long> ids = itemIds(code);
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        String t1 = "X" + System.nanoTime();
        JSONObject badAttrs = new JSONObject().fluentPut("receiveTaskItemId", ids.get(0))
                .fluentPut("batchInfo", List.of(Map.of("receiveNum", 1, "batchAttrs", "生产日期=2026-01-01")));

        // 11 exceeds the 10 ordered.
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 11))), "超出待收货数量");
        // Pairs a valid item with the unknown id -1. The whole request is refused, so the valid
        // first item must not be applied either.
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1), item(-1L, 1))), "匹配原始收货任务商品数据错误");
        String other = newTask(new Object[] {2001L, "MP2001", 10});
        // An item id from another task is refused as well, and that task's total stays NULL.
        assertRefused(postJson("/receiveRecord/add", record(code, item(itemIds(other).get(0), 1))), "匹配原始收货任务商品数据错误");
        assertNull(receiveNums(other).get(0));
        // 0.001 is refused with a message naming receiveNum.
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 0.001))), "receiveNum");
        assertRefused(postJson("/receiveRecord/add", record(code, badAttrs)), "batchAttrs");
        // Two trace codes on an item received once is refused: the codes may not outnumber the
        // units.
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1),
                item(ids.get(1), 1).fluentPut("traceCodes", t1 + ",Y" + t1))), "追溯码数量大于收货数量");
        Long taskId = jdbc.queryForObject("SELECT id FROM receive_task WHERE receive_code = ?", Long.class, code);
        // Once batchCancel has run, the task's status no longer allows receiving.
        ok(postJson("/receiveTask/batchCancel", List.of(taskId)));
        assertRefused(postJson("/receiveRecord/add", record(code, item(ids.get(0), 1))), "当前状态不允许收货");

        assertNull(receiveNums(code).get(0));
        assertNull(receiveNums(code).get(1));
        assertEquals(0, records(code));
        assertNum(s1, stock(2001));
        assertNum(s5, stock(2005));
        // endsWith(t1) catches both t1 and the second code, Y followed by t1.
        assertFalse(ProductStandIn.traceCodes().stream().anyMatch(t -> t.getString("traceCode").endsWith(t1)));
    }

    @Test
    void oneKeyReceivesWholeNonBatchTask() throws Exception {
        // One-key receiving takes each item's full ordered quantity into a single record. Here
        // that is 3 + 2, so the record's receive_num is 5 and the status becomes 3.
        String code = newTask(new Object[] {2001L, "MP2001", 3}, new Object[] {2005L, "MP2005", 2});
        BigDecimal s1 = stock(2001), s5 = stock(2005);
        ok(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", code, "remark", "一键")));

        assertEquals(3, status(code));
        assertNum(3, receiveNums(code).get(0));
        assertNum(2, receiveNums(code).get(1));
        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM receive_record WHERE receive_code = ?", code);
        assertNum(5, (BigDecimal) rec.get("receive_num"));
        assertEquals("一键", rec.get("remark"));
        // This compares with List equals, which uses BigDecimal.equals, so the expected values
        // must carry the stored scale of two. DESC puts 3.00 first.
        assertEquals(List.of(new BigDecimal("3.00"), new BigDecimal("2.00")), jdbc.queryForList(
                "SELECT receive_num FROM receive_record_item WHERE receive_record_code = ? ORDER BY receive_num DESC",
                BigDecimal.class, rec.get("receive_record_code")));
        assertNum(s1.add(BigDecimal.valueOf(3)), stock(2001));
        assertNum(s5.add(BigDecimal.valueOf(2)), stock(2005));
    }

    @Test
    void oneKeyRefusals() throws Exception {
        // One-key is refused for a task with a batch item, for a task already partly received, for
        // an unknown code and for a blank one. No refusal changes records that already exist.
        String batch = newTask(new Object[] {2004L, "MP2004", 3, 1});
        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", batch)), "含有批次商品");
        assertEquals(0, records(batch));

        String partial = newTask(new Object[] {2001L, "MP2001", 3});
        ok(postJson("/receiveRecord/add", record(partial, item(itemIds(partial).get(0), 1))));
        // The earlier partial receipt survives the refusal: one record, still at quantity 1.
        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", partial)), "当前状态不允许一键收货");
        assertEquals(1, records(partial));
        assertNum(1, receiveNums(partial).get(0));

        assertRefused(postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", "none" + System.nanoTime())), "没有找到收货任务");
        JSONObject blank = postJson("/receiveRecord/oneKeyAddReceive", Map.of("receiveCode", "  "));
        assertEquals("-1", blank.getString("code"));
        // For a blank code only a non-empty message is required, not specific text.
        assertFalse(blank.getString("message").isBlank());
    }

    // lists, details, update, delete
    @AfterEach
    void clearScope() {
        // Scopes set by the scope test would otherwise narrow the lists in later tests.
        SessionHelper.clear();
        UserContainer.clear();
    }

    /** A task for products 2001 and 2004 (10 each); answers its receive code. */
    private String addTask(long merchantId, long warehouseId, long supplierId, String mobile) throws Exception {
        // No batchStrategyId is sent for either item, so receive() can send a plain receiveNum for
        // 2004 as well.
        return ok(postJson("/receiveTask/add", Map.of("merchantId", merchantId, "merchantName", "M", "warehouseId", warehouseId,
                "warehouseName", "W", "supplierId", supplierId, "supplierName", "S", "supplierCode", "SUP", "receiverMobile", mobile,
                "receiveTaskItemList", List.of(
                        Map.of("productId", 2001, "productCode", "MP2001", "productCname", "plain", "productPrice", 1.5, "productItemNum", 10),
                        Map.of("productId", 2004, "productCode", "MP2004", "productCname", "batch", "productPrice", 12.8, "productItemNum", 10)))));
    }

    private String addTask() throws Exception {
        // Merchant 1001, warehouse 3001 and supplier 4001 are the ids the scope test grants.
        return addTask(1001, 3001, 4001, "13800000001");
    }

    /** Receives 1 of each task item; answers the record id. */
    private long receive(String receiveCode, Object... extra) throws Exception {
        List<Long> items = itemIds(receiveCode);
        JSONObject body = new JSONObject().fluentPut("receiveCode", receiveCode).fluentPut("receiveRecordItemList", List.of(
                Map.of("receiveTaskItemId", items.get(0), "receiveNum", 1), Map.of("receiveTaskItemId", items.get(1), "receiveNum", 1)));
        // extra is read as key/value pairs: even positions are field names and odd positions their
        // values.
        for (int i = 0; i < extra.length; i += 2) {
            body.put((String) extra[i], extra[i + 1]);
        }
        return ((Number) ok(postJson("/receiveRecord/add", body))).longValue();
    }

    private String recordCode(long id) {
        return jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE id = ?", String.class, id);
    }

    private JSONObject listPage(int page, int limit, Object... filters) throws Exception {
        JSONObject f = new JSONObject();
        for (int i = 0; i < filters.length; i += 2) {
            f.put((String) filters[i], filters[i + 1]);
        }
        return ok(postJson("/receiveRecord/listPage", Map.of("filters", f, "page", page, "limit", limit)));
    }

    @Test
    void listPagePagesNewestFirstFiltersAndShowsReadableMobile() throws Exception {
        // The mobile is stored encrypted, and the list must show it decrypted.
        String rc = addTask(1001, 3001, 4001, encrypt("13912345678"));
        String first = recordCode(receive(rc));
        String second = recordCode(receive(rc));

        // Two records with limit 1: page 1 holds the second record and page 2 the first, so the
        // list runs newest first.
        JSONObject page1 = listPage(1, 1, "receiveCode", rc);
        assertEquals(2, page1.getIntValue("total"));
        JSONObject row = page1.getJSONArray("listObj").getJSONObject(0);
        assertEquals(second, row.getString("receiveRecordCode"));
        assertEquals("13912345678", row.getString("receiverMobile"));
        assertEquals(first, listPage(2, 1, "receiveCode", rc).getJSONArray("listObj").getJSONObject(0).getString("receiveRecordCode"));

        JSONObject byCode = listPage(1, 10, "receiveRecordCode", first);
        assertEquals(1, byCode.getIntValue("total"));
        assertEquals(rc, byCode.getJSONArray("listObj").getJSONObject(0).getString("receiveCode"));
        // A record code combined with another task's receive code finds nothing, so the filters
        // apply together.
        assertEquals(0, listPage(1, 10, "receiveRecordCode", first, "receiveCode", addTask()).getIntValue("total"));
    }

    @Test
    void supplierMerchantAndWarehouseScopesNarrowTheList() throws Exception {
        String mine = addTask(1001, 3001, 4001, "13800000001");
        String other = addTask(1002, 3002, 4002, "13800000002");
        receive(mine);
        receive(other);
        AuthSupplierDTO supplier = new AuthSupplierDTO();
        supplier.setSupplierId(4001L);
        // Each scope alone (supplier list, merchant ids or warehouse ids) must keep the list to
        // mine's record. clearScope runs first, so only one scope is in force at a time.
        List<Runnable> scopes = List.of(
                () -> UserContainer.setAuthSupplierList(List.of(supplier)),
                () -> SessionHelper.set(List.of(1001L), null),
                () -> SessionHelper.set(null, List.of(3001L)));
        for (Runnable scope : scopes) {
            clearScope();
            scope.run();
            assertEquals(1, listPage(1, 10, "receiveCode", mine).getIntValue("total"));
            assertEquals(0, listPage(1, 10, "receiveCode", other).getIntValue("total"));
        }
    }

    @Test
    void getByIdAnswersItemsTaskAndOnlyRecordAttachments() throws Exception {
        String rc = addTask();
        // The record attachment is sent as an extra field. A second attachment with refType 1 is
        // then added directly under the same record code, and getById must leave it out.
        long id = receive(rc, "receiveAttachmentList", List.of(Map.of("path", "/f/record.pdf")));
        String code = recordCode(id);
        ok(postJson("/receiveAttachment/add", Map.of("refCode", code, "refType", 1, "name", "task", "path", "/f/task.pdf")));

        JSONObject vo = ok(getJson("/receiveRecord/getById", "id", String.valueOf(id)));
        assertEquals(code, vo.getString("receiveRecordCode"));
        // The record's items come back in task item order, matching itemIds.
        assertEquals(itemIds(rc), vo.getJSONArray("receiveRecordItemList").stream()
                .map(i -> ((JSONObject) i).getLong("receiveTaskItemId")).toList());
        assertEquals(rc, vo.getJSONObject("receiveTask").getString("receiveCode"));
        JSONArray attachments = vo.getJSONArray("receiveAttachmentList");
        assertEquals(1, attachments.size());
        assertEquals("/f/record.pdf", attachments.getJSONObject(0).getString("path"));
        assertEquals(2, attachments.getJSONObject(0).getIntValue("refType"));
    }

    @Test
    void updateChangesKeptItemsAddsNewOnesAndSoftDeletesOmittedOnes() throws Exception {
        String rc = addTask();
        long id = receive(rc);
        String code = recordCode(id);
        List<Long> taskItems = itemIds(rc);
        JSONArray before = ok(getJson("/receiveRecord/listReceiveRecordItem", "receiveRecordCode", code));
        long kept = before.getJSONObject(0).getLong("id");
        long omitted = before.getJSONObject(1).getLong("id");

        // The item with an id is changed in place. The item without an id but with a
        // receiveTaskItemId is added. The original item left out of the list is soft-deleted.
        ok(postJson("/receiveRecord/update", Map.of("id", id, "receiveRecordCode", code, "remark", "edited", "receiveRecordItemList", List.of(
                Map.of("id", kept, "receiveNum", 5), Map.of("receiveTaskItemId", taskItems.get(1), "receiveNum", 2, "remark", "new")))));

        JSONArray after = ok(getJson("/receiveRecord/listReceiveRecordItem", "receiveRecordCode", code));
        assertEquals(2, after.size());
        assertEquals(kept, after.getJSONObject(0).getLong("id"));
        assertEquals(0, after.getJSONObject(0).getBigDecimal("receiveNum").compareTo(BigDecimal.valueOf(5)));
        JSONObject added = after.getJSONObject(1);
        assertEquals(taskItems.get(1), added.getLong("receiveTaskItemId"));
        assertEquals("new", added.getString("remark"));
        // The omitted row still exists with is_deleted 1, but listReceiveRecordItem no longer
        // answers it, since the size stays 2.
        assertEquals(1, jdbc.queryForObject("SELECT is_deleted FROM receive_record_item WHERE id = ?", Integer.class, omitted));
        assertEquals("edited", listPage(1, 10, "receiveRecordCode", code).getJSONArray("listObj").getJSONObject(0).getString("remark"));
    }

    @Test
    void deleteHidesTheRecord() throws Exception {
        long id = receive(addTask());
        String code = recordCode(id);
        // Delete takes a list of ids. It soft-deletes the row, so list and getById treat the
        // record as gone.
        ok(postJson("/receiveRecord/delete", List.of(id)));
        assertEquals(0, listPage(1, 10, "receiveRecordCode", code).getIntValue("total"));
        assertEquals(1, jdbc.queryForObject("SELECT is_deleted FROM receive_record WHERE id = ?", Integer.class, id));
        assertRefused(getJson("/receiveRecord/getById", "id", String.valueOf(id)), "收货记录不存在");
    }

    // import and export
    private static final List<String> TITLES = List.of("收货记录单号", "收货单号", "收货任务明细id", "收货数量");

    @Test
    void importStoresRowsGroupedByRecordCodeAsRecordsWithItems() throws Exception {
        String receiveCode = addTask(1001, 3001, 4001, "13900000003");
        List<String> itemIds = itemIds(receiveCode).stream().map(String::valueOf).toList();
        String code = "RRI" + System.nanoTime();
        // Rows sharing a record code become one record: A gets two items and B one. successCount
        // counts the 3 rows, not the 2 records.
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
        // Quantities come back at scale 2 through CONCAT_WS, e.g. 1 as 1.00.
        assertEquals(List.of(code + "A " + itemIds.get(0) + " 1.00", code + "A " + itemIds.get(1) + " 2.00", code + "B " + itemIds.get(1) + " 3.00"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', receive_record_code, receive_task_item_id, receive_num) FROM receive_record_item"
                        + " WHERE receive_record_code LIKE ? ORDER BY receive_record_code, receive_num", String.class, code + "%"));
    }

    @Test
    void aRowBreakingSizeFailsTheImportAndStoresNothing() throws Exception {
        String code = "RRF" + System.nanoTime();
        // A 51-character record code fails the length check. The error sheet names spreadsheet row
        // 3, counting the header as row 1. The valid row before it is not stored either.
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
        String receiveCode = addTask(1001, 3001, 4001, encrypt("13812345678"));
        ok(postJson("/receiveRecord/add", Map.of("receiveCode", receiveCode,
                "receiveRecordItemList", List.of(Map.of("receiveTaskItemId", itemIds(receiveCode).get(0), "receiveNum", 2)))));
        String recordCode = jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE receive_code = ?", String.class, receiveCode);

        // exportData answers a task id, and awaitTask waits for that task to finish.
        JSONObject task = awaitTask(this.<JSONObject>ok(postJson("/receiveRecord/exportData", Map.of("filters", Map.of("receiveCode", receiveCode)))).getString("id"));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveRecordExport", task.getString("type"));
        assertEquals(1, task.getIntValue("totalCount"));
        List<List<String>> sheet = readSheet(task.getString("filePath"));
        assertEquals(List.of("收货记录单号", "收货单号", "收货数量", "备注", "收货人手机"), sheet.get(0));
        assertEquals(2, sheet.size());
        // Only columns 0, 1 and 4 are checked. Column 4 shows the mobile decrypted.
        assertEquals(List.of(recordCode, receiveCode, "13812345678"), List.of(sheet.get(1).get(0), sheet.get(1).get(1), sheet.get(1).get(4)));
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
                    // Only column 2, and only when it is all digits, becomes a numeric cell. So
                    // the import must accept a task item id held as a number rather than as text.
                    if (c == 2 && v.matches("\\d+")) {
                        row.createCell(c).setCellValue(Double.parseDouble(v));
                    } else {
                        row.createCell(c).setCellValue(v);
                    }
                }
            }
            // The workbook is written to bytes inside the try, so both resources are closed before
            // the bytes go out as the multipart field named file.
            wb.write(out);
            file = out.toByteArray();
        }
        return awaitTask(this.<JSONObject>ok(call(multipart("/receiveRecord/importData").file(new MockMultipartFile("file", "records.xlsx", null, file)))).getString("id"));
    }
}
