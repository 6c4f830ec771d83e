/*
 * Shared helpers let the screen flow tests drive screens against a test server and wait for each
 * step to finish. Most helpers poll with waitFor until some effect shows up, so they return only
 * after it has happened. next, loaded and tab wait in turn for a started intent, a closed progress
 * dialog and an attached tab fragment. call skips the screens: it encrypts a plain query with
 * AesEncrypt, pushes it through a subscribe method and parses the text its callback receives.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.weight.AesEncrypt;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BiConsumer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the flow tests (Retrofit screens). */
public abstract class FlowTest extends AppTest {

    /**
     * Starts the server (and sets its address) before the first test's application is made: the
     * Retrofit layer keeps the HTTP client of its first call, which must already use the server.
     */
    @BeforeClass
    public static void serverFirst() {
        // Only the side effect is wanted; the returned value is dropped.
        SERVER.port();
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent next(Activity a) throws Exception {
        // A one-element array lets the lambda store the intent, because a local captured by a
        // lambda must be effectively final.
        Intent[] out = new Intent[1];
        // The intent is kept in out as soon as it appears, rather than being asked for again after
        // the wait.
        waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    /** Waits until the latest progress dialog has gone: its answer has arrived. */
    static void loaded() throws Exception {
        // Passes both when no dialog was ever shown and when the latest one is no longer showing;
        // older dialogs are not looked at.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks and lets the main looper run (ButterKnife lets the next click through only then). */
    static void click(View v) {
        Touch.tap(v);
    }

    /** A tap on the list's row at that position, as it lies on screen. */
    static void tapRow(AbsListView list, int position) {
        // getChildAt counts only the views now on screen, so the adapter position is shifted by
        // the first visible one: position 1 with first visible 0 taps child 1.
        Touch.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** The content of the popup shown last. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails the test when no popup has been shown yet.
        assertNotNull(w);
        return w.getContentView();
    }

    /** The list of a tab fragment (pull-to-refresh: row 1 is the first order). */
    static ListView rows(Fragment tab) {
        // getView() must already be set, which tab ensures before handing the fragment out.
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    /** The tab fragment at this page, after moving the pager there and letting it load. */
    static Fragment tab(FragmentActivity host, ViewPager pager, int page) throws Exception {
        // Moving the pager first is what gets the page's fragment created and attached.
        pager.setCurrentItem(page);
        Fragment[] f = new Fragment[1];
        waitFor(() -> {
            for (Fragment x : host.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists and it is the very instance the
                // adapter returns for that page, compared by identity.
                if (x.getView() != null && x == ((FragmentPagerAdapter) pager.getAdapter()).getItem(page)) {
                    f[0] = x;
                }
            }
            return f[0] != null;
        });
        // Then waits for the tab's own first load to end.
        loaded();
        return f[0];
    }

    /** Sends one request through a Retrofit call the way the screens do; returns the answer. */
    static JSONObject call(BiConsumer<String, OnSuccessAndFaultSub> subscribe, String plain) throws Exception {
        // Holds the first callback text to arrive; null means the answer is still pending.
        String[] out = new String[1];
        // The subscribe method gets the encrypted query, the same form the screens send.
        subscribe.accept(AesEncrypt.GetAesMore(new StringBuffer(plain)), new OnSuccessAndFaultSub(null, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onFault(String errorMsg) {
                // A fault message is stored the same way, so the caller tells success from failure
                // only by what the JSON holds.
                out[0] = errorMsg;
            }
        }));
        waitFor(() -> out[0] != null);
        return JSONObject.parseObject(out[0]);
    }
}
