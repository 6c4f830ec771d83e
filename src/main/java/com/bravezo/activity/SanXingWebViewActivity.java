/*
 * Opens a web page built from this screen's launch extras and the stored uuid and token, and turns
 * the page's answer into this activity's result. onCreate assembles the query string, enables
 * JavaScript, registers the bridge object and loads the page. The page then calls one bridge
 * method, which packs its arguments into an Intent and passes it to back. So the first call from
 * the page sets the result and closes the screen.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AdvancedWebView;

/**
 * The Samsung promotion page (会销) of a Huabei bare-handset order. The page reports the agent's
 * choice through the JavaScript bridge "SanXingWebViewActivity", and this screen returns it to
 * HbVerifyOrderActivity (request 152) with the extra tag: "1" cancelled (cancel, imei), "2" a
 * package chosen (phoneType, money, imei), "3" the IMEI page (imei, isFix).
 */
public class SanXingWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    AdvancedWebView webView;
    @BindView(R.id.rl_view)
    LinearLayout rlView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosephone);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Each extra is read with getStringExtra, which gives null when the extra is absent, and
        // string concatenation turns that null into the text "null"; for example, a launch without
        // "count" sends count=null to the page.
        String url = UrlHelper.SANXING
                + "?imei=" + intent.getStringExtra("IMEI")
                + "&samsungAmount=" + intent.getStringExtra("samsungAmount")
                + "&isFee=" + intent.getStringExtra("isFee")
                + "&percent=" + intent.getStringExtra("percent")
                + "&count=" + intent.getStringExtra("count")
                + "&uuid=" + SpUtils.getString(getmContext(), "uuid", "")
                + "&token=" + SpUtils.getString(getmContext(), "token", "");
        webView.getSettings().setJavaScriptEnabled(true);
        // The page's script reaches the methods under this name, and only methods marked
        // @JavascriptInterface are callable from it.
        webView.addJavascriptInterface(new SanXingJavaScriptInterface(), "SanXingWebViewActivity");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.removeAllViews();
        webView.onDestroy();
        super.onDestroy();
    }

    /**
     * All bridge methods exit through here: the result code is 152 rather than RESULT_OK, so the
     * caller must match on 152, and finish then closes this screen.
     */
    private void back(Intent data) {
        setResult(152, data);
        finish();
    }

    private class SanXingJavaScriptInterface {
        /** 取消套餐 */
        @JavascriptInterface
        public void toCancel(String cancel, String imei) {
            back(new Intent().putExtra("tag", "1").putExtra("cancel", cancel).putExtra("imei", imei));
        }

        /** 选取套餐 */
        @JavascriptInterface
        public void toChoose(String phoneType, String money, String imei) {
            back(new Intent().putExtra("tag", "2").putExtra("phoneType", phoneType)
                    .putExtra("money", money).putExtra("imei", imei));
        }

        /** 填写IMEI */
        @JavascriptInterface
        public void toImei(String imei, String isFix) {
            back(new Intent().putExtra("tag", "3").putExtra("imei", imei).putExtra("isFix", isFix));
        }
    }
}
