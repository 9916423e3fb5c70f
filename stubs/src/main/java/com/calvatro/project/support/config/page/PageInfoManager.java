package com.calvatro.project.support.config.page;

import org.springframework.core.env.Environment;

/** Stand-in for the platform's page settings: one setting converted to the asked type. */
public class PageInfoManager {
    private final Environment environment;

    public PageInfoManager(Environment environment) {
        this.environment = environment;
    }

    /** The setting, or null when absent. */
    public <T> T getByKey(String key, Class<T> type) {
        return environment.getProperty(key, type);
    }
}
