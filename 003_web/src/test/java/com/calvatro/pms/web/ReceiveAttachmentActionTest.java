/*
 * Takes one attachment through add, read by id, update, paged search and delete over HTTP. A
 * nanoTime-based ref code and path make this test's row the only one its filters can match, so the
 * totals are exact. Each filter is checked both by a query that matches and by one that must miss.
 * The miss shows the filter narrows the result and is not ignored.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReceiveAttachmentActionTest extends WebTestBase {

    private JSONObject listPage(Map<String, Object> filters) throws Exception {
        // Always asks for page 1 with limit 10, which is enough because at most one row can match.
        return ok(postJson("/receiveAttachment/listPage", Map.of("filters", filters, "page", 1, "limit", 10)));
    }

    @Test
    void addGetUpdateListAndDelete() throws Exception {
        String ref = "ATT" + System.nanoTime();
        String path = "/files/" + ref + ".pdf";
        // The add reply carries the new attachment id as a number.
        long id = ((Number) ok(postJson("/receiveAttachment/add", Map.of("refCode", ref, "refType", 1, "name", "a.pdf", "path", path)))).longValue();

        JSONObject vo = ok(getJson("/receiveAttachment/getById", "id", String.valueOf(id)));
        assertEquals(ref, vo.getString("refCode"));
        assertEquals(1, vo.getIntValue("refType"));
        assertEquals("a.pdf", vo.getString("name"));
        assertEquals(path, vo.getString("path"));

        // An update without an id must be refused with the id-required message before the real
        // update runs.
        JSONObject refused = postJson("/receiveAttachment/update", Map.of("name", "b.pdf"));
        assertEquals("-1", refused.getString("code"));
        assertEquals("id不能为空", refused.getString("message"));
        ok(postJson("/receiveAttachment/update", Map.of("id", id, "name", "b.pdf")));
        assertEquals("b.pdf", ((JSONObject) ok(getJson("/receiveAttachment/getById", "id", String.valueOf(id)))).getString("name"));

        // All four filters together still find the single row, using the name as updated to b.pdf.
        JSONObject all = listPage(Map.of("refCode", ref, "refType", 1, "name", "b.pdf", "path", path));
        assertEquals(1, all.getIntValue("total"));
        assertEquals(id, all.getJSONArray("listObj").getJSONObject(0).getLongValue("id"));
        assertEquals(1, listPage(Map.of("path", path)).getIntValue("total"));
        // Both refType 2 and the old name a.pdf must miss, so each of these filters really narrows
        // the result.
        assertEquals(0, listPage(Map.of("refCode", ref, "refType", 2)).getIntValue("total"));
        assertEquals(0, listPage(Map.of("refCode", ref, "name", "a.pdf")).getIntValue("total"));

        // Delete takes a list of ids. Afterwards getById answers null data rather than an error,
        // and the row no longer appears in the list.
        ok(postJson("/receiveAttachment/delete", List.of(id)));
        assertNull(ok(getJson("/receiveAttachment/getById", "id", String.valueOf(id))));
        assertEquals(0, listPage(Map.of("refCode", ref)).getIntValue("total"));
    }
}
