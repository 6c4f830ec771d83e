/*
 * Debounces taps across the whole app with one static timestamp taken from the boot-time clock, so
 * changing the wall clock cannot unblock or freeze clicks.
 */
package com.bravezo.utils;

import android.os.SystemClock;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    /**
     * Minimum time between two accepted clicks.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every button, so a click anywhere blocks clicks everywhere for the interval.
     */
    private static long lastClickTime = 0;

    /**
     * True when the click may go on: at least 1000 ms have passed since the last accepted click.
     * An accepted click records its time; a refused one does not.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        // Example: a click accepted at 5000 ms, a tap at 5600 refused and not recorded, then a tap
        // at 6000 passes because 6000 - 5000 = 1000.
        if (lastClickTime == 0 || curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
