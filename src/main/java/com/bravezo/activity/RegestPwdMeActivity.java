/*
 * Lets a user change the password of the account saved in preferences by typing the current
 * password and the new one twice, then posts them encrypted. onCreate inflates the layout and
 * binds the views before initView, which depends on those fields, and registers the activity with
 * MyApplication. initView lets the isSizeOk flag from WorksSizeCheckUtil decide whether confirm is
 * enabled. A confirm click passes a ButtonUtils gate and local checks, and then initData encrypts
 * the login name, old password and new password into one cipher parameter. Back and cancel both
 * just finish the activity, and a 503 result sends the user to LoginActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegestPwdMeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_now_pwd)
    EditText etNowPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regestpwd_me);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("重置密码");

        WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(btnSure);
        // Only three inputs are watched, because this screen takes the login name from preferences
        // instead of a field.
        listener.addAllEditText(etNewPwd, etNowPwd, etSurePwd);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isSizeOk) {
                // The button's enabled state and its background drawable are switched together.
                if (isSizeOk) {
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel fall through to the same finish call.
            case R.id.iv_back:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_sure:
                // Validation and sending happen only when ButtonUtils.isFastClick() returns true;
                // otherwise the click does nothing.
                if (ButtonUtils.isFastClick()) {
                    // The first failing check wins. A new password of "12345" gets the length
                    // toast, while "1234 56" typed twice passes length and equality and is stopped
                    // by the space check.
                    if (etNewPwd.getText().toString().length() < 6) {
                        MsgTools.toast(getmContext(), "密码长度不能小于6位", "s");
                    } else if (!etNewPwd.getText().toString().equals(etSurePwd.getText().toString())) {
                        MsgTools.toast(getmContext(), "两次密码不同，请重新输入", "s");
                    } else if (etNewPwd.getText().toString().contains(" ")) {
                        MsgTools.toast(getmContext(), "密码内不能包含空格", "s");
                    } else {
                        initData();
                    }
                }
                break;
        }
    }

    private void initData() {
        //登录名+旧密码+新密码三个参数
        StringBuffer sb = new StringBuffer();
        // The login name comes from the saved "account" preference and is an empty string when
        // none was stored. For example, account "bob" with old "x1" and new "secret1" gives
        // loginName=bob&oldPassword=x1&newPassword=secret1.
        sb.append("loginName=").append(SpUtils.get(getmContext(), "account", "")).append("&")
                .append("oldPassword=").append(etNowPwd.getText().toString()).append("&")
                .append("newPassword=").append(etNewPwd.getText().toString());
        // cipher: POST所有参数的加密的加密串
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.REGISTPWD)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are logged only, and the user sees no message.
                        Log.e("registpwdMe", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("registpwdMe", response);
                        // Responses failing the inherited isOldToken check stop here without
                        // parsing.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Parsing assumes a JSON object with a msg object that holds rsttext and
                        // rstcode.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getmContext(), msg, "s");
                        // Code 503 blanks the saved password, opens LoginActivity and finishes
                        // this screen; any other code leaves the user here.
                        if (rstcode.equals("503")) {//清除保存的密码并返回登录页
                            MsgTools.toast(getmContext(), msg, "s");
                            SpUtils.put(getmContext(), "password", "");
                            Intent intent = new Intent(RegestPwdMeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), msg, "s");
                        }
                    }
                });
    }
}
