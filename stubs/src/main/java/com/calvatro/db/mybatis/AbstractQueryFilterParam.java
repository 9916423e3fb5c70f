package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's query param: conditions, select list, joins, EXISTS tests, grouping and
 * sorting over one table, rendered to SQL by {@link SqlProvider} with every value as a #{} parameter.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractQueryFilterParam<T extends AbstractQueryFilterParam<T>> {
    private static final Pattern FIELD_REF = Pattern.compile("\\$\\{(\\w+)}");
    private static final String OR = "OR", LEFT = "(", RIGHT = ")";
    /** Stands for this param's path in the parameter references until the SQL is rendered. */
    static final String REF = "#{@.";

    final Class<?> entityClass;
    final String alias;
    /** Read by MyBatis through the #{p....values[i]} references in the SQL. */
    final List<Object> values = new ArrayList<>();
    final List<Join<?>> joins = new ArrayList<>();
    final List<String> where = new ArrayList<>();
    /** Each: {sql, label, field or null}. */
    private final List<String[]> selects = new ArrayList<>();
    /** Each: {field, ASC|DESC}. */
    private final List<String[]> sorts = new ArrayList<>();
    private final List<String> groups = new ArrayList<>();
    private boolean selectAll, skipSelectFields, selectAsAlias;
    private Class<?> resultClass;

    protected AbstractQueryFilterParam(Class<?> entityClass, String alias) {
        this.entityClass = entityClass;
        this.alias = SqlProvider.identifier(alias);
    }

    private T self() {
        return (T) this;
    }

    private T add(String condition) {
        where.add(condition);
        return self();
    }

    String col(String field) {
        return alias + ".`" + SqlProvider.column(field) + "`";
    }

    String ref(Object value) {
        values.add(value);
        return REF + "values[" + (values.size() - 1) + "]}";
    }

    public T eq(String field, Object value) {
        return add(value == null ? col(field) + " IS NULL" : col(field) + " = " + ref(value));
    }

    public T in(String field, Collection<?> list) {
        if (list == null || list.isEmpty()) {
            return add("1 = 0");
        }
        StringJoiner sql = new StringJoiner(", ", col(field) + " IN (", ")");
        list.forEach(v -> sql.add(ref(v)));
        return add(sql.toString());
    }

    public T gte(String field, Object value) {
        return add(col(field) + " >= " + ref(value));
    }

    public T lte(String field, Object value) {
        return add(col(field) + " <= " + ref(value));
    }

    public T or() {
        return add(OR);
    }

    public T leftBracket() {
        return add(LEFT);
    }

    public T rightBracket() {
        return add(RIGHT);
    }

    public T select(String field) {
        if (!skipSelectFields) {
            selects.add(new String[] {col(field), SqlProvider.identifier(field), field});
        }
        return self();
    }

    /** A plain field name selects that column under the alias; otherwise ${f} in the expression becomes the column of f. */
    public T select(String expr, String label) {
        if (skipSelectFields && expr.equals(label)) {
            return self();
        }
        boolean field = SqlProvider.isIdentifier(expr);
        String sql = field ? col(expr) : expand(expr);
        selects.add(new String[] {sql, SqlProvider.identifier(label), field ? expr : null});
        return self();
    }

    private String expand(String expr) {
        Matcher m = FIELD_REF.matcher(expr);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(col(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    public T selects(String... fields) {
        for (String f : fields) {
            select(f);
        }
        return self();
    }

    public T selectAll() {
        selectAll = true;
        return self();
    }

    /** Set by QueryParamBuilder: later plain select(f)/selects(...) calls are ignored. */
    public T withSkipSelectFields() {
        skipSelectFields = true;
        return self();
    }

    /** GROUP BY and ORDER BY name a selected field by its select label. */
    public T withSelectAsAlias() {
        selectAsAlias = true;
        return self();
    }

    public T orderBy(String field, boolean asc) {
        SqlProvider.column(field);
        sorts.add(new String[] {field, asc ? "ASC" : "DESC"});
        return self();
    }

    public T desc(String field) {
        return orderBy(field, false);
    }

    public boolean hasAnySort() {
        return !sorts.isEmpty();
    }

    public T groupBy(String field) {
        SqlProvider.column(field);
        groups.add(field);
        return self();
    }

    public T withResultClass(Class<?> type) {
        resultClass = type;
        return self();
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    public Join<T> join(EntityQueryParam param) {
        return new Join<>(self(), "JOIN", param);
    }

    public Join<T> leftJoin(EntityQueryParam param) {
        return new Join<>(self(), "LEFT JOIN", param);
    }

    public Join<T> exists(EntityQueryParam param) {
        return new Join<>(self(), "EXISTS", param);
    }

    String table(Class<?> mapperEntity) {
        return SqlProvider.table(entityClass != null ? entityClass : mapperEntity);
    }

    /** The caller's conditions in parentheses after {@code lead}, or "" when there are none. */
    String conditions(String lead, String prefix) {
        if (where.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(lead).append('(');
        boolean link = false, or = false;
        for (String t : where) {
            if (t.equals(OR)) {
                or = true;
                continue;
            }
            if (link && !t.equals(RIGHT)) {
                sb.append(or ? " OR " : " AND ");
            }
            if (!t.equals(RIGHT)) {
                or = false;
            }
            sb.append(t.replace(REF, "#{" + prefix + "."));
            link = !t.equals(LEFT);
        }
        return sb.append(')').toString();
    }

    private String notDeleted() {
        return alias + ".`is_deleted` = 0";
    }

    private void addSelects(List<String> out, boolean main) {
        if (selectAll || main && selects.isEmpty()) {
            out.add(alias + ".*");
        }
        for (String[] s : selects) {
            out.add(s[0] + " AS `" + s[1] + "`");
        }
    }

    private String named(String field) {
        if (selectAsAlias) {
            for (String[] s : selects) {
                if (field.equals(s[2])) {
                    return "`" + s[1] + "`";
                }
            }
        }
        return col(field);
    }

    String selectSql(Class<?> mapperEntity) {
        List<String> cols = new ArrayList<>();
        addSelects(cols, true);
        StringBuilder from = new StringBuilder(" FROM ").append(table(mapperEntity)).append(' ').append(alias);
        StringBuilder exists = new StringBuilder();
        for (int i = 0; i < joins.size(); i++) {
            Join<?> j = joins.get(i);
            AbstractQueryFilterParam<?> q = j.param;
            String link = col(j.left) + " = " + q.col(j.right) + " AND " + q.notDeleted()
                    + q.conditions(" AND ", "p.joins[" + i + "].param");
            if (j.kind.equals("EXISTS")) {
                exists.append(" AND EXISTS (SELECT 1 FROM ").append(q.table(mapperEntity)).append(' ').append(q.alias)
                        .append(" WHERE ").append(link).append(')');
            } else {
                q.addSelects(cols, false);
                from.append(' ').append(j.kind).append(' ').append(q.table(mapperEntity)).append(' ').append(q.alias)
                        .append(" ON ").append(link);
            }
        }
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", cols)).append(from)
                .append(" WHERE ").append(notDeleted()).append(conditions(" AND ", "p")).append(exists);
        if (!groups.isEmpty()) {
            StringJoiner g = new StringJoiner(", ", " GROUP BY ", "");
            groups.forEach(f -> g.add(named(f)));
            sql.append(g);
        }
        if (!sorts.isEmpty()) {
            StringJoiner o = new StringJoiner(", ", " ORDER BY ", "");
            sorts.forEach(s -> o.add(named(s[0]) + " " + s[1]));
            sql.append(o);
        }
        return sql.toString();
    }

    /** One join or EXISTS test of another table, completed by {@link #on}. */
    public static class Join<T> {
        private final T owner;
        final String kind;
        /** Read by MyBatis through the #{p.joins[i].param....} references in the SQL. */
        final AbstractQueryFilterParam<?> param;
        String left, right;

        Join(T owner, String kind, AbstractQueryFilterParam<?> param) {
            this.owner = owner;
            this.kind = kind;
            this.param = param;
        }

        /** Links the owner's field {@code ownerField} to this table's {@code field}. */
        public T on(String ownerField, String field) {
            SqlProvider.column(ownerField);
            SqlProvider.column(field);
            left = ownerField;
            right = field;
            ((AbstractQueryFilterParam<?>) owner).joins.add(this);
            return owner;
        }
    }
}
