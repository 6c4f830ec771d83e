/*
 * Collects an order for a credit handset purchase and forwards it by Intent to
 * CreditcardSureActivity. On creation two POST requests fill the goods-type and period lists and
 * the insurance rows. Text watchers, row taps and period picks all lead to updateMoney, which
 * keeps the first-payment and amount-due labels current. Submitting runs the fast-click guard and
 * checkEmpty and then opens the card popup, whose own checks must pass before toSure packs every
 * field, the per-row insurance flags and the card details into extras.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.InsurancePackageBean;
import com.bravezo.bean.LoansWriteBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.RegexUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 信用换机 (JD credit bare handset) order form, opened from the home menu (cre_luoji). It collects
 * the customer, goods, loan amount, period, IMEI and insurance rows, then the credit card in a
 * popup, and hands all of it to CreditcardSureActivity.
 */
public class CreditLuoJiInputActivity extends BaseActivity {

    @BindView(R.id.et_custom_name)
    EditText etCustomName;
    @BindView(R.id.et_custom_idcord)
    EditText etCustomIdcord;
    @BindView(R.id.et_custom_phone)
    EditText etCustomPhone;
    @BindView(R.id.et_goods_type)
    TextView etGoodsType;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_goods_money)
    EditText etGoodsMoney;
    @BindView(R.id.et_loan_money)
    EditText etLoanMoney;
    @BindView(R.id.et_first_money)
    TextView etFirstMoney;
    @BindView(R.id.et_stages_date)
    TextView etStagesDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.iv_carmar)
    ImageView ivCarmar;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.iv_imei_reminder)
    ImageView ivImeiReminder;
    @BindView(R.id.tv_imei_num)
    EditText tvImeiNum;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /** The credit-card popup shown after the form passes its checks. */
    PopupWindow cardPopup;

    /**
     * Filled by initDataForSelect. showPopWindow lists them in this order, so a tapped row index
     * picks the matching bean.
     */
    private List<LoansWriteBean.GoodsTypeListBean> mTypes = new ArrayList<>();
    private List<LoansWriteBean.NperListBean> mNpe = new ArrayList<>();
    /**
     * Filled by initDataForList. misClick always has one flag per entry because both lists are
     * cleared and refilled together, and insuranceMoney and InsuranceAdapter index both by the
     * same position.
     */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    /** One "true"/"false" per insurance row, read by position in CreditcardSureActivity. */
    private ArrayList<String> misClick = new ArrayList<>();
    private InsuranceAdapter insuranceAdapter;
    /** Keys of the chosen goods type and period. */
    private String goodsType = "";
    private String fqNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_luoji_input);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        // Both requests are asynchronous; until they answer, the pickers open empty and the
        // insurance list shows no rows.
        initDataForSelect();
        initDataForList();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("信用换机");
        tvImei.setText("IMEI");
        insuranceAdapter = new InsuranceAdapter();
        lvList.setAdapter(insuranceAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row flips its flag between "true" and "false". The list is redrawn so
                // the row shows a price or "未购买", and the totals are recomputed.
                misClick.set(i, "true".equals(misClick.get(i)) ? "false" : "true");
                insuranceAdapter.notifyDataSetChanged();
                updateMoney();
            }
        });
        // One watcher serves both amount fields, so any edit to the goods or loan money recomputes
        // the totals.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMoney();
            }
        };
        etGoodsMoney.addTextChangedListener(watcher);
        etLoanMoney.addTextChangedListener(watcher);
    }

    /** First payment = goods - loan; the amount due = loan + the chosen insurance. */
    private void updateMoney() {
        double goods = toDouble(etGoodsMoney.getText().toString().trim());
        double loan = toDouble(etLoanMoney.getText().toString().trim());
        // A loan above the goods price shows "0" rather than a negative first payment, while equal
        // amounts give "0.00"; checkEmpty later rejects the larger loan.
        if (loan > goods) {
            etFirstMoney.setText("0");
        } else {
            etFirstMoney.setText(formatDouble(goods - loan));
        }
        tvYsMoney.setText(formatDouble(loan + insuranceMoney()));
    }

    /**
     * Sums the flagged rows only. Price range "1" adds the fixed price, and range "2" adds percent
     * × loan × period key, for example 0.01 × 2000 × 12 = 240; a row with any other range adds
     * nothing.
     */
    private double insuranceMoney() {
        double sum = 0;
        double loan = toDouble(etLoanMoney.getText().toString().trim());
        for (int i = 0; i < packagesList.size(); i++) {
            if ("true".equals(misClick.get(i))) {
                InsurancePackageBean.PackagesBean p = packagesList.get(i);
                if ("1".equals(p.getPriceRange())) {
                    sum += toDouble(p.getPrice());
                } else if ("2".equals(p.getPriceRange())) {
                    sum += toDouble(p.getPercent()) * loan * toDouble(fqNum);
                }
            }
        }
        return sum;
    }

    /**
     * Any parse failure, including an empty string or null, gives 0, so blank fields and
     * non-numeric keys never throw.
     */
    private static double toDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Goods types and periods of the credit line. */
    private void initDataForSelect() {
        // Parameters are built as a key=value query string and sent only in encrypted form as the
        // cipher field; the insurance request follows the same pattern.
        StringBuffer sb = new StringBuffer();
        sb.append("type=" + "cre");
        OkHttpUtils.post()
                .url(UrlHelper.SELECT_TYPE_STAGES)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Select_type", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed only when isOldToken(response) returns true;
                        // otherwise the lists stay as they were.
                        if (!isOldToken(response)) {
                            return;
                        }
                        LoansWriteBean bean = JSONObject.parseObject(response, LoansWriteBean.class);
                        // Both lists are cleared before the refill, and a null list in the
                        // response leaves that picker empty instead of failing. No adapter is
                        // notified because the popup copies these lists each time it opens.
                        mTypes.clear();
                        mNpe.clear();
                        if (bean.getGoodsTypeList() != null) {
                            mTypes.addAll(bean.getGoodsTypeList());
                        }
                        if (bean.getNperList() != null) {
                            mNpe.addAll(bean.getNperList());
                        }
                    }
                });
    }

    /** The insurance rows; CreditcardSureActivity asks the same list again. */
    private void initDataForList() {
        StringBuffer sb = new StringBuffer();
        sb.append("serviceType=" + "cre" + "&");
        sb.append("principle=" + "");
        OkHttpUtils.post()
                .url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("baoxianList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) {
                            return;
                        }
                        InsurancePackageBean bean = JSONObject.parseObject(response, InsurancePackageBean.class);
                        // Rows are replaced only when the result code is "12" and packages are
                        // present; any other answer keeps the current rows and flags. Every new
                        // row starts unchosen, so a reload also drops earlier choices.
                        if ("12".equals(bean.getMsg().getRstcode()) && bean.getPackages() != null) {
                            packagesList.clear();
                            misClick.clear();
                            packagesList.addAll(bean.getPackages());
                            for (int i = 0; i < packagesList.size(); i++) {
                                misClick.add("false");
                            }
                            insuranceAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.et_goods_type, R.id.et_first_money, R.id.et_stages_date, R.id.ll_commit, R.id.iv_carmar,
            R.id.iv_goods, R.id.iv_back, R.id.iv_imei_reminder, R.id.iv_scan})
    public void onViewClicked(View view) {
        // The goods-type text and its icon open the same picker. The first-payment field is a
        // computed TextView, so tapping it only shows a hint.
        switch (view.getId()) {
            case R.id.et_goods_type:
            case R.id.iv_goods:
                showPopWindow(2);
                break;
            case R.id.et_stages_date:
                showPopWindow(1);
                break;
            case R.id.et_first_money:
                MsgTools.toast(getmContext(), "请输入商品金额和分期金额", "s");
                break;
            case R.id.iv_imei_reminder:
                MsgTools.toast(getmContext(), "在手机拨号界面输入*#06#可查看IMEI号", "s");
                break;
            case R.id.iv_back:
                // Back here only finishes this screen; it does not return to the home screen.
                finish();
                break;
            case R.id.ll_commit:
                // isFastClick is called first, and checkEmpty runs only when it returns true; both
                // must hold before the card popup opens.
                if (ButtonUtils.isFastClick() && checkEmpty()) {
                    showCardPopup();
                }
                break;
        }
    }

    /** Type 1 lists the periods, type 2 the goods types. */
    private void showPopWindow(final int type) {
        // A new PopupWindow is inflated on every call. Its labels are copied from mNpe or mTypes
        // at that moment, so the list is empty if the request has not answered yet.
        View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_process, null);
        final PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, lets the popup close on an outside touch
        // or the back key on older platform versions, and being focusable gives it key events.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        final List<String> labels = new ArrayList<>();
        if (type == 1) {
            for (LoansWriteBean.NperListBean b : mNpe) {
                labels.add(b.getDictValue());
            }
        } else {
            for (LoansWriteBean.GoodsTypeListBean b : mTypes) {
                labels.add(b.getDictValue());
            }
        }
        ListView listView = (ListView) layout.findViewById(R.id.lv_list);
        listView.setAdapter(new PopAdapter(labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index selects the bean in the source list; its dictValue is shown and
                // its dictKey is kept. Only a period change recomputes the totals, because
                // percent-priced insurance depends on it, while the goods type affects no amount.
                if (type == 1) {
                    etStagesDate.setText(mNpe.get(i).getDictValue());
                    fqNum = mNpe.get(i).getDictKey();
                    updateMoney();
                } else {
                    etGoodsType.setText(mTypes.get(i).getDictValue());
                    goodsType = mTypes.get(i).getDictKey();
                }
                popupWindow.dismiss();
            }
        });
        // The window behind is dimmed to 0.60 while the popup shows. The dismiss listener restores
        // full opacity whether the popup closes by a pick or by an outside touch.
        backgroundAlpha(0.60f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    /** Shows the first missing or wrong field and returns false; true when the form is complete. */
    private boolean checkEmpty() {
        String name = etCustomName.getText().toString().trim();
        String idcord = etCustomIdcord.getText().toString().trim();
        String phone = etCustomPhone.getText().toString().trim();
        String goodsName = etGoodsName.getText().toString().trim();
        String goodsMoney = etGoodsMoney.getText().toString().trim();
        String loanMoney = etLoanMoney.getText().toString().trim();
        // Checks run in a fixed order, with all emptiness checks before the ID-card and phone
        // format checks, and only the first failing message is shown.
        String error = null;
        if (TextUtils.isEmpty(name)) {
            error = "请填写客户姓名";
        } else if (RegexUtil.compileExChar(name)) {
            error = "客户姓名中不能包含特殊字符";
        } else if (TextUtils.isEmpty(idcord)) {
            error = "请填写身份证号";
        } else if (TextUtils.isEmpty(phone)) {
            error = "请填写联系电话";
        } else if (TextUtils.isEmpty(etGoodsType.getText().toString().trim())) {
            error = "请填写商品类型";
        } else if (TextUtils.isEmpty(goodsName)) {
            error = "请填写商品名称";
        } else if (RegexUtil.compileExChar(goodsName)) {
            error = "商品名称中不能包含特殊字符";
        } else if (TextUtils.isEmpty(goodsMoney)) {
            error = "请填写商品金额";
        } else if (TextUtils.isEmpty(loanMoney)) {
            error = "请填写分期金额";
        } else if (!RegexUtil.isRealIDCard(idcord)) {
            error = "请填写正确的身份证号";
        } else if (!HbLuoJiInputActivity.isTelPhoneNumber(phone)) {
            error = "请填写正确的联系电话";
        } else if (TextUtils.isEmpty(etStagesDate.getText().toString().trim())) {
            error = "请填写期数";
        } else if (toDouble(loanMoney) > toDouble(goodsMoney)) {
            error = "分期金额不能大于商品金额";
        } else if ((name + idcord + phone + goodsName + goodsMoney + tvImeiNum.getText().toString()).matches(".*[&=].*")) {
            error = "请不要填写包含&、=的数据";
        }
        if (error != null) {
            MsgTools.toast(getmContext(), error, "s");
            return false;
        }
        return true;
    }

    /** The credit card that pays: number, validity, CVV and its holder. */
    private void showCardPopup() {
        // Each submit builds a fresh popup and stores it in cardPopup, so the button handler below
        // dismisses the one currently shown.
        View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_credit_card, null);
        cardPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        cardPopup.setOutsideTouchable(true);
        cardPopup.setFocusable(true);
        final EditText etCardNo = (EditText) layout.findViewById(R.id.et_card_no);
        final EditText etValidity = (EditText) layout.findViewById(R.id.et_card_validity);
        final EditText etCvv = (EditText) layout.findViewById(R.id.et_card_cvv);
        final EditText etCardName = (EditText) layout.findViewById(R.id.et_card_name);
        final EditText etCardIdcard = (EditText) layout.findViewById(R.id.et_card_idcard);
        final EditText etCardPhone = (EditText) layout.findViewById(R.id.et_card_phone);
        // The holder is the customer unless the agent changes it.
        etCardName.setText(etCustomName.getText().toString().trim());
        etCardIdcard.setText(etCustomIdcord.getText().toString().trim());
        etCardPhone.setText(etCustomPhone.getText().toString().trim());
        layout.findViewById(R.id.btn_card_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = etCardNo.getText().toString().trim();
                String validity = etValidity.getText().toString().trim();
                String cvv = etCvv.getText().toString().trim();
                String cardName = etCardName.getText().toString().trim();
                String cardIdcard = etCardIdcard.getText().toString().trim();
                String cardPhone = etCardPhone.getText().toString().trim();
                // Validation stops at the first problem and leaves the popup open. The reserved
                // phone is checked for format, and the card number, validity, CVV and holder
                // fields are checked for & and =.
                if (TextUtils.isEmpty(cardNo)) {
                    MsgTools.toast(getmContext(), "请填写信用卡号", "s");
                } else if (TextUtils.isEmpty(validity)) {
                    MsgTools.toast(getmContext(), "请填写有效期", "s");
                } else if (TextUtils.isEmpty(cvv)) {
                    MsgTools.toast(getmContext(), "请填写安全码", "s");
                } else if (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardIdcard)) {
                    MsgTools.toast(getmContext(), "请填写持卡人信息", "s");
                } else if (!HbLuoJiInputActivity.isTelPhoneNumber(cardPhone)) {
                    MsgTools.toast(getmContext(), "请填写正确的预留手机号", "s");
                } else if ((cardNo + validity + cvv + cardName + cardIdcard).matches(".*[&=].*")) {
                    MsgTools.toast(getmContext(), "请不要填写包含&、=的数据", "s");
                } else {
                    // Dismissing first restores the background opacity through the dismiss
                    // listener before the next screen starts.
                    cardPopup.dismiss();
                    toSure(cardNo, validity, cvv, cardName, cardIdcard, cardPhone);
                }
            }
        });
        backgroundAlpha(0.60f);
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cardPopup.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    private void toSure(String cardNo, String validity, String cvv, String cardName, String cardIdcard, String cardPhone) {
        // isInsurance is true when at least one row is flagged, and boughtTypes builds insuranceId
        // from the rows and their flags.
        boolean isInsurance = misClick.contains("true");
        String insuranceId = CreditContractActivity.boughtTypes(packagesList, misClick);
        Intent intent = new Intent(this, CreditcardSureActivity.class);
        // The receiving screen reads extras by key name, so every key must stay exactly as
        // written, including chakaPhone and the card number sent under idcard.
        intent.putExtra("customName", etCustomName.getText().toString().trim());
        intent.putExtra("customIdcord", etCustomIdcord.getText().toString().trim());
        intent.putExtra("customPhone", etCustomPhone.getText().toString().trim());
        intent.putExtra("goodsType", etGoodsType.getText().toString().trim());
        intent.putExtra("goodsTypeId", goodsType);
        intent.putExtra("goodsName", etGoodsName.getText().toString().trim());
        intent.putExtra("goodsMoney", etGoodsMoney.getText().toString().trim());
        intent.putExtra("loanMoney", etLoanMoney.getText().toString().trim());
        // The first payment and amount due are taken from the labels that updateMoney last wrote,
        // so they travel as formatted strings rather than recomputed numbers.
        intent.putExtra("firstMoney", etFirstMoney.getText().toString().trim());
        intent.putExtra("stagesDate", etStagesDate.getText().toString().trim());
        intent.putExtra("stagesDateId", fqNum);
        intent.putExtra("nper", fqNum);
        intent.putExtra("remark", etRemark.getText().toString().trim());
        intent.putExtra("actualPayment", tvYsMoney.getText().toString().trim());
        intent.putExtra("isFee", "2");
        intent.putExtra("fee", "0");
        intent.putExtra("percentPrice", "");
        intent.putExtra("isInsurance", isInsurance);
        intent.putExtra("insuranceId", insuranceId.toString());
        // The flags go as an ArrayList in the same order as packagesList, one per insurance row.
        intent.putStringArrayListExtra("misclick", misClick);
        intent.putExtra("spName", "");
        intent.putExtra("spMoney", "0");
        intent.putExtra("imei", tvImeiNum.getText().toString().trim());
        intent.putExtra("modelId", "");
        intent.putExtra("address", "");
        intent.putExtra("idcard", cardNo);
        intent.putExtra("validity", validity);
        intent.putExtra("safeNum", cvv);
        intent.putExtra("chikaName", cardName);
        intent.putExtra("chikaIdCard", cardIdcard);
        intent.putExtra("chakaPhone", cardPhone);
        startActivity(intent);
    }

    /**
     * The "#0.00" pattern always gives two decimals and at least one integer digit, so 1000
     * becomes "1000.00" and 0.5 becomes "0.50".
     */
    public static String formatDouble(double d) {
        return new DecimalFormat("#0.00").format(d);
    }

    /** Labels of the period or goods-type popup. */
    public class PopAdapter extends BaseAdapter {
        private List<String> mList;

        public PopAdapter(List<String> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row view when one is given and only resets its text.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.pop_item, null);
            }
            ((TextView) view.findViewById(R.id.tv_one)).setText(mList.get(i));
            return view;
        }
    }

    /** Insurance rows: a chosen row shows its price, the others "未购买". */
    public class InsuranceAdapter extends BaseAdapter {

        /**
         * The row count follows packagesList, which stays empty until the insurance request
         * succeeds.
         */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.item_verify_hb_, null);
            }
            InsurancePackageBean.PackagesBean p = packagesList.get(position);
            ((TextView) view.findViewById(R.id.tv_package_name)).setText(p.getInsuranceName());
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
            // Mirrors insuranceMoney. A range "2" row shows percent × loan × period key with two
            // decimals, so 0.01 × 2000 × 12 gives "¥240.00"; any other range shows the price text
            // as received.
            if (!"true".equals(misClick.get(position))) {
                tvMoney.setText("未购买");
            } else if ("2".equals(p.getPriceRange())) {
                tvMoney.setText("¥" + formatDouble(toDouble(p.getPercent())
                        * toDouble(etLoanMoney.getText().toString().trim()) * toDouble(fqNum)));
            } else {
                tvMoney.setText("¥" + p.getPrice());
            }
            return view;
        }
    }
}
