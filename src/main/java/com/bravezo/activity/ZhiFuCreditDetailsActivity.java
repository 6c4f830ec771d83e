/*
 * Shows a QR code for a credit payment and polls the server for its result until the result
 * settles or the attempt limit runs out. initView fills the screen from intent extras when tag is
 * "2". When tag is "1" or "3", it calls initDataForQR to fetch the order, the QR image and the
 * amounts from the server. onCreate then starts a Timer whose background ticks post message 1 to
 * handler on the main thread. Each tick runs initData, which AES-encrypts the trade number and
 * queries the status endpoint; the result either keeps it waiting, opens CreditWaitPayActivity, or
 * stops polling with a toast. The timer field is shared by handleMessage, initData and onDestroy,
 * and any of them may cancel it and set it to null, each checking for null first.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.RefreshQRBean;
import com.bravezo.bean.ZhiFuCreditBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ZhiFuCreditDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String goods_money;
    private String company_name;
    private String goods_name;
    private String fenqi;
    private String downPayMent;
    private String customerName;
    private String tradeNo;
    private Timer timer;
    private Message message;
    private String tag;
    /**
     * Counts polls starting at 1; initData adds one per poll, and handler stops the timer once the
     * count passes 100.
     */
    private int count = 1;
    private String loanMoney;
    private String firstMoney;
    private String actualPayment;
    private ZhiFuCreditBean zhiFuBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
        // Ticks run on the timer's own thread, so they only post a message, and the handler,
        // created along with the activity, does the UI and network work on the main thread. The
        // first tick comes after 1 s and then one every 3 s, so 100 polls span about 1 + 99 × 3 =
        // 298 s.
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

    private void initView() {
        Intent intent = getIntent();
        tag=intent.getStringExtra("tag");
        tvTitle.setText("二维码收款");
        tvPayWay.setText("支付宝或微信扫一扫，获取支付信息");
        ivBack.setVisibility(View.VISIBLE);
        tradeNo = intent.getStringExtra("tradeNo");
        // Tag "2" carries everything in extras, including the QR image URL, while tags "1" and "3"
        // carry only tradeNo and fetch the rest. With any other tag nothing is filled in, yet
        // polling still starts with the tradeNo from the extras.
        if(tag.equals("2")){
            goods_money = intent.getStringExtra("goods_money");
            goods_name = intent.getStringExtra("goods_name");
            company_name = intent.getStringExtra("company_name");
            customerName = intent.getStringExtra("customerName");
            loanMoney = intent.getStringExtra("loanMoney");
            // firstMoney reads the same downPayMent extra that downPayMent reads below.
            firstMoney = intent.getStringExtra("downPayMent");
            actualPayment = intent.getStringExtra("actualPayment");
            // Names over 19 characters are cut to their first 19 plus "...", so a 25-character
            // name shows 19 characters and the ellipsis.
            if (goods_name.length() > 19) {
                String sub_tittle = goods_name.substring(0, 19);
                tvGoodsName.setText(sub_tittle + "...");
            } else {
                tvGoodsName.setText(goods_name);
            }
            // The amount view shows actualPayment on this path, while the server path in
            // initDataForQR shows the amount field instead.
            tvGoodsMoney.setText(actualPayment);
            tvCompanyName.setText(company_name);
            fenqi = intent.getStringExtra("fenqi");
            downPayMent = intent.getStringExtra("downPayMent");
            String ima_url = intent.getStringExtra("imaurl");
            Picasso.with(this).load(ima_url).into(ivQrcode);
        }else if(tag.equals("1")||"3".equals(tag)){
            initDataForQR();
        }

    }

    /**
     * 刷新订单信息
     */
    private void initDataForQR() {
        // The request body is the string "tradeNo=<number>", encrypted by AesEncrypt and sent as
        // the single cipher parameter; initData builds its request the same way.
        StringBuffer sb = new StringBuffer();
        sb.append("tradeNo="+tradeNo);
        String result = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.REFRESH_QR)
                .addParams("cipher", result)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh is only logged, so the QR image stays empty while polling goes
                // on with the tradeNo from the intent.
                Log.e("waitpay",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("waitpay QRQRQRQR",response);
                // isOldToken comes from BaseActivity, and when it returns false the response is
                // dropped without touching any field.
                if (!isOldToken(response)) {
                    return;
                }
                // These values overwrite the intent values and are the ones later forwarded to
                // CreditWaitPayActivity. tradeNo is replaced too, so later polls use the server's
                // number.
                RefreshQRBean refreshQRBean= JSONObject.parseObject(response, RefreshQRBean.class);
                customerName = refreshQRBean.getCustomerName();//客户名
                company_name = refreshQRBean.getSellerName();//商户名
                goods_name = refreshQRBean.getGoodsName();//商品名称
                goods_money = refreshQRBean.getAmount();//商品价格
                tradeNo = refreshQRBean.getTradeNo();//订单号
                fenqi=refreshQRBean.getNper();//分期
                downPayMent=refreshQRBean.getDownPayMent();//首付

                tvGoodsName.setText(goods_name);
                tvGoodsMoney.setText(goods_money);
                tvCompanyName.setText(company_name);
                String imaurl=refreshQRBean.getQrCodeUrl();
                Picasso.with(ZhiFuCreditDetailsActivity.this).load(imaurl).into(ivQrcode);

                message=new Message();
                message.what=2;
            }
        });
    }
    /**
     * 当定时器开始执行后每隔段时间执行的操作
     */
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // count is checked before initData increments it, so polls run with count 1
                // through 100, and the tick that sees 101 cancels the timer.
                case 1://定时器触发，最多查询100次
                    if(count<=100)
                        updateTitle();
                    else{
                        if(timer!=null){
                            timer.cancel();//清除定时器资源
                            timer=null;
                        }
                    }

                    break;
                // Message 2 polls once without the count check, though initData still increments
                // count.
                case 2:
                    initData();
                    break;
            }
            ;
        }
    };

    private void updateTitle(){
        initData();
    }

    /**
     * 获取交易结果
     */
    private void initData() {

        // The count goes up before the request is sent, so failed or dropped responses still use
        // up an attempt.
        count++;

        StringBuffer sb = new StringBuffer();
        sb.append("tradeNo="+tradeNo);
        String result = AesEncrypt.GetAesMore(sb);
        com.zhy.http.okhttp.OkHttpUtils.post().url(UrlHelper.QR_STATUS)
                .addParams("cipher", result)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are only logged; the timer keeps running and the next tick asks
                // again.
                Log.e("QR_STATUS",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                if(!isOldToken(response)){
                    return;
                }
                Log.e("QR_STATUS",response);
                JSONObject jb= JSON.parseObject(response);
                String rstcode=jb.getJSONObject("msg").getString("rstcode");//接口返回状态
                String rsttext = jb.getJSONObject("msg").getString("rsttext");//接口返回信息
                // rstcode picks the branch: "401" ends polling and hands the order fields to
                // CreditWaitPayActivity. This screen then finishes, so going back does not return
                // to the QR code.
                if(rstcode.equals("401")){
                    if(timer!=null){
                        timer.cancel();//清除定时器资源
                        timer=null;
                    }

                    Intent intent=new Intent(ZhiFuCreditDetailsActivity.this,CreditWaitPayActivity.class);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("sellerName", company_name);
                    intent.putExtra("goodName", goods_name);
                    intent.putExtra("goodPrice", goods_money);
                    // loanMoney is set only on the tag "2" path, so for tags "1" and "3" the goods
                    // amount is sent in its place.
                    intent.putExtra("loanMoney", loanMoney != null ? loanMoney : goods_money);
                    intent.putExtra("tradeNo", tradeNo);
                    intent.putExtra("fenqi", fenqi);
                    intent.putExtra("downPayMent", downPayMent);
                    intent.putExtra("creditflag", "1");
                    startActivity(intent);
                    finish();
                }else if(rstcode.equals("400")){

                    return;
                }else{
                    // Any other code stops polling for good and shows the server's rsttext.
                    if(timer!=null){
                        timer.cancel();//清除定时器资源
                        timer=null;
                    }
                    MsgTools.toast(BaseActivity.getmContext(), rsttext, "s");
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

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler; it closes the screen, which also stops
        // polling through onDestroy.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
