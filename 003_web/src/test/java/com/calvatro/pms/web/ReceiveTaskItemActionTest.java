/*
 * Drives the receive-task-item HTTP endpoints end to end through WebTestBase's MockMvc helpers,
 * and also calls ReceiveTaskItemService directly. Each test builds a receiveCode from the
 * nanosecond clock and filters on it, so its rows stay apart from the shared database's other
 * data. add creates rows and listPage reads them back. The first test takes one row through
 * create, read, refused and accepted update, filtered and free-text listing, and delete. The
 * second test checks the canTrace flag that listPage rows carry for each product.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.pms.business.service.ReceiveTaskItemService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ReceiveTaskItemActionTest extends WebTestBase {

    @Autowired
    private ReceiveTaskItemService searchService;

    /**
     * Posts one item whose name, bar code, SPU code and article number are built from receiveCode,
     * so the test can search for each one later. The reply's data holds the new id as whatever
     * Number the JSON parser produced, which is why the cast goes through Number.
     */
    private long add(String receiveCode, long productId, String productCode) throws Exception {
        Map<String, Object> item = Map.of("receiveCode", receiveCode, "productId", productId, "productCode", productCode,
                "productCname", "n" + receiveCode, "productBarCode", "bc" + receiveCode, "productSpuCode", "spu" + receiveCode,
                "productArtNo", "art" + receiveCode, "productPrice", 198, "productItemNum", 4);
        return ((Number) ok(postJson("/receiveTaskItem/add", item))).longValue();
    }

    private JSONArray listPage(Map<String, Object> filters) throws Exception {
        // Only page 1 with limit 10 is read, and every filter in these tests matches at most two
        // rows.
        JSONObject page = ok(postJson("/receiveTaskItem/listPage", Map.of("filters", filters, "page", 1, "limit", 10)));
        // Total equals the page size only while the match count is 10 or fewer; a filter matching
        // more rows would fail here.
        assertEquals(page.getJSONArray("listObj").size(), page.getIntValue("total"));
        return page.getJSONArray("listObj");
    }

    @Test
    void addGetUpdateListAndDelete() throws Exception {
        // The nanosecond suffix keeps this receiveCode distinct from the rows of other tests and
        // runs, so filters on it see only this test's data.
        String rc = "TI" + System.nanoTime();
        long id = add(rc, 2005, "MP2005");

        JSONObject vo = ok(getJson("/receiveTaskItem/getById", "id", String.valueOf(id)));
        assertEquals(rc, vo.getString("receiveCode"));
        assertEquals(2005, vo.getLongValue("productId"));
        assertEquals("MP2005", vo.getString("productCode"));

        // An update without an id is refused with code "-1" and this message, not with the success
        // code "0".
        JSONObject refused = postJson("/receiveTaskItem/update", Map.of("remark", "r"));
        assertEquals("-1", refused.getString("code"));
        assertEquals("id不能为空", refused.getString("message"));
        ok(postJson("/receiveTaskItem/update", Map.of("id", id, "remark", "r", "productItemNum", 6)));
        vo = ok(getJson("/receiveTaskItem/getById", "id", String.valueOf(id)));
        assertEquals("r", vo.getString("remark"));
        // compareTo is used because BigDecimal.equals also compares scale, so 6 and 6.00 would not
        // be equal; a result of 0 means numerically equal.
        assertEquals(0, BigDecimal.valueOf(6).compareTo(vo.getBigDecimal("productItemNum")));

        // All three filters must match together for the row to come back.
        assertEquals(id, listPage(Map.of("receiveCode", rc, "productCode", "MP2005", "remark", "r")).getJSONObject(0).getLongValue("id"));
        // The row has productId 2005, so a filter on 2001 must exclude it.
        assertEquals(0, listPage(Map.of("receiveCode", rc, "productId", 2001)).size());
        // searchValue matches any one of productCode, name, bar code, SPU code or article number;
        // each value alone must find exactly this one row.
        for (String search : List.of("MP2005", "n" + rc, "bc" + rc, "spu" + rc, "art" + rc)) {
            JSONArray rows = listPage(Map.of("receiveCode", rc, "searchValue", search));
            assertEquals(1, rows.size(), search);
            assertEquals(id, rows.getJSONObject(0).getLongValue("id"));
        }
        // searchValue does not widen the receiveCode filter: the name matches, but the
        // "x"-prefixed receiveCode matches nothing.
        assertEquals(0, listPage(Map.of("receiveCode", "x" + rc, "searchValue", "n" + rc)).size());
        // The service search applies the same rule: the receiveCode is the first argument and the
        // search text the second.
        assertEquals(0, searchService.searchReceiveTaskItem("x" + rc, "n" + rc).size());
        assertEquals(1, searchService.searchReceiveTaskItem(rc, "n" + rc).size());

        // Delete takes a JSON array of ids. Afterwards getById returns null data and listing finds
        // nothing.
        ok(postJson("/receiveTaskItem/delete", List.of(id)));
        assertNull(ok(getJson("/receiveTaskItem/getById", "id", String.valueOf(id))));
        assertEquals(0, listPage(Map.of("receiveCode", rc)).size());
    }

    @Test
    void listPageRowsTakeCanTraceFromTheProductService() throws Exception {
        String rc = "TI" + System.nanoTime();
        long traceable = add(rc, 2005, "MP2005");
        long plain = add(rc, 2001, "MP2001");
        Map<Long, JSONObject> rows = new HashMap<>();
        // Rows are keyed by id because the test does not assert their order.
        listPage(Map.of("receiveCode", rc)).forEach(r -> rows.put(((JSONObject) r).getLong("id"), (JSONObject) r));
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(traceable).getInteger("canTrace"));
        // For a product that cannot be traced, canTrace is absent (null) rather than 0.
        assertNull(rows.get(plain).getInteger("canTrace"));
    }
}
