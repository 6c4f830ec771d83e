/*
 * Screen for submitting an account-recovery request: the user enters an account, company, store,
 * phone and a remark of up to 200 characters, then submits. Company and store are chosen through
 * CompanyListActivity, started for result with request code 100; a result code of 20 with isOffice
 * true fills the store and triggers a request that fills the company. Draft text for account,
 * phone and remark is saved to SpUtils before opening the picker, restored in initView and blanked
 * in onDestroy. Submission encrypts a query-style string with AesEncrypt.GetAesMore and posts it
 * as the cipher parameter; rstcode 1 sends the user to LoginActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ProblemBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class AccountProblemActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_account_rd)
    EditText etAccountRd;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_store)
    EditText etStore;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.suggest_tv)
    TextView suggestTv;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Holds the remark cut to its first 200 characters, which is written back when the input grows
     * past the limit.
     */
    private CharSequence cs;
    /**
     * Filled from the picker result in onActivityResult; initDataForNextOffice sends officeId to
     * the server.
     */
    private String officeId = "";
    private String officeName = "";
    /**
     * Set from the picker's isOffice extra; only when it is true is the store field filled and the
     * company fetched.
     */
    private boolean isOffice = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_problem);
        // ButterKnife.bind must come after setContentView because it looks views up in the
        // inflated layout, and initView relies on the bound fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        MyApplication.getInstance().activityName();
        initView();
    }

    private void initView() {
        getIntent();
        // Restores draft text saved before the picker was opened, for the case where this activity
        // is created again; onDestroy empties the same keys.
        etAccountRd.setText(SpUtils.getString(getmContext(), "Office_account", ""));
        etPhone.setText(SpUtils.getString(getmContext(), "Office_phone", ""));
        etInput.setText(SpUtils.getString(getmContext(), "Office_input", ""));

        tvTitle.setText("账号找回");
        ivBack.setVisibility(View.VISIBLE);

        //限制字数为200字内
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 200, for example 57/200.
                if (s.length() <= 200) {
                    suggestTv.setText(s.length() + "/200");
                } else {
                    MsgTools.toast(AccountProblemActivity.this, "您输入字数超过了200字", "s");
                    // Example: pasting 230 characters shows a toast and cuts the text to its first
                    // 200. Setting that text re-enters onTextChanged with length 200, which takes
                    // the first branch, so the rewrite happens only once.
                    cs = s.toString().subSequence(0, 200);
                    suggestTv.setText("200/200");
                    etInput.setText(cs);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only account, company, phone and store are watched, so an empty remark never blocks
        // submission.
        WorksSizeCheckUtil.textChangeListener textChangeListener = new WorksSizeCheckUtil.textChangeListener(btnCommit);
        textChangeListener.addAllEditText(etAccountRd, etCompany, etPhone, etStore);
        //必填项都已填写时才允许提交
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean shouldCommit) {
                // shouldCommit comes from WorksSizeCheckUtil; the background is swapped together
                // with the enabled flag so the button's look matches its state.
                if (shouldCommit) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selsctor_button_bg));
                } else {
                    //提交按钮处于不可点击状态，改变按钮图片
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }
        });

    }

    /**
     * 处理选择了门店下级的情况
     */
    private void initDataForNextOffice() {
        // The lookup sends a single officeId=value pair, encrypted and posted as the cipher
        // parameter.
        StringBuffer encryptMsg = new StringBuffer().append("officeId=").append(officeId);

        String encrypton = AesEncrypt.GetAesMore(encryptMsg);

        // Both onError and onResponse dismiss the dialog, so each request shows and hides it once.
        showProgressDialog();

        OkHttpUtils.post().url(UrlHelper.SEARCH_COMPANY).addParams("cipher", encrypton).build().execute(new

                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("getCompany", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("getCompany", response);
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            // If msg or rstcode is missing, the exception is caught below and the
                            // company field stays as it was.
                            String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                            String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                            // Only rstcode 601 writes companyName into the company field; any
                            // other code shows rsttext as a toast.
                            if (rstcode.equals("601")) {
                                etCompany.setText(jsonObject.getString("companyName"));
                            } else {
                                MsgTools.toast(getmContext(), rsttext, "s");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.et_company, R.id.et_store, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow passes control to MyApplication.deleteFirst instead of calling
            // finish() here.
            case R.id.iv_back:
                MyApplication.getInstance().deleteFirst();
                break;
            case R.id.et_company:
                // Each action runs only when ButtonUtils.isFastClick() returns true. The draft is
                // saved first so that initView can restore it if this activity is created again
                // while the picker is open.
                if (ButtonUtils.isFastClick()) {
                    SpUtils.put(getmContext(), "Office_account", etAccountRd.getText().toString().trim());
                    SpUtils.put(getmContext(), "Office_phone", etPhone.getText().toString().trim());
                    SpUtils.put(getmContext(), "Office_input", etInput.getText().toString().trim());
                    Intent intentRegisteCompany = new Intent(this, CompanyListActivity.class);
                    startActivityForResult(intentRegisteCompany, 100);
                }
                break;
            // Store and company open the same CompanyListActivity with the same request code 100,
            // and onActivityResult checks only the result code.
            case R.id.et_store:
                if (ButtonUtils.isFastClick()) {
                    SpUtils.put(getmContext(), "Office_account", etAccountRd.getText().toString().trim());
                    SpUtils.put(getmContext(), "Office_phone", etPhone.getText().toString().trim());
                    SpUtils.put(getmContext(), "Office_input", etInput.getText().toString().trim());
                    Intent intentRegisterStore = new Intent(this, CompanyListActivity.class);
                    startActivityForResult(intentRegisterStore, 100);
                }
                break;
            //提交反馈信息
            case R.id.btn_commit:
                if (ButtonUtils.isFastClick()) {
                    initData();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 20 is handled; for any other code, including a cancelled picker, data
        // may be null and is never read.
        if (20 == resultCode) {
            officeId = data.getExtras().getString("officeId");
            officeName = data.getExtras().getString("officeName");
            isOffice = data.getExtras().getBoolean("isOffice");
            // When isOffice is false, officeId and officeName are kept but neither field changes.
            if (isOffice) {
                etStore.setText(officeName);
                //发请求把下级在公司中reset
                initDataForNextOffice();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Example payload before encryption:
        // accountName=abc&companyName=c1&storeName=s1&phoneNum=123&remark=hi. Each value is
        // trimmed and then inserted as typed.
        StringBuffer encryptMsg = new StringBuffer().append("accountName=").append(etAccountRd.getText().toString().trim())
                .append("&").append("companyName=").append(etCompany.getText().toString().trim())
                .append("&").append("storeName=").append(etStore.getText().toString().trim())
                .append("&").append("phoneNum=").append(etPhone.getText().toString().trim())
                .append("&").append("remark=").append(etInput.getText().toString().trim());

        String encrypton = AesEncrypt.GetAesMore(encryptMsg);
        // This call uses the library's OkHttpUtils by its full name, while initDataForNextOffice
        // uses com.bravezo.utils.OkHttpUtils.
        com.zhy.http.okhttp.OkHttpUtils.post().url(UrlHelper.CALLBACK_ACCOUNT).addParams("cipher", encrypton).build().execute(new

                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("Problem", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("Problem", response);
                        try {
                        ProblemBean problemBean = JSONObject.parseObject(response, ProblemBean.class);
                        // Only rstcode 1 counts as success: the screen shows a toast, opens
                        // LoginActivity and finishes, and the later onDestroy clears the saved
                        // draft.
                        if (problemBean.getMsg().getRstcode().equals("1")) {
                            MsgTools.toast(AccountProblemActivity.this, "提交成功", "s");
                            Intent intent = new Intent(AccountProblemActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            } else {
                                MsgTools.toast(AccountProblemActivity.this, problemBean.getMsg().getRsttext(), "s");
                            }
                        } catch (Exception e) {

                        }
                    }

                });

        // Here the dialog is shown after the request is issued, whereas initDataForNextOffice
        // shows it before.
        showProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanking the draft keys means the next fresh visit to this screen starts with empty
        // fields.
        SpUtils.put(getmContext(), "Office_account", "");
        SpUtils.put(getmContext(), "Office_phone", "");
        SpUtils.put(getmContext(), "Office_input", "");
    }

    /**
     * 手机号验证
     *
     * @return 验证通过返回true
     */
    public static boolean isTelPhoneNumber(String str) {
        // Only 11-character strings reach the regex, and null or any other length returns false.
        // Example: 13912345678 matches as 1, then 3, then 9, then eight more digits.
        if (str != null && str.length() == 11) {
            Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
            Matcher m = p.matcher(str);
            return m.matches();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is notified on every resume and pause so that the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes this activity and still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
