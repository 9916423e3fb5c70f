package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.PageResponse;

import java.util.List;

/** Stand-in for the platform SDK's request of MerchantProductReadService.listMerchantProductByPage. */
public class MerchantProductListMerchantProductByPageRequest extends SoaSdkRequest<PageResponse<MerchantProductListMerchantProductByPageResponse>> {
    private List<Long> mpIds;
    private Integer dataType;
    private Integer currentPage;
    private Integer itemsPerPage;

    public MerchantProductListMerchantProductByPageRequest() {
        super("com.calvatro.product.api.service.mp.MerchantProductReadService", "listMerchantProductByPage");
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
