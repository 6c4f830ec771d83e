/*
 * Robolectric tests of the package order form. filledForm opens HbContractInputActivity and types
 * a customer; the tests then pick a package from SpecialComboActivity's operator tabs, choose
 * stages and an insurance add-on, commit through the verify screen and follow the order to the QR
 * payment and paid screens. The fake SERVER is read to check the stored order and marked paid to
 * move the payment screen on. One test rebuilds the package screen to check its tabs load again,
 * and one checks that a form without a package is refused.
 */
package com.bravezo.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.bravezo.activity.HuabeiLuoJiTest.answer;
import static com.bravezo.activity.HuabeiLuoJiTest.next;
import static com.bravezo.activity.HuabeiLuoJiTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ant_package: the package order from the form to the paid page. */
public class HuabeiPackageTest extends AppTest {

    /**
     * Calls SERVER.port() once, before the class's tests build any activity.
     */
    @BeforeClass
    public static void serverBeforeTheApplication() {
        SERVER.port();
    }

    /**
     * Waits until the form's add-on list holds its one item before typing, so later taps on lvList
     * find that row; the package, stages and commit are left to each test.
     */
    static HbContractInputActivity filledForm() throws Exception {
        HbContractInputActivity form = open(HbContractInputActivity.class, new Intent());
        waitFor(() -> form.lvList.getAdapter().getCount() == 1);
        form.etCustomName.setText("赵六");
        form.etCustomIdcord.setText("11010519491231002X");
        form.etCustomPhone.setText("13912345678");
        form.etGoodsName.setText("华为Mate20");
        return form;
    }

    @Test
    public void thePackageTabsOpenAgainAfterTheScreenIsRecreated() throws Exception {
        HbContractInputActivity form = filledForm();
        Touch.tap(form.tvComboo);
        // Built through a controller instead of open so the test can call recreate() on it.
        ActivityController<SpecialComboActivity> controller = Robolectric.buildActivity(SpecialComboActivity.class, next(form, SpecialComboActivity.class)).setup();
        settle();
        // a turn of the phone rebuilds the screen together with its operator tabs
        controller.recreate();
        // After recreate, get() returns the new activity; fragment 0 is the first operator tab,
        // and its list must load its two packages again.
        Fragment mobile = controller.get().getSupportFragmentManager().getFragments().get(0);
        ListView packages = (ListView) mobile.getView().findViewById(R.id.lv_list);
        waitFor(() -> packages.getAdapter().getCount() == 2);
    }

    @Test
    public void aPackageOrderIsPaidThroughItsQrCode() throws Exception {
        HbContractInputActivity form = filledForm();
        // The form is checked with Touch.unreachable before any tap; an empty result is required.
        assertEquals(Collections.emptyList(), Touch.unreachable(form));
        // the package comes from the operators' tabs
        Touch.tap(form.tvComboo);
        SpecialComboActivity combo = open(SpecialComboActivity.class, next(form, SpecialComboActivity.class));
        Fragment mobile = combo.getSupportFragmentManager().getFragments().get(0);
        ListView packages = (ListView) mobile.getView().findViewById(R.id.lv_list);
        waitFor(() -> packages.getAdapter().getCount() == 2);
        // Tapping rl_choose on the first package row picks it; answer then delivers the package
        // screen's result to the form, whose package text must update.
        com.bravezo.Touch.tap(packages.getChildAt(0).findViewById(R.id.rl_choose));
        answer(combo, form);
        assertEquals("移动畅享128元套餐", form.tvComboo.getText().toString());
        // settle lets the form finish its update after the package result before the stages popup
        // is opened.
        settle();
        // Item 2 of the stages popup is 12期, which must set the monthly amount to 249.92.
        HuabeiLuoJiTest.pickFromPopup(form.tvStages, 2);
        assertEquals("12期", form.tvStages.getText().toString());
        assertEquals("249.92", form.tvMonthMoney.getText().toString());
        Touch.tap(form.lvList.getChildAt(0));   // 延长保修
        // With the extended warranty row selected the total reads 3098.00, the same figure the
        // server later stores as actualPayment.
        assertEquals("3098.00", form.tvYsMoney.getText().toString());

        Touch.tap(form.llCommit);
        HbContractVerifyActivity verify = open(HbContractVerifyActivity.class, next(form, HbContractVerifyActivity.class));
        assertEquals(Collections.emptyList(), Touch.unreachable(verify));
        // Fine location is granted before the verify screen's commit, as in the order-list tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Touch.tap(verify.llCommit);
        Intent qr = next(verify, ZhiFuContractDetailsActivity.class);
        String orderNo = qr.getStringExtra("orderNo");
        // The server's copy of the order confirms the 12-stage package's relation id, the
        // insurance id extend and the total paid.
        Order order = SERVER.order(orderNo);
        assertEquals("GW-CMCC-128-12", order.field("relationId"));
        assertEquals("extend", order.field("insuranceId"));   // the bought 延长保修
        assertEquals("3098.00", order.field("actualPayment"));

        ZhiFuContractDetailsActivity pay = open(ZhiFuContractDetailsActivity.class, qr);
        // The real 1.5 s sleep and settle give the payment screen time to act while the order is
        // unpaid; it must not start any screen then.
        Thread.sleep(1500);
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());   // unpaid until the customer pays
        assertEquals(Collections.emptyList(), Touch.unreachable(pay));
        // Once the order is marked paid, the payment screen must start HbContractPayOkActivity,
        // which shows the customer name typed in the form.
        SERVER.markPaid(orderNo);
        HbContractPayOkActivity ok = open(HbContractPayOkActivity.class, next(pay, HbContractPayOkActivity.class));
        assertEquals("赵六", ok.tvOutmoneyCustom.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(ok));
    }

    @Test
    public void aFormWithoutAPackageIsNotSent() throws Exception {
        HbContractInputActivity form = filledForm();
        Touch.tap(form.llCommit);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
