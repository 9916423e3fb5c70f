package com.calvatro.project.query;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;

import java.beans.Introspector;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's QueryArgs-to-param converter: each listed filter key (all keys when none
 * are listed) with a non-empty value becomes a condition (a list: in; startX/endX: X &gt;=/&lt;=; else eq),
 * and the args' sorts become the param's order.
 */
public class QueryParamBuilder {
    private final QueryArgs args;
    private String[] keys;
    private final Map<String, String> renames = new HashMap<>();
    private boolean emptyFilterToNull, skipSelectFields;

    public QueryParamBuilder(QueryArgs args, String... keys) {
        this.args = args;
        this.keys = keys;
        QueryParamBuilder kept = args.converter;
        if (kept != null) {
            renames.putAll(kept.renames);
            emptyFilterToNull = kept.emptyFilterToNull;
            skipSelectFields = kept.skipSelectFields;
            if (keys.length == 0) {
                this.keys = kept.keys;
            }
        }
    }

    /** The filter key {@code from} names the field {@code to}. */
    public QueryParamBuilder rename(String from, String to) {
        renames.put(from, to);
        return this;
    }

    /** buildParam returns null when no key has a value. */
    public QueryParamBuilder withEmptyFilterToNull() {
        emptyFilterToNull = true;
        return this;
    }

    public QueryParamBuilder withIncludeKeys(String... keys) {
        this.keys = keys;
        return this;
    }

    /** Params built here ignore plain select(f)/selects(...) calls. */
    public QueryParamBuilder withSkipSelectFields() {
        skipSelectFields = true;
        return this;
    }

    public <P extends AbstractQueryFilterParam<?>> P buildParam(P param) {
        if (skipSelectFields) {
            param.withSkipSelectFields();
        }
        boolean matched = false;
        Collection<String> names = keys.length > 0 || args.getFilters() == null ? Arrays.asList(keys) : args.getFilters().keySet();
        for (String key : names) {
            Object value = args.get(key);
            if (isEmpty(value)) {
                continue;
            }
            matched = true;
            String field = renames.getOrDefault(key, key);
            if (value instanceof Collection<?> list) {
                param.in(field, list);
            } else if (bound(field, "start")) {
                param.gte(Introspector.decapitalize(field.substring(5)), value);
            } else if (bound(field, "end")) {
                param.lte(Introspector.decapitalize(field.substring(3)), value);
            } else {
                param.eq(field, value);
            }
        }
        if (emptyFilterToNull && !matched) {
            return null;
        }
        if (args.getSort() != null) {
            args.getSort().forEach(s -> param.orderBy(s.getField(), s.isAsc()));
        }
        return param;
    }

    private static boolean bound(String field, String prefix) {
        return field.length() > prefix.length() && field.startsWith(prefix) && Character.isUpperCase(field.charAt(prefix.length()));
    }

    private static boolean isEmpty(Object value) {
        return value == null || value instanceof CharSequence s && s.toString().isBlank()
                || value instanceof Collection<?> c && c.isEmpty();
    }
}
