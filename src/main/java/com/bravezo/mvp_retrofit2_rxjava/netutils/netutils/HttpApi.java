package com.bravezo.mvp_retrofit2_rxjava.netutils.netutils;

import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.BaseBean;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description Retrofit 接口：每个 Subscribe 一个方法，请求体为 {"cipher":"..."}，
 * 路径相对于 UrlHelper.BASE_URL_DEBIT
 */
public interface HttpApi {

    /** 收银台订单列表 */
    @POST("app/checkstand/orderList")
    Observable<ResponseBody> getCheckstandOrderList(@Body BaseBean baseBean);

    /** 收银台订单详情 */
    @POST("app/checkstand/orderDetails")
    Observable<ResponseBody> getCheckstandOrderDetails(@Body BaseBean baseBean);

    /** 收银台原订单详情 */
    @POST("app/checkstand/oldOrder")
    Observable<ResponseBody> getCheckstandOldOrder(@Body BaseBean baseBean);

    /** 收银台申请退款 */
    @POST("app/checkstand/exitMoney")
    Observable<ResponseBody> getCheckstandExitMoney(@Body BaseBean baseBean);

    /** 挂信获取套餐 */
    @POST("app/gx/getComboo")
    Observable<ResponseBody> getGXGetComboo(@Body BaseBean baseBean);

    /** 挂信发送短信验证码 */
    @POST("app/gx/sendSMS")
    Observable<ResponseBody> getGXSendSMS(@Body BaseBean baseBean);

    /** 挂信提交订单 */
    @POST("app/gx/commitOrder")
    Observable<ResponseBody> getGXCommitOrder(@Body BaseBean baseBean);

    /** 挂信订单支付状态 */
    @POST("app/gx/status")
    Observable<ResponseBody> getGXStatus(@Body BaseBean baseBean);

    /** 挂信订单列表 */
    @POST("app/gx/orderList")
    Observable<ResponseBody> getGXOrderList(@Body BaseBean baseBean);

    /** 挂信订单详情 */
    @POST("app/gx/orderDetails")
    Observable<ResponseBody> getGXOrderDetails(@Body BaseBean baseBean);

    /** 挂信订单详情发送短信 */
    @POST("app/gx/orderDetailsSMS")
    Observable<ResponseBody> getGXOrderDetailsSMS(@Body BaseBean baseBean);

    /** 挂信获取支付数据 */
    @POST("app/gx/payFor")
    Observable<ResponseBody> getGXPayFor(@Body BaseBean baseBean);

    /** 挂信申请退款 */
    @POST("app/gx/orderExit")
    Observable<ResponseBody> getGXOrderExit(@Body BaseBean baseBean);

    /** 挂信取消退款 */
    @POST("app/gx/cancelExit")
    Observable<ResponseBody> getGXCancelExit(@Body BaseBean baseBean);

    /** 挂信解约 */
    @POST("app/gx/cancel")
    Observable<ResponseBody> getGXCancel(@Body BaseBean baseBean);

    /** 花呗分期获取分期数 */
    @POST("app/hbSimplification/nper")
    Observable<ResponseBody> getHbSimplificationNper(@Body BaseBean baseBean);

    /** 花呗分期提交订单 */
    @POST("app/hbSimplification/input")
    Observable<ResponseBody> getHbSimplificationInput(@Body BaseBean baseBean);

    /** 花呗分期订单支付状态 */
    @POST("app/hbSimplification/status")
    Observable<ResponseBody> getHbSimplificationStatus(@Body BaseBean baseBean);

    /** 花呗分期订单列表 */
    @POST("app/hbSimplification/order")
    Observable<ResponseBody> getHbSimplificationOrder(@Body BaseBean baseBean);

    /** 花呗分期订单详情 */
    @POST("app/hbSimplification/orderDetails")
    Observable<ResponseBody> getHbSimplificationOrderDetails(@Body BaseBean baseBean);

    /** 花呗分期获取支付数据 */
    @POST("app/hbSimplification/payFor")
    Observable<ResponseBody> getHbSimplificationPayFor(@Body BaseBean baseBean);

    /** 花呗分期申请退款 */
    @POST("app/hbSimplification/orderExitMoney")
    Observable<ResponseBody> getHbSimplificationOrderExitMoney(@Body BaseBean baseBean);

    /** 四川花呗套餐列表 */
    @POST("app/sichuan/combooList")
    Observable<ResponseBody> getSiChuanCombooList(@Body BaseBean baseBean);

    /** 四川花呗提交订单 */
    @POST("app/sichuan/inputCommit")
    Observable<ResponseBody> getSCInputCommit(@Body BaseBean baseBean);

    /** 四川花呗订单支付状态 */
    @POST("app/sichuan/zhifuStatus")
    Observable<ResponseBody> getSCZhifuStatus(@Body BaseBean baseBean);

    /** 四川花呗订单列表 */
    @POST("app/sichuan/orderList")
    Observable<ResponseBody> getSCOrderList(@Body BaseBean baseBean);

    /** 四川花呗订单详情 */
    @POST("app/sichuan/orderDetails")
    Observable<ResponseBody> getSCOrderDetails(@Body BaseBean baseBean);

    /** 四川花呗获取支付数据 */
    @POST("app/sichuan/payFor")
    Observable<ResponseBody> getSCPayFor(@Body BaseBean baseBean);

    /** 四川花呗申请退款 */
    @POST("app/sichuan/orderExit")
    Observable<ResponseBody> getSCOrderExit(@Body BaseBean baseBean);

    /** 四川花呗取消退款 */
    @POST("app/sichuan/cancelExit")
    Observable<ResponseBody> getSCCancelExit(@Body BaseBean baseBean);
}
