/*
 * Builds its views in code: a row of six bordered TextViews, covered by a full-size EditText with
 * transparent text and no cursor, so a tap anywhere on the row focuses the EditText. The EditText
 * holds the only state. Its TextWatcher redraws all six boxes from the current text after each
 * edit, and getPhoneCode reads that same text, so the boxes and the result always agree.
 */
package com.bravezo.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS verification code entry: a row of 6 digit boxes. A transparent EditText lies over the boxes
 * and takes the input (digits only, at most 6); each typed digit is shown in its box.
 * getPhoneCode() returns what has been typed so far, which may be shorter than 6.
 */
public class PhoneCode extends FrameLayout {

    /**
     * Sets both the number of boxes and the input length limit, so the two always match.
     */
    private static final int CODE_LENGTH = 6;

    private EditText etCode;
    /**
     * Indexed by digit position; filled once in init and read by the TextWatcher.
     */
    private TextView[] tvCodes = new TextView[CODE_LENGTH];

    public PhoneCode(Context context) {
        super(context);
        init(context);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes in pixels from dp, e.g. a 40dp by 44dp box at density 2 is 80 by 88 px.
        int boxWidth = (int) (40 * density);
        int boxHeight = (int) (44 * density);
        int boxMargin = (int) (4 * density);

        // 6个数字框
        LinearLayout llCodes = new LinearLayout(context);
        llCodes.setOrientation(LinearLayout.HORIZONTAL);
        llCodes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setTextColor(Color.parseColor("#333333"));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            // The border is at least 1px thick, so it stays visible where density is below 1.
            box.setStroke((int) Math.max(1, density), Color.parseColor("#cccccc"));
            box.setCornerRadius(4 * density);
            tv.setBackground(box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            lp.setMargins(boxMargin, 0, boxMargin, 0);
            llCodes.addView(tv, lp);
            tvCodes[i] = tv;
        }
        // Added before the EditText, so the EditText is drawn on top and gets touches first.
        addView(llCodes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 透明输入框盖在数字框上，点击数字框即可输入
        etCode = new EditText(context);
        // No background, so the boxes underneath show through.
        etCode.setBackground(null);
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        // A long press starts no text selection.
        etCode.setLongClickable(false);
        // The keyboard offers digits; the LengthFilter then drops anything past six characters,
        // including the excess of a longer paste.
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every box is rewritten on each change, so deleting clears trailing boxes
                    // too, e.g. "123" fills boxes 0-2 and empties 3-5.
                    tvCodes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        // Fills the whole frame, so the invisible field covers every box.
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The digits typed so far, e.g. "123456".
     */
    public String getPhoneCode() {
        // Neither padded nor checked; callers check the length to know whether the code is
        // complete.
        return etCode.getText().toString();
    }
}
