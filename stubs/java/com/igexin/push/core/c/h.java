// Stand-in for the Getui push runtime's config store com.igexin.push.core.c.h: only the members
// the 24 tasks of this package call, plus start(), which PushManager calls when push starts.
package com.igexin.push.core.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.igexin.push.b.d;
import com.igexin.push.util.EncryptUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * The push runtime's key -> value table. start() fills com.igexin.push.core.f from the device and
 * the app, then runs the 24 tasks of this package; each writes its values into the table (texts
 * as UTF-8, "encrypted" values through EncryptUtils). f() saves the table to the app's preferences
 * "igexin_push_runtime" (key -> Base64 of the stored bytes).
 *
 * Keys written: 1 session id*, 2 client id, 6 pid, 8 install time, 11 SDK level, 12 online,
 * 13 version name, 15/16 screen width/height, 17 density dpi, 18 version code, 19 model*,
 * 20 package*, 21 start time, 22 Build.DEVICE*, 23 manufacturer*, 30 time zone*, 31 locale*,
 * 32 update time, 40 online, 46 brand, 47 start count, 48 Android release,
 * 50 (49 when none) push service class*.   (* = stored encrypted)
 */
public class h {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final h INSTANCE = new h();

    private final Map<Integer, byte[]> table = new HashMap<>();

    private h() {
    }

    public static h a() {
        return INSTANCE;
    }

    /** Stores text under key. */
    public static void access$5600(h owner, Map<Integer, byte[]> db, int key, String value) {
        db.put(key, value == null ? null : value.getBytes(UTF_8));
    }

    /** Stores bytes under key. */
    public static void access$5700(h owner, Map<Integer, byte[]> db, int key, byte[] value) {
        db.put(key, value);
    }

    /** The stored (encrypted) form of a text. */
    public static byte[] access$5800(h owner, String value) {
        return value == null ? null : EncryptUtils.getBytesEncrypted(value.getBytes(UTF_8));
    }

    /** Saves the table to the preferences "igexin_push_runtime". */
    public synchronized void f() {
        SharedPreferences.Editor editor = com.igexin.push.core.f.context
                .getSharedPreferences("igexin_push_runtime", Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<Integer, byte[]> e : table.entrySet()) {
            if (e.getValue() != null) {
                editor.putString(String.valueOf(e.getKey()), Base64.encodeToString(e.getValue(), Base64.NO_WRAP));
            }
        }
        editor.apply();
    }

    /** Push start: fills the runtime values and runs the 24 start-up tasks on a fresh table. */
    public synchronized void start(Context context, String clientId, Class<?> serviceClass) {
        collect(context, clientId);
        table.clear();
        d[] tasks = {
                new k(this), new l(this), new m(this), new n(this), new o(this), new p(this),
                new t(this), new v(this), new w(this), new x(this), new ag(this), new ae(this), new af(this),
                new j(this, System.currentTimeMillis()),
                new q(this, Locale.getDefault().toString()),
                new r(this, TimeZone.getDefault().getID()),
                new s(this, Build.MANUFACTURER),
                new u(this, Build.DEVICE),
                new y(this, com.igexin.push.core.f.L),
                new z(this, serviceClass != null, serviceClass != null ? serviceClass.getName() : ""),
                new ab(this), new ac(this), new ad(this),
                new aa(this), // last: it ends with f(), which saves the whole table
        };
        for (d task : tasks) {
            task.d = table;
            task.a();
        }
    }

    private static void collect(Context context, String clientId) {
        com.igexin.push.core.f.context = context;
        com.igexin.push.core.f.y = clientId;
        com.igexin.push.core.f.r = context.getPackageName();
        com.igexin.push.core.f.w = Build.MODEL == null ? "" : Build.MODEL;
        com.igexin.push.core.f.z = Build.BRAND;
        com.igexin.push.core.f.A = Build.VERSION.RELEASE;
        com.igexin.push.core.f.q_2 = new Random().nextLong() & Long.MAX_VALUE;
        com.igexin.push.core.f.K = Build.VERSION.SDK_INT;
        com.igexin.push.core.f.L = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        com.igexin.push.core.f.O = dm.widthPixels;
        com.igexin.push.core.f.P = dm.heightPixels;
        com.igexin.push.core.f.R = dm.densityDpi;
        com.igexin.push.core.f.G = android.os.Process.myPid();
        com.igexin.push.core.f.aE++;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            com.igexin.push.core.f.N = info.versionName;
            com.igexin.push.core.f.T = info.versionCode;
            com.igexin.push.core.f.H = info.firstInstallTime;
            com.igexin.push.core.f.M = info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            com.igexin.push.core.f.N = null;
        }
    }
}
