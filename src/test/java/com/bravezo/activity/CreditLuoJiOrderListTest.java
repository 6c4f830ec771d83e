/*
 * Tests the bare-handset (LuoJi) order list, its details screen and the refund request against
 * SERVER. paidOrder seeds a paid order. firstRow polls a list tab's fragment until its
 * pull-to-refresh list has a data row. The first test finds the order on the paid tab and refunds
 * it from the details screen. It then opens a new list, where the order has moved to the refund
 * tab with a new button state and status text. The second test shows that an empty refund reason
 * is refused and the order's status is left as it was.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.CreditOrderBean;
import com.bravezo.fragment.order_credit.creditcard_order.CreditReimburseFragment;
import com.bravezo.fragment.order_credit.creditcard_order.CreditSuccessFragment;
import com.bravezo.server.CreditArea;
import com.bravezo.server.Order;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** cre_list_luoji: the bare-handset order list, details and refund. */
public class CreditLuoJiOrderListTest extends AppTest {

    @BeforeClass
    public static void serverFirst() {
        // Referencing SERVER makes AppTest's static setup run before any activity here is built.
        assertNotNull(SERVER);
    }

    /**
     * The amounts are consistent: goodsPrice 2000 less downpayment 500 gives amount and
     * actualPayment 1500. The status is set before markPaid, as the other seed helpers do.
     */
    static Order paidOrder() {
        Order o = SERVER.newOrder(CreditArea.LUOJI);
        o.fields.fluentPut("customerName", "李四").fluentPut("goodsName", "小米9").fluentPut("goodsPrice", "2000")
                .fluentPut("amount", "1500").fluentPut("actualPayment", "1500").fluentPut("downpayment", "500")
                .fluentPut("nper", "6").fluentPut("goodsType", "1").fluentPut("sellerName", "春熙路旗舰店");
        o.status("1", "提交订单");
        SERVER.markPaid(o.orderNo);
        return o;
    }

    /** The first row of a tab, once its list has loaded. */
    static CreditOrderBean.OrdersBean firstRow(CreditLuoJiOrderListActivity list, Class<? extends Fragment> tab) throws Exception {
        // A one-element array lets the lambda hand the found ListView out.
        ListView[] lv = new ListView[1];
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    lv[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
                }
            }
            return lv[0] != null && rows(lv[0]).getCount() > 0;
        });
        // rows() skips the header adapter, so item 0 is the first order bean.
        return (CreditOrderBean.OrdersBean) rows(lv[0]).getItem(0);
    }

    /**
     * Returns the adapter a header-wrapped ListView wraps, or the adapter as it is otherwise.
     */
    private static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void paidOrderIsRefundedAndMovesTab() throws Exception {
        Order order = paidOrder();
        CreditLuoJiOrderListActivity list = Robolectric.buildActivity(CreditLuoJiOrderListActivity.class,
                new Intent().putExtra("jumpTag", "111")).setup().get();
        // Index 2 is the paid tab, the one served by CreditSuccessFragment.
        list.viewPager.setCurrentItem(2);
        CreditOrderBean.OrdersBean row = firstRow(list, CreditSuccessFragment.class);
        assertEquals(order.orderNo, row.getTradeNo());
        // A paid order carries buttonState "2", which becomes "3" once a refund is requested, as
        // checked below.
        assertEquals("2", row.getButtonState());
        assertEquals(Collections.emptyList(), Touch.unreachable(list));

        CreditOrderDetailsActivity details = Robolectric.buildActivity(CreditOrderDetailsActivity.class,
                new Intent().putExtra("tradeNo", row.getTradeNo())).setup().get();
        // The trade number is shown only when the detail request has answered, so waiting for it
        // keeps the next checks from reading an empty screen.
        waitFor(() -> order.orderNo.equals(details.tvTranNum.getText().toString()));
        assertEquals("支付成功", details.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, details.tvOrderExit.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        assertEquals(View.GONE, details.tvOrderExitCancel.getVisibility());
        // Opens the refund popup, which is then fetched as the application's latest PopupWindow.
        Touch.tap(details.tvOrderExit);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_input)).setText("客户不要了");
        Touch.tap(popup.findViewById(R.id.tv_sure));
        // The details screen finishes itself after the refund request succeeds. Waiting on
        // isFinishing orders the toast and status checks after that answer.
        waitFor(details::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // A refund request moves this paid order from "3" to "4".
        assertEquals("4", order.status);

        // A new list activity is built so the tabs load from the server again instead of showing
        // the first list's rows.
        CreditLuoJiOrderListActivity again = Robolectric.buildActivity(CreditLuoJiOrderListActivity.class,
                new Intent().putExtra("jumpTag", "111")).setup().get();
        // Index 3 is the refund tab, served by CreditReimburseFragment.
        again.viewPager.setCurrentItem(3);
        CreditOrderBean.OrdersBean refunded = firstRow(again, CreditReimburseFragment.class);
        assertEquals(order.orderNo, refunded.getTradeNo());
        assertEquals("3", refunded.getButtonState());
        assertEquals("退款审核中", refunded.getPayStatusStr());
    }

    @Test
    public void emptyRefundReasonIsRefused() throws Exception {
        Order order = paidOrder();
        CreditOrderDetailsActivity details = Robolectric.buildActivity(CreditOrderDetailsActivity.class,
                new Intent().putExtra("tradeNo", order.orderNo)).setup().get();
        waitFor(() -> order.orderNo.equals(details.tvTranNum.getText().toString()));
        assertEquals(View.VISIBLE, details.tvOrderExit.getVisibility());
        Touch.tap(details.tvOrderExit);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Nothing is typed into the reason field before confirming.
        Touch.tap(popup.getContentView().findViewById(R.id.tv_sure));
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        // "3" is this area's paid status (the same value CreditLuoJiOrderTest sees after
        // markPaid), so no refund was requested.
        assertEquals("3", order.status);
    }
}
