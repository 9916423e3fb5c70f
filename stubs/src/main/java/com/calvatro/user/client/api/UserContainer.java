package com.calvatro.user.client.api;

import com.calvatro.user.client.model.dto.AuthSupplierDTO;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the user service's signed-in user: the suppliers the user is limited to, held per thread.
 * Empty by default (not a supplier user: sees all data); only tests set it.
 */
public final class UserContainer {
    private static final ThreadLocal<List<AuthSupplierDTO>> AUTH_SUPPLIERS = ThreadLocal.withInitial(Collections::emptyList);

    private UserContainer() {
    }

    public static SupplierInfo getSupplierInfo() {
        return new SupplierInfo(AUTH_SUPPLIERS.get());
    }

    /** For tests: sets this thread's authorised suppliers; null means none. */
    public static void setAuthSupplierList(List<AuthSupplierDTO> authSupplierList) {
        AUTH_SUPPLIERS.set(authSupplierList == null ? Collections.emptyList() : authSupplierList);
    }

    public static void clear() {
        AUTH_SUPPLIERS.remove();
    }

    /** The signed-in user's supplier view. */
    public static final class SupplierInfo {
        private final List<AuthSupplierDTO> authSupplierList;

        private SupplierInfo(List<AuthSupplierDTO> authSupplierList) {
            this.authSupplierList = authSupplierList;
        }

        public List<AuthSupplierDTO> getAuthSupplierList() {
            return authSupplierList;
        }
    }
}
