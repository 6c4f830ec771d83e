/*
 * Drives the Huabei bare-handset order from the input form through the confirm screen to the QR
 * payment page and the paid page. The static helpers are shared with the orders test. They open
 * activities from intents and wait for the next started intent. They pick popup rows and pass one
 * screen's result back to the screen that started it, and they create an unpaid order through the
 * confirm screen. The main test fills the form, adds insurance and an address, applies the Samsung
 * offer, and checks both the amounts shown and the fields stored on the server.
 */
package com.bravezo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravezo.AppTest;
import com.bravezo.Touch;
import com.bravezo.server.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ant_luoji: the bare-handset order from the form to the paid page. */
public class HuabeiLuoJiTest extends AppTest {

    /** Starts the server (AppTest's static part) before the first test's application is made. */
    @BeforeClass
    public static void serverBeforeTheApplication() {
        SERVER.port();
    }

    /**
     * setup() runs the full create/start/resume sequence before the activity is returned.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** A tap a second after the last one (the screens refuse taps closer than that). */
    static void tap(View v) {
        Touch.tap(v);
    }

    static Intent next(Activity a, Class<?> expected) throws Exception {
        // A one-element array lets the lambda store the intent it found, since it cannot assign a
        // local variable.
        final Intent[] i = new Intent[1];
        // Polls until the activity has started something, then checks that the component is the
        // expected class.
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Taps the opener and then row i of the popup list that it opens. */
    static void pickFromPopup(View opener, int row) {
        Touch.tap(opener);
        // The popup opened by the tap is the latest popup window, and its list has id lv_list.
        ListView l = (ListView) popup().findViewById(com.bravezo.R.id.lv_list);
        Touch.tap(l.getChildAt(row));
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Hands the result that from set to to, as the answer to to's pending startActivityForResult
     * call.
     */
    static void answer(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** An unpaid order made the way the form hands it over: through the confirm screen. */
    static String newOrder() throws Exception {
        // These extras mirror what the form passes to the confirm screen: 3000 goods, 2000 loan,
        // 1000.00 first payment, 12 periods, a 150.00 fee.
        Intent i = new Intent().putExtra("customName", "李四").putExtra("customIdcord", "11010519491231002X")
                .putExtra("customPhone", "13912345678").putExtra("goodsType", "手机").putExtra("goodsName", "华为P30")
                .putExtra("goodsMoney", "3000").putExtra("loanMoney", "2000").putExtra("firstMoney", "1000.00")
                .putExtra("stagesDate", "12期").putExtra("goodsTypeId", "1").putExtra("stagesDateId", "12")
                .putExtra("actualPayment", "2150.00").putExtra("sxf_js", "150.00").putExtra("sxf_hb", "179.17")
                .putExtra("nper", "12").putExtra("percent", "7.50").putExtra("isFee", "1").putExtra("fee", "150.00")
                .putExtra("imei", "").putExtra("spName", "").putExtra("spMoney", "").putExtra("modelId", "")
                .putExtra("address", "").putExtra("insuranceId", "").putExtra("remark", "")
                .putExtra("samsungAmount", "").putExtra("samsungFlag", "2").putExtra("isInsurance", false)
                .putExtra("misClick", new java.util.ArrayList<>(java.util.Arrays.asList("false", "false")));
        HbVerifyOrderActivity verify = open(HbVerifyOrderActivity.class, i);
        // Location permission is granted before commit; the confirm screen submits only with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Touch.tap(verify.llCommit);
        return next(verify, ZhiFuDetialsActivity.class).getStringExtra("orderNo");
    }

    static HbLuoJiInputActivity filledForm() throws Exception {
        HbLuoJiInputActivity form = open(HbLuoJiInputActivity.class, new Intent());
        // The insurance list is filled from the server with two rows before the form is used.
        waitFor(() -> form.lvList.getAdapter().getCount() == 2);
        settle();
        form.et_Custom_Name.setText("张三");
        form.et_Custom_Idcord.setText("11010519491231002X");
        form.et_Custom_Phone.setText("13912345678");
        form.et_Commodity_Name.setText("三星Galaxy");
        form.et_Commodity_Money.setText("3000");
        form.etLoanMoney.setText("2000");
        // Row 0 of the type popup and row 2 of the period popup are chosen; the fee payer stays
        // unset.
        pickFromPopup(form.etType, 0);
        pickFromPopup(form.etDatePay, 2);
        return form;
    }

    @Test
    public void aBareHandsetOrderIsPaidThroughItsQrCode() throws Exception {
        HbLuoJiInputActivity form = filledForm();
        assertEquals(Collections.emptyList(), Touch.unreachable(form));
        // The first payment is derived as goods minus loan, 3000 − 2000 = 1000.00.
        assertEquals("1000.00", form.etFirstMoney.getText().toString());
        Touch.tap(form.etSxf);
        Touch.tap(popup().findViewById(com.bravezo.R.id.tv_one));
        waitFor(() -> form.tvSxfJs.getText().toString().equals("¥150.00"));
        assertEquals("¥179.17", form.tvSxfHbFq.getText().toString());

        // the screen-break insurance is picked on its own screen
        Touch.tap(form.lvList.getChildAt(0));
        SPInsuranceActivity sp = open(SPInsuranceActivity.class, next(form, SPInsuranceActivity.class));
        assertEquals(Collections.emptyList(), Touch.unreachable(sp));
        // Row 1 of the screen-break list is the two-year plan, priced 199 with a 99 charge.
        Touch.tap(sp.lvList.getChildAt(1));
        answer(sp, form);
        // Clicking row 1 directly toggles extended warranty without opening a screen.
        shadowOf(form.lvList).performItemClick(1);   // 延长保修
        // the place comes from the place search
        Touch.tap(form.findViewById(com.bravezo.R.id.tv_address));
        LocationActivity place = open(LocationActivity.class, next(form, LocationActivity.class));
        place.etAddress.setText("春熙路");
        // The address search answers asynchronously, so the test waits for the adapter before
        // tapping the first result.
        waitFor(() -> place.lvList.getAdapter() != null);
        Touch.tap(place.lvList.getChildAt(0));
        answer(place, form);

        Touch.tap(form.ll_Commit);
        HbVerifyOrderActivity verify = open(HbVerifyOrderActivity.class, next(form, HbVerifyOrderActivity.class));
        assertEquals("2448.00", verify.tvYsMoney.getText().toString());   // 2000 + 150 fee + 199 + 99 insurance
        assertEquals(View.VISIBLE, verify.rlSanxing.getVisibility());
        assertEquals(Collections.emptyList(), Touch.unreachable(verify));

        // the Samsung offer page answers through its JS bridge; its row says what it does
        assertEquals("选取套餐", verify.tvSanxingMoney.getText().toString());
        Touch.tap(verify.tvSanxingMoney);
        SanXingWebViewActivity page = open(SanXingWebViewActivity.class, next(verify, SanXingWebViewActivity.class));
        Object bridge = shadowOf(page.webView).getJavascriptInterface("SanXingWebViewActivity");
        // The bridge method is looked up by reflection and made accessible, so the test calls it
        // whatever its visibility.
        Method choose = bridge.getClass().getDeclaredMethod("toChoose", String.class, String.class, String.class);
        choose.setAccessible(true);
        choose.invoke(bridge, "Galaxy S10", "200.00", "356938035643809");
        answer(page, verify);
        // Choosing the 200.00 offer lowers the total from 2448.00 to 2248.00.
        assertEquals("2248.00", verify.tvYsMoney.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Touch.tap(verify.llCommit);
        Intent qr = next(verify, ZhiFuDetialsActivity.class);
        String orderNo = qr.getStringExtra("orderNo");
        Order order = SERVER.order(orderNo);
        // The stored address ends with the chosen place in parentheses.
        assertTrue(order.field("address").endsWith("(春熙路步行街)"));
        // Both insurance picks are stored together as one comma-separated insuranceId.
        assertEquals("SP02,extend", order.field("insuranceId"));
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("tradeNo", orderNo));
        waitFor(() -> details.lvMylist.getAdapter().getCount() == 2);   // both bought insurances, priced
        View screen = details.lvMylist.getAdapter().getView(0, null, details.lvMylist);
        View extend = details.lvMylist.getAdapter().getView(1, null, details.lvMylist);
        // Row 0 shows the screen-break plan's name with its two prices, and row 1 shows the
        // extended warranty's price.
        assertEquals("碎屏险两年版 ¥199.00 ¥99.00", CreditContractOrderListTest.text(screen, com.bravezo.R.id.tv_package_name)
                + " " + CreditContractOrderListTest.text(screen, com.bravezo.R.id.tv_package_money)
                + " " + CreditContractOrderListTest.text(extend, com.bravezo.R.id.tv_package_money));
        assertEquals("1", order.field("samsungIsUse"));

        ZhiFuDetialsActivity pay = open(ZhiFuDetialsActivity.class, qr);
        // Real time passes before settling so the pay screen has run its checks while the order is
        // still unpaid.
        Thread.sleep(1500);
        settle();
        assertEquals(Collections.emptyList(), Touch.unreachable(pay));
        assertNull(shadowOf(pay).getNextStartedActivity());   // unpaid until the customer pays
        SERVER.markPaid(orderNo);
        PayOkActivity ok = open(PayOkActivity.class, next(pay, PayOkActivity.class));
        assertEquals("张三", ok.etCustomName.getText().toString());
        assertEquals("¥3000.00", ok.etGoodsMoney.getText().toString());
    }

    @Test
    public void aZeroTypedBeforeADecimalGoodsAmountIsDropped() throws Exception {
        // Inserting "0" before "1.5" leaves "1.5"; a leading zero in front of a decimal amount is
        // not kept.
        HbLuoJiInputActivity form = open(HbLuoJiInputActivity.class, new Intent());
        form.et_Commodity_Money.setText("1.5");
        form.et_Commodity_Money.getText().insert(0, "0");
        assertEquals("1.5", form.et_Commodity_Money.getText().toString());
    }

    @Test
    public void aFormWithoutTheFeePayerIsNotSent() throws Exception {
        HbLuoJiInputActivity form = filledForm();
        Touch.tap(form.ll_Commit);
        // With only the fee payer missing, that message is shown and no screen is started.
        assertEquals("请选择手续费承担方", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        form.et_Custom_Name.setText("");
        Touch.tap(form.ll_Commit);
        // After the name is cleared, the name message wins, so the name is checked before the fee
        // payer.
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
    }
}
