/*
 * Holds two key strings for receive tasks and, in a nested interface, the Integer codes 1 and 2
 * that tell task attachments apart from record attachments.
 */
package com.calvatro.pms.constants;

public class PmsCodeConstants {

    /**
     * 收货任务类型
     */
    public final static String RECEIVE_TASK_TYPE = "RECEIVE_TASK_TYPE";
    /**
     * 收货任务状态
     */
    public final static String RECEIVE_TASK_STATUS = "RECEIVE_TASK_STATUS";

    /**
     * 收货附件类型
     */
    public interface ReceiveAttachment {
        /**
         * 收货任务   1
         */
        Integer RECEIVE_TASK = 1;
        /**
         * 收货记录   2
         */
        Integer RECEIVE_RECORD = 2;
    }
}
