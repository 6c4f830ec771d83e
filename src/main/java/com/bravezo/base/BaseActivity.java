/*
 * Every screen extends this to share one set of helpers. onCreate and onResume both record the
 * screen in the static mContext, so it points at the screen shown last; toasts and the progress
 * dialog go through an ActivityHelper made in onCreate, so none of them may be called before that.
 * checkToken is the one session check, also used by BaseFragment: it reads the msg block of a
 * reply and, on an expired session, closes the screens and opens the login on the main thread,
 * whatever thread the reply came in on.
 */
package com.bravezo.base;

import android.app.AlertDialog;
import com.bravezo.activity.LoginActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.bravezo.camera.ActivityHelper;
import com.bravezo.camera.ActivityResponsable;
import com.bravezo.common.MyApplication;

/**
 * Base of every screen: the current-screen context, progress dialog, dialogs, keyboard, window
 * alpha, the location client and the session check on each response.
 */
public class BaseActivity extends FragmentActivity implements ActivityResponsable {

    /**
     * The screen created or resumed last. Static, so adapters and fragments reach it through
     * BaseActivity.getmContext().
     */
    private static Context mContext;
    /**
     * Made in onCreate; toast, showProgressDialog and dismissProgressDialog all delegate to it.
     */
    private ActivityHelper mActivityHelper;
    /**
     * Created in onCreate; screens call start() just before submitting an order.
     */
    protected LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivityHelper = new ActivityHelper(this);
        mLocationClient = new LocationClient(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here, because coming back to this screen from another one does not run
        // onCreate.
        mContext = this;
    }

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void toast(String text, int duration) {
        mActivityHelper.toast(text, duration);
    }

    public void showProgressDialog() {
        // The default message for the no-argument form.
        showProgressDialog("加载中...");
    }

    @Override
    public void showProgressDialog(String msg) {
        mActivityHelper.showProgressDialog(msg);
    }

    /**
     * Starts a call. Without CALL_PHONE granted at run time the system refuses ACTION_CALL, and the
     * dialer opens with the number instead.
     */
    public void startCall(Intent intent) {
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // The same intent keeps its number; only the action changes.
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    /**
     * Safe when nothing is showing, when called twice, and after finish().
     */
    @Override
    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }

    /**
     * Shows at once. btn1 is the negative button with l1, btn2 the positive button with l2.
     */
    public void getTowBtnDialog(String title, String message, String btn1, String btn2,
                                DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(btn1, l1)
                .setPositiveButton(btn2, l2)
                .show();
    }

    /**
     * Shows at once, with a single positive button.
     */
    public void getOneBtnDialog(String title, String message, String btn, DialogInterface.OnClickListener l) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btn, l)
                .show();
    }

    public static void HideKeyboard(View v) {
        InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE));
        // Only asks to hide when an input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度, 0.0 (invisible) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Changed attributes take effect only once written back; 0.5 makes the window half
        // transparent and 1.0 restores it.
        getWindow().setAttributes(lp);
    }

    /**
     * True while the session is valid and the caller goes on with the response. False when the
     * server says the session expired (see checkToken): the screens are closed and the login
     * opens.
     */
    public boolean isOldToken(String response) {
        return checkToken(response);
    }

    /**
     * The session check behind BaseActivity.isOldToken and BaseFragment.isOldToken.
     * <p>
     * Responses look like {"msg":{"result","rstcode","rsttext"}, ...}. msg.result "-1" means the
     * session expired or is unknown: every tracked screen is finished, LoginActivity opens with
     * loginTag "1" (it toasts "已在其他设备登录或登录已过期"), and false is returned. Anything
     * else, including text that is not JSON or has no msg, returns true. Some callers run on
     * OkHttp worker threads, so the screen work is posted to the main looper.
     */
    static boolean checkToken(String response) {
        JSONObject msg;
        try {
            // The catch covers both the parse and the msg lookup on this line.
            msg = JSON.parseObject(response).getJSONObject("msg");
        } catch (Exception e) {
            return true;
        }
        // getString turns a number into text, so both "result":"-1" and "result":-1 lead to the
        // login; "0" or a missing result returns true.
        if (msg == null || !"-1".equals(msg.getString("result"))) {
            return true;
        }
        Runnable toLogin = new Runnable() {
            @Override
            public void run() {
                MyApplication.deleteMain();
                // The application context is used because the screens are finished just before.
                Context context = MyApplication.getInstance();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("loginTag", "1");
                // Needed to start an activity from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        // On the main thread the screens close before false returns; from a worker thread false
        // returns first and the switch to the login follows when the main looper runs the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toLogin.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toLogin);
        }
        return false;
    }
}
