package ody.soa;

import com.alibaba.fastjson.JSON;
import com.calvatro.soa.standin.StandIns;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the platform's SOA SDK: sends the request's properties as JSON to the in-process
 * stand-in of the service and method its class names, and reads the reply as its type argument;
 * a stand-in failure is thrown.
 */
public final class SoaSdk {
    private SoaSdk() {
    }

    public static <R> R invoke(SoaSdkRequest<R> request) {
        Type type = ((ParameterizedType) request.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(StandIns.call(request.service, request.method, JSON.toJSONString(request)), type);
    }
}
