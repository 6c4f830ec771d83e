/*
 * Shows a credit-card instalment order for confirmation and, when the user commits, asks the
 * server to create the contract. onCreate binds the views, fills them from the Intent extras in
 * initView, and then requests the insurance package list. MyAdapter renders that list from
 * packagesList, paired by index with the misClick flags. A commit tap runs initData, which builds
 * one query string and posts it as a cipher parameter. On success it opens
 * ZhiFuCreditContractDetailsActivity with the returned order data.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CreditContractVerifyBean;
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

/**
 *  信用卡生成合同确认信息页面
 */

public class CreditContractVerifyActivity extends BaseActivity {

    /**
     * These view fields are filled by the view binder during ButterKnife.bind, and they are set
     * back to null when it unbinds.
     */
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
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.tv_credit_idcard)
    TextView tvCreditIdcard;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_isfee)
    RelativeLayout rlIsfee;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.rl_imei)
    RelativeLayout rlImei;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    /**
     * Every String below is read from an Intent extra in initView and is later reused either as
     * display text or as a request parameter in initData.
     */
    private String customName;
    private String customIdcord;
    private String customPhone;
    private String comboo;
    private String stages;
    private String month_money;
    private String amount;
    private String fenqiNum;
    private String packageId;
    private String packageAmount;
    private String goodsName;
    private String idcard;
    private String validity;
    private String safeNum;
    private String chikaName;
    private String chikaIdCard;
    private String chakaPhone;
    private String relationId;
    private String address;
    private String insuranceId;
    private boolean isInsurance;
    /**
     * Holds 1 when the isInsurance extra is true and 2 otherwise; it is sent as the isInsurance
     * request value.
     */
    private int isHave;
    private boolean isClick = true;
    /**
     * Filled only by the insurance list response and read by MyAdapter; an empty list shows no
     * rows.
     */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    private CreditContractVerifyBean creditContractVerifyBean;
    /**
     * Replaced by the misClick extra in initView, so this initial empty list is not the one the
     * adapter reads.
     */
    private ArrayList<String> misClick = new ArrayList<>();
    private MyAdapter myAdapter;
    private String loanMoney;
    private String imei;
    private String isFee;//是否有手续费信息
    private String fee;//手续费
    private String spName;
    private String spMoney;
    /**
     * Sent as the principle parameter of the insurance list request; nothing in this class assigns
     * it another value.
     */
    private String principle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_verify_contract);
        // Binding must come before initView because initView writes into the bound views right
        // away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
        // Called after initView so that myAdapter already exists when the list response calls
        // notifyDataSetChanged.
        initDataForList();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("确认订单");
        Intent intent = getIntent();
        customName = intent.getStringExtra("customName");
        customIdcord = intent.getStringExtra("customIdcord");
        customPhone = intent.getStringExtra("customPhone");
        comboo = intent.getStringExtra("comboo");
        stages = intent.getStringExtra("stages");
        month_money = intent.getStringExtra("month_money");
        amount = intent.getStringExtra("amount");
        fenqiNum = intent.getStringExtra("fenqiNum");
        packageId = intent.getStringExtra("packageId");
        packageAmount = intent.getStringExtra("packageAmount");
        goodsName = intent.getStringExtra("goodsName");
        idcard = intent.getStringExtra("idcard");
        validity = intent.getStringExtra("validity");
        safeNum = intent.getStringExtra("safeNum");
        chikaName = intent.getStringExtra("chikaName");
        chikaIdCard = intent.getStringExtra("chikaIdCard");
        chakaPhone = intent.getStringExtra("chakaPhone");
        relationId = intent.getStringExtra("relationId");
        address = intent.getStringExtra("address");
        insuranceId = intent.getStringExtra("insuranceId");
        isInsurance = intent.getBooleanExtra("isInsurance", false);
        // The adapter indexes this list by row, so it needs at least as many entries as there are
        // insurance packages.
        misClick = intent.getStringArrayListExtra("misClick");
        spName = intent.getStringExtra("spName");
        spMoney = intent.getStringExtra("spMoney");
        imei = intent.getStringExtra("imei");
        loanMoney = intent.getStringExtra("loanMoney");
        isFee = intent.getStringExtra("isFee");
        fee = intent.getStringExtra("fee");


        tvCustomName.setText(customName);
        tvCustomCreditId.setText(customIdcord);
        tvCustomPhone.setText(customPhone);
        tvFenqi.setText(stages + "期");
        tvComboo.setText(comboo);
        tvGoodsname.setText(goodsName);
        // loanMoney and amount must be numeric strings, because Double.valueOf throws on null or
        // on text, which ends onCreate. For example, "3000" is shown as "¥3000.00".
        tvLoansMoney.setText("¥" + formatDouble(Double.valueOf(loanMoney)));
        tvFirstMoney.setText("¥" + month_money);
        tvCreditIdcard.setText(idcard);
        tvYsMoney.setText(formatDouble(Double.valueOf(amount)));
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));
        // Only "1" and "2" change the fee row. For example, fee "5" shows "¥5.0", because the
        // Double is concatenated without formatDouble. Any other value leaves the row as the
        // layout declares it.
        if ("2".equals(isFee)) {
            rlIsfee.setVisibility(View.GONE);
        } else if ("1".equals(isFee)) {
            rlIsfee.setVisibility(View.VISIBLE);
            tvSxf.setText("¥" + Double.valueOf(fee));
        }
        // An empty or missing IMEI shows the placeholder text in a different colour instead of the
        // raw value.
        if (TextUtils.isEmpty(imei)) {
            tvImeiNum.setText("无");
            tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
        } else {
            tvImeiNum.setText(imei);
        }

        if (isInsurance) {
            isHave = 1;
        } else {
            isHave = 2;
        }

        myAdapter = new MyAdapter();
        lvMylist.setAdapter(myAdapter);
    }

    /**
     * Both bound clickable views arrive here; the back icon closes the screen, and commit submits
     * only when ButtonUtils.isFastClick returns true.
     */
    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_commit:
                if (ButtonUtils.isFastClick()) {//防止重复点击事件
                    initData();
                }
                break;
        }
    }

    /**
     * Posts the whole order as one parameter. The progress dialog shown here is dismissed in both
     * onError and onResponse.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Values are appended as they are, so a null extra becomes the text "null". Only the card
        // number is changed: all spaces are removed, for example "6222 0200" becomes "62220200".
        sb.append("customerPhoneNumber=").append(customPhone).append("&").append("customerCitizenId=")
                .append(customIdcord).append("&").append("customerName=").append(customName)
                .append("&").append("creditName=").append(chikaName)
                .append("&").append("idno=").append(chikaIdCard).append("&").append("phoneNo=")
                .append(chakaPhone).append("&").append("creditNo=").append(idcard.replaceAll(" ", ""))
                .append("&").append("validtyPeriod=").append(validity).append("&").append("cvv=").append(safeNum)
                .append("&").append("relationId=").append(relationId).append("&").append("packageId=")
                .append(packageId).append("&").append("nper=").append(stages).append("&").append("imei=").append(imei)
                .append("&").append("isInsurance=").append(isHave).append("&").append("insuranceId=").append(insuranceId)
                .append("&").append("monthlypayMent=").append(month_money).append("&").append("address=").append(address)
                .append("&").append("amount=").append(loanMoney).append("&").append("goodsName=").append(goodsName)
                .append("&").append("actualPayment=").append(amount);
        // The full key=value string goes through AesEncrypt.GetAesMore, and only its result is
        // sent, under the name cipher.
        String GetAesMore = AesEncrypt.GetAesMore(sb);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACTT_CREATE_QRCODE)
                .addParams("cipher", GetAesMore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("creditcontravctVerify", e.toString());
                        isClick = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("creditcontravctVerify", response);
                        // When isOldToken reports false, the handler stops here without parsing
                        // the body.
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        String rsttext = json.getJSONObject("msg").getString("rsttext");
                        // A rstcode of "0" means success for this request; any other code shows
                        // rsttext as a toast instead.
                        if (json.getJSONObject("msg").getString("rstcode").equals("0")) {
                            // The response is parsed a second time into the bean to read
                            // qrCodeUrl, sellerName and orderNo from its result.
                            creditContractVerifyBean = JSONObject.parseObject(response, CreditContractVerifyBean.class);
                            String qrCodeUrl = creditContractVerifyBean.getResult().getQrCodeUrl();
                            Intent intent = new Intent(getmContext(), ZhiFuCreditContractDetailsActivity.class);
                            intent.putExtra("tag", "2");
                            intent.putExtra("amount", amount);//分期总额
                            intent.putExtra("goods_name", comboo);//套餐：如12期1个半月
                            intent.putExtra("company_name", creditContractVerifyBean.getResult().getSellerName());
                            intent.putExtra("imaurl", qrCodeUrl);
                            intent.putExtra("orderNo", creditContractVerifyBean.getResult().getOrderNo());
                            intent.putExtra("downPayMent", month_money);//首付
                            intent.putExtra("fenqiNum", fenqiNum);
                            intent.putExtra("customName", customName);
                            startActivity(intent);
                            isClick = true;
                            // Runs after startActivity, so the new details screen has already been
                            // launched when deleteWithoutMain is called on the application
                            // instance.
                            MyApplication.getInstance().deleteWithoutMain();
                        } else {
                            MsgTools.toast(getmContext(), rsttext, "s");
                            isClick = true;
                        }
                    }
                });
    }

    /**
     * Fetches the insurance packages for the serviceType "gwc". Each successful response appends
     * to packagesList, so the rows shown depend on this being called once, as onCreate does.
     */
    private void initDataForList() {
        StringBuffer sb1 = new StringBuffer();
        sb1.append("serviceType=").append("gwc").append("&").append("principle=").append(principle);
        String GetAesMore1 = AesEncrypt.GetAesMore(sb1);
        com.zhy.http.okhttp.OkHttpUtils.post().url(UrlHelper.INSURANCEPACKAGE_LIST).addParams("cipher", GetAesMore1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("baoxianList", e.toString());

            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("baoxianList", s);
                InsurancePackageBean insurancePackageBean = JSONObject.parseObject(s, InsurancePackageBean.class);
                // This request treats rstcode "12" as success, unlike the "0" that initData
                // expects.
                if ("12".equals(insurancePackageBean.getMsg().getRstcode())) {
                    List<InsurancePackageBean.PackagesBean> packagesBeans = insurancePackageBean.getPackages();
                    packagesList.addAll(packagesBeans);
                    myAdapter.notifyDataSetChanged();

                } else {
                    MsgTools.toast(getmContext(), insurancePackageBean.getMsg().getRsttext(), "s");
                }
            }
        });

    }

    /**
     * Rounds half-up through new BigDecimal(double), which keeps the exact binary value. So 1.005,
     * stored slightly below 1.005, becomes 1.0 and not 1.01.
     */
    public static double formatDoubleTwo(double s) {
        BigDecimal bigDecimal = new BigDecimal(s);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * double保留2位小数点
     */
    public static String formatDouble(double a) {
        // "#0.00" always prints two decimals and at least one integer digit: 0.5 becomes "0.50"
        // and 1234.5 becomes "1234.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(a);
    }

    /**
     * Renders one row per entry in packagesList. The row widgets are kept in fields and looked up
     * again on every getView call.
     */
    public class MyAdapter extends BaseAdapter {
        TextView tv_package_name;
        TextView tv_money;

        @Override
        public int getCount() {
            return packagesList.size();
        }

        @Override
        public Object getItem(int i) {
            return packagesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused, and only a null view is inflated from the item
            // layout.
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.item_verify_hb_, null);
            }
            tv_package_name = (TextView) view.findViewById(R.id.tv_package_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            // The misClick entry at the same index decides the row: the exact string "true" shows
            // a price, and anything else shows "未购买" with the package name.
            if (misClick.get(i).equals("true")) {
                // For a package whose name contains "碎屏", the row shows the spName and spMoney
                // extras instead of the package's own name and price.
                if (packagesList.get(i).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("¥" + formatDouble(Double.valueOf(spMoney)));
                    tv_package_name.setText(spName);
                } else {
                    // With priceRange "1" the package price is shown as returned. With "2" the
                    // price is percent × loanMoney × fenqiNum, for example 0.01 × 3000 × 12 gives
                    // "¥360.00". Any other value leaves tv_money with whatever the recycled view
                    // held.
                    if ("1".equals(packagesList.get(i).getPriceRange())) {
                        tv_money.setText("¥" + packagesList.get(i).getPrice());
                    } else if ("2".equals(packagesList.get(i).getPriceRange())) {
                        tv_money.setText("¥" + formatDouble(Double.valueOf(packagesList.get(i).getPercent()) * Double.valueOf(loanMoney) * Double.valueOf(fenqiNum)));
                    }
                    tv_package_name.setText(packagesList.get(i).getInsuranceName());
                }
            } else {
                if (packagesList.get(i).getInsuranceName().contains("碎屏")) {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(i).getInsuranceName());
                } else {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(i).getInsuranceName());
                }
            }

            return view;
        }
    }
}
