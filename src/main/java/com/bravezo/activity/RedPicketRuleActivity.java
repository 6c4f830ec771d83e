/*
 * Shows the rules page in a web view loaded from UrlHelper.GAME_REDPICKET_RULE, with a visible
 * back button and a fixed title. onCreate binds the views, registers the activity with
 * MyApplication and starts the load. onDestroy tears the web view down before the activity's own
 * teardown.
 */
package com.bravezo.activity;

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
import com.bravezo.common.UrlHelper;
import com.bravezo.weight.AdvancedWebView;

/**
 * 红包规则页面
 */

public class RedPicketRuleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.web_view)
    AdvancedWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpicket_rule);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Loading can start here because ButterKnife.bind has already filled webView.
        webView.loadUrl(UrlHelper.GAME_REDPICKET_RULE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("红包规则");

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view's own onDestroy runs before super.onDestroy, so
        // the web view is released ahead of the activity.
        webView.removeAllViews();
        webView.onDestroy();
        super.onDestroy();
    }
}
