package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.UpdateFieldParam;

/** Stand-in for the platform's short name of UpdateFieldParam: sets one field on the rows its conditions match. */
public class UF extends UpdateFieldParam {

    public UF(String field, Object value) {
        super(field, value);
    }
}
