/*
 * Covers the app's entry screens: the splash, login, session expiry on the home screen, and the
 * push client start. started waits for and takes an activity's next start, and target reduces it
 * to a short class name for comparison. Looper time is advanced where the app waits on delays or
 * on its double-tap guard.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.fragment.BussinesNewFragment;
import com.bravezo.fragment.MeFragment;
import com.bravezo.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, login, the two home tabs, session expiry and push. */
public class StartTest extends AppTest {

    private static Intent started(android.app.Activity from) throws Exception {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final variables.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String target(android.app.Activity from) throws Exception {
        // A short class name of ".activity.HomeActivity" becomes "HomeActivity".
        return started(from).getComponent().getShortClassName().replace(".activity.", "");
    }

    @Test
    public void theSplashOpensLoginWithoutASessionAndLogsInWithASavedOne() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", "");
        AdvertisementActivity first = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // Three seconds of main-looper time pass so that the splash's delayed start runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent toLogin = started(first);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals("V1.0", login.tvVersion.getText().toString());

        // With the session's uuid, account and password saved, the splash logs in on the home tap
        // and stores a token.
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", session.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "account", "agent01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
        AdvertisementActivity again = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Touch.tap(again.llGohome);
        assertEquals("HomeActivity", target(again));
        assertTrue(SpUtils.getString(again, "token", "").length() > 0);
    }

    @Test
    public void loginOpensHomeAndRefusesEmptyOrWrongInput() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "account", "agent01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button go = login.findViewById(R.id.btn_login);
        login.et_Account.setText("");
        // performClick reaches the check directly; the empty account is refused before any request
        // is made.
        go.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        // Two seconds of looper time pass the app's one-second double-tap guard, so the next click
        // is not ignored.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        login.et_Account.setText("agent01");
        login.et_Password.setText("wrong");
        go.performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the saved password and token as they were.
        assertEquals("123456", SpUtils.getString(login, "password", ""));
        assertEquals(session.token, SpUtils.getString(login, "token", ""));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        login.et_Password.setText("123456");
        assertEquals(Collections.emptyList(), Touch.unreachable(login));
        Touch.tap(go);
        assertEquals("HomeActivity", target(login));
    }

    @Test
    public void aStaleSessionSendsTheUserToLoginWithItsNotice() throws Exception {
        // The saved token is replaced so the home screen's requests are answered as expired.
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "stale");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent login = started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("loginTag"));
        settle();   // the home screen's other answers are refused too
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The notice comes from the login screen built with the intent that carries loginTag.
        assertEquals("已在其他设备登录或登录已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startingTheAppHandsThePushServiceAClientId() {
        ShadowLooper.idleMainLooper();
        boolean got = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GTIntentService")) {
            // The client id logged by the push service must be 32 lowercase hexadecimal
            // characters.
            got |= item.msg.matches("onReceiveClientId -> clientid = [0-9a-f]{32}");
        }
        assertTrue(got);
        // The push service must have written at least one value to its runtime preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("igexin_push_runtime", 0).getAll().size() > 0);
    }
}
