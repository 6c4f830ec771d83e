/*
 * Shows a toast whose duration is chosen by a one-letter code.
 */
package com.bravezo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class MsgTools {

    /**
     * Shows a toast. len "l" is LENGTH_LONG; anything else ("s") is LENGTH_SHORT.
     */
    public static void toast(Context context, String text, String len) {
        // A null or unknown len falls back to LENGTH_SHORT.
        int duration = "l".equals(len) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, text, duration).show();
    }
}
