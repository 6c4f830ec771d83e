/*
 * A WebView whose only addition is an onDestroy() that forwards to destroy(), so hosting code can
 * call it under the lifecycle name; the three constructors only pass through to WebView's.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with an onDestroy() for the hosting activity to call from its own onDestroy.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Destroys the web view. It must not be used afterwards.
     */
    public void onDestroy() {
        destroy();
    }
}
