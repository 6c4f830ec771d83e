/*
 * Shows today's and this month's takings for the cashier and links to its order list. The figures
 * are fetched in onResume rather than onCreate, so they reload each time the screen comes back
 * into view, such as after returning from HbCheckstandOrderListActivity. The request goes through
 * CheckstandOrderListSubscribe inside an OnSuccessAndFaultSub, whose listener receives either the
 * raw reply text in onSuccess or an error message in onFault.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CheckStandOrderListBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.CheckstandOrderListSubscribe;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.DateFormatUtils;

/**
 * 支付宝收银台：顾客扫门店收款码付款，本页显示今日与本月收款，并进入收银台订单
 */
public class CheckstandActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_day_money)
    TextView tvDayMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付宝收银台");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    //本月收款（yearAndMonth = 当前月 "yyyy-MM"）
    private void initData() {
        showProgressDialog();
        // Only the month is sent. The reply carries both todayAmount and totalAmount, so the daily
        // figure needs no separate parameter.
        StringBuffer sb = new StringBuffer().append("yearAndMonth=").append(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        CheckstandOrderListSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("checkstand", result);
                dismissProgressDialog();
                CheckStandOrderListBean bean = JSONObject.parseObject(result, CheckStandOrderListBean.class);
                // Any result other than "100" is ignored here: no toast is shown, and both amounts
                // keep their previous text.
                if (bean.getMsg().getResult().equals("100")) {
                    tvDayMoney.setText(bean.getData().getTodayAmount());
                    tvAllMoney.setText(bean.getData().getTotalAmount());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                // A fault leaves the amounts as they were and shows errorMsg as a short toast.
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    @OnClick({R.id.iv_back, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_order:
                // The order list opens only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(this, HbCheckstandOrderListActivity.class));
                }
                break;
        }
    }
}
