/*
 * Tests the cashier screen, its order list, an order's details with a refund, and the list's month
 * picker, each against the replacement server's data. Every test builds an activity directly, lets
 * it load, and checks with Touch.unreachable that its named views can be seen and reached. Screen
 * changes are followed through the intent the tapped screen started, which is then built as the
 * next activity.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravezo.Touch;
import com.bravezo.bean.CheckStandOrderListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 支付宝收银台 (cas_ant_cashier) and its orders (cas_ant_cashier_list). */
public class CheckstandTest extends FlowTest {

    @Test
    public void theCashierShowsTheTakingsAndOpensItsOrders() throws Exception {
        CheckstandActivity cashier = Robolectric.buildActivity(CheckstandActivity.class).setup().get();
        // The total being filled in is the sign that the server's answer has been shown.
        waitFor(() -> cashier.tvAllMoney.getText().length() > 0);
        assertEquals(Collections.emptyList(), Touch.unreachable(cashier));
        Touch.tap(cashier.tvLookOrder);
        Intent open = next(cashier);
        assertEquals(HbCheckstandOrderListActivity.class.getName(), open.getComponent().getClassName());
        HbCheckstandOrderListActivity list = Robolectric.buildActivity(HbCheckstandOrderListActivity.class, open).setup().get();
        loaded();
        // Both screens show the day and total amounts, so the list must agree with what the
        // cashier displayed.
        assertEquals(list.tvDayMoney.getText().toString(), cashier.tvDayMoney.getText().toString());
        assertEquals(list.tvAllMoney.getText().toString(), cashier.tvAllMoney.getText().toString());
        assertTrue(list.lvList.getAdapter().getCount() >= 2);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
    }

    /**
     * Reads the adapter's item at the given row, so a test checks the data behind it rather than
     * the row's views.
     */
    static CheckStandOrderListBean.DataBean.OrderListBean row(HbCheckstandOrderListActivity list, int i) {
        return (CheckStandOrderListBean.DataBean.OrderListBean) list.lvList.getAdapter().getItem(i);
    }

    /**
     * Collects v itself and every descendant of the given type in depth-first order, so a dialog's
     * wheels come out as they are nested in its layout.
     */
    static void all(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void aPaymentIsRefundedAndItsRefundLeadsBackToIt() throws Exception {
        ActivityController<HbCheckstandOrderListActivity> host = Robolectric.buildActivity(HbCheckstandOrderListActivity.class).setup();
        HbCheckstandOrderListActivity list = host.get();
        loaded();
        int paid = -1;
        for (int i = 0; i < list.lvList.getAdapter().getCount(); i++) {
            // Picks the first order with status "2". The test needs the server's list to hold one,
            // because otherwise paid stays -1.
            if (paid < 0 && "2".equals(row(list, i).getStatus())) {
                paid = i;
            }
        }
        String amount = row(list, paid).getAmount();
        tapRow(list.lvList, paid);
        HbCheckstandOrderDetailsActivity details = Robolectric.buildActivity(HbCheckstandOrderDetailsActivity.class, next(list)).setup().get();
        waitFor(() -> "支付成功".equals(details.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, details.rlButton.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        String tradeNo = details.tvTranNum.getText().toString();
        // Tapping the refund button opens a confirmation dialog. The latest dialog is taken to be
        // that one, and its positive button confirms the refund.
        Touch.tap(details.tvBtnExitMoney);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已退款".equals(details.tvStatus.getText().toString()));
        assertEquals(View.GONE, details.rlButton.getVisibility());
        assertFalse(details.tvBtnExitMoney.isShown());
        assertEquals(View.VISIBLE, details.rlExitTime.getVisibility());

        // The list is paused and resumed so it shows the server's state after the refund. The
        // refund is then expected as row 0 with status "4".
        host.pause().resume();
        loaded();
        assertEquals("4", row(list, 0).getStatus());
        assertEquals("1", row(list, 0).getRefundAmount());
        tapRow(list.lvList, 0);
        HbCheckstandOrderDetailsActivity refund = Robolectric.buildActivity(HbCheckstandOrderDetailsActivity.class, next(list)).setup().get();
        waitFor(() -> "退款成功".equals(refund.tvStatus.getText().toString()));
        assertEquals("-" + amount, refund.tvLoanMoney.getText().toString());
        assertEquals(View.VISIBLE, refund.rlOldOrder.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(refund));
        // From the refund's details, the link to the original order replaces the screen's content
        // with that order's, which carries the trade number seen earlier.
        Touch.tap(refund.tvOldOrder);
        waitFor(() -> "已退款".equals(refund.tvStatus.getText().toString()));
        assertEquals(tradeNo, refund.tvTranNum.getText().toString());
        assertEquals("+" + amount, refund.tvLoanMoney.getText().toString());
        // Back after following the link returns to the refund within the same activity instead of
        // closing it.
        refund.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        refund.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "退款成功".equals(refund.tvStatus.getText().toString()));
        assertFalse(refund.isFinishing());
    }

    @Test
    public void theMonthPickerShowsAnEarlierMonth() throws Exception {
        HbCheckstandOrderListActivity list = Robolectric.buildActivity(HbCheckstandOrderListActivity.class).setup().get();
        loaded();
        Calendar earlier = Calendar.getInstance();
        // Going back 45 days always lands in an earlier month: from 10 March it gives 24 January.
        earlier.add(Calendar.DAY_OF_MONTH, -45);
        Touch.tap(list.llDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // Wheel 0 is set to the year and wheel 1 to the month. Calendar counts months from 0, so
        // one is added: January becomes 1, later shown as "01".
        all(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(0)).setValue(earlier.get(Calendar.YEAR));
        ((NumberPicker) wheels.get(1)).setValue(earlier.get(Calendar.MONTH) + 1);
        List<View> texts = new ArrayList<>();
        all(picker.getWindow().getDecorView(), TextView.class, texts);
        for (View t : texts) {
            // The confirm button is found by its text among all the dialog's text views.
            if ("确定".contentEquals(((TextView) t).getText())) {
                click(t);
            }
        }
        loaded();
        assertEquals(String.format("%02d", earlier.get(Calendar.MONTH) + 1), list.tvMonth.getText().toString());
        assertEquals("2399.00", row(list, list.lvList.getAdapter().getCount() - 1).getAmount());
    }
}
