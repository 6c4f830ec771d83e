/*
 * Drives a laid-out window with real touch events dispatched from the root view, and checks each
 * app-named view for size, position and whether a touch lands on it. Both unreachable and tap
 * first let page slides and smooth scrolls finish through endSlides, because a view still moving
 * would be measured at the wrong place. Pressed state, tap timeouts and pressed-state durations
 * all run on the main looper's clock, so every step idles it for the matching time.
 */
package com.bravezo;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A person's view of a screen: the window laid out as a 720x1280 phone lays it out
 * (robolectric.properties), taps as touches at a view's place, and the check that every view the
 * code names can be seen and reached there.
 */
public final class Touch {

    private Touch() {
    }

    private static boolean scrolls(ViewParent p) {
        // Views under any of these containers can be scrolled or paged into sight, so lying
        // outside the window isn't reported for them.
        return p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                || p instanceof ViewPager || p instanceof android.support.v7.widget.RecyclerView;
    }

    /** Where the view lies in its window. */
    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * The views with an id of the app's that are shown but have no size, lie outside the window
     * (and outside any scrolling container), or are empty containers; each as "name: why".
     */
    public static List<String> unreachable(Activity activity) {
        View root = activity.getWindow().getDecorView();
        endSlides(root);
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<String> faults = new ArrayList<>();
        check(activity, root, window, faults);
        return faults;
    }

    private static void check(Activity activity, View v, Rect window, List<String> faults) {
        // Returning here also skips the subtree, since a hidden parent hides all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids from the app's own package are checked. Framework ids such as the content frame
        // are passed over, though their children are still visited.
        if (v.getId() != View.NO_ID && isApps(activity, v.getId())) {
            String name = activity.getResources().getResourceEntryName(v.getId());
            Rect at = place(v);
            Rect seen = new Rect();
            // Only the first matching branch is reported for a view. The empty-container check
            // below is separate, so one view can give two entries.
            if (v instanceof AdapterView && ((AdapterView<?>) v).getCount() == 0 || v instanceof WebView) {
                // an empty list shows nothing, and a finger has nothing there to take; Robolectric
                // measures a web page's view but doesn't lay it out
            } else if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(name + ": no size " + v.getWidth() + "x" + v.getHeight());
            } else if (!inScroller(v) && !Rect.intersects(window, at)) {
                faults.add(name + ": outside the window at " + at);
            } else if (v.isClickable() && v.isEnabled() && !(v instanceof AbsListView)
                    && shownPart(v, seen) && !takesTouch(v, seen)) {
                faults.add(name + ": covered at " + seen);
            }
            // Lists fill their rows from an adapter and web views draw their own content, so
            // having no children isn't counted against them.
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 && !(v instanceof AbsListView) && !(v instanceof WebView)) {
                faults.add(name + ": empty container");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) check(activity, g.getChildAt(i), window, faults);
        }
    }

    /**
     * Whether a finger put down at the middle of the view's shown part presses it, or lands on
     * something else. A list's own surface is left out: its rows are what a finger takes.
     */
    private static boolean takesTouch(View v, Rect at) {
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        MotionEvent cancel = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, at.exactCenterX(), at.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        // A view inside a scrolling container is pressed only after the tap timeout, so the looper
        // clock is moved past it before the pressed state is read.
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 10, TimeUnit.MILLISECONDS);
        boolean pressed = v.isPressed();
        // The cancel ends the gesture without an up, so the check never fires the view's click.
        root.dispatchTouchEvent(cancel);
        ShadowLooper.idleMainLooper();
        return pressed;
    }

    /** The part of the view that its containers leave in sight, in window coordinates. */
    private static boolean shownPart(View v, Rect out) {
        out.set(place(v));
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            // Each ancestor clips the rectangle in place. When a parent doesn't overlap it at all,
            // nothing of the view is in sight.
            if (!out.intersect(place((View) p))) return false;
        }
        return !out.isEmpty();
    }

    /**
     * A person waits for a page slide or a smooth scroll to end: no frames are drawn here, whose
     * scroll step (computeScroll) would move it on, so the time passes and one step is taken.
     */
    private static void endSlides(View root) {
        // 600 ms of looper time lets scrollers reach their end time, so the single computeScroll
        // step then moves each one to its final position.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        step(root);
        ShadowLooper.idleMainLooper();
    }

    private static void step(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) step(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean inScroller(View v) {
        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) if (scrolls(p)) return true;
        return false;
    }

    private static boolean isApps(Activity activity, int id) {
        try {
            // An id the resources don't know throws, and it counts as not the app's.
            return activity.getPackageName().equals(activity.getResources().getResourcePackageName(id));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A tap as a person makes it: after the app's 1 s double-tap guard, the view scrolled into
     * sight, a touch down, held for a tap's time, and up at the middle of its shown part, sent to
     * the window, which hands it to whatever lies there. Fails when the view can't be seen.
     */
    public static void tap(View v) {
        // The 500 ms here and the 600 ms in endSlides move the clock 1.1 s, past the 1 s guard
        // between two taps.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        endSlides(v.getRootView());
        assertTrue("not shown", v.isShown());
        // The rectangle is in the view's own coordinates, so this asks every scrolling ancestor to
        // bring the whole view into sight at once rather than animated.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = v.getRootView();
        Rect at = new Rect();
        if (!shownPart(v, at)) fail("not in sight: " + place(v));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 10, TimeUnit.MILLISECONDS);
        long later = SystemClock.uptimeMillis();
        // The up keeps the down's time as its gesture start, so the pair forms one gesture lasting
        // a tap's time.
        MotionEvent up = MotionEvent.obtain(now, later, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0);
        root.dispatchTouchEvent(up);
        // a list row's click comes after its pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration() + 10, TimeUnit.MILLISECONDS);
    }

    /** A finger drags the view up by three fifths of its height and lets go, as to scroll a list or pull it for more. */
    public static void dragUp(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The finger starts at 80% of the height and moves ten steps of 6%, ending at 20%. For a
        // view 1000 px high that is from 800 down to 200: a drag of 600 px over 1.1 s.
        float y = at[1] + view.getHeight() * 0.8f;
        float step = view.getHeight() * 0.06f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * i, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, x, y - 10 * step, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
