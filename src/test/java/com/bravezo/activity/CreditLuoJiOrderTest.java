/*
 * Drives the bare-handset (LuoJi) credit order from the input form to the payment success screen
 * against SERVER. fillForm fills the customer, goods and loan fields and chooses the goods type
 * and the term through picker popups. The main test confirms the card in a popup, moves through
 * the confirmation and QR screens, marks the order paid on the server, and checks the success
 * screen and the stored order. next, click and pick are static so the other order tests can import
 * them. The second test shows that a blank customer name and a missing card number are each
 * refused with a toast.
 */
package com.bravezo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.CreditArea;
import com.bravezo.server.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** cre_luoji: the JD credit bare-handset order, from the form to the payment success. */
public class CreditLuoJiOrderTest extends AppTest {

    /**
     * Loads AppTest (server + "bravezo.server") before the first test's application is made, so
     * MyApplication points the app at the server even when this class runs first.
     */
    @BeforeClass
    public static void serverFirst() {
        assertNotNull(SERVER);
    }

    /** The next screen the activity started, built with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because
        // getNextStartedActivity hands each intent out once.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** A user's tap: after the debounce and ButtonUtils' one-second guard have passed. */
    static void click(View v) {
        Touch.tap(v);
    }

    /** Opens a picker popup and taps its row. */
    static void pick(View field, int row) throws Exception {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            tap(field);
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = w == null ? null : (ListView) w.getContentView().findViewById(R.id.lv_list);
            if (list[0] == null || list[0].getAdapter().getCount() <= row) {
                if (w != null) w.dismiss();
                return false;
            }
            return true;
        });
        list[0].performItemClick(null, row, row);
    }

    /**
     * Picker row 0 of the goods type is later stored as goodsType "1", and row 2 of the term is
     * stored as nper "12".
     */
    private static CreditLuoJiInputActivity fillForm() throws Exception {
        CreditLuoJiInputActivity in = Robolectric.buildActivity(CreditLuoJiInputActivity.class, new Intent()).setup().get();
        in.etCustomName.setText("张三");
        in.etCustomIdcord.setText("11010519491231002X");
        in.etCustomPhone.setText("13800001111");
        pick(in.etGoodsType, 0);
        in.etGoodsName.setText("华为P30");
        in.etGoodsMoney.setText("3000");
        in.etLoanMoney.setText("2400");
        pick(in.etStagesDate, 2);
        in.tvImeiNum.setText("867530021234567");
        return in;
    }

    @Test
    public void orderIsCreatedPaidAndShown() throws Exception {
        CreditLuoJiInputActivity in = fillForm();
        // The first payment is the goods price less the loan: 3000 minus 2400 gives 600.00.
        assertEquals("600.00", in.etFirstMoney.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(in));
        tap(in.llCommit);
        // Committing the form does not leave the screen at first. It opens cardPopup, where the
        // card fields are typed and confirmed.
        View card = in.cardPopup.getContentView();
        ((EditText) card.findViewById(R.id.et_card_no)).setText("6225 8801 2345 6789");
        ((EditText) card.findViewById(R.id.et_card_validity)).setText("12/28");
        ((EditText) card.findViewById(R.id.et_card_cvv)).setText("123");
        tap(card.findViewById(R.id.btn_card_sure));

        // The location permission is granted before the confirmation screen is built from the
        // started intent, so it is set up with that permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CreditcardSureActivity sure = next(in, CreditcardSureActivity.class);
        assertEquals("¥2400.00", sure.tvLoansMoney.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(sure));
        tap(sure.llCommit);

        ZhiFuCreditDetailsActivity qr = next(sure, ZhiFuCreditDetailsActivity.class);
        // The newest order of the area is the last one in the server's list.
        List<Order> orders = SERVER.orders(CreditArea.LUOJI);
        Order order = orders.get(orders.size() - 1);
        assertEquals("张三", order.field("customerName"));
        // The card was typed with spaces and stored without them.
        assertEquals("6225880123456789", order.field("creditNo"));
        assertEquals("12", order.field("nper"));
        assertEquals("1", order.field("goodsType"));
        settle();
        assertNotNull(qr);
        // The QR screen is checked after settle, so its pending work has run.
        assertEquals(null, shadowOf(qr).getNextStartedActivity());   // QR not used while unpaid
        assertEquals(Collections.emptyList(), Touch.unreachable(qr));

        SERVER.markPaid(order.orderNo);
        // Marking the order paid lets the QR screen start the waiting screen, which in turn starts
        // the success screen.
        CreditWaitPayActivity wait = next(qr, CreditWaitPayActivity.class);
        assertEquals(Collections.emptyList(), Touch.unreachable(wait));
        PayOkActivity ok = next(wait, PayOkActivity.class);
        assertEquals(order.orderNo, ok.getIntent().getStringExtra("orderNo"));
        assertEquals("张三", ((TextView) ok.findViewById(R.id.et_custom_name)).getText().toString());
        // The success screen shows the 600.00 first payment worked out from the form.
        assertEquals("¥600.00", ((TextView) ok.findViewById(R.id.et_first_money)).getText().toString());
        // In this area a paid order ends at status "3".
        assertEquals("3", order.status);
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        CreditLuoJiInputActivity in = fillForm();
        in.etCustomName.setText("");
        // With the name blank the commit is refused at once with a toast, before the card popup
        // matters.
        tap(in.llCommit);
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
        in.etCustomName.setText("张三");
        // With the name restored, the commit opens the card popup. Confirming it with the card
        // fields empty is refused, so no screen is ever started.
        tap(in.llCommit);
        tap(in.cardPopup.getContentView().findViewById(R.id.btn_card_sure));
        assertEquals("请填写信用卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(in).getNextStartedActivity());
    }
}
