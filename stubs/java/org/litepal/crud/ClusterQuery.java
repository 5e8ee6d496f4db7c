// Stand-in for the LitePal ORM, which isn't served: a query built from DataSupport.where/order.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private String where;
    private String[] whereArgs;
    private String orderBy;

    ClusterQuery() {
    }

    /**
     * Placeholders are not counted against the values here; LitePal rejects a mismatch.
     */
    ClusterQuery where(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return this;
    }

    ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.get().find(modelClass, where, whereArgs, orderBy);
    }
}
