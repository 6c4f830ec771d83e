/*
 * Shows a credit-card instalment order for confirmation and, on commit, sends it to the server to
 * obtain a payment QR code. onCreate binds the views, fills them from the launching Intent through
 * initView, and then loads the insurance package list through initDataForList, which refills
 * MyAdapter when the reply arrives. Pressing the commit button first requires fine-location
 * permission; once granted, it starts mLocationClient and calls initData. initData joins the order
 * fields into one key=value string, encrypts it with AesEncrypt and posts it; on a reply code of
 * "0" it opens ZhiFuCreditDetailsActivity with the trade number and QR code URL.
 * onRequestPermissionsResult and checkStoragePermission share request code 4.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CreditQRCodeBean;
import com.bravezo.bean.InsurancePackageBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditcardSureActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.rl_imei)
    RelativeLayout rlImei;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.rl_isfee)
    RelativeLayout rlIsfee;
    private String customName;
    private String customIdcord;
    private String customPhone;
    private String goodsName;
    private String goodsType;
    private String goodsTypeId;
    private String goodsMoney;
    private String stagesDateId;
    private String stagesDate;
    private String loanMoney;
    private String firstMoney;
    private MyAdapter myAdapter;
    /**
     * Reset to true after every reply of the commit request.
     */
    private boolean isClick = true;
    private CreditQRCodeBean qrCodeBean;
    /**
     * Insurance flag as sent to the server: 1 when the Intent's isInsurance is true, 2 otherwise;
     * set in initView.
     */
    private int isHave = 0;
    private String actualPayment;
    private String idcard;
    private String remark;
    private String validity;
    private String safeNum;
    private String chikaName;
    private String chikaIdCard;
    private String chakaPhone;
    private String imei;
    private String insuranceId;
    private String fee;
    private String isFee;
    private String nper;
    private String principle = "";
    /**
     * Filled only by the package-list reply; MyAdapter reads from this same list, so it must stay
     * the list the adapter was built on.
     */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    private String percentPrice;
    private boolean isInsurance;
    private String address;
    private String spName;
    private String spMoney;
    double packageMoney = 0;
    /**
     * Parallel to packagesList: entry i is "true" when package i was chosen, and getView expects
     * an entry for every package position.
     */
    private List<String> misClick = new ArrayList<>();
    private String modelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the layout already set, and initView needs the bound fields, so
        // these three calls must keep this order.
        setContentView(R.layout.activity_credit_sure);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(CreditcardSureActivity.this);
        initView();
        // Runs after initView because its reply calls myAdapter.notifyDataSetChanged(), and
        // myAdapter is created in initView.
        initDataForList();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单确认");

        // Every order value comes from the Intent extras; nothing here is read back from storage
        // except the store and nick names below.
        Intent intent = getIntent();
        customName = intent.getStringExtra("customName");
        customIdcord = intent.getStringExtra("customIdcord");
        customPhone = intent.getStringExtra("customPhone");
        actualPayment = intent.getStringExtra("actualPayment");
        isFee = intent.getStringExtra("isFee");
        percentPrice = intent.getStringExtra("percentPrice");
        isInsurance = intent.getBooleanExtra("isInsurance", false);
        insuranceId = intent.getStringExtra("insuranceId");
        goodsType = intent.getStringExtra("goodsType");
        goodsName = intent.getStringExtra("goodsName");
        goodsMoney = intent.getStringExtra("goodsMoney");
        loanMoney = intent.getStringExtra("loanMoney");
        firstMoney = intent.getStringExtra("firstMoney");
        nper = intent.getStringExtra("nper");
        stagesDate = intent.getStringExtra("stagesDate");
        goodsTypeId = intent.getStringExtra("goodsTypeId");
        stagesDateId = intent.getStringExtra("stagesDateId");
        remark = intent.getStringExtra("remark");
        idcard = intent.getStringExtra("idcard");
        validity = intent.getStringExtra("validity");
        safeNum = intent.getStringExtra("safeNum");
        chikaName = intent.getStringExtra("chikaName");
        imei = intent.getStringExtra("imei");
        fee = intent.getStringExtra("fee");
        chikaIdCard = intent.getStringExtra("chikaIdCard");
        chakaPhone = intent.getStringExtra("chakaPhone");
        misClick = intent.getStringArrayListExtra("misclick");
        address = intent.getStringExtra("address");
        spName = intent.getStringExtra("spName");
        spMoney = intent.getStringExtra("spMoney");
        modelId = intent.getStringExtra("modelId");


        tvCustomName.setText(customName);
        tvCustomCreditId.setText(customIdcord);
        tvCustomPhone.setText(customPhone);
        tvGoodsMoney.setText("¥" + goodsMoney);
        tvGoodsName.setText(goodsName);

        // A missing or empty IMEI shows the placeholder text "无" in a secondary text colour.
        if (TextUtils.isEmpty(imei)) {
            tvImeiNum.setText("无");
            tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));

        } else {
            tvImeiNum.setText(imei);

        }
        // isFee "2" shows a zero fee with the fee row left as the layout sets it; "1" makes the
        // fee row visible and shows fee rounded to two places, e.g. "5" gives "¥5.00"; any other
        // value leaves both untouched.
        if ("2".equals(isFee)) {
            tvSxf.setText("¥0.0");
        } else if ("1".equals(isFee)) {
            rlIsfee.setVisibility(View.VISIBLE);
            tvSxf.setText("¥" + formatDouble(formatDoubleTwo(Double.valueOf(fee))));
        }

        tvCardNum.setText(idcard);

        rlImei.setVisibility(View.VISIBLE);
        // Maps the goods type name (phone, tablet, accessory, other) to its icon; an unmatched
        // name keeps the icon from the layout.
        if (goodsType.equals("手机")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_tel);
        } else if (goodsType.equals("平板")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pb);
        } else if (goodsType.equals("配件")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pj);
        } else if (goodsType.equals("其他")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_other);
        }
        // Loan and down payment arrive as text and are shown with two decimals, e.g. "3000"
        // becomes "¥3000.00".
        tvLoansMoney.setText("¥" + formatDouble(Double.valueOf(loanMoney)));
        tvFenqi.setText(stagesDate);
        tvFirstMoney.setText("¥" + formatDouble(Double.valueOf(firstMoney)));
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));

        if (isInsurance) {
            isHave = 1;
        } else {
            isHave = 2;

        }

        tvRemark.setText(remark);
        // The actual payment is shown as received, without number formatting, in both amount
        // fields.
        tvYsMoney.setText(actualPayment);
        tvAllmoney.setText(actualPayment);

        // The adapter starts empty, since packagesList only fills once the package-list reply
        // arrives.
        myAdapter = new MyAdapter();
        lvMylist.setAdapter(myAdapter);


    }

    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        // Both bound clickable views land here, so the view id chooses the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_commit:
                // The order is sent only when ButtonUtils.isFastClick() returns true; otherwise
                // the click is ignored.
                if (ButtonUtils.isFastClick()) {
                    if (!checkStoragePermission()) {
                        return; //没有定位权限，直接返回
                    }
                    // mLocationClient is started before initData builds and posts the order.
                    mLocationClient.start();
                    initData();
                }
                break;
        }
    }

    /**
     * 定位权限控制
     */
    public boolean checkStoragePermission() {
        // When fine location is not granted, the system permission dialog is requested with code 4
        // and false is returned, so the caller stops; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            return false;
        }
        return true;
    }

    /**
     * 权限点击控制
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 4, the location request from checkStoragePermission, is handled; other codes
        // fall through to the superclass.
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /**用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1*/
                    //这里进行授权被允许的处理
                    checkStoragePermission();
                } else {
                    //这里进行权限被拒绝的处理
                    boolean quan = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
                    // A false rationale flag after a denial means the system will not show the
                    // dialog again, so the user is sent to this app's settings page instead of
                    // asking again.
                    if (!quan) {
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        Intent intentr = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                        intentr.setData(uri);
                        startActivityForResult(intentr, 4);
                    } else {
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        checkStoragePermission();
                    }
                }
                break;
        }
        // The superclass is always called, after any handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initData() {
        // Joins the order fields as key=value pairs separated by "&"; the last pair has no
        // trailing separator.
        StringBuffer sb = new StringBuffer();
        sb.append("creditName=" + chikaName + "&");
        sb.append("idno=" + chikaIdCard + "&");
        sb.append("relatePhone=" + customPhone + "&");
        sb.append("goodsName=" + goodsName + "&");
        sb.append("goodsPrice=" + goodsMoney + "&");
        sb.append("phoneNo=" + chakaPhone + "&");
        sb.append("actualPayment=" + actualPayment + "&");
        // Spaces are stripped from the card number, e.g. "1234 5678" is sent as "12345678".
        sb.append("creditNo=" + idcard.replaceAll(" ", "") + "&");
        sb.append("customerName=" + customName + "&");
        sb.append("customerIdno=" + customIdcord + "&");
        sb.append("validtyPeriod=" + validity + "&");
        sb.append("cvv=" + safeNum + "&");
        sb.append("downpayment=" + firstMoney + "&");
        sb.append("goodsType=" + goodsTypeId + "&");
        sb.append("address=" + address + "&");
        // gender is always sent with an empty value.
        sb.append("gender=" + "" + "&");
        sb.append("memo=" + remark + "&");
        sb.append("amount=" + loanMoney + "&");
        sb.append("isInsurance=" + isHave + "&");
        sb.append("modelId=" + modelId + "&");
        sb.append("nper=" + stagesDateId + "&");
        sb.append("imei=" + imei + "&");
        sb.append("insuranceId=" + insuranceId);

        // Only the encrypted form of the whole string is posted, as the single parameter "cipher".
        String cipher = AesEncrypt.GetAesMore(sb);
        showProgressDialog();
        OkHttpUtils.post()
                .url(UrlHelper.CREDITCARD_QR)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the progress dialog shown before the request, so
                        // it closes on failure as well as success.
                        dismissProgressDialog();
                        Log.e("creditsure", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false the reply is dropped without further
                        // handling.
                        if (!isOldToken(response))
                            return;
                        Log.e("QRcode", response.toString());
                        try {
                            qrCodeBean = JSONObject.parseObject(response, CreditQRCodeBean.class);
                            // Reply code "0" means the QR code was created; any other code shows
                            // the server's rsttext as a toast.
                            if (qrCodeBean.getMsg().getRstcode().equals("0")) {
                                String imaurl = qrCodeBean.getQrCodeUrl();
                                Intent intent = new Intent(CreditcardSureActivity.this, ZhiFuCreditDetailsActivity.class);
                                intent.putExtra("goods_money", actualPayment);
                                intent.putExtra("goods_name", goodsName);
                                intent.putExtra("customerName", customName);
                                intent.putExtra("company_name", qrCodeBean.getSellerName()); //商家名
                                intent.putExtra("imaurl", imaurl);
                                intent.putExtra("tradeNo", qrCodeBean.getTradeNo());
                                intent.putExtra("downPayMent", firstMoney);
                                intent.putExtra("actualPayment", actualPayment);
                                intent.putExtra("tag","2");
                                intent.putExtra("fenqi",stagesDate);
                                isClick = true;
                                startActivity(intent);
                                MyApplication.getInstance();
                                // After opening the payment screen,
                                // MyApplication.deleteWithoutMain() is called on the activities
                                // registered through addActivity in onCreate.
                                MyApplication.deleteWithoutMain();
                            } else {
                                MsgTools.toast(getmContext(), qrCodeBean.getMsg().getRsttext(), "s");
                                isClick = true;
                            }
                        } catch (Exception e) {
                            Log.e("QR", e.toString());
                            isClick = true;
                        }
                    }
                });

    }


    private void initDataForList() {

        StringBuffer sb = new StringBuffer();
        // Asks for packages of service type "cre" with an empty principle value, encrypted the
        // same way as the order.
        sb.append("serviceType=" + "cre" + "&");
        sb.append("principle=" + principle);
        String cipher = AesEncrypt.GetAesMore(sb);

        // This is the library's OkHttpUtils, named in full because the app's own
        // com.bravezo.utils.OkHttpUtils is imported under the same simple name.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("baoxianList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("baoxianList", response);
                        if (!isOldToken(response))
                            return;
                        InsurancePackageBean bean = JSONObject.parseObject(response, InsurancePackageBean.class);
                        // Here "12" is the success code; the packages are appended to packagesList
                        // and the list is redrawn.
                        if("12".equals(bean.getMsg().getRstcode())){
                            List<InsurancePackageBean.PackagesBean> packages = bean.getPackages();
                            packagesList.addAll(packages);

                            myAdapter.notifyDataSetChanged();
                        }else{
                            MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");

                        }
                    }
                });
    }

    /**
     * 保留两位小数
     */
    public static double formatDoubleTwo(double s) {
        // Rounds half up to two places, e.g. 12.3456 gives 12.35; the BigDecimal is built from the
        // exact binary value of the double.
        BigDecimal bd = new BigDecimal(s);
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }

    /**
     * double保留两位小数点
     */
    public static String formatDouble(double res) {
        // Always prints at least one integer digit and exactly two decimals, e.g. 0.5 becomes
        // "0.50" and 360 becomes "360.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(res);
    }

    /**
     * Lists the insurance packages from packagesList, using misClick at the same position to
     * decide between a price and "未购买" (not purchased).
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * These hold the current row's views only for the duration of one getView call.
         */
        TextView tv_package_name;
        TextView tv_money;

        @Override
        public int getCount() {
            return packagesList.size();

        }

        @Override
        public Object getItem(int position) {
            return packagesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids carry no meaning for this list.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows are reused without a view holder, so both child views are looked up
            // again for each row.
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.item_verify_hb_, null);
            }
            tv_package_name = (TextView) view.findViewById(R.id.tv_package_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            // A chosen screen-damage package (name containing "碎屏") shows spName and spMoney from
            // the Intent instead of the package's own name and price.
            if (misClick.get(position).equals("true")) {
                if (packagesList.get(position).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("¥" + formatDouble(Double.valueOf(spMoney)));
                    tv_package_name.setText(spName);
                } else {
                    // Price range "1" shows the package's fixed price as given; "2" derives the
                    // price, and any other range leaves the money text as it was.
                    if ("1".equals(packagesList.get(position).getPriceRange())) {
                        tv_money.setText("¥" + packagesList.get(position).getPrice());
                    } else if ("2".equals(packagesList.get(position).getPriceRange())) {
                        // The price is percent × loan amount × stagesDateId, rounded to two
                        // places, e.g. 0.01 × 3000 × 12 gives "¥360.00".
                        tv_money.setText("¥" + formatDouble(formatDoubleTwo(Double.valueOf(packagesList.get(position).getPercent()) * Double.valueOf(loanMoney) * Double.valueOf(stagesDateId))));

                    }
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());

                }
            } else {
                // For a package that was not chosen, both branches show the package's own name
                // with "未购买", whether or not it is a screen-damage package.
                if (packagesList.get(position).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                } else {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                }
            }
            return view;
        }
    }


}
