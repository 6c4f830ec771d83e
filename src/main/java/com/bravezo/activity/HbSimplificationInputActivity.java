/*
 * Screen where a merchant enters a goods amount, picks an instalment option and a fee payer, sees
 * the computed total and monthly payment, and submits an order. onCreate binds the views, sets up
 * the input watchers, then loads the instalment options into a shared list. The popups write the
 * chosen option's index and count into fields. A change listener on the three required inputs then
 * computes totals from the chosen option's percentages. On commit those computed fields are
 * serialized and sent, and a success code opens the payment screen with the returned order data.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bravezo.bean.HbSimplificationCommitBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.bean.HbGetNperBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationInputSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationNperSubscrib;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.LastInputEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The computed values allMoney and monthMoney are only as fresh as the last textChange call. The
 * commit path reads them without recomputing.
 */
public class HbSimplificationInputActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_goods_money)
    LastInputEditText etGoodsMoney;
    @BindView(R.id.et_nper)
    EditText etNper;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.iv_reminder)
    ImageView ivReminder;
    @BindView(R.id.ll_11)
    LinearLayout ll11;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_ys_money)
    TextView tvYsMoney;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.rl_sum)
    RelativeLayout rlSum;
    @BindView(R.id.ll_qhk)
    LinearLayout llQhk;
    @BindView(R.id.tv_sxf_js)
    TextView tvSxfJs;
    @BindView(R.id.tv_sxf_hb_fq)
    TextView tvSxfHbFq;
    @BindView(R.id.ll_sxf)
    LinearLayout llSxf;
    /**
     * Filled once by initData. It is read by the Madame adapter, by the instalment popup and,
     * through mPosition, by the fee calculation.
     */
    private List<HbGetNperBean.DataBean.MerchantFqInfoListBean> mMerchantFqInfoList = new ArrayList<>();
    /**
     * Instalment count string taken from the chosen option. It stays null until an item in the
     * instalment popup is tapped, and it is later parsed as a number.
     */
    private String nper;
    /**
     * Total to pay, including the customer's fee when the customer bears it. It is set in
     * textChange and sent as actualPayment.
     */
    private double allMoney;
    private double monthMoney;
    /**
     * Fee payer code sent as feeBear: 0 until chosen, 2 for the customer, 1 for the merchant.
     */
    private int type = 0;
    /**
     * Index into mMerchantFqInfoList of the chosen instalment option. It defaults to 0 until the
     * popup sets it.
     */
    private int mPosition;
    /**
     * The amount text with "00" appended when it ends in a point, so "12." parses as 12.00 in the
     * range check.
     */
    private String chars;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hb_simplification);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initData() {
        showProgressDialog();
        // Shows a progress dialog while the instalment options load. Both callbacks dismiss it.
        HbSimplificationNperSubscrib.getData(AesEncrypt.GetAes(), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("获取分期费率", result);
                dismissProgressDialog();
                HbGetNperBean hbGetNperBean = JSONObject.parseObject(result, HbGetNperBean.class);
                // "100" is the success code. On any other code the list stays empty, and the
                // instalment popup then shows no rows.
                if (hbGetNperBean.getMsg().getResult().equals("100")) {
                    List<HbGetNperBean.DataBean.MerchantFqInfoListBean> merchantFqInfoList = hbGetNperBean.getData().getMerchantFqInfoList();
                    mMerchantFqInfoList.addAll(merchantFqInfoList);

                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    /**
     * Sets the title and installs the amount input rules. It also registers the listener that
     * recomputes the summary whenever the three required fields change.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗分期");
        // Allows digits and a decimal point only, which keeps Double.valueOf below to numeric
        // text.
        etGoodsMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etGoodsMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s:变化后的所有字符
                // start:开始的位置
                //before:变化前的大小
                //count:变化后的大小
                if (s.toString().contains(".")) {
                    // Truncates rather than rounds. For example, "12.345" has 3 digits after the
                    // point, is cut to "12.34", and setText replaces the text. setText fires this
                    // watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etGoodsMoney.setText(formatDouble(Double.valueOf(s.toString())));
                    }
                }
                // A lone "." becomes "0.", which formats to "0.00".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etGoodsMoney.setText(formatDouble(Double.valueOf(s.toString())));
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero not followed by a point is dropped, so "05" becomes "5.00" and
                    // "0123" becomes "123.00". The return skips the range check on this pass.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etGoodsMoney.setText(formatDouble(Double.valueOf(s.subSequence(1, s.length()).toString())));
                        etGoodsMoney.setSelection(etGoodsMoney.getText().length());
                        return;
                    }
                }
                // Empty text skips the upper limit check, so clearing the field is allowed.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().endsWith(".")) {
                        // "12." is checked as "12.00", so a trailing point does not break parsing.
                        s = s + "00";
                    }

                    // Over the limit, the last typed character is dropped. For example, "100000"
                    // becomes "10000", shown as "10000.00".
                    if (Double.valueOf(s.toString()) > 99999.99) {
                        if (s.length() > 0) {
                            etGoodsMoney.setText(formatDouble(Double.valueOf(s.toString().substring(0, s.length() - 1))));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit, so it sees text already trimmed by
                // any setText above and only warns without changing the text.
                if (s.toString().endsWith(".")) {
                    chars = s.toString() + "00";
                } else {
                    chars = s.toString();
                }

                if (s.length() >= 1 && Double.valueOf(chars.toString()) > 99999.99) {
                    MsgTools.toast(getmContext(), "金额应该在0.01-99999.99之间", "s");
                }
            }
        });
        etGoodsMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点时格式化金额
                if (!hasFocus) {
                    // On blur, "12." becomes "12.00" and "7" becomes "7.00", so the shown amount
                    // always has two decimals before the popups and the commit read it.
                    if (etGoodsMoney.getText().toString().endsWith(".") && etGoodsMoney.getText().toString().trim().length() > 1) {
                        etGoodsMoney.setText(formatDouble(Double.valueOf(etGoodsMoney.getText().toString() + "00")));
                    } else if (!TextUtils.isEmpty(etGoodsMoney.getText().toString())) {
                        etGoodsMoney.setText(formatDouble(Double.valueOf(etGoodsMoney.getText().toString())));
                    }

                    // Only the lower bound is checked here, because the upper bound is enforced
                    // while typing.
                    if (!TextUtils.isEmpty(etGoodsMoney.getText().toString()) && Double.valueOf(etGoodsMoney.getText().toString()) < 0.01) {
                        MsgTools.toast(getmContext(), "金额应该在0.01-99999.99之间", "s");
                    }
                }
            }
        });

        // Groups the amount, instalment and fee payer fields with the commit button. The flag
        // given to textChange below comes from this group.
        new WorksSizeCheckUtil.textChangeListener(llCommit)
                .addAllEditText(etGoodsMoney, etNper, etType);

        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHaveNull) {
                // A true flag shows the summary and enables commit. The amounts are recomputed
                // from the current amount text and the option at mPosition.
                if (isHaveNull) {
                    rlSum.setVisibility(View.VISIBLE);
                    llCommit.setEnabled(true);
                    tvNper.setText(nper + "期");
                    llCommit.setBackgroundColor(getResources().getColor(R.color.head_red));
                    if (etType.getText().toString().equals("客户")) {
                        llSxf.setVisibility(View.VISIBLE);
                        // When the customer pays, the total is the amount plus percent of it. For
                        // example, 1000 with percent 7.5 gives 1000 + 75 = 1075.00.
                        tvAllMoney.setText("¥" + formatDouble(Double.valueOf(etGoodsMoney.getText().toString()) + (Double.valueOf(etGoodsMoney.getText().toString()) * Double.valueOf(mMerchantFqInfoList.get(mPosition).getPercent()) / 100)));
                        allMoney = Double.valueOf(etGoodsMoney.getText().toString()) + (Double.valueOf(etGoodsMoney.getText().toString()) * Double.valueOf(mMerchantFqInfoList.get(mPosition).getPercent()) / 100);
                        tvYsMoney.setText(formatDouble(allMoney) + "");
                        // Shown fee is the amount × percent / 100 minus total × sellerPercent /
                        // 100. With the numbers above and a sellerPercent of 2, that is 75 − 21.50
                        // = 53.50.
                        tvSxfJs.setText("¥" +
                                formatDouble(Double.valueOf(etGoodsMoney.getText().toString()) * Double.valueOf(mMerchantFqInfoList.get(mPosition).getPercent())
                                        / 100 - ((Double.valueOf(etGoodsMoney.getText().toString()) + (Double.valueOf(etGoodsMoney.getText().toString()) * Double.valueOf(mMerchantFqInfoList.get(mPosition).getPercent()) / 100)) *
                                        Double.valueOf(mMerchantFqInfoList.get(mPosition).getSellerPercent()) / 100)));
                        // Total × sellerPercent / 100, which is 1075 × 2 / 100 = 21.50 in the same
                        // example.
                        tvSxfHbFq.setText("¥" + formatDouble((Double.valueOf(etGoodsMoney.getText().toString()) + (Double.valueOf(etGoodsMoney.getText().toString()) * Double.valueOf(mMerchantFqInfoList.get(mPosition).getPercent()) / 100)) *
                                Double.valueOf(mMerchantFqInfoList.get(mPosition).getSellerPercent()) / 100));
                    } else {
                        // When the merchant pays, the total equals the amount and the fee rows are
                        // hidden.
                        tvAllMoney.setText("¥" + formatDouble(Double.valueOf(etGoodsMoney.getText().toString())));
                        tvYsMoney.setText(formatDouble(Double.valueOf(etGoodsMoney.getText().toString())));
                        allMoney = Double.valueOf(etGoodsMoney.getText().toString());
                        llSxf.setVisibility(View.GONE);

                    }
                    // For example, a total of 1075 over 12 instalments gives 89.5833…, stored
                    // unrounded and shown as 89.58. It is rounded again on commit.
                    monthMoney = allMoney / Double.valueOf(nper);
                    tvMonthMoney.setText("¥" + formatDouble(allMoney / Double.valueOf(nper)));
                } else {
                    // A false flag hides the summary and disables commit, leaving the stored
                    // totals as they were.
                    rlSum.setVisibility(View.GONE);
                    llCommit.setEnabled(false);
                    llCommit.setBackgroundColor(getResources().getColor(R.color.button_noclick));
                }
            }
        });
    }

    /**
     * Both pickers demand an amount first. Clearing focus before a popup runs the blur formatter,
     * so the amount is normalized before the totals are recomputed.
     */
    @OnClick({R.id.iv_back, R.id.et_nper, R.id.et_type, R.id.iv_reminder, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.et_nper:
                if (TextUtils.isEmpty(etGoodsMoney.getText().toString())) {
                    MsgTools.toast(getmContext(), "请输入商品金额", "s");
                } else {
                    etGoodsMoney.clearFocus();
                    HideKeyboard(rlView);
                    showPopWindow();
                }
                break;
            case R.id.et_type:
                if (TextUtils.isEmpty(etGoodsMoney.getText().toString())) {
                    MsgTools.toast(getmContext(), "请输入商品金额", "s");
                } else {
                    etGoodsMoney.clearFocus();
                    HideKeyboard(rlView);
                    showPopWindow2();
                }
                break;
            case R.id.iv_reminder:
                etGoodsMoney.clearFocus();
                Intent intent = new Intent(getmContext(), WebViewActivity.class);
                intent.putExtra("weburl", "http://appboot.example/static/calculation/rule");
                intent.putExtra("webtitle", "计算规则");
                startActivity(intent);

                break;
            case R.id.ll_commit:
                etGoodsMoney.clearFocus();
                // Catches an amount of exactly zero, including "0.00", which the blur check
                // already warned about but which would otherwise still be submitted.
                if (Double.valueOf(etGoodsMoney.getText().toString()) != 0) {
                    initDataDorCommit();
                } else {
                    MsgTools.toast(getmContext(), "金额应该在0.01-99999.99之间", "s");
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard through the window token of the given view. The request is skipped
     * when the input method manager reports it is not active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Builds a key=value string joined by "&" from the input fields and the last computed totals,
     * then passes it through AesEncrypt.GetAesMore as the request body. Money values go through
     * formatDouble, so they always carry two decimals.
     */
    private void initDataDorCommit() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("amount=" + formatDouble(Double.valueOf(etGoodsMoney.getText().toString()))).append("&");
        // Requires nper to hold a whole number, as set by the instalment popup before commit is
        // enabled.
        stringBuffer.append("fqNum=" + Integer.valueOf(nper)).append("&");
        stringBuffer.append("actualPayment=" + formatDouble(allMoney)).append("&");
        stringBuffer.append("feeBear=" + type).append("&");
        stringBuffer.append("payMonthly=" + formatDouble(monthMoney)).append("&");
        stringBuffer.append("customerPhone=" + etPhone.getText().toString()).append("&");
        stringBuffer.append("remark=" + etRemark.getText().toString());

        HbSimplificationInputSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("commit", result);
                HbSimplificationCommitBean commitBean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                // Only result "100" opens the payment screen. Other codes dismiss the dialog and
                // leave the screen unchanged.
                if (commitBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(HbSimplificationInputActivity.this, ZhiFuHbSimplificationActivity.class);
                    intent.putExtra("storeName", commitBean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", commitBean.getData().getQrcodeUrl());
                    intent.putExtra("amount", commitBean.getData().getAmount());
                    intent.putExtra("orderId", commitBean.getData().getOrderId());
                    intent.putExtra("sxf", commitBean.getData().getScdesc());
                    startActivity(intent);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));

    }

    //弹出分期期数选择弹框
    private void showPopWindow() {
        // The list rows come from mMerchantFqInfoList through Madame. A tap records both the
        // instalment count and the index that the fee calculation reads.
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);// 点击外部可关闭
        popupWindow.setFocusable(true);// 获得焦点
        ListView listView = (ListView) inflate.findViewById(R.id.lv_list);
        final Madame madame = new Madame();
        listView.setAdapter(madame);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting etNper's text triggers the field group check, which recomputes the
                // summary with this option.
                nper = mMerchantFqInfoList.get(position).getFqNum();
                mPosition = position;
                etNper.setText(mMerchantFqInfoList.get(position).getFqNum() + "期");
                popupWindow.dismiss();
            }
        });
        // Dims the screen while the popup shows. poponDismissListener restores it however the
        // popup closes.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);


    }

    //弹出手续费承担方选择弹框
    private void showPopWindow2() {
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_text, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);// 点击外部可关闭
        popupWindow.setFocusable(true);// 获得焦点
        TextView tvOne = (TextView) inflate.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) inflate.findViewById(R.id.tv_two);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 marks the customer as the fee payer. The text "客户" is what textChange
                // compares against to add the fee.
                type = 2;
                etType.setText("客户");
                popupWindow.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etType.setText("商户");
                type = 1;
                popupWindow.dismiss();
            }
        });

        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);


    }

    //设置屏幕透明度
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha and FLAG_DIM_BEHIND change together. A value of exactly 1 restores full
        // opacity and removes the dim flag, while any other value adds it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    //pop消失时 屏幕恢复原样
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including outside taps, so the dim is always undone.
            backgroundAlpha(1f);
        }
    }

    /**
     * Adapter over mMerchantFqInfoList that shows each option's count with "期" appended. It reads
     * the live list, so options that load later appear the next time the popup opens.
     */
    public class Madame extends BaseAdapter {
        private TextView tv_text;

        @Override
        public int getCount() {
            return mMerchantFqInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMerchantFqInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is passed in, otherwise it reuses the row
            // and just resets its text.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_pop, null);
            }
            tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            tv_text.setText(mMerchantFqInfoList.get(position).getFqNum() + "期");
            return convertView;
        }
    }

    //格式化数字，四舍五入保留两位小数
    public static String formatDouble(double str) {

        // BigDecimal(double) keeps the exact binary value, then HALF_UP rounds to 2 places. For
        // example, 0.125 gives "0.13" and 5 gives "5.00". The pattern "#0.00" keeps the leading
        // zero.
        BigDecimal bd = new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP);
        String format = new DecimalFormat("#0.00").format(bd);

        return format;
    }
}
