/*
 * Sends one POST to app/checkstand/exitMoney under the base URL, holding the caller's cipher
 * unchanged as the only body field; the reply or the mapped failure reaches the supplied observer
 * on the main thread.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe;

import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.BaseBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Description 收银台申请退款
 */
public class CheckstandExitMoneySubscribe {

    /**
     * Wraps cipher in a BaseBean, sends it through getCheckstandExitMoney, and delivers the raw response body
     * to disposableObserver.
     */
    public static void getData(String cipher, DisposableObserver<ResponseBody> disposableObserver) {
        BaseBean baseBean = new BaseBean();
        baseBean.setCipher(cipher);
        Observable observable = HttpMethods.getInstance().getHttpApi().getCheckstandExitMoney(baseBean);
        // Subscribing here sends the request at once; disposing the observer cancels it.
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

}
