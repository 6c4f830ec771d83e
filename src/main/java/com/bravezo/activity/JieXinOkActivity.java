/*
 * Shows the result of a JieXin order from Intent extras, with optional card-coupon rows and an
 * optional red-packet popup. The ll_pay_ok row leads to one of two order lists. initView copies
 * the extras into fields, fills the texts, shows or hides the coupon rows, and calls showPopWindow
 * when redBagCode is "1018". showPopWindow builds the popup, dims the window and posts message 0
 * to popupHandler, which shows it a second later. Dismissing the popup restores full opacity, and
 * onDestroy drops a message that is still pending.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;

/**
* 描  述：捷信支付成功/现金贷完成界面
*/
public class JieXinOkActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_loan_money)
    TextView etLoanMoney;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.et_fenqi_num)
    TextView etFenqiNum;
    @BindView(R.id.et_custom_name)
    TextView etCustomName;
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.ll_pay_ok)
    LinearLayout llPayOk;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.et_kq_status)
    TextView etKqStatus;
    @BindView(R.id.rl_kq1)
    RelativeLayout rlKq1;
    @BindView(R.id.view_kq1)
    View viewKq1;
    @BindView(R.id.et_kq_recode)
    TextView etKqRecode;
    @BindView(R.id.rl_kq2)
    RelativeLayout rlKq2;
    @BindView(R.id.view_kq2)
    View viewKq2;

    /**
     * Filled from the launching Intent in initView. After the cardFlag check, weixinredeemCode
     * holds the status text instead of the code.
     */
    private String goodsName;
    private String principal;
    private String installment;
    private String customerName;
    private String merchants;
    private boolean cardFlag;
    private String weixinredeemCode;
    private String weixinredeemText;
    private String redBagCode;
    private String redBagAmount;
    private String jiexinTag;

    /**
     * Created only in showPopWindow, then used by popupHandler and by the close button. It stays
     * null unless redBagCode was "1018".
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiexin_ok);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    /*******************************
     * 功   能： 定义初始化方法
     *******************************/
    private void initView() {
        //设置标题
        tvTitle.setText("捷信");
        //显示back键
        ivBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        //jiexinTag为1和2用以区分支付完成界面和现金贷完成界面
        goodsName = intent.getStringExtra("goodsName");
        principal = intent.getStringExtra("principal");
        installment = intent.getStringExtra("installment");
        customerName = intent.getStringExtra("customerName");
        merchants = intent.getStringExtra("merchants");
        // If the extra is absent this defaults to false, which hides all four coupon views.
        cardFlag = intent.getBooleanExtra("cardFlag", false);
        weixinredeemCode = intent.getStringExtra("weixinredeemCode");
        weixinredeemText = intent.getStringExtra("weixinredeemText");
        redBagCode = intent.getStringExtra("redBagCode");
        redBagAmount = intent.getStringExtra("redBagAmount");
        jiexinTag = intent.getStringExtra("jiexinTag");
        etGoodsName.setText(goodsName);
        etLoanMoney.setText(principal);
        etCompanyName.setText(merchants);
        etCustomName.setText(customerName);
        etFenqiNum.setText(installment);

        if (cardFlag){
            // The code is turned into display text: "1019" gives the success label. Any other
            // value, such as "1020" or a missing extra (null), gives the failure label.
            if ("1019".equals(weixinredeemCode)) {
                weixinredeemCode = "卡券发放成功";
            } else {
                weixinredeemCode = "卡券发放失败";
            }
            // 卡券
            rlKq1.setVisibility(View.VISIBLE);
            rlKq2.setVisibility(View.VISIBLE);
            viewKq1.setVisibility(View.VISIBLE);
            viewKq2.setVisibility(View.VISIBLE);
            etKqStatus.setText(weixinredeemCode);
            etKqRecode.setText(weixinredeemText);
        } else {
            rlKq1.setVisibility(View.GONE);
            rlKq2.setVisibility(View.GONE);
            viewKq1.setVisibility(View.GONE);
            viewKq2.setVisibility(View.GONE);
        }

        // Putting the constant first means a missing redBagCode (null) simply skips the popup.
        if ("1018".equals(redBagCode)){
            showPopWindow();
        }

        llPayOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" opens JieXinPhonePayOrderListActivity and "2" opens
                // JieXinCashLoansOrderListActivity. Each then finishes this screen, so going back
                // from the list does not return here. Any other tag, or none, makes the click do
                // nothing.
                if ("1".equals(jiexinTag)) {
                    Intent intent = new Intent(JieXinOkActivity.this, JieXinPhonePayOrderListActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("2".equals(jiexinTag)) {
                    Intent intent = new Intent(JieXinOkActivity.this, JieXinCashLoansOrderListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Set here directly, since the binder only fills fields and attaches no listener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Created without a Looper argument, this Handler uses the thread that builds the activity,
     * the main thread, so the popup is shown on the UI thread. Only what == 0 is acted on.
     */
    private Handler popupHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    //设置PopupWindow显示位置
                    popupWindow.showAtLocation(
                            linView, Gravity.CENTER_VERTICAL, 0, 0);
                    //刷新PopupWindow
                    popupWindow.update();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a show request still waiting out its 1000 ms delay, so the popup is not shown for
        // a destroyed activity.
        popupHandler.removeMessages(0);
        super.onDestroy();
    }

    private void showPopWindow() {
        getmContext();
        // Inflated with no parent. The PopupWindow below sets the size: full width, and height to
        // fit the content.
        View contentView= ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_red, null);
        //宽度填满，高度包裹内容
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_red_money = (TextView)contentView.findViewById(R.id.tv_red_money);
        ImageView iv_red_close = (ImageView) contentView.findViewById(R.id.iv_red_close);
        tv_red_money.setText("¥ "+redBagAmount);
        iv_red_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //屏幕变暗的变化
        backgroundAlpha(0.4f);
        //PopupWindow消失监听的方法
        popupWindow.setOnDismissListener(new poponDismissListener());
        // Showing from inside onCreate would need linView to be attached to a window already. The
        // 1000 ms delay lets the activity's window come up first.
        popupHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 0.4f dims it while the popup is open,
        // and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismiss, from the close button or otherwise, so the window always gets back
     * full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //取消显示背景暗色
            backgroundAlpha(1f);
        }
    }
}
