package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.XlsxWriter;
import com.calvatro.project.support.data.expt.IDataExportConfig;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.core.env.Environment;

/**
 * Stand-in for the platform's export settings: columns are the row type's simple-typed fields carrying
 * {@code @ApiModelProperty} (inherited ones included), in declaration order, titled by its value; date cells use
 * the setting {@code export.dateFormat} (default yyyy-MM-dd HH:mm:ss). No per-type settings in the database here.
 */
public class DefaultDataExportConfig implements IDataExportConfig {
    private final Environment pool;
    private final Map<Class<?>, Map<String, Field>> columns = new ConcurrentHashMap<>();

    public DefaultDataExportConfig(Environment pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
        this.pool = pool;
    }

    @Override
    public Map<String, Field> getColumns(Class<?> rowType) {
        return columns.computeIfAbsent(rowType, t -> {
            Map<String, Field> map = new LinkedHashMap<>();
            for (Field f : DataColumns.fields(t)) {
                if (f.isAnnotationPresent(ApiModelProperty.class) && BeanUtils.isSimpleValueType(f.getType())) {
                    map.putIfAbsent(DataColumns.title(f), f);
                }
            }
            return map;
        });
    }

    @Override
    public String getDateFormat() {
        return pool.getProperty("export.dateFormat", XlsxWriter.DATE_FORMAT);
    }
}
