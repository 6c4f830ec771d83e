/*
 * Forwards toast and progress-dialog calls for one Activity to a DialogHelper that it creates once
 * in its constructor.
 */
package com.bravezo.camera;

import android.app.Activity;

public class ActivityHelper {
	
	static final String TAG = "ActivityHelper";
	private Activity mActivity = null;
	private DialogHelper mDialogHelper = null;
	
	
	/**
	 * Each later call reuses the DialogHelper built here for this activity.
	 */
	public ActivityHelper(Activity activity) {
		mActivity = activity;
		mDialogHelper = new DialogHelper(mActivity);
	}

	public void toast(String text, int duration) {
		mDialogHelper.toast(text, duration);
	}
	
	public void showProgressDialog(String msg){
		mDialogHelper.showProgressDialog(msg);
	}

	public void dismissProgressDialog(){
		mDialogHelper.dismissProgressDialog();
	}

}
