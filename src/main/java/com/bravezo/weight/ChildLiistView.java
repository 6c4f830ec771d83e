/*
 * Overrides only measurement; the constructors pass straight through to ListView.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Full-height ListView nested inside the row of another list; it takes the height of all its rows
 * so the outer row shows them without inner scrolling. (The class name's spelling is the one the
 * callers use.)
 */
public class ChildLiistView extends ListView {

    public ChildLiistView(Context context) {
        super(context);
    }

    public ChildLiistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildLiistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 测量时给出一个极大的AT_MOST高度，让所有条目都展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs the mode into the top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 is the largest such value, and AT_MOST lets ListView add up all
        // its rows, up to that limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
