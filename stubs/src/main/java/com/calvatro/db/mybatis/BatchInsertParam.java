package com.calvatro.db.mybatis;

import java.util.List;

/** Stand-in for the platform's multi-row INSERT of beans into the mapper's table. */
public class BatchInsertParam {
    /** Read by MyBatis through the #{p.list[i].field} references in the SQL. */
    final List<?> list;

    public BatchInsertParam(List<?> list) {
        this.list = list;
    }
}
