package com.calvatro.project.query;

/** Stand-in for the platform's paged list query: QueryArgs plus page (from 1) and limit. */
public class PageQueryArgs extends QueryArgs {
    private int page;
    private int limit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
