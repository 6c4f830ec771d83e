/*
 * Stores string values by key in a private prefs file; put and getString each open it again
 * through getSp, so no handle is kept between calls.
 */
package com.bravezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 已读消息记录，与 SpUtils 分开存放
 */
public class SpMessageUtil {

    /**
     * A prefs file of its own, so clearing the login data leaves the read-message ids alone.
     */
    public static final String FILE_NAME = "message_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after the put already sees the value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
}
