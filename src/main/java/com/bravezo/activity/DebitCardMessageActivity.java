/*
 * Gathers extra material for an existing order and moves on to DebitCardSignatureActivity: the
 * customer's phone with an SMS code, the IMEI, four photos and agreement consent. Every network
 * call goes through post, which encrypts a key=value string, sends it with OkHttp and forwards the
 * raw reply to the main-thread handler under a what code. The codes are 1 for failure, 2 for
 * prefill, 3 for agreement links, 4 for SMS sent, 5 for an uploaded image and 6 for a completed
 * submission. Photos pass from pickImage through onActivityResult to showPic, and picIds records
 * each returned resource id.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.MessageGZHBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.CustomRoundAngleImageView;
import com.bravezo.weight.MsgTimer;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：债权贷款-更多资料（审核通过后、客户确认合同前）：客户手机号短信验证、手机串号、手机包装盒/串号/开机照片、
 * 公众号关注截图和协议，提交后进入客户确认合同
 */
public class DebitCardMessageActivity extends BaseActivity {

    /**
     * Shared by all instances; every request from this screen goes through it in post.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yyzz_type_)
    TextView tvYyzzType;
    @BindView(R.id.reminder_imei)
    ImageView reminderImei;
    @BindView(R.id.tv_imei_num)
    EditText tvImeiNum;
    @BindView(R.id.tv_phone_box)
    TextView tvPhoneBox;
    @BindView(R.id.reminder_phonebox)
    ImageView reminderPhonebox;
    @BindView(R.id.iv_add_phonebox_pic)
    CustomRoundAngleImageView ivAddPhoneboxPic;
    @BindView(R.id.iv_delete_phonebox)
    ImageView ivDeletePhonebox;
    @BindView(R.id.tv_phone_fix)
    TextView tvPhoneFix;
    @BindView(R.id.reminder_phone_fix)
    ImageView reminderPhoneFix;
    @BindView(R.id.iv_add_phonefix_pic)
    CustomRoundAngleImageView ivAddPhonefixPic;
    @BindView(R.id.iv_delete_phonefix)
    ImageView ivDeletePhonefix;
    @BindView(R.id.tv_phone_work)
    TextView tvPhoneWork;
    @BindView(R.id.reminder_phone_work_pic)
    ImageView reminderPhoneWorkPic;
    @BindView(R.id.iv_add_phone_work_pic)
    CustomRoundAngleImageView ivAddPhoneWorkPic;
    @BindView(R.id.iv_delete_phone_work)
    ImageView ivDeletePhoneWork;
    @BindView(R.id.tv_gzh)
    TextView tvGzh;
    @BindView(R.id.reminder_gzh_pic)
    ImageView reminderGzhPic;
    @BindView(R.id.iv_add_gzh_pic)
    CustomRoundAngleImageView ivAddGzhPic;
    @BindView(R.id.iv_delete_gzh)
    ImageView ivDeleteGzh;
    @BindView(R.id.cb_box)
    CheckBox cbBox;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.iv_download_gzh)
    ImageView ivDownloadGzh;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.iv_get_countdown)
    TextView ivGetCountdown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rl_count_down)
    LinearLayout rlCountDown;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.rl_phoneNum)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;
    @BindView(R.id.rl_imei)
    RelativeLayout rlImei;
    @BindView(R.id.rl_phonebox)
    RelativeLayout rlPhonebox;
    @BindView(R.id.rl_phonefix)
    RelativeLayout rlPhonefix;
    @BindView(R.id.rl_phonework)
    RelativeLayout rlPhonework;
    @BindView(R.id.rl_gzh)
    RelativeLayout rlGzh;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_add_phonebox_pic_bg)
    View ivAddPhoneboxPicBg;
    @BindView(R.id.iv_add_phonefix_pic_bg)
    View ivAddPhonefixPicBg;
    @BindView(R.id.iv_add_phone_work_pic_bg)
    View ivAddPhoneWorkPicBg;
    @BindView(R.id.iv_add_gzh_pic_bg)
    View ivAddGzhPicBg;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;

    /** 照片：0 手机包装盒，1 手机串号，2 手机开机，3 公众号关注截图 */
    private static final String[] PIC_NAMES = {"手机包装盒照片", "手机串号照片", "手机开机照片", "公众号关注截图"};
    /**
     * Holds the resource ids of the uploaded photos, one per slot in PIC_NAMES order. An empty
     * entry marks a slot without a photo; commit rejects it, and showPic restores it on delete.
     */
    private final String[] picIds = {"", "", "", ""};

    /**
     * Read from the launching intent, defaulting to 0 when the extra is missing, and sent with
     * every order request.
     */
    private int orderId;
    /**
     * Filled from the what-2 reply. The QR download click does nothing while this is still empty.
     */
    private String qrCodeImageUrl = "";
    /**
     * Agreement entries from the what-3 reply. Index i matches tv_one to tv_four in order.
     */
    private List<MessageGZHBean.DataBean> mData = new ArrayList<>();

    /**
     * Bound to the main looper because it is created during construction on the main thread. Every
     * message, whatever its code, first closes the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            // what 1 comes from onFailure and carries no body, so there is nothing to parse.
            if (msg.what == 1) {
                return;
            }
            // Replies for codes 2 to 6 share one envelope. Only a msg.result of "100" reaches the
            // switch; otherwise msg.rsttext is shown and the reply is dropped.
            JSONObject jsonObject = JSONObject.parseObject((String) msg.obj);
            String result = jsonObject.getJSONObject("msg").getString("result");
            if (!"100".equals(result)) {
                MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
                return;
            }
            switch (msg.what) {
                case 2://本人信息
                    JSONObject data = jsonObject.getJSONObject("data");
                    etPhone.setText(data.getString("mobile"));
                    tvImeiNum.setText(data.getString("imeiNumber"));
                    qrCodeImageUrl = data.getString("showQrCodeImageUrl");
                    break;
                case 3://协议
                    // The list is replaced rather than appended, and at most four entries get a
                    // link. For example, a reply with two agreements sets and shows only tv_one
                    // and tv_two and leaves the others untouched.
                    mData.clear();
                    mData.addAll(JSONObject.parseObject((String) msg.obj, MessageGZHBean.class).getData());
                    TextView[] links = {tvOne, tvTwo, tvThree, tvFour};
                    for (int i = 0; i < links.length && i < mData.size(); i++) {
                        links[i].setText(mData.get(i).getName());
                        links[i].setVisibility(View.VISIBLE);
                    }
                    break;
                case 4://验证码已发送
                    // Hands the three countdown views to a new MsgTimer and confirms the number
                    // from etPhone as read when the reply arrives.
                    new MsgTimer().timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                    MsgTools.toast(getmContext(), "验证码已发送至" + etPhone.getText().toString(), "s");
                    break;
                case 5://图片上传
                    JSONObject image = jsonObject.getJSONObject("data");
                    // arg1 is the slot index that post received from onActivityResult. The
                    // resource id therefore lands in the slot of the picked photo, and the
                    // returned imageUrl is displayed there.
                    picIds[msg.arg1] = image.getString("resourceId");
                    showPic(msg.arg1, image.getString("imageUrl"));
                    break;
                case 6://提交成功
                    // The signature screen receives the same orderId, and finishing removes this
                    // screen from the back stack.
                    Intent intent = new Intent(DebitCardMessageActivity.this, DebitCardSignatureActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_message);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("更多资料");
        orderId = getIntent().getIntExtra("orderId", 0);
        // Both requests send only the orderId read above and run at the same time, so the prefill
        // (what 2) and the links (what 3) may fill in either order.
        post(UrlHelper.DEBITCARD_GET_MOREMESSAGE, "orderId=" + orderId, 2);
        post(UrlHelper.DEBITCARD_GZH, "orderId=" + orderId, 3);
    }

    @OnClick({R.id.iv_back, R.id.reminder_imei, R.id.reminder_phonebox, R.id.iv_add_phonebox_pic, R.id.iv_delete_phonebox,
            R.id.reminder_phone_fix, R.id.iv_add_phonefix_pic, R.id.iv_delete_phonefix, R.id.reminder_phone_work_pic,
            R.id.iv_add_phone_work_pic, R.id.iv_delete_phone_work, R.id.reminder_gzh_pic, R.id.iv_add_gzh_pic, R.id.iv_delete_gzh,
            R.id.cb_box, R.id.btn_commit, R.id.iv_download_gzh, R.id.iv_get_countdown, R.id.iv_scan,
            R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reminder_imei:
                MsgTools.toast(getmContext(), "在手机拨号界面输入*#06#可查看IMEI号", "s");
                break;
            case R.id.reminder_phonebox:
                showReminder(0);
                break;
            case R.id.reminder_phone_fix:
                showReminder(1);
                break;
            case R.id.reminder_phone_work_pic:
                showReminder(2);
                break;
            case R.id.reminder_gzh_pic:
                showReminder(3);
                break;
            // Each photo row maps to a slot, 0 for the box row up to 3 for the gzh row. The same
            // index is used in PIC_NAMES, picIds and showPic's arrays.
            case R.id.iv_add_phonebox_pic:
                pickImage(0);
                break;
            case R.id.iv_add_phonefix_pic:
                pickImage(1);
                break;
            case R.id.iv_add_phone_work_pic:
                pickImage(2);
                break;
            case R.id.iv_add_gzh_pic:
                pickImage(3);
                break;
            // Deleting only resets the slot here, so commit blocks until a new photo has been
            // uploaded for it.
            case R.id.iv_delete_phonebox:
                showPic(0, null);
                break;
            case R.id.iv_delete_phonefix:
                showPic(1, null);
                break;
            case R.id.iv_delete_phone_work:
                showPic(2, null);
                break;
            case R.id.iv_delete_gzh:
                showPic(3, null);
                break;
            case R.id.iv_download_gzh:
                if (!qrCodeImageUrl.equals("")) {
                    openWeb(qrCodeImageUrl, "公众号二维码");
                }
                break;
            // Sends only the number, under what 4, so the countdown starts only after the server
            // accepts the request.
            case R.id.iv_get_countdown:
                if (etPhone.getText().toString().equals("")) {
                    MsgTools.toast(getmContext(), "请输入手机号", "s");
                } else {
                    post(UrlHelper.DEBITCARD_MESSAGE_SMS, "mobile=" + etPhone.getText().toString(), 4);
                }
                break;
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
                // Turns the link into its index, so tv_three gives 2. Links get text and become
                // visible only for indices below mData.size() in the what-3 case.
                int i = view.getId() == R.id.tv_one ? 0 : view.getId() == R.id.tv_two ? 1 : view.getId() == R.id.tv_three ? 2 : 3;
                openWeb(mData.get(i).getUrl(), mData.get(i).getName());
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                // 扫码需要相机和识别库，串号手动输入
                break;
        }
    }

    /** 示例说明层：点击关闭 */
    public void onViewClicked() {
        rlView.setVisibility(View.GONE);
    }

    /**
     * One explanation overlay serves all four slots, and only its text changes; index 2, for
     * example, names the third entry of PIC_NAMES.
     */
    private void showReminder(int index) {
        tvYyzzType.setText("请上传清晰的" + PIC_NAMES[index]);
        rlView.setVisibility(View.VISIBLE);
    }

    private void openWeb(String url, String title) {
        Intent intent = new Intent(DebitCardMessageActivity.this, WebViewActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("webtitle", title);
        startActivity(intent);
    }

    /**
     * Records the first missing item in empty and shows only that one. The order is phone, SMS
     * code, IMEI, the photo slots in order, then the agreement checkbox. For example, with all
     * text filled and slots 0 and 2 empty, the toast names PIC_NAMES[0], and the loop stops
     * because its condition checks empty.
     */
    private void commit() {
        String empty = null;
        if (etPhone.getText().toString().equals("")) {
            empty = "请输入手机号";
        } else if (etAuthCode.getText().toString().equals("")) {
            empty = "请输入验证码";
        } else if (tvImeiNum.getText().toString().equals("")) {
            empty = "请输入手机串号";
        } else {
            for (int i = 0; i < picIds.length && empty == null; i++) {
                if (picIds[i].equals("")) {
                    empty = "请上传" + PIC_NAMES[i];
                }
            }
        }
        if (empty == null && !cbBox.isChecked()) {
            empty = "请阅读并同意相关协议";
        }
        if (empty != null) {
            MsgTools.toast(getmContext(), empty, "s");
            return;
        }
        // The photos travel as resource ids from the upload replies, not as image data. A
        // successful reply under what 6 opens the signature screen.
        post(UrlHelper.DEBITCARD_COMMIT_MOREMESSAGE, "orderId=" + orderId + "&mobile=" + etPhone.getText().toString()
                + "&smsCode=" + etAuthCode.getText().toString() + "&imeiNumber=" + tvImeiNum.getText().toString()
                + "&phoneBoxImageId=" + picIds[0] + "&phoneFixImageId=" + picIds[1]
                + "&phoneWorkImageId=" + picIds[2] + "&gzhImageId=" + picIds[3], 6);
    }

    /** Shows the uploaded picture of a slot, or clears the slot when url is null. */
    private void showPic(int index, String url) {
        CustomRoundAngleImageView[] adds = {ivAddPhoneboxPic, ivAddPhonefixPic, ivAddPhoneWorkPic, ivAddGzhPic};
        ImageView[] deletes = {ivDeletePhonebox, ivDeletePhonefix, ivDeletePhoneWork, ivDeleteGzh};
        View[] bgs = {ivAddPhoneboxPicBg, ivAddPhonefixPicBg, ivAddPhoneWorkPicBg, ivAddGzhPicBg};
        // A null url resets the slot's id as well as its image, so what is displayed and picIds
        // stay in step.
        if (url == null) {
            picIds[index] = "";
            adds[index].setImageDrawable(null);
        } else {
            Picasso.with(getmContext()).load(url).into(adds[index]);
        }
        // The delete icon and the empty-slot background are opposites: a picture shows the icon
        // and hides the background, and a cleared slot does the reverse.
        deletes[index].setVisibility(url == null ? View.GONE : View.VISIBLE);
        bgs[index].setVisibility(url == null ? View.VISIBLE : View.GONE);
    }

    private void pickImage(int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code is the slot plus one, from 1 to 4, so slot 3 uses 4. onActivityResult
        // accepts only this range and subtracts one to recover the slot.
        startActivityForResult(intent, index + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, results without a content Uri and request codes outside 1 to 4 end here
        // without an upload.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode < 1 || requestCode > 4) {
            return;
        }
        String imgStr;
        try {
            // The whole image is read into memory through the content resolver, 4096 bytes at a
            // time. The loop ends once read returns no more bytes.
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // NO_WRAP gives one line of Base64 with no line breaks. Any open or read error shows a
            // toast and skips the upload.
            imgStr = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            MsgTools.toast(getmContext(), "图片读取失败", "s");
            return;
        }
        // The Base64 text is sent as the imgStr parameter. requestCode - 1, the slot, travels as
        // arg through to the handler's case 5.
        post(UrlHelper.DEBITCARD_IMG, "imgStr=" + imgStr, 5, requestCode - 1);
    }

    private void post(String url, String params, int what) {
        // arg 0 is ignored by every case except 5.
        post(url, params, what, 0);
    }

    /** Posts the cipher of params; the answer reaches the handler as message what (arg1 = arg). */
    private void post(String url, String params, final int what, final int arg) {
        // Each call shows the progress dialog, and each success or failure posts one message whose
        // handling closes it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The params string is encrypted whole and wrapped as {"cipher": ...}, the same envelope
        // that DebitCardInputActivity sends.
        map.put("cipher", AesEncrypt.GetAesMore(new StringBuffer(params)));
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("message", e.toString());
                // A failure always posts what 1 without a body, whatever what the caller asked
                // for.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp thread. The body is read and passed to isOldToken here,
                // but it is parsed only later, in the handler on the main thread.
                String string = response.body().string();
                Log.e("message", "response length: " + string.length());
                isOldToken(string);
                // one Message per answer: the agreements and the customer's data are asked at once
                handler.sendMessage(handler.obtainMessage(what, arg, 0, string));
            }
        });
    }
}
