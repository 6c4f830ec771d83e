/*
 * Shows the contact screen. On creation it requests a QR code URL from the server and loads that
 * image into ivLogo with Picasso. Tapping the phone number asks for confirmation in a two-button
 * dialog and then places a call to the shown number. Tapping tvWeixin copies its text to the
 * clipboard.
 */
package com.bravezo.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.GetUpdateQRBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConnectUsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rl_qr)
    RelativeLayout rlQr;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_us);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("联系我们");
        initData();
    }

    private void initData() {
        StringBuffer jsonStr = new StringBuffer();
        // The query is just clientType=1. It is encrypted by AesEncrypt and sent as the cipher
        // parameter.
        jsonStr.append("clientType=").append("1");
        String jsonStr1 = AesEncrypt.GetAesMore(jsonStr);
        OkHttpUtils.post().url(UrlHelper.GET_UPDATE_QRCODE).addParams("cipher", jsonStr1).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ConnectUS", response);
                        // The response is parsed only when isOldToken returns true, and the QR URL
                        // is read from its result object.
                        if (!isOldToken(response)) return;
                        GetUpdateQRBean getUpdateQRBean = JSONObject.parseObject(response, GetUpdateQRBean.class);
                        // Picasso loads the image off the main thread and sets it on ivLogo when
                        // done.
                        Picasso.with(getmContext()).load(getUpdateQRBean.getResult().getQrCodeUrl()).into(ivLogo);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_phone_number, R.id.tv_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone_number:
                // isFastClick gates repeated taps before a dialog is opened.
                if (ButtonUtils.isFastClick()) {
                    // The dialog shows the number as its first text, with 取消 dismissing it and 呼叫
                    // dialing.
                    getTowBtnDialog(tvPhoneNumber.getText().toString(), "", "取消", "呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent callIntent = new Intent();
                            // ACTION_CALL dials at once without the dialer screen. The URI is tel:
                            // followed by the displayed text, so that text must be a dialable
                            // number.
                            callIntent.setAction("android.intent.action.CALL");
                            callIntent.setData(Uri.parse("tel:" + tvPhoneNumber.getText().toString()));     //指定dialing
                            startCall(callIntent);  //调用dialing
                            dialogInterface.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_weixin:
                if (ButtonUtils.isFastClick()) {
                    // Copies the displayed text through the clipboard service and confirms with a
                    // short toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tvWeixin.getText());
                    MsgTools.toast(getmContext(), "已复制到剪切板", "s");
                }
                break;
        }
    }
}
