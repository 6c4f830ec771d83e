/*
 * Lets the user replace the account's head picture. The album entry starts the system picker, and
 * onActivityResult reads the picked image fully into memory and turns it into one Base64 line.
 * upload then posts it to UrlHelper.SETTING_TX, encrypted into a single cipher parameter. On the
 * success code the returned imgUrl is stored under headImgUrl through SpUtils and the screen
 * closes; any other answer shows the server's rsttext. Back and cancel only close the screen.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.Call;

/**
 * Description：设置头像：从相册选一张图片，base64 上传（SETTING_TX），成功后保存 headImgUrl
 */
public class ChooseheaderPhotoActivity extends BaseActivity {

    /**
     * Request code for the picker; onActivityResult acts only when the result carries this same
     * value.
     */
    public static final int PICK_PHOTO = 101;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_header_photo);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置头像");
    }

    @OnClick({R.id.iv_back, R.id.tv_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_album:
                // The picker opens only when ButtonUtils.isFastClick() returns true, so a tap that
                // helper rejects does nothing.
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_PHOTO);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an intent without a Uri ends here with nothing
        // sent.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 (or 0); a 10,000-byte photo
                // takes reads of 4096, 4096 and 1808 bytes.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                // NO_WRAP keeps the Base64 on one line without newlines; 10,000 bytes become 4 ×
                // ceil(10000 / 3) = 13,336 characters.
                upload(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                MsgTools.toast(getmContext(), "图片读取失败", "s");
            }
        }
    }

    private void upload(String imgStr) {
        showProgressDialog();
        // The form string is imgStr=<base64>&type=tx, and it leaves the device only as the
        // encrypted cipher parameter.
        StringBuffer sb = new StringBuffer().append("imgStr=").append(imgStr).append("&type=tx");
        OkHttpUtils.post().url(UrlHelper.SETTING_TX)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A network failure closes the dialog and is only logged; the user sees no message
                // and the screen stays open.
                Log.e("uploadTx", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // When isOldToken(response) is false the answer is dropped without parsing.
                if (!isOldToken(response)) return;
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Result "100" is the success branch; the new picture URL is then read from the
                // top-level imgUrl, not from msg.
                if ("100".equals(jsonObject.getJSONObject("msg").getString("result"))) {
                    SpUtils.put(getmContext(), "headImgUrl", jsonObject.getString("imgUrl"));
                    MsgTools.toast(getmContext(), "头像设置成功", "s");
                    finish();
                } else {
                    MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
                }
            }
        });
    }
}
