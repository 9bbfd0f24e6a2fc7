package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravenex.kejibeidou.base.BaseApplication;

/**
 * SharedPreferences工具类：values go to the app's preference file (BaseApplication.SharedPrefName).
 * <pre>
 * SharedPreferencesUtils.initSharedPreferences(context).put("loginName", name);
 * String name = (String) SharedPreferencesUtils.initSharedPreferences(context).get("loginName", "");
 * </pre>
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(BaseApplication.SharedPrefName, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper over the same preference file.
     */
    public static SharedPreferencesUtils initSharedPreferences(Context context) {
        return new SharedPreferencesUtils(context);
    }

    /**
     * 保存数据：String, Integer, Boolean, Float and Long keep their type; any other value (and null)
     * is saved as its text.
     */
    public SharedPreferencesUtils put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are saved as their text. For example, a Double 1.5 is stored as "1.5"
            // and must be read back with a String default. putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() writes to disk in the background; the new value can be read at once.
        editor.apply();
        return this;
    }

    /**
     * 读取数据：the type of defaultValue picks how the value is read; a missing key gives
     * defaultValue.
     */
    public Object get(String key, Object defaultValue) {
        // The default's type must match the stored type. A value put as Integer and read with a
        // Long default throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reads the value as a String and gives null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 删除某个值
     */
    public SharedPreferencesUtils remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }
}
