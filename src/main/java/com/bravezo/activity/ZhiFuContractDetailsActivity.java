/*
 * Displays a QR code image with the goods, amount and company passed in the Intent, and polls the
 * server for the payment result of orderNo. onCreate starts a Timer whose task posts to handler
 * every 3 seconds after a 1-second delay. handler calls updateTitle, which just calls initData to
 * send one encrypted request. A reply with payStatus "2" stops the timer and opens
 * HbContractPayOkActivity, and any exception while handling a reply also stops polling. count caps
 * polling at 100 requests, and onDestroy cancels whatever timer is left.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bravezo.bean.ZhiFuContractDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 二维码支付
 */
public class ZhiFuContractDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    private String amount;
    private String comboo;
    private String company_name;
    private Timer timer;
    /**
     * Incremented by every initData call; handler stops polling once it passes 100.
     */
    private int count = 1;
    /**
     * Last parsed reply; only the success branch reads it.
     */
    private ZhiFuContractDetailsBean zhiFuBean;
    private String orderNo;
    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_zhifu_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);//设置状态栏字体颜色
        MyApplication.getInstance().addActivity(this);
        initView();
        //轮询去请求支付结果
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 3000);
    }

    private void initView() {
        Intent intent = getIntent();
        // The extra keys differ from the field names: goods_money fills amount, and goods_name
        // fills comboo.
        amount = intent.getStringExtra("goods_money");
        comboo = intent.getStringExtra("goods_name");
        company_name = intent.getStringExtra("company_name");
        tag = intent.getStringExtra("tag");
         tvTitle.setText("二维码收款");
        ivBack.setVisibility(View.VISIBLE);
        // Names over 19 characters are cut to their first 19 plus an ellipsis. For example, a
        // 25-character name shows as 19 characters followed by ..., 22 in all.
        if (comboo.length() > 19) {
            String substring = comboo.substring(0, 19);
            tvGoodsName.setText(substring + "...");
        } else {
            tvGoodsName.setText(comboo);
        }

        tvGoodsMoney.setText(amount);
        tvCompanyName.setText(company_name);

        String imageUrl = intent.getStringExtra("imaurl");
        orderNo = intent.getStringExtra("orderNo");

        // Picasso loads the QR image asynchronously into ivQrcode, so the text fields above are
        // already filled before the image arrives.
        Picasso.with(this).load(imageUrl).into(ivQrcode);

    }

    /**
     * 只在支付界面轮询
     */
    private void initData() {
        count++;
        Log.e("countdown", count + "-------------");
        StringBuffer stringBuffer = new StringBuffer();
        // The text orderNo= followed by the order number is encrypted by AesEncrypt.GetAesMore and
        // sent as the only form field, cipher.
        stringBuffer.append("orderNo=").append(orderNo);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        OkHttpUtils.post()
                .url(UrlHelper.HB_CONTRACT_SUCCESS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Zhifu", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //旧的token标识
                        if (!isOldToken(response)) return;
                        Log.e("`", response.toString());
                        ZhiFuContractDetailsBean bean = null;
                        try {
                            bean = JSONObject.parseObject(response, ZhiFuContractDetailsBean.class);
                            zhiFuBean = bean;
                            // getPayStatus is dereferenced directly, so a reply without it throws
                            // into the catch below, which ends polling.
                            if (zhiFuBean.getPayStatus().equals("2")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                MsgTools.toast(getmContext(), "支付成功", "s");
                                Intent intent = new Intent(ZhiFuContractDetailsActivity.this, HbContractPayOkActivity.class);
                                // amount comes from this screen's Intent rather than the reply.
                                // Prefixing each value with an empty string turns it into a
                                // String, so a null getter result travels as the text null.
                                intent.putExtra("amount", "" + amount);
                                intent.putExtra("company_name", "" + zhiFuBean.getBuyOfficeName());
                                intent.putExtra("customName", "" + zhiFuBean.getCustomerName());
                                intent.putExtra("fenqiNum", "" + zhiFuBean.getNper());
                                intent.putExtra("contractTag", "hb");
                                startActivity(intent);
                                // finish removes this screen, so going back from the result page
                                // does not return to the QR code.
                                finish();
                            }
                        } catch (Exception e) {
                            // Cancelling here means a single reply that fails to parse or to be
                            // handled ends all polling for this screen.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (bean != null && bean.getMsg() != null) {
                                MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                            }
                            Log.e("Zhifu", e.toString());
                        }
                    }
                });
    }

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {//此方法在ui线程运行
            switch (msg.what) {
                case 1:
                    if (count <= 100) {
                        // updateTitle only wraps initData. Ticks that read count 1 through 100
                        // each send one request, and the tick that reads 101 cancels the timer
                        // about 301 seconds after onCreate (1 s + 100 × 3 s).
                        updateTitle();
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                    break;

            }
        }

    };
    private Message message;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the screen closes, including after the success path's finish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void updateTitle() {
        initData();
    }


}
