/*
 * Switches the status-bar text between dark and light by toggling one system UI flag on the
 * activity's decor view.
 */
package com.bravezo.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏字体颜色
 */
public class StatusBarUtil {

    /**
     * dark true gives dark status-bar text (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), false light text.
     * Below API 23 the flag does not exist and nothing changes.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and only the one bit is changed, so other visibility flags
        // already set stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
