/*
 * Provides an on-screen numeric keypad, inflated from the keybord_num layout, that edits an
 * EditText handed over through setEt. Each click from the binder reaches onViewClicked. The digit
 * and point keys insert their character at the cursor, up to a 20 character limit, and the back
 * key deletes the character before the cursor. setEt also puts the cursor at the end of the text
 * and tries to stop the system soft keyboard from opening for that field. setEt must run before
 * any key is pressed, because every edit method dereferences et.
 */
package com.bravezo.weight;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;

import java.lang.reflect.Method;

public class LabelKeyBordView extends RelativeLayout {
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.row_one)
    LinearLayout rowOne;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.row_two)
    LinearLayout rowTwo;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.tv_nine)
    TextView tvNine;
    @BindView(R.id.row_three)
    LinearLayout rowThree;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_zero)
    TextView tvZero;
    @BindView(R.id.iv_keybord)
    ImageView ivKeybord;
    @BindView(R.id.row_four)
    LinearLayout rowFour;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;


    /**
     * Stays null until setEt is called, and every key handler relies on it being set.
     */
    private EditText et = null;
    /**
     * Read only by init during construction; it is cleared on detach.
     */
    private Context mContext = null;

    public LabelKeyBordView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LabelKeyBordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LabelKeyBordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * The layout must be inflated before ButterKnife.bind, and binding must be done before tvSure
     * and ivBack can be read for their sizes.
     */
    private void init() {
        inflate(mContext, R.layout.keybord_num, this);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);//获取WindowManager
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The cast assumes the parent of tvSure in the layout is a LinearLayout; with any other
        // parent this throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSure.getLayoutParams();
        // A quarter of the screen width minus one pixel, for example 1080 px wide gives 1080 / 4 -
        // 1 = 269 px, and the back key is given the same width.
        params.width = width / 4 - 1;
        tvSure.setLayoutParams(params);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) ivBack.getLayoutParams();
        param2.width = params.width;
        ivBack.setLayoutParams(param2);
    }

    /**
     * Makes et the field that keys edit and then moves its cursor to the end, so the first key
     * press appends.
     */
    public void setEt(EditText et) {
        this.et = et;
        String valueText = et.getText().toString();
        int length = 0;
        if (!TextUtils.isEmpty(valueText)) {
            length = valueText.length();
        }
        // Empty or null-like text leaves length at 0, so the cursor goes to position 0; "72.5"
        // puts it at 4.
        et.setSelection(length);
        disableShowInput(et);
    }

    /**
     * Inserts at the cursor rather than appending, so a moved cursor places the character in the
     * middle.
     */
    private void setStringBufferValue(String str) {
        String l1 = et.getText().toString().trim();//获取内容
        // The limit is checked on trimmed text: with "12.5" (length 4) and the cursor at 4,
        // pressing 3 gives "12.53", while a trimmed length of 20 ignores the key.
        if (l1.length() < 20) {//限制字符长度
            int selectionStart = et.getSelectionStart();
            et.getText().insert(selectionStart, str);
        }
    }

    private void setEtText(String str) {
        et.setText(str);
    }

    private void deleteBufferText() {
        Editable editable = et.getText();
        int seletionStart = et.getSelectionStart();
        // With no text, or with the cursor at the start, there is nothing before the cursor to
        // delete.
        if (TextUtils.isEmpty(editable) || seletionStart <= 0) {
            return;
        }
        // Removes the single character before the cursor, for example "12.5" with the cursor at 4
        // becomes "12.".
        editable.delete(seletionStart - 1, seletionStart);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the context reference once the view leaves the window; init is not run again, so
        // nothing reads it later.
        this.mContext = null;
    }


    /**
     * 禁止Edittext弹出软件盘，光标依然正常显示。
     */
    private void disableShowInput(EditText editText) {
        // On API 10 and below the input type becomes TYPE_NULL.
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // Newer versions instead call a method looked up by reflection, which keeps the
            // field's normal input type.
            Class<EditText> cls = EditText.class;
            try {
                // Each method name has its own try block, so if one is missing the other is still
                // tried; every exception is swallowed, and if neither exists the keyboard is not
                // suppressed.
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                Method method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }


    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_point, R.id.tv_zero, R.id.iv_back, R.id.tv_sure, R.id.iv_keybord})
    public void onViewClicked(View view) {
        // Only the eleven character keys and the back key have a case, so clicks on the confirm
        // and keyboard keys change nothing here.
        switch (view.getId()) {
            case R.id.tv_one:
                setStringBufferValue("1");
                break;
            case R.id.tv_two:
                setStringBufferValue("2");
                break;
            case R.id.tv_three:
                setStringBufferValue("3");
                break;
            case R.id.tv_four:
                setStringBufferValue("4");
                break;
            case R.id.tv_five:
                setStringBufferValue("5");
                break;
            case R.id.tv_six:
                setStringBufferValue("6");
                break;
            case R.id.tv_seven:
                setStringBufferValue("7");
                break;
            case R.id.tv_eight:
                setStringBufferValue("8");
                break;
            case R.id.tv_nine:
                setStringBufferValue("9");
                break;
            case R.id.tv_point:
                setStringBufferValue(".");
                break;
            case R.id.tv_zero:
                setStringBufferValue("0");
                break;
            case R.id.iv_back:
                deleteBufferText();
                break;
        }
    }
}
