/*
 * Drives the red-packet game screens end to end on Robolectric against the test server that the
 * base class sets up. The first test loads the game page, gets its JavaScript bridge, and calls
 * the bridge's two navigation methods, opening each started activity in turn. The second test
 * marks an order paid and then opens the pay-success screen for it. It waits for the reward popup,
 * checks the amount the popup shows, and taps the popup through to the game.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.server.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameRedPicketActivityTest extends ListScreenTest {

    @Test
    public void theGamePageOpensTheRulesAndTheRecords() throws Exception {
        GameRedPicketActivity game = Robolectric.buildActivity(GameRedPicketActivity.class).setup().get();
        // The game URL carries the session's uuid and token as query parameters, appended directly
        // after the base constant, which therefore must already end ready for "uuid=".
        assertEquals(UrlHelper.GAME_REDPICKET + "uuid=" + session.uuid + "&token=" + session.token,
                shadowOf(game.webView).getLastLoadedUrl());
        // The bridge is registered under the name "GameRedPicketActivity", so the test calls its
        // methods as the page's script would.
        GameRedPicketActivity.RedPicketJavaScriptInterface page = (GameRedPicketActivity.RedPicketJavaScriptInterface)
                shadowOf(game.webView).getJavascriptInterface("GameRedPicketActivity");

        page.toRedPicketRule();
        // Each bridge call only starts an activity; the test rebuilds that activity from the
        // recorded intent to check what it loads.
        Intent rule = shadowOf(game).getNextStartedActivity();
        RedPicketRuleActivity rules = Robolectric.buildActivity(RedPicketRuleActivity.class, rule).setup().get();
        assertEquals(UrlHelper.GAME_REDPICKET_RULE, shadowOf(rules.webView).getLastLoadedUrl());
        assertEquals("红包规则", rules.tvTitle.getText().toString());

        page.toRedPicketOrders();
        RedPicketOdersActivity records = Robolectric.buildActivity(RedPicketOdersActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ListView list = records.lvList.getRefreshableView();
        // The records list fills asynchronously from the server, so the test polls until at least
        // one row is present before reading row 0.
        waitFor(() -> rows(list).size() > 0);
        assertEquals("游戏红包", text(rows(list).get(0), R.id.tv_order_type));
        assertEquals("+ ¥2.00", text(rows(list).get(0), R.id.tv_money));
    }

    @Test
    public void aPaidOrdersRewardPopupOpensTheGame() throws Exception {
        Order paid = SERVER.newOrder("reward-test");
        SERVER.markPaid(paid.orderNo);
        // The prices and down payment are passed as strings, the form the pay-success screen reads
        // from its extras; orderNo must match the order just marked paid.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), PayOkActivity.class)
                .putExtra("goodPrice", "3000").putExtra("loanPrice", "3000").putExtra("downPayMent", "0")
                .putExtra("orderNo", paid.orderNo);
        PayOkActivity ok = Robolectric.buildActivity(PayOkActivity.class, done).setup().get();
        // The popup appears only after a delay, so every poll first advances the main looper by
        // 200 ms and then checks whether the latest popup window is showing.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥ 5.00", ((TextView) popup.findViewById(R.id.tv_red_money)).getText().toString());
        // An empty list from Touch.unreachable means every view on the pay-success screen could be
        // reached by the checks it makes.
        assertEquals(Collections.emptyList(), Touch.unreachable(ok));
        Touch.tap(popup.findViewById(R.id.ll_cj));
        // Tapping the popup's ll_cj view must both start the game screen and finish the
        // pay-success screen.
        assertEquals(GameRedPicketActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ok.isFinishing());
    }
}
