/*
 * Shows a paged, pull-to-refresh list of orders and lets the user request a refund on the rows
 * that allow it. Each load posts an encrypted query, appends the parsed orders to mList and
 * redraws them through OrderAdapter. The lastReqTime cursor drives paging: it is cleared to start
 * over and is copied from the latest response as rows are drawn. onResume, pull-down and a
 * finished refund reset the list and reload it, while pull-up and the refresh button reuse the
 * current cursor. Tapping a row opens its details. Tapping a row's exit control opens a popup, and
 * a confirmed reason is posted before the list reloads from the first page.
 */
package com.bravezo.fragment;

import android.content.Context;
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
import com.bravezo.activity.ZYJFOrderDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ZYJFOrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZYJFWaitPayOrderFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView. After unbind the bound view fields are
     * null, which is why the async callbacks check lvList first.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;

    private OrderAdapter orderAdapter;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Most recent parsed response. Its isMore flag gates loading more, and its lastReqTime becomes
     * the paging cursor. It is null until the first successful load.
     */
    private ZYJFOrderListBean zyjfOrderListBean;
    /**
     * Holds every row loaded since the last reset. Pages are appended to it, so it must be cleared
     * before any reload from the first page.
     */
    private List<ZYJFOrderListBean.OrdersBean> mList = new ArrayList<>();
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Paging cursor sent with each list request. An empty value asks for the first page.
     */
    private String lastReqTime = "";
    /**
     * The order chosen for a refund. It is set when a row's exit control is tapped and read when
     * the popup is confirmed.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_zyjf, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down discards the loaded rows and the cursor, so the next request starts
                // again from the first page.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet, or with isMore equal to 2, there is nothing to fetch: a
                // toast is shown and the refresh indicator closes after one second. isMore equal
                // to 1 requests the next page with the current cursor. Any other value starts no
                // request.
                if (zyjfOrderListBean == null || zyjfOrderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the one-second delay.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (zyjfOrderListBean.getIsMore() == 1) {
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZYJFOrderDetailsActivity.class);
                // the pull-to-refresh header occupies position 0
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds the plain query, for example pageSize=10&type=1&lastReqTime= for the first page.
        // Only its encrypted form is sent, as the single cipher parameter.
        StringBuffer data = new StringBuffer().append("pageSize=").append(10)
                .append("&").append("type=").append("1")
                .append("&").append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(data);
        OkHttpUtils.post()
                .url(UrlHelper.ZYJF_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Bound fields are null after onDestroyView, so a reply that arrives later
                        // is dropped before it touches any view.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());

                        // On failure the empty-state image and the refresh button replace the
                        // list, so the user can retry through onViewClicked.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The reply is ignored when isOldToken returns false, and also when it
                        // arrives after the view is gone.
                        if (!isOldToken(response) || lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList11111", response);
                        try {
                            lvList.onRefreshComplete();
                            // Parse failures, including a missing orders list, are caught below
                            // and only logged, and the previously shown rows stay on screen.
                            zyjfOrderListBean = JSONObject.parseObject(response, ZYJFOrderListBean.class);
                            List<ZYJFOrderListBean.OrdersBean> orders = zyjfOrderListBean.getOrders();
                            // Appends rather than replaces, so any caller that wants a fresh list
                            // clears mList first.
                            mList.addAll(orders);
                            Log.e("order", "" + mList.size());
                            // The empty state is decided on the total row count, so a later page
                            // with no orders keeps the earlier rows visible.
                            if (mList.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                lvList.setVisibility(View.VISIBLE);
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
        // Nulls the bound view fields and removes the refresh click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Draws the mList rows and also serves as the click listener for every row's exit control, so
     * one instance handles all rows.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Rows are recycled. A new row looks up its views once and caches them in a ViewHolder
            // stored as its tag, and a reused row reads that tag back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_zyjf_order, null);
                holder.tv_company_name = view.findViewById(R.id.tv_company_name);
                holder.tv_goods_name = view.findViewById(R.id.tv_goods_name);
                holder.tv_date = view.findViewById(R.id.tv_date);
                holder.tv_state = view.findViewById(R.id.tv_state);
                holder.tv_month_order = view.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
                holder.tv_first_money = view.findViewById(R.id.tv_first_money);
                holder.tv_order_exit = view.findViewById(R.id.tv_order_exit);
                holder.tv_order_num = view.findViewById(R.id.tv_order_num);
                holder.tv_account_name = view.findViewById(R.id.tv_account_name);
                holder.rl_close = view.findViewById(R.id.rl_close);
                holder.view_line = view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_order_num.setText(mList.get(position).getOrderNo());
            holder.tv_company_name.setText(mList.get(position).getOfficeName());
            holder.tv_goods_name.setText(mList.get(position).getGoodsName());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_loan_money.setText(mList.get(position).getGoodsPrice());
            holder.tv_first_money.setText(mList.get(position).getDownPayments());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());
            // The exit control, its container and its divider show only when buttonState is the
            // string "1". Both branches set visibility because a recycled row keeps its last
            // value.
            if ("1".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // tradingState values "1", "2" and "3" select color_wait_pay, color_false and
            // color_success. Any other value leaves the text color unchanged.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // The row index is stored on the exit control so that the shared onClick can find its
            // order.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);

            // Copies the cursor from the latest response each time a row is drawn, so the next
            // page request continues after it.
            lastReqTime = zyjfOrderListBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    // The tag holds the Integer set in getView, and its string form is parsed back
                    // into an index into mList.
                    int position = Integer.parseInt(v.getTag().toString());
                    // Kept in a field because the popup's confirm handler reads it later.
                    orderNo = mList.get(position).getOrderNo();
                    showPopwindow();
                    break;
            }
        }
    }

    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_goods_name;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_exit;
        RelativeLayout rl_close;
        TextView tv_order_num;
        View view_line;
    }

    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        final EditText et_input = contentView.findViewById(R.id.et_input);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_input.getText().toString().trim();
                // An empty or whitespace-only reason is rejected, and the popup stays open.
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                    return;
                } else {
                    initDataExitMoney(orderNo, s);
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

        // The background drawable together with outside touch lets a tap outside close the popup.
        // Focusable lets the reason field take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window to 0.6 alpha. poponDismissListener restores full opacity whenever
        // the popup closes, whether by confirm, cancel or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());

        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    private void initDataExitMoney(String orderNo, String refundReason) {
        // Sends orderNo=<order>&refundReason=<text>, encrypted the same way as the list query.
        StringBuffer data = new StringBuffer().append("orderNo=").append(orderNo)
                .append("&").append("refundReason=").append(refundReason);
        String cypher = AesEncrypt.GetAesMore(data);
        OkHttpUtils.post()
                .url(UrlHelper.ZYJF_ExitMONEY)
                .addParams("cipher", cypher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the list is not reloaded.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Reads msg.rsttext from the reply and shows it as a toast.
                        JSONObject json = JSON.parseObject(response);
                        JSONObject msgJson = json.getJSONObject("msg");
                        String rsttext = msgJson.getString("rsttext");

                        MsgTools.toast(getContext(), rsttext, "s");
                        // Resets the rows and the cursor and reloads, so the list shows the
                        // order's new state starting from the first page.
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only the area behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded rows and reloads from the first page. onCreateView has
        // already run by this point, so the adapter exists.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
