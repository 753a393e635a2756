// Stand-in for LitePal's DataSupport (not served by a registry): stores each model class in a SQLite table
// named after it, one column per int, boolean or String field; "id" is the primary key, assigned on the first save.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<Class<?>> tables = new HashSet<>();

    public boolean save() {
        try {
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    // Any field that is not a boolean, int or String is cast to String here and
                    // fails, and query reads such a field back as a string; LitePal also maps
                    // long, float, double, Date and other field types.
                    values.put(field.getName(), (String) value);
                }
            }
            SQLiteDatabase db = table(getClass());
            int id = idField.getInt(this);
            if (id > 0) {
                return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = (int) db.insert(getClass().getSimpleName(), null, values);
            idField.setInt(this, id);
            return id > 0;
        } catch (ReflectiveOperationException e) {
            // Reflection failures throw here, while LitePal's save() catches errors and returns
            // false.
            throw new RuntimeException(e);
        }
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> found = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    // conditions[0] is the where clause, the rest are the values bound to its '?'
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            return query(modelClass, conditions[0], args);
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, selection, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == int.class) {
                        field.set(model, cursor.getInt(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (database == null || databaseContext != context) {
            // The file name is fixed and tables are created on first use, whereas LitePal takes
            // the database name and model list from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            databaseContext = context;
            tables.clear();
        }
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                String column = field.getType().isPrimitive() ? " INTEGER" : " TEXT";
                sql.append(", ").append(field.getName()).append(column);
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    // the stored fields: those of the model class that are neither static nor transient
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    // the stored fields but id
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = fields(modelClass);
        columns.removeIf(field -> field.getName().equals("id"));
        return columns;
    }
}
