/*
 * Store details form. On open it asks the server for saved stores and fills the four fields from
 * the first one. On next it checks that all four are non-empty and sends them in one encrypted
 * cipher to STORES_MESSAGE; on result "100" it opens GatheringMessageActivity and closes itself.
 * Both requests pass the reply to isOldToken first and stop when it returns false. The submit path
 * shows a progress dialog that both of its callbacks dismiss.
 */
package com.bravezo.activity;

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
 * Description：企业注册第二步，门店基础资料，提交后填写收款信息
 */
public class StoresMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_address)
    EditText etStoreAddress;
    @BindView(R.id.et_store_manager)
    EditText etStoreManager;
    @BindView(R.id.et_store_phone)
    EditText etStorePhone;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_message);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("门店信息");
        initData();
    }

    /**
     * 回显已保存的门店
     */
    private void initData() {
        // Only the cipher from AesEncrypt.GetAes is sent; the reply is read from data.stores.
        OkHttpUtils.post().url(UrlHelper.STORES_ECHO).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed lookup is only logged, leaving the fields empty for the user to
                        // type.
                        Log.e("storesEcho", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) return;
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        // A missing data object, a missing stores array or an empty array all
                        // leave the form untouched.
                        JSONArray stores = data == null ? null : data.getJSONArray("stores");
                        if (stores == null || stores.isEmpty()) return;
                        // Only the first store is shown; further entries are ignored.
                        JSONObject store = stores.getJSONObject(0);
                        // An absent key gives null, which TextView.setText shows as empty text.
                        etStoreName.setText(store.getString("storeName"));
                        etStoreAddress.setText(store.getString("storeAddress"));
                        etStoreManager.setText(store.getString("storeManager"));
                        etStorePhone.setText(store.getString("storePhone"));
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Submission goes ahead only when isFastClick returns true; other taps are
                // ignored.
                if (ButtonUtils.isFastClick()) commit();
                break;
        }
    }

    private void commit() {
        // Fields are checked in form order, and the first blank one after trimming stops
        // submission with a single toast; a field of only spaces counts as blank.
        EditText[] fields = {etStoreName, etStoreAddress, etStoreManager, etStorePhone};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                MsgTools.toast(getmContext(), "请填写完整的门店信息", "s");
                return;
            }
        }
        // The trimmed values are joined as key=value pairs, such as
        // storeName=A&storeAddress=B&storeManager=C&storePhone=D, and the whole string is handed
        // to AesEncrypt.GetAesMore to become the cipher.
        StringBuffer sb = new StringBuffer();
        sb.append("storeName=").append(etStoreName.getText().toString().trim())
                .append("&storeAddress=").append(etStoreAddress.getText().toString().trim())
                .append("&storeManager=").append(etStoreManager.getText().toString().trim())
                .append("&storePhone=").append(etStorePhone.getText().toString().trim());
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.STORES_MESSAGE).addParams("cipher", AesEncrypt.GetAesMore(sb)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the dialog before any other step, so it does not
                        // stay up once the request has ended.
                        dismissProgressDialog();
                        Log.e("storesMessage", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) return;
                        JSONObject json = JSONObject.parseObject(response);
                        // Only "100" in msg.result counts as success; otherwise msg.rsttext is
                        // shown as a toast and the form stays open for correction.
                        if ("100".equals(json.getJSONObject("msg").getString("result"))) {
                            // GatheringMessageActivity is launched before finish, so going back
                            // from it does not return to this form.
                            startActivity(new Intent(StoresMessageActivity.this, GatheringMessageActivity.class));
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), json.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }
}
