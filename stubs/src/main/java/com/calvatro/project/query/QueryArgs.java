package com.calvatro.project.query;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the platform's list query from a request body: {filters:{...}, sort:[{field, asc}]}. */
public class QueryArgs {
    private Map<String, Object> filters = new LinkedHashMap<>();
    private List<Sort> sort = new ArrayList<>();
    /** The builder kept on these args; builders made later from them start from its settings. */
    QueryParamBuilder converter;

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }

    public List<Sort> getSort() {
        return sort;
    }

    public void setSort(List<Sort> sort) {
        this.sort = sort;
    }

    /** One filter's value. */
    public Object get(String key) {
        return filters == null ? null : filters.get(key);
    }

    @JsonIgnore
    @JSONField(serialize = false, deserialize = false)
    public QueryParamBuilder getConverter() {
        if (converter == null) {
            converter = new QueryParamBuilder(this);
        }
        return converter;
    }

    /** One sort key: a field name and its direction (ascending unless asc is false). */
    public static class Sort {
        private String field;
        private boolean asc = true;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public boolean isAsc() {
            return asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
        }
    }
}
