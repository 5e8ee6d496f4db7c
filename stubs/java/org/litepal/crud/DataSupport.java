// Stand-in for the LitePal ORM, which isn't served: the model base class with the static and
// instance calls the app makes, storing rows in SQLite (see LitePalStore).
package org.litepal.crud;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Base class of the app's tables. A subclass's fields are its columns; its field {@code id}, when
 * it has one, is the primary key. Conditions are SQL with {@code ?} placeholders, followed by the
 * values bound to them.
 */
public class DataSupport {

    /** Row id of this object once saved; kept here for models without an {@code id} field. */
    transient long baseObjId;

    /**
     * Inserts this object as a row, or replaces the row with its id when it has one. Returns false
     * (and logs why) when the database refuses it.
     */
    public boolean save() {
        try {
            LitePalStore.get().save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save of " + getClass().getName() + " failed", e);
            return false;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.get().find(modelClass, null, null, null);
    }

    /**
     * Deletes the rows of the model's table that match the condition (all rows without one) and
     * returns how many went.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePalStore.get().delete(modelClass, where, args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }
}
