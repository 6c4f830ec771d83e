/*
 * Tests the Huabei bare-handset order list by tab, the order details screen, paying again and
 * asking for a refund. It starts at the form, creates a real order through HuabeiLuoJiTest's
 * helpers, and marks it paid on the shared test server. The list activity is paused and resumed
 * after each server change so its tabs reload, and the helpers here switch tab and pick out the
 * hosted fragment. The last test destroys the list while its requests are still held back, to
 * check that the late answers raise nothing.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.OrderListBean;
import com.bravezo.fragment.order_hb.hb_order.HbOrderAllFragment;
import com.bravezo.fragment.order_hb.hb_order.HbReimburseFragment;
import com.bravezo.fragment.order_hb.hb_order.HbSuccessFragment;
import com.bravezo.fragment.order_hb.hb_order.HbWaitPayFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.bravezo.activity.HuabeiLuoJiTest.newOrder;
import static com.bravezo.activity.HuabeiLuoJiTest.next;
import static com.bravezo.activity.HuabeiLuoJiTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ant_list_luoji: the bare-handset orders by tab (the list the Me tab opens), their details, pay again and refund. */
public class HuabeiLuoJiOrdersTest extends AppTest {

    @BeforeClass
    public static void serverBeforeTheApplication() {
        // Touching the server here makes AppTest's static setup start it before Robolectric
        // creates the application.
        SERVER.port();
    }

    /**
     * Taps tab number tab in the strip, whose child 0 holds the tab views, then returns the first
     * hosted fragment of class c and fails with that class name if none is there.
     */
    static <F extends Fragment> F page(HbLuoJiOrderListActivity list, int tab, Class<F> c) throws Exception {
        settle();   // the tabs on screen have their answers before the agent turns a tab
        Touch.tap(((ViewGroup) list.tabs.getChildAt(0)).getChildAt(tab));
        settle();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError(c.getName());
    }

    /** A tab's title as the tab strip shows it. */
    static TextView tabTitle(HbLuoJiOrderListActivity list, int tab) {
        ViewGroup tabView = (ViewGroup) ((ViewGroup) list.tabs.getChildAt(0)).getChildAt(tab);
        // Scans the tab view's children for the first TextView; the loop ends only on a return.
        for (int i = 0; ; i++) {
            if (tabView.getChildAt(i) instanceof TextView) return (TextView) tabView.getChildAt(i);
        }
    }

    /**
     * Every tab fragment shows its orders in the view with id lv_list.
     */
    static PullToRefreshListView list(Fragment f) {
        return (PullToRefreshListView) f.getView().findViewById(R.id.lv_list);
    }

    /** The first row (the newest order) once the tab has loaded; row 0 of the list is its header. */
    static OrderListBean.OrdersBean firstRow(PullToRefreshListView l) throws Exception {
        ListView lv = l.getRefreshableView();
        // The item at index 1 is read only after the count exceeds 2, so that index is present
        // past the header.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        return (OrderListBean.OrdersBean) lv.getAdapter().getItem(1);
    }

    @Test
    public void anOrderMovesFromToPayToPaidToRefundedAndIsPaidAgainFromItsDetails() throws Exception {
        String orderNo = newOrder();
        ActivityController<HbLuoJiOrderListActivity> screen = Robolectric.buildActivity(HbLuoJiOrderListActivity.class,
                new Intent().putExtra("jumpTag", "111")).setup();
        HbLuoJiOrderListActivity list = screen.get();
        HbWaitPayFragment waiting = page(list, 1, HbWaitPayFragment.class);
        assertEquals(Typeface.BOLD, tabTitle(list, 1).getTypeface().getStyle());   // the host styles the selected tab's title
        assertEquals(Typeface.NORMAL, tabTitle(list, 0).getTypeface().getStyle());
        assertEquals(orderNo, firstRow(list(waiting)).getOrderNo());
        assertEquals("待支付", firstRow(list(waiting)).getStatusStr());
        assertEquals(Collections.emptyList(), Touch.unreachable(list));

        // pay again from the details
        Touch.tap(list(waiting).getRefreshableView().getChildAt(1));
        // Tapping row 1, the newest order, opens its details.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, next(list, OrderDetailsActivity.class));
        waitFor(() -> details.tvStatus.getText().toString().equals("待支付"));
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        assertEquals(View.VISIBLE, details.tvOrderPay.getVisibility());
        // 取消 has no action: it is not offered
        assertEquals(View.GONE, details.tvOrderExitCancel.getVisibility());
        Touch.tap(details.tvOrderPay);
        Intent pay = next(details, ZhiFuDetialsActivity.class);
        assertEquals(orderNo, pay.getStringExtra("orderNo"));
        // The pay screen gets the order number and tag "3" when it is opened from the details.
        assertEquals("3", pay.getStringExtra("tag"));

        // paid: back on the list (its tabs reload), the paid tab offers the refund
        SERVER.markPaid(orderNo);
        screen.pause().resume();
        HbSuccessFragment paid = page(list, 2, HbSuccessFragment.class);
        OrderListBean.OrdersBean row = firstRow(list(paid));
        assertEquals(orderNo, row.getOrderNo());
        // A buttonState of "2" on a paid order offers the refund button in its row.
        assertEquals("2", row.getButtonState());
        ListView lv = list(paid).getRefreshableView();
        Touch.tap(lv.getChildAt(1).findViewById(R.id.tv_order_exit));
        // The refund reason is typed into the popup that the row's refund button opens, then sent
        // with tv_sure.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.et_input)).setText("客户不要了");
        Touch.tap(popup.findViewById(R.id.tv_sure));
        waitFor(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        screen.pause().resume();
        HbReimburseFragment refunded = page(list, 3, HbReimburseFragment.class);
        assertEquals(orderNo, firstRow(list(refunded)).getOrderNo());
        HbOrderAllFragment all = page(list, 0, HbOrderAllFragment.class);
        // The all tab may still show the old status at first, so the test polls until the newest
        // row reads 退款中.
        waitFor(() -> firstRow(list(all)).getStatusStr().equals("退款中"));

        Touch.tap(list(all).getRefreshableView().getChildAt(1));
        OrderDetailsActivity after = open(OrderDetailsActivity.class, next(list, OrderDetailsActivity.class));
        waitFor(() -> after.tvStatus.getText().toString().equals("退款中"));
        assertEquals(3, after.lvList.getAdapter().getCount());   // created, paid, refund asked
        assertEquals("客户不要了", after.tvExitReason.getText().toString());

        // opened from the Me tab, its back arrow only closes it
        Touch.tap(list.ivBack);
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRefundWithoutAReasonIsNotAsked() throws Exception {
        String orderNo = newOrder();
        SERVER.markPaid(orderNo);
        // Opening the details by tradeNo alone starts from an order already marked paid.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("tradeNo", orderNo));
        waitFor(() -> details.tvStatus.getText().toString().equals("支付成功"));
        Touch.tap(details.tvOrderExit);
        Touch.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sure));
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        // With an empty reason the request is never sent, so the server still holds status "2".
        assertEquals("2", SERVER.order(orderNo).status);
    }

    @Test
    public void theListClosedBeforeItsAnswersCameTakesThemQuietly() throws Exception {
        // a slow network: the server's order lists wait while the test holds the server
        synchronized (SERVER) {
            // The activity goes through its whole lifecycle to destroy while its list requests are
            // blocked on the server monitor.
            Robolectric.buildActivity(HbLuoJiOrderListActivity.class, new Intent().putExtra("jumpTag", "111"))
                    .setup().pause().stop().destroy();
        }
        // Settling outside the lock lets the delayed answers reach the destroyed screen; the test
        // passes if that raises nothing.
        settle();
    }
}
