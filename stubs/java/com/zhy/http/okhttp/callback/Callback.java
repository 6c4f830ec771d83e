// Stand-in for zhy okhttputils' Callback: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a RequestCall. parseNetworkResponse runs on the network thread for a 2xx answer;
 * onResponse and onError run on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
