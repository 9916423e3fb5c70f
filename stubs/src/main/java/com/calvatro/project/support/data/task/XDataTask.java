package com.calvatro.project.support.data.task;

/** Stand-in for the platform's extended task: a {@link DataTask} that also records the merchant and platform type. */
public class XDataTask extends DataTask {
    private Long merchantId;
    private Integer platformType;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }
}
