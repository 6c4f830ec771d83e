/*
 * Checks binding and changing the phone number. agent02 logs in and binds a new number with an SMS
 * code, and the settings path confirms the login password and then binds another number. A wrong
 * password, a wrong code and a number already bound to another account are refused. The tests
 * change shared server accounts in place and put back the values other tests read: agent02's empty
 * mobile and the session user's 13912345678.
 */
package com.bravezo.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.Server;
import com.bravezo.utils.SpUtils;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.nextName;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An agent without a bound phone binds one after login; settings -> bound phone -> login
 * password -> new phone with its SMS code.
 */
public class PhoneTest extends AppTest {

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    @Test
    public void bindAPhoneAfterLogin() throws Exception {
        // This is the server's own account object, so the mobile and flag asserted below are the
        // values the server stored.
        JSONObject agent = SERVER.accounts().get("agent02");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_Account.setText("agent02");
        login.et_Password.setText("123456");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        BindingPhoneNumToHomeActivity bind = next(login, BindingPhoneNumToHomeActivity.class);
        bind.etPhoneNum.setText("13500002468");
        Touch.tap(bind.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        bind.etAuthCode.setText(SERVER.smsCode("13500002468"));
        assertEquals(Collections.emptyList(), Touch.unreachable(bind));
        Touch.tap(bind.btnSure);
        // peek leaves the intent queued, so next() below can still take it.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("手机号绑定成功", toast());
        assertEquals(HomeActivity.class.getName(), nextName(bind));
        assertEquals("13500002468", agent.getString("mobile"));
        assertEquals("1", agent.getString("mobileFlag"));
        // Puts agent02 back without a bound phone; aWrongPasswordOrSmsCodeIsRefused expects its
        // mobile to be empty.
        agent.put("mobile", "");
        agent.put("mobileFlag", "2");
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        // The change screen reads its first bound number from SpUtils, so the number is seeded
        // there.
        SpUtils.put(RuntimeEnvironment.getApplication(), "bdMobile", "13912345678");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.rlChangePhone);
        ChangePhoneNumActivity change = next(setting, ChangePhoneNumActivity.class);
        assertEquals("13912345678", change.tvPhoneNum.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(change));
        Touch.tap(change.tvChange);
        ChangePhoneNumSecondActivity second = next(change, ChangePhoneNumSecondActivity.class);
        second.etPassword.setText("123456");
        Touch.tap(second.btnSure);
        // The password check has to pass before the binding screen is started, so the test waits
        // for that start.
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        BindingPhoneNumActivity bind = next(second, BindingPhoneNumActivity.class);

        bind.etPhoneNum.setText("13700001111");
        Touch.tap(bind.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        bind.etAuthCode.setText(SERVER.smsCode("13700001111"));
        Touch.tap(bind.btnSure);
        waitFor(bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        next(bind, SettingActivity.class);
        assertEquals("13700001111", SpUtils.getString(bind, "bdMobile", ""));
        assertEquals("13700001111", session.user.getString("mobile"));
        // Restores the session user's mobile, which aWrongPasswordOrSmsCodeIsRefused expects to be
        // unchanged.
        session.user.put("mobile", "13912345678");
    }

    @Test
    public void aWrongPasswordOrSmsCodeIsRefused() throws Exception {
        ChangePhoneNumSecondActivity second = Robolectric.buildActivity(ChangePhoneNumSecondActivity.class).setup().get();
        second.etPassword.setText("654321");
        Touch.tap(second.btnSure);
        waitFor(() -> "密码错误".equals(toast()));

        BindingPhoneNumActivity bind = Robolectric.buildActivity(BindingPhoneNumActivity.class).setup().get();
        bind.etPhoneNum.setText("13700002222");
        Touch.tap(bind.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Uses a code that differs from the issued one: "111111" if the server sent "000000", and
        // "000000" otherwise.
        bind.etAuthCode.setText("000000".equals(SERVER.smsCode("13700002222")) ? "111111" : "000000");
        Touch.tap(bind.btnSure);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals("13912345678", session.user.getString("mobile"));

        // after login: a phone that another account has bound
        Server.Session other = SERVER.newSession(SERVER.accounts().get("agent02"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", other.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", other.token);
        BindingPhoneNumToHomeActivity toHome = Robolectric.buildActivity(BindingPhoneNumToHomeActivity.class).setup().get();
        toHome.etPhoneNum.setText("13912345678");
        // The number is already bound to the session user and the code was never requested. The
        // refusal is shown in tvTishi, which starts hidden.
        toHome.etAuthCode.setText("123456");
        assertEquals(View.GONE, toHome.tvTishi.getVisibility());
        Touch.tap(toHome.btnSure);
        waitFor(() -> toHome.tvTishi.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), Touch.unreachable(toHome));
        assertNull(shadowOf(toHome).getNextStartedActivity());
        // agent02 keeps the empty mobile that bindAPhoneAfterLogin restored.
        assertEquals("", other.user.getString("mobile"));
    }
}
