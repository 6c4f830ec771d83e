/*
 * Shows one order's details, fetched by its trade number, with up to three server-chosen action
 * buttons. Each time the activity starts, initData posts the AES-wrapped order number, fills the
 * text views and timeline from the reply, and keeps the button list. onViewClicked maps each
 * visible button to its buttonList entry and acts on its buttonType: it opens another screen, asks
 * for a refund reason, confirms a refund cancellation or starts SMS-verified cancellation. That
 * cancellation runs initDataForGetSMS, the code popup, then initDataForSubmitSMS, sharing the
 * popup, timer and code views through fields. Successful actions reload through initData.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.ClipboardManager;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.AndHeOrderDetailsBean;
import com.bravezo.bean.HbContractOrderDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.bravezo.weight.MyListView;
import com.bravezo.weight.PhoneCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fields marked BindView are filled by the generated binder during ButterKnife.bind in onCreate
 * and are null before that call.
 */
public class AndHeOrderDetailsActivity extends BaseActivity {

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
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_outmoney_month)
    TextView tvOutmoneyMonth;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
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
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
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
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_comboo_money)
    TextView tvCombooMoney;
    @BindView(R.id.rl_comboo_money)
    RelativeLayout rlCombooMoney;
    /**
     * Created once in initView and refreshed with notifyDataSetChanged after each successful load.
     */
    private MyAdapter myAdapter;

    /**
     * The adapter reads this list directly, so each load clears and refills it in place instead of
     * replacing it.
     */
    private List<AndHeOrderDetailsBean.TimeListBean> mTime = new ArrayList<>();
    private List<HbContractOrderDetailsBean.OrderDetailBean.InsuranceListBean> mInsuranceList = new ArrayList<>();

    /**
     * Order from the last successful load; it is null until then, which the copy handler checks
     * for.
     */
    private AndHeOrderDetailsBean.HBPreAuthOrderMapBean orderDetail;
    /**
     * Action entries from the last load, in server order; the visible buttons are labelled from
     * the end of this list, and onViewClicked indexes it by size in the same way.
     */
    private List<AndHeOrderDetailsBean.HBPreAuthOrderMapBean.ButtonListBean> buttonList = new ArrayList<>();

    /**
     * Labels last given to the buttons; a reload that shows fewer buttons leaves the older labels
     * in these fields.
     */
    private String btnOneName;
    private String btnTwoName;
    private String btnThreeName;

    /**
     * Taken from the launching intent's tradeNo extra; sent with every request and passed on as
     * orderNo to the screens this one opens.
     */
    private String orderNo;
    @BindView(R.id.tv_btn_one)
    TextView tvBtnOne;
    @BindView(R.id.tv_btn_three)
    TextView tvBtnThree;
    @BindView(R.id.tv_btn_two)
    TextView tvBtnTwo;
    /**
     * Holds the SMS code popup built by showPopwindowForCannelOrder; initDataForSubmitSMS
     * dismisses it on success.
     */
    private PopupWindow popupWindow;
    /**
     * msgTimer, phoneCode and the two countdown views are set only when the SMS code popup is
     * built, so the resend and submit requests need that popup to have been shown first.
     */
    private MsgTimer msgTimer;
    private PhoneCode phoneCode;
    private TextView tv_get_countdown;
    private TextView tv_count_down;
    /**
     * Row views from the adapter; each getView call overwrites them, so they point only to the row
     * bound last.
     */
    private TextView time_name;
    private TextView tv_time_date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andhe_details);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses the bound views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        svView.smoothScrollTo(0, 20);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        orderNo = getIntent().getStringExtra("tradeNo");
        svView.smoothScrollTo(0, 20);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        initData();
    }


    /**
     * Posts the order number as a single cipher parameter to the details endpoint. On result "100"
     * it copies the reply into mTime, buttonList and the text views; any other result only toasts
     * the server's rsttext.
     */
    private void initData() {
        showProgressDialog();
        // The plain text is a query string, for example orderNo=A1 for order A1, which GetAesMore
        // turns into the cipher.
        StringBuffer plainText = new StringBuffer().append("orderNo=" + orderNo);
        String cipher = AesEncrypt.GetAesMore(plainText);
        showProgressDialog();

        OkHttpUtils.post().url(UrlHelper.ANDHE_ORDER_DETAILS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the progress dialog closes and the screen keeps
                        // whatever it showed before.
                        dismissProgressDialog();
                        Log.e("OrderDetails", e.toString());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the reply is dropped without touching the
                        // views.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("OrderDetails", response);
                        // Parsed with fastjson into AndHeOrderDetailsBean; msg.result equal to
                        // "100" marks success.
                        AndHeOrderDetailsBean model = JSONObject.parseObject(response, AndHeOrderDetailsBean.class);
                        if (model.getMsg().getResult().equals("100")) {
                            orderDetail = model.getHBPreAuthOrderMap();
                            // If the reply has no time list, addAll(null) throws and the empty
                            // catch leaves mTime cleared, so the timeline shows no rows.
                            try {
                                List<AndHeOrderDetailsBean.TimeListBean> listTime = model.getTimeList();
                                if (mTime != null) {
                                    mTime.clear();
                                }
                                mTime.addAll(listTime);
                            } catch (Exception e) {
                            }


                            if (buttonList != null) {
                                buttonList.clear();
                            }
                            // A reply without a button list makes addAll throw here, before any
                            // text view is filled.
                            buttonList.addAll(orderDetail.getButtonList());
                            // A reload shows only the buttons of the new list.
                            tvBtnOne.setVisibility(View.GONE);
                            tvBtnTwo.setVisibility(View.GONE);
                            tvBtnThree.setVisibility(View.GONE);
                            // The bar is shown whenever the list has entries, even when no branch
                            // below shows a button, as with four or more entries.
                            rlButton.setVisibility(buttonList.size() > 0 ? View.VISIBLE : View.GONE);
                            if (buttonList.size() > 0) {
                                // The branch taken depends only on the list size, so each pass
                                // does the same work. Labels run in reverse list order: with three
                                // entries, tvBtnOne gets entry 2, tvBtnTwo entry 1 and tvBtnThree
                                // entry 0.
                                for (int i = 0; i < buttonList.size(); i++) {
                                    if (buttonList.size() == 1) {
                                        tvBtnOne.setVisibility(View.VISIBLE);
                                        btnOneName = buttonList.get(0).getButtonName();
                                        tvBtnOne.setText(btnOneName);
                                    } else if (buttonList.size() == 2) {
                                        tvBtnOne.setVisibility(View.VISIBLE);
                                        tvBtnTwo.setVisibility(View.VISIBLE);

                                        btnOneName = buttonList.get(1).getButtonName();
                                        tvBtnOne.setText(btnOneName);

                                        btnTwoName = buttonList.get(0).getButtonName();
                                        tvBtnTwo.setText(btnTwoName);

                                    } else if (buttonList.size() == 3) {
                                        tvBtnOne.setVisibility(View.VISIBLE);
                                        tvBtnTwo.setVisibility(View.VISIBLE);
                                        tvBtnThree.setVisibility(View.VISIBLE);

                                        btnOneName = buttonList.get(2).getButtonName();
                                        tvBtnOne.setText(btnOneName);

                                        btnTwoName = buttonList.get(1).getButtonName();
                                        tvBtnTwo.setText(btnTwoName);

                                        btnThreeName = buttonList.get(0).getButtonName();
                                        tvBtnThree.setText(btnThreeName);

                                    }
                                }
                            }
                            tvCustomName.setText(orderDetail.getCustomerName());
                            tvCustomPhone.setText(orderDetail.getCustomerPhone());
                            tvStatus.setText(orderDetail.getOrderStatusStr());

                            tvComboo.setText(orderDetail.getPackageName());
                            // Concatenation with an empty string turns the monthly payment into
                            // its string form before setText.
                            tvOutmoneyMonth.setText(orderDetail.getMonthlyPayment() + "");
                            tvFenqi.setText(orderDetail.getNper());
                            tvDetailsLoanMoney.setText(orderDetail.getAmount());
                            // Draws the loan amount in simulated bold through the text paint
                            // rather than through a bold typeface.
                            tvDetailsLoanMoney.getPaint().setFakeBoldText(true);
                            tvCompanyName.setText(orderDetail.getOfficeName());
                            tvCustomerName.setText(orderDetail.getUserName());
                            tvTranNum.setText(orderDetail.getOrderNo());
                            tvPayType.setText(orderDetail.getPayMethod());
                            // The direct amount is prefixed with the yuan sign, so 300 is shown as
                            // ¥300.
                            tvCombooMoney.setText("¥" + orderDetail.getDirectAmount());
                            // Redraws the timeline from the refilled mTime.
                            myAdapter.notifyDataSetChanged();
                        } else {
                            MsgTools.toast(getmContext(), model.getMsg().getRsttext(), "s");
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads whenever the activity becomes visible, which picks up changes made on the
        // screens it opens. On first launch this follows the call from initView, so two detail
        // requests go out.
        initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_copy, R.id.tv_btn_one, R.id.tv_btn_two, R.id.tv_btn_three, R.id.tv_custom_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_custom_phone:
                if (ButtonUtils.isFastClick()) {

                    // Shows the number as the dialog title; the second listener places the call
                    // with ACTION_CALL through startCall, and the first only dismisses the dialog.
                    getTowBtnDialog(tvCustomPhone.getText().toString(),
                            "",
                            "取消",
                            "呼叫",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The URI is built from the displayed text at click time, so
                                    // 12345 becomes tel:12345.
                                    intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
                                    startCall(intent);
                                    dialogInterface.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_btn_one:
                if (ButtonUtils.isFastClick()) {
                    // tvBtnOne is labelled from the last entry for every list size, so size()-1
                    // picks that entry: 0 of one, 1 of two, 2 of three. Types 1 and 2 open
                    // AndHePrepaymentDetailsActivity with tag "0" or "1". Type 3 asks for a refund
                    // reason, 4 confirms cancelling the refund, 5 opens AndHeMessageMoreActivity
                    // and 6 starts SMS cancellation. Any other type does nothing.
                    if (1 == buttonList.get(buttonList.size() - 1).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "0");
                        startActivity(intent);
                    } else if (2 == buttonList.get(buttonList.size() - 1).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "1");
                        startActivity(intent);
                    } else if (3 == buttonList.get(buttonList.size() - 1).getButtonType()) {
                        showPopwindow();
                    } else if (4 == buttonList.get(buttonList.size() - 1).getButtonType()) {
                        // The first listener sends the cancel-refund request; the second only
                        // closes the dialog.
                        getTowBtnDialog("取消申请退款",
                                "是否取消申请退款?",
                                "确定",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initDataExitMoneyCancel(orderNo);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else if (5 == buttonList.get(buttonList.size() - 1).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                    } else if (6 == buttonList.get(buttonList.size() - 1).getButtonType()) {

                        // Only requests the SMS code here; the code popup opens after the server
                        // answers with result 100.
                        initDataForGetSMS(orderNo);


                    }
                }
                break;
            // tvBtnTwo acts on the entry it is labelled from: 0 of two, 1 of three.
            case R.id.tv_btn_two:
                if (ButtonUtils.isFastClick()) {
                    // With one entry, size()-2 would be -1, but tvBtnTwo is hidden then, so this
                    // index is reached only with two or three entries.
                    if (1 == buttonList.get(buttonList.size() - 2).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "0");
                        startActivity(intent);
                    } else if (2 == buttonList.get(buttonList.size() - 2).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "1");
                        startActivity(intent);
                    } else if (3 == buttonList.get(buttonList.size() - 2).getButtonType()) {
                        showPopwindow();
                    } else if (4 == buttonList.get(buttonList.size() - 2).getButtonType()) {
                        getTowBtnDialog("取消申请退款",
                                "是否取消申请退款?",
                                "确定",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initDataExitMoneyCancel(orderNo);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else if (5 == buttonList.get(buttonList.size() - 2).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                    } else if (6 == buttonList.get(buttonList.size() - 2).getButtonType()) {

                        initDataForGetSMS(orderNo);


                    }
                }
                break;
            case R.id.tv_btn_three:
                if (ButtonUtils.isFastClick()) {

                    // tvBtnThree is shown only with three entries and is labelled from entry 0.
                    if (1 == buttonList.get(0).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "0");
                        startActivity(intent);
                    } else if (2 == buttonList.get(0).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("tag", "1");
                        startActivity(intent);
                    } else if (3 == buttonList.get(0).getButtonType()) {
                        showPopwindow();
                    } else if (4 == buttonList.get(0).getButtonType()) {
                        getTowBtnDialog("取消申请退款",
                                "是否取消申请退款?",
                                "确定",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initDataExitMoneyCancel(orderNo);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else if (5 == buttonList.get(0).getButtonType()) {
                        Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                    } else if (6 == buttonList.get(0).getButtonType()) {

                        initDataForGetSMS(orderNo);


                    }

                }
                break;
            case R.id.iv_copy:
                // The orderDetail check ignores taps before the first successful load, when there
                // is no number to copy.
                if (ButtonUtils.isFastClick() && orderDetail != null) {
                    String orderNumber = orderDetail.getOrderNo();
                    Log.e("comeasdasd", orderNumber);
                    // Uses android.text.ClipboardManager, whose setText stores the number as plain
                    // text.
                    ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    copy.setText(orderNumber);
                    MsgTools.toast(getmContext(), "订单号已复制", "s");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Builds the full-screen SMS code popup, with the caller passing the server's rsttext to show
     * as phone. The countdown starts at once because initDataForGetSMS has already sent the first
     * code. Resend and confirm both read the fields set here, and dismissing the popup restores
     * the window alpha through poponDismissListener.
     */
    private void showPopwindowForCannelOrder(String phone, final String orderNo) {
        // Each popup gets a new timer; the resend handler restarts this same instance.
        msgTimer = new MsgTimer();
        LayoutInflater mLayoutInflater = (LayoutInflater) getmContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.popup_order_cancel, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_phone = (TextView) contentView.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_count_down = (TextView) contentView.findViewById(R.id.tv_count_down);
        tv_get_countdown = (TextView) contentView.findViewById(R.id.tv_get_countdown);
        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        phoneCode = (PhoneCode) contentView.findViewById(R.id.pc_1);
        tv_get_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataForGetSMSNoPop(orderNo);
            }
        });

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataForSubmitSMS(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A transparent background combined with outside-touchable and focusable lets a tap
        // outside close the popup, which fires the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window to 0.6 while the popup is up; poponDismissListener sets it back
        // to 1.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }


    /**
     * Sends the order number with the code typed into phoneCode, for example
     * orderNo=A1&smsCode=123456. On result 100 it closes the code popup, reloads the details and
     * shows the success popup. Any other result, 700 included, only toasts rsttext and leaves the
     * popup open for another try.
     */
    private void initDataForSubmitSMS(String orderNo) {
        showProgressDialog();
        StringBuffer sbf = new StringBuffer();
        sbf.append("orderNo=" + orderNo);
        sbf.append("&");
        sbf.append("smsCode=" + phoneCode.getPhoneCode());
        String cipher = AesEncrypt.GetAesMore(sbf);

        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(final String response, int id) {
                dismissProgressDialog();
                Log.e("submitSMS", response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Reads msg.result and msg.rsttext straight from the JSON tree instead of through
                // a bean.
                String result = jsonObject.getJSONObject("msg").getString("result");
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (result.equals("100")) {
                    popupWindow.dismiss();
                    MsgTools.toast(getmContext(), rsttext, "s");
                    initData();
                    showPopwindowForSuccess();
                } else if (result.equals("700")) {
                    MsgTools.toast(getmContext(), rsttext, "s");
                } else {
                    MsgTools.toast(getmContext(), rsttext, "s");
                }

            }
        });

    }

    /**
     * The resend action inside the code popup requests a new code for the same order. On result
     * 100 it restarts the countdown on the popup's views instead of opening another popup.
     */
    private void initDataForGetSMSNoPop(String orderNo) {
        showProgressDialog();
        StringBuffer sbf = new StringBuffer();
        sbf.append("orderNo=" + orderNo);
        sbf.append("&");

        String cipher = AesEncrypt.GetAesMore(sbf);

        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("sendSms", response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                String result = jsonObject.getJSONObject("msg").getString("result");
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (result.equals("100")) {
                    msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                } else {
                    MsgTools.toast(getmContext(), rsttext, "s");
                }
            }
        });
    }

    /**
     * Shows the success notice after a confirmed cancellation. The popup is held only in a local
     * variable, so no other code in this class can dismiss it; its dismiss listener restores the
     * window alpha.
     */
    private void showPopwindowForSuccess() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getmContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.popup_order_success, null);
        PopupWindow popupWindowr = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindowr.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowr.setOutsideTouchable(true);
        popupWindowr.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindowr.setOnDismissListener(new poponDismissListener());
        popupWindowr.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * This is the first step of SMS-verified cancellation: it asks the server to send a code. On
     * result 100 it opens the code popup with rsttext in its phone field; other results only toast
     * rsttext.
     */
    private void initDataForGetSMS(final String orderNo) {
        showProgressDialog();
        StringBuffer sbf = new StringBuffer();
        sbf.append("orderNo=" + orderNo);
        sbf.append("&");

        String cipher = AesEncrypt.GetAesMore(sbf);

        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("sendSms", response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                String result = jsonObject.getJSONObject("msg").getString("result");
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (result.equals("100")) {
                    showPopwindowForCannelOrder(rsttext, orderNo);
                } else if (result.equals("700")) {
                    MsgTools.toast(getmContext(), rsttext, "s");
                } else {
                    MsgTools.toast(getmContext(), rsttext, "s");
                }


            }
        });

    }

    /**
     * Asks for a refund reason. Blank input after trimming is refused with a toast and the popup
     * stays open; otherwise the refund request is sent and the popup closes.
     */
    private void showPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.popup_order_exit, null);
        // This local popupWindow hides the field of the same name, so the SMS popup held in the
        // field is left untouched.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_input.getText().toString().trim();
                if (trim.equals("")) {
                    MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                } else {
                    // The reason is sent trimmed, so "  damaged " goes out as "damaged".
                    initDataExitMoney(orderNo, trim);
                    popupWindow.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    //    退款
    private void initDataExitMoney(String orderNo, String reason) {
        // Posts orderNo and reason, for example orderNo=A1&reason=damaged, without a progress
        // dialog. After any reply that passes isOldToken it toasts rsttext and reloads, whatever
        // the result code; network errors are only logged.
        StringBuffer sbf = new StringBuffer();
        sbf.append("orderNo=" + orderNo);
        sbf.append("&");
        sbf.append("reason=" + reason);
        String cipher = AesEncrypt.GetAesMore(sbf);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HbOrderall", e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall", response);
                if (!isOldToken(response)) {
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

    //    取消退款

    private void initDataExitMoneyCancel(String orderNo) {
        // Has the same shape as initDataExitMoney but sends only the order number. It toasts
        // rsttext and reloads after every reply that passes isOldToken.
        StringBuffer sbf = new StringBuffer();
        sbf.append("orderNo=" + orderNo);
        sbf.append("&");
        String cipher = AesEncrypt.GetAesMore(sbf);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HbOrderall", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall", response);
                if (!isOldToken(response)) {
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

    /**
     * Lists the order timeline, one row per mTime entry with its type label and date; item ids are
     * simply positions.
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a row only when there is no view to reuse; recycled rows are rebound with
            // the current entry below.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            time_name = (TextView) view.findViewById(R.id.time_name);
            tv_time_date = (TextView) view.findViewById(R.id.tv_time_date);
            time_name.setText(mTime.get(position).getTimeTypeStr());
            tv_time_date.setText(mTime.get(position).getDataTime());

            return view;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Every popup in this class calls this with 0.6 before showing and relies on
        // poponDismissListener to pass 1 when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Always gives two decimals and at least one integer digit: 3.456 gives 3.46, 0.5 gives 0.50
     * and 12 gives 12.00; the decimal separator follows the default locale.
     */
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * Each popup gets its own instance; the listener keeps no state, so all instances behave the
     * same.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
