package ody.soa.util;

import java.util.List;

/** Stand-in for the platform SDK's page reply: the rows of the page. */
public class PageResponse<T> {
    private List<T> listObj;

    public List<T> getListObj() {
        return listObj;
    }

    public void setListObj(List<T> listObj) {
        this.listObj = listObj;
    }
}
