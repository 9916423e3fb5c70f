/*
 * Holds totals for one receive notice: its code, the summed purchased quantity and the summed
 * received quantity, with a toString for logging.
 */
package com.calvatro.pms.model.dto;

import java.math.BigDecimal;

/**
 * 收货通知单数量汇总
 */
public class ReceiveTaskSumDTO {
    /**
     * Key of the totals; both sums refer to this one code.
     */
    private String receiveCode;

    private BigDecimal sumProductItemNum;

    private BigDecimal sumReceiveNum;

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public BigDecimal getSumProductItemNum() {
        return sumProductItemNum;
    }

    public void setSumProductItemNum(BigDecimal sumProductItemNum) {
        this.sumProductItemNum = sumProductItemNum;
    }

    public BigDecimal getSumReceiveNum() {
        return sumReceiveNum;
    }

    public void setSumReceiveNum(BigDecimal sumReceiveNum) {
        this.sumReceiveNum = sumReceiveNum;
    }

    @Override
    public String toString() {
        // Prints for example ReceiveTaskSumDTO{receiveCode='R1', sumProductItemNum=10.00,
        // sumReceiveNum=4}; BigDecimal keeps its scale in the text and a null field prints as
        // null.
        return "ReceiveTaskSumDTO{" +
                "receiveCode='" + receiveCode + '\'' +
                ", sumProductItemNum=" + sumProductItemNum +
                ", sumReceiveNum=" + sumReceiveNum +
                '}';
    }
}
