/*
 * Boots the full Spring context with MockMvc and parses every reply into a fastjson JSONObject.
 * postJson and getJson build requests and pass them through call; ok then checks the reply's code
 * and unwraps its data, so tests chain them as ok(postJson(...)). Further helpers encrypt values
 * the way the application stores them, poll data tasks until they end, and read .xlsx files as
 * text rows.
 */
package com.calvatro.pms.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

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
        // The body is decoded explicitly as UTF-8; otherwise MockMvc falls back to the response's
        // own encoding, and Chinese messages such as "id不能为空" would be garbled.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        // A String body is sent as it stands, on the assumption it is already JSON; any other
        // object is serialized by fastjson, so Maps become JSON objects and Lists become arrays.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected JSONObject getJson(String url, String... nameValues) throws Exception {
        var request = get(url);
        // nameValues alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
        // at the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            request.param(nameValues[i], nameValues[i + 1]);
        }
        return call(request);
    }

    /** The reply's data, after checking that the call succeeded. */
    protected <T> T ok(JSONObject reply) {
        // The code is compared as text, so a numeric 0 in the reply also counts as success through
        // getString.
        if (!"0".equals(reply.getString("code"))) {
            throw new AssertionError("call failed: " + reply);
        }
        // The cast is unchecked: a wrong T fails with ClassCastException in the caller, not here.
        // Null data, as from getById of a deleted row, is returned as null.
        @SuppressWarnings("unchecked")
        T data = (T) reply.get("data");
        return data;
    }

    /** A mobile as stored encrypted (AES text, key = setting pms.aes-key). */
    protected static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key text is 16 UTF-8 bytes, which gives AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pms-mobile-key16".getBytes(StandardCharsets.UTF_8), "AES"));
        // ECB mode has no IV, so the same input always encrypts to the same Base64 text and can be
        // matched by equality.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Follows an import or export task until it ends. */
    protected JSONObject awaitTask(Object id) throws Exception {
        // Polls up to 300 times, 100 ms apart, so the wait lasts at least about 30 seconds before
        // failing.
        for (int i = 0; i < 300; i++) {
            JSONObject task = ok(getJson("/dataTask/get", "id", String.valueOf(id)));
            // Any status other than PROCESSING counts as ended, failed ones included, so callers
            // check the returned status themselves.
            if (!"PROCESSING".equals(task.getString("status"))) {
                return task;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("task " + id + " still processing");
    }

    /** The first sheet of an .xlsx as text rows, as wide as its title row. */
    protected static List<List<String>> readSheet(String path) throws Exception {
        DataFormatter f = new DataFormatter();
        List<List<String>> rows = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(path); Workbook wb = new XSSFWorkbook(in)) {
            for (Row row : wb.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // The width is the title row's getLastCellNum, which is one past its last cell
                // index. Shorter rows are padded with "" and cells beyond that width are dropped.
                for (int c = 0; c < wb.getSheetAt(0).getRow(0).getLastCellNum(); c++) {
                    // DataFormatter returns each cell's text as displayed, so numbers and dates
                    // arrive as formatted strings.
                    cells.add(row.getCell(c) == null ? "" : f.formatCellValue(row.getCell(c)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
