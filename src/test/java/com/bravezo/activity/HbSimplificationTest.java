package com.bravezo.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bravezo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 花呗分期（简易版）: entry -> QR -> paid (cas_ant_loan). */
public class HbSimplificationTest extends FlowTest {

    @Test
    public void anOrderIsEnteredShownAsQrAndPaid() throws Exception {
        HbSimplificationInputActivity input = Robolectric.buildActivity(HbSimplificationInputActivity.class).setup().get();
        loaded();
        input.etGoodsMoney.setText("1000");
        click(input.etNper);
        ListView periods = popup().findViewById(R.id.lv_list);
        assertEquals(3, periods.getAdapter().getCount());
        periods.performItemClick(null, 2, 2);
        click(input.etType);
        click(popup().findViewById(R.id.tv_one));
        assertEquals("12期", input.etNper.getText().toString());
        assertEquals("¥1075.00", input.tvAllMoney.getText().toString());
        click(input.llCommit);

        Intent qr = next(input);
        assertEquals(ZhiFuHbSimplificationActivity.class.getName(), qr.getComponent().getClassName());
        String orderId = qr.getStringExtra("orderId");
        ActivityController<ZhiFuHbSimplificationActivity> pay = Robolectric.buildActivity(ZhiFuHbSimplificationActivity.class, qr).setup();
        assertEquals("1000.00", pay.get().tvGoodsMoney.getText().toString());
        settle();
        assertEquals(null, shadowOf(pay.get()).getNextStartedActivity());

        SERVER.markPaid(orderId);
        Intent ok = next(pay.get());
        pay.destroy();
        assertEquals(HbSimplificationPayOkActivity.class.getName(), ok.getComponent().getClassName());
        HbSimplificationPayOkActivity done = Robolectric.buildActivity(HbSimplificationPayOkActivity.class, ok).setup().get();
        assertEquals("1000.00", done.tvMoney.getText().toString());
        click(done.tvLookOrder);
        assertEquals(HbSimplificationOrderListActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void periodsNeedTheAmountFirst() throws Exception {
        HbSimplificationInputActivity input = Robolectric.buildActivity(HbSimplificationInputActivity.class).setup().get();
        loaded();
        click(input.etNper);
        assertEquals("请输入商品金额", ShadowToast.getTextOfLatestToast());
    }
}
