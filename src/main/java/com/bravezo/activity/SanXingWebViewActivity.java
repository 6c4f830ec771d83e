package com.bravezo.activity;

import android.content.Intent;

import com.bravezo.common.UrlHelper;

/**
 * Describe：三星会销页面 (SANXING), opened by HbVerifyOrderActivity for result 152 with extras
 * IMEI, samsungAmount, isFee, percent and count. Leaving the page answers tag "1" (no offer taken)
 * with the IMEI as it came.
 */
public class SanXingWebViewActivity extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        return UrlHelper.SANXING + "?imei=" + imei();
    }

    @Override
    protected String getWebTitle() {
        return "三星会销";
    }

    private String imei() {
        String imei = getIntent().getStringExtra("IMEI");
        return imei == null ? "" : imei;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("tag", "1");
        data.putExtra("cancel", "未使用");
        data.putExtra("imei", imei());
        setResult(RESULT_OK, data);
        super.finish();
    }
}
