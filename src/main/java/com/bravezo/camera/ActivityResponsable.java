/*
 * Declares three UI operations, toast and progress-dialog show and dismiss, with the same
 * signatures as ActivityHelper's methods.
 */
package com.bravezo.camera;

public interface ActivityResponsable {
	
	void toast(String text, int duration);
	void showProgressDialog(String msg);
	void dismissProgressDialog();
	
}
