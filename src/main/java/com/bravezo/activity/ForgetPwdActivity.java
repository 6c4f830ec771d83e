/*
 * Runs a password reset in two server calls. As the phone field changes, a watcher turns the
 * get-code text red and allows taps once at least 11 characters are typed. A tap whose number
 * passes isTelPhoneNumber triggers initGetSMSCode, which posts the number and, on success, starts
 * MsgTimer's countdown on the three countdown views. A content check on the phone, code and both
 * password fields enables the commit button. initDataForCommit posts all four values and, on
 * result "100", opens LoginActivity and closes this screen. Each request sends its fields as one
 * form string run through AesEncrypt.GetAesMore in a cipher parameter, with a progress dialog
 * shown while it runs.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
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
    @BindView(R.id.et_pwd_first)
    EditText etPwdFirst;
    @BindView(R.id.et_pwd_second)
    EditText etPwdSecond;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created once in onCreate; every successful code request calls timerStart on this same
     * object.
     */
    private MsgTimer msgTimer;
    /**
     * Written only by the phone watcher; it gates taps on the get-code text.
     */
    private boolean canClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must follow setContentView and come before initView, which dereferences the
        // bound fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        msgTimer = new MsgTimer();
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("找回密码");

        //给etphone添加监听事件，点击条件处理
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: ten digits keep the grey colour and set canClick to false; the eleventh
                // digit turns the text red and sets it to true. Longer input also counts as
                // clickable here and is then rejected by isTelPhoneNumber.
                if (s.length() < 11) {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_four));
                    canClick = false;
                } else {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_red));
                    canClick = true;
                }
            }
        });

        // Watches all four input fields; the listener registered next receives the resulting
        // isHasContent.
        new WorksSizeCheckUtil.textChangeListener(btnCommit).addAllEditText(etPhone, etAuthCode, etPwdFirst, etPwdSecond);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                if (isHasContent) {//内容长度大于0就变亮
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_button_big));
                } else {//变暗
                    // The button is disabled and given the no-click drawable together, so it looks
                    // and acts inactive at the same time.
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }
        });
    }

    @OnClick({R.id.iv_get_countdown, R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_countdown://getSMSCode
                // Taps made while canClick is false do nothing and show no message.
                if (canClick) {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        MsgTools.toast(getmContext(), "手机号不能为空", "s");
                    } else if (isTelPhoneNumber(etPhone.getText().toString())) {
                        initGetSMSCode();
                    } else {
                        MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
                    }
                }
                break;
            case R.id.btn_commit:
                initDataForCommit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initDataForCommit() {
        // The dialog is dismissed first in both callbacks, so it closes on a network error and
        // also when isOldToken stops further handling.
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Values are trimmed and joined with & in the order mobile, yam, password, againPassword
        // before encryption. Both password entries are sent to the server.
        sb.append("mobile=")
                .append(etPhone.getText().toString().trim())
                .append("&")
                .append("yam=")
                .append(etAuthCode.getText().toString().trim())
                .append("&")
                .append("password=")
                .append(etPwdFirst.getText().toString().trim())
                .append("&")
                .append("againPassword=")
                .append(etPwdSecond.getText().toString().trim());
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.FORGET_PWD)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        Log.e("getSMS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A false result from isOldToken ends handling here, after the dialog is
                        // already gone.
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        String resultText = json.getJSONObject("msg").getString("rsttext");
                        String str = json.getJSONObject("msg").getString("rstcode");
                        // Success is read from msg.result, not rstcode. "100" opens the login
                        // screen and finishes this one.
                        if (json.getJSONObject("msg").getString("result").equals("100")) {
                            MsgTools.toast(BaseActivity.getmContext(), resultText, "s");
                            Intent intent = new Intent(BaseActivity.getmContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), resultText, "s");
                        }
                        // The raw reply is logged on every path that gets past the token check.
                        Log.e("getSMS", response);
                    }
                });
    }

    private void initGetSMSCode() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Only the trimmed phone number goes into this request.
        sb.append("phoneNum=")
                .append(etPhone.getText().toString().trim());
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.FORGET_PWD_SMS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        Log.e("getSMS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        String resultText = json.getJSONObject("msg").getString("rsttext");
                        String str = json.getJSONObject("msg").getString("rstcode");
                        // On result "100", a fixed toast replaces the server text and the
                        // countdown starts on tvCountDown, ivGetCountdown and rlCountDown.
                        // Otherwise the server's rsttext is shown and no countdown runs.
                        if (json.getJSONObject("msg").getString("result").equals("100")) {
                            MsgTools.toast(BaseActivity.getmContext(), "验证码已发送", "s");
                            msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), resultText, "s");
                        }
                        Log.e("getSMS", response);
                    }
                });
    }

    /**
     * 判断手机号是否正确。
     *
     * @param telphone 得到的手机号
     */
    public static boolean isTelPhoneNumber(String telphone) {
        // Null, or any length other than 11, is rejected before the pattern is built; the pattern
        // itself also spans exactly 11 characters.
        if (telphone == null || telphone.length() != 11) {
            return false;
        }
        // The pattern needs a leading 1, then one character from the bracketed class, then nine
        // more digits.
        Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
        Matcher m = p.matcher(telphone);
        return m.matches();
    }


}
