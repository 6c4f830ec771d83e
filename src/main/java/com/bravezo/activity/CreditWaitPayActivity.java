/*
 * Shows a pending credit payment and polls the server for its result until the order is paid or
 * polling stops. onCreate fills the screen from the launch intent, then initData posts the
 * encrypted trade number. A status of "1" schedules another poll three seconds later through a
 * Timer, whose tick the handler turns back into initData. Status "2" opens PayOkActivity and
 * closes this screen. The count, timer and destroyed fields are shared by these steps: count caps
 * the number of polls, and destroyed stops new ones once the activity is gone.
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
import com.bravezo.bean.ZhiFuCreditBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class CreditWaitPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_loan_money)
    TextView etLoanMoney;
    @BindView(R.id.et_custom_name)
    TextView etCustomName;
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.et_goods_money)
    TextView etGoodsMoney;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    @BindView(R.id.et_first_money)
    TextView etFirstMoney;
    @BindView(R.id.et_fenqi)
    TextView etFenqi;

    /**
     * Values copied from the launch intent in initView and passed on to PayOkActivity when payment
     * succeeds.
     */
    private String goods_money, sellerName, goodPrice, loanMoney, tradeNo, goodName, customerName;

    private Timer timer;
    private Message message;
    private String downPayMent;
    private ZhiFuCreditBean zhiFuBean;
    private String creditflag;
    /**
     * Set in onDestroy. It is checked before a tick turns into a request and before a new timer is
     * started, since callbacks may still arrive after the activity is gone.
     */
    private boolean destroyed;

    //3s 刷新一次页面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !destroyed) {
                // Each timer is cancelled on its first tick, so it acts as a one-shot three-second
                // delay. The next poll, if any, creates a fresh timer.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // count starts at 1 and initData raises it before each request, so the first
                // request runs with count 2. Ticks keep polling only while count is at most 100,
                // which allows 100 requests in all (count 2 to 101).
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
    private int count = 1;

    private void updateTitle() {
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_waitpay);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();

    }

    /**
     * Each call counts as one poll. It sends tradeNo, encrypted by AesEncrypt.GetAesMore, as the
     * cipher parameter of a POST.
     */
    private void initData() {
        count++;
        Log.e("countdown", count + "-------------");
        StringBuffer buffer = new StringBuffer();

        buffer.append("tradeNo=").append(tradeNo);

        String cipher = AesEncrypt.GetAesMore(buffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.QRCODE_CREDIT_RESULT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is logged and the next poll comes 3 s later, as for
                        // status "1".
                        Log.e("Zhifu", e.toString());
                        handler.sendEmptyMessageDelayed(1, 3 * 1000);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e("ZhifuCredit", response.toString());

                        // A response for which isOldToken returns false is dropped, and no further
                        // poll is scheduled.
                        if (!isOldToken(response)) {
                            return;
                        }

                        ZhiFuCreditBean bean = null;
                        try {
                            bean = JSONObject.parseObject(response, ZhiFuCreditBean.class);
                            zhiFuBean = bean;
                            // The buyer name and goods price on screen, and downPayMent, are
                            // refreshed from every parsed response, whatever its status.
                            etCustomName.setText(zhiFuBean.getBuyerName());
                            etGoodsMoney.setText(zhiFuBean.getGoodsPrice());
                            downPayMent = zhiFuBean.getDownpayment();
                            // A null status throws here and lands in the catch block, which stops
                            // polling.
                            if (zhiFuBean.getStatus().equals("2")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    MsgTools.toast(getmContext(), "获取数据成功", "s");
                                }
                                // The trade details from the launch intent go to PayOkActivity,
                                // together with the instalment count and down payment from the
                                // response.
                                Intent intent = new Intent(CreditWaitPayActivity.this, PayOkActivity.class);
                                intent.putExtra("sellerName", sellerName);
                                intent.putExtra("goodPrice", goodPrice);
                                intent.putExtra("goodName", goodName);
                                intent.putExtra("customerName", customerName);
                                intent.putExtra("loanPrice", loanMoney);
                                intent.putExtra("isCredit", true);
                                intent.putExtra("fenqi", zhiFuBean.getNper());
                                intent.putExtra("downPayMent", downPayMent);
                                intent.putExtra("orderNo", tradeNo);
                                startActivity(intent);
                                finish();
                            } else if (zhiFuBean.getStatus().equals("1") && !destroyed) {
                                timer = new Timer();
                                timer.scheduleAtFixedRate(new TimerTask() {
                                    public void run() {
                                        message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                }, 3000, 3000);// 设定指定的时间time,此处为3000毫秒
                            } else {
                                // Any other status ends polling without leaving the screen.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or updating the views also ends polling.
                            // The server's rsttext is shown only if the bean was parsed and
                            // carries a msg.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                            if (bean != null && bean.getMsg() != null) {
                                MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                            }
                        }

                    }
                });

    }

    /**
     * Runs once from onCreate before the first poll, so tradeNo is set by the time initData builds
     * its request.
     */
    private void initView() {

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("待支付");

        Intent intent = getIntent();
        creditflag = intent.getStringExtra("creditflag");
        customerName = intent.getStringExtra("customerName");
        sellerName = intent.getStringExtra("sellerName");
        goodName = intent.getStringExtra("goodName");
        goodPrice = intent.getStringExtra("goodPrice");
        loanMoney = intent.getStringExtra("loanMoney");
        tradeNo = intent.getStringExtra("tradeNo");
        String fenqi = intent.getStringExtra("fenqi");
        downPayMent = intent.getStringExtra("downPayMent");
        etLoanMoney.setText("¥" + loanMoney);
        etCompanyName.setText(sellerName);
        etGoodsName.setText(goodName);
        etFirstMoney.setText(downPayMent);
        etFenqi.setText(fenqi);

    }

    /**
     * Both the back icon and the check-order text open an order list chosen by creditflag: "1"
     * opens CreditLuoJiOrderListActivity, "2" opens CreditContractOrderListActivity, and any other
     * value or null does nothing. This runs only when ButtonUtils.isFastClick() returns true, and
     * this screen stays open.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_check_order:
                if (ButtonUtils.isFastClick()) {
                    if ("1".equals(creditflag)) {
                        startActivity(new Intent(this, CreditLuoJiOrderListActivity.class));

                    }
                    else if ("2".equals(creditflag)) {
                        startActivity(new Intent(this, CreditContractOrderListActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyed is set and pending message 1 is removed, so that no late tick or response
        // starts another poll.
        destroyed = true;
        handler.removeMessages(1);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
