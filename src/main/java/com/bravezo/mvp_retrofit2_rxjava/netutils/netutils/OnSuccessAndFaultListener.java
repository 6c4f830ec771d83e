/*
 * Callback pair through which OnSuccessAndFaultSub reports each request's outcome as text.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.netutils;

/**
 * Description 请求结果回调：成功给出响应文本，失败给出可读的错误信息
 */
public interface OnSuccessAndFaultListener {

    void onSuccess(String result);

    void onFault(String errorMsg);
}
