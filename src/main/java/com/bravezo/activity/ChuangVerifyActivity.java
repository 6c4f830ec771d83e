/*
 * Shows an order-confirmation screen for a package purchase and, on confirm, submits the order and
 * moves on to a QR payment screen. onCreate binds the views and calls initView, which copies each
 * order detail from the launching Intent's string extras into fields and onto the labels. Tapping
 * the commit row calls initData, which joins those same fields into a key=value string, encrypts
 * it and posts it. On a result of "100", the response's code URL and order data are handed to
 * ZhiFuChuangActivity. The back icon simply finishes the screen.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ChuangQrcodeBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ChuangVerifyActivity extends BaseActivity {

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
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.tv_first_money)
    MTextView tvFirstMoney;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    /**
     * Filled once in initView from Intent extras and read again in initData, so the request
     * carries the same values the screen showed when it opened.
     */
    private String combooName;  //套餐名称
    private String customName;
    private String customIdCard;
    private String customPhone;
    private String imei;
    private String goodsName;   //商品名称
    private String combooMoney;
    private String relationId;
    private String packageId; //套餐id
    private String packageOperator; //套餐运营商
    private String packagePrice; //套餐总价格
    private String monthMoney;     //首期付款
    private String nper; //分期

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binder looks the views up in
        // the inflated layout. initView then relies on those bound fields.
        setContentView(R.layout.activity_chuang_verify);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单确认");
        // Any extra the caller did not set comes back null, and string concatenation below then
        // shows the text "null"; for example, a missing nper displays as "null期".
        Intent intent = getIntent();
        combooName = intent.getStringExtra("combooName");
        customName = intent.getStringExtra("customName");
        customIdCard = intent.getStringExtra("customIdCard");
        customPhone = intent.getStringExtra("customPhone");
        goodsName = intent.getStringExtra("goodsName");
        monthMoney = intent.getStringExtra("monthMoney");
        nper = intent.getStringExtra("nper");
        combooMoney = intent.getStringExtra("combooMoney");
        relationId = intent.getStringExtra("relationId");
        packageId = intent.getStringExtra("packageId");
        packageOperator = intent.getStringExtra("packageOperator");
        packagePrice = intent.getStringExtra("packagePrice");
        imei = intent.getStringExtra("imei");
        tvCustomName.setText(customName);
        tvCustomCreditId.setText(customIdCard);
        tvCustomPhone.setText(customPhone);
        tvFenqi.setText(nper + "期");
        tvComboo.setText(combooName);
        tvGoodsname.setText(goodsName);
        // The loan amount label shows combooMoney, while tv_ys_money shows packagePrice, which
        // initData sends as totalAmount.
        tvLoansMoney.setText("¥" + combooMoney);
        // monthMoney must not be null, since stringFilter calls replaceAll on it. It is normalised
        // in two passes: stringFilter replaces Chinese brackets and marks and removes 『』, then
        // ToDBC folds full-width characters, so "１２０" becomes "120" before MTextView shows it.
        String s = stringFilter(monthMoney);
        tvFirstMoney.setMText(ToDBC(s));
        tvYsMoney.setText(packagePrice);
        // The store name and nickname come from shared preferences, falling back to an empty
        // string when nothing is stored.
        tvCompanyName.setText(SpUtils.getString(getmContext(), "storeName", ""));
        tvCustomerName.setText(SpUtils.getString(getmContext(), "nickName", ""));
    }

    @OnClick({R.id.iv_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_commit:
                initData();
                break;
        }
    }

    /**
     * 全角转换为半角的函数(DBC case)
     *
     * @param input 任意字符串
     * @return 半角字符串
     */
    public static String ToDBC(String input) {
        // Works on a char array copy, so the input string is untouched. The ideographic space
        // (12288) becomes an ASCII space, and full-width forms from 65281 to 65374 shift down by
        // 65248; for example, '！' (65281) becomes '!' (33). Everything else, including half-width
        // text, passes through unchanged. A null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * @param str
     * @return 将【】、！、：转换为英文
     */
    public static String stringFilter(String str) {
        // replaceAll takes a regular expression, but these four characters have no special meaning
        // in a regex, so they are replaced literally.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removal happens before trim, so spaces left at either end beside a removed 『 or 』 are
        // also dropped.
        return m.replaceAll("").trim();
    }

    private void initData() {
        // The progress dialog opened here is dismissed in both callback paths, error and response.
        showProgressDialog();
        // Values are joined raw, with & between pairs and no escaping; address is always sent
        // empty.
        StringBuffer sb1 = new StringBuffer();
        sb1.append("customerName=" + customName).append("&").
                append("customerCitizenId=" + customIdCard).append("&").
                append("customerPhoneNumber=" + customPhone).append("&").
                append("goodsName=" + goodsName).append("&").
                append("nper=" + nper).append("&").
                append("monthlypayMent=" + monthMoney).append("&").
                append("totalAmount=" + packagePrice).append("&").
                append("packageOperator=" + packageOperator).append("&").
                append("packageId=" + packageId).append("&").
                append("relationId=" + relationId).append("&").
                append("imei=" + imei).append("&").
                append("address=" + "");
        // The whole parameter string goes to AesEncrypt.GetAesMore, and only its result is sent,
        // as the single form field cipher.
        String aesEncrypt = AesEncrypt.GetAesMore(sb1);
        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_QRCODE)
                .addParams("cipher", aesEncrypt)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Select_type", e.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("Select_type", response);
                        dismissProgressDialog();
                        // fastjson maps the response into ChuangQrcodeBean. The result code "100"
                        // is the only one treated as success; any other code shows the server's
                        // rsttext as a toast and leaves the user on this screen.
                        ChuangQrcodeBean bean = JSONObject.parseObject(response, ChuangQrcodeBean.class);
                        if ("100".equals(bean.getMsg().getResult())) {
                            String code_url = bean.getData().getCodeUrl();
                            String customerName = bean.getData().getCustomerName();
                            String customerPhoneNumber = bean.getData().getCustomerPhoneNumber();
                            String officeName = bean.getData().getOfficeName();
                            String packageName = bean.getData().getPackageName();
                            String totalAmount = bean.getData().getTotalAmount();
                            String userName = bean.getData().getUserName();
                            // packageOperator is forwarded from this screen's own field, while the
                            // other extras come from the response data.
                            Intent intent = new Intent(ChuangVerifyActivity.this, ZhiFuChuangActivity.class);
                            intent.putExtra("codeUrl", code_url);
                            intent.putExtra("customerName", customerName);
                            intent.putExtra("customerPhoneNumber", customerPhoneNumber);
                            intent.putExtra("officeName", officeName);
                            intent.putExtra("packageOperator", packageOperator); //套餐运营商
                            intent.putExtra("packageName", packageName);
                            intent.putExtra("totalAmount", totalAmount);
                            intent.putExtra("userName", userName);
                            intent.putExtra("orderNum", bean.getData().getOutOrderNo());
                            startActivity(intent);
                            // After the payment screen is started, deleteWithoutMain is invoked on
                            // MyApplication, where this activity registered itself with
                            // addActivity in onCreate.
                            MyApplication.getInstance();
                            MyApplication.deleteWithoutMain();
                        } else {
                            MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                        }
                    }
                });
    }

}
