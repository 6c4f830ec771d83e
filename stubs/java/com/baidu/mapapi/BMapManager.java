// Stand-in for the Baidu Map SDK's BMapManager: only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/** Gives out the application Context stored by SDKInitializer.initialize (null before that). */
public class BMapManager {

    static Context context;

    private BMapManager() {
    }

    public static Context getContext() {
        return context;
    }
}
