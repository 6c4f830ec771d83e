/*
 * Static alias that forwards post() to the library class, so callers import one app-local name.
 */
package com.bravezo.utils;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * The app's name for com.zhy.http.okhttp.OkHttpUtils: the same post() chain on the same client
 * (the one MyApplication hands over), with callbacks on the main thread.
 */
public class OkHttpUtils {

    public static PostFormBuilder post() {
        return com.zhy.http.okhttp.OkHttpUtils.post();
    }
}
