/*
 * Builds one Retrofit client on first use and hands out its HttpApi proxy, plus a helper that
 * subscribes any Observable with fixed threading. Requests go out on OkHttpUtils' OkHttpClient,
 * with bodies made from BaseBean by the nested converter factory and replies passed back as
 * ResponseBody. Callers take getInstance().getHttpApi() to build an Observable, then give it with
 * an observer to toSubscribe; nothing is sent until that subscription.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.netutils;

import com.alibaba.fastjson.JSON;
import com.bravezo.common.UrlHelper;
import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Description Retrofit + RxJava 请求入口（单例）。与 OkHttpUtils 共用同一个 OkHttpClient。
 */
public class HttpMethods {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * Volatile so a thread that reads a non-null instance also sees its fully built httpApi under
     * the double-checked lock in getInstance.
     */
    private static volatile HttpMethods instance;

    private final HttpApi httpApi;

    private HttpMethods() {
        // Retrofit needs a base URL ending in "/", which lets relative paths such as app/gx/status
        // resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlHelper.BASE_URL_DEBIT + "/")
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .addConverterFactory(new CipherConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        httpApi = retrofit.create(HttpApi.class);
    }

    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * 请求在 io 线程执行，回调回到主线程（回调里直接操作界面）。
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // unsubscribeOn(io) moves the call's cancellation on dispose off the main thread, and
        // observeOn stays last so onNext and onError run where the UI can be touched.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求体：BaseBean 写成 {"cipher":"..."}；响应：ResponseBody 原样交回。
     */
    private static final class CipherConverterFactory extends Converter.Factory {

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // An identity check, so subclasses of BaseBean are refused too; null lets Retrofit
            // look elsewhere, and with no other factory added any other body type fails when its
            // method is first used.
            if (type != BaseBean.class) {
                return null;
            }
            return new Converter<BaseBean, RequestBody>() {
                @Override
                public RequestBody convert(BaseBean value) {
                    Map<String, String> params = new HashMap<>();
                    // Example: a cipher of "abc" goes out as {"cipher":"abc"} with the
                    // application/json;charset=utf-8 type.
                    params.put("cipher", value.getCipher());
                    return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
                }
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            if (type != ResponseBody.class) {
                return null;
            }
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    return value;
                }
            };
        }
    }
}
