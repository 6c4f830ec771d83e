/*
 * Opens the 捷信现金贷 application page with the saved uuid and token in the query string. It also
 * exposes a JavaScript bridge whose toJieXinOk copies the page's JSON result into an intent for
 * JieXinOkActivity and then closes this page. getJiexinTag is the hook a subclass overrides to
 * mark which loan kind finished.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;

/**
 * Describe：捷信现金贷申请网页（带上 uuid 和 token）。网页提交成功后调用
 * window.JieXinCashLoansActivity.toJieXinOk(json)，json 带 goodsName、principal、installment、
 * customerName、merchants、cardFlag、weixinredeemCode、weixinredeemText、redBagCode、redBagAmount，
 * 打开完成界面 JieXinOkActivity。
 */
public class JieXinCashLoansActivity extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        // A missing uuid or token falls back to an empty value, giving for example "?uuid=&token="
        // rather than omitting the parameter.
        return UrlHelper.JX_HTML_CASHLOANS + "?uuid=" + SpUtils.getString(this, "uuid", "")
                + "&token=" + SpUtils.getString(this, "token", "");
    }

    @Override
    protected String getWebTitle() {
        return "捷信现金贷";
    }

    /**
     * JieXinOkActivity 的 jiexinTag：1 手机分期，2 现金贷
     */
    protected String getJiexinTag() {
        return "2";
    }

    @Override
    protected void addJavascriptInterfaces(WebView webView) {
        // The bridge name is the runtime class's simple name, so a subclass exposes it under its
        // own name instead of JieXinCashLoansActivity.
        webView.addJavascriptInterface(new JieXinJavaScriptInterface(), getClass().getSimpleName());
    }

    class JieXinJavaScriptInterface {

        @JavascriptInterface
        public void toJieXinOk(String json) {
            JSONObject result = JSON.parseObject(json);
            Intent intent = new Intent(JieXinCashLoansActivity.this, JieXinOkActivity.class);
            for (String key : new String[]{"goodsName", "principal", "installment", "customerName", "merchants",
                    "weixinredeemCode", "weixinredeemText", "redBagCode", "redBagAmount"}) {
                intent.putExtra(key, result.getString(key));
            }
            // getBooleanValue gives false when cardFlag is absent, while absent string keys above
            // come through as null.
            intent.putExtra("cardFlag", result.getBooleanValue("cardFlag"));
            intent.putExtra("jiexinTag", getJiexinTag());
            startActivity(intent);
            finish();
        }
    }
}
