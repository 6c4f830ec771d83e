/*
 * Shows an installment credit order for confirmation, then submits it. onCreate binds the views,
 * and initView copies the order details from the launching Intent's extras into fields and fills
 * the screen. Tapping commit first checks the fine location permission. Once it is granted, the
 * method starts the location client, and initData joins the fields into a key=value string,
 * encrypts it with AesEncrypt and posts it as a single cipher parameter. A success code opens
 * ZhiFuCreditDetailsActivity with the returned QR code URL and trade number, and any other code
 * shows the server's message.
 */
package com.bravezo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bravezo.bean.CreditCardBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 分期贷款,申请,核对订单界面
 */

public class CreditVerifyOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_custom_credit_id)
    TextView tvCustomCreditId;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_goods_tyoe)
    ImageView ivGoodsTyoe;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_cretid_card_id)
    TextView tvCretidCardId;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;

    /**
     * Order values are copied from Intent extras in initView, and initData sends them, so initView
     * must run before any submit.
     */
    private String customName;
    private String customIdcord;
    private String customPhone;
    private String credit_card;
    private String safe_num;
    private String validity;
    private String credit_card_phone;
    private String goodsType;
    private String goodsName;
    private String goodsMoney;
    private String loanMoney;
    private String firstMoney;
    private String stagesDate;
    private String goodsTypeId;
    private String stagesDateId;
    private String nper;
    private String remark;

    private boolean isClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_verify);
        // setContentView and bind must come before initView, because it writes to the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        // Registers this activity with the application-wide instance, which the success path later
        // calls deleteWithoutMain on.
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        // Every extra is read as a String. goodsMoney and loanMoney must parse as numbers, and
        // goodsType and remark must be present, since the code below calls methods on them.
        Intent intent = getIntent();
        customName = intent.getStringExtra("customName");
        customIdcord = intent.getStringExtra("customIdcord");
        customPhone = intent.getStringExtra("customPhone");
        credit_card = intent.getStringExtra("credit_card");
        validity = intent.getStringExtra("validity");
        safe_num = intent.getStringExtra("safe_num");
        credit_card_phone = intent.getStringExtra("credit_card_phone");
        goodsType = intent.getStringExtra("goodsType");
        goodsName = intent.getStringExtra("goodsName");
        goodsMoney = intent.getStringExtra("goodsMoney");
        loanMoney = intent.getStringExtra("loanMoney");
        firstMoney = intent.getStringExtra("firstMoney");
        stagesDate = intent.getStringExtra("stagesDate");
        goodsTypeId = intent.getStringExtra("goodsTypeId");
        stagesDateId = intent.getStringExtra("stagesDateId");
        nper = intent.getStringExtra("nper");
        remark = intent.getStringExtra("remark");

        ivBack.setVisibility(View.VISIBLE);

        tvFenqi.setText(stagesDate);

        // Picks the goods type icon by matching the type label; a label outside these four leaves
        // the image as the layout set it.
        if (goodsType.equals("手机")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_tel);
        } else if (goodsType.equals("平板")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pb);
        } else if (goodsType.equals("配件")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pj);
        } else if (goodsType.equals("其他")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_other);
        }

        // Store and user names come from SpUtils with an empty default, so absent values show as
        // blank text.
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));
        tvYsMoney.setText(loanMoney);

        tvCustomName.setText(customName);
        tvCustomPhone.setText(customPhone);
        tvCustomCreditId.setText(customIdcord);
        tvGoodsName.setText(goodsName);
        // Prices are parsed and shown with two decimals, so a goodsMoney of "1999" shows as
        // ¥1999.00. The down payment is shown exactly as passed, without formatting.
        tvGoodsMoney.setText("¥" + formatDouble(Double.valueOf(goodsMoney)));
        tvLoansMoney.setText("¥" + formatDouble(Double.valueOf(loanMoney)));
        tvFenqi.setText(stagesDate);
        tvFirstMoney.setText("¥" + firstMoney);
        tvCretidCardId.setText(credit_card);
        tvTitle.setText("订单确认");
        // An empty remark hides the whole remark row instead of showing a blank label.
        if (remark.equals("")) {
            rlRemark.setVisibility(View.GONE);
        } else {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_commit:
                // The submit path runs only when ButtonUtils.isFastClick() returns true.
                if (ButtonUtils.isFastClick()) {
                    // Without location permission, the method returns after asking for it. The
                    // order is not sent until the user taps commit again after granting it.
                    if (!checkStoragePermission()) {
                        return;
                    }
                    // mLocationClient is inherited from BaseActivity. It is started just before
                    // the request, and initData does not wait for a location.
                    mLocationClient.start();
                    initData();
                }
                break;
        }
    }

    /**
     * 判断定位权限,未授予时发起申请
     */
    public boolean checkStoragePermission() {
        // Returns true only if fine location is already granted. Otherwise it fires an
        // asynchronous request with code 4 and returns false, so callers must not go on when it
        // returns false.
        boolean grant = false;
        int checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        } else {
            grant = true;
        }
        return grant;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 links this handler to checkStoragePermission and to the settings screen
        // launched below.
        if (requestCode == 4) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // On a grant the recheck just returns true; the pending submit is not resumed
                // here.
                checkStoragePermission();
            } else {
                // When the system will no longer show a rationale, as after the user chose not to
                // be asked again, the app's own settings page is opened using this package's URI.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivityForResult(intent, 4);
                } else {
                    MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                    // If a rationale may still be shown, the permission prompt is raised again
                    // straight away.
                    checkStoragePermission();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initData() {
        StringBuffer result = new StringBuffer();
        // Keys and order form the request payload. Values are appended raw with no URL encoding,
        // so a null field becomes the text "null". address and gender are always sent empty.
        // Slashes are stripped from validity, so a value such as "1/2" is sent as "12".
        result.append("creditName=")
                .append(customName).append("&")
                .append("idno=")
                .append(customIdcord).append("&")
                .append("relatePhone=")
                .append(customPhone).append("&")
                .append("goodsName=")
                .append(goodsName).append("&")
                .append("goodsPrice=")
                .append(goodsMoney).append("&")
                .append("amount=")
                .append(loanMoney).append("&")
                .append("downpayment=")
                .append(firstMoney).append("&")
                .append("creditNo=")
                .append(credit_card).append("&")
                .append("cvv=")
                .append(safe_num).append("&")
                .append("validtyPeriod=")
                .append(validity.replaceAll("/", "")).append("&")
                .append("phoneNo=")
                .append(credit_card_phone).append("&")
                .append("nper=")
                .append(stagesDateId).append("&")
                .append("address=").append("&")
                .append("gender=").append("&")
                .append("memo=").append(remark).append("&")
                .append("goodsType=").append(goodsTypeId);
        // Holds the joined plain string; AesEncrypt.GetAesMore returns the form that is actually
        // posted.
        String cipher = result.toString();
        String s = AesEncrypt.GetAesMore(cipher);
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // fails or returns.
        showProgressDialog();
        OkHttpUtils.post()
                .url(UrlHelper.CREDITCARD_QR)
                .addParams("cipher", s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                isClick = true;
                Log.e("信用卡", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("信用卡", response);

                // Handling ends here whenever isOldToken returns false for this response.
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject parse = JSON.parseObject(response);
                // The result sits under msg. An rstcode of "0" takes the success path, and rsttext
                // is the message shown for any other code.
                String rsttext = parse.getJSONObject("msg").getString("rsttext");
                String rstcode = parse.getJSONObject("msg").getString("rstcode");
                if (rstcode.equals("0")) {
                    // On success the same response is parsed a second time into CreditCardBean to
                    // read the QR code URL, seller name and trade number.
                    CreditCardBean creditCardBean = JSONObject.parseObject(response, CreditCardBean.class);
                    String qrCodeUrl = creditCardBean.getQrCodeUrl();

                    Intent intent1 = new Intent(CreditVerifyOrderActivity.this, ZhiFuCreditDetailsActivity.class);
                    intent1.putExtra("goods_money", goodsMoney);
                    intent1.putExtra("goods_name", goodsName);
                    intent1.putExtra("company_name", creditCardBean.getSellerName());
                    intent1.putExtra("imaurl", qrCodeUrl);
                    intent1.putExtra("loanMoney", loanMoney);
                    intent1.putExtra("customerName", customName);
                    intent1.putExtra("tradeNo", creditCardBean.getTradeNo());
                    intent1.putExtra("downPayMent", firstMoney);
                    intent1.putExtra("fenqi", stagesDate);
                    intent1.putExtra("tag", "2");
                    isClick = true;
                    startActivity(intent1);
                    // The details screen is started before deleteWithoutMain is called on the
                    // application instance that this activity joined in onCreate.
                    MyApplication.getInstance().deleteWithoutMain();
                } else {
                    MsgTools.toast(getmContext(), rsttext, "s");
                    isClick = true;
                }
            }
        });
    }

    /**
     * 对double 类型的保留小数位处理
     */
    public static String formatDouble(double d) {
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals. For
        // example, 0.5 gives 0.50, and 2.125 gives 2.12 under DecimalFormat's default half-even
        // rounding.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

}
