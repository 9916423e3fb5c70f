package com.calvatro.soa.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Stand-in for the remote SOA services (back-product-service, ouser-web, back-finance-web): a static
 * registry of in-process JSON handlers by remote interface and method name, over the rows of
 * {@code standin-data.json}. Reached by the SOA client proxies and by {@code ody.soa.SoaSdk}.
 */
public final class StandIns {
    private static final JSONObject DATA = load();
    private static final Map<String, Function<Object, Object>> HANDLERS = Map.of(
            "com.calvatro.product.api.service.mp.MerchantProductReadService#listMerchantProductByPage", ProductStandIn::listMerchantProductByPage,
            "com.calvatro.product.api.service.mp.MerchantProductReadService#listMpAttributes", ProductStandIn::listMpAttributes,
            "com.calvatro.product.api.service.mp.MerchantProductReadService#listMerchantProductPriceByChannelCode", ProductStandIn::listPrices,
            "com.calvatro.product.api.service.stock.warehouse.WarehouseReadService#get", in -> find("warehouses", "id", in),
            "com.calvatro.product.api.service.stock.StockWriteService#stockIn", ProductStandIn::stockIn,
            "com.calvatro.product.api.service.mp.tracecode.TraceCodeWriteService#saveTraceCode", ProductStandIn::saveTraceCode,
            "com.calvatro.merchant.soa.MerchantService#getMerchantInfoById", in -> find("merchants", "merchantId", ((JSONObject) in).get("merchantId")),
            "com.calvatro.merchant.soa.SupplierService#querySupplierByOrgId", in -> find("suppliers", "id", in),
            "com.calvatro.finance.interfaces.CurrencyTypeService#queryBaseCurrency", in -> find("currencies", "isBase", 1));

    private StandIns() {
    }

    /** Calls the stand-in for {@code service}'s {@code method} with JSON input; answers JSON, throws on failure. */
    public static String call(String service, String method, String json) {
        Function<Object, Object> handler = HANDLERS.get(service + "#" + method);
        if (handler == null) {
            throw new UnsupportedOperationException("未知的远程方法: " + service + "." + method);
        }
        return JSON.toJSONString(handler.apply(JSON.parse(json)));
    }

    /** The rows of one table of the data file. */
    public static JSONArray rows(String table) {
        return DATA.getJSONArray(table);
    }

    static JSONObject find(String table, String key, Object value) {
        return rows(table).stream().map(JSONObject.class::cast)
                .filter(r -> value != null && Objects.equals(String.valueOf(r.get(key)), String.valueOf(value)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(table + "中不存在" + key + "=" + value));
    }

    private static JSONObject load() {
        try (InputStream in = StandIns.class.getResourceAsStream("/standin-data.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
