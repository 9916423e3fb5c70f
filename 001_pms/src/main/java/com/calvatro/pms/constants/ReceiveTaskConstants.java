/*
 * Integer flags 0 and 1 that mark a product as single-item or batch-tracked.
 */
package com.calvatro.pms.constants;

public class ReceiveTaskConstants {
    /**
     * 单品
     */
    public final static Integer IS_BATCH_0 = 0;

    /**
     * 批次商品
     */
    public final static Integer IS_BATCH_1 = 1;
}
