/*
 * Opens the settings screen's entries and logs out, then checks that the old session is refused by
 * the server. The entries are tapped in order, each start taken off the queue before the next tap,
 * so every check reads its own intent.
 */
package com.bravezo.activity;

import com.bravezo.AppTest;
import com.bravezo.Touch;
import com.bravezo.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.bravezo.Touch.tap;
import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.nextName;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings entries nothing else opens, and logging out. */
public class SettingTest extends AppTest {

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    @Test
    public void entriesAndLogOut() throws Exception {
        // A saved password is seeded so that logging out can be seen clearing it.
        SpUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(Collections.emptyList(), Touch.unreachable(setting));
        tap(setting.rlChangePhone);
        // next consumes the phone screen's start, so the nextName call below reads the password
        // entry's intent and not this one.
        next(setting, ChangePhoneNumActivity.class);
        tap(setting.rlChangePwd);
        assertEquals("com.bravezo.activity.RegestPwdMeActivity", nextName(setting));

        tap(setting.btnExit);
        waitFor(setting::isFinishing);
        assertEquals("com.bravezo.activity.LoginActivity", nextName(setting));
        // The default "x" tells a cleared value apart from a missing key, which would return "x"
        // and fail.
        assertEquals("", SpUtils.getString(setting, "password", "x"));
        // the old session is gone: the next call with it is answered "expired"
        Robolectric.buildActivity(ModificationStoreActivity.class).setup().get();
        // The login start is looked for on the application's queue, not on the store screen's, and
        // is waited for because the refusal arrives asynchronously.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // This is the same loginTag that StartTest expects after a stale session.
        assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("loginTag"));
    }
}
