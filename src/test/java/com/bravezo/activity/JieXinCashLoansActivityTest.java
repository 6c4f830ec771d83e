/*
 * Robolectric tests of the JieXin cash-loan and phone-instalment flows. done drives an application
 * page's JavaScript bridge with a fixed result, checks the done screen that opens and returns the
 * intent its OK button starts, which each test uses to build the product's order list. Each test
 * then moves one order between the committed and nonactivated tabs by confirming a dialog, reloads
 * the list with pause().resume() and checks the order on the other tab. Pages, rows and on-screen
 * views come from the ListScreenTest helpers; tab taps a tab of the host's TabLayout.
 */
package com.bravezo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansCommittedFragment;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansNonactivatedFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayCommittedFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayNonactivatedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JieXinCashLoansActivityTest extends ListScreenTest {

    /**
     * The JSON handed to toJieXinOk: a 20000.00 principal over 12 instalments with cardFlag true;
     * the done screen is checked for that loan money and a 卡券发放成功 status.
     */
    private static final String DONE = "{\"goodsName\":\"捷信现金贷12期\",\"principal\":\"20000.00\",\"installment\":\"12\","
            + "\"customerName\":\"赵敏\",\"merchants\":\"春熙路旗舰店\",\"cardFlag\":true,\"weixinredeemCode\":\"1019\","
            + "\"weixinredeemText\":\"WX123\",\"redBagCode\":\"\",\"redBagAmount\":\"\"}";

    @Test
    public void aCashLoanEndsInItsListWhereAModifyRequestMovesAnOrderToActivation() throws Exception {
        // The list is built from the intent done returns, so it opens exactly as the OK button
        // asked, here with tag 2 for the cash loan.
        ActivityController<JieXinCashLoansOrderListActivity> controller = Robolectric.buildActivity(
                JieXinCashLoansOrderListActivity.class,
                done(Robolectric.buildActivity(JieXinCashLoansActivity.class).setup().get(), "2")).setup();
        JieXinCashLoansOrderListActivity list = controller.get();

        // Tab 2 is the committed page; its first row must carry the expected account name.
        tab(list, 2);
        CashLoansCommittedFragment committed = page(list, CashLoansCommittedFragment.class);
        waitFor(() -> rows(committed).size() >= 1);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        View row = rows(committed).get(0);
        assertEquals("钱进", text(row, R.id.tv_account_name));
        // The tap goes through shown because rows returns freshly made adapter views, not the ones
        // attached to the list.
        tap(shown(committed, 0).findViewById(R.id.tv_revamp));
        // Clicking the dialog's negative button is what sends the modify request here; the
        // committed page must then empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> rows(committed).isEmpty());

        // pause().resume() makes the host load its pages again before tab 3 is read.
        controller.pause().resume();
        tab(list, 3);
        CashLoansNonactivatedFragment waiting = page(list, CashLoansNonactivatedFragment.class);
        // The moved order must be first on the nonactivated page, with state 财务审核中.
        waitFor(() -> "钱进".equals(text(rows(waiting).get(0), R.id.tv_account_name))
                && "财务审核中".equals(text(rows(waiting).get(0), R.id.tv_state)));
        View moved = rows(waiting).get(0);
        tap(shown(waiting, 0).findViewById(R.id.tv_details));
        // The details tap must start JieXinOrderDetails with loanFlag 2; its web view must load
        // the cash-loan details URL with the row's contract number as applicationId, markFlag 3
        // and the session's uuid.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("loanFlag"));
        JieXinOrderDetails details = Robolectric.buildActivity(JieXinOrderDetails.class, open).setup().get();
        assertTrue(shadowOf(details.webView).getLastLoadedUrl().startsWith(UrlHelper.JX_HTML_CASHLOANS_DETAILS
                + "?applicationId=" + text(moved, R.id.tv_pact_num) + "&markFlag=3&uuid=" + session.uuid));
    }

    @Test
    public void aPhoneInstalmentEndsInItsListWhereCancellingTheRequestMovesAnOrderBack() throws Exception {
        // The phone variant runs the other way: cancelling on tab 3 must return the order to tab
        // 2, where after the reload it shows as the second row with the expected account name.
        ActivityController<JieXinPhonePayOrderListActivity> controller = Robolectric.buildActivity(
                JieXinPhonePayOrderListActivity.class,
                done(Robolectric.buildActivity(JieXinPhonePayActivity.class).setup().get(), "1")).setup();
        JieXinPhonePayOrderListActivity list = controller.get();

        tab(list, 3);
        PhonePayNonactivatedFragment waiting = page(list, PhonePayNonactivatedFragment.class);
        waitFor(() -> rows(waiting).size() >= 1);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        tap(shown(waiting, 0).findViewById(R.id.tv_revamp));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> rows(waiting).isEmpty());

        controller.pause().resume();
        tab(list, 2);
        PhonePayCommittedFragment committed = page(list, PhonePayCommittedFragment.class);
        // the order moved back shows once the page's reload has answered
        waitFor(() -> rows(committed).size() >= 2 && "王静".equals(text(rows(committed).get(1), R.id.tv_account_name)));
    }

    /** The application page reports its result; the done screen's OK opens the product's list. */
    private static Intent done(JieXinCashLoansActivity page, String tag) {
        // Tag 1 selects the phone-pay URL and any other tag the cash-loan URL; the page must have
        // loaded it with a uuid query.
        String url = tag.equals("1") ? UrlHelper.JX_HTML_PHONEPAY : UrlHelper.JX_HTML_CASHLOANS;
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(url + "?uuid="));
        ((JieXinCashLoansActivity.JieXinJavaScriptInterface) shadowOf(page.webView)
                .getJavascriptInterface(page.getClass().getSimpleName())).toJieXinOk(DONE);
        // The page must finish and start JieXinOkActivity with jiexinTag equal to the tag passed
        // in.
        assertTrue(page.isFinishing());
        Intent ok = shadowOf(page).getNextStartedActivity();
        assertEquals(tag, ok.getStringExtra("jiexinTag"));
        JieXinOkActivity screen = Robolectric.buildActivity(JieXinOkActivity.class, ok).setup().get();
        assertEquals("20000.00", screen.etLoanMoney.getText().toString());
        assertEquals("卡券发放成功", screen.etKqStatus.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(screen));
        // Tapping llPayOk starts the product's order list; that intent is returned for the caller
        // to build.
        tap(screen.llPayOk);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the list host's tab. */
    private static void tab(FragmentActivity list, int i) {
        // Child 0 of a TabLayout is the strip holding the tab views, so its child i is tab i.
        TabLayout tabs = list.findViewById(R.id.tabs);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
    }
}
