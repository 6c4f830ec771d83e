/*
 * Tests the order form for this instalment product and its order list, against the server that
 * FlowTest provides. One path enters an order through the form, picks a phone through the web
 * view's JavaScript bridge, pays and opens the orders; another creates an order by a direct call
 * and follows it across list tabs and the details screen while the server marks it paid and a
 * refund is asked for and withdrawn. The last test holds the server's lock so that a pull-up
 * arrives before the first page. Results between activities are handed over with receiveResult,
 * because each screen is built separately.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.SCOrderBean;
import com.bravezo.fragment.order_sc.SCOrderAllFragment;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCInputCommitSubscribe;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 四川移动花呗 (cmsc) and its orders (cmsc_list). */
public class SiChuanTest extends FlowTest {

    /**
     * The form is usable only when both package cells are in the adapter and laid out, since
     * tapRow acts on the laid-out views.
     */
    static SiChuanHbInputActivity form() throws Exception {
        SiChuanHbInputActivity input = Robolectric.buildActivity(SiChuanHbInputActivity.class).setup().get();
        waitFor(() -> input.gvView.getAdapter().getCount() == 2 && input.gvView.getChildCount() == 2);
        assertEquals(Collections.emptyList(), Touch.unreachable(input));
        return input;
    }

    @Test
    public void anOrderIsEnteredWithAPhoneFromThePickerAndPaid() throws Exception {
        SiChuanHbInputActivity input = form();
        FlowTest.tapRow(input.gvView, 0);
        input.etLoanMoney.setText("2000");
        // The payable amount is recomputed as the loan amount changes and is shown with two
        // decimals.
        assertEquals("2120.00", input.tvYsMoney.getText().toString());
        input.etCustomName.setText("张三");
        input.etCustomPhone.setText("13900000004");

        tap(input.etPhoneName);
        Intent pick = shadowOf(input).getNextStartedActivity();
        SCHbChoosePhoneWebView web = Robolectric.buildActivity(SCHbChoosePhoneWebView.class, pick).setup().get();
        // The bridge object is the one the screen registered under this name; its method is found
        // by reflection and called as the page's script would call it.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("SCHbChoosePhoneWebView");
        Method choose = bridge.getClass().getDeclaredMethod("toChoosePhoneType", String.class, String.class, String.class);
        choose.setAccessible(true);
        // The arguments are a tag, the model and the brand: the model fills the form's phone
        // field, and the brand is prefixed to it on the pay screen.
        choose.invoke(bridge, "backToInput", "Mate 60", "华为");
        assertTrue(web.isFinishing());
        // The web screen's result is passed back by hand, as the two screens were built
        // separately.
        shadowOf(input).receiveResult(pick, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("Mate 60", input.etPhoneName.getText().toString());
        // Commit is enabled once the package, amount, customer and phone are all filled.
        assertTrue(input.llCommit.isEnabled());
        tap(input.llCommit);

        Intent qr = next(input);
        assertEquals(SCZhifuActivity.class.getName(), qr.getComponent().getClassName());
        ActivityController<SCZhifuActivity> pay = Robolectric.buildActivity(SCZhifuActivity.class, qr).setup();
        assertEquals("2120.00", pay.get().tvGoodsMoney.getText().toString());
        assertEquals("华为Mate 60", pay.get().tvGoodsName.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(pay.get()));
        // Marking the order paid on the server makes the pay screen start the success screen,
        // whose intent next() then returns.
        SERVER.markPaid(qr.getStringExtra("orderNo"));
        Intent ok = next(pay.get());
        pay.destroy();
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        Touch.tap(done.tvLookOrder);
        assertEquals(SiChuanOrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAmountNeedsAPackageFirst() throws Exception {
        SiChuanHbInputActivity input = form();
        input.etLoanMoney.setText("100");
        // The amount check posts its work to the main looper, so the looper is idled before the
        // toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请先选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.etLoanMoney.getText().toString());
    }

    /**
     * Only order beans are collected, so other adapter items are skipped and the indexes here can
     * differ from list view positions.
     */
    static List<String> orderNos(ListView rows) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof SCOrderBean.DataBean.OrderListBean) {
                nos.add(((SCOrderBean.DataBean.OrderListBean) rows.getAdapter().getItem(i)).getOrderNo());
            }
        }
        return nos;
    }

    /**
     * Details load asynchronously, so the status text is waited for; reusing one intent reopens
     * the same order and shows the server's current state.
     */
    static SCOrderDetailsActivity details(Intent open, String status) throws Exception {
        SCOrderDetailsActivity d = Robolectric.buildActivity(SCOrderDetailsActivity.class, open).setup().get();
        waitFor(() -> status.equals(d.tvStatus.getText().toString()));
        return d;
    }

    @Test
    public void anOrderIsPaidThenItsRefundIsAskedAndWithdrawn() throws Exception {
        // The order is created by a direct call rather than through the form, so the list tests do
        // not depend on the form's flow.
        String orderNo = call(SCInputCommitSubscribe::getData, "packageId=sc-98&actualPayment=1240.00&mobileBrand=小米"
                + "&mobleModel=14&userName=王五&userPhone=13900000005&remark=&amount=1000").getJSONObject("data").getString("orderNo");
        ActivityController<SiChuanOrderListActivity> host = Robolectric.buildActivity(SiChuanOrderListActivity.class).setup();
        SiChuanOrderListActivity list = host.get();
        assertEquals(5, list.tabs.getTabCount());
        ListView waiting = rows(tab(list, list.viewPager, 1));
        // The new order must be the first order bean on the unpaid tab, which is tab 1.
        waitFor(() -> orderNo.equals(orderNos(waiting).get(0)));
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        // List position 1 opens this order, one place after its index in orderNos, because a
        // non-order item comes first in the adapter.
        FlowTest.tapRow(waiting, 1);
        Intent open = next(list);

        SCOrderDetailsActivity unpaid = details(open, "待支付");
        assertEquals("24期", unpaid.tvNper.getText().toString());
        tap(unpaid.tvBtnExitMoney);
        Intent qr = next(unpaid);
        assertEquals(SCZhifuActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(orderNo, qr.getStringExtra("orderNo"));

        SERVER.markPaid(orderNo);
        SCOrderDetailsActivity paid = details(open, "支付成功");
        // The details list has two entries once paid and four after the refund round trip below.
        assertEquals(2, paid.lvList.getAdapter().getCount());
        assertEquals(Collections.emptyList(), Touch.unreachable(paid));
        tap(paid.tvBtnExitMoney);
        ((EditText) popup().findViewById(R.id.et_input)).setText("换机型");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        waitFor(() -> "退款中".equals(paid.tvStatus.getText().toString()));
        // Pausing and resuming makes the list reload its tabs, so the order shows on the refund
        // tab (3) and leaves the paid tab (2).
        host.pause().resume();
        ListView refundTab = rows(tab(list, list.viewPager, 3));
        waitFor(() -> orderNos(refundTab).contains(orderNo));
        ListView paidList = rows(tab(list, list.viewPager, 2));
        waitFor(() -> !orderNos(paidList).contains(orderNo));

        // On a refunding order the button withdraws the refund behind a confirmation dialog.
        tap(paid.tvBtnExitMoney);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "支付成功".equals(paid.tvStatus.getText().toString()));
        assertEquals(4, paid.lvList.getAdapter().getCount());
        host.pause().resume();
        ListView paidTab = rows(tab(list, list.viewPager, 2));
        waitFor(() -> orderNos(paidTab).contains(orderNo));
    }

    @Test
    public void aPullUpBeforeTheFirstPageHasComeOnlyEndsThePull() throws Exception {
        String orderNo = call(SCInputCommitSubscribe::getData, "packageId=sc-98&actualPayment=1240.00&mobileBrand=小米"
                + "&mobleModel=14&userName=赵六&userPhone=13900000006&remark=&amount=1000").getJSONObject("data").getString("orderNo");
        PullToRefreshListView all;
        // a slow network: the server's order lists wait while the test holds the server
        synchronized (SERVER) {
            SiChuanOrderListActivity list = Robolectric.buildActivity(SiChuanOrderListActivity.class).setup().get();
            all = ListScreenTest.page(list, SCOrderAllFragment.class).getView().findViewById(R.id.lv_list);
            // Pulling up before any page has come must only end the pull, so after the looper is
            // idled the list is no longer refreshing.
            Touch.dragUp(all);
            ShadowLooper.idleMainLooper();
            assertFalse(all.isRefreshing());
        }
        // Leaving the synchronized block lets the held answers go out, and the first page then
        // arrives.
        waitFor(() -> orderNos(all.getRefreshableView()).contains(orderNo));
        settle();
        // The order must appear once, so the pull-up did not add a second copy of the page.
        assertEquals(1, Collections.frequency(orderNos(all.getRefreshableView()), orderNo));
    }
}
