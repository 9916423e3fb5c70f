package com.calvatro.db.jdbc;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/** Stand-in for the platform's JdbcDao: a thin wrapper over Spring's JdbcTemplate (values always as {@code ?} parameters). */
public class JdbcDao {
    private final JdbcTemplate jdbcTemplate;

    public JdbcDao(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /** Runs an INSERT and returns the generated key (null when the table generates none). */
    public Long insert(String sql, Object... args) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            new ArgumentPreparedStatementSetter(args).setValues(ps);
            return ps;
        }, keyHolder);
        Number key = keyHolder.getKey();
        return key == null ? null : key.longValue();
    }

    public int update(String sql, Object... args) {
        return jdbcTemplate.update(sql, args);
    }

    /** The first row mapped, or null when there is none. */
    public <T> T queryForObject(String sql, RowMapper<T> mapper, Object... args) {
        List<T> rows = jdbcTemplate.query(sql, mapper, args);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
