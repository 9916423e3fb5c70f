/*
 * Pairs each receive-type constant with an Integer code and a label; the codes overlap, so 0 and 1
 * each belong to two constants.
 */
package com.calvatro.pms.enums;

public enum ReceiveTypeEnum {
    /**
     * 无采购收货
     */
    NO_PROCUREMENT(1,"无采购收货"),
    /**
     * 采购收货
     */
    PROCUREMENT(0,"采购收货"),
    /**
     * 不含批次商品
     */
    NO_BATCH(0,"不含批次商品"),
    /**
     * 含批次商品
     */
    YES_BATCH(1,"含批次商品");

    private Integer type;

    private String content;

    ReceiveTypeEnum(Integer type, String content) {
        this.type = type;
        this.content = content;
    }

    public Integer getType() {
        return type;
    }
}
