/*
 * Maps plain Java objects to SQLite rows by reflection. Saves, deletes, clears and queries first
 * call table(), which runs CREATE TABLE IF NOT EXISTS built from columns() and idField(), so a
 * class needs no setup before use. save and delete turn field values into ContentValues or WHERE
 * arguments, and query builds new instances and fills them from the cursor. saveAll and deleteAll
 * wrap the single-entity calls in one transaction.
 */
package com.dalviro.tianxing.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * IOpenHelper over SQLite. Each entity class has a table named after the class, created when first
 * used, with one column per instance field of type String, int, long, double, float or boolean
 * (boxed or not). A field named "id" of an integer type is the primary key, assigned on save when
 * it is unset; without one, rows are keyed by SQLite's rowid. Queries return rows in key order,
 * i.e. in the order they were saved. Entities need a no-argument constructor.
 */
public class EntityOpenHelper extends SQLiteOpenHelper implements IOpenHelper {

    public EntityOpenHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    /**
     * The schema version stays 1 and the database starts empty; tables appear lazily in table(),
     * so onCreate and onUpgrade have nothing to do.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void save(Object entity) {
        Class<?> cls = entity.getClass();
        SQLiteDatabase db = table(cls);
        ContentValues values = new ContentValues();
        Field id = idField(cls);
        for (Field field : columns(cls)) {
            Object value = get(field, entity);
            // An id of null or 0 is left out so AUTOINCREMENT assigns one; the cast holds because
            // idField only accepts int and long fields.
            if (field == id && (value == null || ((Number) value).longValue() == 0)) {
                continue;
            }
            put(values, field.getName(), value);
        }
        // CONFLICT_REPLACE makes a save with an existing id replace that row; a class without an
        // id field has no key to collide on, so each save adds a row. rowId is -1 on failure.
        long rowId = db.insertWithOnConflict(cls.getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Writes the assigned key back only when the id was omitted; e.g. a new entity with id 0
        // gets rowId 5 in its id field.
        if (id != null && rowId != -1 && !values.containsKey(id.getName())) {
            set(id, entity, rowId);
        }
    }

    @Override
    public void saveAll(Collection entities) {
        SQLiteDatabase db = getWritableDatabase();
        // save() reuses this same database object, so if any save throws, endTransaction without
        // setTransactionSuccessful rolls back the whole batch.
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public <T> T queryById(Class<T> entityClass, Object id) {
        // The id is bound in its String form and matched against the id column, or against rowid
        // when the class has none; limit 1, and null when nothing matches.
        List<T> list = query(entityClass, key(entityClass) + " = ?", new String[]{String.valueOf(id)}, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public <T> List<T> queryAll(Class<T> entityClass) {
        return query(entityClass, null, null, 0);
    }

    /**
     * expressions is an SQL WHERE clause over the field names, e.g. "num like 'CA%'".
     */
    @Override
    public <T> List<T> queryAll(Class<T> entityClass, String expressions) {
        // expressions goes into the SQL unchanged, with no bound arguments.
        return query(entityClass, expressions, null, 0);
    }

    @Override
    public <T> List<T> queryAll(Class<T> entityClass, String expressions, int num) {
        return query(entityClass, expressions, null, num);
    }

    /**
     * Deletes by the id field; an entity without one deletes the rows equal to it in every column.
     */
    @Override
    public void delete(Object entity) {
        Class<?> cls = entity.getClass();
        SQLiteDatabase db = table(cls);
        Field id = idField(cls);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (Field field : columns(cls)) {
            if (id != null && field != id) {
                continue;
            }
            Object value = get(field, entity);
            if (where.length() > 0) {
                where.append(" AND ");
            }
            // A null value needs IS NULL, since = NULL matches no row in SQL.
            if (value == null) {
                where.append(field.getName()).append(" IS NULL");
            } else {
                where.append(field.getName()).append(" = ?");
                // Booleans become "1" or "0", matching how put stored them; other values are bound
                // as text, which SQLite converts to the column's numeric affinity before
                // comparing.
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
        }
        db.delete(cls.getSimpleName(), where.toString(), args.toArray(new String[args.size()]));
    }

    @Override
    public void deleteAll(Collection entities) {
        SQLiteDatabase db = getWritableDatabase();
        // As in saveAll, a throwing delete rolls back the whole batch.
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row of the class's table.
     */
    @Override
    public void clear(Class entityClass) {
        table(entityClass).delete(entityClass.getSimpleName(), null, null);
    }

    private <T> List<T> query(Class<T> cls, String selection, String[] args, int num) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = table(cls).query(cls.getSimpleName(), null, selection, args, null, null,
                key(cls), num > 0 ? String.valueOf(num) : null);
        try {
            List<Field> columns = columns(cls);
            while (cursor.moveToNext()) {
                // setAccessible lets a private no-argument constructor be used; a class without
                // one throws NoSuchMethodException, rethrown below as IllegalStateException.
                Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    // CREATE TABLE IF NOT EXISTS never alters an existing table, so a field added
                    // later has no column; that case and SQL NULL both leave the field as the
                    // constructor set it.
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(field, entity, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The writable database, with the class's table created if missing.
     */
    private SQLiteDatabase table(Class<?> cls) {
        // Example: a class Note with fields long id, String num and boolean done yields CREATE
        // TABLE IF NOT EXISTS Note (id INTEGER PRIMARY KEY AUTOINCREMENT, num TEXT, done INTEGER),
        // with columns in getDeclaredFields order. The statement runs on every call.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName()).append(" (");
        Field id = idField(cls);
        List<Field> columns = columns(cls);
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field == id) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String key(Class<?> cls) {
        Field id = idField(cls);
        // rowid is SQLite's implicit key, so a class without an id field still has a key to order
        // by and to look up in queryById.
        return id == null ? "rowid" : id.getName();
    }

    private static Field idField(Class<?> cls) {
        for (Field field : columns(cls)) {
            // Matches "id" in any letter case; the type test admits only int, long, Integer and
            // Long, and the first matching field wins.
            if ("id".equalsIgnoreCase(field.getName()) && "INTEGER".equals(sqlType(field.getType()))
                    && field.getType() != boolean.class && field.getType() != Boolean.class) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<Field>();
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Only the class's own declared fields count, not inherited ones; static, transient
            // and synthetic fields and unsupported types are skipped.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                    && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(name, ((Number) value).doubleValue());
        } else {
            values.put(name, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        // Only float is left here, because columns() admits no other type.
        return cursor.getFloat(index);
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            // save passes rowId as a Long, and Field.set will not narrow Long to int, so an int id
            // gets intValue; e.g. 5L becomes 5.
            if (value instanceof Long && (field.getType() == int.class || field.getType() == Integer.class)) {
                value = ((Long) value).intValue();
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
