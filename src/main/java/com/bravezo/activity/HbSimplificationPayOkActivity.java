/*
 * Shows the payment-success screen with the amount passed in the intent. Its 查看订单 button opens the
 * order list chosen by the tag extra and then closes this screen. Both extras are read once in
 * onCreate, and tag is kept in a field for the click handler. One onViewClicked serves both the
 * back arrow and the button, switching on view id.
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

/**
 * 支付成功：花呗分期（tag "1"）、广西移动预授权（tag "2"）、四川花呗（tag "3"）共用，
 * “查看订单”回到 tag 对应的订单列表
 */
public class HbSimplificationPayOkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplification_payok);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付成功");
        // A missing amount extra gives null, which TextView shows as empty text.
        tvMoney.setText(getIntent().getStringExtra("amount"));
        tag = getIntent().getStringExtra("tag");
    }

    @OnClick({R.id.iv_back, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_order:
                if (ButtonUtils.isFastClick()) {
                    Intent intent;
                    // Any tag other than "2" or "3", including "1" or a missing tag, falls through
                    // to the 花呗分期 list; equals is called on the literal, so a null tag does not
                    // throw.
                    if ("2".equals(tag)) {
                        intent = new Intent(this, GXOrderListActivity.class);
                    } else if ("3".equals(tag)) {
                        intent = new Intent(this, SiChuanOrderListActivity.class);
                    } else {
                        intent = new Intent(this, HbSimplificationOrderListActivity.class);
                    }
                    startActivity(intent);
                    // Finishing after startActivity means Back from the list does not return to
                    // this success screen.
                    finish();
                }
                break;
        }
    }
}
