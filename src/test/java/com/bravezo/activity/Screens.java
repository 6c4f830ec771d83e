/*
 * Static helpers shared by the screen tests in this package. next and nextName take the most
 * recent start off an activity's queue, so each start is consumed once; rows counts list rows
 * without decoration, and toast reads the latest toast shown anywhere.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravezo.Touch;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests of the account, profile, settings and help screens share. */
final class Screens {

    /**
     * The private constructor keeps the class a holder of static helpers only.
     */
    private Screens() {
    }

    /** A tap as a person makes it: a touch at the view's place, after the app's 1 s double-tap guard. */
    static void tap(View v) {
        Touch.tap(v);
    }

    /** The screen the activity started last, built with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Taking the intent removes it from the queue; if nothing was started it is null and the
        // next line throws NullPointerException instead of failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class name the activity started last (screens staged by name are not in the build). */
    static String nextName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Rows of a pull-to-refresh list, without its header and footer. */
    static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // An adapter count of 12 with one header and one footer gives 10 rows; with no adapter yet
        // the count is 0.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
