/*
 * Walks the company application end to end against the replacement server, reading and changing
 * the server's account objects directly to check what the app sent and to play the reviewer.
 * @Before registers a fresh account at the first step and logs it in, so tests that open a middle
 * screen directly act as that user. Dialog lists are answered through choose and image pickers
 * through pickImage. The account's processStep ties the tests together: login reads it to decide
 * which screen comes next.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.server.Server;
import com.bravezo.server.UserArea;
import com.bravezo.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.nextName;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login screen: registration with its SMS code and agreement, company, store,
 * receipt account, letter by e-mail, review; after a rejection the next login shows it and the
 * details screen re-submits.
 */
public class CompanyApplyTest extends AppTest {

    private JSONObject user;

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    /** A user just registered (REGISTACCOUNT_NEXT): processStep 1, logged in. */
    @Before
    public void registered() {
        // For a non-negative nanoTime the suffix lies between 10000 and 19999, so the number has
        // twelve characters, for example "136000014321" when nanoTime ends in 4321.
        String phone = "1360000" + (System.nanoTime() % 10000 + 10000);
        // The uuid is the phone with a "3" in front. processStep "1" marks an account that has
        // registered but not yet entered its company.
        user = new JSONObject(true).fluentPut("account", phone).fluentPut("pwd", "abc123").fluentPut("uuid", "3" + phone)
                .fluentPut("mobile", phone).fluentPut("nickName", "李四").fluentPut("companyName", "").fluentPut("processStep", "1");
        // The object itself goes into the server's map, so later puts on user change what the
        // server answers.
        SERVER.accounts().put(phone, user);
        Server.Session s = SERVER.newSession(user);
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", s.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", s.token);
    }

    private static void choose(int item) throws Exception {
        // Waiting for a showing dialog, not just the latest one, makes the second of two choices
        // wait for the dialog the first one opened.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // Dismissing matters because the latest dialog stays the same object. Only its not showing
        // lets the next choose wait for a new one.
        dialog.dismiss();
    }

    private static void pickImage(Activity screen, ImageView add) {
        Touch.tap(add);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The URI ends in the view's id, so each of the three images gets its own address; the
        // three bytes are registered as its content.
        Uri image = Uri.parse("content://media/external/images/media/" + add.getId());
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{9, 8, 7}));
        // The result goes back for the very intent the tap started, so it reaches the screen as
        // the answer to that request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** LoginActivity with the account and password typed, its login button tapped. */
    private static LoginActivity logIn(LoginActivity login, String account, String pwd) throws Exception {
        login.et_Account.setText(account);
        login.et_Password.setText(pwd);
        tap(login.findViewById(R.id.btn_login));
        // Login is done when the screen finishes. Returning the same activity lets next find the
        // screen it started.
        waitFor(login::isFinishing);
        return login;
    }

    private static String freshPhone() {
        // The remainder is padded to eight digits; a remainder of 42 gives "13700000042".
        return String.format("137%08d", System.nanoTime() % 100000000);
    }

    @Test
    public void registerApplyAndFixAfterRejection() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.tvRegistPwd);
        RegistAccountActivity regist = next(login, RegistAccountActivity.class);
        String phone = freshPhone();
        regist.etName.setText("李四");
        regist.etPhone.setText(phone);
        Touch.tap(regist.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The code is read from the server, which holds what it sent for this phone.
        regist.etAuthCode.setText(SERVER.smsCode(phone));
        regist.etEmail.setText("lisi@example.com");
        regist.etPwdFirst.setText("abc123");
        regist.etPwdSecond.setText("abc123");
        Touch.tap(regist.tvZfbXy);
        WebViewActivity agreement = next(regist, WebViewActivity.class);
        assertEquals("《协议内容》", agreement.tvTitle.getText().toString());
        // The agreement screen is checked only for its title and URL. The test then goes on with
        // the registration screen, which stays behind it.
        assertEquals(UrlHelper.REGIST_H5, shadowOf(agreement.webView).getLastLoadedUrl());
        Touch.tap(regist.checkbox);
        assertTrue(regist.btnNext.isEnabled());
        assertEquals(Collections.emptyList(), Touch.unreachable(regist));
        Touch.tap(regist.btnNext);
        waitFor(regist::isFinishing);
        RegistAccountSuccessActivity success = next(regist, RegistAccountSuccessActivity.class);
        // This local account is the one just registered, and it hides the field of the same name,
        // which belongs to the @Before user. The checks below read this one.
        JSONObject user = SERVER.accounts().get(phone);
        // Registering alone leaves the step at "1".
        assertEquals("1", user.getString("processStep"));

        Touch.tap(success.tvRegist);
        RegistCompanyMessageActivity company = next(success, RegistCompanyMessageActivity.class);
        company.etCompanyMessageName.setText("成都新科通讯有限公司");
        company.etCompanyLawyer.setText("李四");
        company.etCompanyLawyerPhone.setText("13600001234");
        company.etStreet.setText("人民南路1号");
        company.etLawyerIdcard.setText("510104199001011234");
        company.etYyzzNumber.setText("91510100MA6C000000");
        Touch.tap(company.etCity);
        // The first dialog picks the province and the second the city within it, giving the text
        // asserted next.
        choose(0);
        choose(1);
        assertEquals("四川省绵阳市", company.etCity.getText().toString());
        pickImage(company, company.ivAddLawyerOn);
        pickImage(company, company.ivAddLawyerOff);
        pickImage(company, company.ivAddYyzz);
        // imgUrls fills slot by slot as each upload's answer arrives on a network thread. Slot 2
        // is the one the licence picker fills, as the rejection part later checks.
        waitFor(() -> !company.imgUrls[0].isEmpty() && !company.imgUrls[1].isEmpty() && !company.imgUrls[2].isEmpty());
        assertEquals(Collections.emptyList(), Touch.unreachable(company));
        Touch.tap(company.btnNext);
        waitFor(company::isFinishing);

        StoresMessageActivity store = next(company, StoresMessageActivity.class);
        store.etStoreName.setText("新科临园店");
        store.etStoreAddress.setText("绵阳市临园路8号");
        store.etStoreManager.setText("王五");
        store.etStorePhone.setText("13600005678");
        assertEquals(Collections.emptyList(), Touch.unreachable(store));
        Touch.tap(store.btnNext);
        waitFor(store::isFinishing);

        GatheringMessageActivity gathering = next(store, GatheringMessageActivity.class);
        Touch.tap(gathering.etAccountType);
        choose(0);
        Touch.tap(gathering.etBankName);
        // Item 4 of the bank list is expected to be the bank asserted on the account after
        // submission.
        choose(4);
        gathering.etCkrName.setText("李四");
        gathering.etBankOpen.setText("招商银行绵阳分行");
        gathering.etBankAccountNumber.setText("6225880112345678");
        assertEquals(Collections.emptyList(), Touch.unreachable(gathering));
        Touch.tap(gathering.tvSq);
        EmailForSQHActivity email = next(gathering, EmailForSQHActivity.class);
        email.etEmail.setText("lisi@example.com");
        Touch.tap(email.btnCommit);
        waitFor(email::isFinishing);
        // Sending the letter closes its screen and leaves the gathering screen underneath, ready
        // to be submitted.
        assertEquals("申请函模板已发送至您的邮箱", toast());
        Touch.tap(gathering.btnNext);
        waitFor(gathering::isFinishing);
        RegistCompanyOKActivity review = next(gathering, RegistCompanyOKActivity.class);
        assertEquals("审核中", review.tvStatus.getText().toString());
        // After the receipt account is submitted, the server records step "5", which the review
        // screen shows as under review.
        assertEquals("5", user.getString("processStep"));
        assertEquals("招商银行", user.getJSONObject("gathering").getString("bankName"));
        assertEquals(Collections.emptyList(), Touch.unreachable(review));

        // back logs out; the reviewer rejects the application; the next login shows it
        Touch.tap(review.ivBack);
        waitFor(review::isFinishing);
        // Step "7" with a remark plays the reviewer's rejection. The login that follows reads both
        // from the same object.
        user.put("processStep", "7");
        user.put("auditeRemark", "营业执照照片不清晰");
        // The login screen that back opened is used with the same phone and password.
        LoginActivity again = logIn(next(review, LoginActivity.class), phone, "abc123");
        RegistCompanyOKActivity rejected = next(again, RegistCompanyOKActivity.class);
        assertEquals("审核驳回", rejected.tvStatus.getText().toString());
        Touch.tap(rejected.tvRegist);
        RegistCompanyDetailsActivity details = next(rejected, RegistCompanyDetailsActivity.class);
        // Both the status and the list's one row must have arrived before the form is read.
        waitFor(() -> "审核驳回".equals(details.tvStatus.getText().toString()) && details.lvList.getCount() == 1);
        assertEquals("营业执照照片不清晰", details.tvBhResult.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(details));
        assertEquals("成都新科通讯有限公司", details.etCompanyMessageName.getText().toString());
        String unclear = user.getJSONObject("company").getString("licenseImg");
        // The form is refilled from the server, so slot 2 holds the same URL as the stored
        // licence.
        assertEquals(unclear, details.imgUrls[2]);
        // the unclear licence photo is deleted: the resubmit is refused until a new one is there
        tap(details.ivDeleteYyzz);
        tap(details.btnNext);
        assertEquals("请上传法人身份证正反面及营业执照", toast());
        pickImage(details, details.ivAddYyzz);
        waitFor(() -> !details.imgUrls[2].isEmpty());
        tap(details.etCity);
        // Item 2, then item 1, pick a different province and city, which must replace the stored
        // area on resubmit.
        choose(2);
        choose(1);
        assertEquals("广东省深圳市", details.etCity.getText().toString());
        tap(details.etBankName);
        choose(2);
        assertEquals("中国银行", details.etBankName.getText().toString());
        details.etCompanyMessageName.setText("绵阳新科通讯有限公司");
        Touch.tap(details.btnNext);
        waitFor(details::isFinishing);
        RegistCompanyOKActivity resubmitted = next(details, RegistCompanyOKActivity.class);
        waitFor(() -> "审核中".equals(resubmitted.tvStatus.getText().toString()));
        // Resubmitting moves the step back to "5" and overwrites the stored company and bank,
        // which are checked field by field below.
        assertEquals("5", user.getString("processStep"));
        JSONObject fixed = user.getJSONObject("company");
        assertEquals("绵阳新科通讯有限公司", fixed.getString("companyName"));
        assertEquals("广东省深圳市", fixed.getString("area"));
        assertEquals(details.imgUrls[2], fixed.getString("licenseImg"));
        // A new upload gives a new URL, so the old one being gone shows the photo was really
        // replaced.
        assertFalse(unclear.equals(fixed.getString("licenseImg")));
        assertEquals("中国银行", user.getJSONObject("gathering").getString("bankName"));
    }

    @Test
    public void loginResumesAnUnfinishedApplicationAtItsStep() throws Exception {
        // With step "2" the success screen's button skips the company form and opens the store
        // form; with step "3" it opens the receipt account form.
        user.put("processStep", "2");
        LoginActivity login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.getString("account"), "abc123");
        RegistAccountSuccessActivity success = next(login, RegistAccountSuccessActivity.class);
        Touch.tap(success.tvRegist);
        assertEquals(StoresMessageActivity.class.getName(), nextName(success));

        user.put("processStep", "3");
        login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.getString("account"), "abc123");
        success = next(login, RegistAccountSuccessActivity.class);
        Touch.tap(success.tvRegist);
        assertEquals(GatheringMessageActivity.class.getName(), nextName(success));
    }

    @Test
    public void afterApprovalTheNextLoginGoesHome() throws Exception {
        user.put("processStep", "5");
        // With this flag and step "5", the login lands on the review screen until the account is
        // approved.
        user.put("mobileFlag", "1");
        LoginActivity login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.getString("account"), "abc123");
        assertEquals("审核中", next(login, RegistCompanyOKActivity.class).tvStatus.getText().toString());

        // Approval changes the same account object, so the very next login reads it.
        UserArea.approve(user);
        login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.getString("account"), "abc123");
        assertEquals(HomeActivity.class.getName(), nextName(login));
    }

    @Test
    public void aWrongSmsCodeAnEmptyFormOrAShortCardNumberIsRefused() throws Exception {
        RegistAccountActivity regist = Robolectric.buildActivity(RegistAccountActivity.class).setup().get();
        String phone = freshPhone();
        regist.etName.setText("张三");
        regist.etPhone.setText(phone);
        Touch.tap(regist.ivGetCountdown);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Whichever of the two codes differs from the real one is entered, so the code is wrong
        // even if the server sent "000000".
        regist.etAuthCode.setText("000000".equals(SERVER.smsCode(phone)) ? "111111" : "000000");
        regist.etEmail.setText("zhangsan@example.com");
        regist.etPwdFirst.setText("abc123");
        regist.etPwdSecond.setText("abc123");
        Touch.tap(regist.checkbox);
        Touch.tap(regist.btnNext);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
        // A refused code must leave no account behind for this phone.
        assertNull(SERVER.accounts().get(phone));

        RegistCompanyMessageActivity company = Robolectric.buildActivity(RegistCompanyMessageActivity.class).setup().get();
        Touch.tap(company.btnNext);
        // An untouched company form is refused with a toast.
        assertEquals("请填写完整的企业信息", toast());

        GatheringMessageActivity gathering = Robolectric.buildActivity(GatheringMessageActivity.class).setup().get();
        Touch.tap(gathering.etAccountType);
        choose(0);
        Touch.tap(gathering.etBankName);
        choose(0);
        gathering.etCkrName.setText("李四");
        gathering.etBankOpen.setText("工行绵阳分行");
        // Eight digits are too few for a card number. The refusal leaves the @Before user, whose
        // session the screen uses, at step "1".
        gathering.etBankAccountNumber.setText("62258801");
        Touch.tap(gathering.btnNext);
        waitFor(() -> "请填写正确的银行卡号".equals(toast()));
        assertEquals("1", user.getString("processStep"));
    }
}
