package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.QueryParam;

/** Stand-in for the platform's short name of QueryParam: a query over the mapper's table, selecting the given fields. */
public class Q extends QueryParam {

    public Q(String... fields) {
        selects(fields);
    }
}
