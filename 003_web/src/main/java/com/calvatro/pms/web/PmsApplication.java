/*
 * Boots the Spring application, scanning components under com.calvatro.pms and MyBatis mappers
 * under com.calvatro.pms.mapper. It also adds a two-thread executor that is shut down with the
 * context, plus a JdbcDao and a transaction manager. The JdbcDao and the transaction manager are
 * both built on the one DataSource the context injects.
 */
package com.calvatro.pms.web;

import com.calvatro.db.jdbc.JdbcDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.sql.DataSource;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Starts the purchase-receiving service, with the beans DataConfiguration asks for.
 */
@SpringBootApplication(scanBasePackages = "com.calvatro.pms")
@MapperScan("com.calvatro.pms.mapper")
public class PmsApplication {

    public static void main(String[] args) {
        SpringApplication.run(PmsApplication.class, args);
    }

    @Bean(destroyMethod = "shutdown")
    public ExecutorService asyncExecutor() {
        // With a fixed pool of two, further submitted tasks wait in the queue. The shutdown
        // destroy method stops the pool's threads when the context closes.
        return Executors.newFixedThreadPool(2);
    }

    @Bean
    public JdbcDao miscJdbcDao(DataSource dataSource) {
        return new JdbcDao(dataSource);
    }

    @Bean
    public PlatformTransactionManager miscTransactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }
}
