package com.calvatro.pms.enums;

/**
 * 收货任务状态, the codes of the RECEIVE_TASK_STATUS list.
 */
public enum ReceiveStatusEnum {
    /**
     * 待收货
     */
    WAIT_RECEIVED(1, "待收货"),
    /**
     * 部分收货
     */
    PARTIAL_RECEIVE(2, "部分收货"),
    /**
     * 已收货
     */
    RECEIVED(3, "已收货"),
    /**
     * 已关闭
     */
    CLOSED(4, "已关闭");

    /**
     * Numeric code stored in a task's receiveStatus, 1 to 4 in declaration order.
     */
    private Integer status;

    private String content;

    ReceiveStatusEnum(Integer status, String content) {
        this.status = status;
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }
}
