/*
 * Shows a confirmation screen for a debit-card order and sends the user on to the next step.
 * onCreate binds the views, reads orderId from the starting Intent and posts an order-details
 * request. A tap on the commit row posts a second request for the same orderId. Both requests
 * answer on OkHttp's background thread, store the parsed bean in a field and then send a Message
 * to the handler. The handler runs on the main thread, hides the progress dialog and either fills
 * the text views or opens another screen according to the returned code: 10 shows the dialog, 1
 * only hides it, 2 handles the details and 3 handles the commit result.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCardVerifyBean;
import com.bravezo.bean.DebitCardVerifySMSBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 储蓄卡借款流程——借款人（端）订单确认
 */

public class DebitCardVerifyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_custom_credit_id)
    TextView tvCustomCreditId;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.rl_111)
    LinearLayout rl111;
    @BindView(R.id.tv_111)
    TextView tv111;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    /**
     * Read from the Intent extra "orderId" in initView; it stays 0 when the extra is absent, and
     * that 0 is still sent to the server.
     */
    private int orderId = 0;

    /**
     * Shared by both request callbacks and reassigned to a fresh Message before every send,
     * because a Message already handed to a Handler cannot be sent again.
     */
    private Message message;
    /**
     * One static client serves every instance of this screen, so calls share its connection pool
     * and threads.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank_photo_number)
    TextView tvBankPhotoNumber;

    /**
     * Written on the OkHttp callback thread just before message 2 is sent, and read only when the
     * handler processes that message.
     */
    private DebitCardVerifyBean debitCardVerifyBean;
    private DebitCardVerifySMSBean debitCardVerifySMSBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The request failed, or its body did not parse into a bean with a msg part; only
                // the progress dialog goes away.
                case 1:
                    dismissProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    // Only a result of "100" fills the screen; any other result shows the server's
                    // rsttext as a toast and leaves the views as laid out.
                    if ("100".equals(debitCardVerifyBean.getMsg().getResult())) {
                        tvCustomerName.setText(debitCardVerifyBean.getData().getCustomerName());
                        tvCustomPhone.setText(debitCardVerifyBean.getData().getMobile());
                        tvCustomCreditId.setText(debitCardVerifyBean.getData().getIdNumber());

                        tvComboo.setText(debitCardVerifyBean.getData().getPackageName());
                        // The phone as the input screen shows it: brand and model.
                        tvGoodsName.setText(debitCardVerifyBean.getData().getGoodsBrand() + " " + debitCardVerifyBean.getData().getGoodsType());
                        // The package amount appears three times: with a ¥ sign as the loan
                        // amount, and without one in tvAllmoney and tvYsMoney below.
                        tvLoansMoney.setText("¥" + debitCardVerifyBean.getData().getPackageAmount());

                        tvNper.setText(debitCardVerifyBean.getData().getPeriods());
                        tvMonthMoney.setText("¥" + debitCardVerifyBean.getData().getMonthlyPayment());

                        tvAllmoney.setText(debitCardVerifyBean.getData().getPackageAmount());

                        tvCompanyName.setText(debitCardVerifyBean.getData().getStoreName());
                        tvCustomerName.setText(debitCardVerifyBean.getData().getUserName());


                        tvYsMoney.setText(debitCardVerifyBean.getData().getPackageAmount());
                        tvCustomName.setText(debitCardVerifyBean.getData().getCustomerName());
                        tvBankName.setText(debitCardVerifyBean.getData().getBankName());
                        tvBankNumber.setText(debitCardVerifyBean.getData().getCreditNo());
                        tvBankPhotoNumber.setText(debitCardVerifyBean.getData().getPhoneNo());


                    } else {
                        MsgTools.toast(getmContext(), debitCardVerifyBean.getMsg().getRsttext(), "s");
                    }
                    break;
                case 3:
                    dismissProgressDialog();
                    // Codes 5050 and 5068 open a two-button dialog built from the server's
                    // toastInfo and toastDetail. The first listener opens DebitCardMoreActivity
                    // for this orderId and closes this screen; the second only dismisses the
                    // dialog, so the user stays here.
                    if (debitCardVerifySMSBean.getMsg().getRstcode().equals("5050"
                    ) || debitCardVerifySMSBean.getMsg().getRstcode().equals("5068")) {

                        getTowBtnDialog(debitCardVerifySMSBean.getData().getToastInfo(),
                                debitCardVerifySMSBean.getData().getToastDetail(),
                                "去修改", "不修改",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(DebitCardVerifyActivity.this, DebitCardMoreActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // Code 5009 opens DebitCardSMSCodeActivity with the returned phone number
                        // and orderId; this screen stays open underneath, so going back returns
                        // here.
                        if (debitCardVerifySMSBean.getMsg().getRstcode().equals("5009")
                        ) {
                            Intent intent = new Intent(getmContext(), DebitCardSMSCodeActivity.class);
                            intent.putExtra("phone", debitCardVerifySMSBean.getData().getPhoneNo());
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        } else {
                            // Codes 5008, 5049, 5052 and 5062 open DebitCardOkActivity with the
                            // review status text, the status and the notice list, then close this
                            // screen; any other code only shows rsttext.
                            if (
                                    debitCardVerifySMSBean.getMsg().getRstcode().equals("5008") ||
                                            debitCardVerifySMSBean.getMsg().getRstcode().equals("5049") ||
                                            debitCardVerifySMSBean.getMsg().getRstcode().equals("5052") ||
                                            debitCardVerifySMSBean.getMsg().getRstcode().equals("5062")
                            ) {
                                Intent intent = new Intent(getmContext(), DebitCardOkActivity.class);
                                intent.putExtra("message", debitCardVerifySMSBean.getData().getReviewStatusStr());
                                intent.putExtra("status", debitCardVerifySMSBean.getData().getReviewStatus());
                                // The notice list is cast to Serializable for putExtra, so the
                                // list type the bean returns must implement it or this cast
                                // throws.
                                intent.putExtra("stringList", (Serializable) debitCardVerifySMSBean.getData().getReviewNoticeList());
                                startActivity(intent);
                                finish();
                            } else {
                                MsgTools.toast(getmContext(), debitCardVerifySMSBean.getMsg().getRsttext(), "s");
                            }
                        }

                    }

                    break;
                // Queued by both request methods before their call is enqueued; the dialog appears
                // once the main thread processes it.
                case 10:
                    showProgressDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_verify);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView must run before initData because it sets orderId, which initData sends.
        initView();
        initData();
    }

    /**
     * Fetches the order details. The text "orderId=<id>" goes through AesEncrypt.GetAesMore, and
     * the result is posted as the cipher field of a JSON object; for orderId 42 the input string
     * is orderId=42.
     */
    private void initData() {
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=" + orderId);
        String params = AesEncrypt.GetAesMore(stringBuffer);
        final Map<String, String> getCode = new HashMap<String, String>();
        getCode.put("cipher", params);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(getCode));
        final Request request = new Request.Builder()
                .post(body)
                .url(UrlHelper.DEBITCARD_ORDERVERIFY_GETMESSAGE).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so datastr is the single copy used for
                // the token check, the logging and the parsing.
                String datastr = response.body().string();
                Log.e("getMessage", String.valueOf(response.code()));
                // Runs the token check on the raw body; its return value does not stop the parsing
                // below.
                isOldToken(datastr);
                DebitCardVerifyBean bean = null;
                // fastjson throws a RuntimeException on malformed JSON; catching it leaves bean
                // null, so the handler gets message 1 and the callback does not crash.
                try {
                    bean = JSONObject.parseObject(datastr, DebitCardVerifyBean.class);
                } catch (RuntimeException e) {
                    Log.e("getMessage", e.toString());
                }
                message = new Message();
                // A bean without msg counts as a failure because the handler calls getMsg() on it
                // without a check.
                if (bean == null || bean.getMsg() == null) {
                    message.what = 1;
                } else {
                    // The field is set before the message is sent, so the handler reads this
                    // response when it processes message 2.
                    debitCardVerifyBean = bean;
                    message.what = 2;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Same request shape as initData, sent to DEBITCARD_SMS when the commit row is tapped; each
     * tap posts a new request, and only the binder's debouncing guards against rapid repeats.
     */
    private void initDataForSms() {
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=" + orderId);
        String params = AesEncrypt.GetAesMore(stringBuffer);
        final Map<String, String> getCode = new HashMap<String, String>();
        getCode.put("cipher", params);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(getCode));
        final Request request = new Request.Builder()
                .post(body)
                .url(UrlHelper.DEBITCARD_SMS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String datastr = response.body().string();
                isOldToken(datastr);
                // Logs only the body length, not its contents.
                Log.e("getMessage", "response length: " + datastr.length());
                DebitCardVerifySMSBean bean = null;
                try {
                    bean = JSONObject.parseObject(datastr, DebitCardVerifySMSBean.class);
                } catch (RuntimeException e) {
                    Log.e("getMessage", e.toString());
                }
                message = new Message();
                if (bean == null || bean.getMsg() == null) {
                    message.what = 1;
                } else {
                    debitCardVerifySMSBean = bean;
                    message.what = 3;
                }
                handler.sendMessage(message);
            }
        });
    }


    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单确认");

        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        // The binder routes both clickable views here, and the id decides the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_commit:
                initDataForSms();
                break;
        }
    }

}
