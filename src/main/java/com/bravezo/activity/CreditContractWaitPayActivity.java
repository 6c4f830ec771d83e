/*
 * Shows a contract that is waiting for payment and polls the server about its order until the
 * status comes back as "2". onCreate binds the views, initView reads the order details from the
 * Intent, and initData posts the encrypted trade number. A status of "1", or a network error,
 * leads to one more request about 3 s later: a Timer tick or a delayed message reaches handler,
 * which stops the timer and calls initData again. Status "2" opens HbContractPayOkActivity with
 * the same details and finishes this screen. onDestroy sets destroyed and drops queued ticks so
 * that polling stops.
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
import com.bravezo.bean.ZhiFuContractBean;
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

public class CreditContractWaitPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_loan_money)
    TextView etLoanMoney;
    @BindView(R.id.tv_fenqi_num)
    TextView tvFenqiNum;
    @BindView(R.id.tv_outmoney_custom)
    TextView tvOutmoneyCustom;
    @BindView(R.id.tv_getmoney_company)
    TextView tvGetmoneyCompany;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    /**
     * Each Timer tick reuses this field to carry what == 1 to handler.
     */
    private Message message;
    /**
     * amount, company_name, customName and fenqiNum come from the launching Intent and are passed
     * on unchanged to HbContractPayOkActivity.
     */
    private String amount;
    private String company_name;
    private String customName;
    private String fenqiNum;
    private ZhiFuContractBean zhiFuBean;
    /**
     * Sent as tradeNo in every poll; it is null when the Intent has no "orderNo" extra.
     */
    private String orderNo;
    /**
     * Set only by a status "1" reply. handler, the status "2" branch, the other-status branch, the
     * catch block and onDestroy each cancel it and set it to null.
     */
    private Timer timer;
    /**
     * Set in onDestroy and checked before scheduling another poll, so a reply that arrives after
     * destruction does not start a new one.
     */
    private boolean destroyed;
    /**
     * Created on the main thread, so its messages run there and may touch views and start
     * activities; only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cancelling first means the fixed-rate timer delivers one tick per request; the reply
            // to initData decides whether a new timer is made.
            if (msg.what == 1) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                updateTitle();
            }
        }
    };

    private void updateTitle() {
        // Only repeats the request; nothing on screen changes here.
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_contract_waitpay);
        // Binding must follow setContentView, because the binder looks up views in the layout that
        // was just set.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView runs before initData because the request reads orderNo, which initView takes
        // from the Intent.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("等待支付");

        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        company_name = intent.getStringExtra("company_name");
        fenqiNum = intent.getStringExtra("fenqiNum");
        customName = intent.getStringExtra("customName");
        orderNo = intent.getStringExtra("orderNo");

        // Missing extras are null, and setting null text leaves these views empty.
        etLoanMoney.setText(amount);
        tvFenqiNum.setText(fenqiNum);
        tvGetmoneyCompany.setText(company_name);
        tvOutmoneyCustom.setText(customName);

    }

    @OnClick({R.id.iv_back, R.id.tv_check_order})
    public void onViewClicked(View view) {
        // Both the back arrow and the check-order button open the order list. Either one opens it
        // only when ButtonUtils.isFastClick() returns true, and neither finishes this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(this, CreditContractOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_check_order:
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(this, CreditContractOrderListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops a tick the timer may already have queued, so initData is not called again after
        // destruction.
        handler.removeMessages(1);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initData() {
        // The plain body is tradeNo=<orderNo>; for example, orderNo "A1" gives "tradeNo=A1", and a
        // missing extra gives "tradeNo=null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("tradeNo=");
        stringBuffer.append(orderNo);
        String url = UrlHelper.CREDIT_CONTRACTT_CREATE_SUCCESS;
        // The whole query string is encrypted by AesEncrypt.GetAesMore and sent as the single
        // cipher parameter.
        String AesHander = AesEncrypt.GetAesMore(stringBuffer);

        OkHttpUtils.post()
                .url(url)
                .addParams("cipher", AesHander)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The next poll comes 3 s later, as for status "1".
                        Log.e("Zhifu", e.toString());
                        if (!destroyed) {
                            handler.sendEmptyMessageDelayed(1, 3 * 1000);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ZhifuCredit", response.toString());
                        // isOldToken is a BaseActivity method; when it returns false, handling
                        // ends here and no further poll is scheduled.
                        boolean oldToken = CreditContractWaitPayActivity.this.isOldToken(response);
                        if (!oldToken) {
                            return;
                        }
                        ZhiFuContractBean bean = null;
                        try {
                            // A parse failure, or a null result or status, throws and lands in the
                            // catch block, which stops polling.
                            bean = JSONObject.parseObject(response, ZhiFuContractBean.class);
                            zhiFuBean = bean;
                            if (zhiFuBean.getResult().getStatus().equals("2")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    MsgTools.toast(BaseActivity.getmContext(), "获取数据成功", "s");
                                }
                                // The details read in initView travel on, plus contractTag "cre"
                                // for the receiving screen.
                                Intent intent = new Intent(CreditContractWaitPayActivity.this, HbContractPayOkActivity.class);
                                intent.putExtra("fenqiNum", fenqiNum);
                                intent.putExtra("customName", customName);
                                intent.putExtra("amount", amount);
                                intent.putExtra("company_name", company_name);
                                intent.putExtra("contractTag", "cre");
                                startActivity(intent);
                                // finish removes this screen, so going back from the success
                                // screen does not return here.
                                finish();
                            } else if (zhiFuBean.getResult().getStatus().equals("1") && !destroyed) {
                                // Poll the status again every 3 seconds
                                timer = new Timer();
                                // The first run comes after 3000 ms and then every 3000 ms.
                                // Because handler cancels the timer on its first tick, each status
                                // "1" reply leads to one request about 3 s later, plus network
                                // time.
                                timer.scheduleAtFixedRate(
                                        new TimerTask() {
                                            @Override
                                            public void run() {
                                                // run executes on the Timer's own thread; the
                                                // message hands control to handler on the main
                                                // thread.
                                                message = new Message();
                                                message.what = 1;
                                                handler.sendMessage(message);

                                            }
                                        }, 3 * 1000, 3 * 1000);
                            } else {
                                // Any other status stops polling and leaves the screen open.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                        } catch (Exception e) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            Log.e("asdasd", e.toString());
                            // bean is null when parsing itself threw, so the server's message is
                            // shown only when parsing worked and a later step failed.
                            if (bean != null && bean.getMsg() != null) {
                                MsgTools.toast(BaseActivity.getmContext(), bean.getMsg().getRsttext(), "s");
                            }
                        }
                    }
                });

    }
}
