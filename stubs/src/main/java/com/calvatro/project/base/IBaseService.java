package com.calvatro.project.base;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * Stand-in for the platform's entity service contract: reads as VOs, writes from entities of type E
 * converted to PO; methods ending in WithTx run in a transaction.
 */
public interface IBaseService<ID, PO, E, VO, PQ extends PageQueryArgs, Q extends QueryArgs> {

    VO getById(ID id);

    /** The first row or null. */
    VO get(AbstractQueryFilterParam<?> param);

    List<VO> list(AbstractQueryFilterParam<?> param);

    /** Rows of the param the service builds from the args (its result class may differ from VO). */
    <R> List<R> list(Q args);

    PageVO<VO> listPage(PQ args);

    /** Returns the new row's id. */
    ID addWithTx(E entity);

    /** Returns the rows inserted. */
    int batchAddWithTx(List<? extends E> list);

    /** Returns the rows matched. */
    int updateWithTx(E entity);

    /** Marks the rows deleted; returns the rows matched. */
    int deletesWithTx(ID[] ids);

    /** Writes only the named fields of each row, by id; returns the rows matched. */
    int batchUpdateFieldsByIdWithTx(List<? extends PO> list, String... fields);
}
