/*
 * Shows the screen that follows a personal account registration and reads the "status" string
 * extra from the launching intent. A click on tv_regist opens the next screen, chosen by that
 * status. The back icon and the hardware back key both call initData, which posts a logout
 * request. When the response's msg.result is "100", it clears the stored password, calls
 * deleteMain on the application, opens LoginActivity and finishes. ButterKnife.bind must run after
 * setContentView and before initView, because initView uses the bound views.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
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
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegistAccountSuccessActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    /**
     * Read once in initView from the "status" extra, and null if that extra is absent, in which
     * case no branch in onViewClicked matches.
     */
    private String status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_success);
        // Must follow setContentView, because binding looks up required views in the inflated
        // layout and fails if one is missing.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("个人账号");
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
    }

    /**
     * Both ids arrive here, and the id decides whether to log out or to continue registration.
     */
    @OnClick({R.id.iv_back, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                initData();
                break;
            case R.id.tv_regist:
                // Comparing against the literal first keeps a null status from throwing. "1" and
                // "-1" both open RegistCompanyMessageActivity, "2" opens StoresMessageActivity and
                // "3" opens GatheringMessageActivity. Any other value makes the click do nothing.
                if ("1".equals(status)) {
                    Intent intent = new Intent(RegistAccountSuccessActivity.this, RegistCompanyMessageActivity.class);
                    startActivity(intent);
                } else if ("2".equals(status)) {
                    Intent intent = new Intent(RegistAccountSuccessActivity.this, StoresMessageActivity.class);
                    startActivity(intent);
                } else if ("3".equals(status)) {
                    Intent intent = new Intent(RegistAccountSuccessActivity.this, GatheringMessageActivity.class);
                    startActivity(intent);
                } else if ("-1".equals(status)) {
                    Intent intent = new Intent(RegistAccountSuccessActivity.this, RegistCompanyMessageActivity.class);
                    startActivity(intent);
                }
                // finish is not called on this path, so this activity stays on the stack under the
                // screen it started.
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, so the default back handling never closes this
        // screen. The screen only leaves through a logout response with result "100".
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                initData();
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * description:退出登录
     **/
    private void initData() {
        // The cipher from AesEncrypt.GetAes is the only parameter sent with the logout request.
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils
                .post()
                .url(UrlHelper.EXIT_LOGIN)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request failure the user sees only a toast and stays on this
                        // screen.
                        MsgTools.toast(getmContext(), "退出登录失败，请检查网络后重试", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only msg.result decides what happens next. Any value other than "100"
                        // leaves the screen as it is, with no message.
                        String data = jsonObject.getJSONObject("msg").getString("rsttext");
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        if ("100".equals(result)) {
                            // The password is cleared before the login screen is started, and
                            // finish runs last so this screen closes after LoginActivity is
                            // launched.
                            SpUtils.put(getmContext(), "password", "");
                            MyApplication.getInstance().deleteMain();
                            Intent intent = new Intent(RegistAccountSuccessActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
