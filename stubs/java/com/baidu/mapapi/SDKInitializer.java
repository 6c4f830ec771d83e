// Stand-in for the Baidu Map SDK's SDKInitializer: only the members this app calls.
package com.baidu.mapapi;

/** Keeps the application Context that BMapManager.getContext() hands out. */
public class SDKInitializer {

    private SDKInitializer() {
    }

    /**
     * This stub only stores the Context; Baidu's also starts its map engine.
     */
    public static void initialize(android.content.Context context) {
        android.content.Context app = context.getApplicationContext();
        BMapManager.context = app != null ? app : context;
    }
}
