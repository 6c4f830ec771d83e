package com.bravezo.activity;

import com.bravezo.AppTest;
import com.bravezo.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (change part): settings -> bound phone -> login password -> new phone with its SMS code. */
public class PhoneTest extends AppTest {

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "bdMobile", "13912345678");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.rlChangePhone);
        ChangePhoneNumActivity change = next(setting, ChangePhoneNumActivity.class);
        assertEquals("13912345678", change.tvPhoneNum.getText().toString());
        tap(change.tvChange);
        ChangePhoneNumSecondActivity second = next(change, ChangePhoneNumSecondActivity.class);
        second.etPassword.setText("123456");
        tap(second.btnSure);
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        BindingPhoneNumActivity bind = next(second, BindingPhoneNumActivity.class);

        bind.etPhoneNum.setText("13700001111");
        tap(bind.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        bind.etAuthCode.setText(SERVER.smsCode("13700001111"));
        tap(bind.btnSure);
        waitFor(bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        next(bind, SettingActivity.class);
        assertEquals("13700001111", SpUtils.getString(bind, "bdMobile", ""));
        assertEquals("13700001111", session.user.getString("mobile"));
        session.user.put("mobile", "13912345678");
    }

    @Test
    public void aWrongPasswordOrSmsCodeIsRefused() throws Exception {
        ChangePhoneNumSecondActivity second = Robolectric.buildActivity(ChangePhoneNumSecondActivity.class).setup().get();
        second.etPassword.setText("654321");
        tap(second.btnSure);
        waitFor(() -> "密码错误".equals(toast()));

        BindingPhoneNumActivity bind = Robolectric.buildActivity(BindingPhoneNumActivity.class).setup().get();
        bind.etPhoneNum.setText("13700002222");
        tap(bind.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        bind.etAuthCode.setText("000000".equals(SERVER.smsCode("13700002222")) ? "111111" : "000000");
        tap(bind.btnSure);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals("13912345678", session.user.getString("mobile"));
    }
}
