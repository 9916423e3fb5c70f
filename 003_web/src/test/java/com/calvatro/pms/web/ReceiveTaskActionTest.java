package com.calvatro.pms.web;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.pms.business.service.ReceiveTaskService;
import com.calvatro.pms.model.vo.ReceiveTaskExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.session.SessionHelper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ReceiveTaskActionTest extends WebTestBase {

    @Autowired
    private ReceiveTaskService service;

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

    private String add(JSONObject body) throws Exception {
        return ok(postJson("/receiveTask/add", body));
    }

    private String add(String cname) throws Exception {
        return add(body(1001, 3001, "13800000001", cname));
    }

    private long taskId(String code) {
        return jdbc.queryForObject("select id from receive_task where receive_code = ?", Long.class, code);
    }

    private JSONObject page(Map<String, Object> filters, int page) throws Exception {
        return ok(postJson("/receiveTask/listPage", Map.of("filters", filters, "page", page, "limit", 1,
                "sort", List.of(Map.of("field", "receiveCode", "asc", false)))));
    }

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
        assertEquals(1, ((Number) task.get("receive_status")).intValue());
        assertEquals(2, jdbc.queryForObject("select count(*) from receive_task_item where receive_code = ?", Integer.class, code));
        assertEquals("/t1/a.pdf", jdbc.queryForObject("select path from receive_attachment where ref_code = ?", String.class, code));
    }

    @Test
    void addRefusesBadInputAndStoresNothing() throws Exception {
        String marker = "T1拒绝" + System.nanoTime();
        JSONObject blank = body(1001, 3001, "13800000001", marker);
        blank.put("supplierName", " ");
        JSONObject nullItem = body(1001, 3001, "13800000001", marker);
        nullItem.getJSONArray("receiveTaskItemList").add(null);
        JSONObject noPrice = body(1001, 3001, "13800000001", marker);
        noPrice.getJSONArray("receiveTaskItemList").getJSONObject(1).remove("productPrice");
        Map<JSONObject, String> cases = Map.of(blank, "supplierName", nullItem, "receiveTaskItemList", noPrice, "productPrice");
        for (Map.Entry<JSONObject, String> c : cases.entrySet()) {
            JSONObject reply = postJson("/receiveTask/add", c.getKey());
            assertEquals("-1", reply.getString("code"));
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
        ok(postJson("/receiveTask/update", JSON.parseObject("""
                {"id":%d,"receiveCode":"%s","remark":"改","receiveTaskItemList":[{"id":%d,"productItemNum":20},
                 {"productId":2005,"productCode":"MP2005","productCname":"追溯品","productPrice":198,"productItemNum":3}]}"""
                .formatted(taskId(code), code, keep))));
        assertEquals("改", jdbc.queryForObject("select remark from receive_task where receive_code = ?", String.class, code));
        List<String> items = jdbc.queryForList("select concat(product_id, ':', round(product_item_num), ':', is_deleted) "
                + "from receive_task_item where receive_code = ? order by product_id", String.class, code);
        assertEquals(List.of("2001:20:0", "2004:5:1", "2005:3:0"), items);
    }

    @Test
    void listPageFiltersSortsPagesAndFillsRows() throws Exception {
        String cname = "T1分页" + System.nanoTime();
        String a = add(body(1001, 3001, encrypt("13911112222"), cname));
        String b = add(cname);
        String partial = add(cname);
        String otherProduct = add("T1别的" + System.nanoTime());
        jdbc.update("update receive_task set receive_status = 2 where receive_code = ?", partial);
        jdbc.update("update receive_task_item set receive_num = 4 where receive_code = ? and product_id = 2001", a);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> filters = new HashMap<>(Map.of("receiveCode", List.of(a, b, partial, otherProduct),
                "receiveStatus", 1, "productCname", cname,
                "startCreateTime", LocalDateTime.now().minusDays(1).format(fmt),
                "endCreateTime", LocalDateTime.now().plusDays(1).format(fmt)));
        List<String> desc = a.compareTo(b) > 0 ? List.of(a, b) : List.of(b, a);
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
        assertEquals(15, row.getIntValue("sumProductItemNum"));
        assertEquals(4, row.getIntValue("sumReceiveNum"));
        filters.put("endCreateTime", "2000-01-01 00:00:00");
        assertEquals(0, page(filters, 1).getIntValue("total"));
    }

    @Test
    void listPageNarrowsBySessionScope() throws Exception {
        long m = System.nanoTime();
        long w = m + 1;
        String a = add(body(m, m + 2, "13800000001", "T1范围"));
        String b = add(body(m + 3, w, "13800000001", "T1范围"));
        String c = add(body(m + 4, m + 5, "13800000001", "T1范围"));
        try {
            SessionHelper.set(List.of(m), null);
            assertEquals(Set.of(a), listed(a, b, c));
            SessionHelper.set(null, List.of(w));
            assertEquals(Set.of(b), listed(a, b, c));
            SessionHelper.set(List.of(m), List.of(w));
            assertEquals(Set.of(a, b), listed(a, b, c));
        } finally {
            SessionHelper.clear();
        }
    }

    @Test
    void countByReceiveStatusGivesEveryStatus() throws Exception {
        String a = add("T1统计" + System.nanoTime());
        String b = add("T1统计" + System.nanoTime());
        jdbc.update("update receive_task set receive_status = 3 where receive_code = ?", b);
        JSONArray data = ok(postJson("/receiveTask/countByReceiveStatus", Map.of("filters", Map.of("receiveCode", List.of(a, b)))));
        assertEquals(List.of("1:待收货:1", "2:部分收货:0", "3:已收货:1", "4:已关闭:0"), data.stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("code") + ":" + o.getString("name") + ":" + o.getString("count")).toList());
    }

    @Test
    void batchCancelClosesTasks() throws Exception {
        String a = add("T1取消" + System.nanoTime());
        String b = add("T1取消" + System.nanoTime());
        ok(postJson("/receiveTask/batchCancel", List.of(taskId(a), taskId(b))));
        assertEquals(List.of(4, 4), jdbc.queryForList("select receive_status from receive_task where receive_code in (?, ?)",
                Integer.class, a, b));
    }

    @Test
    void deletedTaskNoLongerListsOrLoads() throws Exception {
        String code = add("T1删除" + System.nanoTime());
        long id = taskId(code);
        ok(postJson("/receiveTask/delete", List.of(id)));
        assertEquals(Set.of(), listed(code));
        assertEquals("-1", getJson("/receiveTask/getById", "id", String.valueOf(id)).getString("code"));
        assertEquals("-1", getJson("/receiveTask/getByReceiveCode", "receiveCode", code).getString("code"));
    }

    @Test
    void listReceiveTaskExportReturnsExportRows() throws Exception {
        String cname = "T1导出" + System.nanoTime();
        String a = add(cname);
        String b = add("T1导出别的" + System.nanoTime());
        QueryArgs args = new QueryArgs();
        args.setFilters(new HashMap<>(Map.of("receiveCode", List.of(a, b))));
        List<ReceiveTaskExportVO> rows = service.listReceiveTaskExport(args);
        assertEquals(List.of(b, a), rows.stream().map(ReceiveTaskExportVO::getReceiveCode).toList());
        assertEquals("SUP4001", rows.get(0).getSupplierCode());
        args.getFilters().put("productCname", cname);
        assertEquals(List.of(a), service.listReceiveTaskExport(args).stream().map(ReceiveTaskExportVO::getReceiveCode).toList());
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pms-mobile-key16".getBytes(UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
    }
}
