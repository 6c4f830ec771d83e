package com.bravezo.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.bravezo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 四川移动花呗 (cmsc) and its orders (cmsc_list). */
public class SiChuanTest extends FlowTest {

    static SiChuanHbInputActivity form() throws Exception {
        SiChuanHbInputActivity input = Robolectric.buildActivity(SiChuanHbInputActivity.class).setup().get();
        waitFor(() -> input.gvView.getAdapter().getCount() == 2 && input.gvView.getChildCount() == 2);
        return input;
    }

    @Test
    public void anOrderIsEnteredWithAPhoneFromThePickerAndPaid() throws Exception {
        SiChuanHbInputActivity input = form();
        input.gvView.performItemClick(input.gvView.getChildAt(0), 0, 0);
        input.etLoanMoney.setText("2000");
        assertEquals("2120.00", input.tvYsMoney.getText().toString());
        input.etCustomName.setText("张三");
        input.etCustomPhone.setText("13900000004");

        click(input.etPhoneName);
        Intent pick = shadowOf(input).getNextStartedActivity();
        SCHbChoosePhoneWebView web = Robolectric.buildActivity(SCHbChoosePhoneWebView.class, pick).setup().get();
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("SCHbChoosePhoneWebView");
        Method choose = bridge.getClass().getDeclaredMethod("toChoosePhoneType", String.class, String.class, String.class);
        choose.setAccessible(true);
        choose.invoke(bridge, "backToInput", "Mate 60", "华为");
        assertTrue(web.isFinishing());
        shadowOf(input).receiveResult(pick, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("Mate 60", input.etPhoneName.getText().toString());
        assertTrue(input.llCommit.isEnabled());
        click(input.llCommit);

        Intent qr = next(input);
        assertEquals(SCZhifuActivity.class.getName(), qr.getComponent().getClassName());
        ActivityController<SCZhifuActivity> pay = Robolectric.buildActivity(SCZhifuActivity.class, qr).setup();
        assertEquals("2120.00", pay.get().tvGoodsMoney.getText().toString());
        assertEquals("华为Mate 60", pay.get().tvGoodsName.getText().toString());
        SERVER.markPaid(qr.getStringExtra("orderNo"));
        Intent ok = next(pay.get());
        pay.destroy();
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        click(done.tvLookOrder);
        assertEquals(SiChuanOrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAmountNeedsAPackageFirst() throws Exception {
        SiChuanHbInputActivity input = form();
        input.etLoanMoney.setText("100");
        ShadowLooper.idleMainLooper();
        assertEquals("请先选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.etLoanMoney.getText().toString());
    }
}
