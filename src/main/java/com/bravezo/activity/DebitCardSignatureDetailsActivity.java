/*
 * Collects a handwritten signature, uploads it as a PNG image and returns the server's imageUrl
 * and resourceId to the calling activity. The SignView inside flSignature records finger strokes
 * and sets signed once the finger moves; commit refuses to upload until then. upload renders the
 * strokes onto a white bitmap, Base64-encodes it, encrypts it into a JSON body and posts it. The
 * OkHttp callback keeps the parsed reply in jsonObject and uses message.what to tell handler
 * whether the reply is usable. handleMessage, on the main thread, then either sets result 10086
 * and finishes or shows the server's rsttext.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

import java.io.ByteArrayOutputStream;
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
 * 类描述：债权贷款-客户手写签名。上传签名图片后把 imageUrl、resourceId 交回客户确认合同
 */
public class DebitCardSignatureDetailsActivity extends BaseActivity {

    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_signature)
    FrameLayout flSignature;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private SignView signView;
    /**
     * Set by the callback only for a reply that parsed and has a msg object; handler reads it when
     * what is 2.
     */
    private JSONObject jsonObject;
    private Message message;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog opened in upload is closed for every outcome. what 1, meaning a failure
            // or an unusable reply, ends here with no message.
            dismissProgressDialog();
            if (msg.what != 2) {
                return;
            }
            // A result of "100" counts as success; any other value shows rsttext and keeps the
            // screen open so the user can retry.
            if ("100".equals(jsonObject.getJSONObject("msg").getString("result"))) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", jsonObject.getJSONObject("data").getString("imageUrl"));
                bundle.putString("resourceId", jsonObject.getJSONObject("data").getString("resourceId"));
                intent.putExtras(bundle);
                // The caller recognises this result by the code 10086 and reads imageUrl and
                // resourceId from the extras.
                setResult(10086, intent);
                finish();
            } else {
                MsgTools.toast(getmContext(), jsonObject.getJSONObject("msg").getString("rsttext"), "s");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_signature_details);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("客户签名");
        // The drawing view is created in code and fills flSignature, so its pixel size is the
        // container's, and that size fixes the size of the uploaded image.
        signView = new SignView(this);
        flSignature.addView(signView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // Clearing also resets signed, so commit needs a new stroke.
                signView.clear();
                break;
            case R.id.btn_commit:
                // signed becomes true only after a finger move, so a bare tap does not count as a
                // signature.
                if (!signView.signed) {
                    MsgTools.toast(getmContext(), "请客户签名", "s");
                } else {
                    upload();
                }
                break;
        }
    }

    /**
     * 图片上传服务：imgStr=base64(PNG)，返回 data.resourceId、data.imageUrl
     */
    private void upload() {
        showProgressDialog();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: a 1080 by 600 view produces a 1080 by 600 PNG; because PNG is lossless, the
        // quality argument 100 has no effect.
        signView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        StringBuffer buffer = new StringBuffer();
        // NO_WRAP keeps the Base64 text on one line, so no newline characters end up inside the
        // string that gets encrypted.
        buffer.append("imgStr=" + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        Map<String, String> map = new HashMap<>();
        // Same envelope as the other requests: the plain imgStr=... string goes through
        // AesEncrypt.GetAesMore and is sent as the single cipher field.
        map.put("cipher", AesEncrypt.GetAesMore(buffer));
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_IMG).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("signature", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("signature", string);
                isOldToken(string);
                // Stays null when parsing throws; the null check below also covers a parse that
                // returns nothing.
                JSONObject object = null;
                try {
                    object = JSONObject.parseObject(string);
                } catch (RuntimeException e) {
                    Log.e("signature", e.toString());
                }
                message = new Message();
                // Only a reply with a msg object is stored and reported as what 2; anything else
                // becomes what 1, which just closes the dialog.
                if (object == null || object.getJSONObject("msg") == null) {
                    message.what = 1;
                } else {
                    jsonObject = object;
                    message.what = 2;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 手写板：记录手指轨迹
     */
    static class SignView extends View {
        /**
         * One Path holds every stroke, and each finger-down starts a new subpath inside it. onDraw
         * and toBitmap both paint this same path with the same paint.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True once any finger move has been recorded since creation or the last clear; the
         * activity reads it before uploading.
         */
        boolean signed;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width of 6 is in pixels and applies both on screen and in the exported
            // bitmap.
            paint.setStrokeWidth(6);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a subpath without drawing anything, so lifting the finger and
                    // touching again does not join the strokes.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the move events that
            // follow in the same gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        Bitmap toBitmap() {
            // Width and height are clamped to at least 1 because createBitmap throws for a zero
            // size, which is what getWidth and getHeight report before layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new bitmap starts fully transparent, so it is filled white first to give black
            // strokes on a white background in the PNG.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
