/*
 * Robolectric tests of the loan application form and its order list. One fills the form, reads the
 * SMS code from the fake server's loan area, submits and follows the pending order to the list,
 * where cancelling changes its state; another seeds twelve loans to check paging on pull-up;
 * another checks refusal of an empty name and a wrong code; the last drives the city wheel picker
 * with synthesized drags. The private helpers fill the form, drag a wheel by whole rows and pull
 * the list up past its end.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.fragment.order_loans.LoansDisPoseFragment;
import com.bravezo.fragment.order_loans.LoansOrderAllFragment;
import com.bravezo.server.LoanWalletArea;
import com.bravezo.server.Order;
import com.bravezo.weight.CityPicker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoansWriteActivityTest extends ListScreenTest {

    @Test
    public void applyingListsThePendingLoanAndCancellingMovesIt() throws Exception {
        LoansWriteActivity form = Robolectric.buildActivity(LoansWriteActivity.class).setup().get();
        assertEquals(Collections.emptyList(), Touch.unreachable(form));
        tap(form.tvOrder);
        // The rule link must start LoansRuleActivity, whose web view loads
        // UrlHelper.LOAN_RULE_URL.
        Intent rule = shadowOf(form).getNextStartedActivity();
        LoansRuleActivity page = Robolectric.buildActivity(LoansRuleActivity.class, rule).setup().get();
        assertEquals(UrlHelper.LOAN_RULE_URL, shadowOf(page.webView).getLastLoadedUrl());

        String phone = "13900001111";
        fill(form, "李四", phone);
        // The countdown tap asks the server for a code; after the sent toast the test reads that
        // code from LoanWalletArea for the same phone.
        tap(form.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        form.etAuthCode.setText(LoanWalletArea.smsCode(SERVER, phone));
        tap(form.btnSure);
        // Submitting must finish the form and start LoansOrderActivity.
        waitFor(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(LoansOrderActivity.class.getName(), next.getComponent().getClassName());

        LoansOrderActivity list = Robolectric.buildActivity(LoansOrderActivity.class, next).setup().get();
        LoansOrderAllFragment all = page(list, LoansOrderAllFragment.class);
        LoansDisPoseFragment pending = page(list, LoansDisPoseFragment.class);
        // The all and pending pages load separately, so the wait covers both before the first row
        // is read.
        waitFor(() -> rows(all).size() > 0 && rows(pending).size() > 0);
        View row = rows(all).get(0);
        assertEquals("李四", text(row, R.id.tv_account_name));
        assertEquals("待处理", text(row, R.id.tv_state));
        // The term 12 comes from the picker's default; the city reads 北京市西城区 although the form was
        // typed with a space between the parts.
        assertEquals("12", text(row, R.id.tv_month_order));
        assertEquals("北京市西城区", text(row, R.id.tv_city));
        assertEquals(Collections.emptyList(), Touch.unreachable(list));

        // The cancel tap goes through shown to hit the on-screen view; after the dialog's negative
        // button the row must turn 已取消 and hide its cancel button, and the pending page must
        // empty.
        tap(shown(all, 0).findViewById(R.id.tv_order_exit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "已取消".equals(text(rows(all).get(0), R.id.tv_state)));
        assertEquals(View.GONE, rows(all).get(0).findViewById(R.id.tv_order_exit).getVisibility());
        waitFor(() -> rows(pending).isEmpty());
    }

    @Test
    public void pullingUpTheLoanListAddsTheNextPageUnderTheFirst() throws Exception {
        // Twelve loans of type 3 with status 5 are seeded; total counts every loan the server
        // holds, including any made before.
        for (int i = 0; i < 12; i++) {
            Order o = SERVER.newOrder(LoanWalletArea.LOAN);
            o.fields.fluentPut("customerName", "客户" + i).fluentPut("residentCity", "北京市西城区")
                    .fluentPut("customerPhone", "1390000" + (3000 + i)).fluentPut("houseStatus", "1")
                    .fluentPut("expectRound", "12").fluentPut("expectAmount", "30");
            o.type = "3";
            o.status("5", "贷款成功");
        }
        int total = SERVER.orders(LoanWalletArea.LOAN).size();

        LoansOrderActivity list = Robolectric.buildActivity(LoansOrderActivity.class).setup().get();
        LoansOrderAllFragment all = page(list, LoansOrderAllFragment.class);
        // The first page shows 10 rows; the pull-up must load the rest until the count equals
        // total, with the last seeded loan, 客户11, still first.
        waitFor(() -> rows(all).size() == 10);
        pullUp(all);
        waitFor(() -> rows(all).size() == total);
        assertEquals("客户11", text(rows(all).get(0), R.id.tv_account_name));
    }

    @Test
    public void anEmptyNameOrAWrongCodeIsRefused() throws Exception {
        LoansWriteActivity form = Robolectric.buildActivity(LoansWriteActivity.class).setup().get();
        fill(form, "", "13900002222");
        form.etAuthCode.setText("000000");
        // With an empty name the submit button stays disabled whatever the code; once a name is
        // typed, the code 000000 must be refused by toast and the form stays open.
        assertFalse(form.btnSure.isEnabled());   // 提交申请 stays off without a name

        form.etCustomName.setText("王五");
        tap(form.btnSure);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void pickingAProvinceAndCityFillsTheCity() throws Exception {
        LoansWriteActivity form = Robolectric.buildActivity(LoansWriteActivity.class).setup().get();
        shadowOf(form).setCurrentFocus(form.etCustomName);
        form.etCity.performClick();
        // The main looper is idled before the popup is looked up, and the popup must then be
        // showing.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        CityPicker picker = (CityPicker) popup.getContentView().findViewById(R.id.citypicker);
        // The first wheel is dragged five rows and the second one, which must give 四川省 and 绵阳市; OK
        // writes them with two spaces between.
        drag(picker.getChildAt(0), 5);
        drag(picker.getChildAt(1), 1);
        Touch.tap(popup.getContentView().findViewById(R.id.Select_City_Ok));
        assertFalse(popup.isShowing());
        assertEquals("四川省  绵阳市", form.etCity.getText().toString());

        // Opening the picker again and cancelling must leave the text unchanged.
        form.etCity.performClick();
        ShadowLooper.idleMainLooper();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Touch.tap(popup.getContentView().findViewById(R.id.Select_City_Cancel));
        assertFalse(popup.isShowing());
        assertEquals("四川省  绵阳市", form.etCity.getText().toString());
    }

    /** A finger drags the wheel up by whole rows (a wheel shows five) and lets go. */
    private static void drag(View wheel, int rows) {
        // Events go to the root view in window coordinates, so they reach the wheel through normal
        // hit testing; the drag starts at the wheel's centre.
        View root = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        // One row is a fifth of the wheel's height; e.g. a 250-pixel wheel moves 50 pixels per
        // row, and 5 rows is 250 pixels up.
        float row = wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= rows; i++) {
            // Each move lands 20 ms after the last and one row higher, and ACTION_UP comes 20 ms
            // after the final move at the same point, so the wheel sees an even drag.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y - i * row, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * rows + 20, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // Running 300 ms of looper time lets the wheel settle on a row before the next drag or
        // tap.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** A finger scrolls the list to its end, then drags it up once more and lets go. */
    private static void pullUp(Fragment page) {
        PullToRefreshListView lv = page.getView().findViewById(R.id.lv_list);
        ListView inner = lv.getRefreshableView();
        // Drags up at most ten times while the last item is not yet visible, then once more past
        // the end to make the list load its next page.
        for (int i = 0; i < 10 && inner.getLastVisiblePosition() < inner.getCount() - 1; i++) {
            Touch.dragUp(lv);
        }
        Touch.dragUp(lv);
    }

    /** Types the form; the term comes from the picker popup's default. */
    private static void fill(LoansWriteActivity form, String name, String phone) {
        form.etCustomName.setText(name);
        form.etCity.setText("北京市 西城区");
        form.etLoanMoney.setText("30");
        form.etLoanPhone.setText(phone);
        // Focus goes to the phone field before the term picker opens, and picker_yes accepts the
        // picker's default term.
        shadowOf(form).setCurrentFocus(form.etLoanPhone);
        tap(form.tv_loan_month);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picker_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

}
