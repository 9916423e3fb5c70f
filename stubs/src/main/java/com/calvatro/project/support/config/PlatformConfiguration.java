package com.calvatro.project.support.config;

import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.exception.ExceptionAdvice;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/** Stand-in for the platform's auto-configuration: settings services, the cache manager and the error advice. */
@Configuration(proxyBeanMethods = false)
public class PlatformConfiguration {

    @Bean
    public ConfigManager configManager(Environment environment) {
        return new ConfigManager(environment);
    }

    @Bean
    public PageInfoManager pageInfoManager(Environment environment) {
        return new PageInfoManager(environment);
    }

    @Bean
    public ProjectCacheManager projectCacheManager() {
        return new ProjectCacheManager();
    }

    @Bean
    public ExceptionAdvice exceptionAdvice() {
        return new ExceptionAdvice();
    }
}
