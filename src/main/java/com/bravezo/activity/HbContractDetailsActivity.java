/*
 * Shows one contract order's details for the trade number given in the "tradeNo" intent extra and
 * lets the user act on that order. onCreate binds the views and calls initView, which sets up two
 * list adapters and a scroll listener that fades the title bar, and then calls initData. initData
 * posts the order number through AesEncrypt.GetAesMore and fills the views, the status list mTime
 * and the insurance list mInsuranceList from the reply. Clicks go through onViewClicked. Pay opens
 * ZhiFuContractDetailsActivity using fields of the loaded orderDetail. Refund and shipping open
 * popups whose confirm buttons post a second request and then call initData again to reload the
 * page. Both adapters read the shared lists directly, so they show new data only after initData
 * refills those lists and notifies them.
 */
package com.bravezo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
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
import com.bravezo.bean.HbContractOrderDetailsBean;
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

public class HbContractDetailsActivity extends BaseActivity {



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
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_fh_status)
    TextView tvFhStatus;
    @BindView(R.id.tv_fh_phone_num)
    TextView tvFhPhoneNum;
    @BindView(R.id.ll_fh_phone_num)
    RelativeLayout llFhPhoneNum;
    @BindView(R.id.tv_fh_date)
    TextView tvFhDate;
    @BindView(R.id.rl_fh_date)
    RelativeLayout rlFhDate;
    @BindView(R.id.ll_fh_message)
    LinearLayout llFhMessage;
    @BindView(R.id.tv_order_fh)
    TextView tvOrderFh;
    @BindView(R.id.tv_order_cx_fh)
    TextView tvOrderCxFh;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;
    @BindView(R.id.rl_111)
    LinearLayout rl111;
    @BindView(R.id.view_line2)
    View viewLine2;

    /**
     * Set from the "tradeNo" extra in initView and reused by every request. If the extra is absent
     * it stays null, and StringBuffer.append then writes the text "null" into the request body.
     */
    private String orderNo;
    /**
     * MyAdapter reads this exact list instance, so initData clears and refills it and never
     * replaces it. mInsuranceList below follows the same rule for PackageAdapter.
     */
    private List<HbContractOrderDetailsBean.TimeListBean> mTime = new ArrayList<>();
    private List<HbContractOrderDetailsBean.OrderDetailBean.InsuranceListBean> mInsuranceList = new ArrayList<>();
    /**
     * Null until the first reply whose result is "100"; the iv_copy case in onViewClicked checks
     * for null before using it.
     */
    private HbContractOrderDetailsBean.OrderDetailBean orderDetail;
    /**
     * Row views written by MyAdapter.getView for the row it returns, then used in the same call.
     */
    private TextView time_name;
    private TextView tv_time_date;
    private View view_line;
    /**
     * Both adapters are created once in initView and are bound to the activity's lists for the
     * life of the screen.
     */
    private MyAdapter myAdapter;
    private PackageAdapter packageAdapter;
    /**
     * Row views written by PackageAdapter.getView for the row it returns, then used in the same
     * call.
     */
    private TextView tv_package_name;
    private TextView tv_package_money;
    private View view_line_two;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind looks up ids in it, and initView
        // runs last because it uses the bound fields.
        setContentView(R.layout.activity_hb_details_contract);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        //首次跳转操作让页面顶部
        svView.smoothScrollTo(0, 20);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        // orderNo is read before initData runs at the end of this method, which uses it in the
        // request.
        orderNo = getIntent().getStringExtra("tradeNo");
        // The adapters are attached while both lists are still empty, so the lists show no rows
        // until the first successful reply.
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        packageAdapter = new PackageAdapter();
        lvMylist.setAdapter(packageAdapter);
        //设置滚动监听
        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y", y + "");
                // The scroll offset falls into three bands. At 0 or below, the bar is opaque red
                // with a white title and white back icon. From 1 to 200 the red fades, with a dark
                // title and dark icon. Above 200 the bar is opaque white.
                if (y <= 0) {   //设置标题的背景颜色
                    includeHead.setBackgroundColor(Color.argb((int) 255, 228, 10, 19));
                    tvTitle.setTextColor(HbContractDetailsActivity.this.getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(HbContractDetailsActivity.this.getResources().getDrawable(R.mipmap.icon_back_white));

                } else if (y > 0 && y <= 200) { //滑动距离在0-200之间时，标题背景透明度渐变
                    // Worked example: y = 50 gives scale 0.25 and alpha 191.25, which is cast to
                    // 191. y = 200 gives alpha 0, fully transparent. The next band then switches
                    // straight to opaque white.
                    float scale = (float) y / 200;
                    Log.e("scale", scale + "");
                    float alpha = (255 * (1 - scale));
                    includeHead.setBackgroundColor(Color.argb((int) alpha, 228, 10, 19));
                    tvTitle.setTextColor(HbContractDetailsActivity.this.getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(HbContractDetailsActivity.this.getResources().getDrawable(R.mipmap.icon_black_back));
                } else {    //滑动超过200时设置普通颜色
                    includeHead.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tvTitle.setTextColor(HbContractDetailsActivity.this.getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(HbContractDetailsActivity.this.getResources().getDrawable(R.mipmap.icon_black_back));
                }
            }
        });
        // Called last so the adapters and the scroll listener are in place before any reply can
        // arrive.
        initData();
    }

    private void initData() {

        // The body is the single text "orderNo=<orderNo>", turned by AesEncrypt.GetAesMore into
        // the one form parameter "cipher".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(orderNo);
        String s = AesEncrypt.GetAesMore(stringBuffer);
        // The progress dialog opens before the request, and each callback dismisses it as its
        // first step, whatever the outcome.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlHelper.HB_CONTRACT_ORDER_DETAILS)
                .addParams("cipher",s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, so the views keep whatever an earlier
                        // reply put in them.
                        dismissProgressDialog();
                        Log.e("OrderDetails" ,e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the reply is dropped unparsed. The dialog
                        // was already dismissed above, so returning early leaves no spinner
                        // behind.
                        if (!isOldToken(response)){
                            return;
                        }
                        Log.e("OrderDetails" ,response);

                        HbContractOrderDetailsBean orderDetailsBean = JSONObject.parseObject(response, HbContractOrderDetailsBean.class);
                        // Only the result "100" fills the page; any other result takes the else
                        // branch and shows the server's rsttext.
                        if (orderDetailsBean.getMsg().getResult().equals("100")){

                            orderDetail = orderDetailsBean.getOrderDetail();

                            // mTime is cleared before addAll. If getTimeList returns null, addAll
                            // throws, the empty catch swallows it, and the time list is left empty
                            // rather than stale.
                            try {
                                List<HbContractOrderDetailsBean.TimeListBean> timeList = orderDetailsBean.getTimeList();
                                if (mTime != null) {
                                    mTime.clear();
                                }
                                mTime.addAll(timeList);
                            }catch (Exception e){

                            }

                            // Unlike the time list, this step has no guard, so getInsuranceList
                            // must return a non-null list for the rest of this reply to be shown.
                            List<HbContractOrderDetailsBean.OrderDetailBean.InsuranceListBean> insuranceListBeen = orderDetailsBean.getOrderDetail().getInsuranceList();
                            mInsuranceList.clear();
                            mInsuranceList.addAll(insuranceListBeen);

                            tvCustomName.setText(orderDetail.getCustomerName());
                            tvCustomPhone.setText(orderDetail.getCustomerPhone());
                            tvStatus.setText(orderDetail.getPayStatusStr());
                            tvGoodsname.setText(orderDetail.getGoodsName());
                            if ("1".equals(orderDetail.getButtonState())) { //去支付按钮可见
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.VISIBLE);


                            } else if ("2".equals(orderDetail.getButtonState())) {  //退款按钮可见
                                tvOrderExit.setVisibility(View.VISIBLE);
                                tvOrderPay.setVisibility(View.GONE);
                            } else if ("3".equals(orderDetail.getButtonState())) {  //按钮都不可见
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.GONE);

                            } else {    //按钮都不可见
                                tvOrderExit.setVisibility(View.GONE);
                                tvOrderPay.setVisibility(View.GONE);

                            }

                            if ("1".equals(orderDetail.getPackageFlag())) { //发货
                                tvOrderFh.setVisibility(View.VISIBLE);
                                tvOrderCxFh.setVisibility(View.GONE);

                            } else if ("2".equals(orderDetail.getPackageFlag())) {  //催发货
                                tvOrderFh.setVisibility(View.GONE);
                                tvOrderCxFh.setVisibility(View.VISIBLE);
                            } else {
                                tvOrderFh.setVisibility(View.GONE);
                                tvOrderCxFh.setVisibility(View.GONE);

                            }




                            // The empty branch leaves rlButton as it is when any button flag is
                            // "1" or "2"; otherwise the bar is hidden. Nothing here sets it back
                            // to VISIBLE, so once a reply hides it, later reloads on this screen
                            // keep it hidden.
                            if ("1".equals(orderDetail.getPackageFlag()) || "2".equals(orderDetail.getPackageFlag()) || "1".equals(orderDetail.getButtonState()) || "2".equals(orderDetail.getButtonState())){

                            }else{
                                rlButton.setVisibility(View.GONE);
                            }

                            // The delivery block appears only when getDeliveryInfoFlag is "1".
                            // Inside it, the phone row and the date row are each hidden when their
                            // value is empty, and TextUtils.isEmpty counts null as empty.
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
                            } else {
                                llFhMessage.setVisibility(View.GONE);
                            }


                            tvComboo.setText(orderDetail.getPackageName());
                            // The downpayment is shown as returned, prefixed with "¥" and with no
                            // number formatting applied.
                            tvOutmoneyMonth.setText("¥" + orderDetail.getDownpayment());
                            tvFenqi.setText(orderDetail.getNper());
                            tvDetailsLoanMoney.setText(orderDetail.getActualPayment());
                            tvDetailsLoanMoney.getPaint().setFakeBoldText(true);
                            tvCompanyName.setText(orderDetail.getOfficeName());
                            tvCustomerName.setText(orderDetail.getSalerName());
                            tvTranNum.setText(orderDetail.getOrderNo());
                            tvPayType.setText(orderDetail.getPayMethod());
                            // viewLine2 is shared by both reason rows, and the reject check below
                            // runs second, so it alone decides the line. For example, a refund
                            // reason with an empty reject reason shows the refund row but ends
                            // with the line hidden.
                            if (TextUtils.isEmpty(orderDetail.getRefundReason())) {
                                rlExitReason.setVisibility(View.GONE);
                                viewLine2.setVisibility(View.GONE);
                            } else {
                                rlExitReason.setVisibility(View.VISIBLE);
                                tvExitReason.setText(orderDetail.getRefundReason());
                                viewLine2.setVisibility(View.VISIBLE);
                            }

                            if (TextUtils.isEmpty(orderDetail.getRejectReason())) {
                                rlNoReason.setVisibility(View.GONE);
                                viewLine2.setVisibility(View.GONE);
                            } else {
                                rlNoReason.setVisibility(View.VISIBLE);
                                tvNoReason.setText(orderDetail.getRejectReason());
                                viewLine2.setVisibility(View.VISIBLE);
                            }
                            // Both lists were refilled above, so notifying the adapters makes the
                            // two list views redraw from the new contents.
                            packageAdapter.notifyDataSetChanged();
                            myAdapter.notifyDataSetChanged();
                        }else {
                            MsgTools.toast(com.bravezo.base.BaseActivity.getmContext(), orderDetailsBean.getMsg().getRsttext(), "s");
                        }

                    }
                });
    }

    /**
     * Every clickable view bound by the view binder ends up here, and the branch is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_custom_phone, R.id.tv_order_pay, R.id.tv_order_exit, R.id.tv_order_fh, R.id.tv_order_cx_fh, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_phone:
                // The call dialog opens only when ButtonUtils.isFastClick returns true; the pay
                // and copy cases use the same gate.
                if (ButtonUtils.isFastClick()) {
                    // The number is read from tvCustomPhone at click time. Intent.ACTION_CALL
                    // dials directly, which Android allows only when the app holds the CALL_PHONE
                    // permission.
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
                            intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_order_pay: //支付
                if (ButtonUtils.isFastClick()) {
                    // Every extra comes from orderDetail, so this branch relies on a reply having
                    // loaded it. finish() closes this screen, so going back from the payment
                    // screen does not return here.
                    Intent intent = new Intent(this, ZhiFuContractDetailsActivity.class);
                    intent.putExtra("imaurl", orderDetail.getQrcodeUrl());
                    intent.putExtra("goods_money", orderDetail.getActualPayment());  //支付金额
                    intent.putExtra("goods_name", orderDetail.getPackageName());  //套餐名称
                    intent.putExtra("company_name", orderDetail.getSellerName());  //收款公司名称
                    intent.putExtra("orderNo", orderDetail.getOrderNo());  //支付订单号
                    intent.putExtra("tag", "1");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_order_exit:
                showPopwindow();
                break;
            case R.id.tv_order_fh: //发货
                // The flag given here, "1" from tv_order_fh and "2" from tv_order_cx_fh, is passed
                // unchanged into the packageFlag field of the request.
                showPopwindow2("1");
                break;
            case R.id.tv_order_cx_fh: //催促发货
                showPopwindow2("2");
                break;
            case R.id.iv_copy:
                // android.text.ClipboardManager.setText replaces the whole clipboard contents with
                // the order number.
                if (orderDetail != null && ButtonUtils.isFastClick()) {
                    String orderNumber = orderDetail.getOrderNo();
                    Log.e("comeasdasd", orderNumber);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(HbContractDetailsActivity.CLIPBOARD_SERVICE); //获取系统剪贴板
                    cmb.setText(orderNumber);
                    MsgTools.toast(HbContractDetailsActivity.getmContext(), "订单号已复制", "s");

                }
                break;
        }
    }

    private void showPopwindow2(final String packageFlag) {

        LayoutInflater LayoutInflater = (LayoutInflater) getSystemService(HbContractDetailsActivity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own size is ignored; the popup's size
        // comes from the MATCH_PARENT width and WRAP_CONTENT height given next.
        View view = LayoutInflater.inflate(R.layout.popup_order_exit_, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etInput = view.findViewById(R.id.et_input);
        TextView sure = view.findViewById(R.id.tv_sure);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        //确定按钮
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input or a number that HbLuoJiInputActivity.isTelPhoneNumber rejects shows a
                // toast and leaves the popup open. Only a valid number is sent, and the popup then
                // closes.
                String str = etInput.getText().toString().trim();

                if (str.equals("")) {
                    MsgTools.toast(getmContext(), "手机号码不能为空", "s");
                } else {
                    if (HbLuoJiInputActivity.isTelPhoneNumber(str)) {
                        initDataForSalesReturn(orderNo, str, packageFlag);
                        popupWindow.dismiss();
                    }else{
                        MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
                    }

                }

            }
        });
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // With a background drawable and outside touches enabled, a tap outside closes the popup.
        // Focusable lets the EditText receive keyboard input. The window is dimmed to 0.6 before
        // showing, and poponDismissListener restores it however the popup closes.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //popupWindow在弹窗的时候背景半透明
        backgroundAlpha(0.6f);
        //popupWindow隐藏时恢复屏幕正常透明度
        popupWindow.setOnDismissListener(new HbContractDetailsActivity.poponDismissListener());
        //将popupWindow显示在控件正中间
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Example body: "orderNo=<order>&packageFlag=2&packageMobile=<phone>", with the values
     * appended as they are and then passed through AesEncrypt.GetAesMore into "cipher".
     */
    private void initDataForSalesReturn(String orderNo, String str, String packageFlag) {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer();
        buffer.append("orderNo=").append(orderNo).append("&").append("packageFlag=").append(packageFlag).append("&").append("packageMobile=").append(str);
        String s1 = AesEncrypt.GetAesMore(buffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.HEYUE_HB_FH)
                .addParams("cipher", s1)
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
                        if (!isOldToken(response)){
                            return;
                        }
                        Log.e("HbOrderall", response);

                        // The server's rsttext is shown whatever the outcome, and initData then
                        // reloads the page, so the buttons and delivery rows reflect the new
                        // state.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getmContext(), rsttext, "s");
                        initData();
                    }
                });
    }

    /**
     * 退款
     */
    private void showPopwindow() {
        // Builds the refund popup the same way as showPopwindow2, but from popup_order_exit and
        // asking for a reason instead of a phone number.
        LayoutInflater LayoutInflater = (LayoutInflater) getSystemService(HbContractDetailsActivity.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etInput = view.findViewById(R.id.et_input);
        TextView sure = view.findViewById(R.id.tv_sure);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        //退款原因
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = etInput.getText().toString().trim();

                // The only check is that the trimmed reason is not empty. The popup closes as soon
                // as the request is sent, before any reply arrives.
                if (str.equals("")) {
                    MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, str);
                    popupWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置popupWindow背景为透明色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //popupWindow在弹窗的时候背景半透明
        backgroundAlpha(0.6f);
        //popupWindow隐藏时恢复屏幕正常透明度
        popupWindow.setOnDismissListener(new HbContractDetailsActivity.poponDismissListener());
        //将popupWindow显示在控件正中间
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Unlike the other two requests, this one shows no progress dialog. The reply is handled the
     * same way: toast the server's rsttext, then reload through initData.
     */
    private void initDataExitMoney(String orderNo, String str) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("orderNo=").append(orderNo).append("&").append("refundReason=").append(str);
        String s1 = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.HB_CONTRACT_EXSIT_MONEY)
                .addParams("cipher", s1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)){
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getmContext(), rsttext, "s");
                        initData();

                    }
                });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0.0 to 1.0. The popups pass 0.6 to dim
        // it, and poponDismissListener passes 1 to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * An inner class so it can call the activity's backgroundAlpha; each popup gets its own
     * instance.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }



    public static String formatDouble(double d) {
        // Uses the pattern "#0.00": at least one integer digit and exactly two decimals. For
        // example, 5 gives "5.00", 0.5 gives "0.50" and 1234.567 gives "1234.57", using the
        // default locale's decimal separator.
        return new DecimalFormat("#0.00").format(d);
    }

    /**
     * Adapter over mTime, with the row position used as the item id.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTime.size();
        }

        @Override
        public Object getItem(int i) {
            return mTime.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, final ViewGroup viewGroup) {
            // A recycled row is reused, and a new one is inflated only when none is offered.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            // The children are looked up again on every call, because the view passed in may be a
            // recycled row from a different position.
            time_name = view.findViewById(R.id.time_name);
            tv_time_date = view.findViewById(R.id.tv_time_date);
            view_line = view.findViewById(R.id.view_line);
            time_name.setText(mTime.get(i).getName());
            tv_time_date.setText(mTime.get(i).getTime());
            // Hides the connector line on the last row. With 3 entries, rows 0 and 1 show it and
            // row 2 hides it. The else branch is needed because a recycled row may have been last
            // before.
            if (i == (mTime.size() - 1)) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * Adapter over mInsuranceList, with the same view reuse and last-row line rule as MyAdapter.
     */
    public class PackageAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return mInsuranceList.size();
        }

        @Override
        public Object getItem(int i) {
            return mInsuranceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false makes every row non-selectable and non-clickable in the list.
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_details_packages_, null);
            }
            tv_package_name = view.findViewById(R.id.tv_package_name);
            tv_package_money = view.findViewById(R.id.tv_package_money);
            view_line_two = view.findViewById(R.id.line_view_two);
            tv_package_name.setText(mInsuranceList.get(i).getInsuranceName());
            // A price equal to "未购买" is shown as it is in color_text_three. Any other value gets a
            // "¥" prefix in color_text_one, so "120" is shown as "¥120".
            if("未购买".equals(mInsuranceList.get(i).getInsurancePrice())){
                tv_package_money.setText(mInsuranceList.get(i).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_three));

            }else {
                tv_package_money.setText("¥"+mInsuranceList.get(i).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_one));

            }
            // As in MyAdapter, the last row hides line_view_two, and every other row shows it
            // again after recycling.
            if (i == (mInsuranceList.size() - 1)) {
                view_line_two.setVisibility(View.GONE);
            } else {
                view_line_two.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

}
