/*
 * Shows a paged list of orders requested with type 3 for the operator type chosen in
 * ChuangOrderListActivity. From each row the user can pay, request a refund, cancel a refund
 * request or open the order's messages. Every request builds a query-string plaintext, encrypts it
 * with AesEncrypt.GetAesMore and posts it as a single cipher parameter. Loaded rows accumulate in
 * mList, and lastReqTime is the paging cursor. A full reload (on resume, on pull-down and after a
 * refund action) clears mList and resets the cursor to empty before requesting. Pull-up loads
 * another page only while the last response's isMore is "1".
 */
package com.bravezo.fragment.order_chuang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bravezo.activity.ChuangMessageActivity;
import com.bravezo.activity.ChuangOrderDetailsActivity;
import com.bravezo.activity.ChuangOrderListActivity;
import com.bravezo.activity.ZhiFuChuangActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ChuangOrderBean;
import com.bravezo.bean.ChuangPayBean;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class ChuangReimburseFragment extends BaseFragment {
    private String lastReqTime = "";//第一次默认传“” 后续传上一次返回的最后一个值
    /**
     * Order number of the row tapped most recently; the pay request and the cancel-refund dialog
     * read this field when they run, not when the row was drawn.
     */
    private String orderNo = "";

    /**
     * Copied once from ChuangOrderListActivity.operatorType in initView, sent with every list
     * request and passed on to the detail and message screens.
     */
    private String operatorType;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private OrderListBean orderListBean;
    /**
     * Last parsed list response; null until the first successful parse, and its isMore and
     * lastReqTime values drive paging.
     */
    private ChuangOrderBean chuangOrderBean;
    private OrderAdapter orderAdapter;
    /**
     * Rows from every page loaded since the last reset; list responses append here, so a fresh
     * load must clear it first.
     */
    private List<ChuangOrderBean.CydPreAuthOrdersBean> mList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_chuang, null);
        // Binding must happen before initView, which uses lvList straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        initFooterView(lvList);
        // Read only here, so a later change to the activity's static value is not seen until the
        // view is recreated.
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);

        // BOTH enables pull-down, which reloads from the first page, and pull-up, which fetches
        // the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Responses append to mList, so clearing it and emptying the cursor first makes
                // this a reload from the first page rather than a duplicate append.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before any successful response there is no isMore flag to check, so the refresh
                // indicator is simply closed.
                if (chuangOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (chuangOrderBean.getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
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

                } else if (chuangOrderBean.getIsMore().equals("1")) {
                    // "1" requests the next page with the cursor last copied in getView; any other
                    // isMore value takes no action here.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChuangOrderDetailsActivity.class);
                // The pull-to-refresh header occupies adapter position 0, so the mList index is
                // position minus one; tapping the first order gives position 1 and index 0.
                intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                intent.putExtra("packageOperator", operatorType);
                startActivity(intent);

            }
        });
    }

    private void initData() {
        // The progress dialog is dismissed at the start of both callbacks.
        showProgressDialog();
        String time = lastReqTime;
        StringBuffer buffer = new StringBuffer();
        // For a first load with operatorType "A", the plaintext is
        // "pageSize=10&type=3&operatorType=A&lastReqTime=".
        buffer.append("pageSize=").append(10).append("&").append("type=").append("3").append("&")
                .append("operatorType=").append(operatorType).append("&").append("lastReqTime=").append(time);
        String cipher = AesEncrypt.GetAesMore(buffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_ORDER_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        // Unbinding nulls the view fields, so a failure arriving after
                        // onDestroyView returns here without touching the UI.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failure switches to the empty state with the refresh button and hides
                        // the list.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();

                        // Continues only when isOldToken returns true; otherwise the list and the
                        // refresh indicator are left as they were.
                        if (!isOldToken(s)) return;

                        try {
                            // Closed before parsing so the indicator closes even if the code below
                            // throws.
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", s);
                            chuangOrderBean = JSONObject.parseObject(s, ChuangOrderBean.class);
                            List<ChuangOrderBean.CydPreAuthOrdersBean> list = chuangOrderBean.getCydPreAuthOrders();
                            // The page is appended, so the empty state appears only when no page
                            // so far has produced rows; an empty second page after 10 rows keeps
                            // the list visible.
                            mList.addAll(list);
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

                            // The footer stays visible while the total row count is at most one
                            // page (10). Above that it is hidden by a negative top padding equal
                            // to its height. For example, 7 rows show the footer and 17 rows hide
                            // it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the lvList null checks in the delayed runnable and in
        // onError rely on this.
        unbinder.unbind();
    }



    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // The refresh button retries with the current cursor and rows, without clearing them
        // first.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }


    /**
     * The adapter also serves as the click listener for every row's action buttons and finds each
     * row through the position stored in the view tag.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled row's tag, so findViewById runs only when a
            // new row is inflated.
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_chuang, null);

                vh.tv_comboo_name = convertView.findViewById(R.id.tv_comboo_name);
                vh.tv_nper = convertView.findViewById(R.id.tv_nper);

                vh.tv_office = convertView.findViewById(R.id.tv_office);
                vh.tv_date = convertView.findViewById(R.id.tv_date);
                vh.tv_state = convertView.findViewById(R.id.tv_state);
                vh.tv_message_more = convertView.findViewById(R.id.tv_message_more);

                vh.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                vh.tv_order_pay = convertView.findViewById(R.id.tv_order_pay);
                vh.tv_order_exit = convertView.findViewById(R.id.tv_order_exit);
                vh.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                vh.tv_chuang_pay = convertView.findViewById(R.id.tv_chuang_pay);
                vh.tv_exit_cancel = convertView.findViewById(R.id.tv_exit_cancel);
                vh.rl_close = convertView.findViewById(R.id.rl_close);

                vh.view_line = convertView.findViewById(R.id.view_line);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.tv_account_name.setText(mList.get(position).getCustomerName());
            vh.tv_comboo_name.setText(mList.get(position).getPackageName());
            vh.tv_nper.setText(mList.get(position).getNper());

            vh.tv_office.setText(mList.get(position).getSellerName());
            vh.tv_date.setText(mList.get(position).getCreateTime());
            vh.tv_loan_money.setText(mList.get(position).getAmount());
            vh.tv_state.setText(mList.get(position).getOrderStatusStr());

            // buttonState selects one action button: "1" pay, "2" messages, "5" refund request,
            // "8" cancel refund; any other value hides them all along with rl_close and view_line.
            // Each branch sets all six views because a recycled row may still show another order's
            // buttons.
            if ("1".equals(mList.get(position).getButtonState())) {

                vh.tv_order_exit.setVisibility(View.GONE);
                vh.tv_message_more.setVisibility(View.GONE);
                vh.tv_chuang_pay.setVisibility(View.VISIBLE);
                vh.tv_exit_cancel.setVisibility(View.GONE);
                vh.rl_close.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);

            } else if ("2".equals(mList.get(position).getButtonState())) {

                vh.tv_order_exit.setVisibility(View.GONE);
                vh.tv_message_more.setVisibility(View.VISIBLE);
                vh.tv_chuang_pay.setVisibility(View.GONE);
                vh.tv_exit_cancel.setVisibility(View.GONE);
                vh.rl_close.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);

            } else if ("5".equals(mList.get(position).getButtonState())) {

                vh.tv_order_exit.setVisibility(View.VISIBLE);
                vh.tv_message_more.setVisibility(View.GONE);
                vh.tv_chuang_pay.setVisibility(View.GONE);
                vh.tv_exit_cancel.setVisibility(View.GONE);
                vh.rl_close.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);

            } else if ("8".equals(mList.get(position).getButtonState())) {

                vh.tv_order_exit.setVisibility(View.GONE);
                vh.tv_message_more.setVisibility(View.GONE);
                vh.tv_chuang_pay.setVisibility(View.GONE);
                vh.tv_exit_cancel.setVisibility(View.VISIBLE);
                vh.rl_close.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);

            } else {

                vh.tv_order_exit.setVisibility(View.GONE);
                vh.tv_message_more.setVisibility(View.GONE);
                vh.tv_chuang_pay.setVisibility(View.GONE);
                vh.tv_exit_cancel.setVisibility(View.GONE);
                vh.rl_close.setVisibility(View.GONE);
                vh.view_line.setVisibility(View.GONE);
            }

            //初审支付状态 1待支付 2失败 3成功
            if ("1".equals(mList.get(position).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // The shared onClick reads the position back from these tags to find the row's order.
            vh.tv_chuang_pay.setTag(position);
            vh.tv_order_exit.setTag(position);
            vh.tv_exit_cancel.setTag(position);
            vh.tv_message_more.setTag(position);

            vh.tv_chuang_pay.setOnClickListener(this);
            vh.tv_exit_cancel.setOnClickListener(this);
            vh.tv_order_exit.setOnClickListener(this);
            vh.tv_message_more.setOnClickListener(this);

            // Copies the cursor from the latest response each time a row is drawn, and initData
            // sends this value on the next pull-up. chuangOrderBean is set before
            // notifyDataSetChanged, so it is non-null whenever rows are drawn.
            lastReqTime = chuangOrderBean.getLastReqTime();

            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_chuang_pay:
                    // The tag holds an Integer position, which is parsed back from its string
                    // form.
                    int posion = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(posion).getOutOrderNo();
                    // The pay request is sent only when ButtonUtils.isFastClick returns true.
                    if (ButtonUtils.isFastClick()) {
                        initDataForZF();
                    }
                    break;
                case R.id.tv_exit_cancel:
                    posion = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(posion).getOutOrderNo();

                    // The confirm callback reads the orderNo field when pressed and sends type "2"
                    // with an empty reason.
                    getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    initDataExitMoney("2", orderNo, ""); //1申请 2取消申请
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    break;
                case R.id.tv_order_exit:
                    posion = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(posion).getOutOrderNo();
                    // A refund request needs a reason typed into the popup, so this opens the
                    // popup with type "1" instead of posting directly.
                    showPopwindow("1", orderNo);
                    break;
                case R.id.tv_message_more:

                    // The same isFastClick guard controls opening the message screen.
                    if (ButtonUtils.isFastClick()) {
                        posion = Integer.parseInt(v.getTag().toString());
                        Intent i_order_detail = new Intent(getActivity(), ChuangMessageActivity.class);
                        i_order_detail.putExtra("orderNum", mList.get(posion).getOutOrderNo());
                        i_order_detail.putExtra("packageOperator", operatorType);
                        startActivity(i_order_detail);
                    }

                    break;

            }
        }

        private void initDataForZF() {
            StringBuffer buffer = new StringBuffer();
            // The plaintext is "outOrderNo=<order number>&", ending with a trailing ampersand.
            buffer.append("outOrderNo=").append(orderNo).append("&");
            String cipher = AesEncrypt.GetAesMore(buffer);

            OkHttpUtils
                    .post()
                    .url(UrlHelper.CHUANG_ORDER_PAY)
                    .addParams("cipher", cipher)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("HbOrderall", e.toString());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.e("HbOrderall", s);
                            if (!isOldToken(s)) return;

                            ChuangPayBean payBean = JSONObject.parseObject(s, ChuangPayBean.class);

                            // Result "100" opens the payment screen with the returned code URL and
                            // order details; any other result shows the server's rsttext. Network
                            // errors are only logged.
                            if ("100".equals(payBean.getMsg().getResult())) {
                                Intent i_main = new Intent(getActivity(), ZhiFuChuangActivity.class);
                                i_main.putExtra("codeUrl", payBean.getData().getCodeUrl());
                                i_main.putExtra("customerName", payBean.getData().getCustomerName());
                                i_main.putExtra("customerPhoneNumber", payBean.getData().getCustomerPhoneNumber());
                                i_main.putExtra("officeName", payBean.getData().getOfficeName());
                                i_main.putExtra("packageName", payBean.getData().getPackageName());
                                i_main.putExtra("totalAmount", payBean.getData().getAmount());
                                i_main.putExtra("userName", payBean.getData().getUserName());

                                i_main.putExtra("orderNum", payBean.getData().getOutOrderNo());
                                startActivity(i_main);
                            } else {
                                MsgTools.toast(getActivity(), payBean.getMsg().getRsttext(), "s");
                            }


                        }
                    });
        }
    }

    public static class ViewHolder {
        TextView tv_chuang_pay;
        TextView tv_loan_money;
        TextView tv_account_name;
        TextView tv_comboo_name;
        TextView tv_nper;
        TextView tv_office;
        TextView tv_date;
        TextView tv_state;
        TextView tv_message_more;
        RelativeLayout rl_close;
        TextView tv_order_exit;
        TextView tv_order_pay;
        TextView tv_exit_cancel;

        View view_line;
    }

    /**
     * Builds the refund-reason popup each time it is called; its listeners capture the type and
     * order number passed in.
     */
    private void showPopwindow(String type, String outOrderNo) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindowView = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = popwindowView.findViewById(R.id.et_input);
        final TextView tvSure = popwindowView.findViewById(R.id.tv_sure);
        final TextView tvCancel = popwindowView.findViewById(R.id.tv_cancel);


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reasion = et_input.getText().toString().trim();
                // A reason that is empty after trimming shows a toast and keeps the popup open.
                if (reasion.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(type, outOrderNo, reasion);//1申请 2取消申请
                    popupWindow.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A transparent background together with outside touch lets a tap outside dismiss the
        // popup, and focusable lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to 0.6. The dismiss listener restores it to 1 on every dismissal path:
        // confirm, cancel or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // The popup is centred over rlView.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }


    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    private void initDataExitMoney(String type, String outOrderNo, String reason) {
        StringBuffer buffer = new StringBuffer();
        // Cancelling order "N1" gives "outOrderNo=N1&type=2&reason=", since the cancel dialog
        // passes an empty reason.
        buffer.append("outOrderNo=").append(outOrderNo).append("&").append("type=").append(type).append("&")
                .append("reason=").append(reason);
        String cipher = AesEncrypt.GetAesMore(buffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_ORDER_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("HbOrderall", s);
                        if (!isOldToken(s)) return;

                        // After any reply that passes isOldToken, the server's rsttext is shown
                        // and the list reloads from the first page, whether or not the action
                        // succeeded.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), msg, "s");

                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    /**
     * Changes the alpha of the whole activity window, so the entire screen behind the popup is
     * dimmed or restored.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        // onCreateView requests no data, so the first load happens here, and returning from the
        // pay, detail or message screens also reloads from the first page.
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
