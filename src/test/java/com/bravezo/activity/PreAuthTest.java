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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Carrier freeze plans (创邻) and Huabei pre-authorisation (花呗预授权), issue 6. */
public class PreAuthTest extends AppTest {


    /**
     * Starts AppTest's server (and sets the property that MyApplication reads) before Robolectric
     * makes the first test's application; otherwise a first test that goes to the network
     * reaches the real hosts.
     */
    @BeforeClass
    public static void serverBeforeTheFirstApplication() {
        assertTrue(SERVER.port() > 0);
    }

    // ------------------------------------------------------------ job 1: freeze-plan order

    @Test
    public void freezePlanOrderFromInputToCompletedInformation() throws Exception {
        ChuangInputActivity input = build(new Intent(app(), ChuangInputActivity.class)
                .putExtra("packageOperator", "CMCC").putExtra("title", "移动冻结分期"));
        assertEquals("移动冻结分期", input.tvTitle.getText().toString());
        input.etCustomName.setText("陈一");
        input.etCustomIdcord.setText("510104199001011234");
        input.etCustomPhone.setText("13611112222");
        input.etGoodsName.setText("华为 Mate 60");
        input.etImei.setText("860000000000001");

        click(input.tvComboo);
        ShadowActivity.IntentForResult pick = forResult(input);
        final CMCCSpecialComboActivity combo = build(pick.intent);
        waitFor(() -> combo.elvView.getExpandableListAdapter().getGroupCount() == 2);
        combo.elvView.expandGroup(0);
        combo.elvView.performItemClick(null, 2, 0); // group 0 at 0, its children at 1 and 2: 24 期
        assertEquals(152, shadowOf(combo).getResultCode());
        shadowOf(input).receiveResult(pick.intent, 152, shadowOf(combo).getResultIntent());
        assertEquals("移动冻结128元套餐 ¥3072/24期", input.tvComboo.getText().toString());

        click(input.btnCommit);
        ChuangVerifyActivity verify = build(next());
        assertEquals("128.00", verify.tvFirstMoney.getText().toString().replaceAll("[^0-9.]", "").replaceFirst("^\\.", ""));
        click(verify.llCommit);
        Intent qr = waitForStart();
        String orderNo = qr.getStringExtra("orderNum");
        Order order = SERVER.order(orderNo);
        assertEquals("1", order.status);
        assertEquals("陈一", order.field("customerName"));
        assertFalse(order.paid);

        ZhiFuChuangActivity pay = build(qr);
        assertEquals("陈一", pay.tvCustomName.getText().toString());
        SERVER.markPaid(orderNo);
        Intent next = waitForStart();
        assertEquals(ChuangMessageActivity.class.getName(), next.getComponent().getClassName());

        ChuangMessageActivity message = build(next);
        completeInformation(message, orderNo, true);
        assertEquals("3", order.status);
        assertTrue(message.isFinishing());
    }

    @Test
    public void aWrongSmsCodeDoesNotCompleteTheInformation() throws Exception {
        String orderNo = newChuangOrder("CUCC", "CU99", "CU99-24");
        SERVER.markPaid(orderNo);
        ChuangMessageActivity message = build(new Intent(app(), ChuangMessageActivity.class).putExtra("orderNum", orderNo));
        completeInformation(message, orderNo, false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(message.isFinishing());
        assertEquals("2", SERVER.order(orderNo).status);
    }

    // ------------------------------------------------------------ job 2: freeze-plan orders

    @Test
    public void freezePlanOrdersPayRefundAndWithdraw() throws Exception {
        String orderNo = newChuangOrder("CTCC", "CT129", "CT129-12");
        ActivityController<ChuangOrderListActivity> lists = Robolectric.buildActivity(ChuangOrderListActivity.class,
                new Intent(app(), ChuangOrderListActivity.class).putExtra("operatorType", "CTCC")).setup();
        ChuangOrderListActivity list = lists.get();
        assertEquals("CTCC", ChuangOrderListActivity.operatorType);
        // the new order waits for payment: 待支付 tab (type 1)
        int row = waitForRow(list, 1, orderNo);
        ListView waitPay = listOf(list, 1);
        waitPay.performItemClick(null, row, 0);
        ChuangOrderDetailsActivity details = build(next());
        waitFor(() -> "待支付".equals(details.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, details.tvOrderChuangPay.getVisibility());

        click(details.tvOrderChuangPay);
        Intent qr = waitForStart();
        assertEquals(orderNo, qr.getStringExtra("orderNum"));
        SERVER.markPaid(orderNo);
        lists.pause().resume();
        waitForRow(list, 0, orderNo);
        list.viewPager.setCurrentItem(2);
        waitForRow(list, 2, orderNo);

        // 补全信息 from the details, then refund with a reason: the order moves to 退款/取消 (type 3)
        ChuangOrderDetailsActivity paid = build(new Intent(app(), ChuangOrderDetailsActivity.class)
                .putExtra("tradeNo", orderNo).putExtra("packageOperator", "CTCC"));
        waitFor(() -> paid.tvOrderMessageMore.getVisibility() == View.VISIBLE);
        click(paid.tvOrderMessageMore);
        completeInformation(build(next()), orderNo, true);
        ChuangOrderDetailsActivity done = build(new Intent(app(), ChuangOrderDetailsActivity.class)
                .putExtra("tradeNo", orderNo).putExtra("packageOperator", "CTCC"));
        waitFor(() -> done.tvOrderExit.getVisibility() == View.VISIBLE);
        click(done.tvOrderExit);
        PopupWindow reason = latestPopup();
        reason.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.getContentView().findViewById(R.id.et_input)).setText("客户不需要了");
        reason.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> done.tvOrderExitCancel.getVisibility() == View.VISIBLE);
        assertEquals("退款审核中", done.tvStatus.getText().toString());
        lists.pause().resume();
        list.viewPager.setCurrentItem(3);
        waitForRow(list, 3, orderNo);

        // withdraw the refund request: back to 已支付 (type 2)
        click(done.tvOrderExitCancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> done.tvOrderExit.getVisibility() == View.VISIBLE);
        assertEquals("2", SERVER.order(orderNo).type);
    }

    // ------------------------------------------------------------ helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitForStart() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** The screen's request for a result (taken off the started-activity list as well). */
    private static ShadowActivity.IntentForResult forResult(Activity screen) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        return pick;
    }

    /** A tap after the fast-click window: ButtonUtils and ButterKnife's debounce let it through. */
    private static void click(View v) throws Exception {
        java.lang.reflect.Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The next screen started (by a screen or by one of its fragments). */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Creates a freeze-plan order the way ChuangInputActivity does: through the confirm screen. */
    private String newChuangOrder(String operator, String packageId, String relationId) throws Exception {
        ChuangVerifyActivity verify = build(new Intent(app(), ChuangVerifyActivity.class)
                .putExtra("combooName", "套餐").putExtra("customName", "刘二").putExtra("customIdCard", "510104199202021234")
                .putExtra("customPhone", "13622223333").putExtra("goodsName", "小米 14").putExtra("monthMoney", "【月供】：１００元")
                .putExtra("nper", relationId.substring(relationId.indexOf('-') + 1)).putExtra("combooMoney", "0")
                .putExtra("relationId", relationId).putExtra("packageId", packageId).putExtra("packageOperator", operator)
                .putExtra("packagePrice", "0").putExtra("imei", "860000000000002"));
        click(verify.llCommit);
        return waitForStart().getStringExtra("orderNum");
    }

    /** Uploads both photos, asks for the SMS code and commits it (the right one, or a wrong one). */
    private void completeInformation(ChuangMessageActivity message, String orderNo, boolean rightCode) throws Exception {
        waitFor(() -> message.llSms.getVisibility() == View.VISIBLE);
        click(message.btnCommit);
        assertEquals("请上传报告照片", ShadowToast.getTextOfLatestToast());
        upload(message, message.ivReport, 1);
        waitFor(() -> !message.reportImages.isEmpty());
        upload(message, message.ivAgreement, 2);
        waitFor(() -> !message.agreementImages.isEmpty());
        click(message.tvGetCountdown);
        waitFor(() -> !SERVER.order(orderNo).field("smsCode").isEmpty());
        String code = SERVER.order(orderNo).field("smsCode");
        message.etAuthCode.setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        click(message.btnCommit);
        if (rightCode) {
            waitFor(message::isFinishing);
        } else {
            waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private static void upload(Activity screen, View photo, int n) throws Exception {
        click(photo);
        ShadowActivity.IntentForResult pick = forResult(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        shadowOf(screen.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The tab's inner ListView (the pager keeps the fragments in tab order). */
    private static ListView listOf(FragmentActivity host, int tab) throws Exception {
        Fragment f = host.getSupportFragmentManager().getFragments().get(0);
        for (Fragment g : host.getSupportFragmentManager().getFragments()) {
            if (g.getClass().getSimpleName().equals(tabClass(host, tab))) f = g;
        }
        PullToRefreshListView ptr = (PullToRefreshListView) f.getView().findViewById(R.id.lv_list);
        return ptr.getRefreshableView();
    }

    private static String tabClass(FragmentActivity host, int tab) {
        String[] chuang = {"ChuangOrderAllFragment", "ChuangWaitPayFragment", "ChuangSuccessFragment", "ChuangReimburseFragment"};
        String[] andHe = {"AndHeAllOrderFragment", "AndHeWaitSuccessFragment", "AndHeKeepOrderFragment", "AndHeSuccessFragment", "AndHeCancelFragment"};
        return (host instanceof ChuangOrderListActivity ? chuang : andHe)[tab];
    }

    /** Waits until the tab lists the order; answers its position in the inner ListView. */
    private static int waitForRow(FragmentActivity host, int tab, String orderNo) throws Exception {
        final int[] at = {-1};
        waitFor(() -> {
            ListView lv = listOf(host, tab);
            for (int i = 0; i < lv.getCount(); i++) {
                Object item = lv.getItemAtPosition(i);
                if (item != null && orderNo.equals(orderNoOf(item))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    private static String orderNoOf(Object row) throws Exception {
        Method m = row.getClass().getMethod("getOutOrderNo");
        return (String) m.invoke(row);
    }
}
