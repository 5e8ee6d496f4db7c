// Stand-in for the LitePal ORM, which isn't served: the SQLite side. It reads assets/litepal.xml
// (dbname, version, mapping list), keeps one table per mapped class and maps fields to columns.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Table of a class: its simple name lower-cased. Columns: the non-static, non-transient fields of
 * the class and its superclasses up to DataSupport, named as the fields, of the types listed in
 * {@link #sqlType}; other fields are not stored. Every table has the key column {@code id}, which
 * a model's own {@code id} field maps to. Dates are stored as epoch milliseconds, booleans as 0/1.
 */
final class LitePalStore {

    private static final String KEY = "id";
    private static LitePalStore instance;

    private final Context context;
    private final Helper helper;
    private final Map<Class<?>, Table> tables = new HashMap<>();

    private LitePalStore(Context context) {
        this.context = context;
        // A missing dbname falls back to litepal here; LitePal rejects a litepal.xml without one.
        String dbName = "litepal";
        int version = 1;
        List<String> mapping = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "dbname":
                        dbName = parser.getAttributeValue(null, "value");
                        break;
                    case "version":
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                        break;
                    case "mapping":
                        mapping.add(parser.getAttributeValue(null, "class"));
                        break;
                    // Other tags such as cases and storage are ignored, so column names keep the
                    // fields' spelling and the database stays in internal storage; LitePal applies
                    // both settings.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        for (String className : mapping) {
            try {
                Class<?> modelClass = Class.forName(className, false, LitePalStore.class.getClassLoader());
                tables.put(modelClass, new Table(modelClass));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
        }
        helper = new Helper(context, dbName.endsWith(".db") ? dbName : dbName + ".db", version);
    }

    /** The store of the context LitePalApplication was last initialised with. */
    static synchronized LitePalStore get() {
        Context current = LitePalApplication.getContext();
        if (instance == null || instance.context != current) {
            if (instance != null) {
                instance.helper.close();
            }
            instance = new LitePalStore(current);
        }
        return instance;
    }

    void save(DataSupport model) {
        Table table = table(model.getClass());
        ContentValues values = new ContentValues();
        long id = model.baseObjId;
        for (Field field : table.columns.values()) {
            Object value = read(field, model);
            if (field.getName().equals(KEY)) {
                // A nonzero id field picks the row to replace or create; LitePal ignores the id
                // field when inserting an unsaved model and lets SQLite assign the key.
                if (value != null && ((Number) value).longValue() != 0) {
                    id = ((Number) value).longValue();
                }
                continue;
            }
            put(values, field.getName(), value);
        }
        if (id != 0) {
            values.put(KEY, id);
        }
        // Saving a model that is already saved deletes and reinserts its row through REPLACE,
        // while LitePal updates that row in place.
        long rowId = helper.getWritableDatabase().insertWithOnConflict(table.name, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId == -1) {
            throw new IllegalStateException("insert into " + table.name + " failed");
        }
        model.baseObjId = rowId;
        Field key = table.columns.get(KEY);
        if (key != null) {
            write(key, model, rowId);
        }
    }

    <T> List<T> find(Class<T> modelClass, String where, String[] args, String orderBy) {
        Table table = table(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = helper.getWritableDatabase().query(table.name, null, where, args,
                null, null, orderBy != null ? orderBy : KEY)) {
            // Models need a no-argument constructor here; LitePal can also build them through
            // another constructor, passing default values.
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : table.columns.values()) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        write(field, model, cursorValue(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(KEY));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
        return result;
    }

    int delete(Class<?> modelClass, String where, String[] args) {
        return helper.getWritableDatabase().delete(table(modelClass).name, where, args);
    }

    private Table table(Class<?> modelClass) {
        Table table = tables.get(modelClass);
        if (table == null) {
            throw new IllegalArgumentException(modelClass.getName() + " is not mapped in assets/litepal.xml");
        }
        return table;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object cursorValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? null : text.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return (float) cursor.getDouble(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        return cursor.getLong(index);
    }

    private static Object read(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field, converting a row id to the field's own integer type. */
    private static void write(Field field, Object model, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Long && (type == int.class || type == Integer.class)) {
            value = ((Long) value).intValue();
        }
        if (value == null && type.isPrimitive()) {
            return;
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The columns of one model class. */
    private static final class Table {
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<>();

        Table(Class<?> modelClass) {
            name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields holding other models or collections are skipped, so associations are
                    // not stored, whereas LitePal maps them to foreign keys or join tables.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
                        continue;
                    }
                    if (field.getName().equals(KEY) && !isIdType(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(field.getName(), field);
                }
            }
        }

        private static boolean isIdType(Class<?> type) {
            return type == long.class || type == Long.class || type == int.class || type == Integer.class;
        }
    }

    /** Creates each mapped table, and adds the columns a model gained since the file was made. */
    private final class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created in onOpen, which runs after this for a new file as well.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // New tables and columns are added in onOpen; rows are kept.
        }

        /**
         * Runs on every open whatever the version and only adds tables and columns; LitePal
         * changes the schema only when the version rises, and then also drops columns and tables
         * no longer mapped and changes column types.
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
            if (db.isReadOnly()) {
                return;
            }
            for (Table table : tables.values()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name)
                        .append("\" (\"").append(KEY).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : table.columns.values()) {
                    if (!field.getName().equals(KEY)) {
                        sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                    }
                }
                db.execSQL(sql.append(')').toString());
                Set<String> existing = new HashSet<>();
                try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table.name + "\")", null)) {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    }
                }
                for (Field field : table.columns.values()) {
                    if (!existing.contains(field.getName())) {
                        db.execSQL("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + field.getName()
                                + "\" " + sqlType(field.getType()));
                    }
                }
            }
        }
    }
}
