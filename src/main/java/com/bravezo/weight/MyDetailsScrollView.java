/*
 * Subclasses ScrollView only to pass its onScrollChanged hook on to one optional listener,
 * together with the view itself, so one listener can serve several views.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a listener, so a details screen can
 * fade its header as the content scrolls.
 */
public class MyDetailsScrollView extends ScrollView {

    /**
     * Receives the same values as ScrollView.onScrollChanged: the new and the previous scroll
     * position.
     */
    public interface ScrollViewListener {
        void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * One listener at a time; setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener = null;

    public MyDetailsScrollView(Context context) {
        super(context);
    }

    public MyDetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDetailsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, then the listener. This hook fires on every position change, including
        // fling frames and programmatic scrollTo.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
