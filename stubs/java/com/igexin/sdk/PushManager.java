// Stand-in for the Getui SDK's PushManager: only the members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.push.core.c.h;

import java.util.UUID;

/**
 * Push starts once both initialize and registerPushIntentService have been called (either
 * order) for the same application: it makes a random 32-hex-digit client id, runs the push
 * runtime's start-up tasks (com.igexin.push.core.c.h), and then, on the main thread, hands an
 * instance of the registered service class onReceiveClientId(cid) and onReceiveOnlineState(true).
 * A new application Context (a new app process, or a new test) starts over.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean initialized;
    private Class<? extends GTIntentService> serviceClass;
    private boolean started;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        bind(context);
        initialized = true;
        startIfReady();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        bind(context);
        this.serviceClass = serviceClass;
        startIfReady();
    }

    private void bind(Context given) {
        Context app = given.getApplicationContext() != null ? given.getApplicationContext() : given;
        if (app != context) {
            context = app;
            initialized = false;
            serviceClass = null;
            started = false;
        }
    }

    private void startIfReady() {
        if (started || !initialized || serviceClass == null) {
            return;
        }
        started = true;
        final Context app = context;
        final Class<? extends GTIntentService> cls = serviceClass;
        final String cid = UUID.randomUUID().toString().replace("-", "");
        h.a().start(app, cid, cls);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = cls.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create push service " + cls.getName(), e);
                }
                service.onReceiveClientId(app, cid);
                service.onReceiveOnlineState(app, true);
            }
        });
    }
}
