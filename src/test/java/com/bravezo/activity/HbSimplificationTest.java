/*
 * Walks the simplified Huabei instalment flow through the real screens: entering an order, showing
 * its QR payment page, the paid page, and the order list with its details. The first test fills
 * the input form through its popups and submits it. It follows each started intent into the next
 * screen and marks the order paid on the test server to release the QR page. The other tests check
 * input rules on the form. The last test creates an order straight through the subscribe call,
 * then follows it through the list, details, payment and refund, and checks that it changes tab.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.HbSimplificationOrderBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationInputSubscribe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 花呗分期（简易版）: entry -> QR -> paid (cas_ant_loan). */
public class HbSimplificationTest extends FlowTest {

    @Test
    public void anOrderIsEnteredShownAsQrAndPaid() throws Exception {
        HbSimplificationInputActivity input = Robolectric.buildActivity(HbSimplificationInputActivity.class).setup().get();
        loaded();
        // A commit with empty fields must start nothing, which the next assertion checks after
        // settling.
        Touch.tap(input.llCommit);   // not yet: 提交 waits for every field
        settle();
        assertNull(shadowOf(input).getNextStartedActivity());
        input.etGoodsMoney.setText("1000");
        Touch.tap(input.etNper);
        // The period picker is a popup list with three choices; row 2 is the one that yields
        // "12期".
        ListView periods = popup().findViewById(R.id.lv_list);
        assertEquals(3, periods.getAdapter().getCount());
        tapRow(periods, 2);
        Touch.tap(input.etType);
        Touch.tap(popup().findViewById(R.id.tv_one));
        assertEquals("12期", input.etNper.getText().toString());
        // The total is computed by the form from the 1000 goods amount, the 12 periods and the fee
        // payer chosen from the type popup.
        assertEquals("¥1075.00", input.tvAllMoney.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(input));
        Touch.tap(input.llCommit);

        // orderId travels to the QR screen as an intent extra and is what the server is later told
        // to mark paid.
        Intent qr = next(input);
        assertEquals(ZhiFuHbSimplificationActivity.class.getName(), qr.getComponent().getClassName());
        String orderId = qr.getStringExtra("orderId");
        ActivityController<ZhiFuHbSimplificationActivity> pay = Robolectric.buildActivity(ZhiFuHbSimplificationActivity.class, qr).setup();
        assertEquals("1000.00", pay.get().tvGoodsMoney.getText().toString());
        settle();
        // Before payment the QR screen must not move on by itself, even after pending work
        // settles.
        assertEquals(null, shadowOf(pay.get()).getNextStartedActivity());
        assertEquals(Collections.emptyList(), Touch.unreachable(pay.get()));

        SERVER.markPaid(orderId);
        Intent ok = next(pay.get());
        // The QR screen is destroyed once it has moved on, so no work it still has running touches
        // the next screens.
        pay.destroy();
        assertEquals(HbSimplificationPayOkActivity.class.getName(), ok.getComponent().getClassName());
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        assertEquals("1000.00", done.tvMoney.getText().toString());
        Touch.tap(done.tvLookOrder);
        assertEquals(HbSimplificationOrderListActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void periodsNeedTheAmountFirst() throws Exception {
        HbSimplificationInputActivity input = Robolectric.buildActivity(HbSimplificationInputActivity.class).setup().get();
        loaded();
        Touch.tap(input.etNper);
        assertEquals("请输入商品金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aZeroTypedBeforeTheGoodsAmountKeepsItsDigits() throws Exception {
        HbSimplificationInputActivity input = Robolectric.buildActivity(HbSimplificationInputActivity.class).setup().get();
        loaded();
        input.etGoodsMoney.setText("123");
        input.etGoodsMoney.getText().insert(0, "0");
        assertEquals("123.00", input.etGoodsMoney.getText().toString());
        assertEquals(6, input.etGoodsMoney.getSelectionStart());
    }

    /**
     * Collects the order ids of the adapter's items, skipping every item that is not an order
     * bean, such as the header before the first order.
     */
    static List<String> orderIds(ListView rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof HbSimplificationOrderBean.DataBean.OrderListBean) {
                ids.add(((HbSimplificationOrderBean.DataBean.OrderListBean) rows.getAdapter().getItem(i)).getOrderId());
            }
        }
        return ids;
    }

    @Test
    public void anOrderIsPaidFromItsDetailsThenRefundedAndMovesTab() throws Exception {
        // Creates the order through the same subscribe call the form uses, with 200.00 over 3
        // periods and 66.67 per month, and reads orderId from the data object of the JSON reply.
        String orderId = call(HbSimplificationInputSubscribe::getData,
                "amount=200.00&fqNum=3&actualPayment=200.00&feeBear=1&payMonthly=66.67&customerPhone=13700001111&remark=")
                .getJSONObject("data").getString("orderId");
        ActivityController<HbSimplificationOrderListActivity> host = Robolectric.buildActivity(HbSimplificationOrderListActivity.class).setup();
        HbSimplificationOrderListActivity list = host.get();
        // Four tabs are expected; tab 1 holds orders waiting for payment and tab 3 holds refunded
        // orders.
        assertEquals(4, list.tabs.getTabCount());
        ListView waiting = rows(tab(list, list.viewPager, 1));
        // Item 1 is the newest order, and the tab fills asynchronously, so the test waits for it
        // to exist.
        waitFor(() -> waiting.getAdapter().getItem(1) != null);
        HbSimplificationOrderBean.DataBean.OrderListBean row = (HbSimplificationOrderBean.DataBean.OrderListBean) waiting.getAdapter().getItem(1);
        assertEquals(orderId, row.getOrderId());
        // A refundFlag of "2" is what the waiting order carries before any payment.
        assertEquals("2", row.getRefundFlag());
        // Item click on position 1 opens the details of that order, as a user tap on the row
        // would.
        waiting.performItemClick(null, 1, 1);

        Intent open = next(list);
        HbSimplificationOrderDetailsActivity details = Robolectric.buildActivity(HbSimplificationOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> "待办理".equals(details.tvStatus.getText().toString()));
        assertEquals("立即支付", details.tvBtnExitMoney.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        Touch.tap(details.tvBtnExitMoney);
        Intent qr = next(details);
        assertEquals(ZhiFuHbSimplificationActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(orderId, qr.getStringExtra("orderId"));

        SERVER.markPaid(orderId);
        // Building a new details screen from the same intent makes it fetch the order again, now
        // in its paid state.
        HbSimplificationOrderDetailsActivity paid = Robolectric.buildActivity(HbSimplificationOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> "收款成功".equals(paid.tvStatus.getText().toString()));
        // The customer phone 13700001111 from the creation call is shown masked, keeping the first
        // three and last four digits.
        assertEquals("137****1111", paid.tvZfb.getText().toString());
        Touch.tap(paid.tvBtnExitMoney);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "退款成功".equals(paid.tvStatus.getText().toString()));
        // After the refund the action row is gone and the refund-time row is shown instead.
        assertEquals(View.GONE, paid.rlButton.getVisibility());
        assertFalse(paid.tvBtnExitMoney.isShown());
        assertEquals(View.VISIBLE, paid.rlExitTime.getVisibility());

        // Pausing and resuming the list host makes its tabs load again, so the order must leave
        // the waiting tab and appear in the refunded one.
        host.pause().resume();
        ListView unpaid = rows(tab(list, list.viewPager, 1));
        waitFor(() -> !orderIds(unpaid).contains(orderId));
        ListView refunded = rows(tab(list, list.viewPager, 3));
        waitFor(() -> orderIds(refunded).contains(orderId));
    }
}
