/*
 * Loads the customer and bank-card details of one order, lets the user change the bank, card
 * number or phone, and resubmits them, then moves on to DebitCardVerifyActivity. onCreate starts
 * the detail load and the commit button starts the resubmission. Both go through post, which runs
 * the request on OkHttp's worker thread and reports back to the main-thread handler with a message
 * code. The callback stores the parsed reply in jsonObject before posting the message, and
 * handleMessage reads it from there, so that write must come first. The chosen bank comes back
 * from DebitCardChooseBankActivity through onActivityResult.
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
 * 类描述：债权贷款-更多资料：修改银行卡信息后重传，再回到订单确认
 */
public class DebitCardMoreActivity extends BaseActivity {

    /**
     * One client is shared by every instance of this screen.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Read once from the launching intent; it is 0 when the extra is missing and is sent as is.
     */
    private int orderId;
    /**
     * These start empty and are filled from the loaded details or from the bank chooser; a commit
     * before either has happened sends empty bankId and bankName values.
     */
    private String bankId = "";
    private String bankName = "";
    /**
     * Holds the last reply that had a "msg" object; only the callback writes it, just before
     * posting code 2 or 3.
     */
    private JSONObject jsonObject;
    private Message message;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closed before any branch, because each post shows the dialog and every completed
            // callback sends exactly one message.
            dismissProgressDialog();
            if (msg.what == 1) {
                // Code 1 only closes the dialog; the user sees no error text.
                return;
            }
            String result = jsonObject.getJSONObject("msg").getString("result");
            // Only result "100" counts as success; any other value shows the reply's rsttext
            // instead.
            if (!"100".equals(result)) {
                MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
            } else if (msg.what == 2) {//本人信息
                // Fills the form from the reply, so bankId and bankName match the loaded order
                // until the user picks another bank.
                JSONObject data = jsonObject.getJSONObject("data");
                tvCustomName.setText(data.getString("customerName"));
                bankId = data.getString("bankId");
                bankName = data.getString("bankName");
                tvBankName.setText(bankName);
                etBankNumber.setText(data.getString("creditNo"));
                etBankPhone.setText(data.getString("phoneNo"));
            } else if (msg.what == 3) {//重传成功
                // The same orderId goes on to the verify screen, and finish removes this form so
                // Back does not return to it.
                Intent intent = new Intent(DebitCardMoreActivity.this, DebitCardVerifyActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_more);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("更多资料");
        orderId = getIntent().getIntExtra("orderId", 0);
        // Code 2 marks this as the detail load, whose reply fills the form in handleMessage.
        post(UrlHelper.DEBITCARD_GET_MOREMESSAGE, "orderId=" + orderId, 2);
    }

    @OnClick({R.id.iv_back, R.id.tv_bank_name, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_name:
                // 10086 is the request code; the chooser's answer is handled in onActivityResult.
                startActivityForResult(new Intent(DebitCardMoreActivity.this, DebitCardChooseBankActivity.class), 10086);
                break;
            case R.id.btn_commit:
                // Both text fields must be non-empty, and whitespace counts as filled; the bank
                // choice is not checked here.
                if (etBankNumber.getText().toString().equals("") || etBankPhone.getText().toString().equals("")) {
                    MsgTools.toast(getmContext(), "请填写完整的银行卡信息", "s");
                } else {
                    // Code 3 marks the resubmission. For orderId 12 and bankId 3 the string starts
                    // "orderId=12&bankId=3&bankName=", followed by the bank name, card number and
                    // phone.
                    post(UrlHelper.DEBITCARD_COMMIT_MOREMESSAGE_AGAIN, "orderId=" + orderId + "&bankId=" + bankId
                            + "&bankName=" + bankName + "&creditNo=" + etBankNumber.getText().toString()
                            + "&phoneNo=" + etBankPhone.getText().toString(), 3);
                }
                break;
        }
    }

    private void post(String url, String params, final int what) {
        // Shown before the request starts and closed only in handleMessage.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The whole parameter string goes through AesEncrypt.GetAesMore and travels as the single
        // "cipher" value. For "orderId=12" the body is {"cipher": result of GetAesMore}.
        map.put("cipher", AesEncrypt.GetAesMore(new StringBuffer(params)));
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("more", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread, so nothing here touches views; results reach the
                // UI only through handler.
                String string = response.body().string();
                Log.e("more", "response length: " + string.length());
                // The raw body goes to isOldToken before parsing, whether or not it is valid JSON.
                isOldToken(string);
                JSONObject object = null;
                try {
                    // fastjson throws a runtime exception on malformed text; catching it leaves
                    // object null, which is then reported as code 1.
                    object = JSONObject.parseObject(string);
                } catch (RuntimeException e) {
                    Log.e("more", e.toString());
                }
                message = new Message();
                // A body without a "msg" object also becomes code 1, so handleMessage can read
                // msg.result without a null check.
                if (object == null || object.getJSONObject("msg") == null) {
                    message.what = 1;
                } else {
                    jsonObject = object;
                    message.what = what;
                }
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 10086 with an intent updates the bank; any other answer leaves the
        // previous bankId and bankName in place.
        if (resultCode == 10086 && data != null) {
            bankId = data.getStringExtra("bankId");
            bankName = data.getStringExtra("bankName");
            tvBankName.setText(bankName);
        }
    }
}
