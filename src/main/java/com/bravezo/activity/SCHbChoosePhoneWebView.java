/*
 * Loads a goods page under UrlHelper.BASE_URL_DEBIT in an AdvancedWebView with JavaScript turned
 * on, and exposes PayJavaScriptInterface to the page under the name "SCHbChoosePhoneWebView". When
 * the page calls toChoosePhoneType with type "backToInput", the chosen goodsType and goodsBrand go
 * back to the caller with result code 3 and the screen closes. A load error makes showErrorPage
 * place an inflated error layout ahead of the web view inside its parent LinearLayout. The error
 * layout's refresh text reloads the page and removes the error view again.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.bravezo.weight.AdvancedWebView;

public class SCHbChoosePhoneWebView extends BaseActivity {


    @BindView(R.id.web_view)
    AdvancedWebView webView;
    @BindView(R.id.rl_view)
    LinearLayout rlView;

    private String url;
    private View mErrorView;
    boolean mIsErrorPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosephone);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        url = UrlHelper.BASE_URL_DEBIT+ "/static/cmsc/goods";
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is registered before initView calls loadUrl, so the page can reach it from
        // its first load.
        webView.addJavascriptInterface(new PayJavaScriptInterface(), "SCHbChoosePhoneWebView");
        initView();
    }

    @Override
    protected void onDestroy() {
        // The web view is emptied and destroyed before super.onDestroy, while the activity is
        // still intact.
        webView.removeAllViews();
        webView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                showErrorPage();
            }
        };
        //重写WebViewClient类的onReceivedError方法，加载失败时显示错误页
        webView.setWebViewClient(mWebViewClient);


        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
            }
        };
        //定义webview的可调用事件
        webView.setWebChromeClient(wvcc);

    }

    protected void showErrorPage() {
        // The cast requires the web view's parent to be a LinearLayout.
        LinearLayout webParentView = (LinearLayout) this.webView.getParent();

        initErrorPage();
        // Removing index 0 until one child remains leaves only the last child. For example, a
        // parent holding [errorView, webView] becomes [webView] before the error view is added
        // back at index 0, so repeated errors never stack error views.
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }

        // The error view is added with FILL_PARENT in both directions, so it takes the parent's
        // full size ahead of the web view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT
                );
        webParentView.addView(mErrorView, 0, params);
        mIsErrorPage = true;
    }

    protected void hideErrorPage() {
        LinearLayout webParentView = (LinearLayout) this.webView.getParent();
        mIsErrorPage = false;
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    protected void initErrorPage() {
        // The error view is inflated and wired only once, and later errors reuse the same
        // instance.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.activity_error, null);
            TextView tv = (TextView) mErrorView.findViewById(R.id.iv_refresh);
            TextView tvTitle = (TextView) mErrorView.findViewById(R.id.tv_title);
            ImageView back = (ImageView) mErrorView.findViewById(R.id.iv_back);
            back.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reload starts and the error view at index 0 is removed at once. The
                    // progress dialog is shown and dismissed within the same click, without
                    // waiting for the page to load.
                    webView.loadUrl(url);
                    showProgressDialog();
                    LinearLayout webParentView = (LinearLayout) webView.getParent();
                    webParentView.removeViewAt(0);
                    dismissProgressDialog();
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back on the error page closes the activity without setting a result.
                    finish();
                }
            });
            mErrorView.setOnClickListener(null);
        }
    }

    private class PayJavaScriptInterface {
        /**
         * 网页选择机型后回传类型和品牌
         */
        @JavascriptInterface
        public void toChoosePhoneType(String type, String goodsType,String goodsBrand) {
            Log.e("asdasd","调用了");
            // Any type other than "backToInput" is ignored and the page stays open.
            if (type.equals("backToInput")) {
                Intent intent = new Intent();
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("goodsBrand", goodsBrand);
                // Result code 3 carries the goodsType and goodsBrand extras back to the activity
                // that started this screen for a result.
                setResult(3, intent);
                finish();
            }
        }
    }
}
