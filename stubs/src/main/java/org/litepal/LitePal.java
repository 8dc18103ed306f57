// Stand-in for LitePal (org.litepal): the entry point. One SQLite database ("litepal.db") holds a table per model
// class, named after the class, with an "id" row key and a column per non-static, non-transient field of a simple
// type (String, numbers, boolean, Date as epoch millis). Tables are created, or given new columns, on first use.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.*;
import java.util.*;

public class LitePal {
    private static final List<Class<?>> INTEGER = Arrays.asList(int.class, Integer.class, long.class, Long.class,
            boolean.class, Boolean.class, Date.class);
    private static final List<Class<?>> REAL = Arrays.asList(double.class, Double.class, float.class, Float.class);
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        // This stub always opens a fixed database named "litepal.db" and ignores any
        // configuration, unlike LitePal, which takes the database name and version from the app's
        // litepal.xml.
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        return db;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        FluentQuery q = new FluentQuery();
        q.order = column;
        return q;
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = where("id = ?", String.valueOf(id)).find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Deletes the rows matching conditions ("a = ?", args...), or every row; returns how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery q = new FluentQuery().where(conditions);
        return getDatabase().delete(table(modelClass), q.where, q.args);
    }

    /** Used by LitePalSupport.save(): updates the object's row if it has one, else inserts it. */
    public static boolean saveModel(LitePalSupport model) {
        try {
            String table = table(model.getClass());
            ContentValues values = new ContentValues();
            for (Field f : FIELDS.get(model.getClass())) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Date) values.put(name, ((Date) v).getTime());
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
            long id = model.getBaseObjId();
            if (id > 0 && getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) return true;
            id = getDatabase().insert(table, null, values);
            if (id == -1) return false;
            setId(model, id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The model's table name, after creating the table or adding the columns it lacks. */
    static synchronized String table(Class<?> c) {
        String table = c.getSimpleName();
        if (FIELDS.containsKey(c)) return table;
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = c; k != LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()
                        || sqlType(f) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        // Tables are made here the first time each model class is used, with a table named after
        // the class's simple name. LitePal instead creates the tables for the classes listed in
        // litepal.xml when it opens the database.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            Column col = f.getAnnotation(Column.class);
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f)).append(col != null && col.unique() ? " UNIQUE" : "");
        }
        SQLiteDatabase d = getDatabase();
        d.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor cur = d.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cur.moveToNext()) have.add(cur.getString(1).toLowerCase());
        }
        // Missing columns are added whenever a class is first used, with no version check. LitePal
        // changes its tables only when the version in litepal.xml goes up.
        for (Field f : fields) {
            if (!have.contains(f.getName().toLowerCase())) d.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f));
        }
        FIELDS.put(c, fields);
        return table;
    }

    /** Turns each row of the cursor into a model object (and closes the cursor). */
    static <T> List<T> read(Class<T> c, Cursor cur) {
        List<T> out = new ArrayList<>();
        try {
            Constructor<T> make = c.getDeclaredConstructor();
            make.setAccessible(true);
            while (cur.moveToNext()) {
                T o = make.newInstance();
                for (Field f : FIELDS.get(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) f.set(o, value(f.getType(), cur, i));
                }
                setId(o, cur.getLong(cur.getColumnIndex("id")));
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("LitePal cannot build " + c.getName(), e);
        } finally {
            cur.close();
        }
        return out;
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        return t == String.class ? "TEXT" : INTEGER.contains(t) ? "INTEGER" : REAL.contains(t) ? "REAL" : null;
    }

    private static Object value(Class<?> t, Cursor cur, int i) {
        if (t == String.class) return cur.getString(i);
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        if (t == double.class || t == Double.class) return cur.getDouble(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        return new Date(cur.getLong(i));
    }

    /** Sets the row id on the object and on its own integer "id" field, if the model has one. */
    private static void setId(Object o, long id) throws ReflectiveOperationException {
        Field base = LitePalSupport.class.getDeclaredField("baseObjId");
        base.setAccessible(true);
        base.set(o, id);
        for (Class<?> k = o.getClass(); k != LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!f.getName().equalsIgnoreCase("id") || Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (f.getType() == long.class || f.getType() == Long.class) f.set(o, id);
                else if (f.getType() == int.class || f.getType() == Integer.class) f.set(o, (int) id);
            }
        }
    }
}
