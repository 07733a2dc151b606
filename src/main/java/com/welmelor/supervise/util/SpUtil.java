package com.welmelor.supervise.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmelor.supervise.SuperviseApplication;

/**
 * Plain (unencrypted) SharedPreferences store for small values passed between screens. The type
 * of the value, or of the default on reading, picks how it is stored.
 */
public class SpUtil {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences getSp() {
        return SuperviseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Strings, Integers, Booleans, Floats and Longs keep their type; anything else is stored as
     * its toString(). A null value removes the key.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    /**
     * Reads the key as the default's type and returns the default when the key is absent. A
     * String default (or a null one) reads a String.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        getSp().edit().remove(key).commit();
    }
}
