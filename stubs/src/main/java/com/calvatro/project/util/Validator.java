package com.calvatro.project.util;

import com.calvatro.project.exception.VisibleException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.springframework.beans.PropertyAccessorFactory;

/** Stand-in for the platform's field checks over a bean or a Map; a failure throws VisibleException naming the field. */
@FunctionalInterface
public interface Validator extends Consumer<Object> {

    static Validator fieldNotNull(String... fields) {
        return each(fields, Objects::nonNull, "不能为空");
    }

    static Validator stringNotBlank(String... fields) {
        return each(fields, v -> v != null && !v.toString().isBlank(), "不能为空");
    }

    static Validator numberMinValue(Number min, String... fields) {
        BigDecimal m = new BigDecimal(min.toString());
        return each(fields, v -> {
            try {
                return v != null && new BigDecimal(v.toString().trim()).compareTo(m) >= 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }, "不能小于" + min);
    }

    static Validator listElementNotNull(String... fields) {
        return each(fields, v -> v instanceof Collection<?> c && !c.isEmpty() && c.stream().noneMatch(Objects::isNull),
                "不能为空且不能含有空元素");
    }

    static Validator fieldMatchPattern(String regex, String... fields) {
        Pattern p = Pattern.compile(regex);
        return each(fields, v -> v != null && p.matcher(v.toString()).matches(), "格式不正确");
    }

    static Validator byAnd(Validator... validators) {
        return o -> {
            for (Validator v : validators) {
                v.accept(o);
            }
        };
    }

    /** Passes when any one passes; otherwise throws with every failure's message. */
    static Validator byOr(Validator... validators) {
        return o -> {
            List<String> failures = new ArrayList<>();
            for (Validator v : validators) {
                try {
                    v.accept(o);
                    return;
                } catch (VisibleException e) {
                    failures.add(e.getMessage());
                }
            }
            throw new VisibleException(String.join("或", failures));
        };
    }

    private static Validator each(String[] fields, Predicate<Object> valid, String failure) {
        return o -> {
            for (String f : fields) {
                if (!valid.test(read(o, f))) {
                    throw new VisibleException(f + failure);
                }
            }
        };
    }

    private static Object read(Object o, String field) {
        if (o == null) {
            return null;
        }
        return o instanceof Map<?, ?> m ? m.get(field) : PropertyAccessorFactory.forBeanPropertyAccess(o).getPropertyValue(field);
    }
}
