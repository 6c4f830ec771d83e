/*
 * Lets a user reset a password by entering an account name, the current password and a new
 * password twice, then posts them encrypted to the server. onCreate inflates the layout and binds
 * the views before initView, which relies on those fields, and registers the activity with
 * MyApplication. The confirm button is enabled only while the isSizeOk flag from
 * WorksSizeCheckUtil is true. A confirm click runs local checks in onViewClicked, and then
 * initData encrypts a query-style string into a single cipher parameter. The asynchronous response
 * shows the server's message, and on code 503 it blanks the saved password and opens
 * LoginActivity.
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
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegestPasswordActivity extends BaseActivity {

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
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regestpwd);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("重置密码");

        // The listener is given btnSure and all four inputs, but the callback that sets the button
        // state is registered through a static method on WorksSizeCheckUtil rather than on this
        // listener instance.
        WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(btnSure);
        listener.addAllEditText(etAccount, etNewPwd, etNowPwd, etSurePwd);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isSizeOk) {
                // Enabled state and background change together, so a disabled button also looks
                // inactive.
                if (isSizeOk) {
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selsctor_button_bg));
                } else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }

        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // The checks run in order and only the first failure is shown. For example, "ab
                // cd" fails the length check, while "abc def" typed in both fields passes length
                // and equality and is rejected for the space. Length counts untrimmed characters,
                // so spaces count toward the six.
                if (etNewPwd.getText().toString().length() < 6) {
                    MsgTools.toast(getmContext(), "密码长度不能小于6位", "s");
                } else if (!etNewPwd.getText().toString().equals(etSurePwd.getText().toString())) {
                    MsgTools.toast(getmContext(), "两次密码不同，请重新输入", "s");
                } else if (etNewPwd.getText().toString().contains(" ")) {
                    MsgTools.toast(getmContext(), "密码内不能包含空格", "s");
                } else {
                    initData();
                }
                break;
        }
    }

    private void initData() {
        //登录名+旧密码+新密码三个参数
        StringBuffer sb = new StringBuffer();
        // Only the account is trimmed; both passwords go in exactly as typed. With account " bob
        // ", old "x1" and new "secret1" the plain text is
        // loginName=bob&oldPassword=x1&newPassword=secret1.
        sb.append("loginName=").append(etAccount.getText().toString().trim()).append("&")
                .append("oldPassword=").append(etNowPwd.getText().toString()).append("&")
                .append("newPassword=").append(etNewPwd.getText().toString());
        // cipher: POST所有参数的加密的加密串
        String cipher = AesEncrypt.GetAesMore(sb);
        // The request carries nothing but the encrypted cipher parameter.
        OkHttpUtils.post()
                .url(UrlHelper.REGISTPWD)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the screen stays as it was and the user
                        // gets no message.
                        Log.e("registpwd", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("registpwd", response);
                        // Responses for which the inherited isOldToken returns false are dropped
                        // here without parsing.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // The response must be a JSON object whose msg object holds rsttext and
                        // rstcode.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getmContext(), msg, "s");
                        // Only rstcode 503 leaves this screen; any other code keeps the user here
                        // after the toast.
                        if (rstcode.equals("503")) {//清除保存的密码并返回登录页
                            SpUtils.put(getmContext(), "password", "");
                            Intent intent = new Intent(RegestPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
