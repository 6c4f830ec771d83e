/*
 * Shows a pay-success summary built from the extras of the starting Intent and handles its two
 * clickable views. initView sets the title and copies the amount, instalment count, customer and
 * company strings into their TextViews. onViewClicked either finishes on the back icon or, on the
 * pay-ok row, calls MyApplication.deleteWithoutMain() when ButtonUtils.isFastClick() returns true.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.utils.ButtonUtils;

public class HbContractPayOkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_pay_ok)
    LinearLayout llPayOk;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.tv_outmoney_custom)
    TextView tvOutmoneyCustom;
    @BindView(R.id.tv_getmoney_company)
    TextView tvGetmoneyCompany;
    @BindView(R.id.et_loan_money)
    TextView etLoanMoney;
    @BindView(R.id.tv_fenqi_num)
    TextView tvFenqiNum;


    // 传递的数据
    private String amount;//支付金额
    private String fenqiNum;//分期数
    private String customName;//付款客户
    private String company_name;//公司
    private String contractTag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_contract_payok);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which writes to the bound views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("支付成功");
        // 获取从上个界面传递过来的数据
        Intent intent = getIntent();
        // A missing extra yields null, and TextView.setText(null) shows empty text instead of
        // failing.
        amount = intent.getStringExtra("amount");
        company_name = intent.getStringExtra("company_name");
        fenqiNum = intent.getStringExtra("fenqiNum");
        customName = intent.getStringExtra("customName");
        contractTag = intent.getStringExtra("contractTag");

        tvFenqiNum.setText(fenqiNum);
        tvGetmoneyCompany.setText(company_name);
        tvOutmoneyCustom.setText(customName);
        etLoanMoney.setText(amount);
    }

    @OnClick({R.id.iv_back, R.id.ll_pay_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pay_ok:
                // The row's action runs only when ButtonUtils.isFastClick() returns true;
                // otherwise the click does nothing.
                if (ButtonUtils.isFastClick()) {
                    MyApplication.deleteWithoutMain();
                }
                break;
        }
    }
}
