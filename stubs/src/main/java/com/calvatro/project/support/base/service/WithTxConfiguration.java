package com.calvatro.project.support.base.service;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.springframework.aop.Advisor;
import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.interceptor.MatchAlwaysTransactionAttributeSource;
import org.springframework.transaction.interceptor.RollbackRuleAttribute;
import org.springframework.transaction.interceptor.RuleBasedTransactionAttribute;
import org.springframework.transaction.interceptor.TransactionInterceptor;

/**
 * Stand-in for the platform's naming-convention transactions: every public method whose name ends in
 * WithTx, on a bean whose class is under com.calvatro.pms, runs in a transaction (REQUIRED, rollback on
 * any exception) of the context's transaction manager (the primary one, or the only one).
 */
@Configuration(proxyBeanMethods = false)
public class WithTxConfiguration {

    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static Advisor withTxAdvisor(BeanFactory beanFactory) {
        MatchAlwaysTransactionAttributeSource source = new MatchAlwaysTransactionAttributeSource();
        source.setTransactionAttribute(new RuleBasedTransactionAttribute(TransactionDefinition.PROPAGATION_REQUIRED,
                List.of(new RollbackRuleAttribute(Exception.class))));
        TransactionInterceptor interceptor = new TransactionInterceptor();
        interceptor.setTransactionAttributeSource(source);
        interceptor.setBeanFactory(beanFactory);
        return new StaticMethodMatcherPointcutAdvisor(interceptor) {
            @Override
            public boolean matches(Method method, Class<?> targetClass) {
                return targetClass != null && targetClass.getName().startsWith("com.calvatro.pms.")
                        && Modifier.isPublic(method.getModifiers()) && method.getName().endsWith("WithTx");
            }
        };
    }
}
