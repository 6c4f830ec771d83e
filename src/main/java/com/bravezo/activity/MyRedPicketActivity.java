/*
 * Runs the red-packet wallet screen: it loads the balance, lets the user withdraw an amount they
 * type in, and opens the details and rules screens. A withdrawal takes two requests in order.
 * getFee posts the amount and shows the fee in a confirm dialog, and only that dialog's confirm
 * button calls getMoneyOut. A successful payout clears the input and reloads the balance through
 * initData. Every request sends one cipher parameter built by AesEncrypt, shows a progress dialog
 * until its callback runs, and drops the response when isOldToken returns false.
 */
package com.bravezo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的红包：余额（MY_REDPICKET），提现（GET_REDPICKET_MONEY 计算手续费，确认后 GET_MONEY_OUT），
 * 收支明细（MyRedPicketDetailsActivity），收益规则（WALLET_RULE）
 */
public class MyRedPicketActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redpicket);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的红包");
        // initData runs after binding because its callback writes to tvMoney.
        initData();
    }

    /**
     * 红包余额
     */
    private void initData() {
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // returns.
        showProgressDialog();
        // The body is only the cipher from AesEncrypt.GetAes(), with no extra fields.
        OkHttpUtils.post().url(UrlHelper.MY_REDPICKET)
                .addParams("cipher", AesEncrypt.GetAes())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A failed request is only logged, and the balance text is left unchanged.
                Log.e("my_redpicket", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // When isOldToken returns false, nothing else happens here, not even a toast.
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject object = JSON.parseObject(response);
                // Result "100" shows the balance with a ¥ sign in front, for example balance
                // "12.50" shows as ¥12.50. Any other result shows rsttext as a toast.
                if ("100".equals(object.getJSONObject("msg").getString("result"))) {
                    tvMoney.setText("\u00A5" + object.getJSONObject("data").getString("balance"));
                } else {
                    MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                }
            }
        });
    }

    /**
     * 计算手续费，确认后提现
     */
    private void getFee(final String amount) {
        showProgressDialog();
        // The plain parameter string, for example "amount=10", goes to AesEncrypt.GetAesMore,
        // which produces the cipher value.
        StringBuffer sb = new StringBuffer();
        sb.append("amount=").append(amount);
        OkHttpUtils.post().url(UrlHelper.GET_REDPICKET_MONEY)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("getred_money", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject object = JSON.parseObject(response);
                // This step checks rstcode "12" where the other requests check result "100". On a
                // match, the fee comes from result.transactionAmount and not from a data object.
                if ("12".equals(object.getJSONObject("msg").getString("rstcode"))) {
                    String fee = object.getJSONObject("result").getString("transactionAmount");
                    // Example: amount "10" with fee "0.5" asks to confirm ¥10 with a ¥0.5 fee. The
                    // cancel button passes a null listener.
                    getTowBtnDialog("提现", "提现金额 \u00A5" + amount + "，手续费 \u00A5" + fee + "，确认提现？",
                            "取消", "确定", null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // amount is the trimmed input captured as final, so the payout
                                    // uses the same amount the fee was quoted for.
                                    getMoneyOut(amount);
                                }
                            });
                } else {
                    MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                }
            }
        });
    }

    private void getMoneyOut(String amount) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("amount=").append(amount);
        OkHttpUtils.post().url(UrlHelper.GET_MONEY_OUT)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("money_out", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject object = JSON.parseObject(response);
                // rsttext is shown as a toast whether the payout succeeds or fails.
                MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                if ("100".equals(object.getJSONObject("msg").getString("result"))) {
                    // The input is cleared and the balance reloaded only when the result is "100".
                    etMoney.setText("");
                    initData();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_get_money, R.id.tv_details, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_money:
                // The input is trimmed and checked only for being empty; no number check is made
                // here, and the string goes to getFee as typed.
                String amount = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    MsgTools.toast(getmContext(), "请输入提现金额", "s");
                    return;
                }
                // The fee request starts only when ButtonUtils.isFastClick() returns true, on top
                // of the debouncing the view binder adds.
                if (ButtonUtils.isFastClick()) {
                    getFee(amount);
                }
                break;
            case R.id.tv_details:
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(this, MyRedPicketDetailsActivity.class));
                }
                break;
            case R.id.tv_rule:
                if (ButtonUtils.isFastClick()) {
                    // The rules open in the plain WebViewActivity through its weburl and webtitle
                    // extras, not through a subclass as LoansRuleActivity does.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("weburl", UrlHelper.WALLET_RULE);
                    intent.putExtra("webtitle", "收益规则");
                    startActivity(intent);
                }
                break;
        }
    }
}
