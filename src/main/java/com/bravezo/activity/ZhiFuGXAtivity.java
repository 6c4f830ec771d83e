/*
 * Shows a QR-code payment screen filled from Intent extras (phone, amount, store name, image URL,
 * agreement flag, order ID) and polls the server until the order is paid or has failed. initView
 * fills the views and starts a Timer whose task, on a background thread, posts message 1 to the
 * handler. The handler runs on the main thread and calls initData through updateTitle, which sends
 * the encrypted order ID and reads the pay status. The shared count field caps polling, and
 * onDestroy cancels the Timer so no further ticks are posted after the screen is gone.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ZhiFuGXBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXStatusSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class ZhiFuGXAtivity extends BaseActivity {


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
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_zfb_xy)
    TextView tvZfbXy;
    @BindView(R.id.ll_xy)
    LinearLayout llXy;

    /**
     * Created in initView and cancelled either when the poll limit is passed or in onDestroy. It
     * is set to null after cancelling, so neither path cancels it twice.
     */
    private Timer timer;
    private Message message;

    private String phone;
    private String amount;
    /**
     * Defaults to ON but is replaced by the isAgreement extra before it is read.
     */
    private String isAgreement = "ON";
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_gx);
        ButterKnife.bind(this);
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
        tvTitle.setText("花呗预授权");

        Intent intent = getIntent();

        phone = intent.getStringExtra("phone");
        amount = intent.getStringExtra("amount");
        String storeName = intent.getStringExtra("storeName");
        String qrcodeUrl = intent.getStringExtra("qrcodeUrl");

        isAgreement = intent.getStringExtra("isAgreement");
        // "ON" shows the agreement row and "OFF" hides it; any other value leaves the row as the
        // layout defines it.
        if (isAgreement.equals("ON")) {
            llXy.setVisibility(View.VISIBLE);
        } else if (isAgreement.equals("OFF")) {
            llXy.setVisibility(View.GONE);
        }

        orderId = intent.getStringExtra("orderId");

        tvPhone.setText(phone);
        Picasso.with(getmContext()).load(qrcodeUrl).into(ivQrcode);
        tvCompanyName.setText(storeName);
        tvGoodsMoney.setText(amount);

        // poll the payment status every 3 seconds
        timer = new Timer();
        // The first tick comes 1000 ms after start, then every 3000 ms. run executes on the
        // Timer's own thread, so it only posts a message and leaves the network call and view
        // changes to the main-thread handler.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                message =new Message();
                message.what =1;
                handler.sendMessage(message);
            }
        },1000, 3000);


        // Opens the agreement text in WebViewActivity, passing the page URL under "weburl" and its
        // heading under "webtitle".
        tvZfbXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhiFuGXAtivity.this, WebViewActivity.class);
                intent.putExtra("weburl", UrlHelper.BASE_URL_DEBIT + "/static/cmgx/agreement");
                intent.putExtra("webtitle", "《用户支付宝资金预授权冻结业务协议》");
                startActivity(intent);
            }
        });
    }



    /**
     * Counts the status requests sent so far; the handler stops the Timer once this exceeds 100.
     */
    private int count = 0;

    /**
     * Runs once per poll tick while count is at most 100. The request string is "orderId=" plus
     * the order ID, e.g. "orderId=A7" for order A7. It goes through AesEncrypt.GetAesMore before
     * GXStatusSubscribe sends it.
     */
    private void initData() {

        count++;

        StringBuffer params = new StringBuffer().append("orderId=").append(orderId);
        GXStatusSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(ZhiFuGXAtivity.this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);

                ZhiFuGXBean bean = JSONObject.parseObject(result, ZhiFuGXBean.class);
                // Pay status is examined only when the message result is "100". Any other result,
                // and any pay status other than "1" or "2", ends the callback with nothing done,
                // so the next tick simply asks again.
                if (bean.getMsg().getResult().equals("100")) {
                    if (bean.getData().getPayStatus().equals("1")) {
                        //支付成功
                        Intent intent = new Intent(ZhiFuGXAtivity.this, HbSimplificationPayOkActivity.class);
                        intent.putExtra("amount", amount);
                        // This screen passes tag "2" to the success screen, while
                        // ZhiFuHbSimplificationActivity passes "1".
                        intent.putExtra("tag", "2");
                        startActivity(intent);
                        finish();
                    } else if (bean.getData().getPayStatus().equals("2")) {
                        //支付失败
                        MsgTools.toast(BaseActivity.getmContext(), bean.getMsg().getRsttext(), "s");
                        Intent intent =new Intent(ZhiFuGXAtivity.this,GXOrderListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            // A failed request only shows the error; the Timer keeps running, so the next tick
            // retries.
            @Override
            public void onFault(String errorMsg) {
                //请求失败
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's Looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // count is raised inside initData. With ticks at 1 s, 4 s, 7 s and so on, requests
                // go out at count 0 through 100, 101 in all. The tick at about 304 s finds count
                // at 101 and cancels the Timer.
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

    /**
     * Only forwards to initData; the handler reaches the request through this method.
     */
    private void updateTitle() {
        initData();
    }

    /**
     * Cancelling here stops the Timer thread from posting further ticks to the handler once the
     * activity is destroyed.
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
        // The back key finishes the activity, and the event is then also passed on to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
