/*
 * Runs the account-registration screen. It enables the next button only while six input fields all
 * have content and the agreement checkbox is ticked. The SMS-code button is enabled once the phone
 * field holds exactly 11 characters. Tapping it checks the number, sends an AES-encrypted request
 * and, when the server answers "100", starts the countdown timer. Tapping next checks the e-mail,
 * then posts the encrypted form. On a "100" result it saves the returned account data through
 * SpUtils and opens the success screen. The flag goNext, shared by the text-change callback and
 * the checkbox handler, keeps the button state in step whichever of the two changes last.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.RegistAccountBean;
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

import java.io.File;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

//注册账号Activity
public class RegistAccountActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate through the generated binder. Each field is null before
     * that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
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
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd_first)
    EditText etPwdFirst;
    @BindView(R.id.et_pwd_second)
    EditText etPwdSecond;
    @BindView(R.id.tv_zfb_xy)
    TextView tvZfbXy;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_view)
    LinearLayout rlView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_carmea)
    ImageView ivCarmea;
    /**
     * Created in onCreate and started only after the SMS request returns a success result.
     */
    private MsgTimer msgTimer;
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    public String mImage;
    public byte[] bytes;
    private File oldfile;
    private String filePath;
    private String ss;
    private String uuid;
    private String picPath = "";
    private String principle = "";
    /**
     * Tells whether all the watched fields had content at the last change, so that ticking the
     * checkbox can enable next without rereading the fields.
     */
    private boolean goNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_account);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and it
        // must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        msgTimer = new MsgTimer();
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册账号");

        // The six watched fields decide isHasContent; the recommender-number field etTjrNumber is
        // optional and not watched.
        new WorksSizeCheckUtil.textChangeListener(btnNext).addAllEditText(
                etName, etPhone, etAuthCode, etEmail, etPwdFirst, etPwdSecond);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Both conditions are needed. In the else branch goNext still records
                // isHasContent. For example, if the fields are filled but the box is unticked, the
                // button stays disabled with goNext true, and ticking the box later enables it
                // through the checkbox case.
                if (isHasContent && checkbox.isChecked()) {
                    btnNext.setEnabled(true);
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                    goNext = true;
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                    goNext = isHasContent;
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here. For example, 10 characters leave the button
                // grey and disabled, while 11 enable it; the digit format is checked when it is
                // tapped.
                if (s.toString().length() == 11) {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_red));
                    ivGetCountdown.setEnabled(true);
                } else {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.gray_text));
                    ivGetCountdown.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_get_countdown, R.id.btn_next, R.id.checkbox, R.id.tv_zfb_xy, R.id.iv_carmea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_get_countdown:
                // An empty number returns early and a malformed one only shows a toast, so
                // initGetSMSCode runs only for a number that passes isTelPhoneNumber.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    MsgTools.toast(getmContext(), "手机号不能为空", "s");
                    return;
                } else if (!isTelPhoneNumber(etPhone.getText().toString())) {
                    MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
                } else {
                    initGetSMSCode();
                }
                break;
            case R.id.btn_next:
                // The checkbox is checked again here regardless of whether the button is enabled.
                // The e-mail format is checked only at this point, because the watcher tests only
                // for non-empty text.
                if (ButtonUtils.isFastClick()) {
                    if (!checkbox.isChecked()) {
                        return;
                    }
                    if (!isEmail(etEmail.getText().toString())) {
                        MsgTools.toast(getmContext(), "请填写正确邮箱", "s");
                        return;
                    }
                    initCommit();
                }
                break;
            case R.id.checkbox:
                // Android toggles the checkbox before the click reaches this handler, so isChecked
                // already shows the new state. Ticking restores the button from goNext, and
                // unticking always disables it.
                if (checkbox.isChecked() == true) {
                    checkbox.setButtonDrawable(getResources().getDrawable(R.mipmap.icon_account_check));
                    if (goNext) {
                        btnNext.setEnabled(true);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                    } else {
                        btnNext.setEnabled(false);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                    }
                } else {
                    checkbox.setButtonDrawable(getResources().getDrawable(R.mipmap.icon_account_uncheck));
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
                break;
            case R.id.tv_zfb_xy:
                // WebViewActivity receives the page title and address as the extras "webtitle" and
                // "weburl".
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webtitle", "《协议内容》");
                intent.putExtra("weburl", UrlHelper.REGIST_H5);
                startActivity(intent);
                break;
        }
    }

    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";// 简单邮箱

    public static boolean isEmail(String strEmail) {
        return Pattern.matches(REGEX_EMAIL, strEmail);
    }

    // 提交
    private void initCommit() {
        // The fields are joined into a single query-style string: the name is trimmed and spaces
        // are removed from the phone. The whole string is then encrypted and sent as the single
        // "cipher" parameter.
        String param = "name=" + etName.getText().toString().trim() + "&" +
                "mobile=" + etPhone.getText().toString().replaceAll(" ", "") + "&" +
                "userEmail=" + etEmail.getText().toString() + "&" +
                "yzm=" + etAuthCode.getText().toString() + "&" +
                "bindCode=" + etTjrNumber.getText().toString() + "&" +
                "password=" + etPwdFirst.getText().toString().replaceAll("个月", "") + "&" +
                "againPassword=" + etPwdSecond.getText().toString();
        StringBuffer keyValue = new StringBuffer().append(param);
        String cipher = AesEncrypt.GetAesMore(keyValue);
        OkHttpUtils.post().url(UrlHelper.REGISTACCOUNT_NEXT)
                .addParams("cipher", cipher).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A result of "100" means success, and the returned uuid, token and company data
                // are stored together with the typed phone and the second password. Any other
                // result shows the server's rsttext.
                RegistAccountBean bean = JSONObject.parseObject(response, RegistAccountBean.class);
                if ("100".equals(bean.getMsg().getResult())) {
                    SpUtils.put(RegistAccountActivity.this, "uuid", bean.getUuid());//用户id
                    SpUtils.put(RegistAccountActivity.this, "account", etPhone.getText().toString());//手机号
                    SpUtils.put(RegistAccountActivity.this, "password", etPwdSecond.getText().toString());
                    SpUtils.put(RegistAccountActivity.this, "companyName", bean.getCompanyName());//公司名称
                    SpUtils.put(RegistAccountActivity.this, "storeName", bean.getStoreName());//门店名称
                    SpUtils.put(RegistAccountActivity.this, "companyId", bean.getCompanyId());//公司ID
                    SpUtils.put(RegistAccountActivity.this, "token", bean.getToken());
                    Intent intent_registsuc = new Intent(RegistAccountActivity.this, RegistAccountSuccessActivity.class);
                    // The success screen is opened with status "-1", and this screen finishes so
                    // that back does not return to the form.
                    intent_registsuc.putExtra("status", "-1");
                    startActivity(intent_registsuc);
                    finish();
                } else {
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                }
            }
        });
    }

    /**
     * 判断手机号是否合法
     *
     * @param strPhoneNumber 手机号
     * @return
     */
    public static boolean isTelPhoneNumber(String strPhoneNumber) {
        // The length check rejects null and wrong lengths before the regex runs. For example,
        // "13812345678" passes: it has 11 characters, starts with 1 and its second digit is 3.
        if (strPhoneNumber == null || strPhoneNumber.length() != 11)
            return false;
        //只能以13~19开头
        String regex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strPhoneNumber);
        return m.matches();
    }

    //发送短信验证码
    private void initGetSMSCode() {
        // The progress dialog is dismissed in both onError and onResponse, so it never stays on
        // screen after the request ends.
        showProgressDialog();
        StringBuffer keyValue = new StringBuffer()
                .append("phoneNum=" + etPhone.getText().toString().trim());
        String cipher = AesEncrypt.GetAesMore(keyValue);
        OkHttpUtils.post().url(UrlHelper.REGISTACCOUNT_SMS)
                .addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                dismissProgressDialog();
                Log.e("getSMS", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // When isOldToken returns false the method stops here, without a toast or a timer.
                if (!isOldToken(response)) return;
                JSONObject data = JSON.parseObject(response);
                String msg = data.getJSONObject("msg").getString("rsttext");
                String rstcode = data.getJSONObject("msg").getString("rstcode");
                if (data.getJSONObject("msg").getString("result").equals("100")) {
                    MsgTools.toast(getmContext(), "验证码已发送", "s");
                    // The timer receives the countdown text, the request button and their
                    // container, so it can drive the countdown display.
                    msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                } else {
                    MsgTools.toast(getmContext(), msg, "s");
                }
                Log.e("getSMS", response);
            }
        });
    }

    /**
     * 把字节数转换为可读的文件大小
     */
    public String getReadableFileSize(long size) {
        // Zero and negative sizes return "0" without a unit, which also keeps Math.log10 away from
        // non-positive input.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The base-1024 logarithm, truncated, picks the unit. For example, 1536 gives about 1.06,
        // so 1; then 1536/1024 = 1.5 is shown as "1.5 KB". 500 gives 0 and is shown as "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Returns the window to full opacity when a popup is dismissed, undoing the dimming that
     * backgroundAlpha applies.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 通过设置Window的LayoutParams来改变背景的透明度
     *
     * @param bgAlpha float类型，取值在0.0f ~ 1.0f 之间，
     *                1.0f是完全不透明，0.0f是完全透明
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // The attributes are changed and then written back with setAttributes; without that write
        // the new alpha would not take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        // Only exactly 1 clears the dim-behind flag; any other value turns it on along with the
        // lower alpha.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Bound by the same generated binder as the fields above and read only when the form is
     * submitted.
     */
    @BindView(R.id.et_tjr_number)
    EditText etTjrNumber;
}
