/*
 * Shows a web page for choosing a phone and returns the chosen model to the caller. onCreate
 * builds the page URL with the stored uuid and token, enables JavaScript and exposes
 * PayJavaScriptInterface before initView loads the page. Load errors swap an inflated error layout
 * into the web view's parent; its refresh button reloads the URL and removes the error layout
 * again. The page ends the flow by calling toChooseHxjfMobile, which sets result code 3 with the
 * goods data.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AdvancedWebView;

public class DebitCardChoosePhoneActivity extends BaseActivity {
    @BindView(R.id.web_view)
    AdvancedWebView webView;
    @BindView(R.id.rl_view)
    LinearLayout rlView;
    private String url;
    boolean mIsErrorPage;
    private View mErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosephone);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        String goodtypes = intent.getStringExtra("goodtypes");
        String serviceType = intent.getStringExtra("serviceType");
        String phone = SpUtils.getString(getmContext(),"uuid","");

        // The uuid and token are read from stored preferences with empty-string defaults and
        // appended as query parameters.
        url=UrlHelper.DEBITCARD_INPUT_CHOOSEPHONE+"?uuid="+phone+"&token="+SpUtils.getString(getmContext(),"token","");
        Log.e("url",UrlHelper.DEBITCARD_INPUT_CHOOSEPHONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered under the name "DebitCardChoosePhoneActivity", which is how the page's
        // scripts reach toChooseHxjfMobile; it is set before the first load.
        webView.addJavascriptInterface(new PayJavaScriptInterface(), "DebitCardChoosePhoneActivity");
        initView();
    }

    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorPage();
            }
        };
        webView.setWebViewClient(webViewClient);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
            }
        };
        webView.setWebChromeClient(wvcc);

    }

    /**
     * Assumes the web view's parent is a LinearLayout. Removes children from the front until one
     * is left, then inserts the error view at index 0 filling the parent, which is where the
     * refresh handler later removes it with removeViewAt(0).
     */
    protected void showErrorPage() {
        LinearLayout mLinearLayout = (LinearLayout) webView.getParent();
        initErrorPage();// 初始化自定义错误页
        while (mLinearLayout.getChildCount() > 1) {
            mLinearLayout.removeViewAt(0);// 删除mWebView
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLinearLayout.addView(mErrorView, 0, params);
        mIsErrorPage = true;
    }

    /**
     * Clears the error flag and trims the parent to its last child without reloading the page.
     */
    protected void hideErrorPage() {
        LinearLayout mLinearLayout = (LinearLayout) webView.getParent();
        mIsErrorPage = false;
        while (mLinearLayout.getChildCount() > 1) {
            mLinearLayout.removeViewAt(0);
        }
    }

    protected void initErrorPage() {
        // Inflated once and reused, so later errors keep the same listeners.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.activity_error, null);
            TextView ivRefresh = (TextView) mErrorView.findViewById(R.id.iv_refresh);
            TextView tvTitle = (TextView) mErrorView.findViewById(R.id.tv_title);
            ImageView iv_back = (ImageView) mErrorView.findViewById(R.id.iv_back);
            iv_back.setVisibility(View.VISIBLE);
            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(url);
                    showProgressDialog();
                    LinearLayout mLinearLayout = (LinearLayout) webView.getParent();
                    mLinearLayout.removeViewAt(0);
                    dismissProgressDialog();
                }
            });
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mErrorView.setOnClickListener(null);
        }
    }

    private class PayJavaScriptInterface {

        /**
         * Invoked from page JavaScript on a WebView thread rather than the main thread.
         */
        @JavascriptInterface
        public void toChooseHxjfMobile(String status, String goodsType, String modelId, String goodsBrand) {
            Log.e("asdasd","调用了");
            // Only the status "backToInput" returns a result; any other value leaves the screen
            // open.
            if (status.equals("backToInput")){
                Intent intent = new Intent();
                intent.putExtra("goodsType",goodsType);
                intent.putExtra("goodsBrand",goodsBrand);
                intent.putExtra("modelId",modelId);
                setResult(3,intent);
                finish();
            }

        }
    }
}
