/*
 * Null-tolerant BigDecimal summing: nulls are skipped, so safeAdd(null, 2, 3) gives 5. A null
 * array or no arguments give zero.
 */
package com.calvatro.pms.business.util;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.stream.Stream;

public class AmountUtils {

    public static BigDecimal safeAdd(BigDecimal... values) {
        if(values == null) {
            return BigDecimal.ZERO;
        }
        return Stream.of(values).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
