package ody.soa.product.response;

/** Stand-in for the platform SDK's merchant product row: its id and whether it has trace codes. */
public class MerchantProductListMerchantProductByPageResponse {
    private Long mpId;
    private Integer canTrace;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }
}
