package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;

import java.util.Arrays;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** Stand-in for the platform's task writer over table {@code data_task}, each write in its own transaction. */
public class DefaultDataTaskWrite implements IDataTaskWrite {
    private static final String COLUMNS = "type, status, total_count, success_count, fail_count, file_name, file_path, "
            + "error_message, merchant_id, platform_type, create_time, update_time";

    private final JdbcDao jdbcDao;
    private final TransactionTemplate tx;

    public DefaultDataTaskWrite(JdbcDao jdbcDao, PlatformTransactionManager transactionManager) {
        this.jdbcDao = jdbcDao;
        this.tx = new TransactionTemplate(transactionManager);
    }

    @Override
    public void insert(DataTask task) {
        tx.executeWithoutResult(s -> task.setId(jdbcDao.insert(
                "INSERT INTO data_task (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values(task))));
    }

    @Override
    public void update(DataTask task) {
        Object[] values = Arrays.copyOf(values(task), 13);
        values[12] = task.getId();
        tx.executeWithoutResult(s -> jdbcDao.update("UPDATE data_task SET " + COLUMNS.replace(",", " = ?,") + " = ? WHERE id = ?", values));
    }

    private static Object[] values(DataTask t) {
        XDataTask x = t instanceof XDataTask xt ? xt : null;
        return new Object[] {t.getType(), t.getStatus().name(), t.getTotalCount(), t.getSuccessCount(), t.getFailCount(),
                t.getFileName(), t.getFilePath(), t.getErrorMessage(), x == null ? null : x.getMerchantId(),
                x == null ? null : x.getPlatformType(), t.getCreateTime(), t.getUpdateTime()};
    }
}
