/*
 * Asks for merchant products by a list of ids, one page at a time, with a data type.
 */
package com.calvatro.pms.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Paged query of merchant products by id.
 */
public class MerchantProductQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Ids to match; an empty or null list is passed on exactly as it is.
     */
    private List<Long> mpIds;
    private Integer dataType;
    /**
     * Page number and page size are boxed and unchecked. Whether pages count from zero or one is
     * up to the service that receives them.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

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
