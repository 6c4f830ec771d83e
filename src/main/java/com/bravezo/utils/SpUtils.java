/*
 * Typed key-value store over one private SharedPreferences file. put picks the editor method from
 * the value's runtime class and get picks the getter from the default's class, so a key must be
 * written and read with the same boxed type.
 */
package com.bravezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（登录信息、屏幕密度等）
 */
public class SpUtils {

    /**
     * The one prefs file behind every key (uuid, token, account, density...).
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stored by the value's class: Integer, Boolean, Float and Long keep their type, anything else
     * is stored as its text. A null value is refused (NullPointerException) and nothing is stored.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Only these four boxed types keep their type; a Double or a Short falls to the else
        // branch and is stored as text.
        if (object instanceof Integer) {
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
        // apply() commits to memory at once and to disk in the background.
        editor.apply();
    }

    /**
     * Read by the default's class, so `(float) get(ctx, "density", 0f)` reads a float and
     * get(ctx, "uuid", "") a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A key written with one type and read with a default of another makes SharedPreferences
        // throw ClassCastException, e.g. put(ctx, "n", 5) followed by get(ctx, "n", 5L).
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
}
