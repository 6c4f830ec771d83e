/*
 * Shows a paged list of type "4" orders in a pull-to-refresh list and runs per-order actions
 * chosen by button types sent with each order. Each reload clears mList, resets lastReqTime to
 * empty and calls initData, which posts pageSize 10, the type and lastReqTime as one cipher
 * parameter. The reply is appended to mList and kept in andHeOrderBean, and OrderAdapter draws the
 * rows and copies the reply's lastReqTime back as the cursor for the next page. Row buttons open
 * payment screens, a refund-reason popup, a refund-cancel dialog, a message screen or an
 * SMS-confirmed cancel flow, and each server action that completes restarts the list from the
 * first page. Popups dim the activity window to 0.6 alpha, and a shared dismiss listener restores
 * it to 1.
 */
package com.bravezo.fragment.order_andhe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.AndHeMessageMoreActivity;
import com.bravezo.activity.AndHeOrderDetailsActivity;
import com.bravezo.activity.AndHePrepaymentDetailsActivity;
import com.bravezo.activity.ChuangOrderListActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.AndHeOrderBean;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.bravezo.weight.PhoneCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AndHeCancelFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView and set to null again by unbind in onDestroyView, which
     * is why the delayed and network callbacks test lvList before use.
     */
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;
    /**
     * Latest parsed page reply; it stays null until the first reply arrives, which the pull-up
     * handler checks before reading getIsMore, and getView reads its getLastReqTime.
     */
    private AndHeOrderBean andHeOrderBean;
    /**
     * Paging cursor sent with each list request: an empty string asks for the first page, and
     * getView replaces it with the last reply's value so the next pull-up continues from there.
     */
    private String lastReqTime = "";
    private String operatorType;
    private OrderAdapter orderAdapter;
    /**
     * Order of the row whose button was clicked last; OrderAdapter.onClick sets it before any
     * action, and the refund popup and refund-cancel dialog read it later, when the user confirms.
     */
    private String orderNo = "";
    private OrderListBean orderListBean;
    /**
     * Rows of every page loaded since the last reset; each reply is appended, and every reload
     * path clears it together with lastReqTime before calling initData.
     */
    private List<AndHeOrderBean.HbPreAuthOrdersBean> mList = new ArrayList<>();
    /**
     * Code-entry view inside the cancel-order popup; initDataForSubmitSMS reads its value, so that
     * popup must have been shown first.
     */
    private PhoneCode phoneCode;
    /**
     * Holds the cancel-order popup so the submit callback can dismiss it on success; showPopwindow
     * uses its own local popup instead.
     */
    private PopupWindow popupWindow;
    private TextView tv_count_down;
    private TextView tv_get_countdown;
    private MsgTimer msgTimer;
    /**
     * Per-slot button types keyed by row index (a boxed int): getView stores the type shown in
     * slot one, two or three for row i, and onClick looks it up by the index kept in the button's
     * tag.
     */
    private Map buttonOneType = new HashMap();
    private Map buttonTwoType = new HashMap();
    private Map buttonThreeType = new HashMap();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view group, so no container is used to resolve the root's
        // layout params.
        View view = inflater.inflate(R.layout.fragment_andhe_order_all, null);
        // Binding must come before initView, which uses lvList straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; requests still in flight can call back afterwards, which
        // initData's error callback and the delayed pull-up completion detect by testing lvList
        // for null.
        unbinder.unbind();
    }

    private void initView() {
        // initFooterView, completeRefreshLater, getFooterLayout and getFooterHeight are inherited
        // from BaseFragment; the footer set up here is toggled by each reply and by the
        // end-of-list branch.
        initFooterView(lvList);
        // Copied once from the static ChuangOrderListActivity.operatorType when the view is built.
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // Mode.BOTH enables both gestures: pull-down goes to onPullDownToRefresh and pull-up to
        // onPullUpToRefresh below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor before initData makes the reply rebuild the
                // list from the first page instead of appending to it.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reads the last parsed response; until one has arrived only the spinner is completed.
                // "2" means there is no further page; "1" loads the next page from lastReqTime;
                // any other value does nothing.
                if (andHeOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (andHeOrderBean.getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // Showing the footer with zero padding marks the end of the list; the spinner
                    // is stopped a second later, and the null check covers the view being unbound
                    // in that time.
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (andHeOrderBean.getIsMore().equals("1")) {
                    // With lastReqTime already holding the previous reply's cursor, this appends
                    // the next page to mList.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), AndHeOrderDetailsActivity.class);
                    // position - 1 maps the list-view position to an mList index, the code
                    // counting the first order row as position 1; that order's getOutOrderNo goes
                    // to the details screen as tradeNo.
                    intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests one page: with an empty cursor the text is pageSize=10&type=4&lastReqTime=, which
     * AesEncrypt.GetAesMore turns into the single cipher form field posted to
     * UrlHelper.ANDHE_ORDERLIST.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=" + 10 + "&");
        stringBuffer.append("type=" + "4" + "&");
        stringBuffer.append("lastReqTime=" + lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The request can outlive the view; once unbind has nulled lvList, nothing
                        // else is touched.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // On failure the no-order image, empty text and refresh button replace the
                        // list, so the user can retry through onViewClicked.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // Processing continues only when isOldToken returns true; otherwise the
                        // method stops here, before onRefreshComplete and the list update.
                        if (!isOldToken(response)) return;
                        try {
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            // The bean is stored before its rows are appended, so whenever mList
                            // has rows andHeOrderBean is non-null, which getView relies on.
                            andHeOrderBean = JSONObject.parseObject(response, AndHeOrderBean.class);
                            mList.addAll(andHeOrderBean.getHbPreAuthOrders());
                            // Tests the accumulated list, not this page: an empty later page after
                            // earlier rows still shows the list.
                            if (mList.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                lvList.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            }
                            // Compares the total row count with the page size of 10: 7 rows leave
                            // the footer visible, while 15 rows hide it and pull it up by its own
                            // height through a negative top padding.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            orderAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }
                    }
                });
    }

    /**
     * Bound to the refresh button by ButterKnife; it calls initData with mList and lastReqTime as
     * they stand, without clearing them first.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Second step of cancelling an order, run after initDataForGetSMS's request succeeded: phone
     * is the rsttext of that reply, the count-down starts at once, the resend link calls
     * initDataForGetSMSNoPop and the confirm button calls initDataForSubmitSMS for the same
     * orderNo.
     */
    private void showPopwindowForCannelOrder(final String phone, final String orderNo) {
        // A new MsgTimer is created for every popup, and the resend reply reuses it through the
        // msgTimer field.
        msgTimer = new MsgTimer();
        //设置contentView
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_order_cancel, null);
        // Fills the whole screen and is stored in the field so a successful submit can dismiss it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_count_down = contentView.findViewById(R.id.tv_count_down);
        tv_get_countdown = contentView.findViewById(R.id.tv_get_countdown);
        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        //验证码
        phoneCode = contentView.findViewById(R.id.pc_1);
        tv_get_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDataForGetSMSNoPop(orderNo);
            }
        });
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        //确定按钮
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDataForSubmitSMS(orderNo);
            }
        });
        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        // Focus lets the popup take key input, so the back key closes it as well as outside
        // touches.
        popupWindow.setFocusable(true);
        // The window is dimmed before the popup shows; poponDismissListener sets it back to full
        // opacity on any dismiss.
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView supplies the window the popup attaches to; Gravity.CENTER with 0,0 offsets
        // centres the popup on screen.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Resend path used from inside the open cancel popup: posts the same orderNo=...& body to
     * UrlHelper.ANDHE_CANCEL_ORDER as initDataForGetSMS, but on success restarts the count-down in
     * the existing popup instead of opening a new one.
     */
    private void initDataForGetSMSNoPop(String orderNo) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo + "&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only removes the progress dialog; the popup stays open
                        // for another try.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms", response);
                        JSONObject jsonMsg = JSONObject.parseObject(response);
                        // The reply must hold a msg object with result and rsttext; result "100"
                        // takes the branch marked as sent, and any other value shows rsttext.
                        String result = jsonMsg.getJSONObject("msg").getString("result");
                        String rsttext = jsonMsg.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            //发送短信成功
                            msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                        } else {
                            //发送短信失败
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }

    /**
     * Posts orderNo and the code typed into phoneCode, e.g. orderNo=A1&smsCode=1234 before
     * encoding, to UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE.
     */
    private void initDataForSubmitSMS(String orderNo) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo + "&");
        stringBuffer.append("smsCode=" + phoneCode.getPhoneCode());
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("submitSMS", response);
                        JSONObject jsonMsg = JSONObject.parseObject(response);
                        String result = jsonMsg.getJSONObject("msg").getString("result");
                        String rsttext = jsonMsg.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            // Dismissing first runs poponDismissListener, restoring opacity,
                            // before the list reloads and showPopwindowForSuccess dims the window
                            // again.
                            popupWindow.dismiss();
                            //提交验证码成功
                            MsgTools.toast(getContext(), rsttext, "s");
                            // Resetting the cursor and rows makes the reload show the list from
                            // the first page, with the cancelled order's new state.
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();
                            showPopwindowForSuccess();
                        } else {
                            //提交验证码失败
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }

    /**
     * Shows a confirmation popup with no wired buttons, held in a local so the popupWindow field
     * keeps the cancel popup; it closes through outside touch or back, both enabled below, and its
     * dismiss listener restores opacity.
     */
    private void showPopwindowForSuccess() {
        //设置contentView
        View contentView1 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_order_success, null);

        PopupWindow popupWindow1 = new PopupWindow(contentView1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击弹窗外隐藏自身
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(true);
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow1.setOnDismissListener(new poponDismissListener());
        popupWindow1.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * First step of cancelling an order, started by button type 6: asks
     * UrlHelper.ANDHE_CANCEL_ORDER to send the SMS and on success opens the cancel popup with
     * rsttext as the phone text; orderNo is final because the callback captures it.
     */
    private void initDataForGetSMS(final String orderNo) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo + "&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms", response);
                        JSONObject jsonMsg = JSONObject.parseObject(response);
                        String result = jsonMsg.getJSONObject("msg").getString("result");
                        String rsttext = jsonMsg.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            //发送短信成功
                            showPopwindowForCannelOrder(rsttext, orderNo);
                        } else {
                            //发送短信失败
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }

    /**
     * Withdraws a refund request for orderNo at UrlHelper.ANDHE_EXIT_MONEY_CANCEL without a
     * progress dialog; any reply that passes isOldToken shows its rsttext and reloads from the
     * first page, whatever its result code.
     */
    private void initDataExitMoneyCancel(String orderNo) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo + "&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the list is left unchanged.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)) return;
                        JSONObject jsonMsg = JSON.parseObject(response);
                        String rsttext = jsonMsg.getJSONObject("msg").getString("rsttext");
                        jsonMsg.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getActivity(), rsttext, "s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }

    /**
     * Refund-reason popup for the order held in the orderNo field, which onClick sets before
     * calling this; its local popupWindow hides the field of the same name, so the cancel popup
     * reference is not replaced.
     */
    private void showPopwindow() {
        //设置contentView
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = contentView.findViewById(R.id.et_input);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        //确定按钮
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty; an empty reason shows a
                // toast and keeps the popup open, and any other reason is sent and the popup
                // closes.
                String reason = et_input.getText().toString().trim();
                if (reason.equals("")) {
                    MsgTools.toast(getActivity(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, reason);
                    popupWindow.dismiss();
                }
            }
        });
        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the refund request as orderNo=...&reason=... to UrlHelper.ANDHE_EXIT_MONEY; like
     * initDataExitMoneyCancel, it toasts rsttext and reloads from the first page on any reply
     * passing isOldToken.
     */
    private void initDataExitMoney(String orderNo, String reason) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo + "&");
        stringBuffer.append("reason=" + reason);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY)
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
                        JSONObject jsonMsg = JSON.parseObject(response);
                        String rsttext = jsonMsg.getJSONObject("msg").getString("rsttext");
                        jsonMsg.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getActivity(), rsttext, "s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();

                    }
                });
    }


    /**
     * Sets the alpha of the host activity's whole window; every popup here sets 0.6 when shown and
     * poponDismissListener restores 1. The fragment must be attached, since getActivity is used.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * The list reloads from the first page each time the fragment starts, so returning from a
     * details, payment or message screen shows fresh states; orderAdapter already exists because
     * onCreateView runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
        Log.e("asdasd", "onresume");
    }


    /**
     * One shared dismiss handler for all three popups, so every dismiss brings the window back to
     * full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Caches a row's sub-views in the row's tag so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_comboo_name;
        TextView tv_nper;
        TextView tv_office;
        TextView tv_date;
        TextView tv_state;
        TextView tv_loan_money;
        TextView tv_account_name;
        RelativeLayout rl_close;
        TextView tv_button;
        TextView tv_btn_one;
        TextView tv_btn_two;
        TextView tv_btn_three;
        View view_line;
    }

    /**
     * Draws rows from mList and also acts as the click listener of every row button, finding the
     * row through the index stored in the button's tag.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Scratch holders for the button label being set; only the current getView call uses their
         * value.
         */
        private String btnOneName;
        private String btnTwoName;
        private String btnThreeName;

        @Override
        public int getCount() {
            // The count follows mList directly, so every change to mList must be followed by
            // notifyDataSetChanged, as each reset path does.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            // A new row inflates item_order_andhe and stores its holder; a recycled convertView
            // brings its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_andhe, null);
                holder.tv_comboo_name = convertView.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = convertView.findViewById(R.id.tv_nper);
                holder.tv_office = convertView.findViewById(R.id.tv_office);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_state = convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                holder.rl_close = convertView.findViewById(R.id.rl_close);
                holder.tv_button = convertView.findViewById(R.id.tv_button);
                holder.view_line = convertView.findViewById(R.id.view_line);
                holder.tv_btn_one = convertView.findViewById(R.id.tv_btn_one);
                holder.tv_btn_two = convertView.findViewById(R.id.tv_btn_two);
                holder.tv_btn_three = convertView.findViewById(R.id.tv_btn_three);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(i).getCustomerName());
            holder.tv_comboo_name.setText(mList.get(i).getPackageName());
            holder.tv_nper.setText(mList.get(i).getNper());
            holder.tv_office.setText(mList.get(i).getSellerName());
            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_loan_money.setText(mList.get(i).getAmount());
            holder.tv_state.setText(mList.get(i).getOrderStatusStr());
            if (mList.size() > 0) {
                for (int j = 0; j < mList.size(); j++) {
                    // Only the row's button count decides the layout: 0 or more than 3 hides the
                    // three slots and the divider.
                    if (mList.get(i).getButtonList().size() == 0) {
                        holder.tv_btn_one.setVisibility(View.GONE);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    } else if (mList.get(i).getButtonList().size() == 1) {
                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(i).getButtonList().get(0).getButtonName();
                        buttonOneType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.VISIBLE);
                    } else if (mList.get(i).getButtonList().size() == 2) {
                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(i).getButtonList().get(1).getButtonName();
                        buttonOneType.put(i, mList.get(i).getButtonList().get(1).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);
                        btnTwoName = mList.get(i).getButtonList().get(0).getButtonName();
                        buttonTwoType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        holder.tv_btn_two.setText(btnTwoName);
                        holder.tv_btn_two.setVisibility(View.VISIBLE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.VISIBLE);
                    } else if (mList.get(i).getButtonList().size() == 3) {
                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(i).getButtonList().get(2).getButtonName();
                        buttonOneType.put(i, mList.get(i).getButtonList().get(2).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);
                        btnTwoName = mList.get(i).getButtonList().get(1).getButtonName();
                        buttonTwoType.put(i, mList.get(i).getButtonList().get(1).getButtonType());
                        holder.tv_btn_two.setText(btnTwoName);
                        holder.tv_btn_two.setVisibility(View.VISIBLE);
                        btnThreeName = mList.get(i).getButtonList().get(0).getButtonName();
                        buttonThreeType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        holder.tv_btn_three.setText(btnThreeName);
                        holder.tv_btn_three.setVisibility(View.VISIBLE);
                        holder.view_line.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_btn_one.setVisibility(View.GONE);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    }
                }

            }
            // Compared with the literal first, so a null state matches no branch.
            if ("1".equals(mList.get(i).getTradingState())) {
                //待付款
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getTradingState())) {
                //交易关闭
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(i).getTradingState())) {
                //支付完成
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("4".equals(mList.get(i).getTradingState())) {
                //担保成功
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }
            // The row index travels in each button's tag; onClick parses it back with
            // Integer.parseInt(getTag().toString()).
            holder.tv_btn_one.setTag(i);
            holder.tv_btn_one.setOnClickListener(this);
            holder.tv_btn_two.setTag(i);
            holder.tv_btn_two.setOnClickListener(this);
            holder.tv_btn_three.setTag(i);
            holder.tv_btn_three.setOnClickListener(this);
            // Every drawn row copies the latest reply's cursor into lastReqTime, so the next
            // pull-up asks for the page after it; andHeOrderBean is non-null here because rows
            // exist only after a reply was stored.
            lastReqTime = andHeOrderBean.getLastReqTime();
            return convertView;
        }


        @Override
        public void onClick(View view) {
            // The index from the tag selects the row, and orderNo is stored in the field before
            // the switch because the refund popup and the dialog callbacks read it later, not at
            // this moment.
            int position = Integer.parseInt(view.getTag().toString());
            orderNo = mList.get(position).getOutOrderNo();
            switch (view.getId()) {
                case R.id.tv_btn_one:
                    if (ButtonUtils.isFastClick()) {
                        // The slot's type decides the action, as marked in each branch: 1 and 2
                        // open AndHePrepaymentDetailsActivity with tag "0" or "1", 3 the refund
                        // popup, 4 a confirm dialog, 5 the message screen, 6 the SMS cancel flow;
                        // other types do nothing.
                        if (1 == (Integer) buttonOneType.get(position)) {
                            //付款
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (Integer) buttonOneType.get(position)) {
                            //继续付款详情
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (Integer) buttonOneType.get(position)) {
                            //申请退款
                            showPopwindow();
                        } else if (4 == (Integer) buttonOneType.get(position)) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                // Confirming withdraws the refund request for the orderNo field as
                                // it stands when the user taps confirm.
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
                        } else if (5 == (Integer) buttonOneType.get(position)) {
                            //查看消息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == ((Integer) buttonOneType.get(position))) {
                            //取消订单
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_two:
                    if (ButtonUtils.isFastClick()) {
                        // Same type-to-action mapping as slot one, looked up in buttonTwoType.
                        if (1 == (Integer) buttonTwoType.get(position)) {
                            //付款
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (Integer) buttonTwoType.get(position)) {
                            //继续付款详情
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (Integer) buttonTwoType.get(position)) {
                            //申请退款
                            showPopwindow();
                        } else if (4 == (Integer) buttonTwoType.get(position)) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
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
                        } else if (5 == (Integer) buttonTwoType.get(position)) {
                            //查看消息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == ((Integer) buttonTwoType.get(position))) {
                            //取消订单
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_three:
                    if (ButtonUtils.isFastClick()) {
                        // Same mapping again, looked up in buttonThreeType.
                        if (1 == (Integer) buttonThreeType.get(position)) {
                            //付款
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (Integer) buttonThreeType.get(position)) {
                            //继续付款详情
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (Integer) buttonThreeType.get(position)) {
                            //申请退款
                            showPopwindow();
                        } else if (4 == (Integer) buttonThreeType.get(position)) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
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
                        } else if (5 == (Integer) buttonThreeType.get(position)) {
                            //查看消息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == ((Integer) buttonThreeType.get(position))) {
                            //取消订单
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
            }
        }
    }
}
