package com.calvatro.db.mybatis;

/** Stand-in for the platform's query over the mapper's own entity table (alias "t"). */
public class QueryParam extends AbstractQueryFilterParam<QueryParam> {

    public QueryParam() {
        super(null, "t");
    }
}
