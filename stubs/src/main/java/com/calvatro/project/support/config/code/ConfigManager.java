package com.calvatro.project.support.config.code;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.ConfigurationPropertyName;
import org.springframework.core.env.Environment;

/** Stand-in for the platform's code-list service: lists come from the settings {@code codes.<CATEGORY>}. */
public class ConfigManager {
    private final Environment pool;

    public ConfigManager(Environment pool) {
        this.pool = pool;
    }

    /** The category's codes in settings order; empty when the category is unknown. */
    public List<Code> list(String category) {
        return Binder.get(pool).bind(ConfigurationPropertyName.adapt("codes." + category, '.'), Bindable.listOf(Code.class)).orElseGet(ArrayList::new);
    }

    public Map<String, Object> select(String category) {
        Map<String, Object> map = new LinkedHashMap<>();
        list(category).forEach(c -> map.put(c.getCode(), c.getName()));
        return map;
    }

    public Environment getPool() {
        return pool;
    }
}
