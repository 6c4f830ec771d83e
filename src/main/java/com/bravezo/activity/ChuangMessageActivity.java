/*
 * Completes a pending order. onCreate fills the header from the starting intent, or from a
 * CHUANG_ISPAYOK request when customerName is absent, and always loads the order's current state
 * from CHUANG_MESSAGE. Tapping either photo opens a content picker whose request code says which
 * slot it fills; the picked file is uploaded at once and only the returned URL is kept in
 * reportImages or agreementImages. The final commit sends orderNum, both URLs and the SMS code to
 * CHUANG_MESSAGE_COMMIT, and the screen closes only on success. Every request wraps its form
 * string with AesEncrypt.GetAesMore into one cipher parameter and drops the answer when isOldToken
 * is false.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ChuangMessageInBean;
import com.bravezo.bean.ChuangZhiFuBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.Call;

/**
 * 补全信息：冻结分期订单预授权成功后，上传报告照片和协议照片（base64），需要时验证短信验证码，再提交。
 * Opened with orderNum; after a successful pre-authorisation also with hintContent, amount,
 * nperStr, sellName and customerName. Opened from the order details or lists (orderNum only), the
 * header is read from the order's status answer, which carries the same values.
 */
public class ChuangMessageActivity extends BaseActivity {

    /**
     * Request codes for the picker; upload reuses the value to choose the slot, with PICK_REPORT
     * filling the report photo and any other code the agreement photo.
     */
    private static final int PICK_REPORT = 1;
    private static final int PICK_AGREEMENT = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_template)
    TextView tvTemplate;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_countdown)
    TextView tvGetCountdown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String orderNum;
    /**
     * Both start empty so commit refuses until an upload or initData supplies a value; they hold
     * what the server returned, not the local picture.
     */
    String reportImages = "";
    String agreementImages = "";
    /**
     * Set by initData; the template link passes it to WebViewActivity as weburl.
     */
    private String reportTemplate;
    /**
     * True only when initData's answer has smsCodeIsShow "1"; it both shows the SMS row and makes
     * the code required at commit.
     */
    private boolean smsCodeIsShow;
    /**
     * Drives the countdown once an SMS request succeeds.
     */
    private MsgTimer msgTimer = new MsgTimer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_message);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("补全信息");
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        // Missing extras leave the header fields empty; the CHUANG_ISPAYOK request below can fill
        // them later.
        tvHint.setText(intent.getStringExtra("hintContent"));
        tvCustomName.setText(intent.getStringExtra("customerName"));
        tvAmount.setText(intent.getStringExtra("amount"));
        tvNper.setText(intent.getStringExtra("nperStr"));
        tvSellName.setText(intent.getStringExtra("sellName"));
        // customerName decides where the header comes from: a caller that passes only orderNum
        // gets the header from the server instead.
        if (!intent.hasExtra("customerName")) {
            initDataForHeader();
        }
        // initData runs whatever the header source; the two requests write different views, so
        // they may answer in either order.
        initData();
    }

    /**
     * 订单状态 (CHUANG_ISPAYOK): the header values of the order, as ZhiFuChuangActivity passes them on.
     */
    private void initDataForHeader() {
        StringBuffer sb = new StringBuffer().append("outOrderNo=").append(orderNum);
        OkHttpUtils.post().url(UrlHelper.CHUANG_ISPAYOK)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This request shows no progress dialog, and a failure is only logged, leaving the
                // header as the intent set it.
                Log.e("ChuangMessage", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isOldToken(response)) return;
                ChuangZhiFuBean bean = JSONObject.parseObject(response, ChuangZhiFuBean.class);
                // On any other result the header keeps what the intent gave it.
                if ("100".equals(bean.getMsg().getResult())) {
                    tvHint.setText(bean.getHintContent());
                    tvCustomName.setText(bean.getCustomerName());
                    tvAmount.setText(bean.getAmount());
                    tvNper.setText(bean.getNperStr());
                    tvSellName.setText(bean.getSellName());
                }
            }
        });
    }

    /**
     * 完善资料详情: earlier uploads, the reason of a rejection, whether an SMS code is needed.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer().append("outOrderNo=").append(orderNum);
        OkHttpUtils.post().url(UrlHelper.CHUANG_MESSAGE)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("ChuangMessage", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                ChuangMessageInBean bean = JSONObject.parseObject(response, ChuangMessageInBean.class);
                if ("100".equals(bean.getMsg().getResult())) {
                    // Any value other than "1", including null, hides the SMS row and drops the
                    // code from the commit checks.
                    smsCodeIsShow = "1".equals(bean.getSmsCodeIsShow());
                    llSms.setVisibility(smsCodeIsShow ? View.VISIBLE : View.GONE);
                    tvReason.setText(bean.getReason());
                    reportTemplate = bean.getReportTemplate();
                    // Earlier uploads come back here, so the photos reappear and commit can go
                    // ahead without picking again; an empty value keeps the placeholder image.
                    reportImages = bean.getReportImages();
                    agreementImages = bean.getAgreementImages();
                    if (!TextUtils.isEmpty(reportImages)) {
                        Picasso.with(getmContext()).load(reportImages).into(ivReport);
                    }
                    if (!TextUtils.isEmpty(agreementImages)) {
                        Picasso.with(getmContext()).load(agreementImages).into(ivAgreement);
                    }
                } else {
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_report, R.id.iv_agreement, R.id.tv_template, R.id.tv_get_countdown, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_report:
                pickImage(PICK_REPORT);
                break;
            case R.id.iv_agreement:
                pickImage(PICK_AGREEMENT);
                break;
            case R.id.tv_template:
                Intent intent = new Intent(getmContext(), WebViewActivity.class);
                intent.putExtra("webtitle", "报告模板");
                intent.putExtra("weburl", reportTemplate);
                startActivity(intent);
                break;
            case R.id.tv_get_countdown:
                initDataForSMS();
                break;
            case R.id.btn_commit:
                // Checks run in order: report photo, agreement photo, then the code only when the
                // SMS row is shown.
                if (TextUtils.isEmpty(reportImages)) {
                    MsgTools.toast(getmContext(), "请上传报告照片", "s");
                } else if (TextUtils.isEmpty(agreementImages)) {
                    MsgTools.toast(getmContext(), "请上传协议照片", "s");
                } else if (smsCodeIsShow && TextUtils.isEmpty(etAuthCode.getText().toString().trim())) {
                    MsgTools.toast(getmContext(), "请输入验证码", "s");
                } else {
                    initDataForCommit();
                }
                break;
        }
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here; any successful pick with a Uri goes to upload,
        // which chooses the slot by that code.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(requestCode, data.getData());
        }
    }

    /**
     * 上传图片：the picked file goes up as base64 and the answer's imgUrl is kept for the commit.
     */
    private void upload(final int requestCode, Uri uri) {
        // The whole file is read and encoded before any network work; if reading fails the method
        // returns with a toast and no dialog has been shown.
        String imgStr;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4096 bytes at a time until read returns -1 (or 0); a 5,000-byte image takes
            // two reads, 4096 and 904 bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // NO_WRAP gives one unbroken line: 5,000 bytes become 4 × ceil(5000 / 3) = 6,668
            // characters.
            imgStr = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            MsgTools.toast(getmContext(), "图片读取失败", "s");
            return;
        }
        showProgressDialog();
        StringBuffer sb = new StringBuffer().append("imgStr=").append(imgStr);
        OkHttpUtils.post().url(UrlHelper.CHUANG_UPLOAD_IMG)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                JSONObject jsonObject = JSONObject.parseObject(response);
                if ("100".equals(jsonObject.getJSONObject("msg").getString("result"))) {
                    String imgUrl = jsonObject.getString("imgUrl");
                    // The picker's request code decides which field and view take the URL; the
                    // photo shown is then loaded from the server URL, not from the local file.
                    if (requestCode == PICK_REPORT) {
                        reportImages = imgUrl;
                        Picasso.with(getmContext()).load(imgUrl).into(ivReport);
                    } else {
                        agreementImages = imgUrl;
                        Picasso.with(getmContext()).load(imgUrl).into(ivAgreement);
                    }
                } else {
                    MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
                }
            }
        });
    }

    private void initDataForSMS() {
        showProgressDialog();
        // Only the order number is sent; no phone number is taken from this screen.
        StringBuffer sb = new StringBuffer().append("outOrderNo=").append(orderNum);
        OkHttpUtils.post().url(UrlHelper.CHUANG_PHONE_SMS)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                JSONObject msg = JSONObject.parseObject(response).getJSONObject("msg");
                // The server's rsttext is shown on success and failure alike; the countdown starts
                // only on "100".
                MsgTools.toast(getmContext(), msg.getString("rsttext"), "s");
                if ("100".equals(msg.getString("result"))) {
                    // msgTimer receives the countdown text and the get-code link, in that order.
                    msgTimer.timerDebitCardStart(tvCountDown, tvGetCountdown);
                }
            }
        });
    }

    private void initDataForCommit() {
        showProgressDialog();
        // smsCode is always included and is sent empty when the SMS row is hidden, for example
        // outOrderNo=<order>&reportImages=<url>&agreementImages=<url>&smsCode=.
        StringBuffer sb = new StringBuffer()
                .append("outOrderNo=").append(orderNum).append("&")
                .append("reportImages=").append(reportImages).append("&")
                .append("agreementImages=").append(agreementImages).append("&")
                .append("smsCode=").append(etAuthCode.getText().toString().trim());
        OkHttpUtils.post().url(UrlHelper.CHUANG_MESSAGE_COMMIT)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                JSONObject msg = JSONObject.parseObject(response).getJSONObject("msg");
                MsgTools.toast(getmContext(), msg.getString("rsttext"), "s");
                // Only a success answer closes the screen; otherwise the toast gives the server's
                // text and all inputs stay for another try.
                if ("100".equals(msg.getString("result"))) {
                    finish();
                }
            }
        });
    }
}
