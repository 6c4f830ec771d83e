/*
 * Lets the user enter a phone number, request an SMS code for it, and then submit the number with
 * the code to bind it, opening HomeActivity on success. onCreate binds the views and wires a text
 * listener that enables the confirm button only when both inputs are filled. Clicks go through
 * onViewClicked: the code button validates the number before initGetSMSCode, and the confirm
 * button calls initGetBindingCode. Both requests pass a form-style string through
 * AesEncrypt.GetAesMore into one cipher parameter and branch on msg.rstcode in the JSON reply.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class BindingPhoneNumToHomeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.iv_get_countdown)
    TextView ivGetCountdown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rl_count_down)
    LinearLayout rlCountDown;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.btn_sure)
    Button btnSure;
    private boolean isclick = false;
    /**
     * Created in initView and used by the SMS reply handler to run the countdown on tvCountDown,
     * ivGetCountdown and rlCountDown.
     */
    private MsgTimer msgTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_tohome);
        // Must follow setContentView, because binding looks up the ids in the layout just set.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("手机号绑定");
        msgTimer = new MsgTimer();
        // Watches both EditTexts on behalf of btnSure; the listener registered next receives
        // isFull and restyles the button.
        new WorksSizeCheckUtil.textChangeListener(btnSure).addAllEditText(etAuthCode, etPhoneNum);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isFull) {
                // When full, the button is enabled with the selector background; otherwise it is
                // disabled and shows the no-click image.
                if (isFull) {
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selsctor_button_bg));
                } else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.tv_order, R.id.iv_get_countdown})
    public void onViewClicked(View view) {
        // tv_order is listed in @OnClick but has no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_get_countdown:
                // Both request branches proceed only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    // The empty check comes first so an empty field gets its own toast rather than
                    // the format-error toast.
                    if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                        MsgTools.toast(getmContext(), "手机号不能为空", "s");
                    } else if (!isTelPhoneNumber(etPhoneNum.getText().toString())) {
                        MsgTools.toast(this, "请填写正确手机号码", "s");
                    } else {
                        initGetSMSCode();
                    }
                }
                break;
            case R.id.btn_sure:
                if (ButtonUtils.isFastClick()) {
                    initGetBindingCode();
                }
                break;
        }
    }

    public static boolean isTelPhoneNumber(String number) {
        // The length test rejects null or non-11-character input before the pattern is compiled;
        // for example, a 10-digit string returns false here.
        if (number == null || number.length() != 11) {
            return false;
        } else {
            // The pattern is compiled on each call. An input such as 13812345678 has 11
            // characters, starts with 1, and has 3 next, so matches returns true.
            Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
            Matcher m = p.matcher(number);
            return m.matches();
        }
    }

    private void initGetSMSCode() {
        showProgressDialog();
        // The plain body is customerPhone=<number>&type=bind_phone_number; only its encrypted form
        // is sent, as the cipher parameter.
        StringBuffer httpArg = new StringBuffer().append("customerPhone=")
                .append(etPhoneNum.getText().toString()).append("&")
                .append("type=").append("bind_phone_number");
        String cipher = AesEncrypt.GetAesMore(httpArg);
        OkHttpUtils
                .post()
                .url(UrlHelper.BILDING_PHONE_SMS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is dismissed on failure too, so it never stays open
                        // after a network error.
                        BindingPhoneNumToHomeActivity.this.dismissProgressDialog();
                        Log.e("getSMS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BindingPhoneNumToHomeActivity.this.dismissProgressDialog();
                        // The dialog is already dismissed when isOldToken is false, so the method
                        // stops with no toast and no countdown.
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The reply must contain a msg object with rsttext and rstcode, or these
                        // calls throw.
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getmContext(), rsttext, "s");
                        // rsttext is always toasted, but only rstcode "90" starts the countdown;
                        // any other code leaves the code button as it was.
                        if (rstcode.equals("90")) {
                            msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                        }
                        Log.e("getSMS", response);
                    }
                });
    }

    private void initGetBindingCode() {
        showProgressDialog();
        // Sends the number together with the typed code as customerPhone=<number>&code=<code>,
        // encrypted the same way as the SMS request.
        StringBuffer httpArg = new StringBuffer().append("customerPhone=")
                .append(etPhoneNum.getText().toString()).append("&")
                .append("code=").append(etAuthCode.getText().toString());
        String cipher = AesEncrypt.GetAesMore(httpArg);
        OkHttpUtils
                .post()
                .url(UrlHelper.BINDINGPHONE)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        BindingPhoneNumToHomeActivity.this.dismissProgressDialog();
                        // Both the error path and a reply accepted by isOldToken reset isclick; a
                        // reply rejected by isOldToken returns before the reset.
                        isclick = false;
                        Log.e("getSMS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BindingPhoneNumToHomeActivity.this.dismissProgressDialog();
                        if (!isOldToken(response)) {
                            return;
                        }
                        isclick = false;
                        Log.e("binding", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // rstcode "2" hides the hint, toasts and starts HomeActivity without
                        // finishing this screen; "111" only shows tvTishi; any other code hides it
                        // and toasts the server's rsttext.
                        if (rstcode.equals("2")) {
                            tvTishi.setVisibility(View.GONE);
                            MsgTools.toast(getmContext(), "手机号绑定成功", "s");
                            Intent intent = new Intent(BindingPhoneNumToHomeActivity.this, HomeActivity.class);
                            startActivity(intent);
                        } else if (rstcode.equals("111")) {
                            tvTishi.setVisibility(View.VISIBLE);
                        } else {
                            tvTishi.setVisibility(View.GONE);
                            MsgTools.toast(getmContext(), rsttext, "s");
                        }
                        Log.e("getSMS", response);
                    }
                });
    }
}
