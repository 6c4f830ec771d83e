/*
 * Collects a phone installment order: it loads a package list from the server into a grid, lets
 * the user pick a package and enter an amount, opens another screen to choose a phone model, then
 * submits the form and opens a payment screen with the reply. State is shared through fields:
 * initData fills mCombooList, which both the adapter and the grid click handler read; the click
 * handler sets isChoose, packageId, loansMoneyFee and maxLoansMoney, which the amount watcher
 * needs before it can compute the total. ButterKnife.bind must run before initView, and initView
 * before initData, because the network callback uses combooAdapter. The submit button is enabled
 * only when the required fields have text and a package has been picked.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.SCCombooListBean;
import com.bravezo.bean.SCInputCommitBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCInputCommitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SiChuanCombooListSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SiChuanHbInputActivity extends BaseActivity {

    @BindView(R.id.iv_back)

    ImageView ivBack;
    @BindView(R.id.tv_title)

    TextView tvTitle;
    @BindView(R.id.gv_view)

    MyGridView gvView;
    @BindView(R.id.et_loan_money)

    EditText etLoanMoney;
    @BindView(R.id.et_phone_name)

    EditText etPhoneName;
    @BindView(R.id.rl_phone_type)

    RelativeLayout rlPhoneType;
    @BindView(R.id.et_custom_phone)

    EditText etCustomPhone;
    @BindView(R.id.et_custom_name)

    EditText etCustomName;
    @BindView(R.id.et_remark)

    EditText etRemark;
    @BindView(R.id.tv_ys_money)

    TextView tvYsMoney;
    @BindView(R.id.ll_commit)

    Button llCommit;
    /**
     * Filled only by initData's success callback; the adapter and the item click handler index
     * into it by grid position.
     */
    private List<SCCombooListBean.DataBean> mCombooList = new ArrayList<>();
    private CombooAdapter combooAdapter;
    /**
     * Shared by all adapter rows; it only ever holds the holder of the row bound most recently.
     */
    private ViewHolder viewHolder = null;
    /**
     * Set true on the first grid pick and never reset; it gates both the submit button and the
     * amount watcher.
     */
    private boolean isChoose = false;
    private String packageId;//套餐id
    private String goodsType;
    private String goodsBrand;//手机品牌
    private boolean flag = false;
    /**
     * Kept as strings from the server bean: the package fee, the fee plus the entered amount, and
     * the cap on the amount.
     */
    private String loansMoneyFee;
    private String loansMoney;
    private String maxLoansMoney;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens and pans the window instead of
        // resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sichuan_input);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        // The request parameter comes from AesEncrypt.GetAes(); on success the JSON reply is
        // parsed into SCCombooListBean and its data rows are added to the grid.
        SiChuanCombooListSubscribe.getData(AesEncrypt.GetAes(), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override

            public void onSuccess(String result) {

                dismissProgressDialog();
                Log.e("commit", result);
                SCCombooListBean scCombooListBean = JSONObject.parseObject(result, SCCombooListBean.class);
                List<SCCombooListBean.DataBean> data = scCombooListBean.getData();
                // addAll appends rather than replaces; this is safe here because initData runs
                // only from onCreate.
                mCombooList.addAll(data);
                combooAdapter.notifyDataSetChanged();
            }

            @Override

            public void onFault(String errorMsg) {

                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");

            }

        }));
    }

    private void initView() {

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("四川移动花呗分期");
        combooAdapter = new CombooAdapter();
        gvView.setAdapter(combooAdapter);
        etLoanMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gvView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Highlights the tapped cell, restores the style of every other visible cell, and records
        // the chosen package's id, fee and cap.
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isChoose = true;
                for (int i = 0; i < parent.getCount(); i++) {
                    if (position == i) {
                        packageId = mCombooList.get(i).getPackageId();
                        parent.getChildAt(i).findViewById(R.id.tv_name).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comboo_sc_click));
                        ((TextView) parent.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.white));
                        // The total is the fee alone when no amount is entered, otherwise fee plus
                        // amount; e.g. fee "30" and amount "1000" give loansMoney "1030.0", shown
                        // as "1030.00".
                        if (TextUtils.isEmpty(etLoanMoney.getText().toString())) {
                            loansMoneyFee = mCombooList.get(i).getTotalFeeAmount();
                            loansMoney = loansMoneyFee;//手续费+分期款
                            maxLoansMoney = mCombooList.get(i).getMaxInstallmentAmount();
                        } else {
                            loansMoneyFee = mCombooList.get(i).getTotalFeeAmount();
                            maxLoansMoney = mCombooList.get(i).getMaxInstallmentAmount();
                            loansMoney = "" + (Double.valueOf(mCombooList.get(i).getTotalFeeAmount()) + Double
                                    .valueOf(etLoanMoney.getText().toString()));

                        }

                        tvYsMoney.setText(formatDouble(Double.valueOf(loansMoney)));
                    } else {
                        parent.getChildAt(i).findViewById(R.id.tv_name).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comboo_sc_unclick));
                        ((TextView) parent.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color_text_one));
                    }


                }
                // Clearing the amount re-runs the watcher with empty text, which (isChoose now
                // being true) resets loansMoney and the shown total to the fee alone, so any total
                // computed above is replaced.
                etLoanMoney.setText("");
            }
        });
        //上面输入校验
        new WorksSizeCheckUtil.textChangeListener(llCommit)
                .addAllEditText(etCustomName, etCustomPhone, etLoanMoney, etPhoneName);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // The button turns active only when the util reports that the watched fields have
                // content and a package has been picked.
                if (isHasContent && isChoose) {

                    llCommit.setEnabled(true);
                    llCommit.setBackgroundDrawable(getResources().getDrawable(R.color.head_red));
                } else {
                    llCommit.setEnabled(false);
                    llCommit.setBackgroundDrawable(getResources().getDrawable(R.color.button_noclick));
                }
            }
        });
        //输入框两位小数
        etLoanMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts input to two decimals, e.g. "12.345": the dot is at 2 and 6-1-2 = 3 > 2, so
                // it keeps subSequence(0, 5) = "12.34".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    etLoanMoney.setText(s);
                    etLoanMoney.setSelection(s.length());
                }
                // substring(0) is the whole string, so this matches a lone "." and turns it into
                // "0.".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etLoanMoney.setText(s);
                    etLoanMoney.setSelection(etLoanMoney.getText().length());
                }
                // A leading zero not followed by "." is dropped, e.g. "05" becomes "5". The rest is
                // skipped because setText already re-ran the watcher.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    etLoanMoney.setText(s.subSequence(1, s.length()));
                    etLoanMoney.setSelection(etLoanMoney.getText().length());
                    return;
                }
                // A trailing dot is padded only in the local copy, so "12." is checked as "12.00"
                // without changing the field.
                if (!TextUtils.isEmpty(s.toString())) {

                    if (s.toString().endsWith(".")) {
                        s = s + "00";
                    }
                    // Anything above 99999.99 loses its last typed character, e.g. "100000"
                    // becomes "10000".
                    if (Double.valueOf(s.toString()) > 99999.99 && s.length() > 0) {
                        etLoanMoney.setText(s.toString().substring(0, s.length() - 1));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // With a package picked, the total is fee plus amount; an amount above the cap is
                // replaced by the formatted cap, and the cursor is placed at the length of the raw
                // cap string.
                if (isChoose) {
                    if (s.toString().length() > 0) {
                        loansMoney = "" + (Double.valueOf(loansMoneyFee) + Double.valueOf(s.toString()));
                        if (Double.valueOf(s.toString()) > Double.valueOf(maxLoansMoney)) {
                            MsgTools.toast(getmContext(), "分期金额不能大于" + Double.valueOf(maxLoansMoney), "s");
                            etLoanMoney.setText(formatDouble(Double.valueOf(maxLoansMoney)));
                            etLoanMoney.setSelection(maxLoansMoney.length());
                            // setText above re-entered this watcher, and that nested call already
                            // set loansMoney to fee plus cap, so this shows the capped total
                            // rather than the over-cap one.
                            tvYsMoney.setText(formatDouble(Double.valueOf(loansMoney)));
                        } else {
                            tvYsMoney.setText(formatDouble(Double.valueOf(loansMoney)));
                        }

                    } else {
                        loansMoney = loansMoneyFee;
                        tvYsMoney.setText(formatDouble(Double.valueOf(loansMoneyFee)));
                    }

                } else {
                    // The watcher removes itself while clearing the field, so setText("") does not
                    // re-enter it and toast a second time; it is re-attached afterwards.
                    etLoanMoney.removeTextChangedListener(this);
                    MsgTools.toast(getmContext(), "请先选择套餐", "s");
                    etLoanMoney.setText("");
                    tvYsMoney.setText("0.00");
                    etLoanMoney.addTextChangedListener(this);
                }
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.et_phone_name, R.id.ll_commit})

    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:

                finish();
                break;
            case R.id.et_phone_name:

                // Request code 3 is the one onActivityResult checks for the chosen phone.
                startActivityForResult(new Intent(getmContext(), SCHbChoosePhoneWebView.class), 3);
                break;
            case R.id.ll_commit:

                //提交
                initDataForCommit();
                break;
        }
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an Intent came back.
        if (requestCode == 3 && data != null) {
            goodsType = data.getStringExtra("goodsType");
            goodsBrand = data.getStringExtra("goodsBrand");//手机品牌
            // Filling this field also counts toward the submit button's required-field check.
            etPhoneName.setText(goodsType);

        }
    }

    /**
     * Builds a key=value query string from the form, encrypts it with AesEncrypt.GetAesMore, and
     * submits it. The raw entered amount is sent as amount, while actualPayment is the formatted
     * total shown on screen.
     */
    private void initDataForCommit() {
        showProgressDialog();
        SCInputCommitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                .append("packageId=")  //套餐id
                .append(packageId)
                .append("&")
                .append("actualPayment=")  //分期应还款
                .append(tvYsMoney.getText().toString())
                .append("&")
                .append("mobileBrand=")//手机品牌
                .append(goodsBrand)
                .append("&")
                .append("mobleModel=") //手机品牌型号
                .append(goodsType)
                .append("&")
                .append("userName=") //用户姓名
                .append(etCustomName.getText().toString())
                .append("&")
                .append("userPhone=") //手机号
                .append(etCustomPhone.getText().toString())
                .append("&")
                .append("remark=") //备注
                .append(etRemark.getText().toString())
                .append("&")
                .append("amount=")   //分期金额
                .append(etLoanMoney.getText().toString())), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {

                dismissProgressDialog();
                Log.e("commit", result);
                // Stops with no further action when isOldToken returns false for the reply.
                if (!isOldToken(result)) {
                    return;
                }
                SCInputCommitBean scInputCommitBean = JSONObject.parseObject(result, SCInputCommitBean.class);
                Intent intent = new Intent(getmContext(), SCZhifuActivity.class);
                intent.putExtra("storeName", scInputCommitBean.getData().getStoreName());
                intent.putExtra("qrCodeUrl", scInputCommitBean.getData().getQrcodeUrl());
                intent.putExtra("amount", scInputCommitBean.getData().getAmount());
                intent.putExtra("orderNo", scInputCommitBean.getData().getOrderNo());
                intent.putExtra("goodsType", scInputCommitBean.getData().getMobileBrand());
                intent.putExtra("goodsName", scInputCommitBean.getData().getMobleMode());
                startActivity(intent);
                // Finishing means that pressing back from the payment screen does not return to
                // the filled-in form.
                finish();

            }

            @Override
            public void onFault(String errorMsg) {

                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");

            }

        }));
    }


    /**
     * 套餐GridView的适配器
     */

    public class CombooAdapter extends BaseAdapter {


        @Override
        public int getCount() {

            return mCombooList.size();
        }


        @Override
        public Object getItem(int position) {

            return mCombooList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override

        public View getView(int position, View convertView, ViewGroup parent) {


            // Reuses recycled row views through the tag, inflating and tagging a new holder only
            // when there is none to recycle.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getmContext(), R.layout.item_sichuan_comboo, null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only the package name is bound here; the highlight style is set by the grid click
            // handler, not by the adapter.
            viewHolder.tv_name.setText(mCombooList.get(position).getPackageName());
            return convertView;

        }

    }

    /**
     * Holds the one text view of a grid cell so recycled cells skip findViewById.
     */
    public static class ViewHolder {
        TextView tv_name;

    }

    //保留两位小数

    public static String formatDouble(double d) {
        // "#0.00" always gives at least one integer digit and exactly two decimals, e.g. 0.5
        // becomes "0.50" and 1030.0 becomes "1030.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

}
