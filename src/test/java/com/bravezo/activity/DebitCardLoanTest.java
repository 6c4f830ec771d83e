/*
 * Tests the debit-card loan screens against SERVER. They cover the package picker, the input
 * screen with its phone, package and bank choosers, the customer form, SMS review, more materials,
 * the signed receipt and the face step. They also cover the order list's refund, cancel, details
 * and draft-resume actions. Pickers are activities started for a result: each is built from the
 * intent its caller started, and back() hands its result to the caller. The shorter tests create
 * orders directly through the server's endpoints with orderAt, so they can start at any status.
 * last() and order(id) read those orders back from SERVER's PRODUCT list.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.DebitArea;
import com.bravezo.server.Order;
import com.bravezo.weight.AesEncrypt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Debit-card loans: the application, the order list, the face-recognition step. */
public class DebitCardLoanTest extends AppTest {

    private static final String CARD = "6222020200112233446";      // passes the server's card check
    private static final String BAD_CARD = "6222020200112233445";  // fails it

    /**
     * The debit screens keep one static OkHttpClient each, which takes the default ProxySelector
     * when the class loads; AppTest's static block (which sets bravezo.server) must have run before
     * the first application of the run installs it.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() {
        // The property must end with the port the server listens on, proving that AppTest set it
        // before this class's screens are loaded.
        assertTrue(System.getProperty("bravezo.server").endsWith(":" + SERVER.port()));
    }

    // ------------------------------------------------------------------ hx_package

    @Test
    public void theMobilePackagesAreNotRepeatedWhenTheirTabComesBack() throws Exception {
        DebitCardCombooActivity comboo = Robolectric.buildActivity(DebitCardCombooActivity.class).setup().get();
        com.bravezo.fragment.DebitMobileFragment mobile = (com.bravezo.fragment.DebitMobileFragment) comboo.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bravezo.fragment.DebitMobileFragment).findFirst().get();
        final ExpandableListView shown = (ExpandableListView) mobile.getView().findViewById(R.id.elv_view);
        // Two packages are served for this tab, so two groups is the expected first load.
        waitFor(() -> shown.getExpandableListAdapter().getGroupCount() == 2);
        // the 电信 tab drops the 移动 tab's page, and going back builds it again
        comboo.viewPager.setCurrentItem(2, false);
        settle();
        // mobile.getView() is asked again after coming back because the page's view has been
        // rebuilt and the earlier ExpandableListView is no longer the one shown.
        comboo.viewPager.setCurrentItem(0, false);
        final ExpandableListView again = (ExpandableListView) mobile.getView().findViewById(R.id.elv_view);
        // The wait accepts any group count and settle lets later loads finish. Only then is
        // exactly two required, so a second load appended to the first would fail.
        waitFor(() -> again.getExpandableListAdapter().getGroupCount() > 0);
        settle();
        assertEquals(2, again.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void applicationRunsFromInputToTheSignedReceiptAndFaceCheck() throws Exception {
        DebitCardInputActivity input = Robolectric.buildActivity(DebitCardInputActivity.class).setup().get();
        input.etCustomName.setText("李雷");
        input.etCustomIdcard.setText("510104199001011234");
        input.etCustomPhone.setText("13811112222");
        input.etImei.setText("860000000000001");
        input.etBankNumber.setText(CARD);
        input.etBankPhone.setText("13811113333");

        // phone model: the H5 page answers through its JS bridge
        tap(input.tvPhoneType);
        // The request intent is kept so back() can answer it after the phone page finishes.
        Intent req = shadowOf(input).getNextStartedActivity();
        DebitCardChoosePhoneActivity phone = Robolectric.buildActivity(DebitCardChoosePhoneActivity.class, req).setup().get();
        // The H5 page's JS interface is registered under the activity's name. The test calls
        // toChooseHxjfMobile on it through reflection, as the page's script would, with
        // setAccessible so its visibility doesn't matter.
        Object bridge = shadowOf(phone.webView).getJavascriptInterface("DebitCardChoosePhoneActivity");
        Method m = bridge.getClass().getDeclaredMethod("toChooseHxjfMobile", String.class, String.class, String.class, String.class);
        m.setAccessible(true);
        // The model id "M60" reappears as the order's modelId, and brand plus model as "华为 Mate
        // 60" on the verify screen.
        m.invoke(bridge, "backToInput", "Mate 60", "M60", "华为");
        back(input, req, phone);

        // package: the 移动 tab, first package, first period
        tap(input.tvComboo);
        req = shadowOf(input).getNextStartedActivity();
        DebitCardCombooActivity comboo = Robolectric.buildActivity(DebitCardCombooActivity.class, req).setup().get();
        final ExpandableListView packages = (ExpandableListView) comboo.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bravezo.fragment.DebitMobileFragment).findFirst().get().getView().findViewById(R.id.elv_view);
        waitFor(() -> packages.getExpandableListAdapter() != null && packages.getExpandableListAdapter().getGroupCount() == 2);
        FlowTest.tapRow(packages, 0);
        FlowTest.tapRow(packages, 1);
        back(input, req, comboo);
        // The input shows the package name and the period together. The chosen product is stored
        // as relationId "HX101-12".
        assertEquals("移动畅享128元套餐 12期", input.tvComboo.getText().toString());

        // bank
        tap(input.tvBankName);
        req = shadowOf(input).getNextStartedActivity();
        final DebitCardChooseBankActivity bank = Robolectric.buildActivity(DebitCardChooseBankActivity.class, req).setup().get();
        // Four or more banks must be listed before row 1 is tapped.
        waitFor(() -> bank.lvList.getRefreshableView().getAdapter().getCount() > 4);
        assertEquals(Collections.emptyList(), Touch.unreachable(bank));
        // shown() maps the adapter position to the child on screen, so the tap lands on the right
        // row even after a scroll.
        Touch.tap(shown(bank.lvList.getRefreshableView(), 1));
        back(input, req, bank);
        assertEquals("中国工商银行", input.tvBankName.getText().toString());

        assertEquals(Collections.emptyList(), Touch.unreachable(input));
        tap(input.btnCommit);
        // Committing the input creates the order on the server, which is why last() is the new
        // order at status "1".
        DebitCardCustomMessageActivity form = next(input, DebitCardCustomMessageActivity.class);
        Order order = last();
        assertEquals("1", order.status);
        assertEquals("HX101-12", order.field("relationId"));
        assertEquals("M60", order.field("modelId"));

        // customer form: pickers, popups, the college chooser, then submit; the draft (GET_CACHE)
        // overwrites the fields when it arrives, so it must have arrived first
        java.lang.reflect.Field draft = DebitCardCustomMessageActivity.class.getDeclaredField("debitCustomMessageGetCacheBean");
        // The draft field is private, so it is read through reflection. Once it is non-null,
        // settle lets the draft finish writing into the form before anything is typed.
        draft.setAccessible(true);
        waitFor(() -> draft.get(form) != null);
        settle();
        assertEquals(Collections.emptyList(), Touch.unreachable(form));
        // Retried until the enums have arrived. The successful attempt also selects row 0 of the
        // marital popup, which the server records as marriageStatusName "UNMARRIED".
        waitFor(() -> popupFrom(form, form.etCustomMarry, 0) != null);
        // Province, city and district columns: 0,0,0 gives addressDistrictId 510104, while the
        // company's 0,0,1 gives 510105, as the customInfo checks below show.
        pick(form, form.etCustomCity, 0, 0, 0);
        pick(form, form.etCompanyCity, 0, 0, 1);
        pick(form, form.etBusinessType, 0, 0);
        // Education row 1 is passed on to the college chooser as its "education" extra of 1.
        popupFrom(form, form.etCompanyEducation, 1);
        popupFrom(form, form.etContactsOneRelation, 0);
        popupFrom(form, form.etContactsTwoRelation, 2);
        tap(form.etCustomCollege);
        req = shadowOf(form).getNextStartedActivity();
        assertEquals(1, req.getIntExtra("education", 0));
        final DebitCardChooseCollegeActivity college = Robolectric.buildActivity(DebitCardChooseCollegeActivity.class, req).setup().get();
        waitFor(() -> college.lvList.getRefreshableView().getAdapter().getCount() > 2);
        assertEquals(Collections.emptyList(), Touch.unreachable(college));
        // College row 1 is stored as schoolId "1101".
        Touch.tap(shown(college.lvList.getRefreshableView(), 1));
        back(form, req, college);
        form.etCustomAddress.setText("人民南路1号");
        form.etEmail.setText("lilei@example.com");
        form.etCompanyName.setText("成都某科技公司");
        form.etCompanyAddress.setText("天府大道2号");
        form.etCompanyPhone.setText("02888889999");
        form.etCompanyMoney.setText("8000");
        form.etContactsOneName.setText("李父");
        form.etContactsOnePhone.setText("13900000001");
        form.etContactsTwoName.setText("韩梅梅");
        form.etContactsTwoPhone.setText("13900000002");
        assertTrue(form.btnCommit.isEnabled());
        tap(form.btnCommit);
        DebitCardVerifyActivity verify = next(form, DebitCardVerifyActivity.class);
        // The server keeps the submitted customer form as a JSON object under customInfo.
        JSONObject info = order.fields.getJSONObject("customInfo");
        assertEquals("510104", info.getString("addressDistrictId"));
        assertEquals("510105", info.getString("companyDistrictId"));
        assertEquals("1101", info.getString("schoolId"));
        assertEquals("UNMARRIED", info.getString("marriageStatusName"));

        // confirmation -> SMS review
        waitFor(() -> verify.tvBankNumber.getText().length() > 0);
        assertEquals(Collections.emptyList(), Touch.unreachable(verify));
        assertEquals(CARD, verify.tvBankNumber.getText().toString());
        assertEquals("¥3000", verify.tvLoansMoney.getText().toString());
        assertEquals("华为 Mate 60", verify.tvGoodsName.getText().toString());
        tap(verify.llCommit);
        DebitCardSMSCodeActivity sms = next(verify, DebitCardSMSCodeActivity.class);
        assertEquals("验证码已发送至 13811113333", sms.tvPhone.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(sms));
        // The right code is read from the order the server holds.
        sms.etAuthCode.setText(order.field("smsCode"));
        tap(sms.btnCommit);
        DebitCardMessageActivity more = next(sms, DebitCardMessageActivity.class);
        // Passing the SMS review moves the order to status "3".
        assertEquals("3", order.status);
        waitFor(() -> more.tvOne.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), Touch.unreachable(more));

        // more materials: the customer's phone and its SMS code, the IMEI, four photos, the agreement
        moreMaterials(more, true);
        DebitCardSignatureActivity signature = next(more, DebitCardSignatureActivity.class);
        assertEquals("13811112222", order.field("mobile"));
        // A non-empty gzhImageId shows the photos from moreMaterials reached the server.
        assertTrue(order.field("gzhImageId").length() > 0);

        // receipt: contract data, agreements, the customer's signature, submit
        waitFor(() -> signature.tvOne.getText().toString().equals("《借款协议》"));
        assertEquals(Collections.emptyList(), Touch.unreachable(signature));
        assertEquals("860000000000001", signature.tvPhoneXlh.getText().toString());
        tap(signature.ivSignatureDemo);
        req = shadowOf(signature).getNextStartedActivity();
        DebitCardSignatureDetailsActivity pad = Robolectric.buildActivity(DebitCardSignatureDetailsActivity.class, req).setup().get();
        assertEquals(Collections.emptyList(), Touch.unreachable(pad));
        // Child 0 of the signature frame is the drawing board. A down event and one move event
        // draw a stroke, so the pad has something to commit.
        View board = pad.flSignature.getChildAt(0);
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        tap(pad.btnCommit);
        waitFor(pad::isFinishing);
        back(signature, req, pad);
        assertTrue(signature.llCommit.isEnabled());
        tap(signature.llCommit);
        DebitCardSignatureSuccessActivity success = next(signature, DebitCardSignatureSuccessActivity.class);
        assertEquals(Collections.emptyList(), Touch.unreachable(success));
        // Submitting the signed receipt moves the order to status "4" and stores a signImageId.
        assertEquals("4", order.status);
        assertTrue(order.field("signImageId").length() > 0);

        // the success page leads to face recognition
        tap(success.btnCommit);
        next(success, FaceDiscernActivity.class);
    }

    @Test
    public void missingPackageAndWrongSmsCodeAreRefused() throws Exception {
        DebitCardInputActivity input = Robolectric.buildActivity(DebitCardInputActivity.class).setup().get();
        // Every required text field gets a non-empty value, so the only thing missing is the
        // package.
        for (EditText e : new EditText[]{input.etCustomName, input.etCustomIdcard, input.etCustomPhone, input.etImei,
                input.etBankNumber, input.etBankPhone}) {
            e.setText("1");
        }
        // Hands the screen a phone-model result directly, with request and result codes 3, so
        // everything except the package is set.
        input.onActivityResult(3, 3, new Intent().putExtra("goodsType", "X").putExtra("goodsBrand", "Y").putExtra("modelId", "1"));
        tap(input.btnCommit);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // An order already past the customer form (status 2) lets the test start at the verify
        // screen.
        int orderId = orderAt(2, CARD);
        DebitCardVerifyActivity verify = Robolectric.buildActivity(DebitCardVerifyActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        tap(verify.llCommit);
        DebitCardSMSCodeActivity sms = next(verify, DebitCardSMSCodeActivity.class);
        // Picks a code that surely differs from the server's: 111111 if the real one is 000000,
        // otherwise 000000.
        sms.etAuthCode.setText("000000".equals(last().field("smsCode")) ? "111111" : "000000");
        tap(sms.btnCommit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves the order at status "2".
        assertEquals("2", last().status);
    }

    @Test
    public void moreMaterialsRefuseAWrongSmsCode() throws Exception {
        int orderId = orderAt(3, CARD);
        DebitCardMessageActivity more = Robolectric.buildActivity(DebitCardMessageActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // The phone is prefilled from the order, and moreMaterials needs it to ask for a code.
        waitFor(() -> more.etPhone.getText().length() > 0);
        tap(more.btnCommit);
        // Committing with no code is refused before any upload.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        moreMaterials(more, false);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(more).getNextStartedActivity());
        // After a wrong code the photos are not recorded, so the order's gzhImageId is still
        // empty.
        assertEquals("", order(orderId).field("gzhImageId"));
    }

    /** DebitCardCombooCMCCActivity (nothing opens it) answers the input screen like the 移动 tab. */
    @Test
    public void theCmccPackagePickerAnswersTheInputScreen() throws Exception {
        DebitCardInputActivity input = Robolectric.buildActivity(DebitCardInputActivity.class).setup().get();
        DebitCardCombooCMCCActivity cmcc = Robolectric.buildActivity(DebitCardCombooCMCCActivity.class).setup().get();
        // Flat row 1 then row 2 choose a package and its period. The picker then finishes, and its
        // result is handed to the input screen under request code 152.
        waitFor(() -> cmcc.elvView.getExpandableListAdapter().getGroupCount() == 2);
        FlowTest.tapRow(cmcc.elvView, 1);
        assertEquals(Collections.emptyList(), Touch.unreachable(cmcc));
        FlowTest.tapRow(cmcc.elvView, 2);
        assertTrue(cmcc.isFinishing());
        input.onActivityResult(152, shadowOf(cmcc).getResultCode(), shadowOf(cmcc).getResultIntent());
        assertEquals("移动畅享198元套餐 24期", input.tvComboo.getText().toString());
    }

    @Test
    public void anOrderPastItsReviewShowsTheReviewResult() throws Exception {
        // An order already at status 3 skips the SMS step, so the verify screen's commit opens the
        // review result and the verify screen finishes.
        int orderId = orderAt(3, CARD);
        DebitCardVerifyActivity verify = Robolectric.buildActivity(DebitCardVerifyActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        tap(verify.llCommit);
        DebitCardOkActivity result = next(verify, DebitCardOkActivity.class);
        assertEquals("审核通过", result.tvStatus.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(result));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aBankCardThatFailsTheCheckIsMendedOnTheMoreScreen() throws Exception {
        // BAD_CARD fails the server's card check at verify. The alert's negative button leads to
        // the more screen, which is prefilled with that card.
        int orderId = orderAt(2, BAD_CARD);
        DebitCardVerifyActivity verify = Robolectric.buildActivity(DebitCardVerifyActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        tap(verify.llCommit);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // 去修改
        DebitCardMoreActivity more = next(verify, DebitCardMoreActivity.class);
        waitFor(() -> more.etBankNumber.getText().toString().equals(BAD_CARD));
        assertEquals(Collections.emptyList(), Touch.unreachable(more));
        more.etBankNumber.setText(CARD);
        tap(more.btnCommit);
        DebitCardVerifyActivity again = next(more, DebitCardVerifyActivity.class);
        // The corrected card is stored on the order. Verify then goes on to the SMS screen as for
        // a good card.
        assertEquals(CARD, last().field("creditNo"));
        tap(again.llCommit);
        next(again, DebitCardSMSCodeActivity.class);
    }

    // ------------------------------------------------------------------ hx_package_list

    @Test
    public void ordersListRefundsCancelsAndResumesTheDraft() throws Exception {
        // Emptying the PRODUCT list first means the order list shows only the two orders made
        // here.
        SERVER.orders(DebitArea.PRODUCT).clear();
        int signed = orderAt(4, CARD);
        int draft = orderAt(1, CARD);
        // Saves a customer-form draft for the status-1 order. The server's result "100" is checked
        // as the success answer.
        JSONObject cache = post("/submit-user-info/cache", customInfo(draft));
        assertEquals("100", cache.getJSONObject("msg").getString("result"));

        // The controller is kept so pause().resume() can trigger the screen's reload on return.
        org.robolectric.android.controller.ActivityController<DebitCardOrderActivity> screen =
                Robolectric.buildActivity(DebitCardOrderActivity.class).setup();
        DebitCardOrderActivity list = screen.get();
        // The draft (status 1) is row 0, shown as awaiting details and offering a cancel button.
        waitFor(() -> list.lvList.getAdapter().getCount() == 2);
        assertEquals(Collections.emptyList(), Touch.unreachable(list));
        assertEquals("待完善资料", rowText(list, 0, R.id.tv_status));
        assertEquals("取消订单", rowText(list, 0, R.id.tv_btn_two));

        // the signed order: 已签收 tab -> refund -> 退款/取消 tab -> cancel the refund; the reload on
        // return and the tab change run at once, and only the tab's answer fills the list
        screen.pause().resume();
        // Tab 2 lists the signed order alone, with its status text.
        tab(list, 2, 1, "待人脸识别");
        settle();
        assertEquals(1, list.lvList.getAdapter().getCount());
        assertEquals("申请退款", rowText(list, 0, R.id.tv_btn_two));
        // Confirming the refund moves the signed order to status "6", and the tab then reloads
        // empty.
        confirm(list, 0);
        assertEquals("6", order(signed).status);
        waitFor(() -> list.lvList.getAdapter().getCount() == 0);  // the tab's reload, before the next tab's
        tab(list, 3, 1, "退款中");
        // On the refund tab, the same button cancels the refund request and the order goes back to
        // "4".
        confirm(list, 0);
        assertEquals("4", order(signed).status);
        waitFor(() -> list.lvList.getAdapter().getCount() == 0);

        // details with the history
        tab(list, 2, 1, "待人脸识别");
        // Tapping the row opens a details dialog. ProgressDialog is excluded because it is itself
        // an AlertDialog, and a loading dialog would otherwise satisfy the wait.
        Touch.tap(shown(list.lvList, 0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message lists the order's past statuses, including the refund it went through.
        assertTrue(details, details.contains("退款中") && details.contains("待人脸识别") && details.contains("待确认"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // the draft resumes on the customer form, which submits what the draft holds
        tab(list, 1, 1, "待完善资料");
        // tv_btn_one on the draft row reopens the customer form, which fills its fields from the
        // saved draft.
        tap(shown(list.lvList, 0).findViewById(R.id.tv_btn_one));
        DebitCardCustomMessageActivity form = next(list, DebitCardCustomMessageActivity.class);
        waitFor(() -> form.etCompanyName.getText().length() > 0);
        tap(form.btnCommit);
        next(form, DebitCardVerifyActivity.class);
        JSONObject info = order(draft).fields.getJSONObject("customInfo");
        assertEquals("510105", info.getString("companyDistrictId"));
        // Submitting the resumed form stores the draft's company district, 510105, and moves the
        // order to status "2".
        assertEquals("2", order(draft).status);

        // cancel the now confirmed order: it leaves 进行中 for 退款/取消
        screen.pause().resume();
        // After the reload the in-progress list holds only the now confirmed former draft.
        waitFor(() -> list.lvList.getAdapter().getCount() == 1 && "待确认".equals(rowText(list, 0, R.id.tv_status)));
        confirm(list, 0);
        // Cancelling moves it to status "5". It leaves this tab and then shows on tab 3 as
        // cancelled.
        assertEquals("5", order(draft).status);
        waitFor(() -> list.lvList.getAdapter().getCount() == 0);
        tab(list, 3, 1, "已取消");
    }

    // ------------------------------------------------------------------ helpers

    /** The activity the screen started: its class is checked and it is built with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        final List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null) started.add(i);
            return !started.isEmpty();
        });
        assertEquals(cls.getName(), started.get(0).getComponent().getClassName());
        return Robolectric.buildActivity(cls, started.get(0)).setup().get();
    }

    /** Hands the finished picker's result back to the screen that asked for it. */
    private static void back(Activity caller, Intent request, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens a bigkoo picker from the field, selects the given rows and confirms. */
    private static void pick(Activity a, View field, int... rows) {
        tap(field);
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(d.getWindow().getDecorView(), columns, NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            NumberPicker p = columns.get(i);
            p.setValue(rows[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(d.getWindow().getDecorView(), buttons, Button.class);
        buttons.get(0).performClick();
    }

    /** Opens the enum popup of the field and taps row; null while the enums have not arrived. */
    private static Object popupFrom(Activity a, View field, int row) {
        tap(field);
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null) return null;
        ListView lv = p.getContentView().findViewById(R.id.lv_list);
        if (lv.getAdapter().getCount() == 0) {
            p.dismiss();
            return null;
        }
        Touch.tap(shown(lv, row));
        return p;
    }

    /**
     * Depth-first and parent before children, so matches come out in layout order. pick relies on
     * this for its columns and its confirm button.
     */
    @SuppressWarnings("unchecked")
    private static <V> void collect(View v, List<V> out, Class<V> type) {
        if (type.isInstance(v)) out.add((V) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, type);
        }
    }

    /** Uploads the four photos, asks for the code of the prefilled phone, enters it (or a wrong one), agrees, commits. */
    private static void moreMaterials(DebitCardMessageActivity more, boolean rightCode) throws Exception {
        waitFor(() -> more.etPhone.getText().length() > 0 && more.tvOne.getVisibility() == View.VISIBLE);
        View[] photos = {more.ivAddPhoneboxPic, more.ivAddPhonefixPic, more.ivAddPhoneWorkPic, more.ivAddGzhPic};
        View[] deletes = {more.ivDeletePhonebox, more.ivDeletePhonefix, more.ivDeletePhoneWork, more.ivDeleteGzh};
        for (int i = 0; i < photos.length; i++) {
            tap(photos[i]);
            ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            Uri uri = Uri.parse("content://media/external/images/media/" + (i + 1));
            shadowOf(more.getContentResolver()).registerInputStream(uri,
                    new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}));
            shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            // The picker's intent is also queued as a started activity. Consuming it here keeps
            // the following next() from seeing it instead of the screen after commit.
            shadowOf(more).getNextStartedActivity();  // the picker, answered
            View delete = deletes[i];
            waitFor(() -> delete.getVisibility() == View.VISIBLE);
        }
        tap(more.ivGetCountdown);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送至"));
        String code = SERVER.smsCode(more.etPhone.getText().toString());
        more.etAuthCode.setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        tap(more.cbBox);
        tap(more.btnCommit);
    }

    /** The row the list shows on screen at the adapter position. */
    private static View shown(ListView lv, int position) {
        // ListView children exist only for visible rows, so the child index is the position less
        // the first visible position. For example, position 3 with first visible 1 gives child 2.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static View row(DebitCardOrderActivity list, int i) {
        // Inflates a new row view from the adapter (no convertView), so its text reflects the data
        // whether or not the row is on screen.
        return list.lvList.getAdapter().getView(i, null, list.lvList);
    }

    private static String rowText(DebitCardOrderActivity list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static void tab(DebitCardOrderActivity list, int tab, int rows, String firstStatus) throws Exception {
        // The tab strip's first child holds one view per tab. The wait then needs both the
        // expected row count and the first row's status, so a stale list from the previous tab
        // can't pass.
        tap(((ViewGroup) list.tabs.getChildAt(0)).getChildAt(tab));
        waitFor(() -> list.lvList.getAdapter().getCount() == rows && firstStatus.equals(rowText(list, 0, R.id.tv_status)));
    }

    /** Taps the row's second button and confirms the dialog; waits for the answer's toast. */
    private static void confirm(DebitCardOrderActivity list, int i) throws Exception {
        tap(shown(list.lvList, i).findViewById(R.id.tv_btn_two));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static Order last() {
        // Orders are appended, so the last one is the newest.
        List<Order> all = SERVER.orders(DebitArea.PRODUCT);
        return all.get(all.size() - 1);
    }

    /**
     * A linear search by the orderId field, which fails the test with an AssertionError if no
     * order matches.
     */
    private static Order order(int orderId) {
        for (Order o : SERVER.orders(DebitArea.PRODUCT)) {
            if (o.field("orderId").equals(String.valueOf(orderId))) return o;
        }
        throw new AssertionError("no order " + orderId);
    }

    // ----- setting up orders through the server's own endpoints (as the app's earlier screens would)

    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * The plain form string is sent in a "cipher" field made by AesEncrypt.GetAesMore. Paths that
     * don't start with /app/ get /app/hxfinace in front: "/order/creation" becomes
     * "/app/hxfinace/order/creation", while "/app/authcode" is sent as it is. The reply is parsed
     * as JSON without checking the HTTP status.
     */
    private static JSONObject post(String path, String plain) throws Exception {
        JSONObject body = new JSONObject().fluentPut("cipher", AesEncrypt.GetAesMore(new StringBuffer(plain)));
        Request r = new Request.Builder().url("http://127.0.0.1:" + SERVER.port() + (path.startsWith("/app/") ? "" : "/app/hxfinace") + path)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toJSONString())).build();
        return JSON.parseObject(HTTP.newCall(r).execute().body().string());
    }

    /**
     * A full customer form for the order. Its companyDistrictId 510105 is the value the list test
     * later expects to find after the draft is resumed.
     */
    private static String customInfo(int orderId) {
        return "orderId=" + orderId + "&addressProvinceId=510000&addressProvinceName=四川省&addressCityId=510100"
                + "&addressCityName=成都市&addressDistrictId=510104&addressDistrictName=锦江区&addressDetail=人民南路1号"
                + "&marriageStatusName=MARRIED&marriageStatusDesc=已婚&highestEducationName=HIGH_SCHOOL"
                + "&highestEducationDesc=高中及以下&graduateSchool=&schoolId=0&companyPhone=02888889999"
                + "&companyName=成都某科技公司&companyProvinceId=510000&companyProvinceName=四川省&companyCityId=510100"
                + "&companyCityName=成都市&companyDistrictId=510105&companyDistrictName=青羊区&companyDetail=天府大道2号"
                + "&firstJobTypeName=IT&firstJobTypeDesc=信息技术&secondJobTypeName=IT_DEV&secondJobTypeDesc=软件开发"
                + "&income=8000&firstRelationName=PARENT&firstRelationDesc=父母&firstRelationContactName=李父"
                + "&firstRelationMobile=13900000001&secondRelationName=FRIEND&secondRelationDesc=朋友"
                + "&secondRelationContactName=韩梅梅&secondRelationMobile=13900000002&email=lilei@example.com";
    }

    /** A fresh order taken to status 1 (created), 2 (customer info), 3 (reviewed) or 4 (signed). */
    private static int orderAt(int status, String card) throws Exception {
        JSONObject created = post("/order/creation", "customerName=韩梅梅&idNumber=510104199202021234&mobile=13822223333"
                + "&goodsType=Mate 60&goodsBrand=华为&modelId=M60&imeiNumber=860000000000002&packageId=HX201"
                + "&packageName=联通冰激凌99元套餐&packagePrice=99&relationId=HX201-12&nper=12&packageAmount=2000"
                + "&monthlyPayment=166.67&bankId=B002&bankName=中国建设银行&creditNo=" + card + "&phoneNo=13822224444");
        // The new order's id comes from the creation reply's data object.
        int orderId = created.getJSONObject("data").getIntValue("orderId");
        // The steps add up: each higher status also runs every step below it, in the order the
        // screens would.
        if (status >= 2) post("/submit-user-info", customInfo(orderId));
        if (status >= 3) {
            post("/review/send-code", "orderId=" + orderId);
            // The review takes the SMS code the server generated for this order.
            post("/review/submit", "orderId=" + orderId + "&smsCode=" + order(orderId).field("smsCode"));
        }
        if (status >= 4) {
            post("/app/authcode", "mobile=13822223333");
            // Status 4 also needs the product info, which takes the SMS code the server sent for
            // the customer's mobile, before the receipt is confirmed.
            post("/product-info", "orderId=" + orderId + "&mobile=13822223333&smsCode=" + SERVER.smsCode("13822223333")
                    + "&imeiNumber=860000000000002&phoneBoxImageId=1&phoneFixImageId=2&phoneWorkImageId=3&gzhImageId=4");
            post("/confirm-receipt/submit", "orderId=" + orderId + "&signImageId=9");
        }
        // Checks that the server really ended at the requested status, so callers can rely on it.
        assertEquals(String.valueOf(status), order(orderId).status);
        return orderId;
    }
}
