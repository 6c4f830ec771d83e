// Stand-in for zhy okhttputils' OkHttpUtils: only the members this app calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Holds the one OkHttpClient that every form post runs on. */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private OkHttpClient client;

    protected OkHttpUtils() {
    }

    /** Makes {@code client} the client of all later posts (MyApplication hands over its own). */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        instance.client = client != null ? client : new OkHttpClient();
        return instance;
    }

    /** The shared instance; a default OkHttpClient is used when initClient was never called. */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            initClient(null);
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
