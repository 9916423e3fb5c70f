package com.calvatro.project.support.base.service;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.SqlProvider;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BasePO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ResolvableType;

/**
 * Stand-in for the platform's base entity service over mapper M: reads as VO, writes entities converted to
 * PO, with hooks after add and update. Checked exceptions from the hooks surface unchecked.
 */
@SuppressWarnings("unchecked")
public abstract class OdyEntityService<PO extends BasePO, VO, PQ extends PageQueryArgs, Q extends QueryArgs, M extends BaseJdbcMapper<PO, Long>>
        implements IBaseService<Long, PO, IEntity, VO, PQ, Q> {

    protected Logger logger = LoggerFactory.getLogger(getClass());
    private final Class<PO> poClass;
    private final Class<VO> voClass;

    protected OdyEntityService() {
        ResolvableType type = ResolvableType.forClass(getClass()).as(OdyEntityService.class);
        poClass = (Class<PO>) type.resolveGeneric(0);
        voClass = (Class<VO>) type.resolveGeneric(1);
    }

    protected abstract M getMapper();

    protected AbstractQueryFilterParam<?> toQueryFilterParam(PQ args) {
        return allFilters(args);
    }

    protected AbstractQueryFilterParam<?> toQueryFilterParam(Q args) {
        return allFilters(args);
    }

    private AbstractQueryFilterParam<?> allFilters(QueryArgs args) {
        return new QueryParamBuilder(args).buildParam(new EQ(voClass)).selectAll();
    }

    protected void afterAdd(PO po, IEntity entity) throws Exception {
    }

    protected void afterUpdate(PO po, IEntity entity) throws Exception {
    }

    protected void afterBatchAdd(List<? extends PO> pos, List<? extends IEntity> entities) throws Exception {
    }

    @Override
    public VO getById(Long id) {
        return get(new QueryParam().selectAll().eq("id", id));
    }

    @Override
    public VO get(AbstractQueryFilterParam<?> param) {
        List<VO> list = list(param);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows as the param's result class, else as VO. */
    @Override
    public List<VO> list(AbstractQueryFilterParam<?> param) {
        Class<?> type = param.getResultClass() != null ? param.getResultClass() : voClass;
        return (List<VO>) SqlProvider.toBeans(getMapper().listForMap(param), type);
    }

    @Override
    public <R> List<R> list(Q args) {
        return (List<R>) list(toQueryFilterParam(args));
    }

    @Override
    public PageVO<VO> listPage(PQ args) {
        AbstractQueryFilterParam<?> param = toQueryFilterParam(args);
        Page<?> page = PageHelper.startPage(args.getPage(), args.getLimit());
        try {
            List<VO> list = list(param);
            return new PageVO<>(page.getTotal(), list);
        } finally {
            PageHelper.clearPage();
        }
    }

    @Override
    public Long addWithTx(IEntity entity) {
        PO po = entity.convertTo(poClass);
        getMapper().batchAdd(new BatchInsertParam(List.of(po)));
        hook(() -> afterAdd(po, entity));
        return po.getId();
    }

    @Override
    public int batchAddWithTx(List<? extends IEntity> list) {
        if (list.isEmpty()) {
            return 0;
        }
        List<PO> pos = IEntity.convertToList(list, poClass);
        int rows = getMapper().batchAdd(new BatchInsertParam(pos));
        hook(() -> afterBatchAdd(pos, list));
        return rows;
    }

    @Override
    public int updateWithTx(IEntity entity) {
        PO po = entity.convertTo(poClass);
        int rows = getMapper().batchUpdateByJdbc(new BU(List.of(po)).eqField("id"))[0];
        hook(() -> afterUpdate(po, entity));
        return rows;
    }

    @Override
    public int deletesWithTx(Long[] ids) {
        return getMapper().updateField(new UF("isDeleted", 1).in("id", Arrays.asList(ids)));
    }

    @Override
    public int batchUpdateFieldsByIdWithTx(List<? extends PO> list, String... fields) {
        return IntStream.of(getMapper().batchUpdateByJdbc(new BU(list).eqField("id").withUpdateFields(fields))).sum();
    }

    private interface Hook {
        void run() throws Exception;
    }

    private static void hook(Hook hook) {
        try {
            hook.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
