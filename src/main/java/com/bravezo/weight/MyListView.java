/*
 * Replaces the height constraint while measuring, so ListView measures every row and takes their
 * total height; the width spec passes through unchanged.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Full-height ListView for use inside a ScrollView: every row is measured and laid out, so the list
 * itself never scrolls.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 测量时给出一个极大的AT_MOST高度，让所有条目都展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec. AT_MOST lets the list be as tall as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
