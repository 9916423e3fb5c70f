package com.calvatro.pms.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * The running application (real context, MariaDB) driven through MockMvc; replies parsed as JSON.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class WebTestBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected JSONObject getJson(String url, String... nameValues) throws Exception {
        var request = get(url);
        for (int i = 0; i < nameValues.length; i += 2) {
            request.param(nameValues[i], nameValues[i + 1]);
        }
        return call(request);
    }

    /** The reply's data, after checking that the call succeeded. */
    protected <T> T ok(JSONObject reply) {
        if (!"0".equals(reply.getString("code"))) {
            throw new AssertionError("call failed: " + reply);
        }
        @SuppressWarnings("unchecked")
        T data = (T) reply.get("data");
        return data;
    }
}
