/*
 * Robolectric tests of the tabbed package-order list. One order is made through the confirm
 * screen, the fake SERVER marks it paid, and the test follows it across the wait-pay, paid and
 * refund tabs, through the delivery-phone popup and the details screen's refund. The static
 * helpers are shared by the tests: page taps a tab and finds its fragment by type, firstRow waits
 * for that tab's first data row, and popup reads the latest popup window. The list is driven
 * through its ActivityController so pause().resume() can make it load its tabs again before the
 * next tab is read.
 */
package com.bravezo.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.ContractOrderListBean;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractReimburseFragment;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractSuccessFragment;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractWaitPayFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.bravezo.activity.HuabeiLuoJiTest.next;
import static com.bravezo.activity.HuabeiLuoJiTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ant_list_package: the package orders by tab (the list the Me tab opens), details, delivery phone and refund. */
public class HuabeiPackageOrdersTest extends AppTest {

    /**
     * Calls SERVER.port() once, before any test of the class builds an activity.
     */
    @BeforeClass
    public static void serverBeforeTheApplication() {
        SERVER.port();
    }

    /** An unpaid package order made through the confirm screen, as the order form hands it over. */
    static String newPackageOrder() throws Exception {
        // The extras follow the form's hand-over: package GW-CMCC-128 on 12 stages, a loan of
        // 2999.00, insurance off, and the optional fields (address, insurance id, service pack,
        // IMEI, fee) left as empty strings.
        Intent i = new Intent().putExtra("customName", "王五").putExtra("customIdcord", "11010519491231002X")
                .putExtra("customPhone", "13912345678").putExtra("comboo", "移动畅享128元套餐").putExtra("stages", "12")
                .putExtra("month_money", "249.92").putExtra("amount", "2999.00").putExtra("fenqiNum", "12")
                .putExtra("packageId", "GW-CMCC-128").putExtra("relationId", "GW-CMCC-128-12").putExtra("address", "")
                .putExtra("goodsName", "华为P30").putExtra("insuranceId", "").putExtra("spName", "").putExtra("spMoney", "")
                .putExtra("imei", "").putExtra("loanMoney", "2999.00").putExtra("isFee", "2").putExtra("fee", "")
                .putExtra("isInsurance", false).putExtra("misClick", new ArrayList<>(Collections.singletonList("false")));
        HbContractVerifyActivity verify = open(HbContractVerifyActivity.class, i);
        // Fine location is granted to the application before the commit tap, so the permission is
        // already held when the commit runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Touch.tap(verify.llCommit);
        // next gives the intent the verify screen started toward ZhiFuContractDetailsActivity; its
        // orderNo extra is the number of the new, still unpaid order.
        return next(verify, ZhiFuContractDetailsActivity.class).getStringExtra("orderNo");
    }

    /**
     * Tab indexes used by the tests are 1 for wait-pay, 2 for paid and 3 for refund; child 0 of
     * the tab layout is the strip holding the tab views. The settle after the tap lets the chosen
     * page attach before the fragments are searched.
     */
    static <F extends Fragment> F page(HbContractOrderListActivity list, int tab, Class<F> c) throws Exception {
        settle();   // the tabs on screen have their answers before the agent turns a tab
        Touch.tap(((ViewGroup) list.tabs.getChildAt(0)).getChildAt(tab));
        settle();
        // The search goes by type, not position, so it finds the page whichever other tab
        // fragments are attached; with two of the same type the first one wins, and with none the
        // test fails with the class name.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError(c.getName());
    }

    /**
     * Unwraps the pull-to-refresh wrapper to its inner ListView, whose adapter still counts the
     * header row.
     */
    static ListView rows(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    /** The first row (the newest order) once the tab has loaded; row 0 of the list is its header. */
    static ContractOrderListBean.OrdersBean firstRow(Fragment f) throws Exception {
        // Polls until the adapter exists, holds more than two items and has an OrdersBean at
        // position 1, so a tab that is still loading or shows something else there keeps the wait
        // going.
        waitFor(() -> rows(f).getAdapter() != null && rows(f).getAdapter().getCount() > 2
                && rows(f).getAdapter().getItem(1) instanceof ContractOrderListBean.OrdersBean);
        return (ContractOrderListBean.OrdersBean) rows(f).getAdapter().getItem(1);
    }

    /**
     * Always reads the most recent popup window the application shadow recorded, so after one
     * popup replaces another the new one's views are found.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * One order walks the whole flow: first row of wait-pay, then the paid tab with packageFlag 1,
     * then delivery to a typed phone (flag 3 and the server's packageMobile), then the refund from
     * details and the refund tab.
     */
    @Test
    public void aPackageOrderIsPaidSentToAPhoneAndRefundedMovingBetweenTabs() throws Exception {
        String orderNo = newPackageOrder();
        // The controller is kept so later pause().resume() calls can replay the lifecycle that
        // reloads the tabs.
        ActivityController<HbContractOrderListActivity> screen = Robolectric.buildActivity(HbContractOrderListActivity.class,
                new Intent().putExtra("jumpTag", "111")).setup();   // as the Me tab opens it
        HbContractOrderListActivity list = screen.get();
        // The fresh order must be the first data row of the wait-pay tab.
        assertEquals(orderNo, firstRow(page(list, 1, HbContractWaitPayFragment.class)).getOrderNo());

        // paid: back on the list (its tabs reload), the paid tab offers to send the package
        SERVER.markPaid(orderNo);
        screen.pause().resume();
        HbContractSuccessFragment paid = page(list, 2, HbContractSuccessFragment.class);
        ContractOrderListBean.OrdersBean row = firstRow(paid);
        assertEquals(orderNo, row.getOrderNo());
        // A paid row not yet delivered carries packageFlag 1; after the delivery request the same
        // row must read 3.
        assertEquals("1", row.getPackageFlag());
        // An empty result from Touch.unreachable is the required outcome for the list screen.
        assertEquals(Collections.emptyList(), Touch.unreachable(list));

        // the package goes to the phone the agent types
        Touch.tap(rows(paid).getChildAt(1).findViewById(R.id.tv_is_candeliver));
        ((EditText) popup().findViewById(R.id.et_input)).setText("13800001111");
        // Two waits follow: first the server has stored the typed phone as packageMobile, then the
        // re-read first row shows flag 3.
        Touch.tap(popup().findViewById(R.id.tv_sure));
        waitFor(() -> "13800001111".equals(SERVER.order(orderNo).field("packageMobile")));
        waitFor(() -> "3".equals(firstRow(paid).getPackageFlag()));

        // Tapping the row itself, not its deliver button, starts HbContractDetailsActivity; open
        // builds it from the intent next returns.
        Touch.tap(rows(paid).getChildAt(1));
        HbContractDetailsActivity details = open(HbContractDetailsActivity.class, next(list, HbContractDetailsActivity.class));
        // Details load asynchronously, so the status text is polled until it reads 支付成功 before
        // anything else on the screen is checked.
        waitFor(() -> details.tvStatus.getText().toString().equals("支付成功"));
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        assertEquals("13800001111", details.tvFhPhoneNum.getText().toString());
        // The refund button is shown while the order is paid and must be gone once the refund has
        // been asked for, as checked after the history.
        assertEquals(View.VISIBLE, details.tvOrderExit.getVisibility());
        Touch.tap(details.tvOrderExit);
        ((EditText) popup().findViewById(R.id.et_input)).setText("套餐办错了");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        waitFor(() -> details.tvStatus.getText().toString().equals("退款中"));
        // the history, reloaded in place: each row shows its own entry
        settle();
        // Four entries in order: order created, payment succeeded, package shipped, refund
        // requested; the child count must be exactly four, so a missing or repeated entry fails.
        String[] history = {"订单创建", "支付成功", "套餐已发货", "申请退款"};
        assertEquals(history.length, details.lvList.getChildCount());
        for (int i = 0; i < history.length; i++) {
            // Each row's time_name text is compared by index, so every row must show its own entry
            // in this order rather than a reused one.
            assertEquals(history[i], ((android.widget.TextView) details.lvList.getChildAt(i).findViewById(R.id.time_name)).getText().toString());
        }
        assertEquals(View.GONE, details.tvOrderExit.getVisibility());

        screen.pause().resume();
        // After another reload the refund tab, index 3, must list the same order first.
        assertEquals(orderNo, firstRow(page(list, 3, HbContractReimburseFragment.class)).getOrderNo());
        // opened from the Me tab, its back arrow only closes it
        Touch.tap(list.ivBack);
        // Both checks together: the list finishes and no next activity was started.
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Opened without the jumpTag extra, a back key press must start HomeActivity with tag 1 (the
     * default 0 fails the check) and finish the list.
     */
    @Test
    public void withoutTheMeTabsTagBackGoesHome() throws Exception {
        HbContractOrderListActivity list = open(HbContractOrderListActivity.class, new Intent());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, next(list, HomeActivity.class).getIntExtra("tag", 0));
        assertTrue(list.isFinishing());
    }

    /**
     * A seven-digit number is rejected by the details screen: a toast asks for a correct phone and
     * the server's packageMobile stays empty, so no delivery request reached it.
     */
    @Test
    public void aWrongDeliveryPhoneIsRefused() throws Exception {
        String orderNo = newPackageOrder();
        SERVER.markPaid(orderNo);
        HbContractDetailsActivity details = open(HbContractDetailsActivity.class, new Intent().putExtra("tradeNo", orderNo));
        // Waits for both the deliver button and some status text, so the tap lands on a loaded
        // details screen.
        waitFor(() -> details.tvOrderFh.getVisibility() == View.VISIBLE && details.tvStatus.getText().length() > 0);
        Touch.tap(details.tvOrderFh);
        ((EditText) popup().findViewById(R.id.et_input)).setText("1380000");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("", SERVER.order(orderNo).field("packageMobile"));
    }
}
