package com.calvatro.project.support.base.controller;

import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.util.Validator;

/** Stand-in for the platform's controller base: argument checks that throw VisibleException. */
public abstract class BaseController {

    protected void notNull(Object o) {
        if (o == null) {
            throw new VisibleException("参数不能为空");
        }
    }

    protected void fieldNotNull(Object o, String... fields) {
        notNull(o);
        Validator.fieldNotNull(fields).accept(o);
    }
}
