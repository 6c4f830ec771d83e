/*
 * Runs the first company registration step. onCreate binds the views and calls initData, which
 * fetches saved company data and refills the form and the three photo slots. Taps reach
 * onViewClicked, which opens a two-level province and city picker, starts an image pick for one
 * slot, or validates and posts the form. A picked image comes back through onActivityResult to
 * upload; upload base64-encodes and posts it, then on success stores the returned address in
 * imgUrls and shows the image via showImg. commit refuses to submit until all three imgUrls
 * entries are filled. chooseCity, pick, upload and showImg are static and receive the activity,
 * address array and views as arguments instead of reading this activity's fields.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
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
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.Call;

/**
 * Description：企业注册第一步，企业信息（法人、地区、营业执照及证件照片），提交后填写门店信息
 */
public class RegistCompanyMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_company_message_name)
    EditText etCompanyMessageName;
    @BindView(R.id.et_company_lawyer)
    EditText etCompanyLawyer;
    @BindView(R.id.et_company_lawyer_phone)
    EditText etCompanyLawyerPhone;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.et_lawyer_idcard)
    EditText etLawyerIdcard;
    @BindView(R.id.et_yyzz_number)
    EditText etYyzzNumber;
    @BindView(R.id.iv_add_lawyer_on)
    ImageView ivAddLawyerOn;
    @BindView(R.id.iv_add_lawyer_off)
    ImageView ivAddLawyerOff;
    @BindView(R.id.iv_add_yyzz)
    ImageView ivAddYyzz;
    @BindView(R.id.btn_next)
    Button btnNext;

    /** 图片的请求码：法人身份证正面、反面，营业执照 */
    private static final int[] PICK = {1, 2, 3};
    /** 已上传图片的地址，下标同 PICK */
    String[] imgUrls = {"", "", ""};

    /**
     * Order matters: setContentView must come before ButterKnife.bind so the views exist, and bind
     * must come before the ivBack and tvTitle calls that use the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_company_message);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("企业信息");
        // initData returns as soon as the request is queued; the form fills in later, when the
        // response arrives.
        initData();
    }

    /**
     * 回显已保存的企业信息
     */
    private void initData() {
        // The only parameter is cipher from AesEncrypt.GetAes(), with no form fields; chooseCity
        // sends its request the same way.
        OkHttpUtils.post().url(UrlHelper.COMPANY_MESSAGE).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("companyMessage", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stops unless isOldToken(response) returns true; the same check guards
                        // every response handler in this class.
                        if (!isOldToken(response)) return;
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        // A missing or empty data object leaves the form fields and imgUrls
                        // untouched.
                        if (data == null || data.isEmpty()) return;
                        etCompanyMessageName.setText(data.getString("companyName"));
                        etCompanyLawyer.setText(data.getString("legalPerson"));
                        etCompanyLawyerPhone.setText(data.getString("legalPersonPhone"));
                        etCity.setText(data.getString("area"));
                        etStreet.setText(data.getString("street"));
                        etLawyerIdcard.setText(data.getString("legalPersonIdCard"));
                        etYyzzNumber.setText(data.getString("licenseNumber"));
                        // keys follow the PICK order, so key i fills imgUrls[i] and imgViews()[i];
                        // for example licenseImg lands at index 2, the ivAddYyzz slot. showImg
                        // skips empty values, so a missing key leaves that slot empty and commit
                        // stays blocked.
                        String[] keys = {"idCardFrontImg", "idCardBackImg", "licenseImg"};
                        for (int i = 0; i < keys.length; i++) {
                            showImg(imgUrls, imgViews(), i, data.getString(keys[i]));
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.et_city, R.id.iv_add_lawyer_on, R.id.iv_add_lawyer_off, R.id.iv_add_yyzz, R.id.btn_next})
    public void onViewClicked(View view) {
        // ButterKnife routes all six bound clicks here, and the views are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_city:
                // The city picker and the submit run only when ButtonUtils.isFastClick() returns
                // true; the image slots have no such check.
                if (ButtonUtils.isFastClick()) chooseCity(this, etCity);
                break;
            case R.id.iv_add_lawyer_on:
                // Each slot passes its own request code, which upload later maps back to the slot:
                // code 1 is imgUrls[0] and code 3 is imgUrls[2].
                pick(this, PICK[0]);
                break;
            case R.id.iv_add_lawyer_off:
                pick(this, PICK[1]);
                break;
            case R.id.iv_add_yyzz:
                pick(this, PICK[2]);
                break;
            case R.id.btn_next:
                if (ButtonUtils.isFastClick()) commit();
                break;
        }
    }

    /**
     * 省、市两级选择，数据来自 GETCITY，选中的省市填入 city（企业信息修改页 RegistCompanyDetailsActivity 也用）
     */
    static void chooseCity(final BaseActivity activity, final TextView city) {
        // Nothing is shown until the area list arrives; on a network error only a log line is
        // written and the field keeps its text.
        OkHttpUtils.post().url(UrlHelper.GETCITY).addParams("cipher", AesEncrypt.GetAes()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getCity", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!activity.isOldToken(response)) return;
                        // data must be an array of provinces, each with an areaName and a cities
                        // array whose entries also carry areaName.
                        final JSONArray provinces = JSONObject.parseObject(response).getJSONArray("data");
                        new AlertDialog.Builder(activity).setTitle("选择省份")
                                .setItems(names(provinces), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, final int p) {
                                        final JSONArray cities = provinces.getJSONObject(p).getJSONArray("cities");
                                        new AlertDialog.Builder(activity).setTitle("选择城市")
                                                .setItems(names(cities), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int c) {
                                                        // Province and city names are joined with no
                                                        // separator, so province A and city B give AB;
                                                        // commit later sends this text unchanged as area.
                                                        city.setText(provinces.getJSONObject(p).getString("areaName")
                                                                + cities.getJSONObject(c).getString("areaName"));
                                                    }
                                                }).show();
                                    }
                                }).show();
                    }
                });
    }

    /**
     * Builds the dialog labels in array order, so a dialog index equals the JSON array index used
     * in the click handlers.
     */
    private static String[] names(JSONArray areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.getJSONObject(i).getString("areaName");
        }
        return names;
    }

    /** 从相册选图，请求码见 PICK */
    static void pick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded here; upload itself drops results whose request code is not
        // one of the three image codes.
        upload(this, requestCode, resultCode, data, imgUrls, imgViews());
    }

    /**
     * 选中的图片（请求码见 PICK）base64 后上传（COMPANY_MESSAGE_UPLOADIMG），成功后地址记入 urls、
     * 图片显示在 views 的同一下标
     */
    static void upload(final BaseActivity activity, final int requestCode, int resultCode, Intent data,
                       final String[] urls, final ImageView[] views) {
        // Ignores cancelled picks, empty results and other request codes; only codes 1 to 3 map to
        // a slot through requestCode - 1.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode < 1 || requestCode > 3) {
            return;
        }
        String imgStr;
        try {
            // The whole image is read into memory in 4096-byte chunks before encoding; any read
            // failure shows a toast and returns without sending a request.
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // NO_WRAP keeps the base64 text on one line so it can be appended directly after
            // imgStr= in the parameter string.
            imgStr = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            MsgTools.toast(getmContext(), "图片读取失败", "s");
            return;
        }
        // The progress dialog is dismissed in both callbacks, so it does not stay open after a
        // network failure.
        activity.showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.COMPANY_MESSAGE_UPLOADIMG)
                .addParams("cipher", AesEncrypt.GetAesMore(new StringBuffer("imgStr=").append(imgStr))).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissProgressDialog();
                        Log.e("uploadImg", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        activity.dismissProgressDialog();
                        if (!activity.isOldToken(response)) return;
                        JSONObject json = JSONObject.parseObject(response);
                        // Success means the string 100 in msg.result; any other value shows
                        // msg.rsttext as a toast and leaves the slot unchanged.
                        if ("100".equals(json.getJSONObject("msg").getString("result"))) {
                            // requestCode - 1 turns the request code back into the slot index; for
                            // example code 2 stores imgUrl in urls[1] and loads it into the second
                            // view.
                            showImg(urls, views, requestCode - 1, json.getString("imgUrl"));
                        } else {
                            MsgTools.toast(getmContext(), json.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }

    /**
     * The order matches PICK and imgUrls, and a new array is built from the current bound fields
     * on every call.
     */
    private ImageView[] imgViews() {
        return new ImageView[]{ivAddLawyerOn, ivAddLawyerOff, ivAddYyzz};
    }

    /** 地址记入 urls[index]，图片显示在 views[index]；空地址不算 */
    static void showImg(String[] urls, ImageView[] views, int index, String url) {
        // An empty url leaves both the stored address and the image unchanged, so a blank server
        // value never erases an earlier upload.
        if (TextUtils.isEmpty(url)) return;
        urls[index] = url;
        Picasso.with(getmContext()).load(url).into(views[index]);
    }

    private void commit() {
        // Checks run in order and stop at the first failure, so only one toast appears: text
        // fields, then area, then phone format, then photos.
        EditText[] fields = {etCompanyMessageName, etCompanyLawyer, etCompanyLawyerPhone, etStreet, etLawyerIdcard, etYyzzNumber};
        for (EditText field : fields) {
            // The text is trimmed before the test, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                MsgTools.toast(getmContext(), "请填写完整的企业信息", "s");
                return;
            }
        }
        // etCity is checked untrimmed and outside the loop because it is a TextView filled by the
        // picker or initData, not an EditText.
        if (TextUtils.isEmpty(etCity.getText().toString())) {
            MsgTools.toast(getmContext(), "请选择所在地区", "s");
            return;
        }
        // The phone must be 11 digits, a 1 followed by 3 to 9 and nine more digits: 13812345678
        // passes, while 12812345678 and 1381234567 fail.
        if (!etCompanyLawyerPhone.getText().toString().trim().matches("^1[3-9]\\d{9}$")) {
            MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
            return;
        }
        // All three photo addresses must already be set by upload or initData before anything is
        // submitted.
        if (imgUrls[0].isEmpty() || imgUrls[1].isEmpty() || imgUrls[2].isEmpty()) {
            MsgTools.toast(getmContext(), "请上传法人身份证正反面及营业执照", "s");
            return;
        }
        // Values are appended as they are into an a=b&c=d string, which GetAesMore receives as a
        // StringBuffer to build the cipher parameter.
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
                .append("&licenseImg=").append(imgUrls[2]);
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.COMMIT_COMPANY_MESSAGE).addParams("cipher", AesEncrypt.GetAesMore(sb)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("commitCompany", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) return;
                        JSONObject json = JSONObject.parseObject(response);
                        if ("100".equals(json.getJSONObject("msg").getString("result"))) {
                            // On success StoresMessageActivity opens and this screen finishes, so
                            // going back does not return to this form.
                            startActivity(new Intent(RegistCompanyMessageActivity.this, StoresMessageActivity.class));
                            finish();
                        } else {
                            MsgTools.toast(getmContext(), json.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }
}
