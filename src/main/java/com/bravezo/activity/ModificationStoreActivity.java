/*
 * Lets the user pick a store (office) for their saved company and submit it. On start it fills the
 * screen from saved preferences and queries MY_STORE, showing the old store and its audit status
 * only for a matching reply. Choosing a store opens CompanyListActivity, and onActivityResult
 * keeps the picked officeId and officeName. For an office, it checks through SEARCH_COMPANY that
 * the office belongs to the saved company before putting the name into etStore. Commit sends the
 * company and the picked store, each request AES-encrypted into one cipher parameter, and closes
 * the screen on success.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.base.MyStoreBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ModificationStoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_store)
    EditText etStore;
    @BindView(R.id.rl_choose_store)
    RelativeLayout rlChooseStore;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;

    /**
     * officeId and officeName start as empty strings and change only through a result with result
     * code 20. initDataForStore sends them as storeId and storeName.
     */
    private String officeId = "";
    private String officeName = "";
    /**
     * companyId and companyName are loaded from saved preferences in initView. The company of a
     * picked office must equal companyName before the office's name can be used.
     */
    private String companyId;
    private String companyName;
    private boolean isOffice = false;
    @BindView(R.id.tv_old_store)
    TextView tvOldStore;
    @BindView(R.id.rl_mendian)
    RelativeLayout rlMendian;
    @BindView(R.id.tv_stayus)
    TextView tvStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_store);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // initView runs before initData and before any click can happen, so companyId and
        // companyName are loaded before any request reads them.
        initView();
        initData();
    }

    private void initData() {
        // The MY_STORE request carries only the cipher from AesEncrypt.GetAes, with no fields
        // specific to this screen.
        String s = AesEncrypt.GetAes();
        OkHttpUtils.post()
                .url(UrlHelper.MY_STORE)
                .addParams("cipher", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("asdasd", response);
                        // When isOldToken returns false the reply is dropped and the old-store row
                        // keeps its layout state.
                        if (!isOldToken(response)) return;

                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");

                        MyStoreBean storeBean = JSONObject.parseObject(response, MyStoreBean.class);
                        // The old-store row is shown only when rstcode is "12" and the parsed
                        // result has audit status 1. For example, rstcode "12" with status 0 hides
                        // the row.
                        if (rstcode.equals("12") && storeBean.getResult().getAuditeStatus() == 1) {
                            rlMendian.setVisibility(View.VISIBLE);
                            tvOldStore.setText(storeBean.getResult().getStoreName());
                            tvStatus.setText(storeBean.getResult().getAuditeStatusStr());
                        } else {
                            rlMendian.setVisibility(View.GONE);
                        }
                    }


                });


    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置门店");
        companyName = SpUtils.getString(getmContext(), "companyName", "");
        companyId = SpUtils.getString(getmContext(), "companyId", "");
        String storeName = SpUtils.getString(getmContext(), "storeName", "");
        // The saved store name is only a hint, so etStore stays empty and commit is refused until
        // a checked office fills it or text is typed.
        etStore.setHint(storeName);

    }

    @OnClick({R.id.iv_back, R.id.rl_choose_store, R.id.rl_commit, R.id.rl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_store:
                // Each action in these branches runs only when ButtonUtils.isFastClick() returns
                // true. onActivityResult does not check request code 100; it handles results by
                // result code alone.
                if (ButtonUtils.isFastClick()) {

                    Intent intent = new Intent(ModificationStoreActivity.this, CompanyListActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.rl_commit:
                if (ButtonUtils.isFastClick()) {
                    // Because of trim, a field holding only spaces counts as empty and commit is
                    // refused.
                    if (TextUtils.isEmpty(etStore.getText().toString().trim())) {
                        MsgTools.toast(getmContext(), "请选择要修改的门店", "s");

                    } else {
                        initDataForStore();

                    }

                }

                break;
            case R.id.rl_cancel:
                finish();
                break;
        }
    }

    private void initDataForStore() {
        // Builds a query-style string, for example
        // companyId=7&companyName=North&storeId=3&storeName=East. If no store was picked, storeId=
        // and storeName= have nothing after the equals sign.
        StringBuffer params = new StringBuffer();//传参数的拼接地方
        params.append("companyId=" + companyId);
        params.append("&");
        params.append("companyName=" + companyName);
        params.append("&");
        params.append("storeId=" + officeId);
        params.append("&");
        params.append("storeName=" + officeName);
        //加密
        String s = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post()
                .url(UrlHelper.SETTING_STORE)
                .addParams("cipher", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) return;

                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String code = jsonObject.getJSONObject("msg").getString("rstcode");
                        // Only rstcode "21" closes the screen. Every other code shows the server's
                        // rsttext and leaves the screen open for another try.
                        if (code.equals("21")) {
                            MsgTools.toast(getmContext(), rsttext, "s");
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), rsttext, "s");
                        }
                    }


                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 is the only one handled. Its data must carry extras holding officeId,
        // officeName and isOffice, which replace any earlier pick.
        if (20 == resultCode) {
            officeId = data.getExtras().getString("officeId");
            officeName = data.getExtras().getString("officeName");
            isOffice = data.getExtras().getBoolean("isOffice");
            // The field is emptied until the new office passes the company check, so a refused
            // pick can't be committed under an earlier pick's name.
            etStore.setText("");
            // A pick that is not an office keeps its officeId and officeName but leaves etStore
            // empty; only a passed company check fills it.
            if (isOffice) {
                initDataForNextOffice();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDataForNextOffice() {
        StringBuffer params = new StringBuffer();
        params.append("officeId=" + officeId);
        String s = AesEncrypt.GetAesMore(params);
        // Both callbacks dismiss the progress dialog first, so it closes whether the request fails
        // or gets a reply.
        showProgressDialog();
        String url = UrlHelper.SEARCH_COMPANY;
        OkHttpUtils.post().url(url).addParams("cipher", s).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("getCompany", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;

                Log.e("getCompany", response);
                Log.e("getCompany----", companyName);

                // Any parse or null failure while reading the reply is caught and ignored, which
                // leaves etStore empty as set in onActivityResult.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getJSONObject("msg").getString("rstcode");
                    String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                    // With code "601" the reply carries the office's companyName at the top level.
                    // Only an exact, case-sensitive match with the saved companyName lets the
                    // office name into etStore.
                    if (code.equals("601")) {
                        String company = jsonObject.getString("companyName");
                        if (company.equals(companyName)) {
                            etStore.setText(officeName);
                        } else {
                            MsgTools.toast(getmContext(), "您选择的门店不属于目前所属分公司", "s");

                        }

                    } else {

                        MsgTools.toast(getmContext(), msg, "s");

                    }
                } catch (Exception e) {

                }

            }

        });

    }
}
