package com.calvatro.project.support.session;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the platform's sign-in session: the user's merchant and warehouse scope, held per thread.
 * Empty by default (a user who sees all data); only tests set it.
 */
public final class SessionHelper {
    private static final ThreadLocal<List<Long>> MERCHANT_IDS = ThreadLocal.withInitial(Collections::emptyList);
    private static final ThreadLocal<List<Long>> WAREHOUSE_IDS = ThreadLocal.withInitial(Collections::emptyList);

    private SessionHelper() {
    }

    public static List<Long> getMerchantIds() {
        return MERCHANT_IDS.get();
    }

    public static List<Long> getWarehouseIds() {
        return WAREHOUSE_IDS.get();
    }

    /** For tests: sets this thread's scope; null means empty. */
    public static void set(List<Long> merchantIds, List<Long> warehouseIds) {
        MERCHANT_IDS.set(merchantIds == null ? Collections.emptyList() : merchantIds);
        WAREHOUSE_IDS.set(warehouseIds == null ? Collections.emptyList() : warehouseIds);
    }

    public static void clear() {
        MERCHANT_IDS.remove();
        WAREHOUSE_IDS.remove();
    }
}
