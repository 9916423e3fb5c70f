package com.calvatro.db.mybatis;

/** Stand-in for the platform's query over a named entity class: its table under an alias ("t" by default). */
public class EntityQueryParam extends AbstractQueryFilterParam<EntityQueryParam> {

    public EntityQueryParam(Class<?> entityClass) {
        this(entityClass, "t");
    }

    public EntityQueryParam(Class<?> entityClass, String alias) {
        super(entityClass, alias);
    }
}
