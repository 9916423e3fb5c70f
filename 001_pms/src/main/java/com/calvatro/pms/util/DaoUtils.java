package com.calvatro.pms.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for rows read as maps.
 */
public class DaoUtils {

    /**
     * One entry per row: the row's keyField value maps to its valueField value.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> listMapToMap(List<Map<String, Object>> rows, String keyField, String valueField) {
        // A later row with the same key replaces an earlier one. A missing field puts null, which
        // HashMap accepts as a key or a value.
        Map<K, V> map = new HashMap<>();
        for (Map<String, Object> row : rows) {
            // The casts are unchecked, so a wrong K or V type fails only where the caller reads
            // the map.
            map.put((K) row.get(keyField), (V) row.get(valueField));
        }
        return map;
    }
}
