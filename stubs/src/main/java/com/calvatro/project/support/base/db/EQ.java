package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.EntityQueryParam;

/** Stand-in for the platform's short name of EntityQueryParam: a query over the table of the given class. */
public class EQ extends EntityQueryParam {

    public EQ(Class<?> entityClass) {
        super(entityClass);
    }

    public EQ(Class<?> entityClass, String alias) {
        super(entityClass, alias);
    }
}
