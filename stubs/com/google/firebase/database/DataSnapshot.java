// Stand-in for Firebase's DataSnapshot: a key and a copy of the value under it.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                children.add(new DataSnapshot(name, object.opt(name)));
            }
        }
        return children;
    }

    /** Fills a new object of the class from the stored values of its fields of the same names. */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                    continue;
                }
                // Only public int, boolean and String fields are filled and others keep their
                // defaults, whereas Firebase's mapper also handles long, double, nested objects
                // and setters.
                Class<?> fieldType = field.getType();
                if (fieldType == int.class) {
                    field.setInt(result, object.getInt(field.getName()));
                } else if (fieldType == boolean.class) {
                    field.setBoolean(result, object.getBoolean(field.getName()));
                } else if (fieldType == String.class) {
                    field.set(result, object.getString(field.getName()));
                }
            }
            return result;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("Cannot read " + type.getName() + " from " + key, e);
        }
    }
}
