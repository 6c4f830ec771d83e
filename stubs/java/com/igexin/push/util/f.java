// Stand-in for the Getui push runtime's helper com.igexin.push.util.f: only the members the tasks
// in com.igexin.push.core.c call.
package com.igexin.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Device facts the push runtime keeps in the app's preferences ("igexin_push_device"). */
public class f {

    private f() {
    }

    /** Remembers the client id of this start (core.f.y) as the last one. */
    public static void a() {
        prefs().edit().putString("last_cid", com.igexin.push.core.f.y).apply();
    }

    /** The stored device id, or null before e() made one. */
    public static String c() {
        return prefs().getString("device_id", null);
    }

    /** Makes and stores a new device id (32 hex digits). */
    public static void e() {
        prefs().edit().putString("device_id", UUID.randomUUID().toString().replace("-", "")).apply();
    }

    private static SharedPreferences prefs() {
        return com.igexin.push.core.f.context.getSharedPreferences("igexin_push_device", Context.MODE_PRIVATE);
    }
}
