/*
 * Collects a customer's identity, phone, IMEI and bank card details for a loan application and
 * submits them as one encrypted request. Three picker screens supply the phone model, package and
 * bank, and their results come back through onActivityResult into string fields. onViewClicked
 * blocks submission while anything is missing. initCommit runs on OkHttp's thread, stores the
 * parsed reply in fields and hands control to the main-thread handler. The handler then opens
 * DebitCardCustomMessageActivity with the new orderId or shows the server's message.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：债权贷款-申请贷款（客户、手机型号、套餐、银行卡），提交后进入客户基本信息
 */
public class DebitCardInputActivity extends BaseActivity {

    /**
     * One client is shared by every instance of this screen, so its connection pool is reused
     * across submissions.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_custom_name)
    EditText etCustomName;
    @BindView(R.id.et_custom_idcard)
    EditText etCustomIdcard;
    @BindView(R.id.et_custom_phone)
    EditText etCustomPhone;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.et_imei)
    EditText etImei;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The picker fields start empty rather than null, so the emptiness checks in onViewClicked
     * work before any selection is made.
     */
    private String goodsType = "";
    private String goodsBrand = "";
    private String modelId = "";
    private String packageId = "";
    private String packageName = "";
    private String packagePrice = "";
    private String relationId = "";
    private String nper = "";
    private String packageAmount = "";
    private String monthlyPayment = "";
    private String bankId = "";
    private String bankName = "";
    /**
     * These fields are written on the OkHttp callback thread and read by the handler. The writes
     * happen before the message is sent, so the handler sees the values of the latest reply.
     */
    private String result;
    private String rsttext;
    private int orderId;
    private Message message;

    /**
     * The handler is created during construction on the main thread, so it is bound to the main
     * looper and may touch views and start activities. what 1 means the request or parsing failed;
     * what 2 means result and rsttext were read.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    // Only the result "100" moves on, passing orderId, and this screen finishes so
                    // that back navigation skips it. Any other value shows the reply's rsttext.
                    if ("100".equals(result)) {
                        Intent intent = new Intent(DebitCardInputActivity.this, DebitCardCustomMessageActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        MsgTools.toast(getmContext(), rsttext, "s");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_input);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请贷款");
    }

    @OnClick({R.id.iv_back, R.id.tv_phone_type, R.id.tv_comboo, R.id.tv_bank_name, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each picker is started for a result with its own code: 3 for the phone model, 152
            // for the package and 10086 for the bank. onActivityResult compares the same numbers.
            case R.id.tv_phone_type:
                Intent phone = new Intent(DebitCardInputActivity.this, DebitCardChoosePhoneActivity.class);
                startActivityForResult(phone, 3);
                break;
            case R.id.tv_comboo:
                Intent comboo = new Intent(DebitCardInputActivity.this, DebitCardCombooActivity.class);
                startActivityForResult(comboo, 152);
                break;
            case R.id.tv_bank_name:
                Intent bank = new Intent(DebitCardInputActivity.this, DebitCardChooseBankActivity.class);
                startActivityForResult(bank, 10086);
                break;
            case R.id.btn_commit:
                // The checks run in a fixed order and only the first failure is shown: the six
                // text fields, then the model, then the package, then the bank. For example, with
                // all text filled and a model chosen but no package, the toast asks for the
                // package and nothing is sent.
                if (etCustomName.getText().toString().equals("") || etCustomIdcard.getText().toString().equals("")
                        || etCustomPhone.getText().toString().equals("") || etImei.getText().toString().equals("")
                        || etBankNumber.getText().toString().equals("") || etBankPhone.getText().toString().equals("")) {
                    MsgTools.toast(getmContext(), "请填写完整的客户信息", "s");
                } else if (modelId.equals("")) {
                    MsgTools.toast(getmContext(), "请选择手机型号", "s");
                } else if (packageId.equals("")) {
                    MsgTools.toast(getmContext(), "请选择套餐", "s");
                } else if (bankId.equals("")) {
                    MsgTools.toast(getmContext(), "请选择开户银行", "s");
                } else {
                    initCommit();
                }
                break;
        }
    }

    /**
     * 提交订单填写信息，返回 data.orderId
     */
    private void initCommit() {
        showProgressDialog();
        // Eighteen key=value pairs are joined by "&", with no separator after the last one. For
        // example, customer name A and bank phone 1 give a string that starts customerName=A& and
        // ends &phoneNo=1.
        StringBuffer buffer = new StringBuffer();
        buffer.append("customerName=" + etCustomName.getText().toString() + "&");//客户姓名
        buffer.append("idNumber=" + etCustomIdcard.getText().toString() + "&");//身份证号
        buffer.append("mobile=" + etCustomPhone.getText().toString() + "&");//手机号
        buffer.append("goodsType=" + goodsType + "&");//手机型号
        buffer.append("goodsBrand=" + goodsBrand + "&");//品牌
        buffer.append("modelId=" + modelId + "&");//型号id
        buffer.append("imeiNumber=" + etImei.getText().toString() + "&");//串号
        buffer.append("packageId=" + packageId + "&");//套餐id
        buffer.append("packageName=" + packageName + "&");//套餐名称
        buffer.append("packagePrice=" + packagePrice + "&");//套餐价格
        buffer.append("relationId=" + relationId + "&");//套餐分期id
        buffer.append("nper=" + nper + "&");//期数
        buffer.append("packageAmount=" + packageAmount + "&");//贷款金额
        buffer.append("monthlyPayment=" + monthlyPayment + "&");//月供
        buffer.append("bankId=" + bankId + "&");//开户行id
        buffer.append("bankName=" + bankName + "&");//开户行
        buffer.append("creditNo=" + etBankNumber.getText().toString() + "&");//银行卡号
        buffer.append("phoneNo=" + etBankPhone.getText().toString());//银行预留手机号
        // The whole string is encrypted by AesEncrypt.GetAesMore and sent as the single cipher
        // entry of a JSON object, {"cipher": ...}.
        String cipher = AesEncrypt.GetAesMore(buffer);
        Map<String, String> map = new HashMap<>();
        map.put("cipher", cipher);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_INPUT_COMMIT).build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so they only set
        // fields and post messages to the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("input", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole into a string. The raw text goes to BaseActivity's
                // isOldToken before it is parsed.
                String string = response.body().string();
                Log.e("input", string);
                isOldToken(string);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    // result and rsttext come from the msg object. orderId is read from data only
                    // when result is "100", so after any other result it keeps its previous value.
                    result = jsonObject.getJSONObject("msg").getString("result");
                    rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                    if ("100".equals(result)) {
                        orderId = jsonObject.getJSONObject("data").getIntValue("orderId");
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing msg or data object, ends in what 1.
                    // That closes the dialog with no toast.
                    Log.e("input", e.toString());
                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without data, for example one left with the back key, changes
        // nothing.
        if (data == null) {
            return;
        }
        // The branch is chosen by resultCode, not requestCode. A value only arrives when the
        // returning screen sets result code 3, 152 or 10086.
        if (resultCode == 3) {//手机型号
            goodsType = data.getStringExtra("goodsType");
            goodsBrand = data.getStringExtra("goodsBrand");
            modelId = data.getStringExtra("modelId");
            // The label shows the brand and then the type, so brand X with type Y reads "X Y".
            tvPhoneType.setText(goodsBrand + " " + goodsType);
        } else if (resultCode == 152) {//套餐
            packageId = data.getStringExtra("packageId");
            // Several extra keys differ from the field names: combooName, combooNper, combooAmount
            // and combooMonthMoney1 fill packageName, nper, packageAmount and monthlyPayment.
            packageName = data.getStringExtra("combooName");
            packagePrice = data.getStringExtra("packagePrice");
            relationId = data.getStringExtra("relationId");
            nper = data.getStringExtra("combooNper");
            packageAmount = data.getStringExtra("combooAmount");
            monthlyPayment = data.getStringExtra("combooMonthMoney1");
            // The label is the name, a space, the period count and 期. For example, package P with
            // nper 12 shows "P 12期".
            tvComboo.setText(packageName + " " + nper + "期");
        } else if (resultCode == 10086) {//开户银行
            bankId = data.getStringExtra("bankId");
            bankName = data.getStringExtra("bankName");
            tvBankName.setText(bankName);
        }
    }
}
