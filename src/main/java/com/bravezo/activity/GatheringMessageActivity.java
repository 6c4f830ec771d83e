/*
 * Collects a company's payout account (account type, holder, bank, branch, account number), sends
 * it encrypted to GATHERINGMESSAGE_COMMIT and, when the reply's result is "100", opens
 * RegistCompanyOKActivity with a pending status and closes. Clicks reach onViewClicked, which
 * shows the account-type dialog, fetches the bank list through the static chooseBank, opens
 * EmailForSQHActivity or runs commit. The account-type choice lives only in the accountType field,
 * while every other value is read back from the views when commit runs.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description：企业注册第三步，收款信息（账户类型、开户人、银行、支行、卡号），提交后等待审核；
 * 对公账户需要的申请函模板发到邮箱（EmailForSQHActivity）
 */
public class GatheringMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account_type)
    TextView etAccountType;
    @BindView(R.id.et_ckr_name)
    EditText etCkrName;
    @BindView(R.id.et_bank_name)
    TextView etBankName;
    @BindView(R.id.et_bank_open)
    EditText etBankOpen;
    @BindView(R.id.et_bank_account_number)
    EditText etBankAccountNumber;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Dialog items; an item's index plus one becomes accountType, so the order here fixes the
     * codes.
     */
    private static final String[] ACCOUNT_TYPES = {"个人账户", "对公账户"};
    /** 1 个人账户，2 对公账户 */
    private String accountType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_message);
        // Binding must come before the view calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收款信息");
    }

    @OnClick({R.id.iv_back, R.id.et_account_type, R.id.et_bank_name, R.id.tv_sq, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_account_type:
                new AlertDialog.Builder(this).setTitle("账户类型").setItems(ACCOUNT_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based item index: picking 对公账户 (index 1) stores "2".
                        accountType = String.valueOf(which + 1);
                        etAccountType.setText(ACCOUNT_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.et_bank_name:
                // The bank list, tv_sq and next actions run only when ButtonUtils.isFastClick()
                // returns true; a false result drops the click silently.
                if (ButtonUtils.isFastClick()) chooseBank(this, etBankName);
                break;
            case R.id.tv_sq:
                if (ButtonUtils.isFastClick()) startActivity(new Intent(this, EmailForSQHActivity.class));
                break;
            case R.id.btn_next:
                if (ButtonUtils.isFastClick()) commit();
                break;
        }
    }

    /**
     * 开户银行选择，数据来自 CHOOSE_BANK，选中的银行填入 bankName（企业信息修改页 RegistCompanyDetailsActivity 也用）
     */
    static void chooseBank(final BaseActivity activity, final TextView bankName) {
        // Each call fetches the list again, and nothing is cached between taps; the request
        // carries only the cipher from AesEncrypt.GetAes().
        OkHttpUtils.post().url(UrlHelper.CHOOSE_BANK).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log line is written; no dialog shows and bankName
                        // keeps its text.
                        Log.e("chooseBank", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Processing continues only when activity.isOldToken(response) returns
                        // true.
                        if (!activity.isOldToken(response)) return;
                        final JSONArray banks = JSONObject.parseObject(response).getJSONArray("data");
                        // names follows the order of data, so the dialog's item index maps
                        // straight back to names; an empty data array gives a dialog with no
                        // items.
                        final String[] names = new String[banks.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = banks.getJSONObject(i).getString("bankName");
                        }
                        new AlertDialog.Builder(activity).setTitle("选择银行")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the bank name is kept; commit later reads it back
                                        // from this TextView.
                                        bankName.setText(names[which]);
                                    }
                                }).show();
                    }
                });
    }

    private void commit() {
        // Every field must be non-empty. The typed fields are trimmed first, so blanks alone count
        // as empty, while the bank name comes only from the dialog and is checked untrimmed.
        if (TextUtils.isEmpty(accountType) || TextUtils.isEmpty(etBankName.getText().toString())
                || TextUtils.isEmpty(etCkrName.getText().toString().trim()) || TextUtils.isEmpty(etBankOpen.getText().toString().trim())
                || TextUtils.isEmpty(etBankAccountNumber.getText().toString().trim())) {
            MsgTools.toast(getmContext(), "请填写完整的收款信息", "s");
            return;
        }
        // Builds a string such as
        // accountType=2&accountName=...&bankName=...&bankBranch=...&accountNumber=..., which
        // GetAesMore turns into the single cipher parameter.
        StringBuffer sb = new StringBuffer();
        sb.append("accountType=").append(accountType)
                .append("&accountName=").append(etCkrName.getText().toString().trim())
                .append("&bankName=").append(etBankName.getText().toString())
                .append("&bankBranch=").append(etBankOpen.getText().toString().trim())
                .append("&accountNumber=").append(etBankAccountNumber.getText().toString().trim());
        // The progress dialog is dismissed first on both the error path and the response path.
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.GATHERINGMESSAGE_COMMIT).addParams("cipher", AesEncrypt.GetAesMore(sb)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("gathering", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) return;
                        JSONObject json = JSONObject.parseObject(response);
                        // Only result "100" moves on; any other value shows the server's rsttext
                        // and leaves the form as it is for another try.
                        if ("100".equals(json.getJSONObject("msg").getString("result"))) {
                            Intent intent = new Intent(GatheringMessageActivity.this, RegistCompanyOKActivity.class);
                            intent.putExtra("status", "待审核");
                            // The status text and its code "5" are passed together as extras.
                            intent.putExtra("intStatus", "5");
                            startActivity(intent);
                            // finish removes this step from the back stack, so pressing back on
                            // the next screen does not return to the form.
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), json.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }
}
