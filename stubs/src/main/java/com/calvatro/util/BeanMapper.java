package com.calvatro.util;

import org.springframework.beans.BeanUtils;

/** Stand-in for the platform's bean mapper: a shallow copy of same-named, type-compatible properties. */
public final class BeanMapper {
    private BeanMapper() {
    }

    public static BeanMapper create() {
        return new BeanMapper();
    }

    public <T> T copy(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
