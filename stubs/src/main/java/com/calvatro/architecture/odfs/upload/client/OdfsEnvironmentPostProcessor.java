package com.calvatro.architecture.odfs.upload.client;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;

/** Stand-in wiring for the ODFS client's configuration: hands the application's settings to the static {@link OdfsUploadClient#getInstanceFromConfig()}. */
public class OdfsEnvironmentPostProcessor implements EnvironmentPostProcessor {
    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        OdfsUploadClient.setEnvironment(environment);
    }
}
