package com.calvatro.soa.client;

import com.alibaba.fastjson.JSON;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.client.annotation.SoaServiceClient;
import com.calvatro.soa.standin.StandIns;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Stand-in for the platform's SOA client auto-configuration: every {@link SoaServiceClient} interface
 * under com.calvatro becomes a bean, a JDK proxy that sends {@code InputDTO.data} as JSON to the
 * in-process stand-in ({@link StandIns}) and reads the reply into the method's {@code OutputDTO<X>}.
 * Also declares the {@link AreaManager}.
 */
@Configuration(proxyBeanMethods = false)
@Import(SoaClientConfiguration.Registrar.class)
public class SoaClientConfiguration {

    @Bean
    public AreaManager areaManager() {
        return new AreaManager();
    }

    static class Registrar implements ImportBeanDefinitionRegistrar {
        @Override
        public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
                @Override
                protected boolean isCandidateComponent(AnnotatedBeanDefinition bd) {
                    return bd.getMetadata().isInterface() && bd.getMetadata().isIndependent();
                }
            };
            scanner.addIncludeFilter(new AnnotationTypeFilter(SoaServiceClient.class));
            for (BeanDefinition bd : scanner.findCandidateComponents("com.calvatro")) {
                Class<?> type = ClassUtils.resolveClassName(bd.getBeanClassName(), ClassUtils.getDefaultClassLoader());
                register(registry, type);
            }
        }

        private <T> void register(BeanDefinitionRegistry registry, Class<T> type) {
            registry.registerBeanDefinition(type.getName(),
                    BeanDefinitionBuilder.genericBeanDefinition(type, () -> proxy(type)).getBeanDefinition());
        }
    }

    private static <T> T proxy(Class<T> type) {
        String service = type.getAnnotation(SoaServiceClient.class).interfaceName();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == args[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return "SoaServiceClient(" + service + ")";
                }
            }
            return call(service, m, args == null || args.length == 0 ? null : (InputDTO<?>) args[0]);
        }));
    }

    private static OutputDTO<Object> call(String service, Method m, InputDTO<?> input) {
        OutputDTO<Object> out = new OutputDTO<>();
        try {
            String reply = StandIns.call(service, m.getName(), JSON.toJSONString(input == null ? null : input.getData()));
            Type type = m.getGenericReturnType();
            out.setData(type instanceof ParameterizedType ? JSON.parseObject(reply, ((ParameterizedType) type).getActualTypeArguments()[0]) : JSON.parse(reply));
            out.setCode("0");
        } catch (RuntimeException e) {
            out.setCode("-1");
            out.setErrorMessage(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        return out;
    }
}
