package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/** Stand-in for the platform's task reader over table {@code data_task}; a row with merchant or platform type reads as {@link XDataTask}. */
public class DefaultDataTaskRead implements IDataTaskRead {
    private static final RowMapper<DataTask> PLAIN = new BeanPropertyRowMapper<>(DataTask.class);
    private static final RowMapper<XDataTask> EXTENDED = new BeanPropertyRowMapper<>(XDataTask.class);

    private final JdbcDao jdbcDao;

    public DefaultDataTaskRead(JdbcDao jdbcDao) {
        this.jdbcDao = jdbcDao;
    }

    @Override
    public DataTask get(Long id) {
        return jdbcDao.queryForObject("SELECT * FROM data_task WHERE id = ?", (rs, n) ->
                rs.getObject("merchant_id") == null && rs.getObject("platform_type") == null
                        ? PLAIN.mapRow(rs, n) : EXTENDED.mapRow(rs, n), id);
    }
}
