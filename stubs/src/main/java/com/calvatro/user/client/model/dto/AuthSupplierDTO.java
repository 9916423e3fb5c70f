package com.calvatro.user.client.model.dto;

/** Stand-in for the user service's authorised-supplier entry. */
public class AuthSupplierDTO {
    private Long supplierId;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }
}
