package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ReceiveRecordListTest extends WebTestBase {

    @AfterEach
    void clearScope() {
        SessionHelper.clear();
        UserContainer.clear();
    }

    /** A task for products 2001 and 2004 (10 each); answers its receive code. */
    private String addTask(long merchantId, long warehouseId, long supplierId, String mobile) throws Exception {
        return ok(postJson("/receiveTask/add", Map.of("merchantId", merchantId, "merchantName", "M", "warehouseId", warehouseId,
                "warehouseName", "W", "supplierId", supplierId, "supplierName", "S", "supplierCode", "SUP", "receiverMobile", mobile,
                "receiveTaskItemList", List.of(
                        Map.of("productId", 2001, "productCode", "MP2001", "productCname", "plain", "productPrice", 1.5, "productItemNum", 10),
                        Map.of("productId", 2004, "productCode", "MP2004", "productCname", "batch", "productPrice", 12.8, "productItemNum", 10)))));
    }

    private String addTask() throws Exception {
        return addTask(1001, 3001, 4001, "13800000001");
    }

    private List<Long> taskItemIds(String receiveCode) throws Exception {
        JSONArray items = ok(getJson("/receiveTask/listReceiveTaskItem", "receiveCode", receiveCode));
        return items.stream().map(i -> ((JSONObject) i).getLong("id")).toList();
    }

    /** Receives 1 of each task item; answers the record id. */
    private long receive(String receiveCode, Object... extra) throws Exception {
        List<Long> items = taskItemIds(receiveCode);
        JSONObject body = new JSONObject().fluentPut("receiveCode", receiveCode).fluentPut("receiveRecordItemList", List.of(
                Map.of("receiveTaskItemId", items.get(0), "receiveNum", 1), Map.of("receiveTaskItemId", items.get(1), "receiveNum", 1)));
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
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pms-mobile-key16".getBytes(StandardCharsets.UTF_8), "AES"));
        String rc = addTask(1001, 3001, 4001, Base64.getEncoder().encodeToString(aes.doFinal("13912345678".getBytes(StandardCharsets.UTF_8))));
        String first = recordCode(receive(rc));
        String second = recordCode(receive(rc));

        JSONObject page1 = listPage(1, 1, "receiveCode", rc);
        assertEquals(2, page1.getIntValue("total"));
        JSONObject row = page1.getJSONArray("listObj").getJSONObject(0);
        assertEquals(second, row.getString("receiveRecordCode"));
        assertEquals("13912345678", row.getString("receiverMobile"));
        assertEquals(first, listPage(2, 1, "receiveCode", rc).getJSONArray("listObj").getJSONObject(0).getString("receiveRecordCode"));

        JSONObject byCode = listPage(1, 10, "receiveRecordCode", first);
        assertEquals(1, byCode.getIntValue("total"));
        assertEquals(rc, byCode.getJSONArray("listObj").getJSONObject(0).getString("receiveCode"));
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
        long id = receive(rc, "receiveAttachmentList", List.of(Map.of("path", "/f/record.pdf")));
        String code = recordCode(id);
        ok(postJson("/receiveAttachment/add", Map.of("refCode", code, "refType", 1, "name", "task", "path", "/f/task.pdf")));

        JSONObject vo = ok(getJson("/receiveRecord/getById", "id", String.valueOf(id)));
        assertEquals(code, vo.getString("receiveRecordCode"));
        assertEquals(taskItemIds(rc), vo.getJSONArray("receiveRecordItemList").stream()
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
        List<Long> taskItems = taskItemIds(rc);
        JSONArray before = ok(getJson("/receiveRecord/listReceiveRecordItem", "receiveRecordCode", code));
        long kept = before.getJSONObject(0).getLong("id");
        long omitted = before.getJSONObject(1).getLong("id");

        ok(postJson("/receiveRecord/update", Map.of("id", id, "receiveRecordCode", code, "remark", "edited", "receiveRecordItemList", List.of(
                Map.of("id", kept, "receiveNum", 5), Map.of("receiveTaskItemId", taskItems.get(1), "receiveNum", 2, "remark", "new")))));

        JSONArray after = ok(getJson("/receiveRecord/listReceiveRecordItem", "receiveRecordCode", code));
        assertEquals(2, after.size());
        assertEquals(kept, after.getJSONObject(0).getLong("id"));
        assertEquals(0, after.getJSONObject(0).getBigDecimal("receiveNum").compareTo(BigDecimal.valueOf(5)));
        JSONObject added = after.getJSONObject(1);
        assertEquals(taskItems.get(1), added.getLong("receiveTaskItemId"));
        assertEquals("new", added.getString("remark"));
        assertEquals(1, jdbc.queryForObject("SELECT is_deleted FROM receive_record_item WHERE id = ?", Integer.class, omitted));
        assertEquals("edited", listPage(1, 10, "receiveRecordCode", code).getJSONArray("listObj").getJSONObject(0).getString("remark"));
    }

    @Test
    void deleteHidesTheRecord() throws Exception {
        long id = receive(addTask());
        String code = recordCode(id);
        ok(postJson("/receiveRecord/delete", List.of(id)));
        assertEquals(0, listPage(1, 10, "receiveRecordCode", code).getIntValue("total"));
        assertEquals(1, jdbc.queryForObject("SELECT is_deleted FROM receive_record WHERE id = ?", Integer.class, id));
    }
}
