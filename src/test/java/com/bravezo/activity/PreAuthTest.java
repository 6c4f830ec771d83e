/*
 * Tests the carrier freeze-plan and pre-authorisation screens end to end against AppTest's SERVER.
 * Each screen is built from the intent the previous screen started: build() takes the activity
 * class from the intent's component. next() and waitForStart() take started intents off the
 * application's queue in order, so each intent is read once. Orders move on through
 * SERVER.markPaid or through taps, and the tests then compare the Order's status, type and fields.
 * Helpers find an order's row in a tab by the tab fragment's class name and by reading the row
 * item's order number through reflection.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.Order;
import com.bravezo.utils.ButtonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.Collections;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Carrier freeze plans (创邻) and Huabei pre-authorisation (花呗预授权). */
public class PreAuthTest extends AppTest {


    /**
     * Starts AppTest's server (and sets the property that MyApplication reads) before Robolectric
     * makes the first test's application; otherwise a first test that goes to the network
     * reaches the real hosts.
     */
    @BeforeClass
    public static void serverBeforeTheFirstApplication() {
        // Class setup fails unless a positive port is in place before any test starts.
        assertTrue(SERVER.port() > 0);
    }

    // ------------------------------------------------------------ freeze-plan order

    @Test
    public void freezePlanOrderFromInputToCompletedInformation() throws Exception {
        // The operator and title arrive as extras, and the title is expected to be shown exactly
        // as given.
        ChuangInputActivity input = build(new Intent(app(), ChuangInputActivity.class)
                .putExtra("packageOperator", "CMCC").putExtra("title", "移动冻结分期"));
        assertEquals("移动冻结分期", input.tvTitle.getText().toString());
        input.etCustomName.setText("陈一");
        input.etCustomIdcord.setText("510104199001011234");
        input.etCustomPhone.setText("13611112222");
        input.etGoodsName.setText("华为 Mate 60");
        input.etImei.setText("860000000000001");

        tap(input.tvComboo);
        // The combo picker was started for a result; forResult takes its intent off both the
        // screen's queue and the application's queue.
        ShadowActivity.IntentForResult pick = forResult(input);
        final CMCCSpecialComboActivity combo = build(pick.intent);
        // Two groups must be loaded before any row is tapped.
        waitFor(() -> combo.elvView.getExpandableListAdapter().getGroupCount() == 2);
        FlowTest.tapRow(combo.elvView, 0);
        assertEquals(Collections.emptyList(), Touch.unreachable(combo));
        FlowTest.tapRow(combo.elvView, 2); // group 0 at 0, its children at 1 and 2: 24 期
        assertEquals(152, shadowOf(combo).getResultCode());
        // The result code 152 and the intent come from the picker and are handed back by hand,
        // since the two screens were built apart.
        shadowOf(input).receiveResult(pick.intent, 152, shadowOf(combo).getResultIntent());
        assertEquals("移动冻结128元套餐 ¥3072/24期", input.tvComboo.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(input));

        tap(input.btnCommit);
        ChuangVerifyActivity verify = build(next());
        // Keeps only digits and dots, then drops one leading dot, so that a dot left from the
        // label in front of the amount cannot spoil the comparison.
        assertEquals("128.00", verify.tvFirstMoney.getText().toString().replaceAll("[^0-9.]", "").replaceFirst("^\\.", ""));
        assertEquals(Collections.emptyList(), Touch.unreachable(verify));
        tap(verify.llCommit);
        // The QR screen's intent carries the new order number, which ties the screen to SERVER's
        // Order.
        Intent qr = waitForStart();
        String orderNo = qr.getStringExtra("orderNum");
        Order order = SERVER.order(orderNo);
        // A new order has status "1" and stays unpaid until markPaid is called.
        assertEquals("1", order.status);
        assertEquals("陈一", order.field("customerName"));
        assertFalse(order.paid);

        ZhiFuChuangActivity pay = build(qr);
        assertEquals("陈一", pay.tvCustomName.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(pay));
        // Payment is made on the server side; the pay screen is then expected to start
        // ChuangMessageActivity on its own.
        SERVER.markPaid(orderNo);
        Intent next = waitForStart();
        assertEquals(ChuangMessageActivity.class.getName(), next.getComponent().getClassName());

        ChuangMessageActivity message = build(next);
        completeInformation(message, orderNo, true);
        // Completing the information with the right code moves the order to status "3".
        assertEquals("3", order.status);
        assertTrue(message.isFinishing());
    }

    @Test
    public void aWrongSmsCodeDoesNotCompleteTheInformation() throws Exception {
        // The relation id "CU99-24" makes newChuangOrder pass "24" as the term count.
        String orderNo = newChuangOrder("CUCC", "CU99", "CU99-24");
        SERVER.markPaid(orderNo);
        ChuangMessageActivity message = build(new Intent(app(), ChuangMessageActivity.class).putExtra("orderNum", orderNo));
        completeInformation(message, orderNo, false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(message.isFinishing());
        // Paid but not completed, the order stays at status "2".
        assertEquals("2", SERVER.order(orderNo).status);
    }

    // ------------------------------------------------------------ freeze-plan orders

    @Test
    public void freezePlanOrdersPayRefundAndWithdraw() throws Exception {
        String orderNo = newChuangOrder("CTCC", "CT129", "CT129-12");
        // The controller is kept so the list screen can be paused and resumed later.
        ActivityController<ChuangOrderListActivity> lists = Robolectric.buildActivity(ChuangOrderListActivity.class,
                new Intent(app(), ChuangOrderListActivity.class).putExtra("operatorType", "CTCC")).setup();
        ChuangOrderListActivity list = lists.get();
        // operatorType is a static field, expected to be filled from the intent extra during
        // setup.
        assertEquals("CTCC", ChuangOrderListActivity.operatorType);
        // the new order waits for payment: 待支付 tab (type 1)
        int row = waitForRow(list, 1, orderNo);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        ListView waitPay = listOf(list, 1);
        // The view may be null; the position is the one waitForRow found, with header rows
        // included.
        waitPay.performItemClick(null, row, 0);
        ChuangOrderDetailsActivity details = build(next());
        waitFor(() -> "待支付".equals(details.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, details.tvOrderChuangPay.getVisibility());
        assertEquals(View.GONE, details.tvOrderPay.getVisibility());   // their taps do nothing: not offered
        assertEquals(View.GONE, details.tvOrderFh.getVisibility());
        assertEquals(View.GONE, details.tvOrderCxFh.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));

        tap(details.tvOrderChuangPay);
        Intent qr = waitForStart();
        assertEquals(orderNo, qr.getStringExtra("orderNum"));
        SERVER.markPaid(orderNo);
        // Runs the list screen's pause and resume again after payment, then switches to tab 2,
        // where the paid order is waited for.
        lists.pause().resume();
        list.viewPager.setCurrentItem(2);
        waitForRow(list, 2, orderNo);

        // 补全信息 from the details, then refund with a reason: the order moves to 退款/取消 (type 3)
        ChuangOrderDetailsActivity paid = build(new Intent(app(), ChuangOrderDetailsActivity.class)
                .putExtra("tradeNo", orderNo).putExtra("packageOperator", "CTCC"));
        waitFor(() -> paid.tvOrderMessageMore.getVisibility() == View.VISIBLE);
        tap(paid.tvOrderMessageMore);
        ChuangMessageActivity message = build(next());
        waitFor(() -> "刘二".equals(message.tvCustomName.getText().toString())); // the order's own header
        assertEquals("12期", message.tvNper.getText().toString());
        completeInformation(message, orderNo, true);
        ChuangOrderDetailsActivity done = build(new Intent(app(), ChuangOrderDetailsActivity.class)
                .putExtra("tradeNo", orderNo).putExtra("packageOperator", "CTCC"));
        waitFor(() -> done.tvStatus.getText().length() > 0 && done.tvOrderExit.getVisibility() == View.VISIBLE);
        tap(done.tvOrderExit);
        PopupWindow reason = latestPopup();
        Touch.tap(reason.getContentView().findViewById(R.id.tv_sure));
        // An empty reason is refused with a toast and the popup stays open, so the reason can be
        // typed and sent again.
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.getContentView().findViewById(R.id.et_input)).setText("客户不需要了");
        Touch.tap(reason.getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> done.tvOrderExitCancel.getVisibility() == View.VISIBLE
                && "退款审核中".equals(done.tvStatus.getText().toString()));
        lists.pause().resume();
        list.viewPager.setCurrentItem(3);
        waitForRow(list, 3, orderNo);

        // withdraw the refund request: back to 已支付 (type 2)
        tap(done.tvOrderExitCancel);
        // The test expects the negative button to withdraw the refund request.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> done.tvOrderExit.getVisibility() == View.VISIBLE);
        assertEquals("2", SERVER.order(orderNo).type);
    }


    // ------------------------------------------------------------ pre-authorisation orders

    @Test
    public void preAuthOrderRefundWithdrawMaterialsCallAndEarlyRepayment() throws Exception {
        String orderNo = andHeOrder("李四");
        ActivityController<AndHeOrderListActivity> lists = Robolectric.buildActivity(AndHeOrderListActivity.class,
                new Intent(app(), AndHeOrderListActivity.class)).setup();
        AndHeOrderListActivity list = lists.get();
        int row = waitForRow(list, 0, orderNo);
        FlowTest.tapRow(listOf(list, 0), row);
        Intent toDetails = next();
        // The tradeNo extra carries the order number into the details screen.
        assertEquals(orderNo, toDetails.getStringExtra("tradeNo"));
        AndHeOrderDetailsActivity details = build(toDetails);
        waitFor(() -> "履约中".equals(details.tvStatus.getText().toString()));
        assertEquals("提前还款", details.tvBtnOne.getText().toString());
        assertEquals("申请退款", details.tvBtnTwo.getText().toString());
        assertEquals("补充资料", details.tvBtnThree.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));

        // 补充资料: the customer's uploaded information
        tap(details.tvBtnThree);
        Intent more = next();
        assertEquals(AndHeMessageMoreActivity.class.getName(), more.getComponent().getClassName());
        AndHeMessageMoreActivity materials = build(more);
        assertEquals("补充资料", materials.tvTitle.getText().toString());

        // 申请退款 with a reason: the order moves to 取消/退款 (type 4)
        tap(details.tvBtnTwo);
        PopupWindow reason = latestPopup();
        ((EditText) reason.getContentView().findViewById(R.id.et_input)).setText("客户退机");
        Touch.tap(reason.getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> "退款审核中".equals(details.tvStatus.getText().toString()));
        assertEquals("取消退款", details.tvBtnOne.getText().toString());
        assertEquals(View.GONE, details.tvBtnThree.getVisibility()); // the reload shows just the new list's two
        // A full stop and start of the list screen, rather than pause and resume alone, comes
        // before switching to tab 4, where the refunded order is waited for.
        lists.pause().stop().start().resume();
        list.viewPager.setCurrentItem(4);
        waitForRow(list, 4, orderNo);

        // 取消退款: back to 履约中 (type 2)
        tap(details.tvBtnOne);
        // Here too the negative button confirms the withdrawal.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "履约中".equals(details.tvStatus.getText().toString()));
        assertEquals("2", SERVER.order(orderNo).type);

        // call the customer
        tap(details.tvCustomPhone);
        // The positive button places the call; the started intent must be ACTION_CALL with the
        // customer's tel: URI.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700002222", call.getDataString());

        // search by the customer's name
        Touch.tap(list.tvOrder);
        AndHeSearchOrderActivity search = build(next());
        search.etInputSearch.setText("李四");
        // The search list is a PullToRefreshListView, so its inner ListView is the one searched.
        waitForRow(search.lvList.getRefreshableView(), orderNo);
        assertEquals(Collections.emptyList(), Touch.unreachable(search));

        // 提前还款: trial, then the request
        tap(details.tvBtnOne);
        Intent toTrial = next();
        assertEquals("0", toTrial.getStringExtra("tag"));
        AndHePrepaymentDetailsActivity trial = build(toTrial);
        waitFor(() -> trial.tvButtonSure.getVisibility() == View.VISIBLE && trial.tvZjMoney.length() > 0);
        // Filling in the formula: 3588 − 598 = 2990, and 2990 × 1.01 = 3019.90.
        assertEquals("3019.90", trial.tvZjMoney.getText().toString()); // (3588 - 2 × 299) × 1.01
        assertEquals(Collections.emptyList(), Touch.unreachable(trial));
        tap(trial.tvButtonSure);
        // The negative button sends the request, after which the order is expected at status "6".
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitFor(trial::isFinishing);
        assertEquals("提前还款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("6", SERVER.order(orderNo).status);
    }

    @Test
    public void aWrongSmsCodeDoesNotCancelThePreAuthorisation() throws Exception {
        String orderNo = andHeOrder("张三");
        AndHeOrderDetailsActivity details = build(new Intent(app(), AndHeOrderDetailsActivity.class).putExtra("tradeNo", orderNo));
        // Waits for the details to load before tapping the cancel button.
        waitFor(() -> "取消订单".equals(details.tvBtnOne.getText().toString()));
        tap(details.tvBtnOne);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        // The popup shows the customer's number with its middle four digits masked.
        assertEquals("验证码已发送至137****1111", ((android.widget.TextView) popup.findViewById(R.id.tv_phone)).getText().toString());
        String code = SERVER.order(orderNo).field("smsCode");
        // The code is typed into the second child of pc_1.
        EditText digits = (EditText) ((android.view.ViewGroup) popup.findViewById(R.id.pc_1)).getChildAt(1);

        // Enters a code that differs from the issued one; the popup stays open, so the right code
        // can follow in the same field.
        digits.setText(code.equals("000000") ? "111111" : "000000");
        tap(popup.findViewById(R.id.tv_sure));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the order keeps status "1".
        assertEquals("1", SERVER.order(orderNo).status);

        digits.setText(code);
        tap(popup.findViewById(R.id.tv_sure));
        waitFor(() -> "已取消".equals(details.tvStatus.getText().toString()));
        assertEquals(View.GONE, details.tvBtnOne.getVisibility()); // a cancelled order has no buttons
        assertEquals(View.GONE, details.rlButton.getVisibility());
        // A cancelled pre-authorisation ends with type "4".
        assertEquals("4", SERVER.order(orderNo).type);
    }

    // ------------------------------------------------------------ deduction failures

    @Test
    public void failedDeductionsListTheOrderAndItsRecords() throws Exception {
        String orderNo = andHeOrder("赵六");
        AndHePayForFalseActivity failures = build(new Intent(app(), AndHePayForFalseActivity.class));
        int row = waitForRow(failures.lvList.getRefreshableView(), orderNo);
        // The adapter count includes two rows beyond the data, so subtracting them must leave
        // exactly one failed order.
        assertEquals(1, failures.lvList.getRefreshableView().getAdapter().getCount() - 2);
        assertEquals(Collections.emptyList(), Touch.unreachable(failures));
        FlowTest.tapRow(failures.lvList.getRefreshableView(), row);
        AndHePayForFalseOrderListActivity records = build(next());
        waitFor(() -> records.lvList.getAdapter().getCount() == 2);
        // Builds the row for position 1, the second record, straight from the adapter rather than
        // from laid-out children.
        View second = records.lvList.getAdapter().getView(1, null, records.lvList);
        assertEquals("扣款失败 2024-02-15 09:00:00", ((android.widget.TextView) second.findViewById(R.id.tv_kk_date)).getText().toString());
        assertEquals("第2期", ((android.widget.TextView) second.findViewById(R.id.tv_nper)).getText().toString());
    }

    // ------------------------------------------------------------ helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name one. Because the
        // cast is unchecked, a wrong target type fails only where the result is assigned.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitForStart() throws Exception {
        // A one-element array holds the intent because the lambda cannot assign a local. Each poll
        // takes an intent off the queue, and the first non-null one is kept.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** The screen's request for a result (taken off the started-activity list as well). */
    private static ShadowActivity.IntentForResult forResult(Activity screen) {
        // Removes the request from the screen's list of started-for-result intents.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Also removes the request from the application's queue; otherwise the next call to next()
        // would return this picker intent.
        shadowOf(app()).getNextStartedActivity();
        return pick;
    }

    /** Lets ButtonUtils take the next tap as a new one (the test taps faster than a person). */
    private static void afterFastClickWindow() throws Exception {
        // The field is found by reflection and set to 0 as a static field, which is why set is
        // given null, so the next tap counts as outside the window.
        java.lang.reflect.Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** A tap after the fast-click window: ButtonUtils and ButterKnife's debounce let it through. */
    private static void click(View v) throws Exception {
        afterFastClickWindow();
        Touch.tap(v);
    }

    /** Taps a button of the dialog on screen (its click arrives through the main looper). */
    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the tasks the click posted, so the dialog's action has taken effect when this
        // returns.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The next screen started (by a screen or by one of its fragments). */
    private static Intent next() {
        // Reads the application's queue, so starts made by fragments are seen as well; each call
        // removes the intent it returns.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Creates a freeze-plan order the way ChuangInputActivity does: through the confirm screen. */
    private String newChuangOrder(String operator, String packageId, String relationId) throws Exception {
        // The term count is the part of relationId after '-': "CT129-12" gives "12" and "CU99-24"
        // gives "24". The customer is always 刘二.
        ChuangVerifyActivity verify = build(new Intent(app(), ChuangVerifyActivity.class)
                .putExtra("combooName", "套餐").putExtra("customName", "刘二").putExtra("customIdCard", "510104199202021234")
                .putExtra("customPhone", "13622223333").putExtra("goodsName", "小米 14").putExtra("monthMoney", "【月供】：１００元")
                .putExtra("nper", relationId.substring(relationId.indexOf('-') + 1)).putExtra("combooMoney", "0")
                .putExtra("relationId", relationId).putExtra("packageId", packageId).putExtra("packageOperator", operator)
                .putExtra("packagePrice", "0").putExtra("imei", "860000000000002"));
        tap(verify.llCommit);
        // The order number comes from the intent the confirm screen starts.
        return waitForStart().getStringExtra("orderNum");
    }

    /** Uploads both photos, asks for the SMS code and commits it (the right one, or a wrong one). */
    private void completeInformation(ChuangMessageActivity message, String orderNo, boolean rightCode) throws Exception {
        waitFor(() -> message.llSms.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), Touch.unreachable(message));
        // Committing before any upload must produce the report-photo toast, so this tap has to
        // come before the uploads.
        tap(message.btnCommit);
        assertEquals("请上传报告照片", ShadowToast.getTextOfLatestToast());
        // The report is uploaded first as picture 1 and the agreement second as picture 2, and
        // each is waited for in its image list before the next step.
        upload(message, message.ivReport, 1);
        waitFor(() -> !message.reportImages.isEmpty());
        upload(message, message.ivAgreement, 2);
        waitFor(() -> !message.agreementImages.isEmpty());
        tap(message.tvGetCountdown);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送至"));
        String code = SERVER.order(orderNo).field("smsCode");
        // A wrong code is "111111" if the real one is "000000", and "000000" otherwise, so the two
        // never match.
        message.etAuthCode.setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        tap(message.btnCommit);
        // A right code ends with the screen finishing; a wrong one ends with the error toast and
        // the screen left open.
        if (rightCode) {
            waitFor(message::isFinishing);
        } else {
            waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private static void upload(Activity screen, View photo, int n) throws Exception {
        tap(photo);
        ShadowActivity.IntentForResult pick = forResult(screen);
        // The photo tap must ask for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // n keeps each upload's URI different.
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        // The resolver returns these fixed bytes for the URI, so the screen can read an image
        // without real storage.
        shadowOf(screen.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}));
        // Delivers the picked URI as an OK result to the screen's pending request.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }


    /** The seeded pre-authorisation order of a customer. */
    private static String andHeOrder(String customer) {
        // Walks the seeded andhe orders and returns the first whose customerName matches; if none
        // matches, the test fails with the name.
        for (Order o : SERVER.orders("andhe")) {
            if (customer.equals(o.field("customerName"))) return o.orderNo;
        }
        throw new AssertionError(customer);
    }

    /** Waits until the list shows the order; answers its position. */
    private static int waitForRow(ListView lv, String orderNo) throws Exception {
        // Starts at -1, the value rowOf returns when the order is not found.
        final int[] at = {-1};
        waitFor(() -> (at[0] = rowOf(lv, orderNo)) >= 0);
        return at[0];
    }

    private static int rowOf(ListView lv, String orderNo) throws Exception {
        // Positions run over getCount(), which includes header and footer rows. Their null items
        // are skipped, so the returned index suits performItemClick and tapRow.
        for (int i = 0; i < lv.getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item != null && orderNo.equals(orderNoOf(item))) return i;
        }
        return -1;
    }

    /** The tab's inner ListView (the pager keeps the fragments in tab order). */
    private static ListView listOf(FragmentActivity host, int tab) throws Exception {
        // Falls back to the first fragment when no class name matches; otherwise the last match
        // wins.
        Fragment f = host.getSupportFragmentManager().getFragments().get(0);
        for (Fragment g : host.getSupportFragmentManager().getFragments()) {
            if (g.getClass().getSimpleName().equals(tabClass(host, tab))) f = g;
        }
        // Each tab fragment holds a PullToRefreshListView with the id lv_list, and its inner
        // ListView holds the rows.
        PullToRefreshListView ptr = (PullToRefreshListView) f.getView().findViewById(R.id.lv_list);
        return ptr.getRefreshableView();
    }

    private static String tabClass(FragmentActivity host, int tab) {
        // Array indexes are tab numbers: 4 tabs for freeze plans (0–3) and 5 for pre-authorisation
        // (0–4). For example, tab 1 of ChuangOrderListActivity is ChuangWaitPayFragment.
        String[] chuang = {"ChuangOrderAllFragment", "ChuangWaitPayFragment", "ChuangSuccessFragment", "ChuangReimburseFragment"};
        String[] andHe = {"AndHeAllOrderFragment", "AndHeWaitSuccessFragment", "AndHeKeepOrderFragment", "AndHeSuccessFragment", "AndHeCancelFragment"};
        // Any host that is not ChuangOrderListActivity uses the pre-authorisation names, and a tab
        // outside the array throws.
        return (host instanceof ChuangOrderListActivity ? chuang : andHe)[tab];
    }

    /** Waits until the tab lists the order; answers its position in the inner ListView. */
    private static int waitForRow(FragmentActivity host, int tab, String orderNo) throws Exception {
        final int[] at = {-1};
        // listOf is called again on every poll, so a tab fragment created late is still found.
        waitFor(() -> (at[0] = rowOf(listOf(host, tab), orderNo)) >= 0);
        return at[0];
    }

    private static String orderNoOf(Object row) throws Exception {
        Method m;
        try {
            // Rows expose either getOutOrderNo or getOrderNo. The first is tried, and if neither
            // exists, NoSuchMethodException propagates.
            m = row.getClass().getMethod("getOutOrderNo");
        } catch (NoSuchMethodException e) {
            m = row.getClass().getMethod("getOrderNo");
        }
        return (String) m.invoke(row);
    }
}
