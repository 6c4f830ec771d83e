/*
 * Plain TextView subclass; setMText only forwards the given text to setText.
 */
package com.bravezo.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView for mixed Chinese and Latin text. Callers pass text already converted to half-width
 * (ToDBC), which the normal TextView line breaking wraps well, so setMText simply sets it.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(CharSequence text) {
        // The CharSequence goes to setText as it is, spans included.
        setText(text);
    }
}
