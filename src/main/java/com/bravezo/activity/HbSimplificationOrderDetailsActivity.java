/*
 * Shows one order's details, fetched by the order id passed in the launching Intent, and lets the
 * user refund or pay from the same screen. onCreate binds the views, then initView reads the id
 * and sets up the scrolling header, then initData sends the id to the details service. initData
 * fills the views from the parsed response and keeps that response in a field. The stored
 * response's refund flag drives the action button: onViewClicked uses it to choose between a
 * confirmed refund request (initDataForExitMoney) and a payment request (initDataForPayFor). A
 * successful refund reloads the details, and a successful payment request opens
 * ZhiFuHbSimplificationActivity with the returned data.
 */
package com.bravezo.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.bravezo.bean.HbSimplificationCommitBean;
import com.bravezo.bean.HbSimplificationOrderDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationOrderDetailsSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationOrderExitMoneySubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationPayForSubscribe;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyDetailsScrollView;

public class HbSimplificationOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_sxf)
    RelativeLayout rlSxf;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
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
    @BindView(R.id.sv_view)
    MyDetailsScrollView svView;
    @BindView(R.id.tv_btn_exit_money)
    TextView tvBtnExitMoney;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_first_date)
    TextView tvFirstDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rl_exit_time)
    RelativeLayout rlExitTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;
    @BindView(R.id.tv_sxf_all)
    TextView tvSxfAll;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Read from the "orderId" Intent extra in initView. Every details request uses it, including
     * the reload after a refund. Refund and payment requests use the order id from the details
     * response instead.
     */
    private String orderId;
    /**
     * Holds the last parsed details response. It is replaced on every successful details call,
     * even when the result code is not "100", and it is null until the first response arrives. The
     * click handler and both request methods read it.
     */
    private HbSimplificationOrderDetailsBean hbSimplificationOrderDetailsBean;

    /**
     * The call order matters. Views must be bound before initView touches them, and initView must
     * read orderId before initData builds its request from it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplification_order_detiles);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(HbSimplificationOrderDetailsActivity.this);
        initView();
        initData();
    }

    private void initData() {
        // The query is built as key=value text with a trailing "&"; for example, an id of 42 gives
        // "orderId=42&". The request carries the string that AesEncrypt.GetAesMore returns.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(orderId).append("&");
        String date = AesEncrypt.GetAesMore(stringBuffer);
        // The response arrives through OnSuccessAndFaultListener. onSuccess receives the raw JSON
        // text, and onFault receives an error message that is shown as a toast.
        HbSimplificationOrderDetailsSubscribe.getData(date, new OnSuccessAndFaultSub(HbSimplificationOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("Details", result);
                hbSimplificationOrderDetailsBean = JSONObject.parseObject(result, HbSimplificationOrderDetailsBean.class);
                // Only a result code of "100" updates the views. Any other code leaves the screen
                // as it was and shows no message.
                if (hbSimplificationOrderDetailsBean.getMsg().getResult().equals("100")) {
                    tvZfb.setText(hbSimplificationOrderDetailsBean.getData().getBuyerAccount());
                    tvLoanMoney.setText(hbSimplificationOrderDetailsBean.getData().getAmount());
                    // Status codes "1" through "5" each set a label text and a color, and any
                    // other value leaves the status label unchanged. Comparing from the literal
                    // side lets a null status fall through to that no-change case.
                    if ("1".equals(hbSimplificationOrderDetailsBean.getData().getStatus())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                        tvStatus.setText("待办理");
                    } else if ("2".equals(hbSimplificationOrderDetailsBean.getData().getStatus())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                        tvStatus.setText("收款成功");
                    } else if ("3".equals(hbSimplificationOrderDetailsBean.getData().getStatus())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                        tvStatus.setText("交易成功");
                    } else if ("4".equals(hbSimplificationOrderDetailsBean.getData().getStatus())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                        tvStatus.setText("交易关闭");
                    } else if ("5".equals(hbSimplificationOrderDetailsBean.getData().getStatus())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                        tvStatus.setText("退款成功");
                    }
                    // tvNper gets the value followed by 期, and tvMonthMoney gets ¥ in front of the
                    // value. The other fields are shown exactly as received.
                    tvNper.setText(hbSimplificationOrderDetailsBean.getData().getFqNum() + "期");
                    tvMonthMoney.setText("¥" + hbSimplificationOrderDetailsBean.getData().getPayMonthly());
                    tvSxf.setText(hbSimplificationOrderDetailsBean.getData().getFeeBear());
                    tvCompanyName.setText(hbSimplificationOrderDetailsBean.getData().getStoreName());
                    tvCustomerName.setText(hbSimplificationOrderDetailsBean.getData().getSaleName());
                    tvTranNum.setText(hbSimplificationOrderDetailsBean.getData().getOrderNo());
                    tvPayType.setText(hbSimplificationOrderDetailsBean.getData().getPayMethord());
                    tvRemark.setText(hbSimplificationOrderDetailsBean.getData().getRemark());
                    tvSxfAll.setText(hbSimplificationOrderDetailsBean.getData().getFeeDesc());
                    // The phone row is hidden when the phone is null or empty, since
                    // TextUtils.isEmpty covers both cases. Otherwise the row is shown with the
                    // number.
                    if (TextUtils.isEmpty(hbSimplificationOrderDetailsBean.getData().getCustomerPhone()) ||
                            hbSimplificationOrderDetailsBean.getData().getCustomerPhone() == null) {
                        rlPhone.setVisibility(View.GONE);
                    } else {
                        rlPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText(hbSimplificationOrderDetailsBean.getData().getCustomerPhone());
                    }
                    tvFirstDate.setText(hbSimplificationOrderDetailsBean.getData().getCreateTime());
                    // The refund-time row and the divider line are shown or hidden together. Both
                    // are hidden for a null or empty refund time and both are shown otherwise.
                    if (hbSimplificationOrderDetailsBean.getData().getRefundTime() == null || hbSimplificationOrderDetailsBean.getData().getRefundTime().equals("")) {
                        rlExitTime.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    } else {
                        rlExitTime.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                        tvEndDate.setText(hbSimplificationOrderDetailsBean.getData().getRefundTime());
                    }
                    // The refund flag picks the action: "0" hides the button area, "1" shows it as
                    // the refund button, and "2" shows it as the pay button. onViewClicked reads
                    // the same flag, so the label and the action match. Any other value leaves the
                    // button area as it was.
                    if (hbSimplificationOrderDetailsBean.getData().getRefundFlag().equals("0")) {
                        rlButton.setVisibility(View.GONE);
                    } else if (hbSimplificationOrderDetailsBean.getData().getRefundFlag().equals("1")) {
                        rlButton.setVisibility(View.VISIBLE);
                        tvBtnExitMoney.setText("立即退款");
                    } else if (hbSimplificationOrderDetailsBean.getData().getRefundFlag().equals("2")) {
                        rlButton.setVisibility(View.VISIBLE);
                        tvBtnExitMoney.setText("立即支付");
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    private void initDataForPayFor() {
        // Both onSuccess and onFault dismiss the progress dialog, so it closes on either path.
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // Uses the order id from the stored details response rather than the Intent extra, so a
        // details load must have succeeded first. Unlike initData, no trailing "&" is appended.
        stringBuffer.append("orderId=").append(hbSimplificationOrderDetailsBean.getData().getOrderId());
        String data = AesEncrypt.GetAesMore(stringBuffer);
        HbSimplificationPayForSubscribe.getData(data, new OnSuccessAndFaultSub(HbSimplificationOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                HbSimplificationCommitBean hbSimplificationCommitBean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                // On result "100", the commit response's fields are passed as extras to the
                // payment screen. Otherwise its rsttext message is shown as a toast.
                if (hbSimplificationCommitBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getmContext(), ZhiFuHbSimplificationActivity.class);
                    intent.putExtra("storeName", hbSimplificationCommitBean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", hbSimplificationCommitBean.getData().getQrcodeUrl());
                    intent.putExtra("amount", hbSimplificationCommitBean.getData().getAmount());
                    intent.putExtra("orderId", hbSimplificationCommitBean.getData().getOrderId());
                    intent.putExtra("sxf", hbSimplificationCommitBean.getData().getScdesc());
                    startActivity(intent);
                } else {
                    MsgTools.toast(getmContext(), hbSimplificationCommitBean.getMsg().getRsttext(), "s");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    private void initView() {
        svView.setFocusable(true);
        svView.setFocusableInTouchMode(true);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        // The header style follows the scroll offset y. At y of 0 or less, the header is opaque
        // red with a white title and back icon. From 1 to 200, the red background's alpha falls as
        // 255*(1 - y/200) and the title and icon turn dark; for example, y=50 gives scale 0.25 and
        // alpha 191, and y=200 gives alpha 0. Beyond 200 the header is solid white.
        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y", y + "");

                if (y <= 0) {   //设置标题的背景颜色
                    includeHead.setBackgroundColor(Color.argb((int) 255, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                } else if (y > 0 && y <= 200) { //滑动距离在200以内时，背景透明度渐变
                    // The float cast is needed because integer y/200 would be 0 for every y below
                    // 200.
                    float scale = (float) y / 200;
                    Log.e("scale", scale + "");
                    float alpha = (255 * (1 - scale));
                    includeHead.setBackgroundColor(Color.argb((int) alpha, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                } else {    //滑动超过200时设置普通颜色
                    includeHead.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));

                }
            }
        });
    }

    /**
     * One handler serves three views and tells them apart by id. The binder attaches it to each of
     * them.
     */
    @OnClick({R.id.iv_back, R.id.tv_btn_exit_money, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_exit_money:
                // Flag "1" asks for confirmation before requesting a refund, and only the positive
                // button calls initDataForExitMoney. Flag "2" starts the payment request at once,
                // and other values do nothing.
                if (hbSimplificationOrderDetailsBean.getData().getRefundFlag().equals("1")) {
                    getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initDataForExitMoney();
                            dialog.dismiss();
                        }
                    });
                } else if (hbSimplificationOrderDetailsBean.getData().getRefundFlag().equals("2")) {
                    initDataForPayFor();
                }
                break;
            case R.id.iv_copy:
                // The copy runs only when ButtonUtils.isFastClick returns true and a details
                // response with data is present. It uses the same order number shown in tvTranNum
                // and confirms with a toast.
                if (ButtonUtils.isFastClick() && hbSimplificationOrderDetailsBean != null
                        && hbSimplificationOrderDetailsBean.getData() != null) {
                    String orderNumber = hbSimplificationOrderDetailsBean.getData().getOrderNo();
                    Log.e("comeasdasd", orderNumber);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(
                            CLIPBOARD_SERVICE);
                    // Replaces the current clip with the order number as plain text.
                    clipboard.setText(orderNumber);
                    MsgTools.toast(getmContext(), "订单号已复制", "s");
                }
                break;
        }
    }

    /**
     * Sends a refund request for the order id from the stored details. On result "100" it calls
     * initData again so that the status, refund time and button show the new state. Otherwise it
     * shows the server's rsttext.
     */
    private void initDataForExitMoney() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(hbSimplificationOrderDetailsBean.getData().getOrderId());
        String data = AesEncrypt.GetAesMore(stringBuffer);
        HbSimplificationOrderExitMoneySubscribe.getData(data, new OnSuccessAndFaultSub(HbSimplificationOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                HbSimplificationCommitBean bean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                if (bean.getMsg().getResult().equals("100")) {
                    initData();
                } else {
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }
}
