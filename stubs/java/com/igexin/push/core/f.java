// Stand-in for the Getui push runtime's value holder com.igexin.push.core.f: only the fields the
// tasks in com.igexin.push.core.c read. The meanings are this stand-in's own; h.start fills them.
package com.igexin.push.core;

import android.content.Context;

public class f {

    /** The application Context push was started with. */
    public static Context context;

    /** client id */
    public static String y;
    /** package name */
    public static String r;
    /** device model (Build.MODEL) */
    public static String w;
    /** device brand (Build.BRAND) */
    public static String z;
    /** Android release (Build.VERSION.RELEASE) */
    public static String A;
    /** app version name */
    public static String N;

    /** id of this push session (random, positive) */
    public static long q_2;
    /** Build.VERSION.SDK_INT */
    public static int K;
    /** online */
    public static boolean L;
    /** screen width and height, px */
    public static int O;
    public static int P;
    /** screen density, dpi */
    public static int R;
    /** app version code */
    public static int T;
    /** app install time and last update time, ms */
    public static long H;
    public static long M;
    /** process id */
    public static int G;
    /** push starts in this process */
    public static int aE;

    private f() {
    }
}
