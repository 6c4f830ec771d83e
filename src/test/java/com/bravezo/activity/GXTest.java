/*
 * End-to-end tests drive the pre-authorisation screens against the test server: the input form,
 * the QR pay screen, the order list tabs and the order details screen. Orders come into being in
 * two ways. filledForm goes through the UI, while call uses the subscribe methods directly.
 * details rebuilds the details screen from the same intent and waits for a status text, so each
 * state change is checked on a freshly loaded screen. Valid SMS codes come from
 * MobilePlanArea.smsCode for each phone, and SERVER.markPaid moves an order to paid on the server
 * side.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.GXOrderBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXCommitOrderSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXSendSMSSubscribe;
import com.bravezo.server.MobilePlanArea;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 广西移动预授权 (cmgx) and its orders (cmgx_list). */
public class GXTest extends FlowTest {

    /**
     * Builds the input screen, waits for its first load, sets the phone, requests the SMS code and
     * sets the name; the caller still has to enter the code.
     */
    static GXInputActivity filledForm(String phone) throws Exception {
        GXInputActivity input = Robolectric.buildActivity(GXInputActivity.class).setup().get();
        loaded();
        assertFalse(input.etComboo.isEnabled());
        input.etPhone.setText(phone);
        // The phone is set before this tap, and loaded() waits for the answer before the form goes
        // on.
        tap(input.ivGetCountdown);
        loaded();
        input.etName.setText("李雷");
        // Checked before the form is handed back, so each test starts from a screen where every
        // view can be reached.
        assertEquals(Collections.emptyList(), Touch.unreachable(input));
        return input;
    }

    @Test
    public void anOrderIsEnteredWithTheSmsCodeAndPaid() throws Exception {
        GXInputActivity input = filledForm("13800000001");
        // The server's code for this same phone is entered, after which the commit button is
        // expected to be enabled.
        input.etAuthCode.setText(MobilePlanArea.smsCode("13800000001"));
        assertTrue(input.btnCommit.isEnabled());
        tap(input.btnCommit);

        Intent qr = next(input);
        assertEquals(ZhiFuGXAtivity.class.getName(), qr.getComponent().getClassName());
        ActivityController<ZhiFuGXAtivity> pay = Robolectric.buildActivity(ZhiFuGXAtivity.class, qr).setup();
        // The amount is compared as text with two decimals.
        assertEquals("3000.00", pay.get().tvGoodsMoney.getText().toString());
        assertEquals(View.VISIBLE, pay.get().llXy.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(pay.get()));
        // Marking the order paid on the server is what next then waits for: the pay screen
        // starting the result screen.
        SERVER.markPaid(qr.getStringExtra("orderId"));
        Intent ok = next(pay.get());
        pay.destroy();
        assertEquals("2", ok.getStringExtra("tag"));
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        Touch.tap(done.tvLookOrder);
        assertEquals(GXOrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        GXInputActivity input = filledForm("13800000002");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        input.etAuthCode.setText("000000".equals(MobilePlanArea.smsCode("13800000002")) ? "111111" : "000000");
        tap(input.btnCommit);
        loaded();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps only rows whose item is an order bean, in adapter order; other items are skipped, and
     * an empty list gives no ids.
     */
    static List<String> orderIds(ListView rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof GXOrderBean.DataBean.OrderListBean) {
                ids.add(((GXOrderBean.DataBean.OrderListBean) rows.getAdapter().getItem(i)).getOrderId());
            }
        }
        return ids;
    }

    /**
     * A new screen is built from the same intent on every call, and the wait ends only when its
     * status shows exactly the expected text.
     */
    static GXOrderDetailsActivity details(Intent open, String status) throws Exception {
        GXOrderDetailsActivity d = Robolectric.buildActivity(GXOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> status.equals(d.tvStatus.getText().toString()));
        return d;
    }

    /**
     * The latest dialog must be an AlertDialog, or the cast fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anOrderIsPaidRefundedThenKeptAndCancelledBySms() throws Exception {
        // The SMS is requested before the commit that carries its code, and the order id is read
        // from data.orderId of the answer.
        call(GXSendSMSSubscribe::getData, "phone=13800000003&packageId=gx-128");
        String orderId = call(GXCommitOrderSubscribe::getData, "phone=13800000003&name=韩梅梅&smsCode="
                + MobilePlanArea.smsCode("13800000003") + "&packageId=gx-128").getJSONObject("data").getString("orderId");
        ActivityController<GXOrderListActivity> host = Robolectric.buildActivity(GXOrderListActivity.class).setup();
        GXOrderListActivity list = host.get();
        assertEquals(5, list.tabs.getTabCount());
        // Page 1 is the tab where the new unpaid order is expected to come first.
        ListView waiting = rows(tab(list, list.viewPager, 1));
        waitFor(() -> orderId.equals(orderIds(waiting).get(0)));
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        // Taps the order that orderIds just found at index 0.
        tapRow(waiting, 1);
        Intent open = next(list);

        GXOrderDetailsActivity unpaid = details(open, "待支付");
        assertEquals(Collections.emptyList(), Touch.unreachable(unpaid));
        // While the order is unpaid, this button opens the QR pay screen for the order's phone.
        tap(unpaid.tvBtnExitMoney);
        Intent qr = next(unpaid);
        assertEquals(ZhiFuGXAtivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("13800000003", qr.getStringExtra("phone"));

        SERVER.markPaid(orderId);
        // Reopening with the same intent shows the order after the payment.
        GXOrderDetailsActivity paid = details(open, "冻结成功");
        assertEquals("申请退款", paid.tvBtnExitMoney.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(paid));
        tap(paid.tvBtnExitMoney);
        // Confirming with an empty reason is refused with a toast, and the popup stays open for
        // the second try.
        Touch.tap(popup().findViewById(R.id.tv_sure));
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) popup().findViewById(R.id.et_input)).setText("客户不要了");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        waitFor(() -> "退款中".equals(paid.tvStatus.getText().toString()));
        // The list is paused and resumed before tab 3 is read, and the order is then waited for
        // there.
        host.pause().resume();
        ListView refunding = rows(tab(list, list.viewPager, 3));
        waitFor(() -> orderIds(refunding).contains(orderId));
        // While the refund is pending, the same button cancels it; once confirmed, the status goes
        // back to 冻结成功.
        assertEquals("取消退款", paid.tvBtnExitMoney.getText().toString());
        tap(paid.tvBtnExitMoney);
        confirm();
        waitFor(() -> "冻结成功".equals(paid.tvStatus.getText().toString()));

        // After the termination SMS has been sent, a fresh details screen offers 取消订单 on the same
        // button.
        tap(paid.btnSendSms);
        loaded();
        assertEquals("解约短信已发送至客户手机", ShadowToast.getTextOfLatestToast());
        GXOrderDetailsActivity again = details(open, "冻结成功");
        assertEquals("取消订单", again.tvBtnExitMoney.getText().toString());
        tap(again.tvBtnExitMoney);
        confirm();
        waitFor(() -> "已撤单".equals(again.tvStatus.getText().toString()));
        // Once the order is cancelled, the button row is hidden.
        assertEquals(View.GONE, again.rlButton.getVisibility());
        assertFalse(again.tvBtnExitMoney.isShown()); // neither 取消订单
        assertFalse(again.btnSendSms.isShown()); // nor 发送解约短信 is left on screen
        host.pause().resume();
        // Page 4 is the tab where the cancelled order is expected to appear.
        ListView closed = rows(tab(list, list.viewPager, 4));
        waitFor(() -> orderIds(closed).contains(orderId));
    }
}
