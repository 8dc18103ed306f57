// Stand-in for LitePal (org.litepal): a query chain (where / order / offset / limit) run against the model's table.
package org.litepal;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String where;
    String[] args;
    String order;
    Integer offset, limit;

    /** conditions[0] is the where clause with "?" placeholders, the rest are its arguments. */
    FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String range = offset == null && limit == null ? null
                : (offset == null ? 0 : offset) + "," + (limit == null ? Integer.MAX_VALUE : limit);
        String table = LitePal.table(modelClass);
        return LitePal.read(modelClass, LitePal.getDatabase().query(table, null, where, args, null, null, order, range));
    }

    /** Runs the query at once; the executor hands the rows to its listener on the main thread. */
    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        return new FindMultiExecutor<>(find(modelClass));
    }
}
