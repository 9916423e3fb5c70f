package ody.soa;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the platform SDK's request base: a subclass names the remote service and method, its
 * properties are the request, and its type argument R is the reply type.
 */
public abstract class SoaSdkRequest<R> {
    final transient String service;
    final transient String method;

    protected SoaSdkRequest(String service, String method) {
        this.service = service;
        this.method = method;
    }

    /** Copies the same-named properties of {@code source} into this request. */
    public SoaSdkRequest<R> copyFrom(Object source) {
        BeanUtils.copyProperties(source, this);
        return this;
    }
}
