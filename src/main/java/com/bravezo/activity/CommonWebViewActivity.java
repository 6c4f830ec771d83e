/*
 * Opens WebViewActivity on the address carried in the requestUrl extra.
 */
package com.bravezo.activity;

/**
 * Describe：菜单网页，extra requestUrl（需要登录的页面已带上 uuid 和 token）；标题取网页标题
 */
public class CommonWebViewActivity extends WebViewActivity {

    /**
     * Returns null when the intent has no requestUrl extra.
     */
    @Override
    protected String getWebUrl() {
        return getIntent().getStringExtra("requestUrl");
    }
}
