package com.calvatro.db.mybatis;

/** Stand-in for the platform's one-field UPDATE of the mapper's table over the rows its conditions match. */
public class UpdateFieldParam extends AbstractQueryFilterParam<UpdateFieldParam> {
    private final String set;

    public UpdateFieldParam(String field, Object value) {
        super(null, "t");
        set = col(field) + " = " + (value == null ? "NULL" : ref(value));
    }

    String updateSql(Class<?> mapperEntity) {
        String sql = "UPDATE " + table(mapperEntity) + " " + alias + " SET " + set.replace(REF, "#{p.");
        return where.isEmpty() ? sql : sql + conditions(" WHERE ", "p");
    }
}
