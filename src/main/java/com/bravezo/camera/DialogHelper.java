/*
 * Shows toasts and one reusable progress dialog over a single activity. Each method posts its work
 * with runOnUiThread, so views are touched only on the UI thread. The dialog and its TextView are
 * built lazily on the first showProgressDialog and kept in fields that dismissProgressDialog later
 * reads.
 */
package com.bravezo.camera;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts and one progress dialog (a spinner and its text; ProgressDialog is deprecated) over an
 * activity. Every call runs on the activity's UI thread,
 * so it may come from any thread.
 */
public class DialogHelper {

	private Activity mActivity;
	/**
	 * Built on the first show and never set back to null; dismiss only hides it, and the next show
	 * reuses it.
	 */
	private Dialog mProgressDialog;
	/**
	 * Set in the same step as mProgressDialog, so it is non-null whenever the dialog is.
	 */
	private TextView mProgressText;

	public DialogHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG as duration; both arguments go straight to
	 * Toast.makeText.
	 */
	public void toast(final String text, final int duration) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, text, duration).show();
			}
		});
	}

	/**
	 * Reuses one dialog and only changes its text, so repeated calls never stack dialogs. Nothing
	 * is shown once the activity is finishing.
	 */
	public void showProgressDialog(final String msg) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mActivity.isFinishing()) {
					return;
				}
				if (mProgressDialog == null) {
					LinearLayout content = new LinearLayout(mActivity);
					content.setGravity(Gravity.CENTER_VERTICAL);
					// The padding values are raw pixels, not dp, so the margins look smaller on
					// denser screens.
					content.setPadding(48, 48, 48, 48);
					content.addView(new ProgressBar(mActivity));
					mProgressText = new TextView(mActivity);
					mProgressText.setPadding(32, 0, 0, 0);
					content.addView(mProgressText);
					mProgressDialog = new Dialog(mActivity);
					mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					mProgressDialog.setContentView(content);
					// A touch outside leaves the dialog up; this call does not block the back key.
					mProgressDialog.setCanceledOnTouchOutside(false);
				}
				mProgressText.setText(msg);
				mProgressDialog.show();
			}
		});
	}

	/**
	 * Safe to call when nothing is showing, twice in a row, or after finish().
	 */
	public void dismissProgressDialog() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mProgressDialog == null || !mProgressDialog.isShowing()) {
					return;
				}
				try {
					mProgressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					// The window went away with a destroyed activity.
				}
			}
		});
	}
}
