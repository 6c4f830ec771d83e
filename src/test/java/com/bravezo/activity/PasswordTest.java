/*
 * Checks the password flows against the test server. It covers a forgotten password reset through
 * an SMS code, an account-recovery request with a store picked from a company list, and password
 * changes from settings and from the reset screen. It also covers the refusals for a wrong code,
 * an unregistered phone, blank recovery fields, unequal new passwords and a wrong old password.
 * Before each test, agent() registers a fresh account and session and writes them to SpUtils, so
 * screens start logged in as that account. The tests then read the password back from the same
 * JSONObject they registered, expecting the server to change it in place.
 */
package com.bravezo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.server.Server;
import com.bravezo.utils.SpUtils;

import java.util.Collections;

import org.junit.Before;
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

/** Forgot password, recover the account name; change password. */
public class PasswordTest extends AppTest {

    /**
     * This is the account registered in agent(); the tests read its pwd field to see what the
     * server stored.
     */
    private JSONObject user;
    private String phone;

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    /** An agent of its own (its password changes here), logged in. */
    @Before
    public void agent() {
        // Eleven digits: "135" followed by the last eight digits of nanoTime, zero-padded. For
        // example, a remainder of 12345 gives "13500012345", so each test gets its own number.
        phone = String.format("135%08d", System.nanoTime() % 100000000);
        // JSONObject(true) keeps the keys in insertion order.
        user = new JSONObject(true).fluentPut("account", phone).fluentPut("pwd", "abc123").fluentPut("uuid", "4" + phone)
                .fluentPut("mobile", phone).fluentPut("nickName", "周五").fluentPut("bindCompanySign", "1")
                .fluentPut("mobileFlag", "1").fluentPut("processStep", "6");
        SERVER.accounts().put(phone, user);
        Server.Session s = SERVER.newSession(user);
        // The uuid, token and account are stored under the keys the screens read, so activities
        // built later act as this user.
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", s.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", s.token);
        SpUtils.put(RuntimeEnvironment.getApplication(), "account", phone);
    }

    /** The SMS step of the forgot-password screen; the code the server issued. */
    private String requestCode(ForgetPwdActivity forget) throws Exception {
        forget.etPhone.setText(phone);
        Touch.tap(forget.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The code is read only after the send toast, once the server has issued one for this
        // phone.
        return SERVER.smsCode(phone);
    }

    @Test
    public void forgotPasswordAndRecoverTheAccountName() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.tvProblem);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // requestCode runs before setText, so the phone is filled in and the code requested before
        // the code field is set.
        forget.etAuthCode.setText(requestCode(forget));
        forget.etPwdFirst.setText("new456");
        forget.etPwdSecond.setText("new456");
        assertEquals(Collections.emptyList(), Touch.unreachable(forget));
        Touch.tap(forget.btnCommit);
        waitFor(forget::isFinishing);
        LoginActivity again = next(forget, LoginActivity.class);
        again.et_Password.setText("new456");
        tap(again.findViewById(R.id.btn_login));
        waitFor(again::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextName(again));

        AccountProblemActivity problem = Robolectric.buildActivity(AccountProblemActivity.class).setup().get();
        problem.etAccountRd.setText("zhouwu");
        problem.etPhone.setText(phone);
        problem.etInput.setText("忘记了登录账号");
        Touch.tap(problem.etStore);
        Intent pick = shadowOf(problem).getNextStartedActivity();
        CompanyListActivity offices = Robolectric.buildActivity(CompanyListActivity.class, pick).setup().get();
        waitFor(() -> offices.lvList.getCount() == 2);
        // Taps the second of the two listed rows, the store that is expected to appear below.
        Touch.tap(offices.lvList.getChildAt(1));
        assertEquals(true, offices.isFinishing());
        // The picker was built separately, so its result is handed back to the recovery screen by
        // hand with receiveResult.
        shadowOf(problem).receiveResult(pick, shadowOf(offices).getResultCode(), shadowOf(offices).getResultIntent());
        assertEquals("中关村店", problem.etStore.getText().toString());
        // The company name arrives later than the store name, so it is waited for rather than
        // asserted at once.
        waitFor(() -> "北京博锐数码有限公司".equals(problem.etCompany.getText().toString()));
        assertEquals(Collections.emptyList(), Touch.unreachable(problem));
        Touch.tap(problem.btnCommit);
        waitFor(problem::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(LoginActivity.class.getName(), nextName(problem));
        // The newest request is the last element of the seed's accountRequests array.
        JSONArray requests = SERVER.seed().getJSONObject("user").getJSONArray("accountRequests");
        JSONObject request = requests.getJSONObject(requests.size() - 1);
        assertEquals(phone, request.getString("phoneNum"));
        assertEquals("中关村店", request.getString("storeName"));
    }

    @Test
    public void aWrongSmsCodeKeepsThePassword() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Picks a code that surely differs from the issued one: "111111" if the server sent
        // "000000", and "000000" otherwise.
        forget.etAuthCode.setText("000000".equals(requestCode(forget)) ? "111111" : "000000");
        forget.etPwdFirst.setText("new456");
        forget.etPwdSecond.setText("new456");
        Touch.tap(forget.btnCommit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        // The password is read from the registered object, so an unchanged value shows the server
        // kept the old one.
        assertEquals("abc123", user.getString("pwd"));
    }

    @Test
    public void noCodeForAPhoneWithoutAccountAndNoEmptyRecovery() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The 133 prefix differs from the 135 used in agent(), so no account has this number and
        // no code may be issued.
        String nobody = String.format("133%08d", System.nanoTime() % 100000000);
        forget.etPhone.setText(nobody);
        tap(forget.ivGetCountdown);
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertNull(SERVER.smsCode(nobody));

        // 提交 is on once every field has a character: blanks pass the screen, not the server
        AccountProblemActivity problem = Robolectric.buildActivity(AccountProblemActivity.class).setup().get();
        problem.etAccountRd.setText(" ");
        problem.etPhone.setText(" ");
        problem.etCompany.setText("北京博锐数码有限公司");
        problem.etStore.setText("中关村店");
        tap(problem.btnCommit);
        waitFor(() -> "请填写完整的账号找回信息".equals(toast()));
        assertFalse(problem.isFinishing());
        // No screen was started, so the user stays on the form.
        assertNull(shadowOf(problem).getNextStartedActivity());
    }

    @Test
    public void changeThePasswordFromSettingsAndFromTheResetScreen() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.rlChangePwd);
        RegestPwdMeActivity me = next(setting, RegestPwdMeActivity.class);
        me.etNowPwd.setText("abc123");
        me.etNewPwd.setText("new456");
        me.etSurePwd.setText("new456");
        assertEquals(Collections.emptyList(), Touch.unreachable(me));
        Touch.tap(me.btnSure);
        waitFor(me::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), nextName(me));
        assertEquals("new456", user.getString("pwd"));

        RegestPasswordActivity reset = Robolectric.buildActivity(RegestPasswordActivity.class).setup().get();
        reset.etAccount.setText(phone);
        // The current password is the one just set in settings, so this step depends on the first
        // half having succeeded.
        reset.etNowPwd.setText("new456");
        reset.etNewPwd.setText("new789");
        reset.etSurePwd.setText("new789");
        Touch.tap(reset.btnSure);
        waitFor(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextName(reset));
        assertEquals("new789", user.getString("pwd"));
        // The default "x" tells a missing key apart from a stored empty value; only an empty
        // string passes.
        assertEquals("", SpUtils.getString(reset, "password", "x"));
    }

    @Test
    public void unequalNewPasswordsOrAWrongOldOneAreRefused() throws Exception {
        RegestPasswordActivity reset = Robolectric.buildActivity(RegestPasswordActivity.class).setup().get();
        reset.etAccount.setText(phone);
        reset.etNowPwd.setText("abc123");
        reset.etNewPwd.setText("new456");
        reset.etSurePwd.setText("new457");
        Touch.tap(reset.btnSure);
        // There is no wait here: the mismatch is expected right after the tap, before any request
        // is made.
        assertEquals("两次密码不同，请重新输入", toast());

        reset.etNowPwd.setText("abc124");
        // The confirmation is made equal again, so only the wrong old password is left to cause
        // the refusal.
        reset.etSurePwd.setText("new456");
        Touch.tap(reset.btnSure);
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(reset.isFinishing());
        assertEquals("abc123", user.getString("pwd"));
    }
}
