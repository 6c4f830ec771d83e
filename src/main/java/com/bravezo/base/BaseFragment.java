/*
 * Every fragment extends this for shared helpers. The progress dialog is made lazily and remade
 * when the fragment sits in a different activity than before, and dismissing it tolerates every
 * state. initFooterView adds a fixed "暂无更多" footer to a pull-to-refresh list and records its
 * measured height in mFooterHeight, which callers read to hide it again. The rest are stateless
 * helpers: the session check shared with BaseActivity, a two-button dialog, deferring the end of a
 * pull, two-decimal formatting and an 11-digit phone check.
 */
package com.bravezo.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of every fragment: progress dialog, session check, dialogs, the "暂无更多" list footer and
 * the shared number helpers.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until the first showProgressDialog; tied to the activity it was made for.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The "暂无更多" footer of the fragment's list. Callers show it with padding 0 and hide it
     * with setPadding(0, -getFooterHeight(), 0, 0).
     */
    private View mFooterLayout;
    /**
     * Set once by initFooterView; stays 0 before it runs.
     */
    private int mFooterHeight;

    /**
     * Shows the "加载中..." dialog over the current activity; does nothing without one.
     */
    public void showProgressDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog made for an earlier activity of this fragment is not reused.
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != activity) {
            mProgressDialog = new ProgressDialog(activity);
            // Touches outside do not close it; the back key still can, since cancelable is left at
            // its default.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
    }

    /**
     * Safe when nothing is showing, when called twice, and after the activity is gone.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            return;
        }
        try {
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window went away with a destroyed activity.
        }
    }

    /**
     * Same contract as BaseActivity.isOldToken: false when the session expired (the login
     * opens), true otherwise.
     */
    public boolean isOldToken(String response) {
        return BaseActivity.checkToken(response);
    }

    /**
     * Shows at once. btn1 is the negative button with l1, btn2 the positive button with l2.
     */
    public void getTowBtnDialog(String title, String message, String btn1, String btn2,
                                DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(btn1, l1)
                .setPositiveButton(btn2, l2)
                .show();
    }

    /**
     * Adds the "暂无更多" footer under the list and measures it. Call once, before setAdapter.
     * The footer starts hidden; it is not clickable as a list item.
     */
    public void initFooterView(PullToRefreshListView lv) {
        Context context = lv.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvFooter = new TextView(context);
        tvFooter.setText("暂无更多");
        tvFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvFooter.setTextColor(Color.parseColor("#999999"));
        tvFooter.setGravity(Gravity.CENTER);
        // 12 dp in pixels, rounded to nearest: density 2.0 gives 24.5, cut to 24; density 3.0
        // gives 36.
        int padding = (int) (12 * density + 0.5f);
        tvFooter.setPadding(0, padding, 0, padding);
        footer.addView(tvFooter, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Null data and false for isSelectable keep the footer from acting as a list item.
        lv.getRefreshableView().addFooterView(footer, null, false);
        // A spec of 0 is UNSPECIFIED, so the footer measures its natural height: two 24 px
        // paddings plus one line of text at density 2.0.
        footer.measure(0, 0);
        mFooterHeight = footer.getMeasuredHeight();
        footer.setVisibility(View.GONE);
        // A negative top padding equal to the height, e.g. -72 for a 72 px footer, pulls the
        // content out of sight; callers undo it with padding 0.
        footer.setPadding(0, -mFooterHeight, 0, 0);
        mFooterLayout = footer;
    }

    public View getFooterLayout() {
        return mFooterLayout;
    }

    public int getFooterHeight() {
        return mFooterHeight;
    }

    /**
     * Ends the list's pull once the pull listener that is running has returned: a pull-up made
     * before the first answer has nothing to load.
     */
    public void completeRefreshLater(final PullToRefreshBase<?> list) {
        list.post(new Runnable() {
            @Override
            public void run() {
                list.onRefreshComplete();
            }
        });
    }

    /**
     * Always two decimal places: 5 gives "5.00", 0.5 gives "0.50".
     */
    public String formatDouble(double d) {
        // DecimalFormat rounds half-even: 0.125 gives "0.12" and 0.375 gives "0.38"; there is no
        // grouping, so 1234.5 gives "1234.50". The digits and separator follow the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * For amounts the server sends as text (CashLoansBean principal): "5" gives "5.00".
     */
    public String formatDouble(String d) {
        // Double.parseDouble trims surrounding spaces, throws NumberFormatException on text such
        // as "abc" and NullPointerException on null.
        return formatDouble(Double.parseDouble(d));
    }

    /**
     * 11 digits, 1 then 3-9 (HbLuoJiInputActivity's rule). Overridable (CreditContractAllFragment has its own).
     */
    public boolean isTelPhoneNumber(String mobiles) {
        Pattern p = null;
        Matcher m = null;
        boolean isMatch = false;
        // Null is rejected before any length check.
        if (mobiles == null) {
            return false;
        } else if (mobiles.length() == 11) {
            String format = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
            // Compiled afresh on every call.
            p = Pattern.compile(format);
            m = p.matcher(mobiles);
            isMatch = m.matches();

            return isMatch;
        } else {
            return false;
        }
    }
}
