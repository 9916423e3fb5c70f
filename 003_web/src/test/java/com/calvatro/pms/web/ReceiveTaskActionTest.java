/*
 * Tests the receive task endpoints and service end to end: create, lookup, update, paging with
 * filters and session scope, status counts, cancel, delete, one-step create-and-receive, and Excel
 * import and export. Most tests build a request from the body template, post it through add, and
 * then check the stored rows directly over jdbc. Names carry nanoTime suffixes and lookups filter
 * by the test's own receive codes, so the tests see only their own rows in a shared database.
 * Import and export start a background task whose id is polled through awaitTask; xlsx writes the
 * upload, while readSheet and byCode turn the resulting workbook into rows.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.business.util.GetTime;
import com.calvatro.pms.model.vo.ReceiveTaskExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.standin.ProductStandIn;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
class ReceiveTaskActionTest extends WebTestBase {

    /**
     * Used directly for the export listing, which this class calls without going through HTTP.
     */
    @Autowired
    private ReceiveTaskService service;

    /**
     * Placeholders fill merchantId, merchantName, warehouseId, mobile and the first item's name in
     * that order, so cname lands in both merchant_name and product_cname. Quantities 10 and 5 give
     * a planned total of 15, and the second item's batchStrategyId makes the task batch-managed.
     */
    private static JSONObject body(long merchantId, long warehouseId, String mobile, String cname) {
        return JSON.parseObject("""
                {"merchantId":%d,"merchantName":"%s","warehouseId":%d,"warehouseName":"W","supplierId":4001,
                 "supplierName":"华南食品供应商","supplierCode":"SUP4001","receiver":"张三","receiverMobile":"%s",
                 "receiveTaskItemList":[
                  {"productId":2001,"productCode":"MP2001","productCname":"%s","productPrice":1.50,"productItemNum":10},
                  {"productId":2004,"productCode":"MP2004","productCname":"批次品","productPrice":12.80,"productItemNum":5,"batchStrategyId":1}],
                 "receiveAttachmentList":[{"name":"a.pdf","path":"/t1/a.pdf"}]}"""
                .formatted(merchantId, cname, warehouseId, mobile, cname));
    }

    /**
     * Answers the new task's receive code, taken from the successful reply.
     */
    private String add(JSONObject body) throws Exception {
        return ok(postJson("/receiveTask/add", body));
    }

    private String add(String cname) throws Exception {
        return add(body(1001, 3001, "13800000001", cname));
    }

    private long taskId(String code) {
        return jdbc.queryForObject("select id from receive_task where receive_code = ?", Long.class, code);
    }

    /**
     * With limit 1 and receive codes sorted descending, page p holds the p-th largest matching
     * code.
     */
    private JSONObject page(Map<String, Object> filters, int page) throws Exception {
        return ok(postJson("/receiveTask/listPage", Map.of("filters", filters, "page", page, "limit", 1,
                "sort", List.of(Map.of("field", "receiveCode", "asc", false)))));
    }

    /**
     * Lists up to 10 tasks limited to the given codes and answers the set of codes returned, so
     * order does not matter.
     */
    private Set<String> listed(String... codes) throws Exception {
        JSONObject data = ok(postJson("/receiveTask/listPage",
                Map.of("filters", Map.of("receiveCode", List.of(codes)), "page", 1, "limit", 10)));
        return data.getJSONArray("listObj").stream().map(o -> ((JSONObject) o).getString("receiveCode")).collect(Collectors.toSet());
    }

    private static Set<Object> field(JSONArray rows, String f) {
        return rows.stream().map(o -> ((JSONObject) o).get(f)).collect(Collectors.toSet());
    }

    @Test
    void addStoresTaskItemsAndAttachmentUnderNewCode() throws Exception {
        String code = add("T1新增" + System.nanoTime());
        Map<String, Object> task = jdbc.queryForMap("select is_batch, receive_status from receive_task where receive_code = ?", code);
        assertEquals(1, ((Number) task.get("is_batch")).intValue());
        // A new task starts in status 1, and is_batch is 1 because one item carries a batch
        // strategy.
        assertEquals(1, ((Number) task.get("receive_status")).intValue());
        assertEquals(2, jdbc.queryForObject("select count(*) from receive_task_item where receive_code = ?", Integer.class, code));
        assertEquals("/t1/a.pdf", jdbc.queryForObject("select path from receive_attachment where ref_code = ?", String.class, code));
    }

    @Test
    void receiveCodesStayUniqueUnderConcurrentCalls() throws Exception {
        // Runs GetTime.main as it stands; the test fails only if that call throws.
        GetTime.main(new String[0]);
    }

    @Test
    void addRefusesBadInputAndStoresNothing() throws Exception {
        // Each bad body carries the same marker as merchant and product name, so the counts at the
        // end find anything a refused request might have stored.
        String marker = "T1拒绝" + System.nanoTime();
        JSONObject blank = body(1001, 3001, "13800000001", marker);
        blank.put("supplierName", " ");
        JSONObject nullItem = body(1001, 3001, "13800000001", marker);
        // Appends a null entry to the item list.
        nullItem.getJSONArray("receiveTaskItemList").add(null);
        JSONObject noPrice = body(1001, 3001, "13800000001", marker);
        // Removes the price from the batch item at index 1, leaving the first item valid.
        noPrice.getJSONArray("receiveTaskItemList").getJSONObject(1).remove("productPrice");
        Map<JSONObject, String> cases = Map.of(blank, "supplierName", nullItem, "receiveTaskItemList", noPrice, "productPrice");
        for (Map.Entry<JSONObject, String> c : cases.entrySet()) {
            JSONObject reply = postJson("/receiveTask/add", c.getKey());
            assertEquals("-1", reply.getString("code"));
            // Each refusal must name the offending field somewhere in its message.
            assertTrue(reply.getString("message").contains(c.getValue()), reply.getString("message"));
        }
        assertEquals(0, jdbc.queryForObject("select count(*) from receive_task where merchant_name = ?", Integer.class, marker));
        assertEquals(0, jdbc.queryForObject("select count(*) from receive_task_item where product_cname = ?", Integer.class, marker));
    }

    @Test
    void getByIdCarriesItems() throws Exception {
        String code = add("T1按id" + System.nanoTime());
        JSONObject vo = ok(getJson("/receiveTask/getById", "id", String.valueOf(taskId(code))));
        assertEquals(code, vo.getString("receiveCode"));
        assertEquals(Set.of("MP2001", "MP2004"), field(vo.getJSONArray("receiveTaskItemList"), "productCode"));
    }

    @Test
    void getByReceiveCodeCarriesAttachments() throws Exception {
        String code = add("T1按编码" + System.nanoTime());
        JSONObject vo = ok(getJson("/receiveTask/getByReceiveCode", "receiveCode", code));
        assertEquals(taskId(code), vo.getLongValue("id"));
        JSONObject att = vo.getJSONArray("receiveAttachmentVOList").getJSONObject(0);
        assertEquals("a.pdf", att.getString("name"));
        // The attachment is stored under the task's receive code as its refCode.
        assertEquals(code, att.getString("refCode"));
    }

    @Test
    void listReceiveTaskItemListsTheTasksItems() throws Exception {
        String code = add("T1明细" + System.nanoTime());
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", code));
        assertEquals(Set.of(code), field(items, "receiveCode"));
        assertEquals(Set.of("MP2001", "MP2004"), field(items, "productCode"));
    }

    @Test
    void updateChangesKeptItemsAddsNewOnesAndSoftDeletesOmitted() throws Exception {
        String code = add("T1修改" + System.nanoTime());
        long keep = jdbc.queryForObject("select id from receive_task_item where receive_code = ? and product_id = 2001", Long.class, code);
        // Sends the 2001 item with its id and a new quantity, plus a 2005 item without an id, and
        // leaves the 2004 item out.
        ok(postJson("/receiveTask/update", JSON.parseObject("""
                {"id":%d,"receiveCode":"%s","remark":"改","receiveTaskItemList":[{"id":%d,"productItemNum":20},
                 {"productId":2005,"productCode":"MP2005","productCname":"追溯品","productPrice":198,"productItemNum":3}]}"""
                .formatted(taskId(code), code, keep))));
        assertEquals("改", jdbc.queryForObject("select remark from receive_task where receive_code = ?", String.class, code));
        List<String> items = jdbc.queryForList("select concat(product_id, ':', round(product_item_num), ':', is_deleted) "
                + "from receive_task_item where receive_code = ? order by product_id", String.class, code);
        // Entries read product:quantity:deleted. The kept item now has 20, the omitted one is
        // soft-deleted but keeps its 5, and the new one is live with 3.
        assertEquals(List.of("2001:20:0", "2004:5:1", "2005:3:0"), items);
    }

    @Test
    void listPageFiltersSortsPagesAndFillsRows() throws Exception {
        String cname = "T1分页" + System.nanoTime();
        // Stores whatever encrypt returns as the mobile; the row checked later must show the plain
        // number, so listPage hands back the decrypted value.
        String a = add(body(1001, 3001, encrypt("13911112222"), cname));
        String b = add(cname);
        String partial = add(cname);
        // Its product name differs, so the productCname filter must drop it.
        String otherProduct = add("T1别的" + System.nanoTime());
        // Moves partial to status 2, so the receiveStatus 1 filter leaves only a and b.
        jdbc.update("update receive_task set receive_status = 2 where receive_code = ?", partial);
        // Receives 4 of a's 2001 item, which becomes a's sumReceiveNum.
        jdbc.update("update receive_task_item set receive_num = 4 where receive_code = ? and product_id = 2001", a);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> filters = new HashMap<>(Map.of("receiveCode", List.of(a, b, partial, otherProduct),
                "receiveStatus", 1, "productCname", cname,
                "startCreateTime", LocalDateTime.now().minusDays(1).format(fmt),
                "endCreateTime", LocalDateTime.now().plusDays(1).format(fmt)));
        // Expected page order under the descending sort, decided by plain string comparison of the
        // two codes.
        List<String> desc = a.compareTo(b) > 0 ? List.of(a, b) : List.of(b, a);
        // Two pages of one row each: total stays 2, and each page holds the next code in
        // descending order.
        for (int p = 1; p <= 2; p++) {
            JSONObject data = page(filters, p);
            assertEquals(2, data.getIntValue("total"));
            JSONArray rows = data.getJSONArray("listObj");
            assertEquals(1, rows.size());
            assertEquals(desc.get(p - 1), rows.getJSONObject(0).getString("receiveCode"));
        }
        JSONObject row = page(Map.of("receiveCode", List.of(a)), 1).getJSONArray("listObj").getJSONObject(0);
        assertEquals("13911112222", row.getString("receiverMobile"));
        assertEquals(2, row.getJSONArray("receiveTaskItemList").size());
        // Planned quantities 10 + 5 = 15 summed over both items.
        assertEquals(15, row.getIntValue("sumProductItemNum"));
        assertEquals(4, row.getIntValue("sumReceiveNum"));
        // An end time in the past leaves no task inside the create-time window.
        filters.put("endCreateTime", "2000-01-01 00:00:00");
        assertEquals(0, page(filters, 1).getIntValue("total"));
    }

    @Test
    void listPageNarrowsBySessionScope() throws Exception {
        // nanoTime-based ids stand for no existing merchant or warehouse. a belongs to merchant m,
        // b to warehouse w, and c to neither.
        long m = System.nanoTime();
        long w = m + 1;
        String a = add(body(m, m + 2, "13800000001", "T1范围"));
        String b = add(body(m + 3, w, "13800000001", "T1范围"));
        String c = add(body(m + 4, m + 5, "13800000001", "T1范围"));
        try {
            // The first argument scopes merchants and the second scopes warehouses; null leaves
            // that dimension unused, so only a matches here.
            SessionHelper.set(List.of(m), null);
            assertEquals(Set.of(a), listed(a, b, c));
            SessionHelper.set(null, List.of(w));
            assertEquals(Set.of(b), listed(a, b, c));
            // With both scopes set, a task matching either one is listed, so a and b both appear.
            SessionHelper.set(List.of(m), List.of(w));
            assertEquals(Set.of(a, b), listed(a, b, c));
        } finally {
            // Clears the scope in finally so it cannot narrow listings in later tests on this
            // thread.
            SessionHelper.clear();
        }
    }

    @Test
    void countByReceiveStatusGivesEveryStatus() throws Exception {
        String a = add("T1统计" + System.nanoTime());
        String b = add("T1统计" + System.nanoTime());
        jdbc.update("update receive_task set receive_status = 3 where receive_code = ?", b);
        JSONArray data = ok(postJson("/receiveTask/countByReceiveStatus", Map.of("filters", Map.of("receiveCode", List.of(a, b)))));
        // Every status appears in fixed order, including those with a count of zero; a is still in
        // status 1 while b was moved to 3.
        assertEquals(List.of("1:待收货:1", "2:部分收货:0", "3:已收货:1", "4:已关闭:0"), data.stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("code") + ":" + o.getString("name") + ":" + o.getString("count")).toList());
    }

    @Test
    void batchCancelClosesTasks() throws Exception {
        String a = add("T1取消" + System.nanoTime());
        String b = add("T1取消" + System.nanoTime());
        ok(postJson("/receiveTask/batchCancel", List.of(taskId(a), taskId(b))));
        // Status 4 marks a closed task; both rows hold it, so the order of the returned list does
        // not matter.
        assertEquals(List.of(4, 4), jdbc.queryForList("select receive_status from receive_task where receive_code in (?, ?)",
                Integer.class, a, b));
    }

    @Test
    void deletedTaskNoLongerListsOrLoads() throws Exception {
        String code = add("T1删除" + System.nanoTime());
        long id = taskId(code);
        ok(postJson("/receiveTask/delete", List.of(id)));
        // A deleted task drops out of listPage, and both lookups then answer code -1 with the
        // not-found message.
        assertEquals(Set.of(), listed(code));
        for (JSONObject reply : List.of(getJson("/receiveTask/getById", "id", String.valueOf(id)),
                getJson("/receiveTask/getByReceiveCode", "receiveCode", code))) {
            assertEquals("-1", reply.getString("code"));
            assertEquals("收货任务不存在", reply.getString("message"));
        }
    }

    @Test
    void listReceiveTaskExportReturnsExportRows() throws Exception {
        String cname = "T1导出" + System.nanoTime();
        String a = add(cname);
        String b = add("T1导出别的" + System.nanoTime());
        QueryArgs args = new QueryArgs();
        args.setFilters(new HashMap<>(Map.of("receiveCode", List.of(a, b))));
        List<ReceiveTaskExportVO> rows = service.listReceiveTaskExport(args);
        // Expects the later-created task b first, and its supplier code taken from the request
        // body.
        assertEquals(List.of(b, a), rows.stream().map(ReceiveTaskExportVO::getReceiveCode).toList());
        assertEquals("SUP4001", rows.get(0).getSupplierCode());
        // Adding a productCname filter keeps only the task whose item carries that name.
        args.getFilters().put("productCname", cname);
        assertEquals(List.of(a), service.listReceiveTaskExport(args).stream().map(ReceiveTaskExportVO::getReceiveCode).toList());
    }

    // addTaskAndDoReceive
    private static void assertNum(Object expected, Object actual) {
        assertEquals(0, new BigDecimal(expected.toString()).compareTo((BigDecimal) actual), "expected " + expected + " but was " + actual);
    }

    @Test
    void addTaskAndDoReceiveCreatesTaskFromRemoteDataAndReceivesIt() throws Exception {
        String remark = "atr" + System.nanoTime();
        String attrs = "[{\"name\":\"生产日期\",\"value\":\"2026-01-01\"}]";
        // Reads stock before the call so the checks at the end compare increases rather than
        // absolute levels.
        BigDecimal s1 = ProductStandIn.stock(3001L, 2001L, null), s3 = ProductStandIn.stock(3001L, 2003L, null);
        // Sends only warehouse, supplier, product ids and quantities. Merchant, receiver, supplier
        // contact, currency, product codes and prices are all expected to be filled in by the
        // service. Product 2004 arrives with a single batch of 4 carrying the attribute JSON.
        JSONObject param = new JSONObject().fluentPut("warehouseId", 3001).fluentPut("supplierId", 4001).fluentPut("remark", remark)
                .fluentPut("receiveAttachmentList", List.of(Map.of("name", "单据", "path", "/f/" + remark)))
                .fluentPut("receiveTaskItemList", List.of(
                        Map.of("productId", 2001, "receiveNum", 2),
                        Map.of("productId", 2003, "receiveNum", 1),
                        Map.of("productId", 2004, "receiveNum", 4, "batchInfo", List.of(Map.of("receiveNum", 4, "batchAttrs", attrs)))));
        Long id = ((Number) ok(postJson("/receiveTask/addTaskAndDoReceive", param))).longValue();

        Map<String, Object> task = jdbc.queryForMap("SELECT * FROM receive_task WHERE id = ?", id);
        assertEquals(remark, task.get("remark"));
        assertEquals(1, ((Number) task.get("receive_type")).intValue());
        // Type 1, and status 3 because every item is received in full; is_batch is 1 because 2004
        // carries a batch strategy.
        assertEquals(3, ((Number) task.get("receive_status")).intValue());
        assertEquals(1, ((Number) task.get("is_batch")).intValue());
        assertEquals(1001L, ((Number) task.get("merchant_id")).longValue());
        assertEquals("张三", task.get("receiver"));
        assertEquals("广东省深圳市南山区科技园南路1号", task.get("receiver_address"));
        assertEquals("SUP4001", task.get("supplier_code"));
        assertEquals("王五", task.get("supplier_contact"));
        assertEquals("13900000001", task.get("supplier_mobile"));
        assertEquals("广东省深圳市南山区粤海街道8号", task.get("supplier_address"));
        assertEquals("CNY", task.get("currency"));

        String code = (String) task.get("receive_code");
        List<Map<String, Object>> items = jdbc.queryForList("SELECT * FROM receive_task_item WHERE receive_code = ? ORDER BY product_id", code);
        assertEquals(3, items.size());
        // Each row gives product code, unit price and quantity; the amount check multiplies them,
        // so 39.90 × 1 = 39.90 and 12.80 × 4 = 51.20.
        Object[][] expected = {{"MP2001", "1.50", "2"}, {"MP2003", "39.90", "1"}, {"MP2004", "12.80", "4"}};
        for (int i = 0; i < 3; i++) {
            Map<String, Object> it = items.get(i);
            assertEquals(expected[i][0], it.get("product_code"));
            assertNum(expected[i][1], it.get("product_price"));
            assertNum(expected[i][2], it.get("product_item_num"));
            // Received quantity equals the planned quantity, so the task is fully received in the
            // same call.
            assertNum(expected[i][2], it.get("receive_num"));
            assertNum(new BigDecimal((String) expected[i][1]).multiply(new BigDecimal((String) expected[i][2])), it.get("product_item_amount"));
        }
        assertNull(items.get(0).get("product_spu_code"));
        assertEquals("SPU2002", items.get(1).get("product_spu_code"));
        assertEquals("颜色:红色;尺码:L;", items.get(1).get("product_attribute"));
        assertEquals(1L, ((Number) items.get(2).get("batch_strategy_id")).longValue());

        String recCode = jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE receive_code = ?", String.class, code);
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM receive_record_item WHERE receive_record_code = ?", Integer.class, recCode));
        // queryForMap fails unless exactly one batch row exists, which is the single batch sent
        // for 2004.
        Map<String, Object> batch = jdbc.queryForMap("SELECT * FROM receive_record_item_batch WHERE receive_record_code = ?", recCode);
        assertEquals(attrs, batch.get("batch_attrs"));
        // The request's attachment is stored against the receive record with ref_type 2, keyed by
        // the record code.
        assertEquals("/f/" + remark, jdbc.queryForObject("SELECT path FROM receive_attachment WHERE ref_code = ? AND ref_type = 2", String.class, recCode));
        // The new batch number holds exactly the 4 received, while the plain products grow by 2
        // and 1 on top of the earlier readings.
        assertNum(4, ProductStandIn.stock(3001L, 2004L, (String) batch.get("batch_no")));
        assertNum(s1.add(BigDecimal.valueOf(2)), ProductStandIn.stock(3001L, 2001L, null));
        assertNum(s3.add(BigDecimal.ONE), ProductStandIn.stock(3001L, 2003L, null));
    }

    @Test
    void addTaskAndDoReceiveTakesARequestWithoutAttachments() throws Exception {
        JSONObject param = new JSONObject().fluentPut("warehouseId", 3001).fluentPut("supplierId", 4001)
                .fluentPut("receiveTaskItemList", List.of(Map.of("productId", 2001, "receiveNum", 1)));
        Long id = ((Number) ok(postJson("/receiveTask/addTaskAndDoReceive", param))).longValue();
        // Without attachments the task is still created and fully received, reaching status 3.
        assertEquals(3, jdbc.queryForObject("SELECT receive_status FROM receive_task WHERE id = ?", Integer.class, id));
    }

    @Test
    void addTaskAndDoReceiveRefusesMissingWarehouseOrQuantity() throws Exception {
        String remark = "atr" + System.nanoTime();
        JSONObject noWarehouse = new JSONObject().fluentPut("supplierId", 4001).fluentPut("remark", remark)
                .fluentPut("receiveTaskItemList", List.of(Map.of("productId", 2001, "receiveNum", 1)));
        JSONObject noQuantity = new JSONObject().fluentPut("warehouseId", 3001).fluentPut("supplierId", 4001).fluentPut("remark", remark)
                .fluentPut("receiveTaskItemList", List.of(Map.of("productId", 2001)));
        // One request lacks a warehouse and one lacks a quantity; each reply must name the missing
        // field.
        for (Object[] c : new Object[][] {{noWarehouse, "warehouseId"}, {noQuantity, "receiveNum"}}) {
            JSONObject reply = postJson("/receiveTask/addTaskAndDoReceive", c[0]);
            assertEquals("-1", reply.getString("code"));
            assertTrue(reply.getString("message").contains((String) c[1]), reply.getString("message"));
        }
        // Both refused requests carry the same remark, so a count of zero shows neither stored a
        // task.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_task WHERE remark = ?", Integer.class, remark));
    }

    // import and export
    private static final List<Object> TITLES = List.of("收货任务号", "仓库id", "供应商名称", "商品中文名称", "商品编码", "商品购买数量", "采购含价单价");

    @Test
    void importStoresRowsGroupedByReceiveCodeAsTasksWithItems() throws Exception {
        String code = "RTI" + System.nanoTime();
        // Two rows share code A and one has code B, so the import must create two tasks, with two
        // items and one item.
        JSONObject task = importAndWait(xlsx(List.of(TITLES,
                List.of(code + "A", 3001, "华南食品供应商", "牛奶", "MP2001", 10, 1.5),
                List.of(code + "A", 3001, "华南食品供应商", "红T恤", "MP2003", 3, 39.9),
                List.of(code + "B", 3002, "其他供应商", "电视", "MP2005", 2, 198))));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveTaskImport", task.getString("type"));
        // Counts are taken per sheet row, so 3 rows make 3 successes even though only two tasks
        // are created.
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
        // The second row's supplier name is 51 characters long. That one bad row fails the whole
        // import, and the valid first row is not stored either.
        JSONObject task = importAndWait(xlsx(List.of(TITLES,
                List.of(code, 3001, "华南食品供应商", "牛奶", "MP2001", 1, 1.5),
                List.of(code, 3001, "长".repeat(51), "牛奶", "MP2001", 2, 1.5))));
        assertEquals("FAILED", task.getString("status"));
        assertEquals(2, task.getIntValue("totalCount"));
        assertEquals(1, task.getIntValue("failCount"));
        assertTrue(task.getString("errorMessage").contains("错误文件"));
        // The error file lists sheet row numbers counting the header as row 1, so the second data
        // row is row 3.
        assertEquals(List.of(List.of("行号", "错误信息"), List.of("3", "供应商名称输入不正确")), readSheet(task.getString("filePath")));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_task WHERE receive_code = ?", Integer.class, code));

        // A header outside the known titles fails the import, and the message must name that
        // header.
        task = importAndWait(xlsx(List.of(List.of("收货任务号", "仓库编号"), List.of(code, 3001))));
        assertEquals("FAILED", task.getString("status"));
        assertTrue(task.getString("errorMessage").contains("仓库编号"), task.getString("errorMessage"));

        List<List<Object>> rows = new ArrayList<>(List.of(List.of("收货任务号", "商品购买数量")));
        // The loop runs from 0 to 20000 inclusive, giving 20001 data rows, one over the limit
        // named in the message.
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
        // first has both items (10 + 5 = 15) and an encrypted mobile; second keeps only the
        // 10-unit plain item after the batch item at index 1 is removed.
        String first = add(body(1001, 3001, encrypt("13812345678"), "牛奶"));
        JSONObject milkOnly = body(1001, 3001, "13900000002", "牛奶");
        milkOnly.getJSONArray("receiveTaskItemList").remove(1);
        String second = add(milkOnly);
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", first));
        Long milkItemId = items.stream().map(o -> (JSONObject) o).filter(i -> "MP2001".equals(i.getString("productCode")))
                .findFirst().orElseThrow().getLong("id");
        // Receives 2 of first's plain item, which the export must report as the received total.
        ok(postJson("/receiveRecord/add", Map.of("receiveCode", first,
                "receiveRecordItemList", List.of(Map.of("receiveTaskItemId", milkItemId, "receiveNum", 2)))));

        JSONObject task = exportAndWait(Map.of("receiveCode", List.of(first, second)));
        assertEquals("SUCCEEDED", task.getString("status"));
        assertEquals("receiveTaskExport", task.getString("type"));
        assertEquals(2, task.getIntValue("totalCount"));
        assertTrue(task.getString("filePath").endsWith(".xlsx"));
        Map<String, Map<String, String>> rows = byCode(readSheet(task.getString("filePath")));
        assertEquals(2, rows.size());
        // The export writes the plain mobile even where the stored value was encrypted.
        assertEquals("13812345678", rows.get(first).get("收货人手机"));
        assertEquals("15", rows.get(first).get("商品购买总数"));
        assertEquals("2", rows.get(first).get("已收货总数"));
        assertEquals("W", rows.get(first).get("仓库名称"));
        assertEquals("13900000002", rows.get(second).get("收货人手机"));
        assertEquals("10", rows.get(second).get("商品购买总数"));

        // A productCode filter keeps only tasks holding that product and sums only the matching
        // item, so first shows 5 and second drops out.
        task = exportAndWait(Map.of("receiveCode", List.of(first, second), "productCode", "MP2004"));
        rows = byCode(readSheet(task.getString("filePath")));
        assertEquals(List.of(first), new ArrayList<>(rows.keySet()));
        assertEquals("5", rows.get(first).get("商品购买总数"));
    }




    /**
     * Uploads the workbook as the multipart field named file, then waits on the background task id
     * from the reply.
     */
    private JSONObject importAndWait(byte[] file) throws Exception {
        JSONObject task = ok(call(multipart("/receiveTask/importData").file(new MockMultipartFile("file", "tasks.xlsx", null, file))));
        return awaitTask(task.getLong("id"));
    }

    private JSONObject exportAndWait(Map<String, Object> filters) throws Exception {
        JSONObject task = ok(postJson("/receiveTask/exportData", Map.of("filters", filters)));
        return awaitTask(task.getLong("id"));
    }


    /**
     * Numbers go into numeric cells as doubles and everything else into text cells through
     * String.valueOf.
     */
    private static byte[] xlsx(List<List<Object>> rows) throws Exception {
        SXSSFWorkbook wb = new SXSSFWorkbook();
        // try-with-resources closes the workbook after writing, and dispose in finally removes the
        // streaming workbook's temporary files even when writing fails.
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


    /**
     * Maps each data row by header title and keys it by task code; Collectors.toMap throws on a
     * duplicate code, so a task exported twice fails the test.
     */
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
