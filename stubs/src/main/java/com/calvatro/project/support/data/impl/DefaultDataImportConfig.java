package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.impt.IDataImportConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.env.Environment;

/**
 * Stand-in for the platform's import settings: sheet titles come from the row type's {@code @ApiModelProperty}
 * values (cached per type). The platform also keeps per-type settings in the database; this stand-in has none.
 */
public class DefaultDataImportConfig implements IDataImportConfig {
    private final Map<Class<?>, Map<String, Field>> columns = new ConcurrentHashMap<>();

    public DefaultDataImportConfig(Environment pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
    }

    @Override
    public Map<String, Field> getColumns(Class<?> rowType) {
        return columns.computeIfAbsent(rowType, t -> {
            Map<String, Field> map = new HashMap<>();
            for (Field f : DataColumns.fields(t)) {
                map.put(f.getName(), f);
                map.putIfAbsent(DataColumns.title(f), f);
            }
            return map;
        });
    }
}
