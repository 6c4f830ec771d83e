/*
 * Drives the red-packet wallet screen under Robolectric: it reads the shown balance, opens the
 * rules page, withdraws 2.00 through a confirm dialog and then checks the new row in the bill
 * screen's outgoing list. A second test shows that an empty amount and one above the balance are
 * refused before any dialog appears and without a new WALLET_OUT order on SERVER. The page, row
 * and text lookups and waitFor come from ListScreenTest.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.fragment.redpicket.ComeBillFragment;
import com.bravezo.fragment.redpicket.EnterBillFragment;
import com.bravezo.server.LoanWalletArea;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyRedPicketActivityTest extends ListScreenTest {

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListedUnderWithdrawals() throws Exception {
        MyRedPicketActivity wallet = Robolectric.buildActivity(MyRedPicketActivity.class).setup().get();
        waitFor(() -> wallet.tvMoney.getText().length() > 0);
        // The balance text starts with a one-character currency sign, so substring(1) leaves the
        // number; for example "¥123.45" gives 123.45.
        double balance = Double.parseDouble(wallet.tvMoney.getText().toString().substring(1));
        assertEquals(Collections.emptyList(), Touch.unreachable(wallet));

        tap(wallet.tvRule);
        WebViewActivity rules = Robolectric.buildActivity(WebViewActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals(UrlHelper.WALLET_RULE, shadowOf(rules.webView).getLastLoadedUrl());

        // Moves the main looper's clock on by one second so the next tap does not follow the
        // previous one at once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        wallet.etMoney.setText("2.00");
        tap(wallet.tvGetMoney);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提现金额 ¥2.00，手续费 ¥0.02，确认提现？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Locale.ROOT keeps '.' as the decimal mark so the string can match the screen; for
        // example a balance of 123.45 minus 2 gives "¥121.45".
        String lowered = String.format(Locale.ROOT, "¥%.2f", balance - 2);
        waitFor(() -> lowered.equals(wallet.tvMoney.getText().toString()));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(wallet.tvDetails);
        Intent details = shadowOf(wallet).getNextStartedActivity();
        MyRedPicketDetailsActivity bills = Robolectric.buildActivity(MyRedPicketDetailsActivity.class, details).setup().get();
        ComeBillFragment out = page(bills, ComeBillFragment.class);
        EnterBillFragment in = page(bills, EnterBillFragment.class);
        // Both the outgoing and the incoming page must have rows before the first outgoing row is
        // read, and the new withdrawal is expected at index 0.
        waitFor(() -> rows(out).size() > 0 && rows(in).size() > 0);
        assertEquals(Collections.emptyList(), Touch.unreachable(bills));
        View row = rows(out).get(0);
        assertEquals("红包提现", text(row, R.id.tv_order_type));
        assertEquals("- ¥2.00", text(row, R.id.tv_money));
        assertEquals("审核中", text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.iv_copy).getVisibility());
    }

    @Test
    public void anEmptyOrTooLargeAmountIsRefused() throws Exception {
        MyRedPicketActivity wallet = Robolectric.buildActivity(MyRedPicketActivity.class).setup().get();
        waitFor(() -> wallet.tvMoney.getText().length() > 0);
        // WALLET_OUT orders are counted before the taps, so an equal count at the end shows that
        // neither refused attempt became an order.
        int withdrawals = SERVER.orders(LoanWalletArea.WALLET_OUT).size();

        tap(wallet.tvGetMoney);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // An amount far above the seeded balance is refused with a toast, and no confirm dialog
        // may exist afterwards.
        wallet.etMoney.setText("99999");
        tap(wallet.tvGetMoney);
        waitFor(() -> "红包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(withdrawals, SERVER.orders(LoanWalletArea.WALLET_OUT).size());
    }
}
