/*
 * Keeps the order form's state in fields that several flows fill in turn. A package result sets
 * comboo and packageId, clears the chosen stage and fetches that package's instalment products
 * into mStages. The stages popup then sets stage and recomputes the total. The insurance rows,
 * fetched once in onCreate, keep packagesList and misClick in step, and every row tap recomputes
 * the total. checkEmpty tests these values in a fixed order and, when all pass, copies them as
 * extras into the intent for HbContractVerifyActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.InsurancePackageBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.RegexUtil;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Form for a Huabei package (花呗合约) order: the customer, the goods, the operator package
 * (SpecialComboActivity, result 123), its instalment product (FENQI_LIST), the insurance rows
 * (INSURANCEPACKAGE_LIST, serviceType gwa), the IMEI and the place (LocationActivity, result 2).
 * Next opens HbContractVerifyActivity, which creates the order and its QR.
 */
public class HbContractInputActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //客户姓名
    @BindView(R.id.et_custom_name)
    EditText etCustomName;
    //身份证号
    @BindView(R.id.et_custom_idcord)
    EditText etCustomIdcord;
    //联系电话
    @BindView(R.id.et_custom_phone)
    EditText etCustomPhone;
    //商品名称
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    //套餐
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    //期数
    @BindView(R.id.tv_stages)
    TextView tvStages;
    //每月还款
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    //总计金额
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    /**
     * The IMEI field is optional: checkEmpty never tests it and passes its trimmed text on as
     * imei.
     */
    @BindView(R.id.tv_imei_num)
    EditText tvImeiNum;
    //保险套餐
    @BindView(R.id.lv_list)
    MyListView lvList;
    //地址
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Taps on the next button go through ButtonUtils.isFastClick and then checkEmpty.
     */
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    /**
     * packageId stays "" until a package comes back, and both the stages tap and checkEmpty treat
     * "" as no package chosen; address stays "" when no place has been picked and is passed on as
     * is.
     */
    private String comboo = "", packageId = "", address = "";
    /**
     * -1 means nothing chosen yet; both are sent to SpecialComboActivity as extras and overwritten
     * from its result.
     */
    private int combooNum = -1, combooId = -1;
    /** The chosen instalment product: relationId, nper, amount, monthlyPayment. */
    private JSONObject stage;
    /**
     * Instalment rows of the current package, refilled on each package change; the popup's row
     * index indexes this list.
     */
    private List<JSONObject> mStages = new ArrayList<>();
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    /**
     * Bought flags as the strings "true" or "false", one per packagesList entry at the same index;
     * both lists are cleared and refilled together, and the adapter, the row toggle and showAmount
     * all rely on their lengths being equal.
     */
    private ArrayList<String> misClick = new ArrayList<>();
    /**
     * The adapter reads packagesList and misClick directly, so notifyDataSetChanged is needed
     * after each change to them.
     */
    private InsuranceAdapter insuranceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_contract_input);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗合约");
        insuranceAdapter = new InsuranceAdapter();
        lvList.setAdapter(insuranceAdapter);
        // A row tap flips that row's flag, redraws the list and recomputes the total; with no
        // stage chosen, showAmount returns and the total stays blank.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                misClick.set(i, "true".equals(misClick.get(i)) ? "false" : "true");
                insuranceAdapter.notifyDataSetChanged();
                showAmount();
            }
        });
        // Fetched only once here, because the insurance rows do not depend on the chosen package.
        initDataForInsurance();
    }

    @OnClick({R.id.iv_back, R.id.tv_comboo, R.id.tv_stages, R.id.tv_address, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comboo:
                Intent intent = new Intent(this, SpecialComboActivity.class);
                // platform "ant" and the current choice are sent along; the reply comes back
                // through onActivityResult with resultCode 123.
                intent.putExtra("platform", "ant");
                intent.putExtra("combooNum", combooNum);
                intent.putExtra("combooId", combooId);
                startActivityForResult(intent, 123);
                break;
            case R.id.tv_stages:
                // mStages is loaded per package, so a package is needed first; if packageId is set
                // but the FENQI_LIST reply has not arrived yet, the popup opens empty.
                if (packageId.equals("")) {
                    MsgTools.toast(getmContext(), "请先选择套餐", "s");
                } else {
                    showPopWindow();
                }
                break;
            case R.id.tv_address:
                Intent location = new Intent(this, LocationActivity.class);
                // The saved city from SpUtils (empty if none) is sent along; the address comes
                // back with resultCode LocationActivity.GET_ADDRESS.
                location.putExtra("city", SpUtils.getString(getmContext(), "city", ""));
                startActivityForResult(location, LocationActivity.GET_ADDRESS);
                break;
            case R.id.ll_commit:
                if (ButtonUtils.isFastClick()) {
                    checkEmpty();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: an empty name or special
     * characters in it, an empty id card, phone or goods name, no package or stage, then the id
     * card and phone formats, then & and =.
     */
    private void checkEmpty() {
        String name = etCustomName.getText().toString().trim();
        String idCard = etCustomIdcord.getText().toString().trim();
        String phone = etCustomPhone.getText().toString().trim();
        String goodsName = etGoodsName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MsgTools.toast(this, "请填写客户姓名", "s");
        } else if (RegexUtil.compileExChar(name)) {
            MsgTools.toast(this, "客户姓名中不能包含特殊字符", "s");
        } else if (TextUtils.isEmpty(idCard)) {
            MsgTools.toast(this, "请填写身份证号", "s");
        } else if (TextUtils.isEmpty(phone)) {
            MsgTools.toast(this, "请填写联系电话", "s");
        } else if (TextUtils.isEmpty(goodsName)) {
            MsgTools.toast(this, "请填写商品名称", "s");
        } else if (packageId.equals("")) {
            MsgTools.toast(this, "请选择套餐", "s");
        } else if (stage == null) {
            MsgTools.toast(this, "请选择期数", "s");
        } else if (!RegexUtil.isRealIDCard(idCard)) {
            MsgTools.toast(this, "请填写正确的身份证号", "s");
        } else if (!HbLuoJiInputActivity.isTelPhoneNumber(phone)) {
            MsgTools.toast(this, "请填写正确的联系电话", "s");
        } else if ((name + idCard + phone + goodsName).contains("&") || (name + idCard + phone + goodsName).contains("=")) {
            MsgTools.toast(this, "请不要填写包含&、=的数据", "s");
        } else {
            // CreditContractActivity.boughtTypes turns the bought flags into the insuranceId
            // string passed below.
            String insuranceId = CreditContractActivity.boughtTypes(packagesList, misClick);
            Intent intent = new Intent(this, HbContractVerifyActivity.class);
            intent.putExtra("customName", name);
            intent.putExtra("customIdcord", idCard);
            intent.putExtra("customPhone", phone);
            intent.putExtra("comboo", comboo);
            // stages and fenqiNum both carry nper; loanMoney is the product amount without
            // insurance, while amount is the displayed total that includes it.
            intent.putExtra("stages", stage.getString("nper"));
            intent.putExtra("month_money", stage.getString("monthlyPayment"));
            intent.putExtra("amount", tvYsMoney.getText().toString());
            intent.putExtra("fenqiNum", stage.getString("nper"));
            intent.putExtra("packageId", packageId);
            intent.putExtra("relationId", stage.getString("relationId"));
            intent.putExtra("address", address);
            intent.putExtra("goodsName", goodsName);
            intent.putExtra("insuranceId", insuranceId.toString());
            // isInsurance is true when at least one row is marked bought; misClick itself is sent
            // too, as a string list.
            intent.putExtra("isInsurance", misClick.contains("true"));
            intent.putExtra("misClick", misClick);
            // spName, spMoney and fee are always sent empty from this form.
            intent.putExtra("spName", "");
            intent.putExtra("spMoney", "");
            intent.putExtra("imei", tvImeiNum.getText().toString().trim());
            intent.putExtra("loanMoney", stage.getString("amount"));
            // The package's instalment price includes its fee.
            intent.putExtra("isFee", "2");
            intent.putExtra("fee", "");
            startActivity(intent);
        }
    }

    /** 总计: the instalment amount plus the bought insurance rows. */
    private void showAmount() {
        // Without a stage there is no base amount, so the total is left as it is.
        if (stage == null) {
            return;
        }
        // The base is the instalment product's amount. A row marked bought adds either its fixed
        // price or, for priceRange "2", percent × amount × nper rounded by formatDoubleTwo. For
        // example, with amount 3000 and nper 12, a row with percent 0.001 adds 36 and a fixed row
        // priced 99 adds 99, for a total of 3135.
        double sum = Double.valueOf(stage.getString("amount"));
        for (int i = 0; i < packagesList.size(); i++) {
            InsurancePackageBean.PackagesBean p = packagesList.get(i);
            if ("true".equals(misClick.get(i))) {
                sum += "2".equals(p.getPriceRange())
                        ? HbVerifyOrderActivity.formatDoubleTwo(Double.valueOf(p.getPercent()) * Double.valueOf(stage.getString("amount")) * Double.valueOf(stage.getString("nper")))
                        : Double.valueOf(p.getPrice());
            }
        }
        // This displayed text is what checkEmpty later passes on as amount.
        tvYsMoney.setText(HbLuoJiInputActivity.formatDouble(sum));
    }

    /** FENQI_LIST: the instalment products of the chosen package. */
    private void initDataForStages() {
        // The previous package's stage and its texts are cleared before the request, so an old
        // stage cannot be submitted with the new packageId.
        mStages.clear();
        stage = null;
        tvStages.setText("");
        tvMonthMoney.setText("");
        OkHttpUtils.post().url(UrlHelper.FENQI_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore("packageId=" + packageId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("fenqiList", e.toString());
                        MsgTools.toast(getmContext(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(response);
                        // Rows are added only when rstcode is "12"; otherwise the server's rsttext
                        // is toasted and mStages stays empty.
                        if ("12".equals(object.getJSONObject("msg").getString("rstcode"))) {
                            JSONArray list = object.getJSONArray("list");
                            for (int i = 0; i < list.size(); i++) {
                                mStages.add(list.getJSONObject(i));
                            }
                        } else {
                            MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                        }
                    }
                });
    }

    private void initDataForInsurance() {
        OkHttpUtils.post().url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore("serviceType=gwa&principle="))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("baoxianList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Rows are replaced only when rstcode is "12", and every new row starts
                        // unbought, which also clears any earlier picks.
                        InsurancePackageBean bean = JSONObject.parseObject(response, InsurancePackageBean.class);
                        if ("12".equals(bean.getMsg().getRstcode())) {
                            packagesList.clear();
                            misClick.clear();
                            for (InsurancePackageBean.PackagesBean p : bean.getPackages()) {
                                packagesList.add(p);
                                misClick.add("false");
                            }
                            insuranceAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** 选择分期期数 */
    private void showPopWindow() {
        // A new popup is inflated on every tap, and its list shows mStages as loaded at that
        // moment.
        View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_process, null);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key close the popup, and closing it runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ListView listView = (ListView) layout.findViewById(R.id.lv_list);
        listView.setAdapter(new StagesAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a row sets stage, fills the period and monthly texts, recomputes the
                // total from the new amount and nper, and closes the popup.
                stage = mStages.get(i);
                tvStages.setText(stage.getString("nper") + "期");
                tvMonthMoney.setText(stage.getString("monthlyPayment"));
                showAmount();
                popupWindow.dismiss();
            }
        });
        // backgroundAlpha(0.60f) is paired with backgroundAlpha(1f) in the dismiss listener, so
        // every way of closing the popup restores full alpha.
        backgroundAlpha(0.60f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data changes nothing.
        if (data == null) {
            return;
        }
        // The branch is chosen by resultCode: 123 for a package, LocationActivity.GET_ADDRESS for
        // a place.
        if (resultCode == 123) {
            comboo = data.getStringExtra("comboo");
            packageId = data.getStringExtra("packageId");
            combooNum = data.getIntExtra("combooNum", -1);
            combooId = data.getIntExtra("combooId", -1);
            tvComboo.setText(comboo);
            // A new package makes the old total invalid; it stays blank until a stage of the new
            // package is picked.
            tvYsMoney.setText("");
            initDataForStages();
        } else if (resultCode == LocationActivity.GET_ADDRESS) {
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        }
    }

    /**
     * Rows read mStages directly; for example, nper 12 with monthlyPayment 250 shows as "12期
     * ¥250/月".
     */
    public class StagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mStages.size();
        }

        @Override
        public Object getItem(int i) {
            return mStages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.pop_item, null);
            }
            ((TextView) view.findViewById(R.id.tv_one)).setText(mStages.get(i).getString("nper") + "期  ¥"
                    + mStages.get(i).getString("monthlyPayment") + "/月");
            return view;
        }
    }

    /** 保险套餐: name and the bought mark. */
    public class InsuranceAdapter extends BaseAdapter {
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, and every text and icon is set again below, so no state
            // carries over between rows.
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.item_luoji_insurance, null);
            }
            // A bought row shows ¥ plus its price field, and an unbought one shows 未购买 with the
            // unchecked icon.
            boolean bought = "true".equals(misClick.get(i));
            ((TextView) view.findViewById(R.id.tv_package_name)).setText(packagesList.get(i).getInsuranceName());
            ((TextView) view.findViewById(R.id.tv_money)).setText(bought ? "¥" + packagesList.get(i).getPrice() : "未购买");
            ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(bought ? R.mipmap.icon_sp_check : R.mipmap.icon_sp_uncheck);
            return view;
        }
    }
}
