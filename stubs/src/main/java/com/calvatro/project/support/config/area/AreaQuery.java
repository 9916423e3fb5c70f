package com.calvatro.project.support.config.area;

/** Stand-in for the platform's area query: area codes or area ids (null means any). */
public class AreaQuery {
    private Integer[] codes;
    private Long[] ids;

    public Integer[] getCodes() {
        return codes;
    }

    public void setCodes(Integer[] codes) {
        this.codes = codes;
    }

    public Long[] getIds() {
        return ids;
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }
}
