package com.calvatro.project.model.vo;

import com.calvatro.db.query.PageVO;

import java.util.List;

/** Stand-in for the platform's page reply: {code, message, data:{total, listObj}}. */
public class PageResult<T> extends Result {
    private final Data<T> data;

    private PageResult(Data<T> data) {
        super("0", null);
        this.data = data;
    }

    public static <T> PageResult<T> ok(PageVO<T> page) {
        return new PageResult<>(new Data<>(page.getTotal(), page.getList()));
    }

    public Data<T> getData() {
        return data;
    }

    /** One page: the total row count and this page's rows. */
    public static class Data<T> {
        private final long total;
        private final List<T> listObj;

        Data(long total, List<T> listObj) {
            this.total = total;
            this.listObj = listObj;
        }

        public long getTotal() {
            return total;
        }

        public List<T> getListObj() {
            return listObj;
        }
    }
}
