package com.bravezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.AppTest;
import com.bravezo.server.Server;
import com.bravezo.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.nextName;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 from the company form on (RegistAccountSuccessActivity, which opens it, reaches LoginActivity
 * and is not in the build yet): company, store, receipt account, letter by e-mail, review; after a
 * rejection the details screen re-submits.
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
        String phone = "1360000" + (System.nanoTime() % 10000 + 10000);
        user = new JSONObject(true).fluentPut("account", phone).fluentPut("pwd", "abc123").fluentPut("uuid", "3" + phone)
                .fluentPut("mobile", phone).fluentPut("nickName", "李四").fluentPut("companyName", "").fluentPut("processStep", "1");
        SERVER.accounts().put(phone, user);
        Server.Session s = SERVER.newSession(user);
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", s.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", s.token);
    }

    private static void choose(int item) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.dismiss();
    }

    private static void pickImage(Activity screen, ImageView add) {
        tap(add);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Uri image = Uri.parse("content://media/external/images/media/" + add.getId());
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{9, 8, 7}));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void applyThenFixAfterRejection() throws Exception {
        RegistCompanyMessageActivity company = Robolectric.buildActivity(RegistCompanyMessageActivity.class).setup().get();
        company.etCompanyMessageName.setText("成都新科通讯有限公司");
        company.etCompanyLawyer.setText("李四");
        company.etCompanyLawyerPhone.setText("13600001234");
        company.etStreet.setText("人民南路1号");
        company.etLawyerIdcard.setText("510104199001011234");
        company.etYyzzNumber.setText("91510100MA6C000000");
        tap(company.etCity);
        choose(0);
        choose(1);
        assertEquals("四川省绵阳市", company.etCity.getText().toString());
        pickImage(company, company.ivAddLawyerOn);
        pickImage(company, company.ivAddLawyerOff);
        pickImage(company, company.ivAddYyzz);
        waitFor(() -> !company.imgUrls[0].isEmpty() && !company.imgUrls[1].isEmpty() && !company.imgUrls[2].isEmpty());
        tap(company.btnNext);
        waitFor(company::isFinishing);

        StoresMessageActivity store = next(company, StoresMessageActivity.class);
        store.etStoreName.setText("新科临园店");
        store.etStoreAddress.setText("绵阳市临园路8号");
        store.etStoreManager.setText("王五");
        store.etStorePhone.setText("13600005678");
        tap(store.btnNext);
        waitFor(store::isFinishing);

        GatheringMessageActivity gathering = next(store, GatheringMessageActivity.class);
        tap(gathering.etAccountType);
        choose(0);
        tap(gathering.etBankName);
        choose(4);
        gathering.etCkrName.setText("李四");
        gathering.etBankOpen.setText("招商银行绵阳分行");
        gathering.etBankAccountNumber.setText("6225880112345678");
        tap(gathering.tvSq);
        EmailForSQHActivity email = next(gathering, EmailForSQHActivity.class);
        email.etEmail.setText("lisi@example.com");
        tap(email.btnCommit);
        waitFor(email::isFinishing);
        assertEquals("申请函模板已发送至您的邮箱", toast());
        tap(gathering.btnNext);
        waitFor(gathering::isFinishing);
        assertEquals("com.bravezo.activity.RegistCompanyOKActivity", nextName(gathering));
        assertEquals("5", user.getString("processStep"));
        assertEquals("招商银行", user.getJSONObject("gathering").getString("bankName"));

        // the reviewer rejects the application
        user.put("processStep", "7");
        user.put("auditeRemark", "营业执照照片不清晰");
        RegistCompanyDetailsActivity details = Robolectric.buildActivity(RegistCompanyDetailsActivity.class).setup().get();
        waitFor(() -> "审核驳回".equals(details.tvStatus.getText().toString()) && details.lvList.getCount() == 1);
        assertEquals("营业执照照片不清晰", details.tvBhResult.getText().toString());
        assertEquals("成都新科通讯有限公司", details.etCompanyMessageName.getText().toString());
        details.etCompanyMessageName.setText("绵阳新科通讯有限公司");
        tap(details.btnNext);
        waitFor(details::isFinishing);
        assertEquals("5", user.getString("processStep"));
        assertEquals("绵阳新科通讯有限公司", user.getJSONObject("company").getString("companyName"));
    }

    @Test
    public void anEmptyFormOrAShortCardNumberIsRefused() throws Exception {
        RegistCompanyMessageActivity company = Robolectric.buildActivity(RegistCompanyMessageActivity.class).setup().get();
        tap(company.btnNext);
        assertEquals("请填写完整的企业信息", toast());

        GatheringMessageActivity gathering = Robolectric.buildActivity(GatheringMessageActivity.class).setup().get();
        tap(gathering.etAccountType);
        choose(0);
        tap(gathering.etBankName);
        choose(0);
        gathering.etCkrName.setText("李四");
        gathering.etBankOpen.setText("工行绵阳分行");
        gathering.etBankAccountNumber.setText("62258801");
        tap(gathering.btnNext);
        waitFor(() -> "请填写正确的银行卡号".equals(toast()));
        assertEquals("1", user.getString("processStep"));
    }
}
