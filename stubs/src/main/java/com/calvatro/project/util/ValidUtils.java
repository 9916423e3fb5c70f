package com.calvatro.project.util;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;

/** Stand-in for the platform's bean-validation helper. */
public final class ValidUtils {
    private ValidUtils() {
    }

    public static <T> List<String> extractErrorMessage(Set<ConstraintViolation<T>> violations) {
        return violations.stream().map(ConstraintViolation::getMessage).collect(Collectors.toList());
    }
}
