/*
 * Sets up process-wide services once, in onCreate. It installs a proxy selector for the app's own
 * hosts, builds the HTTP client, starts the push and map services and saves the version name. It
 * also keeps a static list of screens that the delete methods finish all at once, all but
 * HomeActivity, or one at a time. initServerHost must run before the client is built, and a screen
 * is covered by the delete methods only if it called addActivity.
 */
package com.bravezo.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.bravezo.activity.HomeActivity;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.DemoIntentService;
import com.igexin.sdk.PushManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: keeps the open screens, builds the HTTP client, starts push and map and stores
 * the app's version.
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    /**
     * System property "host:port". When set, requests for the three hosts of UrlHelper go to that
     * address as an HTTP proxy (the replacement server); without it the code's own URLs stand.
     */
    public static final String SERVER_PROPERTY = "bravezo.server";

    /**
     * Set in onCreate, so getInstance returns null if it is called before then.
     */
    private static MyApplication instance;
    /**
     * Screens in the order they registered; finished ones stay until a delete call removes them.
     */
    private static List<Activity> activityList = new LinkedList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Before any OkHttpClient is built: each client takes the default ProxySelector when built.
        initServerHost();
        // Uses a 10-second limit for connecting, reading and writing; a request that stalls past
        // any of them fails with an exception.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Hands this client to the zhy OkHttpUtils wrapper, which uses it for the requests it
        // builds.
        OkHttpUtils.initClient(okHttpClient);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        SDKInitializer.initialize(this);
        // The login screen shows it as "V" + version.
        try {
            SpUtils.put(this, "version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Installs a default ProxySelector that sends the code's three hosts to the address in
     * "bravezo.server" and everything else where the previous default sent it. The property is read
     * on each request, so it may be set after the application starts; without it the code's own
     * URLs stand. The default reaches every OkHttpClient of the app and HttpURLConnection too.
     */
    private void initServerHost() {
        final Set<String> hosts = new HashSet<String>();
        // Collects the hosts of the three base URLs. HttpUrl gives hosts in lower case, which
        // matches the toLowerCase in select.
        for (String url : new String[]{UrlHelper.BASE_URL, UrlHelper.BASE_URL_DEBIT, UrlHelper.BASE_URL_QR}) {
            hosts.add(HttpUrl.parse(url).host());
        }
        final ProxySelector previous = ProxySelector.getDefault();
        // Returns early when the default is already one of these selectors, so a second call never
        // chains a selector onto itself.
        if (previous instanceof ServerHostSelector) {
            return;
        }
        ProxySelector.setDefault(new ServerHostSelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The property is read on every select, so a change applies to the next
                // connection; an empty or blank value turns the redirect off.
                String server = System.getProperty(SERVER_PROPERTY, "").trim();
                String uriHost = uri.getHost();
                if (server.length() > 0 && uriHost != null && hosts.contains(uriHost.toLowerCase(Locale.US))) {
                    // Splits at the last colon, so "gateway:8080" gives host "gateway" and port
                    // 8080. The value must therefore hold a colon followed by a numeric port.
                    int colon = server.lastIndexOf(':');
                    // createUnresolved leaves the name lookup to the connection, so select itself
                    // does no DNS lookup.
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(
                            server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)))));
                }
                // Any other host, or no property, keeps the earlier selector's answer; with no
                // earlier selector the connection goes direct.
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            // Failures are not recorded, so a failing server is still chosen on the next request.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /**
     * A marker type only, so the instanceof check in initServerHost can recognise a selector this
     * class installed.
     */
    private abstract static class ServerHostSelector extends ProxySelector {
    }

    /**
     * Registers a screen; a screen already registered is not added twice.
     */
    public void addActivity(Activity activity) {
        // contains compares with equals, which for an Activity is identity, so the same screen
        // object is listed once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Finishes every registered screen, HomeActivity included.
     */
    public static void deleteMain() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // The list is emptied afterwards, so a screen that registers again later is tracked
        // afresh.
        activityList.clear();
    }

    /**
     * Finishes every registered screen but HomeActivity.
     */
    public static void deleteWithoutMain() {
        // Screens to keep are gathered first and written back after clear, so the list is never
        // modified while the loop walks it.
        List<Activity> keep = new ArrayList<Activity>();
        for (Activity activity : activityList) {
            if (activity instanceof HomeActivity) {
                keep.add(activity);
            } else {
                activity.finish();
            }
        }
        activityList.clear();
        activityList.addAll(keep);
    }

    /**
     * Finishes every registered screen (the first half of leaving the app).
     */
    public void delete() {
        // Same effect as deleteMain; the process keeps running.
        deleteMain();
    }

    /**
     * Leaves the app: finishes every registered screen and ends the process.
     */
    public void exit() {
        deleteMain();
        // The process is killed right after the finish calls, so the screens' onDestroy may never
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Finishes the screen registered last that is still open (the back arrow of the screen on top).
     */
    public void deleteFirst() {
        // Walks from the newest entry back and removes every entry it passes, finished ones
        // included. For the list [Home, A finishing, B finishing], it removes B and A, then
        // removes Home and finishes it. On an empty list it does nothing.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
    }

    /**
     * Logs the registered screens, oldest first.
     */
    public void activityName() {
        // A debugging aid only; it changes nothing.
        for (Activity activity : activityList) {
            Log.i(TAG, "activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        }
    }
}
