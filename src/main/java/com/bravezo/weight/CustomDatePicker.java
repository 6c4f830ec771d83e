/*
 * Builds the whole dialog in code, with no layout resource, once in the constructor, after begin
 * and end are known; later calls only change values and flags on the views already built. show()
 * clamps the requested date into begin..end, sets the year, rebuilds the month range for that year
 * and only then sets the month. Turning the year wheel rebuilds the month range through the same
 * updateMonthRange. setCancelable and setScrollLoop act on the existing dialog and wheels at once.
 * setCanShowPreciseTime and setCanShowAnim are only read by show(), so they take effect at the
 * next show().
 */
package com.bravezo.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year and month picker in a dialog at the bottom of the screen, limited to the months from begin
 * to end (both included). 确定 reports the first day of the chosen month at 00:00 (local time)
 * through Callback.onTimeSelected and closes the dialog; 取消 only closes it.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private Context mContext;
    private Callback mCallback;
    /**
     * Begin and end keep their full instants. The wheels read only YEAR and MONTH from them, but
     * show() clamps against the full instant.
     */
    private Calendar mBeginTime;
    private Calendar mEndTime;

    private Dialog mPickerDialog;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;

    /**
     * Read only by show() to choose the format passed to DateFormatUtils.str2Long.
     */
    private boolean mCanShowPreciseTime = false;
    /**
     * Reapplied after each month range rebuild, because NumberPicker recomputes wrapping when its
     * range changes.
     */
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;
    /**
     * Captured once from the window so show() can restore the default animation after
     * setCanShowAnim(false) has set it to 0.
     */
    private int mDefaultWindowAnimations;

    /**
     * begin and end are timestamps in milliseconds; only their year and month are used.
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        // initView reads the years of both calendars for the year wheel bounds, so they must be
        // set before it runs.
        initView();
    }

    private void initView() {
        // Converts dp sizes to pixels, e.g. 48dp becomes 144px at density 3.
        float density = mContext.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部按钮：取消 / 确定
        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = createButton("取消");
        TextView tvConfirm = createButton("确定");
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        // A zero-width spacer with weight 1 takes all the spare width, pushing 取消 to the left edge
        // and 确定 to the right.
        titleBar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(tvConfirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 年、月两个滚轮
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        mYearPicker = new NumberPicker(mContext);
        mMonthPicker = new NumberPicker(mContext);
        // 禁止弹出键盘编辑数字
        mYearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mMonthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(mYearPicker);
        wheels.addView(createLabel("年"));
        wheels.addView(mMonthPicker);
        wheels.addView(createLabel("月"));
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The month wheel gets no range here; it is first set by updateMonthRange in show() or on
        // a year change.
        mYearPicker.setMinValue(mBeginTime.get(Calendar.YEAR));
        mYearPicker.setMaxValue(mEndTime.get(Calendar.YEAR));
        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Fires only on user changes. Programmatic setValue does not call this listener,
                // which is why show() rebuilds the month range itself.
                updateMonthRange();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes; the callback is not called.
                mPickerDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // clear() zeroes every field, including hour, minute, second and millisecond, so
                // the result is midnight at the start of the month and not the current time of
                // day.
                selected.clear();
                // Wheel months run 1..12 while Calendar months start at 0, so May (5) is set as 4.
                selected.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
                // A null callback is allowed; the dialog still closes.
                if (mCallback != null) {
                    mCallback.onTimeSelected(selected.getTimeInMillis());
                }
                mPickerDialog.dismiss();
            }
        });

        mPickerDialog = new Dialog(mContext);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(root);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            // 去掉对话框默认背景的边距，白色内容铺满屏幕宽度
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Anchored to the bottom edge, full screen width, and only as tall as the title bar
            // plus the wheels.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDefaultWindowAnimations = window.getAttributes().windowAnimations;
        }
    }

    private TextView createButton(String text) {
        // 16dp side padding widens the touch area; the height comes from the caller's
        // LayoutParams.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    private TextView createLabel(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    /**
     * Limits the months to those inside begin..end for the shown year, e.g. 3..12 in the begin
     * year 2019 and 1..the current month in the end year.
     */
    private void updateMonthRange() {
        int year = mYearPicker.getValue();
        int minMonth = year == mBeginTime.get(Calendar.YEAR) ? mBeginTime.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == mEndTime.get(Calendar.YEAR) ? mEndTime.get(Calendar.MONTH) + 1 : 12;
        // One entry per month in range, e.g. 3..12 gives 10 entries, with months[0] being "03".
        String[] months = new String[maxMonth - minMonth + 1];
        for (int i = 0; i < months.length; i++) {
            // Entry i must match value minMonth + i, because NumberPicker shows
            // displayedValues[value - minValue].
            months[i] = String.format("%02d", minMonth + i);
        }
        // 先清空显示值，再改范围，避免显示值与范围长度不一致
        mMonthPicker.setDisplayedValues(null);
        mMonthPicker.setMinValue(minMonth);
        mMonthPicker.setMaxValue(maxMonth);
        mMonthPicker.setDisplayedValues(months);
        mMonthPicker.setWrapSelectorWheel(mScrollLoop);
    }

    public void setCancelable(boolean cancelable) {
        // Passed straight to the dialog, which exists from construction, so this can be called
        // before show().
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * Whether the date string given to show() includes the time: true means "yyyy-MM-dd HH:mm",
     * false means "yyyy-MM". The wheels show year and month either way.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        // The year wheel gets the flag here and again in show(). The month wheel also gets it on
        // each range rebuild.
        mYearPicker.setWrapSelectorWheel(canLoop);
        mMonthPicker.setWrapSelectorWheel(canLoop);
    }

    /**
     * Whether the dialog animates as it opens and closes.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * Opens the dialog on the given date, e.g. "2019-05" (see setCanShowPreciseTime). A date
     * outside begin..end opens on the nearer bound.
     */
    public void show(String dateStr) {
        // A string that does not parse gives 0. When begin is later than that, the clamp below
        // turns it into the begin month.
        long time = DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(time);
        // After clamping, the year and month read below always fall within the wheel ranges.
        if (selected.before(mBeginTime)) {
            selected.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (selected.after(mEndTime)) {
            selected.setTimeInMillis(mEndTime.getTimeInMillis());
        }
        mYearPicker.setValue(selected.get(Calendar.YEAR));
        // Order matters: the year is set first, then the month range is built for that year, then
        // the month is set, so the month value is not limited by the previous year's range.
        updateMonthRange();
        mMonthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        mYearPicker.setWrapSelectorWheel(mScrollLoop);

        Window window = mPickerDialog.getWindow();
        if (window != null) {
            // 0 means no window animation. Otherwise the default captured in initView is restored,
            // so the flag can be switched between shows.
            window.setWindowAnimations(mCanShowAnim ? mDefaultWindowAnimations : 0);
        }
        mPickerDialog.show();
    }
}
