/*
 * Shows a payment-success summary built from Intent extras, then asks the server whether a
 * red-packet reward applies and, if so, pops up a dialog offering it. onCreate runs initView
 * before initData because initView fills orderNo and credit, which initData sends in the request.
 * When the response code is 12, the amount goes into transactionAmount, and showPopWindow dims the
 * window and schedules the popup through popupHandler one second later. Closing the popup restores
 * the window alpha. Taking the reward opens GameRedPicketActivity and finishes this screen.
 */
package com.bravezo.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 支付成功
 */

public class PayOkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_custom_name)
    TextView etCustomName;
    @BindView(R.id.et_business_name)
    TextView etBusinessName;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.et_goods_money)
    TextView etGoodsMoney;
    @BindView(R.id.ll_pay_ok)
    LinearLayout llPayOk;
    @BindView(R.id.et_loan_money)
    TextView etLoanMoney;
    @BindView(R.id.et_first_money)
    TextView etFirstMoney;
    @BindView(R.id.et_fenqi)
    TextView etFenqi;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    private PopupWindow popupWindow;
    /**
     * Set from the isCredit extra in initView and mapped there to credit.
     */
    private boolean isCredit = false;
    private String orderNo;
    private String loanPrice;
    /**
     * Created as a field initializer on the main thread, so messages run on the UI thread. Message
     * 0 shows the popup, which showPopWindow must have built first because popupWindow starts
     * null.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                popupWindow.showAtLocation(linView, Gravity.CENTER_VERTICAL, 0, 0);
                popupWindow.update();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payok);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initData() {
        // Builds the plain query string that is encrypted and sent as the single cipher parameter,
        // e.g. orderType=2&orderNo=A1 when isCredit is true and orderNo is A1.
        StringBuffer sb = new StringBuffer();
        showProgressDialog();
        sb.append("orderType=" + credit);
        sb.append("&");
        sb.append("orderNo=" + orderNo);
        String cipher = AesEncrypt.GetAesMore(sb);
        //判断领取权限
        OkHttpUtils.post().url(UrlHelper.GET_REDPICKET_MONEY)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only dismisses the progress dialog and logs; no popup is
                // shown.
                dismissProgressDialog();
                Log.e("getred_money", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Returns before parsing the body when isOldToken returns false.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("getred_money", response);
                JSONObject object = JSON.parseObject(response);
                // Both values come from the msg object. A response without msg makes getJSONObject
                // return null, and the getString call on it then throws NullPointerException.
                String msgText = object.getJSONObject("msg").getString("rsttext");
                String rstCode = object.getJSONObject("msg").getString("rstcode");
                // Only code 12 leads to the popup. Code 13 takes no action, and any other code
                // shows the server's rsttext as a toast.
                if (rstCode.equals("12")) {
                    transactionAmount = object.getJSONObject("result").getString("transactionAmount");
                    showPopWindow();
                } else if (rstCode.equals("13")) {

                } else {
                    MsgTools.toast(getmContext(), msgText, "s");
                }
            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        String sellerName = intent.getStringExtra("sellerName");
        String goodName = intent.getStringExtra("goodName");
        String goodPrice = intent.getStringExtra("goodPrice");
        String customerName = intent.getStringExtra("customerName");
        // loanPrice and orderNo are kept in fields; the other extras are used only to fill the
        // views below.
        loanPrice = intent.getStringExtra("loanPrice");
        String downPayMent = intent.getStringExtra("downPayMent");
        String fenqi = intent.getStringExtra("fenqi");
        orderNo = intent.getStringExtra("orderNo");
        isCredit = intent.getBooleanExtra("isCredit", false);
        // Both branches set the same title and differ only in the orderType that initData later
        // sends: 2 for credit, 1 otherwise.
        if (isCredit) {
            tvTitle.setText("支付成功");
            credit = 2;
        } else {
            tvTitle.setText("支付成功");
            credit = 1;
        }
        etCustomName.setText(customerName);
        etBusinessName.setText(sellerName);
        etGoodsName.setText(goodName);
        etFenqi.setText(fenqi);
        // Double.valueOf throws NullPointerException when the extra is missing and
        // NumberFormatException when it is not numeric, so callers must pass goodPrice, loanPrice
        // and downPayMent as numeric strings.
        etGoodsMoney.setText("\u00A5" + formatDouble(Double.valueOf(goodPrice)));
        etLoanMoney.setText(formatDouble(Double.valueOf(loanPrice)));
        // A zero down payment, such as "0" or "0.0", shows as 0.00.
        if (Double.valueOf(downPayMent) == 0) {
            etFirstMoney.setText("\u00A5" + "0.00");
        } else {
            etFirstMoney.setText("\u00A5" + formatDouble(Double.valueOf(downPayMent)));
        }
    }

    @OnClick({R.id.ll_pay_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_ok:
                // Returns early when isFastClick returns false.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                MyApplication.deleteWithoutMain();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed show message, so the popup is never shown after the activity is
        // destroyed.
        popupHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Formats with two fixed decimals and at least one integer digit, e.g. 1200 gives 1200.00 and
     * 0.5 gives 0.50.
     */
    public static String formatDouble(double d) {
        return new DecimalFormat("#0.00").format(d);
    }


    private String transactionAmount;
    /**
     * Stays 0 until initView sets it to 1 or 2.
     */
    private int credit = 0;

    private void showPopWindow() {
        getmContext();
        View contentView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_red_packet, null);
        // Full width, with height wrapping the inflated content.
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        final TextView tvRedMoney = (TextView) contentView.findViewById(R.id.tv_red_money);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_red_close);
        LinearLayout llGet = (LinearLayout) contentView.findViewById(R.id.ll_cj);
        tvRedMoney.setText("\u00A5 " + transactionAmount);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        llGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(PayOkActivity.this, GameRedPicketActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so leaving the red-packet screen does not return
                // here.
                finish();
            }
        });
        // The window dims immediately, while the popup itself appears only after the one-second
        // delay.
        backgroundAlpha(0.4f);
        // Every dismissal, from either button or otherwise, restores full opacity through this
        // listener.
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.4 dimming applied in showPopWindow.
            backgroundAlpha(1f);
        }
    }
}
