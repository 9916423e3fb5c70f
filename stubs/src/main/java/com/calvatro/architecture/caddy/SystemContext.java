package com.calvatro.architecture.caddy;

/** Stand-in for the platform's request context: the signed-in company id, held per thread; null by default, set by tests only. */
public final class SystemContext {
    private static final ThreadLocal<Long> COMPANY_ID = new ThreadLocal<>();

    private SystemContext() {
    }

    public static Long getCompanyId() {
        return COMPANY_ID.get();
    }

    /** For tests: sets this thread's company id. */
    public static void setCompanyId(Long companyId) {
        COMPANY_ID.set(companyId);
    }

    public static void clear() {
        COMPANY_ID.remove();
    }
}
