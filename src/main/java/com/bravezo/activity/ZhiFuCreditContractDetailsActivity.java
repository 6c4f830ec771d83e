/*
 * Shows a payment QR code with the goods name, amount and seller for one order, then polls the
 * server for that code's status. The intent's tag picks the source: "2" takes the details and
 * image URL from extras, while "1" or "3" fetch them from the refresh endpoint. A Timer posts
 * what=1 to the main-thread handler every 3 s, and each tick sends one status request until count
 * passes 100. A status reply keeps polling, stops it with a toast, or on expiry hands the order
 * details to CreditContractWaitPayActivity and closes this screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CreditContractRefreshQRBean;
import com.bravezo.bean.ZhiFuContractBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ZhiFuCreditContractDetailsActivity extends BaseActivity {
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

    /**
     * Runs its task on a background thread. It is set to null once cancelled, so the later cancel
     * paths and onDestroy skip it.
     */
    private Timer timer;
    /**
     * Counts status requests started. initData raises it before sending, so failed requests count
     * toward the limit too.
     */
    private int count = 1;
    private Message message;
    private ZhiFuContractBean zhiFuBean;
    private String orderNo;
    private String amount;
    private String company_name;
    private String customName;
    private String fenqiNum;
    private String comboo;
    /**
     * Replaced in initView by the intent extra, which may be null. Only "1", "2" or "3" lead to
     * any content being loaded.
     */
    private String tag = "0";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_zhifu_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
        // First tick after 1 s, then every 3 s whatever a request takes. The task only posts a
        // message, so views and polling are driven from the handler's thread.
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
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("二维码收款");
        tvPayWay.setText("支付宝或微信扫一扫，获取支付信息");
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        orderNo = intent.getStringExtra("orderNo");
        // Any tag other than "1", "2" or "3", including a missing one, fills no goods fields and
        // loads no image. Polling still starts.
        if ("2".equals(tag)) {
            amount = intent.getStringExtra("amount");
            comboo = intent.getStringExtra("goods_name");
            company_name = intent.getStringExtra("company_name");
            fenqiNum = intent.getStringExtra("fenqiNum");
            customName = intent.getStringExtra("customName");
            // Names over 19 characters are cut: a 25-character name shows its first 19 characters
            // followed by "...".
            if(comboo.length()>19){
                String substring = comboo.substring(0, 19);
                tvGoodsName.setText(substring+"...");
            }else{
                tvGoodsName.setText(comboo);
            }
            tvGoodsMoney.setText(amount);
            tvCompanyName.setText(company_name);
            String imaurl = intent.getStringExtra("imaurl");
            Picasso.with(this).load(imaurl).into(ivQrcode);
        } else if ("1".equals(tag)||"3".equals(tag)) {
            // The details arrive asynchronously. Polls that run before the reply still use the
            // orderNo from the intent.
            initDataForRefreshQR();
        }

    }

    private void initDataForRefreshQR() {
        StringBuffer str = new StringBuffer();
        // The plain query is encrypted by AesEncrypt.GetAesMore and sent as the only cipher
        // parameter. The status request uses the same scheme with the key tradeNo.
        str.append("orderNo=").append(orderNo);
        String entityData = AesEncrypt.GetAesMore(str);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACTT_REFRESH_QR)
                .addParams("cipher", entityData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("waitpay", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("waitpay QRQRQRQR", response);
                        // When isOldToken returns false, the reply is dropped and no field or view
                        // changes.
                        if (!isOldToken(response)) {
                            return;
                        }
                        CreditContractRefreshQRBean contractRefreshQRBean = JSONObject.parseObject(response, CreditContractRefreshQRBean.class);
                        amount = contractRefreshQRBean.getResult().getGoodsPrice();
                        comboo = contractRefreshQRBean.getResult().getGoodsName();
                        company_name = contractRefreshQRBean.getResult().getSellerName();
                        fenqiNum = contractRefreshQRBean.getResult().getNper();
                        customName = contractRefreshQRBean.getResult().getBuyerName();
                        // Replacing orderNo changes the trade number every later status poll
                        // sends. Unlike the tag "2" path, the goods name here is shown
                        // untruncated.
                        orderNo = contractRefreshQRBean.getResult().getOrderNo();
                        tvGoodsName.setText(comboo);
                        tvGoodsMoney.setText(amount);
                        tvCompanyName.setText(company_name);
                        String qrCodeUrl = contractRefreshQRBean.getResult().getQrCodeUrl();
                        Picasso.with(ZhiFuCreditContractDetailsActivity.this).load(qrCodeUrl).into(ivQrcode);

                        message = new Message();
                        message.what = 2;
                    }
                });
    }

    /**
     * Built on the thread that constructs the activity, so handleMessage runs where the views may
     * be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // count starts at 1, and ticks 1 to 100 each call initData and raise it,
                    // ending at 101. Tick 101 cancels the timer, so at most 100 status requests
                    // are sent.
                    if (count <= 100) {
                        updateTitle();
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }

                    break;
                case 2:
                    initData();
                    break;

            }
        }
    };

    private void initData() {
        count++;
        Log.e("countdown", count + "-------------");
        StringBuffer str = new StringBuffer();
        str.append("tradeNo=").append(orderNo);
        String entityData = AesEncrypt.GetAesMore(str);
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACTT_QRCODE_STATUS)
                .addParams("cipher", entityData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("QR_STATUS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("QR_STATUS", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Expects the reply to hold a msg object carrying rstcode and rsttext.
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // Only this exact code and text pair counts as expiry. It stops polling
                        // before leaving so no tick fires during the switch.
                        if (rstcode.equals("401") && rsttext.equals("二维码已失效")) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            Intent intent = new Intent(ZhiFuCreditContractDetailsActivity.this, CreditContractWaitPayActivity.class);
                            intent.putExtra("amount", amount);
                            intent.putExtra("company_name", company_name);
                            intent.putExtra("fenqiNum", fenqiNum);
                            intent.putExtra("customName", customName);
                            intent.putExtra("orderNo", orderNo);
                            // creditflag is always "2". The other extras carry whatever the intent
                            // or the refresh reply last supplied.
                            intent.putExtra("creditflag", "2");
                            startActivity(intent);
                            finish();
                        } else if (!rstcode.equals("400")) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            MsgTools.toast(getmContext(), rsttext, "s");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
        }
    }

    private void updateTitle() {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops new ticks from posting status requests once the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
