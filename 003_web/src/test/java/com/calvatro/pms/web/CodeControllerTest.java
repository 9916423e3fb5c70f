/*
 * Tests /code/listMulti, which answers several code lists in one call, each keyed by its category
 * name. The happy path checks each list's codes, their order and some of their names. The refusal
 * path checks that an empty categories array and an absent body both get code -1 and the
 * parameter-error message.
 */
package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class CodeControllerTest extends WebTestBase {

    @Test
    void listMultiAnswersEachListInOrder() throws Exception {
        JSONObject data = ok(postJson("/code/listMulti", "{\"categories\":[\"RECEIVE_TASK_STATUS\",\"RECEIVE_TASK_TYPE\"]}"));
        JSONArray status = data.getJSONArray("RECEIVE_TASK_STATUS");
        // The codes are compared as a list, so the order 1, 2, 3, 4 is asserted and not just that
        // the codes are present.
        assertEquals(List.of("1", "2", "3", "4"), status.stream().map(c -> ((JSONObject) c).getString("code")).toList());
        assertEquals("待收货", status.getJSONObject(0).getString("name"));
        assertEquals("已关闭", status.getJSONObject(3).getString("name"));
        JSONArray type = data.getJSONArray("RECEIVE_TASK_TYPE");
        assertEquals(2, type.size());
        assertEquals("0", type.getJSONObject(0).getString("code"));
        assertEquals("无采购收货", type.getJSONObject(1).getString("name"));
    }

    @Test
    void emptyOrMissingCategoriesAreRefused() throws Exception {
        // The second request is posted with no body at all, which covers the missing field next to
        // the empty array.
        for (JSONObject reply : new JSONObject[] {
                postJson("/code/listMulti", "{\"categories\":[]}"),
                call(post("/code/listMulti"))}) {
            assertEquals("-1", reply.getString("code"));
            assertEquals("参数错误", reply.getString("message"));
        }
    }
}
