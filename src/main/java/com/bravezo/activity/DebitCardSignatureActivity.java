/*
 * Shows a debit-card contract for one order, collects a signature image for it and submits it.
 * onCreate binds the views and reads orderId from the launching Intent. It then starts two
 * asynchronous POSTs: one for the contract details, answered with message 2, and one for up to
 * four titled links, answered with message 5. Each request carries a single JSON field "cipher",
 * which AesEncrypt.GetAesMore produces from a query-style string built around orderId. OkHttp
 * callbacks only store parsed results in fields and post a Message, and the Handler applies them
 * to the views on the main thread. The signature's resourceId comes back through onActivityResult,
 * and the commit answer leads to a success screen, a toast or the QR-code popup.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCardSugnatureBean;
import com.bravezo.bean.MessageGZHBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DebitCardSignatureActivity extends BaseActivity {

    /**
     * Shared by the details request and the commit request; initDataForXY instead builds its own
     * client with 30-second timeouts and retry on connection failure.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Every request body uses this JSON media type and holds just {"cipher": ...}.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.custom_name)
    TextView customName;
    @BindView(R.id.et_phone_type)
    TextView etPhoneType;
    @BindView(R.id.et_month_money)
    TextView etMonthMoney;
    @BindView(R.id.tv_phone_xlh)
    TextView tvPhoneXlh;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_signature_demo)
    ImageView ivSignatureDemo;
    @BindView(R.id.tv_111)
    TextView tv111;
    @BindView(R.id.ll_xcode)
    LinearLayout llXcode;
    @BindView(R.id.ll_commit)
    Button llCommit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.ll_gg)
    RelativeLayout llGg;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;

    private List<DebitCardSugnatureBean.DataBean.ContractListBean> mContractList = new ArrayList<>();

    /**
     * Read from the "orderId" extra in initView, defaulting to 0 when the extra is absent; both
     * load requests read it, so it must be set before they are built.
     */
    private int orderId;
    private Message msg;
    /**
     * result, rsttext and rstcode are written by the commit callback before it posts message 3,
     * and only handler case 3 reads them.
     */
    private String result;
    private String rsttext;
    /**
     * imageUrl and resourceId are filled by onActivityResult; resourceId is sent as signImageId by
     * initCommit.
     */
    private String imageUrl;
    private String resourceId;
    /**
     * Set only when the details response parsed with non-null data; showPopWindow does nothing
     * while it is still null.
     */
    private DebitCardSugnatureBean debitCardSugnatureBean;
    private int width;
    /**
     * Filled by handler case 2 and read directly by QRCodeAdapter as its rows.
     */
    private List<String> mShowQrCodeList = new ArrayList<>();
    private String QrCodeImageUrl;
    private MessageGZHBean messageGZHBean;
    private String rstcode;
    private int colnum;
    /**
     * These name and url pairs come from the first four link entries in case 5, and the tv_one to
     * tv_four clicks pass them to WebViewActivity as "weburl" and "webtitle".
     */
    private String oneUrl;
    private String twoUrl;
    private String threeUrl;
    private String fourUrl;
    private String oneName;
    private String twoName;
    private String threeName;
    private String fourName;
    /**
     * Case 5 appends each links response to this list.
     */
    private List<MessageGZHBean.DataBean> mData=new ArrayList<>();

    /**
     * The order of calls matters: ButterKnife.bind fills the view fields that initView uses, and
     * initView sets orderId before the two requests read it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_contract_sure);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

        initView();
        initDataForGetMessage();
        initDataForXY();
    }

    /**
     * Created on the main thread, so handleMessage runs there and is where network results reach
     * the views. The codes are 1 for any failure, 2 for details loaded, 3 for commit answered, 5
     * for links loaded and 10 for showing the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://异常值为 1
                    // A failure only hides the progress dialog; the user gets no message here.
                    dismissProgressDialog();
                    break;

                case 2:
                    dismissProgressDialog();
                    // Reached only after the callback stored a bean with non-null data, so
                    // getData() is safe here; the monthly payment gets a "¥" prefix and the IMEI
                    // is turned into text by the + "".
                    tvGg.setText(debitCardSugnatureBean.getData().getPromptInfo());
                    tvCustomName.setText(debitCardSugnatureBean.getData().getCustomerName());
                    etPhoneType.setText(debitCardSugnatureBean.getData().getBrandName());
                    etMonthMoney.setText("¥" + debitCardSugnatureBean.getData().getMonthlyPayment());
                    tvPhoneXlh.setText(debitCardSugnatureBean.getData().getImeiNumber() + "");
                    // The QR image URL and list are kept for showPopWindow, which can open later
                    // from ll_xcode or from the commit dialog.
                    QrCodeImageUrl = debitCardSugnatureBean.getData().getShowQrCodeImageUrl();
                    List<String> showQrCodeList = debitCardSugnatureBean.getData().getShowQrCodeList();
                    mShowQrCodeList.addAll(showQrCodeList);

                    break;
                case 3:
                    dismissProgressDialog();
                    // A result of "100" with any rstcode except "5055" opens
                    // DebitCardSignatureSuccessActivity and finishes this screen. "100" with
                    // "5055" shows a one-button dialog whose button opens the QR popup. Any other
                    // result shows rsttext as a toast.
                    if (result.equals("100")) {
                        if (rstcode.equals("5055")) {
                            getOneBtnDialog("", "需邀请办单客户关注且绑定示例商城微信公众号,确定关注成功后才可提交合同", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // If the contract details never loaded, showPopWindow returns
                                    // without showing anything.
                                    showPopWindow();
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Intent intent = new Intent(DebitCardSignatureActivity.this, DebitCardSignatureSuccessActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so going back from the success screen
                            // does not return to the submitted contract.
                            finish();
                        }
                    } else {
                        MsgTools.toast(getmContext(), rsttext, "s");
                    }
                    break;
                case 5:
                    dismissProgressDialog();
                    List<MessageGZHBean.DataBean> data = messageGZHBean.getData();
                    mData.addAll(data);
                    // Only the first four entries are used: entry i fills the i-th button's text,
                    // name and url and makes it visible. For example, three entries show tv_one to
                    // tv_three and leave tv_four as the layout set it.
                    if (mData.size() > 0) {
                        for (int i = 0; i < mData.size(); i++) {
                            if (i == 0 && (mData.size() >= 1)) {
                                tvOne.setText(mData.get(i).getName());
                                oneName = mData.get(i).getName();
                                oneUrl = mData.get(i).getUrl();
                                tvOne.setVisibility(View.VISIBLE);
                            }
                            if (i == 1&&(mData.size() >= 2)) {
                                tvTwo.setText(mData.get(i).getName());
                                twoUrl = mData.get(i).getUrl();
                                twoName = mData.get(i).getName();
                                tvTwo.setVisibility(View.VISIBLE);
                            }
                            if (i == 2&&(mData.size() >= 3)) {
                                tvThree.setText(mData.get(i).getName());
                                threeUrl = mData.get(i).getUrl();
                                threeName = mData.get(i).getName();
                                tvThree.setVisibility(View.VISIBLE);
                            }
                            if (i == 3&&(mData.size() >= 4)) {
                                tvFour.setText(mData.get(i).getName());
                                fourUrl = mData.get(i).getUrl();
                                fourName = mData.get(i).getName();
                                tvFour.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 10:
                    // Both loaders post this before sending, so the dialog is shown from the main
                    // thread.
                    showProgressDialog();

                    break;
            }

        }
    };

    /**
     * Loads the link list from UrlHelper.DEBITCARD_GZH. It answers with message 5 when the data
     * parsed, or with message 1 on a network failure, a parse error or missing data.
     */
    private void initDataForXY() {
        msg = new Message();
        msg.what = 10;
        handler.sendMessage(msg);

        StringBuffer orderId1 = new StringBuffer();
        // The encrypted plaintext is, for example, "orderId=42" when orderId is 42; only the
        // cipher goes into the body.
        orderId1.append("orderId=").append(orderId);

        String cipher = AesEncrypt.GetAesMore(orderId1);
        Map<String, String> param=new HashMap<>();
        param.put("cipher",cipher);
        RequestBody requestbody = RequestBody.create(JSON_2, JSON.toJSONString(param));
        Request request = new Request.Builder().post(requestbody).url(UrlHelper.DEBITCARD_GZH).build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("response", e.toString());
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp thread, so the body is only read and parsed here and the
                // views are left to the handler.
                String getGZH = response.body().string();
                Log.e("getGZH", getGZH);
                MessageGZHBean bean = null;
                // A parse error is caught and logged, so it falls through to the same message 1
                // path as a null bean.
                try {
                    bean = JSONObject.parseObject(getGZH, MessageGZHBean.class);
                } catch (RuntimeException e) {
                    Log.e("getGZH", e.toString());
                }

                Message msg = new Message();
                if (bean == null || bean.getData() == null) {
                    msg.what = 1;
                } else {
                    // The bean is stored before the message is posted, so case 5 reads the new
                    // data.
                    messageGZHBean = bean;
                    msg.what = 5;
                }
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Loads the contract details from UrlHelper.DEBITCARD_GET_SIGNATURE, in the same way as
     * initDataForXY, and answers with message 2 or 1.
     */
    private void initDataForGetMessage() {
        msg = new Message();
        msg.what = 10;
        handler.sendMessage(msg);

        StringBuffer orderId1 = new StringBuffer();
        orderId1.append("orderId=").append(orderId);

        String cipher = AesEncrypt.GetAesMore(orderId1);
        Map<String, String> param=new HashMap<>();
        param.put("cipher",cipher);
        RequestBody requestbody = RequestBody.create(JSON_2, JSON.toJSONString(param));
        Request request = new Request.Builder().post(requestbody).url(UrlHelper.DEBITCARD_GET_SIGNATURE).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.e("合同", jsonStr);
                DebitCardSugnatureBean bean = null;
                try {
                    bean = JSONObject.parseObject(jsonStr, DebitCardSugnatureBean.class);
                } catch (RuntimeException e) {
                    Log.e("合同", e.toString());
                }

                Message msg = new Message();
                if (bean == null || bean.getData() == null) {
                    msg.what = 1;
                } else {
                    // Stored before posting message 2, so case 2 sees it.
                    debitCardSugnatureBean = bean;
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        });
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("客户确认合同");
        // If the extra is missing, orderId stays 0 and is sent to the server as 0.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    /**
     * One handler for nine ids; it is also the target of every click listener set by the binder,
     * and it dispatches on the id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.ll_xcode, R.id.iv_close, R.id.iv_signature_demo, R.id.ll_commit,R.id.tv_one,R.id.tv_two,R.id.tv_three,R.id.tv_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_xcode:
                showPopWindow();
                break;
            case R.id.iv_close:
                // The notice block stays hidden for the rest of this activity's life, because
                // nothing here shows it again.
                llGg.setVisibility(View.GONE);
                break;
            case R.id.iv_signature_demo:
                Intent intent0 = new Intent(DebitCardSignatureActivity.this, DebitCardSignatureDetailsActivity.class);
                // The request code 10086 is what onActivityResult matches to receive the signature
                // image.
                startActivityForResult(intent0, 10086);
                break;
            case R.id.ll_commit:
                // Submits whatever resourceId holds at that moment; llCommit is enabled in
                // onActivityResult once a non-empty image URL comes back.
                initCommit();

                break;
            case R.id.tv_one:
                Intent intent2 = new Intent(DebitCardSignatureActivity.this, WebViewActivity.class);
                intent2.putExtra("weburl",oneUrl);
                intent2.putExtra("webtitle",oneName);
                startActivity(intent2);
                break;
            case R.id.tv_two:
                Intent intent3 = new Intent(DebitCardSignatureActivity.this, WebViewActivity.class);
                intent3.putExtra("weburl",twoUrl);
                intent3.putExtra("webtitle",twoName);
                startActivity(intent3);
                break;
            case R.id.tv_three:
                Intent intent4 = new Intent(DebitCardSignatureActivity.this, WebViewActivity.class);
                intent4.putExtra("weburl",threeUrl);
                intent4.putExtra("webtitle",threeName);
                startActivity(intent4);
                break;
            case R.id.tv_four:
                Intent intent5 = new Intent(DebitCardSignatureActivity.this, WebViewActivity.class);
                intent5.putExtra("weburl",fourUrl);
                intent5.putExtra("webtitle",fourName);
                startActivity(intent5);
                break;

        }
    }

    /**
     * Submits the signed contract. Because a click calls it on the main thread, it shows the
     * progress dialog directly instead of posting message 10.
     */
    private void initCommit() {

        showProgressDialog();

        StringBuffer orderId1 = new StringBuffer();
        orderId1.append("orderId=").append(orderId);
        // The plaintext becomes, for example, "orderId=42&signImageId=abc" when orderId is 42 and
        // resourceId is "abc".
        orderId1.append("&").append("signImageId=").append(resourceId);

        String cipher = AesEncrypt.GetAesMore(orderId1);

        Map<String, String> param=new HashMap<>();
        param.put("cipher",cipher);
        RequestBody requestbody = RequestBody.create(JSON_2, JSON.toJSONString(param));
        Request request = new Request.Builder().post(requestbody).url(UrlHelper.DEBITCARD_HT_COMMIT).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.e("合同提交", jsonStr);
                isOldToken(jsonStr);//登录过期
                try {
                    // All three values come from the nested "msg" object. If "msg" is absent,
                    // getJSONObject returns null and the next call throws, which lands in the
                    // catch below.
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                    result = jsonObject.getJSONObject("msg").getString("result");
                    rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                    rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                } catch (Exception e) {
                    Log.e("合同提交", e.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    // The return keeps message 3 from being posted as well after a failure.
                    return;
                }

                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        });
    }

    private void showPopWindow() {
        // Without loaded details there is no title or QR data to show, so nothing opens.
        if (debitCardSugnatureBean == null || debitCardSugnatureBean.getData() == null) {
            return;
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupWindow_view = mLayoutInflater.inflate(R.layout.popup_qrcode, null, false);

        final PopupWindow mPopupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside or the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView tv_title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
        ImageView iv_qrcode = (ImageView) popupWindow_view.findViewById(R.id.iv_qrcode);
        ListView lv_list = (ListView) popupWindow_view.findViewById(R.id.lv_list);
        ImageView iv_close = (ImageView) popupWindow_view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The adapter reads mShowQrCodeList directly, so it shows whatever case 2 has stored.
        QRCodeAdapter mQRCodeAdapter = new QRCodeAdapter();
        lv_list.setAdapter(mQRCodeAdapter);
        mQRCodeAdapter.notifyDataSetChanged();

        tv_title.setText(debitCardSugnatureBean.getData().getShowQrCodeInfo());

        // Picasso loads the QR image asynchronously into the popup's ImageView.
        Picasso.with(getmContext())
                .load(QrCodeImageUrl)
                .into(iv_qrcode);

        // The window is dimmed to 0.6 while the popup shows, and poponDismissListener restores it
        // however the popup is dismissed.
        backgroundAlpha(0.6f);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // rlView supplies the window token; with MATCH_PARENT size the popup fills the screen from
        // the bottom.
        mPopupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        getWindow().setAttributes(lp);
    }

    /**
     * Restores the window alpha on every dismissal path: the close icon, an outside tap or the
     * back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10086 is handled. A null data Intent leaves the signature and the commit button
        // unchanged.
        switch (requestCode) {
            case 10086:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    imageUrl = bundle.getString("imageUrl");
                    resourceId = bundle.getString("resourceId");

                    // An empty image URL leaves llCommit as it was; a non-empty one shows the
                    // image, enables commit and swaps the button background.
                    if (!imageUrl.equals("")) {
                        Picasso.with(getmContext()).load(imageUrl).into(ivSignatureDemo);
                        llCommit.setEnabled(true);
                        llCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_middle_bg_notext));
                    }
                }
                break;
        }
    }

    /**
     * Lists the strings in mShowQrCodeList, one row per string, inside the QR popup.
     */
    public class QRCodeAdapter extends BaseAdapter {

        /**
         * Scratch reference that each getView call overwrites; it holds no state between rows.
         */
        TextView tv_text;

        @Override
        public int getCount() {
            return mShowQrCodeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mShowQrCodeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the strings have no ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new row is inflated; a recycled convertView is reused as it is.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_ht_signature_, null);
            }
            // look up the text view of the row being shown, also for recycled rows
            tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            tv_text.setText(mShowQrCodeList.get(position));
            return convertView;
        }
    }
}
