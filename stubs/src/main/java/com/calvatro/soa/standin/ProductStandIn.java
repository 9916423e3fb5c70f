package com.calvatro.soa.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for back-product-service: products by page, attributes and purchase prices from the data
 * file; stock in and trace codes kept in memory (read them with {@link #stock} and {@link #traceCodes}).
 */
public final class ProductStandIn {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductStandIn.class);
    private static final Map<List<Object>, BigDecimal> STOCK = new ConcurrentHashMap<>();
    private static final List<JSONObject> TRACE_CODES = new CopyOnWriteArrayList<>();

    private ProductStandIn() {
    }

    /** Stock of a product in a warehouse: a batch's when batchNo is given, else the product's total. */
    public static BigDecimal stock(Long warehouseId, Long mpId, String batchNo) {
        return STOCK.getOrDefault(Arrays.asList(warehouseId, mpId, batchNo), BigDecimal.ZERO);
    }

    /** Every trace code saved so far (mpCode, traceCode, warehouseId, stockBatches). */
    public static List<JSONObject> traceCodes() {
        return new ArrayList<>(TRACE_CODES);
    }

    static Object listMerchantProductByPage(Object in) {
        JSONObject q = (JSONObject) in;
        List<Long> mpIds = q.getJSONArray("mpIds") == null ? null : q.getJSONArray("mpIds").toJavaList(Long.class);
        List<JSONObject> rows = products(mpIds).map(p -> {
            JSONObject row = (JSONObject) p.clone();
            row.remove("purchasePriceWithTax");
            row.remove("attributes");
            return row;
        }).collect(Collectors.toList());
        int size = q.getInteger("itemsPerPage") == null ? rows.size() : q.getInteger("itemsPerPage");
        int from = Math.min(rows.size(), (Math.max(1, q.getIntValue("currentPage")) - 1) * size);
        return new JSONObject().fluentPut("listObj", rows.subList(from, Math.min(rows.size(), from + size))).fluentPut("total", rows.size());
    }

    static Object listMpAttributes(Object in) {
        JSONObject q = (JSONObject) in;
        List<Long> mpIds = q.getJSONArray("mpIds") == null ? new ArrayList<>() : new ArrayList<>(q.getJSONArray("mpIds").toJavaList(Long.class));
        if (q.getLong("mpId") != null) {
            mpIds.add(q.getLong("mpId"));
        }
        return products(mpIds).filter(p -> p.containsKey("attributes"))
                .map(p -> new JSONObject().fluentPut("merchantProductId", p.getLong("mpId"))
                        .fluentPut("merchantProductAttNameOutDTOS", p.getJSONArray("attributes")))
                .collect(Collectors.toList());
    }

    static Object listPrices(Object in) {
        List<Long> mpIds = ((JSONObject) in).getJSONArray("merchantProductList").stream()
                .map(o -> ((JSONObject) o).getLong("merchantProductId")).collect(Collectors.toList());
        return products(mpIds).filter(p -> p.containsKey("purchasePriceWithTax"))
                .map(p -> new JSONObject().fluentPut("id", p.getLong("mpId")).fluentPut("purchasePriceWithTax", p.getBigDecimal("purchasePriceWithTax")))
                .collect(Collectors.toList());
    }

    static Object stockIn(Object in) {
        List<JSONObject> rows = ((JSONArray) in).toJavaList(JSONObject.class);
        for (JSONObject row : rows) {
            JSONArray batches = row.getJSONArray("batchStockList");
            if (row.getLong("warehouseId") == null || row.getLong("merchantProductId") == null || row.getBigDecimal("stockNum") == null
                    || batches != null && batches.stream().anyMatch(b -> ((JSONObject) b).getBigDecimal("stockNum") == null)) {
                throw new IllegalArgumentException("入库缺少仓库、商品或数量: " + row);
            }
        }
        for (JSONObject row : rows) {
            Long warehouseId = row.getLong("warehouseId"), mpId = row.getLong("merchantProductId");
            add(warehouseId, mpId, null, row.getBigDecimal("stockNum"), row.getString("billCode"));
            JSONArray batches = row.getJSONArray("batchStockList");
            if (batches != null) {
                batches.forEach(b -> add(warehouseId, mpId, ((JSONObject) b).getString("batchNo"), ((JSONObject) b).getBigDecimal("stockNum"), row.getString("billCode")));
            }
        }
        return null;
    }

    static Object saveTraceCode(Object in) {
        for (Object o : (JSONArray) in) {
            JSONObject row = (JSONObject) o;
            if (StringUtils.isAnyBlank(row.getString("mpCode"), row.getString("traceCode"))) {
                throw new IllegalArgumentException("追溯码缺少商品编码或追溯码: " + row);
            }
            TRACE_CODES.add(row);
            LOGGER.info("保存追溯码 {} 商品 {} 仓库 {}", row.getString("traceCode"), row.getString("mpCode"), row.get("warehouseId"));
        }
        return null;
    }

    private static void add(Long warehouseId, Long mpId, String batchNo, BigDecimal num, String billCode) {
        BigDecimal level = STOCK.merge(Arrays.asList(warehouseId, mpId, batchNo), num, BigDecimal::add);
        LOGGER.info("入库 {}: 仓库 {} 商品 {} 批次 {} +{} → {}", billCode, warehouseId, mpId, batchNo, num, level);
    }

    private static Stream<JSONObject> products(List<Long> mpIds) {
        return StandIns.rows("products").stream().map(JSONObject.class::cast)
                .filter(p -> mpIds == null || mpIds.contains(p.getLong("mpId")));
    }
}
