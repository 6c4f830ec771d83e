/*
 * Changes only measuring: the height constraint is replaced with a very large AT_MOST limit, so
 * GridView sizes itself to fit all its rows.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Full-height GridView for use inside a ScrollView: every row is measured and laid out, so the grid
 * itself never scrolls.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 测量时给出一个极大的AT_MOST高度，让所有条目都展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because a MeasureSpec keeps its mode in the top two bits, and the
        // size must fit in the remaining 30.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
