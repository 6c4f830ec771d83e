/*
 * Shows one credit contract order, identified by the orderNo intent extra. From this screen the
 * user can copy the order number, call the customer, go on to payment, request a refund, or submit
 * a delivery phone number. onCreate binds the views and then calls initView, which sets up both
 * list adapters and the scroll-driven header colours. initData then posts the order number and
 * fills the text fields, button visibility and the two lists from the response. The refund and
 * delivery popups each post their own request and then call initData again, so the screen reloads
 * from the server after every change. State shared across these steps lives in orderNo,
 * orderDetail (null until the first successful load) and the mTime and mInsuranceList lists that
 * back the two adapters.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bravezo.bean.CreditContractDetaolsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditCardContractDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_outmoney_month)
    TextView tvOutmoneyMonth;
    @BindView(R.id.tv_downpayment)
    TextView tvDownpayment;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_details_loan_money)
    TextView tvDetailsLoanMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_exit_reason)
    TextView tvExitReason;
    @BindView(R.id.rl_exit_reason)
    LinearLayout rlExitReason;
    @BindView(R.id.tv_no_reason)
    TextView tvNoReason;
    @BindView(R.id.rl_no_reason)
    LinearLayout rlNoReason;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_order_exit)
    TextView tvOrderExit;
    @BindView(R.id.tv_order_exit_cancel)
    TextView tvOrderExitCancel;
    @BindView(R.id.sv_view)
    MyDetailsScrollView svView;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_order_fh)
    TextView tvOrderFh;
    @BindView(R.id.tv_order_cx_fh)
    TextView tvOrderCxFh;
    @BindView(R.id.tv_fh_status)
    TextView tvFhStatus;
    @BindView(R.id.tv_fh_phone_num)
    TextView tvFhPhoneNum;
    @BindView(R.id.tv_fh_date)
    TextView tvFhDate;
    @BindView(R.id.ll_fh_message)
    LinearLayout llFhMessage;
    @BindView(R.id.ll_fh_phone_num)
    RelativeLayout llFhPhoneNum;
    @BindView(R.id.rl_fh_date)
    RelativeLayout rlFhDate;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_111)
    LinearLayout rl111;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;

    /**
     * Read once in initView and sent unchanged in every request. If the extra is missing it stays
     * null and is appended to the request strings as the text "null".
     */
    private String orderNo;
    /**
     * Replaced on each successful load. The copy action checks it for null because it can be
     * tapped before the first response arrives.
     */
    private CreditContractDetaolsBean.OrderDetailBean orderDetail;
    /**
     * Both lists are cleared and refilled in place, never reassigned, because the adapters read
     * these same fields on every getView call.
     */
    private List<CreditContractDetaolsBean.TimeListBean> mTime = new ArrayList<>();
    private List<CreditContractDetaolsBean.OrderDetailBean.InsuranceListBean> mInsuranceList = new ArrayList<>();
    private PackageAdapter packageAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_contract_details);
        // Must follow setContentView, or the lookups would find no views. initView right after it
        // relies on the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        // initView must run before initData. It creates myAdapter and packageAdapter, and the
        // success callback calls notifyDataSetChanged on both.
        initView();

        initData();
    }

    private void initView() {
        // Starts the detail scroll view 20 pixels down, which also fires the scroll listener. The
        // listener is only attached further down, though, so whether this first scroll reaches it
        // depends on when the smooth scroll is delivered.
        svView.smoothScrollTo(0,20);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // myAdapter is a field declared further down in the class, next to the row-view fields its
        // getView writes into.
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        packageAdapter = new PackageAdapter();
        lvMylist.setAdapter(packageAdapter);

        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y", y + "");
                // Three bands of the vertical offset y. At y <= 0 the header is fully opaque red
                // with white text and a white back icon. From 1 to 200 the red fades out and dark
                // text is used. Above 200 the header is plain white.
                if (y <= 0) {   //设置标题的背景颜色
                    includeHead.setBackgroundColor(Color.argb((int) 255, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                } else if (y > 0 && y <= 200) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    float scale = (float) y / 200;
                    Log.e("scale", scale + "");
                    // The fade is linear over 200 pixels. For y = 50, scale is 0.25 and alpha is
                    // 191.25, which the cast truncates to 191. At y = 200, alpha reaches 0.
                    float alpha = (255 * (1 - scale));
                    includeHead.setBackgroundColor(Color.argb((int) alpha, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                } else {    //滑动高度大于banner图的高度时，标题栏设为白色背景
                    includeHead.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                }
            }
        });

    }

    /**
     * Both lifecycle overrides only delegate to the superclass. No request is cancelled here, so
     * callbacks from initData can still arrive after the screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_custom_phone, R.id.tv_order_pay, R.id.tv_order_exit_cancel, R.id.tv_order_exit,
            R.id.tv_order_fh, R.id.tv_order_cx_fh, R.id.iv_copy})
    public void onViewClicked(View view) {
        // One handler serves every bound click view and dispatches on the view id.
        // tv_order_exit_cancel is accepted but does nothing.
        switch (view.getId()) {
            case R.id.iv_copy:
                //复制
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // Before the first successful load there is no order number to copy, so the tap is
                // ignored.
                if (orderDetail == null) {
                    return;
                }
                String orderNos = orderDetail.getOrderNo();
                Log.e("comeasdasd", orderNos);
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderNos);
                MsgTools.toast(getmContext(), "订单号已复制", "s");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_phone:
                //顾客电话
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The dialog title is the phone text currently shown. The first button only closes
                // the dialog. The second builds a tel: URI from that same text and passes an
                // ACTION_CALL intent to startCall.
                getTowBtnDialog(tvCustomPhone.getText().toString(), "", "取消", "呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tvCustomPhone.getText().toString());
                        intent.setData(data);
                        startCall(intent);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_order_pay:
                //还款
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The button labels and listeners pair in order. The first ("确认") opens
                // ZhiFuCreditContractDetailsActivity with this orderNo and tag "3"; the second
                // only dismisses.
                getTowBtnDialog("提示", "客户正在进行支付时不可操作此功能，确认客户没有进行支付？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent1 = new Intent(CreditCardContractDetailsActivity.this, ZhiFuCreditContractDetailsActivity.class);
                        intent1.putExtra("orderNo", orderNo);
                        intent1.putExtra("tag", "3");
                        startActivity(intent1);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_order_cx_fh:
                // The two delivery buttons share one popup and differ only in the packageFlag they
                // send: "2" for tvOrderCxFh and "1" for tvOrderFh. These are the same values that
                // initData uses to choose which button to show.
                showPopwindow2("2");
                break;
            case R.id.tv_order_fh:
                showPopwindow2("1");
                break;

            case R.id.tv_order_exit:
                showPopwindow();
                break;
            case R.id.tv_order_exit_cancel:
                break;
        }
    }

    /**
     * Shows a centred popup for a phone number. The number and packageFlag are sent through
     * initDataForSalesReturn, and the popup closes only after the number passes both checks.
     */
    private void showPopwindow2(String packageFlag) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_order_exit_, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_input.getText().toString().trim();
                // Empty input is rejected first, then anything HbLuoJiInputActivity.isTelPhoneNumber
                // refuses. In both cases the popup stays open so the number can be corrected.
                if (content.equals("")) {  //如果点击提交之前输入框内容为空，则Toast一个提示
                    MsgTools.toast(getmContext(), "手机号码不能为空", "s");
                    return;
                }

                if (!HbLuoJiInputActivity.isTelPhoneNumber(content)) {
                    MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
                    return;
                }

                //在这里接受到输入框的内容，并对输入框内容做相应处理
                initDataForSalesReturn(orderNo, content, packageFlag);
                popupWindow.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // The transparent background drawable together with setOutsideTouchable lets a touch
        // outside the popup dismiss it. setFocusable lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window is dimmed to 60% before the popup shows. poponDismissListener restores it to
        // 1, however the popup is closed.
        backgroundAlpha(0.6f);        //设置PopupWindow弹出窗体的背景
        popupWindow.setOnDismissListener(new CreditCardContractDetailsActivity.poponDismissListener());
        // Shown at the centre of rlView, the root layout. The anchor view only supplies the window
        // token here.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a query string such as "orderNo=A1&packageFlag=1&packageMobile=<number>" with no URL
     * encoding. The string returned by AesEncrypt.GetAesMore is posted as the single cipher
     * parameter.
     */
    private void initDataForSalesReturn(String orderNo, String content, String packageFlag) {
        showProgressDialog();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(orderNo).append("&");
        stringBuffer.append("packageFlag=").append(packageFlag).append("&");
        stringBuffer.append("packageMobile=").append(content);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.HEYUE_FH)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The progress dialog is dismissed first so that it also closes when
                        // isOldToken rejects the response and the method returns early.
                        if (!isOldToken(response)) return;
                        Log.e("HbOrderall", response);
                        JSONObject abc = JSON.parseObject(response);
                        // The response is expected to carry a msg object with rsttext. That text
                        // is shown whatever the result, and initData then reloads the order so the
                        // delivery fields and buttons reflect the change.
                        String rsttext = abc.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getmContext(), rsttext, "s");
                        initData();
                    }
                });
    }

    /**
     * Loads the order details and redraws the whole screen from them. It runs at startup and after
     * every refund or delivery request.
     */
    private void initData() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(orderNo);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        // Shown after the cipher is built and dismissed at the start of both callbacks, so neither
        // a network error nor a rejected token leaves it on screen.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACTT_DETAILS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("OrderDetails", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) return;
                        Log.e("OrderDetails", response);
                        //使用JSONObject.parseObject解析
                        CreditContractDetaolsBean creditContractDetaolsBean = JSONObject.parseObject(response, CreditContractDetaolsBean.class);
                        //对MAG进行解析，首先判断 result字段，
                        if (creditContractDetaolsBean.getMsg().getResult().equals("100")) {
                            orderDetail = creditContractDetaolsBean.getOrderDetail();

                            List<CreditContractDetaolsBean.OrderDetailBean.InsuranceListBean> insuranceList = creditContractDetaolsBean.getOrderDetail().getInsuranceList();

                            // Cleared before the size check, so an empty insurance list from the
                            // server empties the displayed list instead of keeping old rows.
                            mInsuranceList.clear();
                            if (insuranceList.size() > 0) {
                                mInsuranceList.addAll(insuranceList);
                            }
                            packageAdapter.notifyDataSetChanged();

                            // If getTimeList() returns null, addAll throws, the catch swallows it,
                            // and mTime stays empty while the rest of the update still runs.
                            try {
                                if (mTime != null) {
                                    mTime.clear();
                                }
                                List<CreditContractDetaolsBean.TimeListBean> time1 = creditContractDetaolsBean.getTimeList();
                                mTime.addAll(time1);
                            } catch (Exception e) {

                            }

                            tvCustomName.setText(orderDetail.getCustomerName());
                            tvCustomPhone.setText(orderDetail.getCustomerPhone());
                            tvStatus.setText(orderDetail.getPayStatusStr());

                            //订单详情页面 发货中按钮显示逻辑
                            //1 显示tvOrderFh  2 显示tvOrderCxFh  其它 两个发货按钮都不显示
                            if ("1".equals(orderDetail.getPackageFlag())) {
                                tvOrderFh.setVisibility(View.VISIBLE);
                                tvOrderCxFh.setVisibility(View.GONE);
                            } else if ("2".equals(orderDetail.getPackageFlag())) {
                                tvOrderFh.setVisibility(View.GONE);
                                tvOrderCxFh.setVisibility(View.VISIBLE);
                            } else {
                                tvOrderFh.setVisibility(View.GONE);
                                tvOrderCxFh.setVisibility(View.GONE);
                            }


                            // buttonState "1" shows only the pay button and "2" shows only the
                            // refund button. "3" and every other value hide both.
                            if ("1".equals(orderDetail.getButtonState())) {
                                //1还款不显示退款
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.VISIBLE);

                            } else if ("2".equals(orderDetail.getButtonState())) {
                                //2退款不显示还款
                                tvOrderExit.setVisibility(View.VISIBLE);
                                tvOrderPay.setVisibility(View.GONE);

                            } else if ("3".equals(orderDetail.getButtonState())) {
                                //3， 两个按钮都不显示
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.GONE);
                            } else {
                                //其它， 两个按钮都不显示
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.GONE);

                            }

                            //packageFlag为3且buttonState为空时隐藏按钮区域
                            if ("3".equals(orderDetail.getPackageFlag()) && "".equals(orderDetail.getButtonState())) {
                                rlButton.setVisibility(View.GONE);
                            }

                            //1表示有物流信息
                            if ("1".equals(orderDetail.getDeliveryInfoFlag())) {

                                llFhMessage.setVisibility(View.VISIBLE);
                                tvFhStatus.setText(orderDetail.getPackageStatusStr());

                                if (TextUtils.isEmpty(orderDetail.getPackageMobile())) {
                                    llFhPhoneNum.setVisibility(View.GONE);

                                } else {
                                    llFhPhoneNum.setVisibility(View.VISIBLE);
                                    tvFhPhoneNum.setText(orderDetail.getPackageMobile());
                                }

                                if (TextUtils.isEmpty(orderDetail.getPackageTime())) {
                                    rlFhDate.setVisibility(View.GONE);

                                } else {
                                    rlFhDate.setVisibility(View.VISIBLE);
                                    tvFhDate.setText(orderDetail.getPackageTime());
                                }

                            }else{

                                llFhMessage.setVisibility(View.GONE);

                            }


                            tvComboo.setText(orderDetail.getPackageName()); //套餐名称
                            // The "¥" prefix is added here, so a null monthly payment would be
                            // shown as "¥null".
                            tvOutmoneyMonth.setText("¥" + orderDetail.getPackageMonthlyPayment()); //每期还款
                            tvFenqi.setText(orderDetail.getNper());  //分期数

                            tvDetailsLoanMoney.setText(orderDetail.getActualPayment());  //贷款金额
                            //加粗
                            TextPaint tp = tvDetailsLoanMoney.getPaint();
                            tvGoodsname.setText(orderDetail.getGoodsName());//商品名称
                            tp.setFakeBoldText(true);
                            tvCompanyName.setText(orderDetail.getOfficeName());  //公司名称
                            tvCustomerName.setText(orderDetail.getSalerName());  //业务员
                            tvTranNum.setText(orderDetail.getOrderNo());//交易单号
                            tvPayType.setText(orderDetail.getPayMethod());   //支付方式

                            // A refund reason also hides both divider lines, and a reject reason
                            // hides viewLine2. No branch makes these lines visible again, so once
                            // hidden they stay hidden across reloads.
                            if (TextUtils.isEmpty(orderDetail.getRefundReason())) {
                                rlExitReason.setVisibility(View.GONE);
                            } else {
                                rlExitReason.setVisibility(View.VISIBLE);
                                tvExitReason.setText(orderDetail.getRefundReason());
                                viewLine1.setVisibility(View.GONE);
                                viewLine2.setVisibility(View.GONE);
                            }


                            if (TextUtils.isEmpty(orderDetail.getRejectReason())) {
                                rlNoReason.setVisibility(View.GONE);
                            } else {
                                rlNoReason.setVisibility(View.VISIBLE);
                                tvNoReason.setText(orderDetail.getRejectReason());
                                viewLine2.setVisibility(View.GONE);
                            }

                            // Called after mTime has been refilled above, so the timeline list
                            // redraws from the new entries.
                            myAdapter.notifyDataSetChanged();


                        } else {
                            //100 成功 其它状态都提示错误信息
                            MsgTools.toast(getmContext(), creditContractDetaolsBean.getMsg().getRsttext(), "s");

                        }
                    }
                });
    }


    /**
     * Refund popup. An empty reason shows a toast and keeps the popup open; otherwise the reason
     * is sent through initDataExitMoney and the popup closes.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_input.getText().toString().trim();
                if (content.equals("")) {  //如果点击提交之前输入框内容为空，则Toast一个提示
                    MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                } else {
                    //在这里接受到输入框的内容，并对输入框内容做相应处理
                    initDataExitMoney(orderNo, content);
                    popupWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);        //设置PopupWindow弹出窗体的背景
        popupWindow.setOnDismissListener(new CreditCardContractDetailsActivity.poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts "orderNo=...&refundReason=..." through the same cipher scheme. Unlike the other
     * requests it shows no progress dialog.
     */
    private void initDataExitMoney(String orderNo, String content) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(orderNo).append("&");
        stringBuffer.append("refundReason=").append(content);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACTT_APPLY_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)) return;
                        JSONObject abc = JSON.parseObject(response);
                        String rsttext = abc.getJSONObject("msg").getString("rsttext");
                        String rstcode = abc.getJSONObject("msg").getString("rstcode");
                        // The order is reloaded before the toast, regardless of the msg content,
                        // so the buttons update on success and on failure alike.
                        initData();
                        MsgTools.toast(getmContext(), rsttext, "s");
                    }
                });

    }


    /**
     * Attached to both popups. It restores full window opacity after backgroundAlpha(0.6f) dimmed
     * the screen.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    // 设置屏幕的背景透明度
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The row view fields hold the views of the row currently being bound; getView writes through
     * them.
     */
    private MyAdapter myAdapter;
    private TextView time_name;
    private TextView tv_time_date;
    private View view_line;


    /**
     * Timeline list backed by mTime. Each row shows the entry's name and time, and the divider is
     * hidden on the last row. With three entries, position 2 hides it and positions 0 and 1 show
     * it.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTime.size();
        }

        @Override
        public Object getItem(int position) {
            return mTime.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A recycled convertView is reused and only a missing one is inflated. Visibility
                // is set in both branches because reused rows keep their previous state.
                convertView = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            time_name = (TextView) convertView.findViewById(R.id.time_name);
            tv_time_date = (TextView) convertView.findViewById(R.id.tv_time_date);
            view_line = (View) convertView.findViewById(R.id.view_line);

            time_name.setText(mTime.get(position).getName());
            tv_time_date.setText(mTime.get(position).getTime());

            if (position == mTime.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }


    /**
     * Insurance list backed by mInsuranceList. Rows are not clickable because isEnabled returns
     * false for every position.
     */
    public class PackageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mInsuranceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mInsuranceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_details_packages_, null);
            }
            // These assign the activity-level fields declared after this class, the same pattern
            // MyAdapter uses with its own row fields.
            tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
            tv_package_money = (TextView) convertView.findViewById(R.id.tv_package_money);
            line_view_two=(View)convertView.findViewById(R.id.line_view_two);

            tv_package_name.setText(mInsuranceList.get(position).getInsuranceName());

            // The exact text "未购买" is shown unchanged in the lighter text colour. Any other price
            // gets a "¥" prefix and the main text colour, so "120" is shown as "¥120".
            if ("未购买".equals(mInsuranceList.get(position).getInsurancePrice())) {
                tv_package_money.setText(mInsuranceList.get(position).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_three));
            } else {
                tv_package_money.setText("¥" + mInsuranceList.get(position).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_one));
            }

            // The divider is hidden only under the last row. The visible branch is needed because
            // convertView may be a reused last row.
            if (position==mInsuranceList.size()-1){
                line_view_two.setVisibility(View.GONE);
            } else {
                line_view_two.setVisibility(View.VISIBLE);
            }


            return convertView;
        }

    }

    private TextView tv_package_name,tv_package_money;
    private View  line_view_two;

    /**
     * Uses at least one integer digit and exactly two decimals. For example 0.5 gives "0.50", and
     * 3.456 gives "3.46" under DecimalFormat's default half-even rounding.
     */
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }
}
