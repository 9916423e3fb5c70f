package com.calvatro.db.mybatis;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.base.IBaseId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * Stand-in for the platform's generic MyBatis mapper over the table of {@code T}: SQL comes from
 * {@link SqlProvider}, rows come back as maps, and the default methods turn them into beans.
 */
public interface BaseJdbcMapper<T, ID> {

    @SelectProvider(type = SqlProvider.class, method = "select")
    List<Map<String, Object>> listForMap(@Param("p") AbstractQueryFilterParam<?> param);

    @UpdateProvider(type = SqlProvider.class, method = "updateField")
    int updateField(@Param("p") UpdateFieldParam param);

    @InsertProvider(type = SqlProvider.class, method = "insert")
    int insertRows(@Param("p") BatchInsertParam param);

    @UpdateProvider(type = SqlProvider.class, method = "update")
    int updateRow(@Param("p") BatchUpdateParam<?> param, @Param("i") int index);

    /** Rows as the param's result class, else its entity class, else T. */
    @SuppressWarnings("unchecked")
    default <R> List<R> listForEntity(AbstractQueryFilterParam<?> param) {
        return SqlProvider.toBeans(listForMap(param), (Class<R>) SqlProvider.resultType(param, this));
    }

    default <R> R getForEntity(AbstractQueryFilterParam<?> param) {
        List<R> list = listForEntity(param);
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    default List<T> list(AbstractQueryFilterParam<?> param) {
        return SqlProvider.toBeans(listForMap(param), (Class<T>) SqlProvider.entity(this));
    }

    default T get(AbstractQueryFilterParam<?> param) {
        List<T> list = list(param);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first selected column of each row as a Long. */
    default List<Long> listForLong(AbstractQueryFilterParam<?> param) {
        List<Long> list = new ArrayList<>();
        for (Map<String, Object> row : listForMap(param)) {
            list.add(row == null || row.isEmpty() ? null : (Long) SqlProvider.convert(row.values().iterator().next(), Long.class));
        }
        return list;
    }

    /** Inserts the rows, giving each row without an id one from the shared sequence; returns the rows inserted. */
    @SuppressWarnings("unchecked")
    default int batchAdd(BatchInsertParam param) {
        if (param.list.isEmpty()) {
            return 0;
        }
        for (Object row : param.list) {
            if (row instanceof IBaseId<?> b && b.getId() == null) {
                ((IBaseId<Long>) b).setId(SEQUtil.getUUID());
            }
        }
        return insertRows(param);
    }

    default int batchAddByJdbc(BatchInsertParam param) {
        return batchAdd(param);
    }

    /** One UPDATE per row; each count is the rows its WHERE matched. */
    default int[] batchUpdateByJdbc(BatchUpdateParam<?> param) {
        int[] counts = new int[param.list.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = updateRow(param, i);
        }
        return counts;
    }
}
