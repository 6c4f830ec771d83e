/*
 * Shows an order-confirmation screen built from values in the starting Intent, lets the user pick
 * or cancel a Samsung package in SanXingWebViewActivity, and submits the order to get a payment QR
 * code. onCreate binds the views and fills them in initView, then initDataForList fetches
 * insurance packages asynchronously into packagesList for MyAdapter. Each package is paired with
 * the misClick flag at the same index. onActivityResult applies the Samsung page's result to imei,
 * samsungIsUse, samsungItemName and the amount in tvYsMoney, and initData later reads those values
 * when it builds the encrypted order request. Back, by arrow or key, returns imei to the caller
 * with result code 4230.
 */
package com.bravezo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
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
import com.bravezo.bean.InsurancePackageBean;
import com.bravezo.bean.QRCodeBean;
import com.bravezo.bean.ZFBBean;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class HbVerifyOrderActivity extends BaseActivity {
    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final int SDK_PAY_FLAG = 1;
    private static OkHttpClient client = new OkHttpClient();
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_custom_credit_id)
    TextView tvCustomCreditId;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goods_tyoe)
    ImageView ivGoodsTyoe;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_isfee)
    RelativeLayout rlIsfee;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.rl_imei)
    RelativeLayout rlImei;
    @BindView(R.id.tv_sanxing_money)
    TextView tvSanxingMoney;
    @BindView(R.id.rl_sanxing)
    RelativeLayout rlSanxing;
    @BindView(R.id.tv_sxf_js)
    TextView tvSxfJs;
    @BindView(R.id.tv_sxf_hb_fq)
    TextView tvSxfHbFq;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Filled in initView from Intent extras of the same names; goodsMoney, loanMoney and
     * firstMoney are parsed with Double.valueOf for display, so they must hold decimal text.
     */
    private String customName, customIdcord, customPhone, goodsType, goodsName, goodsMoney, loanMoney, firstMoney;
    /**
     * Also read from the Intent; imei is overwritten by every Samsung result, and fee is parsed
     * only when isFee is "1".
     */
    private String stagesDate, goodsTypeId, stagesDateId, actualPayment, sxf_js, sxf_hb, isFee, fee, imei, percentPrice;
    /**
     * principle is never assigned after this, so the package-list request always sends it empty.
     */
    private String spName, spMoney, modelId, address, insuranceId, principle = "";
    private String remark, percent, nper, samsungAmount, samsungFlag;
    private QRCodeBean qrCodeBean;
    private ZFBBean zfbBean;
    /**
     * Every outcome of the order request resets this to true.
     */
    private boolean isClick = true;
    private boolean isInsurance = false;
    /**
     * Sent as the isInsurance order field: 1 when the Intent's isInsurance flag was true,
     * otherwise 2.
     */
    private int isHave = 0;
    /**
     * Filled by the initDataForList response and read by MyAdapter by position; until then the
     * list is empty.
     */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    private MyAdapter myAdapter;
    double packageMoney = 0.0;
    /**
     * "1" while a Samsung package is in use and "2" when none is; sent in the order request.
     */
    private String samsungIsUse = "2";
    /**
     * Set only when a package is chosen (tag "2").
     */
    private String samsungItemName;
    /**
     * Replaced in initView by the Intent's list; entry i is "true" when package i was bought.
     */
    private ArrayList<String> misClick = new ArrayList<>();
    /**
     * Passed to the Samsung page: empty at first, "1" after choosing, "2" after cancelling, and
     * empty again after a fix result.
     */
    private String count = "";
    private Message message;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_hb_verify_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarUtil.setStatusTextColor(false, this);
        initView();
        initDataForList();
    }

    /**
     * Reads every extra first and then fills the views, so each text depends on the extras already
     * held in fields.
     */
    private void initView() {
        Intent intent = getIntent();
        customName = intent.getStringExtra("customName");
        customIdcord = intent.getStringExtra("customIdcord");
        customPhone = intent.getStringExtra("customPhone");
        goodsType = intent.getStringExtra("goodsType");
        goodsName = intent.getStringExtra("goodsName");
        goodsMoney = intent.getStringExtra("goodsMoney");
        loanMoney = intent.getStringExtra("loanMoney");
        firstMoney = intent.getStringExtra("firstMoney");
        stagesDate = intent.getStringExtra("stagesDate");
        goodsTypeId = intent.getStringExtra("goodsTypeId");
        stagesDateId = intent.getStringExtra("stagesDateId");
        actualPayment = intent.getStringExtra("actualPayment");
        sxf_js = intent.getStringExtra("sxf_js");
        sxf_hb = intent.getStringExtra("sxf_hb");
        nper = intent.getStringExtra("nper");
        percent = intent.getStringExtra("percent");
        isFee = intent.getStringExtra("isFee");
        fee = intent.getStringExtra("fee");
        imei = intent.getStringExtra("imei");
        spName = intent.getStringExtra("spName");
        spMoney = intent.getStringExtra("spMoney");
        modelId = intent.getStringExtra("modelId");
        address = intent.getStringExtra("address");
        insuranceId = intent.getStringExtra("insuranceId");
        percentPrice = intent.getStringExtra("percentPrice");
        isInsurance = intent.getBooleanExtra("isInsurance", false);
        remark = intent.getStringExtra("remark");
        misClick = intent.getStringArrayListExtra("misClick");
        samsungAmount = intent.getStringExtra("samsungAmount");
        samsungFlag = intent.getStringExtra("samsungFlag");
        // Both fee texts are shown with a yuan prefix exactly as passed, without reformatting.
        tvSxfJs.setText("¥" + sxf_js);
        tvSxfHbFq.setText("¥" + sxf_hb);
        tvImeiNum.setText(imei);
        // 显示返回键
        ivBack.setVisibility(View.VISIBLE);
        tvFenqi.setText(stagesDate);
        if (isInsurance) {
            isHave = 1;
        } else {
            isHave = 2;
        }
        // An empty imei shows a placeholder in a muted color instead of a blank; onActivityResult
        // repeats this rule for each Samsung result.
        if (imei.length() == 0) {
            tvImeiNum.setText("无");
            tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
        } else {
            tvImeiNum.setText(imei);
        }
        // A samsungFlag other than "1" or "2" leaves the row's visibility as the layout set it.
        if ("1".equals(samsungFlag)) {
            rlSanxing.setVisibility(View.VISIBLE);
        } else if ("2".equals(samsungFlag)) {
            rlSanxing.setVisibility(View.GONE);
        }
        // Picks one of four icons by the goods-type label; an unmatched label keeps the layout's
        // default image.
        if (goodsType.equals("手机")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_tel);
        } else if (goodsType.equals("平板")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pb);
        } else if (goodsType.equals("配件")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_pj);
        } else if (goodsType.equals("其他")) {
            ivGoodsTyoe.setImageResource(R.mipmap.icon_other);
        }

        // isFee "1" shows the fee row with fee rounded and then padded, for example "8.5" gives
        // 8.5 and displays "¥8.50"; "2" hides the row, and any other value leaves it unchanged.
        if ("2".equals(isFee)) {
            rlIsfee.setVisibility(View.GONE);
        } else if ("1".equals(isFee)) {
            rlIsfee.setVisibility(View.VISIBLE);
            tvSxf.setText("¥" + formatDouble(formatDoubleTwo(Double.valueOf(fee))));
        }
        // Store and staff names come from shared preferences, falling back to empty text.
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));
        // tvYsMoney starts at actualPayment and is the value initData submits, so a Samsung
        // deduction shown there also changes the submitted amount.
        tvYsMoney.setText(actualPayment);

        tvCustomName.setText(customName);
        tvCustomPhone.setText(customPhone);
        tvCustomCreditId.setText(customIdcord);

        tvGoodsName.setText(goodsName);
        tvGoodsMoney.setText("¥" + formatDouble(Double.valueOf(goodsMoney)));

        tvLoansMoney.setText("¥" + formatDouble(Double.valueOf(loanMoney)));
        tvFenqi.setText(stagesDate);

        tvFirstMoney.setText("¥" + formatDouble(Double.valueOf(firstMoney)));
        tvTitle.setText("订单确认");
        // An empty remark shows a placeholder; only a non-empty remark makes rlRemark visible.
        if (remark.equals("")) {
            tvRemark.setText("无");
            tvRemark.setTextColor(getResources().getColor(R.color.color_text_four));
        } else {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
        tvAllmoney.setText(actualPayment);
        // The adapter starts over the empty packagesList, and rows appear once initDataForList
        // notifies it.
        myAdapter = new MyAdapter();
        lvMylist.setAdapter(myAdapter);
    }

    /**
     * Always two decimals and at least one integer digit, using DecimalFormat's default half-even
     * rounding and the default locale's separator; for example 3.5 gives "3.50" and 0.456 gives
     * "0.46".
     */
    public static String formatDouble(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(d);
    }


    /**
     * 提交订单并获取支付二维码
     */
    private void initData() {
        // Joins the order fields as key=value pairs separated by &. gender is always empty,
        // actualPayment comes from tvYsMoney so any Samsung deduction is included, and
        // percentPrice carries fee rather than the percentPrice extra.
        StringBuffer stringBuffer = new StringBuffer()
                .append("customerName=").append(customName).append("&")
                .append("idCard=").append(customIdcord).append("&")
                .append("customerPhone=").append(customPhone).append("&")
                .append("goodsName=").append(goodsName).append("&")
                .append("goodsPrice=").append(goodsMoney).append("&")
                .append("loanPrice=").append(loanMoney).append("&")
                .append("downpayment=").append(firstMoney).append("&")
                .append("goodsType=").append(goodsTypeId).append("&")
                .append("address=").append(address).append("&")
                .append("gender=").append("").append("&")
                .append("memo=").append(remark).append("&")
                .append("actualPayment=").append(tvYsMoney.getText().toString()).append("&")
                .append("isFee=").append(isFee).append("&")
                .append("percentPrice=").append(fee).append("&")
                .append("isInsurance=").append(isHave).append("&")
                .append("fqNum=").append(stagesDateId).append("&")
                .append("modelId=").append(modelId).append("&")
                .append("imei=").append(imei).append("&")
                .append("samsungIsUse=").append(samsungIsUse).append("&")
                .append("samsungItemName=").append(samsungItemName).append("&")
                .append("insuranceId=").append(insuranceId);
        String sg = stringBuffer.toString();
        // The whole string is encrypted by AesEncrypt.GetAesMore and sent as the single form field
        // cipher.
        String cipher = AesEncrypt.GetAesMore(sg);
        // Both callbacks dismiss the dialog as their first step.
        showProgressDialog();
        OkHttpUtils.post()
                .url(UrlHelper.QRCODE)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("Main", e.toString());
                        isClick = true;
                        MsgTools.toast(BaseActivity.getmContext(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // isOldToken is defined outside this class; when it returns false, the
                        // response gets no further handling here.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("QRcode", response.toString());
                        try {
                            qrCodeBean = JSONObject.parseObject(response, QRCodeBean.class);
                            // Rstcode "1022" is the only success case. It opens
                            // ZhiFuDetialsActivity with the QR image URL, order number, seller
                            // name, fee text, payable amount and down payment; any other code
                            // toasts rsttext.
                            if (qrCodeBean.getMsg().getRstcode().equals("1022")) {
                                //QR码地址
                                String imaurl = qrCodeBean.getQrCodeUrl();
                                Intent intent = new Intent(HbVerifyOrderActivity.this, ZhiFuDetialsActivity.class);
                                intent.putExtra("goods_money", tvYsMoney.getText().toString());
                                intent.putExtra("goods_name", goodsName);
                                intent.putExtra("company_name", qrCodeBean.getSellerName());
                                intent.putExtra("imaurl", imaurl);
                                intent.putExtra("orderNo", qrCodeBean.getOrderNo());
                                intent.putExtra("downPayMent", firstMoney);
                                intent.putExtra("sxf", qrCodeBean.getFeeDesc());
                                isClick = true;
                                startActivity(intent);
                                // Runs after startActivity, so the payment screen has already been
                                // launched.
                                MyApplication.getInstance().deleteWithoutMain();
                            } else {
                                MsgTools.toast(BaseActivity.getmContext(), qrCodeBean.getMsg().getRsttext(), "s");
                                isClick = true;
                            }

                        } catch (Exception e) {
                            // A parse failure or a missing msg ends here: it is only logged, and
                            // the user sees no message.
                            Log.e("QR", e.toString());
                            isClick = true;
                        }
                    }
                });
    }



    @OnClick({R.id.ll_commit, R.id.iv_back, R.id.rl_sanxing, R.id.tv_sanxing_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_commit:
                // Submission needs ButtonUtils.isFastClick to return true and location permission
                // to be granted already. Otherwise the permission request starts and this tap
                // submits nothing, so the user must tap again after granting.
                if (ButtonUtils.isFastClick()) {
                    if(!checkStoragePermission()){
                        return;
                    }
                    // mLocationClient is not declared in this class; it is started before initData
                    // on each submit that passes the checks.
                    mLocationClient.start();
                    initData();
                }
                break;
            case R.id.iv_back:
                // The back arrow and the hardware back key both return the current imei, possibly
                // changed by the Samsung page, with result code 4230.
                Intent intent = new Intent();
                intent.putExtra("imei", imei);
                setResult(4230, intent);
                finish();
                break;
            case R.id.tv_sanxing_money:
            case R.id.rl_sanxing:
                // Both Samsung views open the same page with request code 152, which
                // onActivityResult handles; count passes the current choice to that page.
                Intent intent1 = new Intent(HbVerifyOrderActivity.this, SanXingWebViewActivity.class);
                intent1.putExtra("IMEI", imei);
                intent1.putExtra("samsungAmount", samsungAmount);
                intent1.putExtra("isFee", isFee);
                intent1.putExtra("percent", percent);
                intent1.putExtra("count", count);
                startActivityForResult(intent1, 152);
                break;
        }
    }

    /**
     * Checks ACCESS_FINE_LOCATION and returns true only when it is already granted. Otherwise it
     * requests the permission with code 4 and returns false at once, because the answer arrives
     * later in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(){
        boolean isAgree = false;
        int permission= ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if(permission!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION},4);
        } else {
            isAgree = true;
        }
        return isAgree;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 4 is handled; other codes go straight to super.
        switch (requestCode) {
            case 4:
                // A grant only re-runs the check, which now returns true; it does not submit the
                // order.
                if(grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //已被允许
                    checkStoragePermission();
                }else{
                    // If the system will no longer show the prompt, the user is sent to this app's
                    // settings page; otherwise the permission is requested again at once. Request
                    // code 4 has no case in onActivityResult.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,Manifest.permission.ACCESS_FINE_LOCATION)){
                        //用户勾选了不再提示
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package",getPackageName(),null));
                        startActivityForResult(intent,4);
                    }else{
                        //拒绝-再次请求权限
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        checkStoragePermission();
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 152 with data is handled, and tag picks the case: "1" cancels, "2" chooses
        // and "3" reports a fix. Every case first takes imei from the result, which must carry it
        // because length() is called on it.
        if (requestCode == 152 && data != null) {
            String tag = data.getStringExtra("tag");
            if ("1".equals(tag)) {//取消套餐
                samsungIsUse = "2";
                count = "2";
                String cancel = data.getStringExtra("cancel");
                tvSanxingMoney.setText(cancel);
                tvSanxingMoney.setTextColor(getResources().getColor(R.color.color_text_three));
                imei = data.getStringExtra("imei");
                if (imei.length() == 0) {
                    tvImeiNum.setText("无");
                    tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
                } else {
                    tvImeiNum.setText(imei);
                }
                // A cancel restores the payable amount to the original actualPayment.
                tvYsMoney.setText(actualPayment);
            } else if ("2".equals(tag)) {//选取套餐
                samsungIsUse = "1";
                count = "1";
                samsungItemName = data.getStringExtra("phoneType");
                String money = data.getStringExtra("money");
                tvSanxingMoney.setTextColor(getResources().getColor(R.color.color_success));
                imei = data.getStringExtra("imei");
                if (imei.length() == 0) {
                    tvImeiNum.setText("无");
                    tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
                } else {
                    tvImeiNum.setText(imei);
                }
                // With fees on, the package money is shown as a deduction and subtracted starting
                // from actualPayment, so repeated choices never stack; for example "500" minus
                // "50" gives 450.0, shown as "450.00". With fees off, the interest-free label is
                // shown and the amount is unchanged.
                if ("1".equals(isFee)) {
                    tvSanxingMoney.setText("-¥" + money);
                    double samsungMoney = Double.valueOf(money);
                    double money1 = Double.valueOf(actualPayment) - samsungMoney;
                    tvYsMoney.setText(formatDouble(money1));
                } else {
                    tvSanxingMoney.setText("免息");
                }
            } else if ("3".equals(tag)) {
                imei = data.getStringExtra("imei");
                String isFix = data.getStringExtra("isFix");
                if (imei.length() == 0) {
                    tvImeiNum.setText("无");
                    tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
                } else {
                    tvImeiNum.setText(imei);
                }
                // isFix "true" undoes the package like a cancel but clears the label and count to
                // empty; any other value marks the package as used without changing the amount.
                if ("true".equals(isFix)) {
                    samsungIsUse = "2";
                    tvYsMoney.setText(actualPayment);
                    tvSanxingMoney.setText("");
                    count = "";
                } else {
                    samsungIsUse = "1";
                }
            }
        }

    }

    /**
     * Rows come from packagesList, and misClick must have at least as many entries because getView
     * indexes it by the same position.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Shared across calls and reassigned in each getView, so they refer only to the row being
         * built.
         */
        TextView tv_package_name, tv_money;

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is given.
                convertView = View.inflate(BaseActivity.getmContext(), R.layout.item_verify_hb_, null);
            }
            // 每次从当前条目的视图中查找，避免复用视图时写到其他条目上
            tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            // Bought packages show a price; the others show the not-purchased label with the
            // package name.
            if (misClick.get(position).equals("true")) {//已购买
                // A package whose name contains the screen-crack label uses spName and spMoney
                // from the Intent instead of its own data.
                if (packagesList.get(position).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("¥" + formatDouble(Double.valueOf(spMoney)));
                    tv_package_name.setText(spName);
                } else {
                    // priceRange "1" shows the fixed price as given. "2" prices the row as percent
                    // × loan × stagesDateId rounded to cents, for example 0.01 × 3000 × 12 =
                    // 360.0, shown as "¥360.00". Any other value leaves tv_money with whatever the
                    // recycled row held.
                    if ("1".equals(packagesList.get(position).getPriceRange())) {
                        tv_money.setText("¥" + packagesList.get(position).getPrice());
                    } else if ("2".equals(packagesList.get(position).getPriceRange())) {
                        double priceFQ = formatDoubleTwo(Double.valueOf(packagesList.get(position).getPercent()) * Double.valueOf(loanMoney) * Double.valueOf(stagesDateId));
                        tv_money.setText("¥" + formatDouble(priceFQ));
                    }
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                }
            } else {
                if (packagesList.get(position).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                } else {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                }
            }
            return convertView;
        }
    }


    /**
     * Posts "serviceType=ant&principle=" encrypted as cipher. Success code "12" appends the
     * packages and refreshes the list, any other code toasts rsttext, and network errors are only
     * logged.
     */
    private void initDataForList() {
        String serviceType = "ant";
        StringBuffer stringBuffer = new StringBuffer()
                .append("serviceType=").append(serviceType).append("&")
                .append("principle=").append(principle);
        String sg = stringBuffer.toString();
        String cipher = AesEncrypt.GetAesMore(sg);
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("baoxianList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("baoxianList", response);
                        InsurancePackageBean insurancePackageBean = JSONObject.parseObject(response, InsurancePackageBean.class);
                        if ("12".equals(insurancePackageBean.getMsg().getRstcode())) {
                            List<InsurancePackageBean.PackagesBean> packages = insurancePackageBean.getPackages();
                            // Appends rather than replaces, so rows accumulate across responses.
                            packagesList.addAll(packages);
                            if (packagesList != null && packagesList.size() > 0) {

                                // Shows rlImei when any package of type screen is marked bought in
                                // misClick; the continue does not end the loop, so every entry is
                                // still checked.
                                for (int i = 0; i < packagesList.size(); i++) {
                                    if (packagesList.get(i).getType().equals("screen") && misClick.get(i).equals("true")) {
                                        rlImei.setVisibility(View.VISIBLE);
                                        continue;
                                    }
                                }
                            }
                            // Runs even when no packages came back, so the list always reflects
                            // packagesList.
                            myAdapter.notifyDataSetChanged();
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), insurancePackageBean.getMsg().getRsttext(), "s");
                        }

                    }
                });
    }

    /**
     * Rounds half up to two decimals, working on the exact binary value of s; for example 12.3456
     * gives 12.35 and 0.125 gives 0.13.
     */
    public static double formatDoubleTwo(double s) {
        BigDecimal b = new BigDecimal(s);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("imei", imei);
            setResult(4230, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
