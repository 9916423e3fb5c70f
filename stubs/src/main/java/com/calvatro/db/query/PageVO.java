package com.calvatro.db.query;

import java.util.List;

/** Stand-in for the platform's page of rows: the total row count and this page's rows. */
public class PageVO<T> {
    private final long total;
    private List<T> list;

    public PageVO(long total, List<T> list) {
        this.total = total;
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
