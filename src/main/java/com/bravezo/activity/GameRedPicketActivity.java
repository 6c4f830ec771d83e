/*
 * Opens the game red packet web page for the signed-in user inside WebViewActivity and lets the
 * page open two native screens. getWebUrl, getWebTitle and addJavascriptInterfaces supply the page
 * address, the title and the script bridge.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;

/**
 * Describe：游戏红包页面，带上 uuid 和 token；网页通过 window.GameRedPicketActivity 打开红包记录和红包规则
 */
public class GameRedPicketActivity extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        // The parameters are appended with no separator, so GAME_REDPICKET must end in its own ?
        // or &. When nothing is stored, the URL ends in uuid=&token=.
        return UrlHelper.GAME_REDPICKET + "uuid=" + SpUtils.getString(this, "uuid", "")
                + "&token=" + SpUtils.getString(this, "token", "");
    }

    @Override
    protected String getWebTitle() {
        return "游戏红包";
    }

    @Override
    protected void addJavascriptInterfaces(WebView webView) {
        webView.addJavascriptInterface(new RedPicketJavaScriptInterface(), "GameRedPicketActivity");
    }

    class RedPicketJavaScriptInterface {

        /**
         * 红包记录
         */
        @JavascriptInterface
        public void toRedPicketOrders() {
            startActivity(new Intent(GameRedPicketActivity.this, RedPicketOdersActivity.class));
        }

        /**
         * 红包规则
         */
        @JavascriptInterface
        public void toRedPicketRule() {
            startActivity(new Intent(GameRedPicketActivity.this, RedPicketRuleActivity.class));
        }
    }
}
