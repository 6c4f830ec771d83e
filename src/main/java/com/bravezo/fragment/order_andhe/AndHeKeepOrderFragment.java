/*
 * Shows a paged, pull-to-refresh list of orders fetched from an encrypted POST endpoint, and lets
 * each row trigger actions for its order. initData posts pageSize, type and the lastReqTime
 * cursor, appends the parsed orders to mList and redraws. OrderAdapter renders the rows, copies
 * the next cursor and records a server-supplied type code for each visible button, and its onClick
 * dispatches on that code. Actions start detail activities, show popups built here (refund reason,
 * SMS cancel, success), or post requests whose success resets the cursor, clears mList and reloads
 * page one. onStart does the same reset, so every start of the fragment begins from the first
 * page.
 */
package com.bravezo.fragment.order_andhe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * Relies on BaseFragment helpers used below: progress dialog, footer view, isOldToken and
 * getTowBtnDialog.
 */
public class AndHeKeepOrderFragment extends BaseFragment {
    /**
     * Paging cursor sent with each list request. It is reset to empty whenever mList is cleared
     * for a reload, and getView copies the next value from the latest response.
     */
    private String lastReqTime = "";
    /**
     * Order number of the row whose button was clicked last; showPopwindow reads this field when
     * the reason is submitted, not when the popup opens.
     */
    private String orderNo = "";
    /**
     * Latest parsed list response; it stays null until the first successful parse, and pull-up and
     * getView both read it.
     */
    private AndHeOrderBean andHeOrderBean;
    private OrderAdapter orderAdapter;

    /**
     * Rows from every page fetched since the last reset, appended in arrival order; the adapter
     * reads it directly by position.
     */
    private List<AndHeOrderBean.HbPreAuthOrdersBean> mList = new ArrayList<>();
    private OrderListBean orderListBean;
    /**
     * msgTimer, phoneCode, the two countdown views and popupWindow are set by
     * showPopwindowForCannelOrder and read later by the resend and submit requests, so that popup
     * must have been shown first.
     */
    private MsgTimer msgTimer;
    private PhoneCode phoneCode;
    private TextView tv_count_down;
    private TextView tv_get_countdown;
    private PopupWindow popupWindow;
    private String operatorType;

    /**
     * Maps a row position to the type code of the button shown in slot one, two or three; getView
     * writes entries and onClick reads them.
     */
    private Map buttonOneType = new HashMap();
    private Map buttonTwoType = new HashMap();
    private Map buttonThreeType = new HashMap();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container is not used.
        View view = inflater.inflate(R.layout.fragment_andhe_order_all, null);
        // Binding must come before initView, which immediately uses lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the network callbacks test
        // lvList before touching views.
        unbinder.unbind();
    }
    private void initView() {
        // Sets up the footer that getFooterLayout and getFooterHeight later show, hide or shift.
        initFooterView(lvList);
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down (reload from the start) and pull-up (next page).
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Clears the rows and resets the cursor before fetching, so the first response
                // replaces the list instead of being appended to old rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // andHeOrderBean is assigned only by a parsed list response; until one has arrived
                // only the spinner is completed. "2" means no more pages and "1" means fetch the
                // next one.
                if (andHeOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (andHeOrderBean.getIsMore().equals("2")) {
                    // Tells the user there is no more data and shows the footer at full height.
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Completes the refresh after 1000 ms instead of at once; the null check
                    // covers a view destroyed during that delay.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (andHeOrderBean.getIsMore().equals("1")) {
                    // The cursor in lastReqTime was set while rows were bound, so this request
                    // continues after the last page.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens details only when ButtonUtils.isFastClick() returns true, the same gate
                // used for the row buttons.
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), AndHeOrderDetailsActivity.class);
                    // PullToRefreshListView puts its refresh header at list position 0, so clicked
                    // position i maps to mList index i - 1.
                    intent.putExtra("tradeNo", (mList.get(i - 1)).getOutOrderNo());
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        showProgressDialog();
        // For a first page the plain text is "pageSize=10&type=2&lastReqTime=", and later pages
        // carry the cursor after the final equals sign.
        int pageSize = 10;
        String orderType = "2";
        StringBuffer REQUEST_PARAM = new StringBuffer().append("pageSize=").append(pageSize).append("&")
                .append("type=").append(orderType).append("&")
                .append("lastReqTime=").append(lastReqTime);
        // The whole parameter string is encrypted and sent as the single form field "cipher".
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_ORDERLIST).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The response can arrive after onDestroyView has unbound the views;
                        // returning here avoids touching null fields.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failed request hides the list and shows the empty-state image, refresh
                        // button and text, whatever rows were loaded before.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The response is processed only when isOldToken returns true; otherwise
                        // the list and views stay as they were.
                        if (!isOldToken(response)) {
                            return;
                        }
                        try {
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            // The parsed bean is kept so pull-up can read isMore and getView can
                            // read the next cursor.
                            andHeOrderBean = JSONObject.parseObject(response, AndHeOrderBean.class);
                            // Appends rather than replaces; callers that want a fresh list clear
                            // mList first.
                            mList.addAll(andHeOrderBean.getHbPreAuthOrders());
                            // An empty result after appending means no rows at all, so the empty
                            // state is shown; otherwise the list is shown.
                            if (mList.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                lvList.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            }
                            // The footer shows while 10 or fewer rows are loaded and is hidden
                            // after that. After one full page (10 rows) it is visible at zero
                            // padding; after a second page (20 rows) it is hidden and shifted up
                            // by its own height through negative top padding.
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

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here, through the generated binder's debounced
        // listener.
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Retries with the current cursor; it is not reset here.
                initData();
                break;
        }
    }

    /**
     * Builds the full-screen SMS cancel popup and stores its views in fields that the resend and
     * submit requests use. The caller passes the server's rsttext as the phone text.
     */
    private void showPopwindowForCannelOrder(String phone, final String orderNo) {
        msgTimer = new MsgTimer();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindowLayout = inflater.inflate(R.layout.popup_order_cancel, null);
        popupWindow = new PopupWindow(popwindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvPhone = (TextView) popwindowLayout.findViewById(R.id.tv_phone);
        tvPhone.setText(phone);
        tv_count_down = (TextView) popwindowLayout.findViewById(R.id.tv_count_down);
        tv_get_countdown = (TextView) popwindowLayout.findViewById(R.id.tv_get_countdown);
        // The countdown starts as soon as the popup is built, because the code was requested just
        // before.
        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        // The code entered here is read by initDataForSubmitSMS when confirm is tapped.
        phoneCode = (PhoneCode) popwindowLayout.findViewById(R.id.pc_1);
        tv_get_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resending uses the same endpoint as the first request but restarts the countdown
                // instead of opening another popup.
                initDataForGetSMSNoPop(orderNo);
            }
        });
        TextView btnSure = (TextView) popwindowLayout.findViewById(R.id.tv_sure);
        TextView btnCancel = (TextView) popwindowLayout.findViewById(R.id.tv_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataForSubmitSMS(orderNo);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 这些为了点击非PopupWindow区域，PopupWindow会消失的，如果没有下面的
        // 代码的话，你会发现，当你把PopupWindow显示出来了，无论你按多少次后退键
        // PopupWindow并不会关闭，而且退不出程序，加上下述代码可以解决这个问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window while the popup is shown; poponDismissListener restores it when
        // the popup closes.
        backgroundAlpha(0.6f);
        // 设置菜单显示的位置
        popupWindow.setOnDismissListener(new poponDismissListener());
        // Anchored to rlView only to reach its window token; CENTER with zero offsets centres the
        // popup on screen.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Requests a new SMS code for an order whose cancel popup is already open; it needs msgTimer
     * and both countdown views from showPopwindowForCannelOrder.
     */
    private void initDataForGetSMSNoPop(final String orderNo) {
        showProgressDialog();
        // The body ends with a trailing "&", so the plain text for an order is "orderNo=<no>&".
        StringBuffer REQUEST_PARAM = new StringBuffer().append("orderNo=").append(orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms", response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // The server reports status in msg.result, with "100" meaning success, and
                        // a user-facing message in msg.rsttext.
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {//发送成功
                            msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });

    }

    /**
     * Submits the order number with the code typed into phoneCode; it assumes the cancel popup
     * built phoneCode and popupWindow.
     */
    private void initDataForSubmitSMS(final String orderNo) {
        showProgressDialog();
        // The entered code is appended as is; an empty entry is still sent.
        StringBuffer REQUEST_PARAM = new StringBuffer().append("orderNo=").append(orderNo).append("&")
                .append("smsCode=").append(phoneCode.getPhoneCode());
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("submitSMS", response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // On success, closes the cancel popup, resets the cursor, clears the rows
                        // and reloads page one, then shows the success popup.
                        if (result.equals("100")) {//发送成功
                            popupWindow.dismiss();
                            MsgTools.toast(getContext(), rsttext, "s");
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();
                            showPopwindowForSuccess();
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });

    }

    /**
     * A local PopupWindow is used so the popupWindow field, which belongs to the cancel popup, is
     * not replaced.
     */
    private void showPopwindowForSuccess() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindowLayout = inflater.inflate(R.layout.popup_order_success, null);
        PopupWindow popupWindow;
        popupWindow = new PopupWindow(popwindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 这些为了点击非PopupWindow区域，PopupWindow会消失的，如果没有下面的
        // 代码的话，你会发现，当你把PopupWindow显示出来了，无论你按多少次后退键
        // PopupWindow并不会关闭，而且退不出程序，加上下述代码可以解决这个问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        // 设置菜单显示的位置
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Run for button type 6: asks the server to send an SMS code and, on result "100", opens the
     * cancel popup with rsttext as its phone text.
     */
    private void initDataForGetSMS(final String orderNo) {
        showProgressDialog();
        StringBuffer REQUEST_PARAM = new StringBuffer().append("orderNo=").append(orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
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
                        if (result.equals("100")) {//发送成功
                            showPopwindowForCannelOrder(rsttext, orderNo);
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });

    }
    /**
     * Run after the user confirms the type 4 dialog. No progress dialog is shown, and once
     * isOldToken passes, rsttext is toasted and the list reloaded from page one without checking a
     * result code.
     */
    private void initDataExitMoneyCancel(String orderNo) {
        StringBuffer REQUEST_PARAM = new StringBuffer().append("orderNo=").append(orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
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
                        jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getActivity(), rsttext, "s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }
    /**
     * Collects a reason for button type 3 and submits it with the orderNo field, which onClick set
     * for the clicked row.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindowLayout = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(popwindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popwindowLayout.findViewById(R.id.et_input);
        TextView btnSure = (TextView) popwindowLayout.findViewById(R.id.tv_sure);
        TextView btnCancel = (TextView) popwindowLayout.findViewById(R.id.tv_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason=et_input.getText().toString().trim();
                // The input is trimmed first, so a reason of only spaces is rejected with a toast
                // and the popup stays open.
                if (reason.equals("")){
                    MsgTools.toast(getActivity(),"退款原因不能为空","s");
                }else{
                    // The request is sent before the popup is dismissed; the dismissal also
                    // restores the window's opacity.
                    initDataExitMoney(orderNo,reason);
                    popupWindow.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 这些为了点击非PopupWindow区域，PopupWindow会消失的，如果没有下面的
        // 代码的话，你会发现，当你把PopupWindow显示出来了，无论你按多少次后退键
        // PopupWindow并不会关闭，而且退不出程序，加上下述代码可以解决这个问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        // 设置菜单显示的位置
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }
    /**
     * Sends the order number and the entered reason; as with the cancel request, rsttext is
     * toasted and the list reloaded from page one once isOldToken passes.
     */
    private void initDataExitMoney(String orderNo,String reason) {
        StringBuffer REQUEST_PARAM = new StringBuffer().append("orderNo=").append(orderNo).append("&")
                    .append("reason=").append(reason);
        String cipher = AesEncrypt.GetAesMore(REQUEST_PARAM);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY).addParams("cipher",cipher).build()
                .execute(new StringCallback() {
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
                        jsonObject.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getActivity(),rsttext,"s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }
    /**
     * Shared by all three popups, so closing any of them by a button, an outside touch or back
     * returns the window to full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置弹出窗体显示时的透明度(1.0f为完全不透明；0.0f为完全透明)
            backgroundAlpha(1f);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     *            屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment, and needs the
        // fragment attached to an activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_comboo_name, tv_nper, tv_office, tv_date, tv_state, tv_loan_money, tv_account_name, tv_button, tv_btn_one, tv_btn_two,tv_btn_three;
        RelativeLayout rl_close;
        View view_line;
    }

    //订单
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Scratch values for the button text of the row being bound; they are overwritten on each
         * bind.
         */
        private String btnOneName;
        private String btnTwoName;
        private String btnThreeName;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's id is its position in mList.
            return i;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A null view means a new row must be inflated and its holder created; otherwise the
            // holder is taken from the recycled view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_andhe, null);
                holder.tv_comboo_name = (TextView) view.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = (TextView) view.findViewById(R.id.tv_nper);
                holder.tv_office = (TextView) view.findViewById(R.id.tv_office);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.tv_button = (TextView) view.findViewById(R.id.tv_button);
                holder.view_line = view.findViewById(R.id.view_line);
                holder.tv_btn_one = (TextView) view.findViewById(R.id.tv_btn_one);
                holder.tv_btn_two = (TextView) view.findViewById(R.id.tv_btn_two);
                holder.tv_btn_three= (TextView) view.findViewById(R.id.tv_btn_three);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_account_name.setText(mList.get(i).getCustomerName());
            holder.tv_comboo_name.setText(mList.get(i).getPackageName());
            holder.tv_nper.setText(mList.get(i).getNper());

            holder.tv_office.setText(mList.get(i).getSellerName());

            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_loan_money.setText(mList.get(i).getAmount());
            holder.tv_state.setText(mList.get(i).getOrderStatusStr());
            // The server's button list is shown in reverse, filling slot one first. For buttons
            // [A, B, C], slot one shows C, slot two shows B and slot three shows A. For [A, B],
            // slot one shows B and slot two shows A. Each slot's type code is stored under this
            // row's position.
            if (mList.size() > 0) {
                for (int j = 0; j < mList.size(); j++) {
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
                    }else if (mList.get(i).getButtonList().size() == 3) {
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
            // Trading states "1" to "4" each pick a status color; any other value leaves the color
            // the view already has.
            if ("1".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }else if ("4".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }

            // The position is stored on each button so the shared onClick can find the row and its
            // type codes.
            holder.tv_btn_one.setTag(i);
            holder.tv_btn_one.setOnClickListener(this);
            holder.tv_btn_two.setTag(i);
            holder.tv_btn_two.setOnClickListener(this);
            holder.tv_btn_three.setTag(i);
            holder.tv_btn_three.setOnClickListener(this);
            // Copies the cursor for the next page from the latest response. andHeOrderBean is
            // non-null here because mList gains rows only after a response has been parsed.
            lastReqTime = andHeOrderBean.getLastReqTime();
            return view;
        }
        @Override
        public void onClick(View view) {
            // Reads the row position from the tag set in getView and records that row's order
            // number in the orderNo field before dispatching.
            int position = Integer.parseInt(view.getTag().toString());//这个就是要的当前listview条目的位置
            orderNo = mList.get(position).getOutOrderNo();
            switch (view.getId()) {
                case R.id.tv_btn_one:
                    if (ButtonUtils.isFastClick()) {
                            // Type codes: 1 and 2 open prepayment details with tag "0" and "1", 3
                            // opens the reason popup, 4 asks for confirmation and then posts the
                            // cancel request, 5 opens the message activity, and 6 requests an SMS
                            // code. Other codes do nothing.
                            if (1==(int)buttonOneType.get(position)){
                                Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("tag","0");
                                startActivity(intent);
                            }else if (2==(int)buttonOneType.get(position)){
                                Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("tag","1");
                                startActivity(intent);
                            }else if (3==(int)buttonOneType.get(position)){
                                showPopwindow();
                            }else if (4==(int)buttonOneType.get(position)){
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
                            }else if (5==(int)buttonOneType.get(position)){
                                Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                startActivity(intent);
                            }else if (6==(int)buttonOneType.get(position)){
                                initDataForGetSMS(orderNo);
                            }
                    }
                    break;
                case R.id.tv_btn_two:
                    if (ButtonUtils.isFastClick()) {
                        // Same dispatch table as slot one, using the codes recorded for slot two.
                        if (1==(int)buttonTwoType.get(position)){
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag","0");
                            startActivity(intent);
                        }else if (2==(int)buttonTwoType.get(position)){
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag","1");
                            startActivity(intent);
                        }else if (3==(int)buttonTwoType.get(position)){
                            showPopwindow();
                        }else if (4==(int)buttonTwoType.get(position)){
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
                        }else if (5==(int)buttonTwoType.get(position)){
                            Intent  intent=new Intent(getActivity(),AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo",orderNo);
                            startActivity(intent);
                        }else if (6==(int)buttonTwoType.get(position)){
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_three:
                    if (ButtonUtils.isFastClick()) {
                        // Same dispatch table, using the codes recorded for slot three.
                        if (1==(int)buttonThreeType.get(position)){
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag","0");
                            startActivity(intent);
                        }else if (2==(int)buttonThreeType.get(position)){
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag","1");
                            startActivity(intent);
                        }else if (3==(int)buttonThreeType.get(position)){
                            showPopwindow();
                        }else if (4==(int)buttonThreeType.get(position)){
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
                        }else if (5==(int)buttonThreeType.get(position)){
                            Intent  intent=new Intent(getActivity(),AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo",orderNo);
                            startActivity(intent);
                        }else if (6==(int)buttonThreeType.get(position)){
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the cursor and rows and reloads page one on every start. orderAdapter already
        // exists because onCreateView runs before onStart.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
        Log.e("asdasd", "onresume");
    }
}
