/*
 * Drives the ZYJF order list and details screens against the SERVER fixture. Tapping a row in the
 * all-orders tab opens the details with its tradeNo. Filing a refund there with a reason moves the
 * order from the paid tab to the refund tab, while a blank reason is refused. A tab dropped before
 * its list answer arrives must not break the first tab. Tabs are reached through the activity's
 * viewPager and read through ListScreenTest's page, rows and text helpers. Every check goes
 * through waitFor or settle because the lists fill from asynchronous loads.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.fragment.ZYJFAllOrderFragment;
import com.bravezo.fragment.ZYJFReimburseFragment;
import com.bravezo.fragment.ZYJFSuccessOrderFragment;
import com.bravezo.server.LoanWalletArea;
import com.bravezo.server.Order;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZYJFOrderListActivityTest extends ListScreenTest {

    @Test
    public void aPaidOrderOpensItsDetailsAndItsRefundMovesItToTheRefundTab() throws Exception {
        Intent me = new Intent(RuntimeEnvironment.getApplication(), ZYJFOrderListActivity.class).putExtra("jumpTag", "111");
        ActivityController<ZYJFOrderListActivity> controller = Robolectric.buildActivity(ZYJFOrderListActivity.class, me).setup();
        ZYJFOrderListActivity list = controller.get();
        ListView lv = ((PullToRefreshListView) page(list, ZYJFAllOrderFragment.class).getView().findViewById(R.id.lv_list)).getRefreshableView();
        View[] shown = new View[1];
        // The one-element array lets the lambda hand out the row it found, since a lambda can only
        // capture effectively final locals; the array holds whatever the last check found.
        waitFor(() -> (shown[0] = shownRow(lv, "李雷")) != null);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        tap(shown[0]);
        // getNextStartedActivity takes the Intent the tap started off the queue; its tradeNo is
        // the key used to find the same order in the other tabs and on the details screen.
        Intent open = shadowOf(list).getNextStartedActivity();
        String orderNo = open.getStringExtra("tradeNo");

        // Idling the main looper runs the work the tab switch posted before the fragment is looked
        // up.
        list.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // Index 2 holds ZYJFSuccessOrderFragment and index 3 ZYJFReimburseFragment; if the tab
        // order changes, these indexes and classes must change together.
        ZYJFSuccessOrderFragment paid = page(list, ZYJFSuccessOrderFragment.class);
        waitFor(() -> rows(paid).size() > 0);
        View row = rows(paid).get(0);
        assertEquals(orderNo, text(row, R.id.tv_order_num));
        assertEquals("李雷", text(row, R.id.tv_account_name));
        assertEquals("交易成功", text(row, R.id.tv_state));
        // tv_order_exit is the refund button; it must be visible on the paid row, and the end of
        // the test checks that the same order's row hides it after the refund.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_exit).getVisibility());

        // The details screen is built from the very Intent the row tap started, so it gets exactly
        // the extras the list passes.
        ZYJFOrderDetailsActivity details = Robolectric.buildActivity(ZYJFOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> details.tvTranNum.getText().length() > 0);
        assertEquals(orderNo, details.tvTranNum.getText().toString());
        assertEquals("13800000001", details.tvCustomPhone.getText().toString());
        assertEquals(View.VISIBLE, details.tvOrderExit.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));

        // The test reads only two signs that the refund was sent: the screen finishing and the
        // toast text.
        PopupWindow reason = refund(details);
        ((EditText) reason.getContentView().findViewById(R.id.et_input)).setText("客户不要了");
        Touch.tap(reason.getContentView().findViewById(R.id.tv_sure));
        waitFor(details::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());

        // Cycles the list through pause and resume, as coming back from the details screen would,
        // before its tabs are read again.
        controller.pause().resume();
        list.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        ZYJFReimburseFragment refunds = page(list, ZYJFReimburseFragment.class);
        // Reuses the paid fragment found earlier. It must have emptied and the refund tab must
        // list the order before the all-orders tab is checked.
        waitFor(() -> rows(paid).isEmpty() && has(rows(refunds), orderNo));
        ZYJFAllOrderFragment all = page(list, ZYJFAllOrderFragment.class);
        waitFor(() -> has(rows(all), orderNo));
        // In the all-orders tab the order stays, but it must show 退款中 and have its refund button
        // gone.
        for (View r : rows(all)) {
            if (orderNo.equals(text(r, R.id.tv_order_num))) {
                assertEquals("退款中", text(r, R.id.tv_state));
                assertEquals(View.GONE, r.findViewById(R.id.tv_order_exit).getVisibility());
            }
        }
    }

    @Test
    public void anEmptyRefundReasonIsRefused() throws Exception {
        // Puts an order with these fields and status on the server and opens its details straight
        // from tradeNo, so this test does not depend on any list row.
        Order o = SERVER.newOrder(LoanWalletArea.ZYJF);
        o.fields.put("customerName", "陈晨");
        o.fields.put("buttonState", "1");
        o.fields.put("tradingState", "3");
        o.status("3", "交易成功");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZYJFOrderDetailsActivity.class).putExtra("tradeNo", o.orderNo);
        ZYJFOrderDetailsActivity details = Robolectric.buildActivity(ZYJFOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> details.tvTranNum.getText().length() > 0);

        PopupWindow reason = refund(details);
        ((EditText) reason.getContentView().findViewById(R.id.et_input)).setText("  ");
        Touch.tap(reason.getContentView().findViewById(R.id.tv_sure));
        // A reason of only spaces counts as empty. The popup stays open, the screen does not
        // finish, and the server order's status is still "3", so no refund reached it.
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        assertFalse(details.isFinishing());
        assertEquals("3", o.status);
    }

    @Test
    public void aListAnswerThatArrivesAfterItsPageWasDroppedIsIgnored() throws Exception {
        Intent me = new Intent(RuntimeEnvironment.getApplication(), ZYJFOrderListActivity.class).putExtra("jumpTag", "111");
        ZYJFOrderListActivity list = Robolectric.buildActivity(ZYJFOrderListActivity.class, me).setup().get();
        settle();
        // the refund tab asks for its list, and the user goes back to the first tab at once
        list.viewPager.setCurrentItem(3, false);
        ZYJFReimburseFragment refunds = page(list, ZYJFReimburseFragment.class);
        list.viewPager.setCurrentItem(0, false);
        // With smoothScroll false the pager switches at once; a null view shows the refund page
        // was torn down before settle let its list request answer.
        assertNull(refunds.getView());
        // Once the late answer has arrived, the first tab must still fill its rows, so the answer
        // for the dropped page must neither crash the screen nor wipe this tab.
        settle();
        ZYJFAllOrderFragment all = page(list, ZYJFAllOrderFragment.class);
        waitFor(() -> rows(all).size() > 0);
    }

    /** The row the list shows now for the customer, if any. */
    private static View shownRow(ListView lv, String customer) {
        // Only rows laid out now are searched, so a customer scrolled off screen gives null;
        // children without tv_account_name, such as the pull-to-refresh header, are skipped.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View r = lv.getChildAt(i);
            if (r.findViewById(R.id.tv_account_name) != null && customer.equals(text(r, R.id.tv_account_name))) {
                return r;
            }
        }
        return null;
    }

    private static PopupWindow refund(ZYJFOrderDetailsActivity details) {
        // Takes the latest PopupWindow the application shadow saw, so this assumes the tap opens
        // the reason popup at once and no other popup follows it.
        tap(details.tvOrderExit);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean has(List<View> rows, String orderNo) {
        // Compares only the order-number column; an empty list gives false.
        for (View r : rows) {
            if (orderNo.equals(text(r, R.id.tv_order_num))) {
                return true;
            }
        }
        return false;
    }
}
