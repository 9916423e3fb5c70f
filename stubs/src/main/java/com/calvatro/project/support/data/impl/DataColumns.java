package com.calvatro.project.support.data.impl;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the platform's sheet column rules: a row type's fields and their titles. */
final class DataColumns {
    private DataColumns() {
    }

    /** Instance fields, superclass first, made accessible. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = type.getSuperclass() == null ? new ArrayList<>() : fields(type.getSuperclass());
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The {@code @ApiModelProperty} value up to its first comma ("收货状态,cate" → 收货状态), else the field name. */
    static String title(Field f) {
        ApiModelProperty p = f.getAnnotation(ApiModelProperty.class);
        String v = p == null ? "" : p.value().split(",", 2)[0].trim();
        return v.isEmpty() ? f.getName() : v;
    }
}
