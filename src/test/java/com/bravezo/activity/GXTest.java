package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravezo.R;
import com.bravezo.bean.GXOrderBean;
import com.bravezo.server.MobilePlanArea;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 广西移动预授权 (cmgx) and its orders (cmgx_list). */
public class GXTest extends FlowTest {

    static GXInputActivity filledForm(String phone) throws Exception {
        GXInputActivity input = Robolectric.buildActivity(GXInputActivity.class).setup().get();
        loaded();
        assertFalse(input.etComboo.isEnabled());
        input.etPhone.setText(phone);
        click(input.ivGetCountdown);
        loaded();
        input.etName.setText("李雷");
        return input;
    }

    @Test
    public void anOrderIsEnteredWithTheSmsCodeAndPaid() throws Exception {
        GXInputActivity input = filledForm("13800000001");
        input.etAuthCode.setText(MobilePlanArea.smsCode("13800000001"));
        assertTrue(input.btnCommit.isEnabled());
        click(input.btnCommit);

        Intent qr = next(input);
        assertEquals(ZhiFuGXAtivity.class.getName(), qr.getComponent().getClassName());
        ActivityController<ZhiFuGXAtivity> pay = Robolectric.buildActivity(ZhiFuGXAtivity.class, qr).setup();
        assertEquals("3000.00", pay.get().tvGoodsMoney.getText().toString());
        assertEquals(View.VISIBLE, pay.get().llXy.getVisibility());
        SERVER.markPaid(qr.getStringExtra("orderId"));
        Intent ok = next(pay.get());
        pay.destroy();
        assertEquals("2", ok.getStringExtra("tag"));
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        click(done.tvLookOrder);
        assertEquals(GXOrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        GXInputActivity input = filledForm("13800000002");
        input.etAuthCode.setText("000000".equals(MobilePlanArea.smsCode("13800000002")) ? "111111" : "000000");
        click(input.btnCommit);
        loaded();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
