/*
 * Base for screen tests of tabbed list hosts. Before each test it reruns the application's
 * onCreate when no proxy is set for the base URL, and it supplies static helpers that find a
 * host's page by type, list the rows its adapter would show, get the view of a row on screen and
 * read a text view. rows builds fresh views from the adapter for reading, while shown returns the
 * view attached to the list for tapping.
 */
package com.bravezo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.common.UrlHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the issue-9 screen tests: the pages of a tabbed list host and the rows they show. */
public abstract class ListScreenTest extends AppTest {

    /**
     * AppTest sets "bravezo.server" in its static initializer, which runs after the first test's
     * application was created; that first application then talks to the real hosts. Run its
     * onCreate again so that it takes the setting.
     */
    @Before
    public void reachTheServer() {
        // Asks the default ProxySelector how it would reach UrlHelper.BASE_URL; a NO_PROXY first
        // choice means the setting was not taken, and otherwise nothing runs.
        if (ProxySelector.getDefault().select(URI.create(UrlHelper.BASE_URL)).get(0) == Proxy.NO_PROXY) {
            RuntimeEnvironment.getApplication().onCreate();
        }
    }

    /**
     * Returns the first attached fragment of the given type, failing with its simple name when the
     * host has none.
     */
    static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The rows a list page shows now, laid out by its adapter. */
    static List<View> rows(Fragment page) {
        return rows((ListView) ((PullToRefreshListView) page.getView().findViewById(R.id.lv_list)).getRefreshableView());
    }

    static List<View> rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // A list with header views wraps its adapter; unwrapping leaves only the data rows, so
        // index 0 is the first data row.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            // A null convertView makes the adapter build a new view per row; these are for reading
            // text, not the views on screen.
            rows.add(a.getView(i, null, lv));
        }
        return rows;
    }

    /** The row that a page's list shows on screen now (after the list's header), to be tapped. */
    static View shown(Fragment page, int row) {
        ListView lv = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_list)).getRefreshableView();
        // Turns a data row into a child index: headers come first in adapter positions and
        // children count from the first visible position, e.g. one header, first visible 0 and row
        // 0 give child 1.
        return lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
