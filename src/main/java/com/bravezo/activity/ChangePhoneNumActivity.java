/*
 * Shows the phone number stored under "bdMobile" and offers a way to change it. onCreate binds the
 * views, registers the screen with MyApplication and fills the texts. Clicks arrive in
 * onViewClicked, where the back arrow closes the screen and the change button opens
 * ChangePhoneNumSecondActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.SpUtils;

/**
 * @Description(更换手机号)
 */
public class ChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenum);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }


    private void initView() {
        // The fallback is an empty string, so with nothing stored the number text is blank.
        String bdMobile = SpUtils.getString(getmContext(), "bdMobile", "");
        tvPhoneNum.setText(bdMobile);
        tvTitle.setText("手机号绑定");
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // The next screen opens only when ButtonUtils.isFastClick returns true; otherwise
                // the tap does nothing.
                if (ButtonUtils.isFastClick())
                    startActivity(new Intent(ChangePhoneNumActivity.this, ChangePhoneNumSecondActivity.class));
                break;
        }
    }
}
