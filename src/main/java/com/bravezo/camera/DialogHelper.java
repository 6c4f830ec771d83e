package com.bravezo.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Toasts and one progress dialog over an activity. Every call runs on the activity's UI thread,
 * so it may come from any thread.
 */
public class DialogHelper {

	private Activity mActivity;
	private ProgressDialog mProgressDialog;

	public DialogHelper(Activity activity) {
		mActivity = activity;
	}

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
					mProgressDialog = new ProgressDialog(mActivity);
					mProgressDialog.setCanceledOnTouchOutside(false);
				}
				mProgressDialog.setMessage(msg);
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
