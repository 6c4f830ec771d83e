/*
 * Starts one server when this base class loads and points the app at it through a system property.
 * Before each test it clears the app's click guards and stores a fresh session's uuid and token,
 * so every test begins logged in. Subclasses drive screens and use waitFor or settle to let
 * network answers reach the main looper.
 */
package com.bravezo;

import android.os.Looper;

import com.bravezo.server.Server;
import com.bravezo.utils.SpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: one replacement server for the whole run, the app pointed at it, and
 * a logged-in agent before each test. Tests keep Robolectric's one configuration: another
 * (a @Config) would load these classes again in a second sandbox with a second server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final Server SERVER;

    static {
        try {
            SERVER = new Server().start();
        } catch (Exception e) {
            // A static initializer can't throw a checked exception, so a failed start is wrapped
            // and the class fails to load.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("bravezo.server", "127.0.0.1:" + SERVER.port());
    }

    protected Server.Session session;

    @Before
    public void logIn() throws Exception {
        // Both click guards are static and outlive a single test. Without resetting them, a tap in
        // this test could be swallowed as a repeat of the previous test's last tap.
        reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        reset("com.bravezo.utils.ButtonUtils", "lastClickTime", 0L);
        session = SERVER.newSession(SERVER.accounts().get("agent01"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", session.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", session.token);
    }

    private static void reset(String cls, String field, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on OkHttp's threads. A
     * condition that throws (a list being refilled) counts as not yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                if (condition.call()) return;
            } catch (RuntimeException e) {
                last = e;
            }
            Thread.sleep(20);
        }
        // The last exception is rethrown even if later calls returned false, because it says more
        // than a bare timeout.
        if (last != null) throw last;
        fail("timed out");
    }

    /** Lets the main looper take what is queued now and what the server answers soon after. */
    public static void settle() throws Exception {
        // 25 rounds of 20 ms give about half a second of real time for the server's answers to be
        // queued.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
        assert Looper.myLooper() == Looper.getMainLooper();
    }
}
