package com.calvatro.pms.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.standin.ProductStandIn;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReceiveTaskAddAndReceiveTest extends WebTestBase {

    private static void assertNum(Object expected, Object actual) {
        assertEquals(0, new BigDecimal(expected.toString()).compareTo((BigDecimal) actual), "expected " + expected + " but was " + actual);
    }

    @Test
    void addTaskAndDoReceiveCreatesTaskFromRemoteDataAndReceivesIt() throws Exception {
        String remark = "atr" + System.nanoTime();
        String attrs = "[{\"name\":\"生产日期\",\"value\":\"2026-01-01\"}]";
        BigDecimal s1 = ProductStandIn.stock(3001L, 2001L, null), s3 = ProductStandIn.stock(3001L, 2003L, null);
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
        Object[][] expected = {{"MP2001", "1.50", "2"}, {"MP2003", "39.90", "1"}, {"MP2004", "12.80", "4"}};
        for (int i = 0; i < 3; i++) {
            Map<String, Object> it = items.get(i);
            assertEquals(expected[i][0], it.get("product_code"));
            assertNum(expected[i][1], it.get("product_price"));
            assertNum(expected[i][2], it.get("product_item_num"));
            assertNum(expected[i][2], it.get("receive_num"));
            assertNum(new BigDecimal((String) expected[i][1]).multiply(new BigDecimal((String) expected[i][2])), it.get("product_item_amount"));
        }
        assertNull(items.get(0).get("product_spu_code"));
        assertEquals("SPU2002", items.get(1).get("product_spu_code"));
        assertEquals("颜色:红色;尺码:L;", items.get(1).get("product_attribute"));
        assertEquals(1L, ((Number) items.get(2).get("batch_strategy_id")).longValue());

        String recCode = jdbc.queryForObject("SELECT receive_record_code FROM receive_record WHERE receive_code = ?", String.class, code);
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM receive_record_item WHERE receive_record_code = ?", Integer.class, recCode));
        Map<String, Object> batch = jdbc.queryForMap("SELECT * FROM receive_record_item_batch WHERE receive_record_code = ?", recCode);
        assertEquals(attrs, batch.get("batch_attrs"));
        assertEquals("/f/" + remark, jdbc.queryForObject("SELECT path FROM receive_attachment WHERE ref_code = ? AND ref_type = 2", String.class, recCode));
        assertNum(4, ProductStandIn.stock(3001L, 2004L, (String) batch.get("batch_no")));
        assertNum(s1.add(BigDecimal.valueOf(2)), ProductStandIn.stock(3001L, 2001L, null));
        assertNum(s3.add(BigDecimal.ONE), ProductStandIn.stock(3001L, 2003L, null));
    }

    @Test
    void addTaskAndDoReceiveRefusesMissingWarehouseOrQuantity() throws Exception {
        String remark = "atr" + System.nanoTime();
        JSONObject noWarehouse = new JSONObject().fluentPut("supplierId", 4001).fluentPut("remark", remark)
                .fluentPut("receiveTaskItemList", List.of(Map.of("productId", 2001, "receiveNum", 1)));
        JSONObject noQuantity = new JSONObject().fluentPut("warehouseId", 3001).fluentPut("supplierId", 4001).fluentPut("remark", remark)
                .fluentPut("receiveTaskItemList", List.of(Map.of("productId", 2001)));
        for (Object[] c : new Object[][] {{noWarehouse, "warehouseId"}, {noQuantity, "receiveNum"}}) {
            JSONObject reply = postJson("/receiveTask/addTaskAndDoReceive", c[0]);
            assertEquals("-1", reply.getString("code"));
            assertTrue(reply.getString("message").contains((String) c[1]), reply.getString("message"));
        }
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM receive_task WHERE remark = ?", Integer.class, remark));
    }
}
