package com.calvatro.project.base;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/** Stand-in for the platform's entity contract: shallow property copies into other bean types. */
public interface IEntity {

    default <T> T convertTo(Class<T> type) {
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(this, target);
        return target;
    }

    static <T> List<T> convertToList(List<? extends IEntity> list, Class<T> type) {
        return list.stream().map(e -> e.convertTo(type)).collect(Collectors.toList());
    }
}
