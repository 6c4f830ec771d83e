/*
 * Lets the user attach a phone number to their account with an SMS code. initView ties the confirm
 * button's enabled state and background to the content of both text fields, and enables the code
 * request view only when the phone field holds 11 characters. onViewClicked routes taps to finish,
 * initGetSMSCode or initGetBindingCode. Both requests build a query-like string, encrypt it with
 * AesEncrypt.GetAesMore and post it as the single "cipher" parameter, showing a progress dialog
 * until the response or error arrives. A successful bind stores the number under "bdMobile" and
 * opens SettingActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Description：手机号绑定
 */
public class BindingPhoneNumActivity extends BaseActivity {
    /**
     * Set back to false when a bind request errors, and after a bind response that passes the
     * isOldToken check.
     */
    private boolean isclick=false;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;

    /**
     * Created in initView; started only after the server confirms an SMS was sent, and it drives
     * tvCountDown, ivGetCountdown and rlCountDown.
     */
    private MsgTimer msgTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phonenum);
        // Must come before initView, which reads the bound fields; they are null until this call
        // fills them.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("手机号绑定");
        msgTimer = new MsgTimer();//创建一个定时器的实例
        // Watches etAuthCode and etPhoneNum on behalf of btnSure; the callback that reacts is
        // registered through the static setChangeListener on WorksSizeCheckUtil, not on this
        // instance.
        new WorksSizeCheckUtil.textChangeListener(btnSure).addAllEditText(etAuthCode, etPhoneNum);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Enabled state and background change together so the button never looks clickable
                // while disabled.
                if (isHasContent) {
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));

                } else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked, not the characters: "12345678901" enables the code
                // request view, while any 10-character input disables it again.
                int len = editable.toString().length();
                if (len == 11)
                   {
                       ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_red));
                       ivGetCountdown.setEnabled(true);
                   }
                   else
                   {
                       ivGetCountdown.setTextColor(getResources().getColor(R.color.gray_text));
                       ivGetCountdown.setEnabled(false);
                   }

            }
        });
    }
    /**
     * The three ids match the views given listeners in the binder; both network actions run only
     * when ButtonUtils.isFastClick returns true.
     */
    @OnClick({R.id.iv_back, R.id.iv_get_countdown,R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                if (ButtonUtils.isFastClick()) {
                        initGetBindingCode();
                }
                break;
            case R.id.iv_get_countdown:
                if (ButtonUtils.isFastClick()) {
                    initGetSMSCode();
                }
                break;
        }
    }
    /**
     * Null or any length other than 11 returns false before the pattern is compiled. Otherwise the
     * whole string must match: 1, then one character from the class, then a digit, then eight more
     * digits. "13912345678" matches; "12912345678" fails because 2 is not in the class.
     */
    public static boolean isTelPhoneNumber(String mobileNumber){
        if(mobileNumber!=null&&mobileNumber.length()==11) {
            String check = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";

            Pattern regex = Pattern.compile(check);

            Matcher matcher = regex.matcher(mobileNumber);

            boolean isMatched = matcher.matches();

            return isMatched;
        }
        return false;
    }
    /**
     * Sends "customerPhone=<field text>&type=bind_phone_number"; the phone text goes in exactly as
     * typed.
     */
    private void initGetSMSCode() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("customerPhone=").append(etPhoneNum.getText().toString())
                .append("&").append("type=").append("bind_phone_number");
        String send = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.BILDING_PHONE_SMS)
                .addParams("cipher", send).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("getSMS", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // When isOldToken returns false, the response is dropped without parsing.
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response);
                // Expects a "msg" object holding rsttext and rstcode; only rstcode "90" counts as
                // sent, and any other code shows rsttext in a toast.
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (jsonObject.getJSONObject("msg").getString("rstcode").equals("90")) {
                    MsgTools.toast(BaseActivity.getmContext(), "验证码已发送", "s");
                    // The countdown starts only on server confirmation, so a failed or rejected
                    // request leaves the code request view as it was.
                    msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                } else {
                    MsgTools.toast(BaseActivity.getmContext(), rsttext, "s");
                }
                Log.e("getSMS", response);
            }

        });
    }
    /**
     * 绑定手机号
     */
    private void initGetBindingCode() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Sends the phone and code fields as "customerPhone=...&code=...", both read at the moment
        // of the tap.
        sb.append("customerPhone=").append(etPhoneNum.getText().toString())
                .append("&").append("code=").append(etAuthCode.getText().toString());
        String send = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.BINDINGPHONE)
                .addParams("cipher", send).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Reset here because an error skips onResponse, which is the other place the flag
                // is cleared.
                isclick=false;
                Log.e("getSMS", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Unlike the error path, isclick stays as it is when this check fails, since the
                // reset below is never reached.
                if (!isOldToken(response)) {
                    return;
                }
                isclick=false;
                Log.e("binding", response);
                JSONObject jsonObject = JSON.parseObject(response);
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                // There are three outcomes: "2" is success; "111" only shows tvTishi, with no
                // toast; any other code hides tvTishi and shows rsttext.
                if (rstcode.equals("2")) {
                    tvTishi.setVisibility(View.GONE);
                    MsgTools.toast(BaseActivity.getmContext(), "手机号绑定成功", "s");
                    // The number is read from the field again at response time and saved under the
                    // "bdMobile" key before leaving this screen.
                    SpUtils.put(BaseActivity.getmContext(), "bdMobile", etPhoneNum.getText().toString());
                    Intent intent = new Intent(BindingPhoneNumActivity.this, SettingActivity.class);
                    startActivity(intent);
                    // Finishing after starting SettingActivity removes this screen from the back
                    // stack, so pressing back does not return to the binding form.
                    finish();
                } else if (rstcode.equals("111")) {
                    tvTishi.setVisibility(View.VISIBLE);
                }else {
                    tvTishi.setVisibility(View.GONE);
                    MsgTools.toast(BaseActivity.getmContext(), rsttext, "s");
                }
                Log.e("getSMS", response);
            }

        });
    }
}
