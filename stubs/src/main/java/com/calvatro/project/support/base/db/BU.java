package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.BatchUpdateParam;

import java.util.List;

/** Stand-in for the platform's short name of the batch update param: one UPDATE per bean of the list. */
public class BU extends BatchUpdateParam<BU> {

    public BU(List<?> list) {
        super(list);
    }
}
