/*
 * Shows a ready-made payment QR code from intent extras and polls the server for that order's
 * result until it succeeds, fails or runs out of tries. onCreate binds the views and fills them in
 * initView, then starts a Timer whose ticks, on a background thread, post message 1 to handler on
 * the main thread. Each tick under the limit runs initData, which AES-encrypts the order number,
 * posts it to the result endpoint and reads the status. Status "1" opens PayOkActivity, "2" shows
 * a failure toast, and any other status leaves polling on. The timer field is shared by the
 * handler, the response callback and onDestroy, and each checks it for null before cancelling.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ZhiFuBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ZhiFuDetialsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    private String goods_money;
    private String orderNo;
    private Timer timer;
    private Message message;
    private int count=1;
    private ZhiFuBean zhiFuBean;
    private String tag="0";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_details);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarUtil.setStatusTextColor(false, this);
        initView();
        // Delay is 1000 ms and period 3000 ms, so with the 100-poll cap the last poll goes out
        // about 1 + 99 × 3 = 298 s after the screen opens.
        timer=new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                message=new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        },1000,3000);//当前时间1000毫秒后开始，每3000毫秒计时一次
    }





    /**
     * 当定时器开始执行后每隔段时间执行的操作
     */
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            // count starts at 1 and initData increments it, so polls run for counts 1 to 100, and
            // the check that sees 101 cancels the timer.
            if (msg.what==1) {//定时器触发，最多查询100次
                if(count<=100){
                    updateTitle();
                }else{
                    if(timer!=null){
                        timer.cancel();//清除定时器资源
                        timer=null;
                    }
                }
            }
            ;
        }
    };

    private void initView() {
        Intent intent = getIntent();
        goods_money = intent.getStringExtra("goods_money");
        String goods_name = intent.getStringExtra("goods_name");
        String company_name = intent.getStringExtra("company_name");
        String sxf = intent.getStringExtra("sxf");
        tvSxf.setText(sxf);
        tag=intent.getStringExtra("tag");
        // A missing tag extra falls back to "0", the field's initial value.
        if(tag==null){
          tag="0";
        }
        tvTitle.setText("二维码收款");
        ivBack.setVisibility(View.VISIBLE);
        // Names over 19 characters show as their first 19 plus "...", so a 30-character name
        // becomes 19 characters and the ellipsis.
        if (goods_name.length() > 19) {
            String sub_tittle = goods_name.substring(0, 19);
            tvGoodsName.setText(sub_tittle + "...");
        } else {
            tvGoodsName.setText(goods_name);
        }
        tvGoodsMoney.setText(goods_money);
        tvCompanyName.setText(company_name);
        String ima_url = intent.getStringExtra("imaurl");
        // orderNo is the key that every status poll sends.
        orderNo = intent.getStringExtra("orderNo");
        Picasso.with(this).load(ima_url).into(ivQrcode);
    }



    private void updateTitle(){
        initData();
    }

    /**
     * 获取交易结果
     */
    private void initData() {

        // The count goes up before the request is sent, so errors and dropped responses still use
        // up attempts.
        count++;
        Log.e("countdown",""+count+"-------------");
        StringBuffer sb = new StringBuffer();
        // The only payload is "orderNo=<value>", encrypted by AesEncrypt and sent as the cipher
        // parameter.
        sb.append("orderNo="+orderNo);
        String result = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.QRCODE_RESULT)
                .addParams("cipher", result)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, and the next tick tries again.
                Log.e("Zhifu",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // isOldToken is BaseActivity's check, and a false result drops the response.
                if(!isOldToken(response)){
                    return;
                }
                Log.e("Zhifu",response.toString());
                ZhiFuBean bean=null;
                try {
                    bean=JSONObject.parseObject(response, ZhiFuBean.class);
                    zhiFuBean=bean;
                    // A null status throws here and lands in the catch below. Status "1" stops
                    // polling, opens PayOkActivity with the server's order details and finishes
                    // this screen.
                    if(zhiFuBean.getStatus().equals("1")){
                        if(timer!=null){
                            timer.cancel();//清除定时器资源
                            timer=null;
                        }
                        MsgTools.toast(BaseActivity.getmContext(), "支付成功", "s");
                        Intent intent=new Intent(ZhiFuDetialsActivity.this,PayOkActivity.class);
                        intent.putExtra("customerName",zhiFuBean.getCustomerName());
                        intent.putExtra("sellerName",zhiFuBean.getSellerName());
                        intent.putExtra("goodName",zhiFuBean.getGoodName());
                        intent.putExtra("goodPrice",zhiFuBean.getGoodPrice());
                        // loanPrice is the amount from this screen's intent, not a server field,
                        // and isCredit false marks this path apart from the credit flow.
                        intent.putExtra("loanPrice", goods_money);
                        intent.putExtra("isCredit", false);
                        intent.putExtra("fenqi", zhiFuBean.getFqNum());
                        intent.putExtra("downPayMent", zhiFuBean.getDownPayMent());
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                        finish();
                    }else if(zhiFuBean.getStatus().equals("2")){

                        if(timer!=null){
                            timer.cancel();//清除定时器资源
                            timer=null;
                        }

                        MsgTools.toast(BaseActivity.getmContext(), "支付失败", "s");
                    }
                }catch (Exception e){
                    // Parse or field errors land here and show the server's rsttext when there is one.
                    if(bean!=null&&bean.getMsg()!=null){
                        MsgTools.toast(BaseActivity.getmContext(), bean.getMsg().getRsttext(), "s");
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks once the screen is destroyed.
        if(timer!=null){
            timer.cancel();//清除定时器资源
            timer=null;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen, which also stops polling through onDestroy; the event
        // is still passed on to the default handling.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Downloads the image at path with a blocking GET and a 5-second connect timeout. It returns
     * the decoded bitmap on HTTP 200 and null for any other code. Android requires network calls
     * like this to stay off the main thread. BitmapFactory.decodeStream itself returns null when
     * the bytes are not an image.
     */
    public static Bitmap getBitmap(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if(conn.getResponseCode() == 200){
            InputStream inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        }
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
