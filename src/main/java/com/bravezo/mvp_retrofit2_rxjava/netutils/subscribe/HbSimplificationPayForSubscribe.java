/*
 * Requests data from getHbSimplificationPayFor in three steps: wrap the cipher in a BaseBean,
 * build the Observable from the api, then subscribe the caller's observer through toSubscribe.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe;

import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.BaseBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Description 花呗分期获取支付数据
 */
public class HbSimplificationPayForSubscribe {

    /**
     * Wraps cipher in a BaseBean, sends it through getHbSimplificationPayFor, and delivers the raw response body
     * to disposableObserver.
     */
    public static void getData(String cipher, DisposableObserver<ResponseBody> disposableObserver) {
        BaseBean baseBean = new BaseBean();
        baseBean.setCipher(cipher);
        Observable observable = HttpMethods.getInstance().getHttpApi().getHbSimplificationPayFor(baseBean);
        // Only the api method differs from the sibling subscribe classes, and the other steps are
        // identical.
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

}
