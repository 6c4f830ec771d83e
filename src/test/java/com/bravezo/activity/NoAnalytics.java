package com.bravezo.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Umeng's session timing fails bytecode verification under Robolectric (VerifyError in
 * UMGlobalContext), so the credit screens' tests leave it out.
 */
@Implements(MobclickAgent.class)
public class NoAnalytics {

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
