/*
 * Launches the app's first screen in a single Robolectric test run from a plain main method. It
 * follows every screen the current one starts until none is started, then prints the last screen's
 * view tree. The server is started before the test so its port can be passed through the system
 * property the app reads, and it is stopped afterwards.
 */
package com.bravezo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravezo.server.Server;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the replacement server on this machine, points the app's hosts at it, launches
 * the manifest's launcher activity under Robolectric and prints the screen it shows.
 */
public class RunApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Server server = new Server();
        server.start();
        System.setProperty("bravezo.server", "127.0.0.1:" + server.port());
        try {
            // Only the one test method runs; the nested class carries the runner annotation, so
            // Robolectric sets up its sandbox for it.
            Result result = new JUnitCore().run(Request.method(Session.class, "launch"));
            if (!result.wasSuccessful()) {
                // Only the first failure's trace is printed, and exit code 1 marks the run as
                // failed.
                System.err.println(result.getFailures().get(0).getTrace());
                System.exit(1);
            }
        } finally {
            server.stop();
        }
        System.exit(0);
    }

    /** Prints a view and its children, one line each, with ids and texts. */
    public static void print(View v, String indent, StringBuilder out) {
        // A GONE view and its whole subtree are left out; INVISIBLE ones are still listed.
        if (v.getVisibility() == View.GONE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // The text wins over the hint: a hint is shown in parentheses only when the text is
            // empty, giving lines such as TextView #name "text" or EditText #name (hint).
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            else if (hint != null && hint.length() > 0) out.append(" (").append(hint).append(')');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds two spaces, so a view three levels below the content view is
            // indented by six.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ", out);
        }
    }

    /** Starts a screen and runs the main looper for four seconds of the app's time. */
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 100 ms advance the looper clock by four seconds, which covers the
            // splash's three-second countdown. The short real sleeps let network threads post
            // their answers.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return activity;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void launch() throws Exception {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.bravezo");
            Activity activity = show(intent);
            // The splash counts down three seconds, then opens the next screen: follow it.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                activity = show(next);
            }
            StringBuilder out = new StringBuilder();
            out.append("Screen: ").append(activity.getClass().getName()).append('\n');
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "", out);
            System.out.println(out);
        }
    }
}
