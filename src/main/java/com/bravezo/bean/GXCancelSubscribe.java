/*
 * Sends a cancel request. The cipher is wrapped in a BaseBean and passed to the shared HttpMethods
 * API's getGXCancel. The resulting observable is handed, with the caller's observer, to
 * toSubscribe.
 */
package com.bravezo.bean;

import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.BaseBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Description 挂信解约
 */
public class GXCancelSubscribe {

    /**
     * Returns nothing; the caller sees the response body or error only through disposableObserver.
     */
    public static void getData(String cipher, DisposableObserver<ResponseBody> disposableObserver) {
        BaseBean baseBean = new BaseBean();
        baseBean.setCipher(cipher);
        Observable observable = HttpMethods.getInstance().getHttpApi().getGXCancel(baseBean);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

}
