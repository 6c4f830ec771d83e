package com.bravezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.bravezo.AppTest;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the issue 4/7 flow tests (Retrofit screens). */
public abstract class FlowTest extends AppTest {

    /**
     * Starts the server (and sets its address) before the first test's application is made: the
     * Retrofit layer keeps the HTTP client of its first call, which must already use the server.
     */
    @BeforeClass
    public static void serverFirst() {
        SERVER.port();
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent next(Activity a) throws Exception {
        Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    /** Waits until the latest progress dialog has gone: its answer has arrived. */
    static void loaded() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks and lets the main looper run (ButterKnife lets the next click through only then). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The content of the popup shown last. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(w);
        return w.getContentView();
    }
}
