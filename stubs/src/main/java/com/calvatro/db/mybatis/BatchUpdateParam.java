package com.calvatro.db.mybatis;

import java.util.List;

/**
 * Stand-in for the platform's per-row UPDATE of beans in the mapper's table, keyed by one field:
 * by default each row's non-null fields, or only the named ones; optionally checked against and
 * stepping a version field.
 */
@SuppressWarnings("unchecked")
public class BatchUpdateParam<T extends BatchUpdateParam<T>> {
    /** Read by MyBatis through the #{p.list[i].field} references in the SQL. */
    final List<?> list;
    String eqField = "id";
    String[] updateFields;
    String versionField;

    public BatchUpdateParam(List<?> list) {
        this.list = list;
    }

    public T eqField(String field) {
        eqField = field;
        return (T) this;
    }

    public T withUpdateFields(String... fields) {
        updateFields = fields;
        return (T) this;
    }

    public T withVersionField(String field) {
        versionField = field;
        return (T) this;
    }
}
