/*
 * Shows one web page inside the app, taking the address and optional title from getWebUrl and
 * getWebTitle. onCreate binds the views, registers the screen with MyApplication, turns on
 * JavaScript and DOM storage, gives subclasses a chance to add bridges, then loads the page. The
 * back arrow and the hardware back key both step back through the page history and close the
 * screen only when there is none left.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.weight.AdvancedWebView;

/**
 * Describe：网页，extras weburl 和 webtitle
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    AdvancedWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        // With no webtitle extra this shows nothing until the page reports its own title through
        // onReceivedTitle below.
        tvTitle.setText(getWebTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen; a page without a title keeps the given one.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getWebTitle() == null) {
                    tvTitle.setText(title);
                }
            }
        });
        addJavascriptInterfaces(webView);
        webView.loadUrl(getWebUrl());
    }

    /**
     * Pages that call back into the app register their bridges here, before the page loads.
     */
    protected void addJavascriptInterfaces(WebView webView) {
    }

    /**
     * Subclasses can override these two to supply the page and title without intent extras.
     */
    protected String getWebUrl() {
        return getIntent().getStringExtra("weburl");
    }

    protected String getWebTitle() {
        return getIntent().getStringExtra("webtitle");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // After following two links, two taps go back to the first page and a third closes
                // the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the default back handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view torn down before the activity's own teardown
        // runs.
        webView.removeAllViews();
        webView.onDestroy();
        super.onDestroy();
    }
}
