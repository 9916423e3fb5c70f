package com.calvatro.db.mybatis;

import com.calvatro.db.annotation.Transient;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the platform's SQL building behind {@link BaseJdbcMapper}: MyBatis provider methods that
 * turn the param objects into SQL (names from classes and fields, every value a #{} parameter), and the
 * mapping of result rows onto beans.
 */
public final class SqlProvider {
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final Map<Class<?>, Class<?>> ENTITIES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, PropertyDescriptor>> PROPERTIES = new ConcurrentHashMap<>();

    private SqlProvider() {
    }

    public static String select(Map<String, Object> params, ProviderContext ctx) {
        return ((AbstractQueryFilterParam<?>) params.get("p")).selectSql(entity(ctx.getMapperType()));
    }

    public static String updateField(Map<String, Object> params, ProviderContext ctx) {
        return ((UpdateFieldParam) params.get("p")).updateSql(entity(ctx.getMapperType()));
    }

    /** One INSERT of all rows: the columns any row fills; a row's null column takes the table default. */
    public static String insert(Map<String, Object> params, ProviderContext ctx) {
        List<?> rows = ((BatchInsertParam) params.get("p")).list;
        List<Map<String, Object>> values = new ArrayList<>();
        Set<String> fields = new LinkedHashSet<>();
        for (Object row : rows) {
            Map<String, Object> v = values(row);
            values.add(v);
            fields.addAll(v.keySet());
        }
        StringJoiner cols = new StringJoiner(", ", " (", ")");
        fields.forEach(f -> cols.add(quoted(f)));
        StringJoiner sql = new StringJoiner(", ", "INSERT INTO " + table(entity(ctx.getMapperType())) + cols + " VALUES ", "");
        for (int i = 0; i < rows.size(); i++) {
            StringJoiner row = new StringJoiner(", ", "(", ")");
            for (String f : fields) {
                row.add(values.get(i).containsKey(f) ? "#{p.list[" + i + "]." + f + "}" : "DEFAULT");
            }
            sql.add(row.toString());
        }
        return sql.toString();
    }

    /** The UPDATE of row {@code i} of a BatchUpdateParam. */
    public static String update(Map<String, Object> params, ProviderContext ctx) {
        BatchUpdateParam<?> p = (BatchUpdateParam<?>) params.get("p");
        int i = (Integer) params.get("i");
        Object row = p.list.get(i);
        String ref = "#{p.list[" + i + "].", key = p.eqField, version = p.versionField;
        Collection<String> fields = p.updateFields != null ? Arrays.asList(p.updateFields) : values(row).keySet();
        StringJoiner set = new StringJoiner(", ");
        for (String f : fields) {
            if (!f.equals(key) && !f.equals(version)) {
                set.add(quoted(f) + " = " + ref + f + "}");
            }
        }
        if (version != null) {
            set.add(quoted(version) + " = " + quoted(version) + " + 1");
        }
        if (set.length() == 0) {
            set.add(quoted(key) + " = " + quoted(key));
        }
        String sql = "UPDATE " + table(entity(ctx.getMapperType())) + " SET " + set + " WHERE " + quoted(key) + " = " + ref + key + "}";
        if (version != null) {
            sql += " AND " + quoted(version) + (values(row).get(version) == null ? " IS NULL" : " = " + ref + version + "}");
        }
        return sql;
    }

    static boolean isIdentifier(String name) {
        return name != null && IDENTIFIER.matcher(name).matches();
    }

    static String identifier(String name) {
        if (!isIdentifier(name)) {
            throw new IllegalArgumentException("Not a field or alias name: " + name);
        }
        return name;
    }

    /** Snake case of a field name; a snake-case name passes unchanged. */
    static String column(String field) {
        return identifier(field).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    private static String quoted(String field) {
        return "`" + column(field) + "`";
    }

    /** Snake case of the simple class name less a trailing PO, VO or DTO. */
    static String table(Class<?> type) {
        return column(type.getSimpleName().replaceFirst("(PO|VO|DTO)$", ""));
    }

    /** The entity type T of a mapper interface extending BaseJdbcMapper&lt;T, ID&gt;. */
    static Class<?> entity(Class<?> mapperType) {
        return ENTITIES.computeIfAbsent(mapperType, t -> ResolvableType.forClass(t).as(BaseJdbcMapper.class).resolveGeneric(0));
    }

    /** The entity type of the mapper behind a MyBatis mapper proxy. */
    static Class<?> entity(Object mapper) {
        for (Class<?> type : mapper.getClass().getInterfaces()) {
            if (BaseJdbcMapper.class.isAssignableFrom(type)) {
                return entity(type);
            }
        }
        throw new IllegalStateException("Not a BaseJdbcMapper: " + mapper.getClass());
    }

    /** The row bean type of a query: its result class, else its entity class, else the mapper's entity. */
    static Class<?> resultType(AbstractQueryFilterParam<?> param, Object mapper) {
        return param.getResultClass() != null ? param.getResultClass()
                : param.entityClass != null ? param.entityClass : entity(mapper);
    }

    /** Non-null values of the row's column fields: simple types, not static, transient or @Transient. */
    private static Map<String, Object> values(Object row) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field f : COLUMNS.computeIfAbsent(row.getClass(), SqlProvider::columnFields)) {
            Object v = ReflectionUtils.getField(f, row);
            if (v != null) {
                values.put(f.getName(), v);
            }
        }
        return values;
    }

    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        ReflectionUtils.doWithFields(type, f -> {
            ReflectionUtils.makeAccessible(f);
            fields.add(f);
        }, f -> (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isAnnotationPresent(Transient.class)
                && BeanUtils.isSimpleValueType(f.getType()));
        return fields;
    }

    /** Beans of {@code type} filled from rows: a label fills the property matching it ignoring case and underscores. */
    public static <R> List<R> toBeans(List<Map<String, Object>> rows, Class<R> type) {
        Map<String, PropertyDescriptor> props = PROPERTIES.computeIfAbsent(type, SqlProvider::writableProperties);
        List<R> beans = new ArrayList<>(rows.size());
        for (Map<String, Object> row : rows) {
            R bean = BeanUtils.instantiateClass(type);
            if (row != null) {
                row.forEach((label, value) -> {
                    PropertyDescriptor pd = props.get(normalized(label));
                    if (pd != null && value != null) {
                        ReflectionUtils.invokeMethod(pd.getWriteMethod(), bean, convert(value, pd.getPropertyType()));
                    }
                });
            }
            beans.add(bean);
        }
        return beans;
    }

    private static Map<String, PropertyDescriptor> writableProperties(Class<?> type) {
        Map<String, PropertyDescriptor> props = new HashMap<>();
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(type)) {
            if (pd.getWriteMethod() != null) {
                props.put(normalized(pd.getName()), pd);
            }
        }
        return props;
    }

    private static String normalized(String name) {
        return name.replace("_", "").toLowerCase();
    }

    /** A column value as the given type: numbers, text, booleans and dates between each other. */
    static Object convert(Object value, Class<?> type) {
        Class<?> target = ClassUtils.resolvePrimitiveIfNecessary(type);
        if (value instanceof LocalDateTime d) {
            value = Timestamp.valueOf(d);
        } else if (value instanceof LocalDate d) {
            value = java.sql.Date.valueOf(d);
        } else if (value instanceof Boolean b && Number.class.isAssignableFrom(target)) {
            value = b ? 1 : 0;
        }
        return value == null || target.isInstance(value) ? value : DefaultConversionService.getSharedInstance().convert(value, target);
    }
}
