/*
 * Lets a user type a feedback note of at most 200 characters and post it to the server. initView
 * installs a text watcher that keeps a character counter and cuts longer input back to 200. It
 * also installs a content check that enables and restyles the commit button only while the field
 * has text. A commit click that passes isFastClick builds a remark=... form string, passes it
 * through AesEncrypt.GetAesMore and posts the result as the single cipher parameter. The JSON
 * reply then decides whether the screen closes, and the back icon simply finishes the activity.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.suggest_tv)
    TextView suggestTv;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the first 200 characters of an over-long input until they are written back into
     * etInput.
     */
    private CharSequence cs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView dereferences the bound view fields.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        //输入字数处理
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");

        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter example: 37 characters show "37/200", and exactly 200 characters still
                // take this branch.
                if (s.length() <= 200) {
                    suggestTv.setText(s.length() + "/200");
                } else {
                    // 超过200字时截断并提示
                    MsgTools.toast(FeedBackActivity.this, "您输入字数超过了200", "s");
                    // Example: pasting text that reaches 205 characters keeps characters 0 to 199.
                    // The setText below fires this watcher again with length 200, which then takes
                    // the first branch.
                    cs = s.toString().subSequence(0, 200);
                    suggestTv.setText("200/200");
                    etInput.setText(cs);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tracks etInput and reports through the listener registered next whether it has content.
        new WorksSizeCheckUtil.textChangeListener(btnCommit).addAllEditText(etInput);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // When isHasContent is false, the button is both disabled and drawn with the
                // no-click image, so an empty note can't be sent.
                if (isHasContent) {//内容长度大于0就变亮
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {//变暗
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
    }


    @OnClick({R.id.btn_commit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Submission runs only when isFastClick returns true; otherwise the click does
                // nothing.
                if (ButtonUtils.isFastClick()) {
                    initDataForFeedBack();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initDataForFeedBack() {
        StringBuffer sb = new StringBuffer();
        sb.append("remark=")
                .append(etInput.getText().toString());
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.SETTING_FEED_BACK)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When isOldToken returns false, the reply is left unprocessed.
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        String resultText = json.getJSONObject("msg").getString("rsttext");
                        String str = json.getJSONObject("msg").getString("rstcode");
                        // Only rstcode "701" closes the screen. Any other code just shows the
                        // server's rsttext and leaves the typed text in place for another try.
                        if (str.equals("701")) {
                            MsgTools.toast(BaseActivity.getmContext(), resultText, "s");
                            finish();
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), resultText, "s");
                        }
                    }
                });
    }
}
