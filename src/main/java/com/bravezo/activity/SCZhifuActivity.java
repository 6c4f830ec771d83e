/*
 * Shows a QR code for collecting one payment and polls the server until the order is reported paid
 * or failed. initView fills the screen from the Intent extras and starts a Timer. The Timer posts
 * message 1 to the handler every 3 seconds, starting after 1 second. The handler calls initData,
 * which counts the request and sends the order number. A paid or failed status leaves this screen.
 * Polling stops when count passes 100, or when the activity is destroyed and onDestroy cancels the
 * timer.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ZhiFuSCBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCZhifuStatusSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：二维码收款
 */

public class SCZhifuActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * Counts status requests sent; initData increments it and the handler compares it with 100.
     */
    private int count = 0;
    /**
     * Both are read from the Intent in initView: orderNo goes into every status request, and
     * amount is passed on to the success screen.
     */
    private String orderNo, amount;
    private Message message;
    private Timer timer;
    /**
     * The Handler is created while the activity is being built, so it handles messages on the main
     * thread, and initData's UI work runs there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Requests go on while count is at most 100; the first tick after count reaches
                // 101 cancels the timer instead.
                if (count <= 100) {
                    initData();
                } else {
                    // Setting timer to null lets onDestroy skip a second cancel.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_zhifu);
        // Binding has to come before initView, which uses the bound fields right away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("二维码收款");
        Intent intent = getIntent();
        String storeName = intent.getStringExtra("storeName");
        String qrCodeUrl = intent.getStringExtra("qrCodeUrl");
        String goodsType = intent.getStringExtra("goodsType");
        String goodsName = intent.getStringExtra("goodsName");

        // The two strings are joined with no separator, and a missing extra shows as the text
        // "null".
        tvGoodsName.setText(goodsType + goodsName);
        amount = intent.getStringExtra("amount");
        orderNo = intent.getStringExtra("orderNo");

        // Picasso loads the QR image asynchronously, so the rest of initView does not wait for the
        // network.
        Picasso.with(getmContext()).load(qrCodeUrl).into(ivQrcode);
        tvCompanyName.setText(storeName);
        tvGoodsMoney.setText(amount);
        //测试是否支付完成，测试100次放弃
        timer = new Timer();
        // Ticks come at about 1 s, 4 s, 7 s and so on, on the Timer's background thread, which is
        // why the task only posts a message.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                //需要做的事:发送消息
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 3000);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void initData() {
        count++;
        // For orderNo "A1" the request body before encryption is "orderNo=A1&", trailing ampersand
        // included.
        StringBuffer parameterBuffer = null;
        parameterBuffer = new StringBuffer();
        parameterBuffer.append("orderNo=").append(orderNo).append("&");
        String content = AesEncrypt.GetAesMore(parameterBuffer);
        SCZhifuStatusSubscribe.getData(content, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String string) {
                Log.e("commit", string);
                // If isOldToken returns false, this response is ignored and the next tick polls
                // again.
                if (!isOldToken(string)) {
                    return;
                }
                ZhiFuSCBean bean = JSONObject.parseObject(string, ZhiFuSCBean.class);
                // Status "1" opens the success screen with the amount and tag "3". Status "2"
                // shows the server message and opens the order list. Any other status keeps this
                // screen open for the next poll.
                if (bean.getData().getPayStatus().equals("1")) {
                    //支付成功
                    Intent intent = new Intent(getmContext(), HbSimplificationPayOkActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("tag", "3");
                    startActivity(intent);
                    // finish leads to onDestroy, which cancels the timer so no further polls are
                    // scheduled.
                    finish();
                } else if (bean.getData().getPayStatus().equals("2")) {
                    //支付失败
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                    Intent intent = new Intent(getmContext(), SiChuanOrderListActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request only shows a toast; the timer keeps polling.
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly, and the event still goes on to the
        // superclass.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
