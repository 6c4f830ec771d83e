/*
 * Asks for the account password, checks it with the server, and opens BindingPhoneNumActivity when
 * the check succeeds. onCreate inflates the layout, binds the views and registers the activity
 * with MyApplication. It then sets up a watcher that enables the confirm button only while the
 * password field has content. A confirm click encrypts "password=<text>" and posts it as the
 * cipher parameter, and msg.rstcode in the reply picks between moving on and showing msg.rsttext.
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
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePhoneNumSecondActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up these ids
        // in it and fails on any missing required view.
        setContentView(R.layout.activity_change_phonenum_second);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("绑定手机号");
        // The watcher is given btnSure and the password field. The callback registered next
        // switches the button between enabled with the selector background and disabled with the
        // greyed image.
        WorksSizeCheckUtil.textChangeListener changeListener = new WorksSizeCheckUtil.textChangeListener(btnSure);
        changeListener.addAllEditText(etPassword);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {            //输入框内容变化时，切换提交按钮的可点击状态和样式
                if (isHasContent) {
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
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
                // The request is posted only when ButtonUtils.isFastClick returns true; otherwise
                // the click is dropped.
                if (ButtonUtils.isFastClick()){
                    // 加密后提交密码校验
                    StringBuffer stringBuffer = new StringBuffer().append("password=").append(etPassword.getText().toString());
                    // Typing abc, for example, builds "password=abc", which is encrypted before
                    // being sent.
                    String str = AesEncrypt.GetAesMore(stringBuffer);
                    OkHttpUtils.post()
                            .url(UrlHelper.CHECKPASSWORD)
                            .addParams("cipher", str)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("changeNum", e.toString());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("changeNum", response);
                                    // Expects a JSON body with a "msg" object; anything else is
                                    // logged and ignored.
                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = JSON.parseObject(response);
                                    } catch (Exception e) {
                                        Log.e("changeNum", e.toString());
                                        return;
                                    }
                                    // A reply without a msg object ends here silently and shows no
                                    // toast.
                                    if (jsonObject == null || jsonObject.getJSONObject("msg") == null) {
                                        return;
                                    }
                                    String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                                    // Only an rstcode equal to the string "44" leads on, and a
                                    // missing code never matches. Every other reply shows rsttext
                                    // as a toast.
                                    if ("44".equals(jsonObject.getJSONObject("msg").getString("rstcode"))){
                                        // This screen is not finished, so pressing back on the
                                        // binding screen returns here.
                                        Intent intent = new Intent(ChangePhoneNumSecondActivity.this,BindingPhoneNumActivity.class);
                                        startActivity(intent);
                                    }else{
                                        MsgTools.toast(getmContext(),rsttext,"s");
                                    }

                                }
                            });
                }
                break;
        }
    }
}
