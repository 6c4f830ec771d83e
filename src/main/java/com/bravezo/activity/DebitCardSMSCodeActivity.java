/*
 * Second step of the debit card flow: it shows the number the code went to, lets the user ask for
 * another code or submit the one typed in, and on a successful submit opens
 * DebitCardMessageActivity with the same orderId. onCreate starts the countdown at once, clicks go
 * through onViewClicked to post, and post sends an encrypted JSON request on OkHttp's background
 * thread. The callback stores result, rstcode and rsttext in fields, then sends a Message whose
 * what names the step that finished: 1 for failure, 2 for resend, 3 for submit. handleMessage runs
 * on the main thread, reads those fields and updates the UI.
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
import com.bravezo.weight.MsgTimer;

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
 * 类描述：债权贷款-审核短信验证码。验证通过后进入更多资料，再到客户确认合同
 */
public class DebitCardSMSCodeActivity extends BaseActivity {

    /**
     * Static, so every instance of this activity shares one client and its connection pool for as
     * long as the class is loaded.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_get_countdown)
    TextView ivGetCountdown;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private int orderId;
    private String phone;
    /**
     * Written by the OkHttp callback from the reply's msg object and read by handler once the
     * message arrives; each request overwrites the previous values.
     */
    private String result;
    private String rstcode;
    private String rsttext;
    private Message message;

    /**
     * Created while the activity is constructed on the main thread, so messages sent from OkHttp's
     * thread are handled there, where dialogs and views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Network failure or an unreadable reply only closes the progress dialog, with no
                // toast.
                case 1:
                    dismissProgressDialog();
                    break;
                case 2://重新发送
                    dismissProgressDialog();
                    // When rstcode is "5009" the countdown restarts on tvCountDown and
                    // ivGetCountdown; any other code shows rsttext as a toast.
                    if ("5009".equals(rstcode)) {
                        new MsgTimer().timerDebitCardStart(tvCountDown, ivGetCountdown);
                    } else {
                        MsgTools.toast(getmContext(), rsttext, "s");
                    }
                    break;
                case 3://提交验证码
                    dismissProgressDialog();
                    // Only a result of "100" moves on. finish removes this screen, so pressing
                    // back from DebitCardMessageActivity does not return to code entry.
                    if ("100".equals(result)) {
                        Intent intent = new Intent(DebitCardSMSCodeActivity.this, DebitCardMessageActivity.class);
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
        setContentView(R.layout.activity_debitcard_smscode);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("短信验证");
        // A missing orderId becomes 0 and is still sent in later requests; a missing phone appears
        // as the text null after the prefix.
        orderId = getIntent().getIntExtra("orderId", 0);
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("验证码已发送至 " + phone);
        // DebitCardVerifyActivity has just sent the code.
        new MsgTimer().timerDebitCardStart(tvCountDown, ivGetCountdown);
    }

    @OnClick({R.id.iv_back, R.id.iv_get_countdown, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_get_countdown:
                // A resend posts only the order id, and its parsed reply is handled as what 2.
                post(UrlHelper.DEBITCARD_SMS, "orderId=" + orderId, 2);
                break;
            case R.id.btn_commit:
                // An empty field is rejected locally without a request; whitespace-only input
                // passes this check.
                if (etAuthCode.getText().toString().equals("")) {
                    MsgTools.toast(getmContext(), "请输入验证码", "s");
                } else {
                    // Example: orderId 42 and code 123456 give the plain string
                    // orderId=42&smsCode=123456, which post encrypts before sending.
                    post(UrlHelper.DEBITCARD_SMS_SUBMIT, "orderId=" + orderId + "&smsCode=" + etAuthCode.getText().toString(), 3);
                }
                break;
        }
    }

    /**
     * what is handed back unchanged for a parsed reply so that handleMessage can tell resend (2)
     * from submit (3); failures always use 1. Every handler branch closes the progress dialog
     * shown here.
     */
    private void post(String url, String params, final int what) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The form-style parameter string goes through AesEncrypt.GetAesMore, and the result is
        // sent as the only field of a JSON body, {"cipher": ...}.
        map.put("cipher", AesEncrypt.GetAesMore(new StringBuffer(params)));
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("smsCode", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("smsCode", "response length: " + string.length());
                // isOldToken receives the raw body before any parsing.
                isOldToken(string);
                try {
                    // A body that is not JSON, or one with no msg object, lands in the catch and
                    // is reported as what 1. In the missing-msg case getJSONObject returns null
                    // and the next call throws.
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    result = jsonObject.getJSONObject("msg").getString("result");
                    rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                    rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                } catch (Exception e) {
                    Log.e("smsCode", e.toString());
                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                message = new Message();
                message.what = what;
                handler.sendMessage(message);
            }
        });
    }
}
