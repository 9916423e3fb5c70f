package com.calvatro.soa.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's SOA client annotation: marks an interface whose calls go to the remote
 * service {@code interfaceName} of application {@code name}; SoaClientConfiguration makes it a bean.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SoaServiceClient {
    int timeout() default 0;

    String name();

    String interfaceName();
}
