/*
 * Collects the customer and device details for a new order, gets the package from
 * CMCCSpecialComboActivity and passes everything on to ChuangVerifyActivity. packageOperator
 * arrives in the starting intent and is forwarded both to the package screen and to the next
 * screen. The package screen's answer fills the combo fields in onActivityResult, and commit
 * copies them into the next intent. commit sends nothing to a server; it checks the inputs in a
 * fixed order and starts the next screen.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.utils.MsgTools;

/**
 * 冻结分期下单：录入客户信息，选择套餐（CMCCSpecialComboActivity，结果码152），再到订单确认页。
 * The home menu opens it with packageOperator (CMCC/CTCC/CUCC) and title.
 */
public class ChuangInputActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_custom_name)
    EditText etCustomName;
    @BindView(R.id.et_custom_idcord)
    EditText etCustomIdcord;
    @BindView(R.id.et_custom_phone)
    EditText etCustomPhone;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_imei)
    EditText etImei;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String packageOperator;
    /**
     * The last choice from the package screen; sent back to it so it reopens on that choice.
     */
    private int combooChildNum = -1;
    /**
     * Same role for the group index; -1 means no package has been chosen yet, and it is also what
     * getIntExtra falls back to when the answer lacks the key.
     */
    private int combooGroupNum = -1;
    /**
     * All null until a package comes back; commit checks only packageId, so the others travel on
     * exactly as the package screen returned them.
     */
    private String combooName, combooNper, combooAmount, combooMonthMoney1, relationId, packageId, packagePrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_input);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        packageOperator = getIntent().getStringExtra("packageOperator");
    }

    @OnClick({R.id.iv_back, R.id.tv_comboo, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comboo:
                Intent intent = new Intent(this, CMCCSpecialComboActivity.class);
                intent.putExtra("packageOperator", packageOperator);
                // The earlier indexes go back to the picker so it can show the previous choice; on
                // the first visit both are -1.
                intent.putExtra("combooChildNum", combooChildNum);
                intent.putExtra("combooGroupNum", combooGroupNum);
                // The answer is recognised by its result code 152 in onActivityResult, not by this
                // request code.
                startActivityForResult(intent, 152);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String name = etCustomName.getText().toString().trim();
        String idCard = etCustomIdcord.getText().toString().trim();
        String phone = etCustomPhone.getText().toString().trim();
        String goodsName = etGoodsName.getText().toString().trim();
        String imei = etImei.getText().toString().trim();
        // The checks stop at the first failure, each with its own toast; ChuangVerifyActivity
        // starts only when all of them pass.
        if (TextUtils.isEmpty(name)) {
            MsgTools.toast(getmContext(), "请输入客户姓名", "s");
        } else if (TextUtils.isEmpty(idCard)) {
            MsgTools.toast(getmContext(), "请输入身份证号", "s");
        } else if (phone.length() != 11) {
            MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
        } else if (TextUtils.isEmpty(goodsName)) {
            MsgTools.toast(getmContext(), "请输入商品名称", "s");
        } else if (TextUtils.isEmpty(imei)) {
            MsgTools.toast(getmContext(), "请输入IMEI号", "s");
        } else if (packageId == null) {
            MsgTools.toast(getmContext(), "请选择套餐", "s");
        } else {
            // Several extra keys differ from the field names (combooMonthMoney1 goes as
            // monthMoney, combooNper as nper, combooAmount as combooMoney, idCard as
            // customIdCard); the values can be found only under these keys.
            Intent intent = new Intent(this, ChuangVerifyActivity.class);
            intent.putExtra("combooName", combooName);
            intent.putExtra("customName", name);
            intent.putExtra("customIdCard", idCard);
            intent.putExtra("customPhone", phone);
            intent.putExtra("goodsName", goodsName);
            intent.putExtra("monthMoney", combooMonthMoney1);
            intent.putExtra("nper", combooNper);
            intent.putExtra("combooMoney", combooAmount);
            intent.putExtra("relationId", relationId);
            intent.putExtra("packageId", packageId);
            intent.putExtra("packageOperator", packageOperator);
            intent.putExtra("packagePrice", packagePrice);
            intent.putExtra("imei", imei);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The answer is accepted on result code 152 whatever the request code; a cancelled picker
        // leaves the earlier choice in place.
        if (resultCode == 152 && data != null) {
            combooChildNum = data.getIntExtra("combooChildNum", -1);
            combooGroupNum = data.getIntExtra("combooGroupNum", -1);
            combooName = data.getStringExtra("combooName");
            combooNper = data.getStringExtra("combooNper");
            combooAmount = data.getStringExtra("combooAmount");
            combooMonthMoney1 = data.getStringExtra("combooMonthMoney1");
            relationId = data.getStringExtra("relationId");
            packageId = data.getStringExtra("packageId");
            packagePrice = data.getStringExtra("packagePrice");
            // For name A, amount 2400 and 24 periods the label reads "A ¥2400/24期".
            tvComboo.setText(combooName + " ¥" + combooAmount + "/" + combooNper + "期");
        }
    }
}
