/*
 * Observer that turns one ResponseBody into the text passed to onSuccess, and any failure, whether
 * in the request itself or in reading the body, into an onFault message chosen by the exception
 * type.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.netutils;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Description 把响应体转成文本交给 OnSuccessAndFaultListener，把异常转成中文提示
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {

    private final OnSuccessAndFaultListener listener;

    /** context: the calling screen (callers pass their activity); not needed for the callbacks. */
    public OnSuccessAndFaultSub(Context context, OnSuccessAndFaultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody body) {
        String result;
        try {
            // string() reads the whole body into memory and closes it; a connection lost mid-read
            // ends up in the catch below.
            result = body.string();
        } catch (IOException e) {
            listener.onFault(errorMessage(e));
            return;
        }
        listener.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault(errorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Example: a non-2xx reply arrives as HttpException and gives 服务器异常, while an exception with a
     * null message falls back to toString, which is just its class name.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        }
        if (e instanceof HttpException) {
            return "服务器异常";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
