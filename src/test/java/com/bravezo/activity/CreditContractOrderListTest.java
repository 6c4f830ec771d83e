/*
 * Tests the package credit order list and its details screen against SERVER. paidPackageOrder
 * seeds a paid order, and the first test finds it on the list's third tab. It then uses the
 * details screen to record a delivery phone and to ask for a refund, and checks what each action
 * changes on the server-side Order. Delivery and refund both use the same input popup, so each
 * lookup goes through the application's latest PopupWindow. The second test checks that a
 * malformed phone is refused with a toast and leaves the order's packageFlag as the server first
 * reported it.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.bean.CreditContractAllBean;
import com.bravezo.fragment.order_credit.creditcard_contract_order.CreditContractSuccessFragment;
import com.bravezo.server.CreditArea;
import com.bravezo.server.Order;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.bravezo.Touch.tap;
import static com.bravezo.activity.CreditLuoJiOrderTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** cre_list_package: package order list, details, delivery phone and refund. */
public class CreditContractOrderListTest extends AppTest {

    @BeforeClass
    public static void serverFirst() {
        // Referencing SERVER here makes AppTest's static setup run before any activity of this
        // class is built.
        assertNotNull(SERVER);
    }

    /**
     * Seeds the fields that the list row and the details screen read, with the delivery fields
     * empty. The tests then expect the server to report packageFlag "1" and a pending-delivery
     * status for the paid order. The status must be set to "1" before markPaid, which works on the
     * order number.
     */
    static Order paidPackageOrder() {
        Order o = SERVER.newOrder(CreditArea.PACKAGE);
        o.fields.fluentPut("customerName", "王五").fluentPut("customerPhoneNumber", "13700002222")
                .fluentPut("goodsName", "华为P30").fluentPut("packageName", "移动畅享套餐").fluentPut("nper", "12").fluentPut("actualPayment", "2400")
                .fluentPut("monthlypayMent", "200").fluentPut("sellerName", "春熙路旗舰店").fluentPut("packageFlag", "")
                .fluentPut("packageMobile", "").fluentPut("packageTime", "").fluentPut("packageStatusStr", "")
                .fluentPut("insuranceId", "extend");
        o.status("1", "提交订单");
        SERVER.markPaid(o.orderNo);
        return o;
    }

    /**
     * Builds the details screen for the order and returns only once the status text shows the paid
     * state, so callers never read fields before the detail request has answered.
     */
    private static CreditCardContractDetailsActivity details(Order o) throws Exception {
        CreditCardContractDetailsActivity d = Robolectric.buildActivity(CreditCardContractDetailsActivity.class,
                new Intent().putExtra("orderNo", o.orderNo)).setup().get();
        waitFor(() -> "支付成功".equals(d.tvStatus.getText().toString()));
        return d;
    }

    /**
     * Looked up again after every tap, because the delivery popup and the refund popup are
     * different windows and only the latest one is wanted.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void paidOrderIsDeliveredThenRefunded() throws Exception {
        Order order = paidPackageOrder();
        CreditContractOrderListActivity list = Robolectric.buildActivity(CreditContractOrderListActivity.class,
                new Intent().putExtra("jumpTag", "111")).setup().get();
        // Index 2 is the tab whose page is a CreditContractSuccessFragment, where paid orders are
        // listed.
        list.viewPager.setCurrentItem(2);
        // One-element array so the polling lambda can hand the found ListView back to the test
        // body.
        ListView[] lv = new ListView[1];
        // The pager may not have created the fragment's view yet, so the fragments are scanned
        // again on every poll until one has a view, an adapter and at least one row.
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof CreditContractSuccessFragment && f.getView() != null) {
                    lv[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
                }
            }
            return lv[0] != null && lv[0].getAdapter() != null && rows(lv[0]).getCount() > 0;
        });
        // rows() unwraps the pull-to-refresh header adapter, so position 0 is the first order and
        // not the header.
        CreditContractAllBean.OrdersBean row = (CreditContractAllBean.OrdersBean) rows(lv[0]).getItem(0);
        assertEquals(order.orderNo, row.getOrderNo());
        assertEquals("1", row.getPackageFlag());
        assertEquals("待发货", row.getPackageStatusStr());

        CreditCardContractDetailsActivity d = details(order);
        View insurance = d.lvMylist.getAdapter().getView(0, null, d.lvMylist);   // the bought insurance
        // Row name and price joined with one space, so a single assertion checks both.
        assertEquals("延长保修 ¥99.00", text(insurance, R.id.tv_package_name) + " " + text(insurance, R.id.tv_package_money));
        assertEquals(View.VISIBLE, d.tvOrderFh.getVisibility());
        assertEquals("发货", d.tvOrderFh.getText().toString());
        assertEquals(View.GONE, d.tvOrderExitCancel.getVisibility());   // 取消 does nothing, so it is not offered
        // Opens the delivery-phone popup, and the next two lines fill and confirm it.
        tap(d.tvOrderFh);
        ((EditText) popup().findViewById(R.id.et_input)).setText("13900003333");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        // The phone appears on screen only after the server has accepted it and the screen has
        // reloaded, so the packageFlag check after it sees the delivered value "2".
        waitFor(() -> "13900003333".equals(d.tvFhPhoneNum.getText().toString()));
        assertEquals("2", order.field("packageFlag"));
        assertEquals(View.VISIBLE, d.llFhMessage.getVisibility());

        // The refund popup reuses the et_input and tv_sure ids, so the same lookup fills in the
        // reason.
        tap(d.tvOrderExit);
        ((EditText) popup().findViewById(R.id.et_input)).setText("客户退机");
        Touch.tap(popup().findViewById(R.id.tv_sure));
        waitFor(() -> "退款审核中".equals(d.tvStatus.getText().toString()));
        // After the refund request the order is at status "3" and the screen no longer offers a
        // second refund.
        assertEquals("3", order.status);
        assertEquals(View.GONE, d.tvOrderExit.getVisibility());
    }

    @Test
    public void wrongDeliveryPhoneIsRefused() throws Exception {
        Order order = paidPackageOrder();
        CreditCardContractDetailsActivity d = details(order);
        tap(d.tvOrderFh);
        ((EditText) popup().findViewById(R.id.et_input)).setText("12345");
        // "12345" fails the screen's phone check, so only a toast follows and the flag stays at
        // "1".
        Touch.tap(popup().findViewById(R.id.tv_sure));
        assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.field("packageFlag"));
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A ListView with header views wraps its adapter in a HeaderViewListAdapter. Unwrapping it
     * keeps getItem and getCount on the data rows; any other adapter is returned as it is.
     */
    private static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
