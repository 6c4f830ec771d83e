/*
 * Collects an email address and asks the server to send a template to it, closing the screen when
 * the server reports success. initView ties the commit button's enabled state and background to
 * whether the email field has text. A click posts the address as a cipher parameter and shows the
 * server's reply as a toast.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 邮箱用于授权
 */
public class EmailForSQHActivity extends BaseActivity {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_sqh);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {

        // Registers etEmail with WorksSizeCheckUtil so that its text changes drive the listener
        // set below.
        new WorksSizeCheckUtil.textChangeListener(btnCommit).addAllEditText(etEmail);

        // isHasContent switches the button between enabled with the selector background and
        // disabled with the icon_button_big_noclick image.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                if (isHasContent) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selsctor_button_bg));

                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // 申请函模板发送到填写的邮箱（JSSQH_DEMO_DOWNLOAD）
                StringBuffer sb = new StringBuffer("email=").append(etEmail.getText().toString().trim());
                OkHttpUtils.post().url(UrlHelper.JSSQH_DEMO_DOWNLOAD).addParams("cipher", AesEncrypt.GetAesMore(sb)).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Stops without parsing when isOldToken returns false.
                                if (!isOldToken(response)) return;
                                // The body must be JSON with a msg object; a reply without one
                                // leaves msg null, and the next line then throws.
                                JSONObject msg = JSONObject.parseObject(response).getJSONObject("msg");
                                MsgTools.toast(getmContext(), msg.getString("rsttext"), "s");
                                // The rsttext toast shows for every reply that gets this far; only
                                // a result of "100" also closes the screen, otherwise the user can
                                // correct the address and retry.
                                if ("100".equals(msg.getString("result"))) {
                                    finish();
                                }
                            }
                        });
                break;
        }
    }
}
