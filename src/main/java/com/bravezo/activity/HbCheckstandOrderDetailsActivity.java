/*
 * Shows the details of one checkout order, chosen by the orderId intent extra, and offers copying
 * the order number, requesting a refund and viewing the original order behind a refund. onCreate
 * binds the views, then initView reads orderId and sets up the scroll-driven header colors before
 * initData requests the details, which need that orderId. Each network call builds a key=value
 * string, passes it through AesEncrypt.GetAesMore and fills the views in the listener's onSuccess.
 * The count field records whether the original order is on screen, and back navigation uses it to
 * reload the current order instead of leaving.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CheckstandOrderDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.CheckstandExitMoneySubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.CheckstandOldOrderSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.CheckstandOrderDetailsSubscribe;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyDetailsScrollView;

//订单详情
public class HbCheckstandOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_11)
    RelativeLayout rl11;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.ll_22)
    LinearLayout ll22;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_btn_exit_money)
    TextView tvBtnExitMoney;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_first_date)
    TextView tvFirstDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rl_exit_time)
    RelativeLayout rlExitTime;
    @BindView(R.id.tv_old_order)
    TextView tvOldOrder;
    @BindView(R.id.rl_old_order)
    RelativeLayout rlOldOrder;
    @BindView(R.id.sv_view)
    MyDetailsScrollView svView;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line3)
    View viewLine3;
    private TextView time_name;
    private TextView tv_time_date;
    /**
     * Read from the intent in initView and used as the orderId parameter of both the details
     * request and the refund request.
     */
    private String orderId;
    /**
     * Set only by initData's success callback. The copy action checks it for null, and
     * initDataForOldOrder reads its order number, so that call depends on a finished details load.
     */
    private CheckstandOrderDetailsBean checkstandOrderDetailsBean;
    /**
     * 1 while the original order of a refund is displayed, 0 otherwise. A successful
     * initDataForOldOrder sets it, and back navigation resets it before reloading.
     */
    private int count = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand_order_details);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        //把activity放到application栈中管理
        MyApplication.getInstance().addActivity(this);
        // initView has to run before initData because it assigns orderId, which initData puts into
        // the request.
        initView();
        initData();
    }

    //根据订单ID获取详情
    private void initData() {
        showProgressDialog();
        // The body is a single key=value pair, e.g. orderId=A1 when the extra was A1; a null extra
        // is appended by StringBuffer as the text null.
        StringBuffer code = new StringBuffer().append("orderId=").append(orderId);
        // Only the output of AesEncrypt.GetAesMore goes to the subscribe call, whose listener is
        // wrapped in OnSuccessAndFaultSub together with this activity.
        String post = AesEncrypt.GetAesMore(code);
        CheckstandOrderDetailsSubscribe.getData(post, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks close the progress dialog first, so it is dismissed whatever the
                // outcome.
                dismissProgressDialog();
                Log.e("orderDetails", result);
                //转bean类
                checkstandOrderDetailsBean = JSONObject.parseObject(result, CheckstandOrderDetailsBean.class);
                tvName.setText(checkstandOrderDetailsBean.getData().getBuyerAccount());
                // refundAmount picks the sign prefix: for amount 25.00, "2" shows +25.00, "1"
                // shows -25.00 and any other value shows 25.00 unchanged.
                if (checkstandOrderDetailsBean.getData().getRefundAmount().equals("2")) {
                    tvLoanMoney.setText("+" + checkstandOrderDetailsBean.getData().getAmount());
                } else if (checkstandOrderDetailsBean.getData().getRefundAmount().equals("1")) {
                    tvLoanMoney.setText("-" + checkstandOrderDetailsBean.getData().getAmount());
                } else {
                    tvLoanMoney.setText(checkstandOrderDetailsBean.getData().getAmount());
                }
                // Each status code sets its own label and color. Only "4" shows the original-order
                // row, and for that code viewLine3 is left as it was. A status outside 1 to 6
                // changes none of these views.
                if (checkstandOrderDetailsBean.getData().getStatus().equals("1")) {
                    rlOldOrder.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    tvStatus.setText("待支付");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                } else if (checkstandOrderDetailsBean.getData().getStatus().equals("2")) {
                    tvStatus.setText("支付成功");
                    rlOldOrder.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                } else if (checkstandOrderDetailsBean.getData().getStatus().equals("3")) {
                    tvStatus.setText("已取消");
                    rlOldOrder.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                } else if (checkstandOrderDetailsBean.getData().getStatus().equals("4")) {
                    rlOldOrder.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款成功");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                } else if (checkstandOrderDetailsBean.getData().getStatus().equals("5")) {
                    tvStatus.setText("已退款");
                    rlOldOrder.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                } else if (checkstandOrderDetailsBean.getData().getStatus().equals("6")) {
                    tvStatus.setText("交易成功");
                    rlOldOrder.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                }
                tvCompanyName.setText(checkstandOrderDetailsBean.getData().getStoreName());
                tvCustomerName.setText(checkstandOrderDetailsBean.getData().getSaleName());
                tvTranNum.setText(checkstandOrderDetailsBean.getData().getOrderNo());
                tvPayType.setText(checkstandOrderDetailsBean.getData().getPayMethord());
                tvRemark.setText(checkstandOrderDetailsBean.getData().getRemark());
                tvFirstDate.setText(checkstandOrderDetailsBean.getData().getCreateTime());
                //判断退款时间存不存在
                if (checkstandOrderDetailsBean.getData().getRefundTime() != null && !TextUtils.isEmpty(checkstandOrderDetailsBean.getData().getRefundTime())) {
                    rlExitTime.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    tvEndDate.setText(checkstandOrderDetailsBean.getData().getRefundTime());
                } else {
                    rlExitTime.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                //判断退款状态
                if (checkstandOrderDetailsBean.getData().getRefundFlag().equals("1")) {
                    rlButton.setVisibility(View.VISIBLE);
                } else {
                    rlButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                // Errors are only shown as a toast; the views keep what they displayed before.
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));


    }

    //标题变色
    private void initView() {
        // orderId is read here rather than in initData, so initData can run again later, after a
        // refund or on back, and reuse the same id.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y", y + "");
                // At or above the top: opaque red header with a white title and back icon.
                if (y <= 0) {
                    //设置标题的背景颜色
                    includeHead.setBackgroundColor(Color.argb(255, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                } else if (y > 0 && y <= 200) { //滑动距离在200以内时，背景颜色透明度渐变
                    // Between 1 and 200 the red header fades out linearly: y = 50 gives scale 0.25
                    // and alpha 255 × 0.75 = 191.25, cast to 191; y = 200 gives alpha 0. The title
                    // and icon use the dark variants across this whole range.
                    float scale = (float) y / 200;
                    Log.e("scale", scale + "");
                    float alpha = (255 * (1 - scale));
                    includeHead.setBackgroundColor(Color.argb((int) alpha, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                } else {    //滑动超过200时设置白色背景
                    // Past 200 the header turns opaque white, which keeps the dark title readable.
                    includeHead.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                }
            }
        });
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With count at 1 this reloads the current order in place and keeps the screen;
        // otherwise the activity finishes and the event is passed on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (count == 1){
                // Reset before reloading, so the next back press leaves the screen; the reload
                // uses the stored orderId, not the order on display.
                count = 0 ;
                initData();
                return true;
            }else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves all four clickable views and tells them apart by id; the binder wires
     * each of them to this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_copy, R.id.tv_btn_exit_money, R.id.tv_old_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same rule as the back key: while an original order is shown, the first tap
                // reloads the current order, and a tap with count 0 closes the screen.
                if (count ==1){
                    count = 0 ;
                    initData();
                }else {
                    finish();
                }

                break;
            case R.id.iv_copy:
                // The copy runs only when ButtonUtils.isFastClick() returns true and the details have loaded.
                if (ButtonUtils.isFastClick() && checkstandOrderDetailsBean != null) {
                    // The number comes from the loaded current order even while the original order
                    // is displayed, because the original-order response is never stored in the
                    // field.
                    String orderNumber = checkstandOrderDetailsBean.getData().getOrderNo();
                    Log.e("comeasdasd", orderNumber);
                    // Uses the android.text ClipboardManager, whose setText puts plain text on the
                    // system clipboard.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(orderNumber);
                    MsgTools.toast(getmContext(), "订单号已复制", "s");
                }
                break;
            case R.id.tv_btn_exit_money:
                // A tap that ButtonUtils.isFastClick rejects opens no dialog; otherwise a
                // two-button confirmation dialog appears.
                if (ButtonUtils.isFastClick()) {
                    getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog.
                            dialog.dismiss();

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm starts the refund request, then closes the dialog; the
                            // request shows its own progress dialog while it runs.
                            initDataForExitMoney();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_old_order:
                // No isFastClick gate here, so each tap sends a request.
                initDataForOldOrder();
                break;
        }
    }

    //退款成功,获取旧订单详情
    private void initDataForOldOrder() {
        showProgressDialog();
        // Keyed by the orderNo of the loaded current order rather than by orderId, so it needs
        // initData to have finished.
        StringBuffer code = new StringBuffer().append("orderNo=").append(checkstandOrderDetailsBean.getData().getOrderNo());
        String post = AesEncrypt.GetAesMore(code);
        CheckstandOldOrderSubscribe.getData(post, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("orderDetails", result);
                //转bean类
                CheckstandOrderDetailsBean checkstandOldOrderBean = JSONObject.parseObject(result, CheckstandOrderDetailsBean.class);
                // Unlike initData, this requires msg result "100"; any other code shows its
                // rsttext as a toast and leaves the screen unchanged.
                if (checkstandOldOrderBean.getMsg().getResult().equals("100")) {
                    // From here on, back navigation reloads the current order instead of closing.
                    count = 1 ;
                    tvName.setText(checkstandOldOrderBean.getData().getBuyerAccount());

                    if (checkstandOldOrderBean.getData().getRefundAmount().equals("2")) {
                        tvLoanMoney.setText("+" + checkstandOldOrderBean.getData().getAmount());
                    } else if (checkstandOldOrderBean.getData().getRefundAmount().equals("1")) {
                        tvLoanMoney.setText("-" + checkstandOldOrderBean.getData().getAmount());
                    } else {
                        tvLoanMoney.setText(checkstandOldOrderBean.getData().getAmount());
                    }
                    // Same status mapping as initData, except that viewLine3, viewLine and the
                    // refund button row are never touched here.
                    if (checkstandOldOrderBean.getData().getStatus().equals("1")) {
                        rlOldOrder.setVisibility(View.GONE);
                        tvStatus.setText("待支付");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    } else if (checkstandOldOrderBean.getData().getStatus().equals("2")) {
                        tvStatus.setText("支付成功");
                        rlOldOrder.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                    } else if (checkstandOldOrderBean.getData().getStatus().equals("3")) {
                        tvStatus.setText("已取消");
                        rlOldOrder.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                    } else if (checkstandOldOrderBean.getData().getStatus().equals("4")) {
                        rlOldOrder.setVisibility(View.VISIBLE);
                        tvStatus.setText("退款成功");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    } else if (checkstandOldOrderBean.getData().getStatus().equals("5")) {
                        tvStatus.setText("已退款");
                        rlOldOrder.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    } else if (checkstandOldOrderBean.getData().getStatus().equals("6")) {
                        tvStatus.setText("交易成功");
                        rlOldOrder.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                    }
                    tvCompanyName.setText(checkstandOldOrderBean.getData().getStoreName());
                    tvCustomerName.setText(checkstandOldOrderBean.getData().getSaleName());
                    tvTranNum.setText(checkstandOldOrderBean.getData().getOrderNo());
                    tvPayType.setText(checkstandOldOrderBean.getData().getPayMethord());
                    tvRemark.setText(checkstandOldOrderBean.getData().getRemark());
                    tvFirstDate.setText(checkstandOldOrderBean.getData().getCreateTime());
                    //判断退款时间存不存在
                    if (checkstandOldOrderBean.getData().getRefundTime() != null && !TextUtils.isEmpty(checkstandOldOrderBean.getData().getRefundTime())) {
                        rlExitTime.setVisibility(View.VISIBLE);
                        tvEndDate.setText(checkstandOldOrderBean.getData().getRefundTime());
                    } else {
                        rlExitTime.setVisibility(View.GONE);
                    }
                } else {
                    MsgTools.toast(BaseActivity.getmContext(), checkstandOldOrderBean.getMsg().getRsttext(), "s");
                }

            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));
    }

    //退款
    private void initDataForExitMoney() {
        showProgressDialog();
        // The refund uses the same orderId as the details request.
        StringBuffer code = new StringBuffer().append("orderId=").append(orderId);
        String post = AesEncrypt.GetAesMore(code);
        CheckstandExitMoneySubscribe.getData(post, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                // msg.result and msg.rsttext are read straight from the JSON, without a bean.
                String code = jsonObject.getJSONObject("msg").getString("result");
                String checkText = jsonObject.getJSONObject("msg").getString("rsttext");
                // On "100" the details are reloaded, so the status, amount sign and refund button
                // reflect the refund; count is not changed here.
                if (code.equals("100")) {
                    initData();
                } else {
                    MsgTools.toast(getmContext(), checkText, "s");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On a fault the progress dialog is closed and the screen stays as it was.
                dismissProgressDialog();
            }
        }));
    }


}
