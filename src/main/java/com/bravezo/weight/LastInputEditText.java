/*
 * Keeps the caret of this EditText at the end of its text. Whenever the selection collapses to a
 * single caret, the caret is moved back to the end, so typing or inserting at the cursor always
 * appends. A selection that spans a range is left as it is.
 */
package com.bravezo.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //选区变化时调用，每次把光标重置到edittext末尾
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 如果selStart == selEnd的话，说明EditText目前没有被选中的内容(此时光标应该在EditText的末尾）
        if (selStart == selEnd) {
            // Uses the current text length, so an empty field puts the caret at 0.
            setSelection(getText().length());
        }
    }
}
