/*
 * Drives the package credit order from the form to the paid page against SERVER. formWithPackage
 * fills the customer and goods fields, opens SpecialComboActivity, and taps the first package of
 * its first tab. It hands that choice back to the form and picks the 12-month product. The main
 * test adds the insurance row and the card data, then goes through the verify, QR, waiting and
 * success screens, checking both the screens and the order the server stored. The QR screen must
 * not move on until the test itself marks the order paid. The second test shows that a form
 * without a card is refused with a toast and starts nothing.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.bravezo.Touch.tap;
import static com.bravezo.activity.CreditLuoJiOrderTest.pick;
import static com.bravezo.activity.HuabeiLuoJiTest.answer;
import static com.bravezo.activity.HuabeiLuoJiTest.next;
import static com.bravezo.activity.HuabeiLuoJiTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** cre_package: the JD credit package order, from the form to the paid page. */
public class CreditContractOrderTest extends AppTest {

    @BeforeClass
    public static void serverFirst() {
        // Calling SERVER.port() forces AppTest's static setup before the first application of this
        // class is built.
        SERVER.port();
    }

    /** The customer and goods, a package from the operators' tabs and its 12-month product. */
    private static CreditContractActivity formWithPackage() throws Exception {
        CreditContractActivity form = open(CreditContractActivity.class, new Intent());
        // The form's list must hold its single insurance option before anything is typed, because
        // the main test later clicks it at position 0.
        waitFor(() -> form.lvList.getAdapter().getCount() == 1);
        form.etCustomName.setText("钱七");
        form.etCustomIdcord.setText("11010519491231002X");
        form.etCustomPhone.setText("13912345678");
        form.etGoodsName.setText("华为Mate20");
        tap(form.tvComboo);
        SpecialComboActivity combo = open(SpecialComboActivity.class, next(form, SpecialComboActivity.class));
        // Fragment 0 is the first operator tab, whose list is expected to hold two packages.
        Fragment mobile = combo.getSupportFragmentManager().getFragments().get(0);
        ListView packages = (ListView) mobile.getView().findViewById(R.id.lv_list);
        waitFor(() -> packages.getAdapter().getCount() == 2);
        // The tap goes to the row's rl_choose view, not the row itself, because that is the view
        // the tests treat as the choose control.
        com.bravezo.Touch.tap(packages.getChildAt(0).findViewById(R.id.rl_choose));
        answer(combo, form);
        pick(form.tvStages, 2);   // 12期, once the package's products have arrived
        return form;
    }

    @Test
    public void aPackageOrderIsPaidThroughItsQrCode() throws Exception {
        CreditContractActivity form = formWithPackage();
        assertEquals("移动畅享128元套餐", form.tvComboo.getText().toString());
        // The monthly amount shown once the package and the 12-month product are chosen.
        assertEquals("249.92", form.tvMonthMoney.getText().toString());
        shadowOf(form.lvList).performItemClick(0);   // 延长保修
        // Ticking the insurance adds it to the amount: 2999.00 loan plus 99.00 insurance gives
        // 3098.00, the same two figures the verify screen shows below.
        assertEquals("3098.00", form.tvYsMoney.getText().toString());
        form.etCardNo.setText("6225 8801 2345 6789");
        form.etCardValidity.setText("12/28");
        form.etCardCvv.setText("123");
        form.etCardName.setText("钱七");
        form.etCardIdcard.setText("11010519491231002X");
        form.etCardPhone.setText("13912345678");
        // Touch.unreachable must report an empty list for the filled form.
        assertEquals(Collections.emptyList(), Touch.unreachable(form));

        tap(form.llCommit);
        CreditContractVerifyActivity verify = open(CreditContractVerifyActivity.class, next(form, CreditContractVerifyActivity.class));
        assertEquals("¥2999.00", verify.tvLoansMoney.getText().toString());
        waitFor(() -> verify.lvMylist.getAdapter().getCount() == 1);
        TextView insured = (TextView) verify.lvMylist.getAdapter().getView(0, null, verify.lvMylist).findViewById(R.id.tv_money);
        assertEquals("¥99.00", insured.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(verify));
        tap(verify.llCommit);
        // The QR screen's intent carries the order number, which is the only way the test finds
        // the created Order.
        Intent qr = next(verify, ZhiFuCreditContractDetailsActivity.class);
        Order order = SERVER.order(qr.getStringExtra("orderNo"));
        assertEquals("GW-CMCC-128-12", order.field("relationId"));
        // The card was typed with spaces, "6225 8801 2345 6789", and the server received
        // "6225880123456789", so the spaces are stripped before sending.
        assertEquals("6225880123456789", order.field("creditNo"));
        assertEquals("3098.00", order.field("actualPayment"));
        assertEquals("extend", order.field("insuranceId"));
        assertEquals("移动畅享128元套餐", order.field("packageName"));

        ZhiFuCreditContractDetailsActivity pay = open(ZhiFuCreditContractDetailsActivity.class, qr);
        // The sleep and the settle give the payment screen's delayed work time to run, so the next
        // check would catch a screen that moved on without payment.
        Thread.sleep(1500);
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());   // unpaid until the customer pays
        assertEquals(Collections.emptyList(), Touch.unreachable(pay));
        // Only after markPaid does the payment screen start the waiting screen, and that one
        // starts the success screen.
        SERVER.markPaid(order.orderNo);
        CreditContractWaitPayActivity wait = open(CreditContractWaitPayActivity.class, next(pay, CreditContractWaitPayActivity.class));
        assertEquals(Collections.emptyList(), Touch.unreachable(wait));
        HbContractPayOkActivity ok = open(HbContractPayOkActivity.class, next(wait, HbContractPayOkActivity.class));
        assertEquals("钱七", ok.tvOutmoneyCustom.getText().toString());
        // In this area a paid order ends at status "2".
        assertEquals("2", order.status);
    }

    @Test
    public void aFormWithoutACardIsNotSent() throws Exception {
        CreditContractActivity form = formWithPackage();
        tap(form.llCommit);
        assertEquals("请填写信用卡号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
