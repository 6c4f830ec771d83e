/*
 * Shows the service agreement page. onCreate binds the views, sets the title, shows the back arrow
 * and loads UrlHelper.AGREEMENT into the web view. The back arrow closes the screen, and onDestroy
 * tears down the web view before the base class is destroyed.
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
 * Describe：服务协议说明页面
 */
public class AgreeMentActivity extends BaseActivity {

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
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        tvTitle.setText("闯易贷服务协议");
        ivBack.setVisibility(View.VISIBLE);

        webView.loadUrl(UrlHelper.AGREEMENT);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is wired to this method, so the switch needs a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // The web view's children are removed and its own onDestroy runs before super.onDestroy,
        // while the activity is still being torn down.
        webView.removeAllViews();
        webView.onDestroy();
        super.onDestroy();
    }
}
