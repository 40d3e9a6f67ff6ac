// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): the model base class and the queries this
// app calls, over android.database.sqlite in "litepal.db". A model's table takes the class's simple
// name, with an "id" key and one column per own field of type String, int, long, float, double,
// boolean (their boxes) or Date (kept as milliseconds); a field named id holds the key. Values always
// go to SQLite as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables are created here on a model's first use, for any model class, with the version fixed at 1
 * and both open-helper callbacks empty. LitePal 1.x instead creates and upgrades tables only for
 * the classes mapped in litepal.xml, and takes the database name from that file rather than using
 * a fixed "litepal.db".
 */
public class DataSupport {

    private static Context sDbContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sTables = new HashSet<>();

    /** Row id, 0 until saved. */
    long baseObjId;

    private static SQLiteDatabase db(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sDbContext != context) {
            sDbContext = context;
            sTables.clear();
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (sTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName())
                    .append(" (id integer primary key autoincrement");
            for (Field f : fields(modelClass)) {
                boolean real = f.getType() == float.class || f.getType() == Float.class
                        || f.getType() == double.class || f.getType() == Double.class;
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " text" : real ? " real" : " integer");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static List<Field> fields(Class<?> modelClass) {
        // Fields of type short or char are left out here and get no column, whereas LitePal maps
        // both types.
        List<Class<?>> types = Arrays.asList(String.class, int.class, Integer.class, long.class, Long.class,
                float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class, Date.class);
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && types.contains(f.getType()) && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && (f.getType() == int.class || f.getType() == long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private void setId(long id) throws IllegalAccessException {
        baseObjId = id;
        Field f = idField(getClass());
        if (f != null) {
            if (f.getType() == int.class) {
                f.setInt(this, (int) id);
            } else {
                f.setLong(this, id);
            }
        }
    }

    /** The field values; with onlySet, only those that differ from null / 0 / false. */
    private ContentValues values(boolean onlySet) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : fields(getClass())) {
            Object v = f.get(this);
            boolean isDefault = v == null || Boolean.FALSE.equals(v)
                    || (v instanceof Number && ((Number) v).doubleValue() == 0);
            if (onlySet && isDefault && (v == null || f.getType().isPrimitive())) {
                continue;
            }
            if (v == null) {
                cv.putNull(f.getName());
            } else if (v instanceof Date) {
                cv.put(f.getName(), ((Date) v).getTime());
            } else if (v instanceof Boolean) {
                cv.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                cv.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(f.getName(), ((Number) v).longValue());
            } else {
                cv.put(f.getName(), (String) v);
            }
        }
        return cv;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Inserts this model, or updates its row once it has been saved. False if SQLite refused it. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = db(getClass());
                String table = getClass().getSimpleName();
                ContentValues cv = values(false);
                // In this stub, when the saved row no longer exists the update matches nothing, so
                // the model is inserted again under a new id. LitePal runs only the update for a
                // model it already saved.
                if (baseObjId > 0 && db.update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                setId(db.insertOrThrow(table, null, cv));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** Writes the fields this model has set (non-null, non-zero, true) into every row matching conditions. */
    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            try {
                ContentValues cv = values(true);
                if (cv.size() == 0) {
                    return 0;
                }
                return db(getClass()).update(getClass().getSimpleName(), cv, whereClause(conditions), whereArgs(conditions));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = db(modelClass).query(modelClass.getSimpleName(), null, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, c.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, c.getLong(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, c.getFloat(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, c.getDouble(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, c.getInt(i) != 0);
                    } else {
                        f.set(model, new Date(c.getLong(i)));
                    }
                }
                ((DataSupport) model).setId(c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(modelClass.getSimpleName(), whereClause(conditions), whereArgs(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }
}
