/*
 * Shows a company's submitted registration: company details, licence images, the payout bank
 * account, the store list and the audit state, all loaded on create. initData fills the form and
 * sets processStep, and processStep gates every edit. Only when it is "7" do fields, image pick
 * and delete, the choosers and the account toggle work, and btn_next resubmits. Image picking and
 * uploading use static helpers on RegistCompanyMessageActivity, which take imgUrls and the views
 * from imgViews. commitFix validates the form, posts it as one cipher and, on success, opens
 * RegistCompanyOKActivity as pending.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bravezo.weight.CustomRoundAngleImageView;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description：企业注册资料详情：企业信息、收款账户、门店列表和审核状态；审核驳回（7）时可修改后重新提交
 */
public class RegistCompanyDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_company_message_name)
    EditText etCompanyMessageName;
    @BindView(R.id.et_company_lawyer)
    EditText etCompanyLawyer;
    @BindView(R.id.et_company_lawyer_phone)
    EditText etCompanyLawyerPhone;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.et_lawyer_idcard)
    EditText etLawyerIdcard;
    @BindView(R.id.tv_frsfz)
    TextView tvFrsfz;
    @BindView(R.id.reminder_lawyer_idcard)
    ImageView reminderLawyerIdcard;
    @BindView(R.id.iv_add_lawyer_on)
    ImageView ivAddLawyerOn;
    @BindView(R.id.iv_add_lawyer_off)
    ImageView ivAddLawyerOff;
    @BindView(R.id.iv_delete_lawyer_on)
    ImageView ivDeleteLawyerOn;
    @BindView(R.id.iv_delete_lawyer_off)
    ImageView ivDeleteLawyerOff;
    @BindView(R.id.tv_idcard_type)
    EditText tvIdcardType;
    @BindView(R.id.rl_idcard_type)
    RelativeLayout rlIdcardType;
    @BindView(R.id.reminder_yyzz_type)
    ImageView reminderYyzzType;
    @BindView(R.id.tv_yyzz_type)
    TextView tvYyzzType;
    @BindView(R.id.et_yyzz_number)
    EditText etYyzzNumber;
    @BindView(R.id.tv_yyzz)
    TextView tvYyzz;
    @BindView(R.id.reminder_yyzz)
    ImageView reminderYyzz;
    @BindView(R.id.iv_add_yyzz)
    ImageView ivAddYyzz;
    @BindView(R.id.iv_delete_yyzz)
    ImageView ivDeleteYyzz;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.tv_zhlx)
    TextView tvZhlx;
    @BindView(R.id.reminder_account_type)
    ImageView reminderAccountType;
    @BindView(R.id.et_account_type)
    EditText etAccountType;
    @BindView(R.id.iv_account_type)
    ImageView ivAccountType;
    @BindView(R.id.tv_ckr)
    TextView tvCkr;
    @BindView(R.id.reminder_ckr)
    ImageView reminderCkr;
    @BindView(R.id.et_ckr_name)
    EditText etCkrName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.et_bank_open)
    EditText etBankOpen;
    @BindView(R.id.et_bank_account_number)
    EditText etBankAccountNumber;
    @BindView(R.id.ll_own_account)
    LinearLayout llOwnAccount;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_bank_name_company)
    EditText etBankNameCompany;
    @BindView(R.id.rl_bank_name_conmany)
    RelativeLayout rlBankNameConmany;
    @BindView(R.id.et_bank_open_company)
    EditText etBankOpenCompany;
    @BindView(R.id.et_bank_account_number_company)
    EditText etBankAccountNumberCompany;
    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @BindView(R.id.reminder_company_numbert_type)
    ImageView reminderCompanyNumbertType;
    @BindView(R.id.et_bank_account_number_type)
    EditText etBankAccountNumberType;
    @BindView(R.id.iv_company_account_number_type)
    ImageView ivCompanyAccountNumberType;
    @BindView(R.id.ll_company_account)
    LinearLayout llCompanyAccount;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_number_company)
    TextView tvNumberCompany;
    @BindView(R.id.tv_more_stores)
    TextView tvMoreStores;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status_details)
    LinearLayout llStatusDetails;
    @BindView(R.id.tv_status_fix)
    TextView tvStatusFix;
    @BindView(R.id.tv_bh_result)
    TextView tvBhResult;
    @BindView(R.id.ll_status_fix)
    LinearLayout llStatusFix;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_view)
    LinearLayout rlView;
    @BindView(R.id.rl_bh)
    RelativeLayout rlBh;
    @BindView(R.id.tv_qyxx)
    TextView tvQyxx;
    @BindView(R.id.rl_company_message_name)
    RelativeLayout rlCompanyMessageName;
    @BindView(R.id.rl_company_lawyer)
    RelativeLayout rlCompanyLawyer;
    @BindView(R.id.rl_company_lawyer_phone)
    RelativeLayout rlCompanyLawyerPhone;
    @BindView(R.id.rl_street)
    RelativeLayout rlStreet;
    @BindView(R.id.rl_lawyer_idcard)
    RelativeLayout rlLawyerIdcard;
    @BindView(R.id.rl_yyzz_type)
    RelativeLayout rlYyzzType;
    @BindView(R.id.rl_yyzz_number)
    RelativeLayout rlYyzzNumber;
    @BindView(R.id.rl_account_type)
    RelativeLayout rlAccountType;
    @BindView(R.id.rl_ckr_name)
    RelativeLayout rlCkrName;
    @BindView(R.id.rl_bank_open)
    RelativeLayout rlBankOpen;
    @BindView(R.id.rl_bank_account_number)
    RelativeLayout rlBankAccountNumber;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.rl_bank_open_company)
    RelativeLayout rlBankOpenCompany;
    @BindView(R.id.rl_bank_account_number_company)
    RelativeLayout rlBankAccountNumberCompany;
    @BindView(R.id.rl_bank_account_number_type)
    RelativeLayout rlBankAccountNumberType;
    @BindView(R.id.iv_add_lawyer_on_bg)
    CustomRoundAngleImageView ivAddLawyerOnBg;
    @BindView(R.id.iv_add_lawyer_off_bg)
    CustomRoundAngleImageView ivAddLawyerOffBg;
    @BindView(R.id.iv_add_yyzz_bg)
    CustomRoundAngleImageView ivAddYyzzBg;
    @BindView(R.id.tv_store_message)
    TextView tvStoreMessage;
    @BindView(R.id.tv_gather)
    TextView tvGather;
    @BindView(R.id.iv_add_pic_bg)
    CustomRoundAngleImageView ivAddPicBg;
    @BindView(R.id.iv_add_pic_company_bg)
    CustomRoundAngleImageView ivAddPicCompanyBg;
    @BindView(R.id.iv_company_right)
    ImageView ivCompanyRight;

    /**
     * This stays empty until initData's response arrives, so every "7" check in onViewClicked
     * fails and the screen is read-only while it loads.
     */
    private String processStep = "";
    /** 1 个人账户，2 对公账户 */
    private String accountType = "1";
    /**
     * Store names shown in lvList. storeAdapter wraps this same list, so initStores clears and
     * refills it in place and then notifies the adapter.
     */
    private List<String> mStores = new ArrayList<>();
    private ArrayAdapter<String> storeAdapter;
    /** 图片的请求码：法人身份证正面、反面，营业执照 */
    private static final int[] PICK = {1, 2, 3};
    /** 已上传图片的地址，下标同 PICK */
    String[] imgUrls = {"", "", ""};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_company_details);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("企业注册资料");
        // The adapter is created over mStores before any request goes out, so a later reply only
        // has to refill the list and notify.
        storeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mStores);
        lvList.setAdapter(storeAdapter);
        // Both requests go out together and may finish in either order; only initData shows the
        // progress dialog.
        initData();
        initStores(UrlHelper.COMPANY_ALLSTORES_DETAILS);
    }

    private void initData() {
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.FIX_COMPANY_MESSAGE).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("registDetails", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A response rejected by isOldToken stops here, which leaves the form
                        // empty and processStep at "", so nothing can be edited.
                        if (!isOldToken(response)) return;
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        JSONObject company = data.getJSONObject("company");
                        JSONObject gathering = data.getJSONObject("gathering");
                        etCompanyMessageName.setText(company.getString("companyName"));
                        etCompanyLawyer.setText(company.getString("legalPerson"));
                        etCompanyLawyerPhone.setText(company.getString("legalPersonPhone"));
                        etCity.setText(company.getString("area"));
                        etStreet.setText(company.getString("street"));
                        etLawyerIdcard.setText(company.getString("legalPersonIdCard"));
                        etYyzzNumber.setText(company.getString("licenseNumber"));
                        // Server image keys, in the same order as PICK. Index i feeds imgUrls[i]
                        // and imgViews()[i] through showImg; for example, i = 2 puts licenseImg
                        // into the licence slot.
                        String[] keys = {"idCardFrontImg", "idCardBackImg", "licenseImg"};
                        for (int i = 0; i < keys.length; i++) {
                            RegistCompanyMessageActivity.showImg(imgUrls, imgViews(), i, company.getString(keys[i]));
                        }
                        // Any value other than "2", including a missing one, is treated as a
                        // personal account, so "1" or null both give "1".
                        accountType = "2".equals(gathering.getString("accountType")) ? "2" : "1";
                        // Only the block for the current type is filled. The other block stays
                        // empty, and showAccountType hides it.
                        if ("2".equals(accountType)) {
                            etCompanyName.setText(gathering.getString("accountName"));
                            etBankNameCompany.setText(gathering.getString("bankName"));
                            etBankOpenCompany.setText(gathering.getString("bankBranch"));
                            etBankAccountNumberCompany.setText(gathering.getString("accountNumber"));
                        } else {
                            etCkrName.setText(gathering.getString("accountName"));
                            etBankName.setText(gathering.getString("bankName"));
                            etBankOpen.setText(gathering.getString("bankBranch"));
                            etBankAccountNumber.setText(gathering.getString("accountNumber"));
                        }
                        showAccountType();
                        processStep = data.getString("processStep");
                        boolean rejected = "7".equals(processStep);
                        // Example: processStep "5" shows 待审核, "6" shows 审核通过, "7" shows 审核驳回, and
                        // any other value leaves the status blank.
                        tvStatus.setText("5".equals(processStep) ? "待审核" : "6".equals(processStep) ? "审核通过" : rejected ? "审核驳回" : "");
                        // The rejection row is shown only for "7", but its text is set from
                        // auditeRemark at every step.
                        rlBh.setVisibility(rejected ? View.VISIBLE : View.GONE);
                        tvBhResult.setText(data.getString("auditeRemark"));
                        btnNext.setText(rejected ? "重新提交" : "返回");
                        // etCity and the two bank-name fields are not in this list. They change
                        // only through the choosers in onViewClicked, which check the step
                        // themselves.
                        EditText[] fields = {etCompanyMessageName, etCompanyLawyer, etCompanyLawyerPhone, etStreet, etLawyerIdcard,
                                etYyzzNumber, etCkrName, etBankOpen, etBankAccountNumber, etCompanyName, etBankOpenCompany,
                                etBankAccountNumberCompany};
                        for (EditText field : fields) {
                            field.setEnabled(rejected);
                        }
                    }
                });
    }

    /**
     * 门店列表：COMPANY_ALLSTORES_DETAILS 给出门店数和前几家，STORES_MORE 给出全部
     */
    private void initStores(final String url) {
        // There is no progress dialog here, because the store list loads alongside initData.
        OkHttpUtils.post().url(url).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("stores", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) return;
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        JSONArray stores = data.getJSONArray("stores");
                        // The list is replaced rather than added to, so the STORES_MORE reply
                        // swaps the short list for the full one.
                        mStores.clear();
                        for (int i = 0; i < stores.size(); i++) {
                            mStores.add(stores.getJSONObject(i).getString("storeName"));
                        }
                        storeAdapter.notifyDataSetChanged();
                        // Example: storeCount 8 with 3 stores returned shows 共8家门店 and the more
                        // link. A reply without storeCount hides the link and leaves the count
                        // text as it was.
                        if (data.containsKey("storeCount")) {
                            tvNumberCompany.setText("共" + data.getString("storeCount") + "家门店");
                            tvMoreStores.setVisibility(stores.size() < data.getIntValue("storeCount") ? View.VISIBLE : View.GONE);
                        } else {
                            tvMoreStores.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * This is the only place that turns accountType into UI state; call it after every change so
     * the label and the visible account block agree.
     */
    private void showAccountType() {
        etAccountType.setText("2".equals(accountType) ? "对公账户" : "个人账户");
        llOwnAccount.setVisibility("2".equals(accountType) ? View.GONE : View.VISIBLE);
        llCompanyAccount.setVisibility("2".equals(accountType) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.et_city, R.id.reminder_lawyer_idcard, R.id.iv_add_lawyer_on, R.id.iv_add_lawyer_off,
            R.id.iv_delete_lawyer_on, R.id.iv_delete_lawyer_off, R.id.reminder_yyzz_type, R.id.tv_yyzz_type, R.id.reminder_yyzz,
            R.id.iv_add_yyzz, R.id.iv_delete_yyzz, R.id.tv_sq, R.id.reminder_account_type, R.id.et_account_type,
            R.id.iv_account_type, R.id.reminder_ckr, R.id.et_ckr_name, R.id.et_bank_name, R.id.et_bank_name_company,
            R.id.reminder_company_numbert_type, R.id.tv_more_stores, R.id.btn_next})
    public void onViewClicked(View view) {
        // Every editing case checks processStep "7" first, so taps do nothing until initData has
        // loaded a rejected record. Back, tv_sq, tv_more_stores and btn_next respond at any step.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sq:
                if (ButtonUtils.isFastClick()) startActivity(new Intent(this, EmailForSQHActivity.class));
                break;
            case R.id.et_city:
                // The city is picked through RegistCompanyMessageActivity.chooseCity, which is
                // handed etCity.
                if ("7".equals(processStep) && ButtonUtils.isFastClick()) RegistCompanyMessageActivity.chooseCity(this, etCity);
                break;
            case R.id.iv_add_lawyer_on:
                // The request code from PICK comes back in onActivityResult, where it goes to
                // upload together with imgUrls and imgViews().
                if ("7".equals(processStep)) RegistCompanyMessageActivity.pick(this, PICK[0]);
                break;
            case R.id.iv_add_lawyer_off:
                if ("7".equals(processStep)) RegistCompanyMessageActivity.pick(this, PICK[1]);
                break;
            case R.id.iv_add_yyzz:
                if ("7".equals(processStep)) RegistCompanyMessageActivity.pick(this, PICK[2]);
                break;
            case R.id.iv_delete_lawyer_on:
                // Indexes 0, 1 and 2 mirror PICK[0] to PICK[2], so the pick and delete buttons for
                // one image address the same slot.
                if ("7".equals(processStep)) deleteImg(0);
                break;
            case R.id.iv_delete_lawyer_off:
                if ("7".equals(processStep)) deleteImg(1);
                break;
            case R.id.iv_delete_yyzz:
                if ("7".equals(processStep)) deleteImg(2);
                break;
            case R.id.et_bank_name:
            case R.id.et_bank_name_company:
                // Both bank fields share this case; the tapped view itself is cast and passed, so
                // the chooser is given whichever field was tapped.
                if ("7".equals(processStep) && ButtonUtils.isFastClick()) GatheringMessageActivity.chooseBank(this, (EditText) view);
                break;
            case R.id.et_account_type:
            case R.id.iv_account_type:
                if ("7".equals(processStep)) {
                    // "2" becomes "1" and any other value becomes "2", so repeated taps switch
                    // between the two blocks.
                    accountType = "2".equals(accountType) ? "1" : "2";
                    showAccountType();
                }
                break;
            case R.id.tv_more_stores:
                // Asks STORES_MORE for the full list, and its reply goes through the same
                // initStores handling.
                if (ButtonUtils.isFastClick()) initStores(UrlHelper.STORES_MORE);
                break;
            case R.id.btn_next:
                // Outside step "7" this button, which initData labels 返回, only closes the screen.
                if (!"7".equals(processStep)) {
                    finish();
                } else if (ButtonUtils.isFastClick()) {
                    commitFix();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, and upload receives imgUrls and the
        // image views to update.
        RegistCompanyMessageActivity.upload(this, requestCode, resultCode, data, imgUrls, imgViews());
    }

    /** 图片显示在各自的底图上：法人身份证正面、反面，营业执照 */
    private ImageView[] imgViews() {
        // A new array is built on each call, always in PICK order, so index i names the same slot
        // as imgUrls[i].
        return new ImageView[]{ivAddLawyerOnBg, ivAddLawyerOffBg, ivAddYyzzBg};
    }

    private void deleteImg(int index) {
        // Clearing the URL makes commitFix's image check fail until that slot is uploaded again.
        imgUrls[index] = "";
        imgViews()[index].setImageDrawable(null);
    }

    /**
     * 提交前的检查同 RegistCompanyMessageActivity（企业信息）和 GatheringMessageActivity（收款信息）
     */
    private void commitFix() {
        // company decides which set of account fields is checked and sent.
        boolean company = "2".equals(accountType);
        EditText[] fields = {etCompanyMessageName, etCompanyLawyer, etCompanyLawyerPhone, etStreet, etLawyerIdcard, etYyzzNumber};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                MsgTools.toast(getmContext(), "请填写完整的企业信息", "s");
                return;
            }
        }
        // Unlike the fields above, etCity is checked without trimming.
        if (TextUtils.isEmpty(etCity.getText().toString())) {
            MsgTools.toast(getmContext(), "请选择所在地区", "s");
            return;
        }
        // The phone must be 11 digits: 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13000000000 passes and 12000000000 fails.
        if (!etCompanyLawyerPhone.getText().toString().trim().matches("^1[3-9]\\d{9}$")) {
            MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
            return;
        }
        // All three images are required; an empty string marks a slot that was never filled or was
        // deleted.
        if (imgUrls[0].isEmpty() || imgUrls[1].isEmpty() || imgUrls[2].isEmpty()) {
            MsgTools.toast(getmContext(), "请上传法人身份证正反面及营业执照", "s");
            return;
        }
        // Picks the same block that showAccountType shows, so only the visible account fields are
        // checked.
        EditText[] account = company ? new EditText[]{etCompanyName, etBankNameCompany, etBankOpenCompany, etBankAccountNumberCompany}
                : new EditText[]{etCkrName, etBankName, etBankOpen, etBankAccountNumber};
        for (EditText field : account) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                MsgTools.toast(getmContext(), "请填写完整的收款信息", "s");
                return;
            }
        }
        // Values are appended as typed, as key=value pairs joined with &, and GetAesMore turns the
        // whole string into the cipher.
        StringBuffer sb = new StringBuffer();
        sb.append("companyName=").append(etCompanyMessageName.getText().toString().trim())
                .append("&legalPerson=").append(etCompanyLawyer.getText().toString().trim())
                .append("&legalPersonPhone=").append(etCompanyLawyerPhone.getText().toString().trim())
                .append("&area=").append(etCity.getText().toString())
                .append("&street=").append(etStreet.getText().toString().trim())
                .append("&legalPersonIdCard=").append(etLawyerIdcard.getText().toString().trim())
                .append("&licenseNumber=").append(etYyzzNumber.getText().toString().trim())
                .append("&idCardFrontImg=").append(imgUrls[0])
                .append("&idCardBackImg=").append(imgUrls[1])
                .append("&licenseImg=").append(imgUrls[2])
                .append("&accountType=").append(accountType)
                .append("&accountName=").append((company ? etCompanyName : etCkrName).getText().toString().trim())
                .append("&bankName=").append((company ? etBankNameCompany : etBankName).getText().toString().trim())
                .append("&bankBranch=").append((company ? etBankOpenCompany : etBankOpen).getText().toString().trim())
                .append("&accountNumber=").append((company ? etBankAccountNumberCompany : etBankAccountNumber).getText().toString().trim());
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.COMMIT_FIX).addParams("cipher", AesEncrypt.GetAesMore(sb)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("commitFix", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) return;
                        JSONObject msg = JSONObject.parseObject(response).getJSONObject("msg");
                        // On result "100", the success screen gets the pending text and code "5",
                        // the code initData shows as 待审核. Any other result shows rsttext and keeps
                        // the form so the user can try again.
                        if ("100".equals(msg.getString("result"))) {
                            Intent intent = new Intent(RegistCompanyDetailsActivity.this, RegistCompanyOKActivity.class);
                            intent.putExtra("status", "待审核");
                            intent.putExtra("intStatus", "5");
                            startActivity(intent);
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), msg.getString("rsttext"), "s");
                        }
                    }
                });
    }
}
