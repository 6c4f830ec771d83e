/*
 * Settings screen whose rows open other activities and whose exit button logs out through the
 * server. All clicks arrive at onViewClicked: back closes the screen at once, and every other
 * click must first pass the ButtonUtils.isFastClick guard. After that it starts the matching
 * activity or calls exitLogin. exitLogin posts the encrypted cipher to EXIT_LOGIN. On a result of
 * "100" it clears the saved password, calls MyApplication.deleteMain, opens the login screen and
 * closes this one.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description：设置（手机号绑定、修改密码、意见反馈、服务协议、联系我们、常见问题、退出登录）
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.rl_connect_us)
    RelativeLayout rlConnectUs;
    @BindView(R.id.rl_problem)
    RelativeLayout rlProblem;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
    }

    @OnClick({R.id.iv_back, R.id.rl_change_phone, R.id.rl_change_pwd, R.id.rl_feedback, R.id.rl_agreement,
            R.id.rl_connect_us, R.id.rl_problem, R.id.btn_exit})
    public void onViewClicked(View view) {
        // Back is handled before the guard, so it works even when the guard would swallow a click.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The other clicks continue only when isFastClick returns true; a false result ignores the
        // click.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        // Each row id maps to exactly one target; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.rl_change_phone:
                startActivity(new Intent(this, ChangePhoneNumActivity.class));
                break;
            case R.id.rl_change_pwd:
                Intent intent = new Intent(this, RegestPwdMeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_agreement:
                startActivity(new Intent(this, AgreeMentActivity.class));
                break;
            case R.id.rl_connect_us:
                startActivity(new Intent(this, ConnectUsActivity.class));
                break;
            case R.id.rl_problem:
                startActivity(new Intent(this, CommonProblemActivity.class));
                break;
            case R.id.btn_exit:
                exitLogin();
                break;
        }
    }

    /**
     * description:退出登录
     **/
    private void exitLogin() {
        OkHttpUtils.post()
                .url(UrlHelper.EXIT_LOGIN)
                .addParams("cipher", AesEncrypt.GetAes())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the screen stays open and nothing is
                        // shown to the user.
                        Log.e("exitLogin", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When isOldToken returns false, the reply is not parsed at all.
                        if (!isOldToken(response)) return;
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success is the string "100" in msg.result; any other value shows
                        // msg.rsttext as a toast and leaves the user logged in on this screen.
                        if ("100".equals(jsonObject.getJSONObject("msg").getString("result"))) {
                            // The stored password is overwritten with an empty string, so it is no
                            // longer kept in SpUtils storage after logout.
                            SpUtils.put(getmContext(), "password", "");
                            MyApplication.deleteMain();
                            // The login screen starts before finish, so this activity closes only
                            // after the next one is launched.
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }
}
