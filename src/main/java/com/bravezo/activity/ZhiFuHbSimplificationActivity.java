/*
 * Shows a QR code for collecting a payment, with store name, amount and sxf text taken from Intent
 * extras, and polls the order's status until it is paid or has failed. initView fills the views
 * and starts a Timer that posts message 1 to the main-thread handler every 3 seconds after a 1
 * second delay. The handler calls initData through updateTitle while count is at most 100, then
 * cancels the Timer. A success opens the success screen with the amount, while a failure shows the
 * server text and opens the order list; onDestroy cancels the Timer.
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

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ZhiFuHbSimplificationBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationStatusSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class ZhiFuHbSimplificationActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;

    private Timer timer;
    private Message message;

    private String amount;
    private String orderId;
    private String sxf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplification_zhifu);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("二维码收款");

        Intent intent = getIntent();
        String storeName = intent.getStringExtra("storeName");
        // The extra key is spelled "qrCodeUrl" here, while ZhiFuGXAtivity reads "qrcodeUrl", so a
        // caller must use the key that matches its target screen.
        String qrCodeUrl = intent.getStringExtra("qrCodeUrl");
        amount = intent.getStringExtra("amount");
        orderId = intent.getStringExtra("orderId");
        sxf = intent.getStringExtra("sxf");


        Picasso.with(getmContext()).load(qrCodeUrl).into(ivQrcode);
        tvCompanyName.setText(storeName);
        tvGoodsMoney.setText(amount);
        tvSxf.setText(sxf);

        // poll the payment status every 3 seconds
        timer = new Timer();
        // Runs on the Timer thread, so it only posts message 1; the handler, bound to the main
        // thread, makes the request and any screen change.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 3000);


    }


    /**
     * Number of status requests sent so far. Once it passes 100, the next tick cancels the Timer,
     * which gives 101 requests over about five minutes.
     */
    private int count = 0;

    private void initData() {

        count++;

        // Builds "orderId=<id>&type=1&", e.g. "orderId=A7&type=1&" for order A7. The string goes
        // through AesEncrypt.GetAesMore before HbSimplificationStatusSubscribe sends it.
        StringBuffer params = new StringBuffer().append("orderId=").append(orderId).append("&")
                .append("type=").append(1).append("&");

        HbSimplificationStatusSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(ZhiFuHbSimplificationActivity.this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);

                ZhiFuHbSimplificationBean bean = JSONObject.parseObject(result, ZhiFuHbSimplificationBean.class);
                // Only data.result is checked here, with no test of the msg result code. "1" and
                // "2" end polling by leaving the screen, and any other value waits for the next
                // tick.
                if (bean.getData().getResult().equals("1")) {
                    //支付成功
                    Intent intent = new Intent(ZhiFuHbSimplificationActivity.this, HbSimplificationPayOkActivity.class);
                    intent.putExtra("amount", amount);
                    // This screen passes tag "1" to the success screen, where ZhiFuGXAtivity
                    // passes "2".
                    intent.putExtra("tag", "1");
                    startActivity(intent);
                    finish();
                } else if (bean.getData().getResult().equals("2")) {
                    //支付失败
                    MsgTools.toast(BaseActivity.getmContext(), bean.getMsg().getRsttext(), "s");
                    Intent intent = new Intent(ZhiFuHbSimplificationActivity.this, HbSimplificationOrderListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            // onFault only shows the error, and the Timer keeps polling.
            @Override
            public void onFault(String errorMsg) {
                //请求失败
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));

    }

    /**
     * Built on the main thread as a field, so handleMessage runs there. Every tick while count is
     * at most 100 triggers a request, and the first tick after that cancels and drops the Timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count <= 100) {
                    updateTitle();
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                }
            }
        }
    };

    private void updateTitle() {
        initData();
    }

    /**
     * Cancelling stops further ticks from the Timer thread once the activity is destroyed. If the
     * handler has already cancelled the Timer, the field is null here and the step is skipped.
     */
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
        // The back key finishes the activity, and the event still goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
