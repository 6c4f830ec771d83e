/*
 * Shows the QR code and details of an order whose data arrives in the launching Intent, then polls
 * the server until the order reports status "2" or the poll limit is reached. onCreate binds the
 * views, fills them through initView, and starts a Timer that posts a message every 3 seconds
 * after a 1-second delay. The timer thread only posts the message. handler runs on the main thread
 * and calls initData, which sends the encrypted order number and parses the reply into
 * chuangZhiFuBean. onViewClicked reads the agreement URLs from that shared bean, and a status of
 * "2" ends polling and moves on to ChuangMessageActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ChuangZhiFuBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ZhiFuChuangActivity extends BaseActivity {


    /**
     * Copied from the Intent extras in initView; after that, only the screen text and the QR image
     * use them.
     */
    private String codeUrl;
    private String customerName;
    private String customerPhoneNumber;
    private String officeName;
    private String packageName;
    private String totalAmount;
    private String userName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_11)
    RelativeLayout rl11;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.ll_11)
    LinearLayout ll11;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_office_name)
    TextView tvOfficeName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Created in onCreate and set to null wherever it is cancelled, so the null checks make
     * repeated cancels harmless.
     */
    private Timer timer;
    /**
     * Poll counter. Each initData call increments it, and handler stops polling once it passes
     * 100. That allows at most 100 requests, the last about 298 seconds after onCreate (1 s + 99 ×
     * 3 s).
     */
    private int count = 1;
    private String orderNum;
    private String packageOperator;
    @BindView(R.id.tv_zfb_xy)
    TextView tvZfbXy;
    @BindView(R.id.tv_fk_xy)
    TextView tvFkXy;
    /**
     * Last parsed poll reply. It stays null until one parses, which is why the agreement clicks
     * check it.
     */
    private ChuangZhiFuBean chuangZhiFuBean;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_chuang);
        // Binding has to come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();

        timer = new Timer();
        // The TimerTask runs on the Timer's background thread, so it only hands a message to
        // handler instead of touching views or calling initData itself.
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
        tvTitle.setText("订单二维码");

        // Every extra is read as a string. A missing one yields null, and TextView.setText shows
        // null as empty text.
        Intent intent = getIntent();
        codeUrl = intent.getStringExtra("codeUrl");
        customerName = intent.getStringExtra("customerName");
        customerPhoneNumber = intent.getStringExtra("customerPhoneNumber");
        officeName = intent.getStringExtra("officeName");
        packageName = intent.getStringExtra("packageName");
        totalAmount = intent.getStringExtra("totalAmount");
        userName = intent.getStringExtra("userName");
        orderNum = intent.getStringExtra("orderNum");
        packageOperator = intent.getStringExtra("packageOperator");

        Picasso.with(getmContext()).load(codeUrl).into(ivQrcode);
        tvCompanyName.setText(packageName);
        tvGoodsMoney.setText(totalAmount);
        tvCustomerName.setText(userName);
        tvCustomName.setText(customerName);
        tvCustomPhone.setText(customerPhoneNumber);
        tvOfficeName.setText(officeName);

        //设置下划线
        tvZfbXy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces the whole flag set with underline only, so anti-aliasing has to be
        // switched back on afterwards.
        tvZfbXy.getPaint().setAntiAlias(true);//抗锯齿

        tvFkXy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvFkXy.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick({R.id.tv_zfb_xy, R.id.tv_fk_xy,R.id.iv_back})
    public void onViewClicked(View view) {
        // All three bound click targets land here. The two agreement links open the same
        // WebViewActivity and differ only in which URL from chuangZhiFuBean they pass.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zfb_xy:
                // 协议地址来自轮询结果，尚未返回时不跳转
                if (chuangZhiFuBean == null) break;
                Intent intent = new Intent(getmContext(), WebViewActivity.class);
                intent.putExtra("webtitle", "协议内容");
                intent.putExtra("weburl", chuangZhiFuBean.getAlipayPreProtocol());
                startActivity(intent);
                break;
            case R.id.tv_fk_xy:
                if (chuangZhiFuBean == null) break;
                Intent intent1 = new Intent(getmContext(), WebViewActivity.class);
                intent1.putExtra("webtitle", "协议内容");
                intent1.putExtra("weburl", chuangZhiFuBean.getPaymentAuthorizationAgreement());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Created along with the activity, so handleMessage runs on the main thread. The timer only
     * ever sends what 1.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {//此方法在ui线程运行
            switch (msg.what) {
                case 1:
                    // count is compared before initData increments it. Ticks that read 1 to 100
                    // each send a request, and the tick that reads 101 cancels the timer.
                    if (count <= 100) {
                        initData();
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

    private void initData() {
        count++;
        Log.e("countdown", count + "-------------");
        // The request body is the text outOrderNo= followed by orderNum, encrypted by
        // AesEncrypt.GetAesMore and sent as the single form field cipher.
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("outOrderNo=").append(orderNum);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.CHUANG_ISPAYOK)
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
                        // Only replies that pass the base activity's isOldToken check get here.
                        // Other replies return above without touching chuangZhiFuBean.
                        Log.e("Zhifu", response.toString());
                        ChuangZhiFuBean bean = null;
                        try {
                            bean = JSONObject.parseObject(response, ChuangZhiFuBean.class);
                            // Assigned before the status check, so the agreement links use the
                            // newest reply even while the order is still pending.
                            chuangZhiFuBean = bean;
                            // Comparing from the literal keeps a missing orderStatus from
                            // throwing. Such a reply simply waits for the next poll.
                            if ("2".equals(chuangZhiFuBean.getOrderStatus())) {
                                // Cancelling before navigating stops later ticks from sending
                                // requests for an order that is already confirmed.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                MsgTools.toast(getmContext(), "预授成功", "s");
                                Intent intent = new Intent(ZhiFuChuangActivity.this, ChuangMessageActivity.class);
                                intent.putExtra("hintContent", chuangZhiFuBean.getHintContent());
                                intent.putExtra("amount", chuangZhiFuBean.getAmount());
                                intent.putExtra("nperStr", chuangZhiFuBean.getNperStr());
                                intent.putExtra("sellName", chuangZhiFuBean.getSellName());
                                intent.putExtra("customerName", chuangZhiFuBean.getCustomerName());
                                // orderNum and packageOperator come from this screen's Intent; the
                                // other extras come from the reply.
                                intent.putExtra("orderNum", orderNum);
                                intent.putExtra("packageOperator", packageOperator);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            if (bean != null && bean.getMsg() != null) {
                                MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                            }
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the screen goes away, whether through finish after success, the
        // back button or the system.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
