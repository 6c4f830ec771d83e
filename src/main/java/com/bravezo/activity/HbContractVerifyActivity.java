/*
 * Shows an order-confirmation screen for an installment contract and submits it. onCreate binds
 * the views, and initView fills them from Intent extras passed by the previous screen. onCreate
 * then requests the insurance package list, which MyAdapter renders against the per-row misClick
 * flags that also come from the Intent. Tapping the commit button passes a fast-click check and a
 * fine-location permission check, then starts mLocationClient and posts the order in initData. The
 * request body is a query-style string encrypted by AesEncrypt.GetAesMore. On success, the QR-code
 * URL and order number from the response are forwarded to ZhiFuContractDetailsActivity.
 */
package com.bravezo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.bravezo.bean.HbContractQRCodeBean;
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
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbContractVerifyActivity extends BaseActivity
{

    /**
     * Only principle gets an initializer; in a comma declaration it binds to the last name alone,
     * so the other Strings start null until initView reads the extras.
     */
    private String customName, customIdcord, customPhone, comboo, stages, month_money, amount, fenqiNum, packageId, relationId, address, goodsName, insuranceId, spName, spMoney, principle = "";
    private boolean isInsurance;
    private String imei;
    private String loanMoney;
    private String isFee, fee;
    /**
     * Set in initView from isInsurance as 1 for true and 2 for false; initData sends this number,
     * not the boolean, as the isInsurance parameter.
     */
    private int isHave;
    private boolean isClick = true;
    /**
     * Parallel to packagesList by position: MyAdapter checks for the string "true" at the same
     * index. initView replaces this empty list with the one carried by the Intent.
     */
    private ArrayList<String> misClick = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Filled only by the package-list response. MyAdapter reads it directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();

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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    /**
     * Declared as Button, so the layout element for this id must be a Button, or binding fails in
     * castView.
     */
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_isfee)
    RelativeLayout rlIsfee;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.rl_imei)
    RelativeLayout rlImei;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_hb_conntract_verify);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        // initView must run before initDataForList because it creates myAdapter, which the list
        // response calls notifyDataSetChanged on.
        initView();
        initDataForList();
    }


    private void initView()
    {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单确认");
        //获取传递过来的值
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
        relationId = intent.getStringExtra("relationId");
        address = intent.getStringExtra("address");
        goodsName = intent.getStringExtra("goodsName");
        insuranceId = intent.getStringExtra("insuranceId");
        isInsurance = intent.getBooleanExtra("isInsurance", false);
        misClick = intent.getStringArrayListExtra("misClick");
        spName = intent.getStringExtra("spName");
        spMoney = intent.getStringExtra("spMoney");
        imei = intent.getStringExtra("imei");
        loanMoney = intent.getStringExtra("loanMoney");
        isFee = intent.getStringExtra("isFee");
        fee = intent.getStringExtra("fee");
        // isFee "2" hides the fee row and its divider. "1" shows them with fee parsed as a double,
        // so "5" appears as ¥5.0. Any other value leaves both as laid out.
        if ("2".equals(isFee))
        {
            rlIsfee.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if ("1".equals(isFee))
        {
            rlIsfee.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvSxf.setText("¥" + Double.valueOf(fee));
        }
        // An empty imei shows a placeholder in a muted color instead of a blank row.
        if (imei.equals(""))
        {
            tvImeiNum.setText("无");
            tvImeiNum.setTextColor(getResources().getColor(R.color.color_text_four));
        } else
        {
            tvImeiNum.setText(imei);
        }
        tvCustomName.setText(customName);
        tvCustomCreditId.setText(customIdcord);
        tvCustomPhone.setText(customPhone);
        tvFenqi.setText(stages + "期");
        tvComboo.setText(comboo);
        // loanMoney must parse as a number; formatDouble then gives two decimals, so 3000 shows as
        // ¥3000.00.
        tvLoansMoney.setText("¥" + formatDouble(Double.valueOf(loanMoney)));
        tvFirstMoney.setText("¥" + month_money);
        tvGoodsname.setText(goodsName);
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));
        // Rounds twice. formatDoubleTwo rounds half-up first, so 12.125 becomes 12.13;
        // formatDouble alone rounds half-even and would show 12.12.
        tvYsMoney.setText(formatDouble(formatDoubleTwo(Double.valueOf(amount))));

        if (isInsurance)
        {
            isHave = 1;
        } else
        {
            isHave = 2;
        }
        // The adapter is attached while packagesList is still empty; rows appear once the package
        // request fills it.
        myAdapter = new MyAdapter();
        lvMylist.setAdapter(myAdapter);
    }

    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_commit:
                // A false result from ButtonUtils.isFastClick ends the handler with no request
                // sent.
                if(!ButtonUtils.isFastClick())
                {
                    return;
                }
                // Without fine-location permission, the check starts a permission request and this
                // tap is dropped. onRequestPermissionsResult never calls initData, so the user
                // must tap again after granting.
                if (!checkStoragePermission())
                {
                    break;
                }
                // mLocationClient is started before the order is posted; initData itself reads no
                // location value.
                mLocationClient.start();
                initData();
                break;


        }
    }


    /**
     * 检查定位权限，未授权时发起申请
     */
    public boolean checkStoragePermission()
    {
        // Returns true only if the permission is already held. Otherwise it requests it under code
        // 4 and returns false at once, before the user answers.
        boolean isgranted = false;
        int checkStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkStatePermission != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            isgranted = false;
        } else
        {
            isgranted = true;
        }
        return isgranted;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case 4:

                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // On grant this re-check simply returns true, and nothing resumes the submit.
                    checkStoragePermission();


                } else
                {

                    // shouldShowRequestPermissionRationale is false once the system will no longer
                    // show the dialog, so the user is sent to this app's details page in Settings.
                    // Otherwise the request is repeated straight away.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                    {
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 4);
                    } else
                    {
                        MsgTools.toast(getmContext(), "为了不影响使用,请打开定位权限", "s");
                        checkStoragePermission();
                    }
                }
                break;
            default:


        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initData()
    {
        // Values are appended as they are, and a field that is still null is appended as the text
        // null.
        StringBuffer sf = new StringBuffer();
        sf.append("customerName=").append(customName).append("&")//姓名
                .append("idCard=").append(customIdcord).append("&")//身份证
                .append("customerPhoneNumber=").append(customPhone).append("&")//手机号
                .append("loanAmount=").append(loanMoney).append("&")//贷款金额
                .append("monthlypayMent=").append(month_money).append("&")//首月应还款
                .append("relationId=").append(relationId).append("&")//关联Id
                .append("nper=").append(fenqiNum).append("&")//期数
                .append("imei=").append(imei).append("&")
                .append("isInsurance=").append(isHave).append("&")//是否有保险
                .append("insuranceId=").append(insuranceId).append("&")//保险ID
                .append("actualPayment=").append(amount).append("&")//总计金额
                .append("goodsName=").append(goodsName).append("&")
                .append("packageId=").append(packageId);
        // The whole parameter string is encrypted and sent as the single cipher form field, so no
        // plain parameters go out.
        String cipher = AesEncrypt.GetAesMore(sf);
        showProgressDialog();
        OkHttpUtils.post()
                .url(UrlHelper.HB_CONTRACT_QRCODER)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                dismissProgressDialog();
                Log.e("Main", e.toString());
                isClick = true;
                MsgTools.toast(getmContext(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id)
            {
                dismissProgressDialog();
                // isOldToken is not defined in this class; when it returns false, the response is
                // dropped after the dialog has been closed.
                if (!isOldToken(response))
                {
                    return;
                }
                Log.e("QRcode", response.toString());
                try
                {
                    HbContractQRCodeBean bean = JSONObject.parseObject(response, HbContractQRCodeBean.class);
                    // Rstcode "0" means success for this request, whereas the package list in
                    // initDataForList treats "12" as success.
                    if (bean.getMsg().getRstcode().equals("0"))
                    {
                        String qrCodeUrl = bean.getQrCodeUrl();
                        Intent intent = new Intent(HbContractVerifyActivity.this, ZhiFuContractDetailsActivity.class);
                        intent.putExtra("goods_money", amount);
                        intent.putExtra("goods_name", comboo);//套餐名称
                        intent.putExtra("company_name", bean.getSellerName());
                        intent.putExtra("imaurl", qrCodeUrl);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("downPayMent", month_money);
                        isClick = true;
                        startActivity(intent);
                        // The return value of getInstance is unused; deleteWithoutMain is a static
                        // call made after the details screen has been started.
                        MyApplication.getInstance();
                        MyApplication.deleteWithoutMain();
                    } else
                    {
                        MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                        isClick = true;
                    }
                } catch (Exception e)
                {
                    // A malformed response or a missing msg ends up here and is only logged, with
                    // no toast shown.
                    Log.e("QR", e.toString());
                    isClick = true;
                }

            }
        });
    }


    /**
     * 获取套餐
     */
    private void initDataForList()
    {
        StringBuffer sf = new StringBuffer();
        // serviceType is fixed, and no code in this class changes principle after its initializer.
        sf.append("serviceType=").append("gwa").append("&")
                .append("principle=").append(principle);
        String cipher = AesEncrypt.GetAesMore(sf);
        // This request uses the library's OkHttpUtils by full name, unlike initData, which uses
        // com.bravezo.utils.OkHttpUtils, and it shows no progress dialog.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Log.e("baoxianList", e.toString());
            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.e("baoxianList", response);

                InsurancePackageBean bean = JSONObject.parseObject(response, InsurancePackageBean.class);

                if ("12".equals(bean.getMsg().getRstcode()))
                {
                    List<InsurancePackageBean.PackagesBean> packages = bean.getPackages();
                    // Packages are appended rather than replacing the list. initDataForList is
                    // called only from onCreate, so this runs once per activity.
                    packagesList.addAll(packages);
                    myAdapter.notifyDataSetChanged();
                } else
                {
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                }


            }
        });
    }

    /**
     * 保留两位小数
     */
    public static double formatDoubleTwo(double d)
    {
        // new BigDecimal(double) keeps the exact binary value, so a decimal half that is not exact
        // in binary can round down. 12.125 is exact and becomes 12.13.
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        double doubleValue = bg.doubleValue();
        return doubleValue;

    }


    public static String formatDouble(double s)
    {
        // The pattern always prints two decimals and at least one integer digit, so 0.5 gives
        // 0.50. DecimalFormat rounds half-even by default, and the separator follows the default
        // locale.
        DecimalFormat fmt = new DecimalFormat("#0.00");
        return fmt.format(s);
    }


    /**
     * Renders one row per package. Rows are recycled through convertView, and the two TextView
     * fields only hold the controls of the row being built.
     */
    public class MyAdapter extends BaseAdapter
    {

        TextView tv_package_name, tv_money;

        @Override
        public int getCount()
        {
            return packagesList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return packagesList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = View.inflate(getmContext(), R.layout.item_verify_hb_, null);
            }
            // 每次都从当前行视图取控件，避免复用时写到别的行
            tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);

            // misClick must have at least as many entries as packagesList, or get throws
            // IndexOutOfBoundsException. A flag of "true" makes the row show a price.
            if (misClick.get(position).equals("true"))
            {
                // Package names containing the fixed marker text use spName and spMoney from the
                // Intent instead of the package's own fields.
                if (packagesList.get(position).getInsuranceName().contains("碎屏"))
                {
                    tv_money.setText("¥" + formatDouble(Double.valueOf(spMoney)));
                    tv_package_name.setText(spName);

                } else
                {
                    // priceRange "1" shows the stored price as given. "2" computes percent ×
                    // loanMoney × fenqiNum, so 0.01 × 3000 × 12 shows ¥360.00. Any other value
                    // leaves tv_money untouched, which on a recycled row keeps the previous row's
                    // text.
                    if ("1".equals(packagesList.get(position).getPriceRange()))
                    {
                        tv_money.setText("¥" + packagesList.get(position).getPrice());
                    } else if ("2".equals(packagesList.get(position).getPriceRange()))
                    {
                        tv_money.setText("¥" + formatDouble(Double.valueOf(packagesList.get(position).getPercent()) * Double.valueOf(loanMoney) * Double.valueOf(fenqiNum)));
                    }
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                }

            } else
            {
                // Rows whose flag is not "true" show the not-bought text with the package's own
                // name; both branches set the same values.
                if (packagesList.get(position).getInsuranceName().contains("碎屏"))
                {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                } else
                {
                    tv_money.setText("未购买");
                    tv_package_name.setText(packagesList.get(position).getInsuranceName());
                }

            }
            return convertView;
        }
    }
}
