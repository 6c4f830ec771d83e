/*
 * Shows a paged, pull-to-refresh list of orders of type 3 and lets the user ask for a refund on an
 * order. initData posts an encrypted query built from the page size, the type and the lastReqTime
 * cursor. It appends the parsed orders to mList and switches between the list and the empty-state
 * image with its refresh button. Pull-down, onResume and a finished refund each clear mList, reset
 * lastReqTime and reload from the first page, while pull-up loads the next page only when the last
 * response reports more. OrderAdapter draws mList and opens a refund-reason popup, whose confirm
 * sends initDataExitMoney for the orderNo picked in that row.
 */
package com.bravezo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class ZYJFReimburseFragment extends BaseFragment {


    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Holds orders from all loaded pages; the adapter reads it directly, so every change is
     * followed by notifyDataSetChanged.
     */
    private List<ZYJFOrderListBean.OrdersBean> mList = new ArrayList<>();

    /**
     * Paging cursor sent with each list request; empty asks for the first page, otherwise it holds
     * the lastReqTime of the latest response, copied in getView.
     */
    private String lastReqTime = "";
    private OrderAdapter orderAdapter;
    /**
     * Last parsed list response; null until a load succeeds, and pull-up treats null as nothing
     * more to load.
     */
    private ZYJFOrderListBean zyjfOrderListBean;
    /**
     * Order number of the row whose refund button was last tapped; the popup's confirm reads it.
     */
    private String orderNo="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_item_zyjf, null);
        // Binding must come before initView, which uses lvList.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {

        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down to restart and pull-up to append the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and the cursor first makes initData fetch the first page
                // instead of appending to older rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An isMore of 2 is treated as no further pages and only ends the refresh; 1 loads
                // the next page with the current cursor.
                if (zyjfOrderListBean == null || zyjfOrderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // The refresh is ended after a one-second delay, with a check in case the view
                    // was unbound in the meantime.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ZYJFOrderDetailsActivity.class);
                // The position is shifted by one before indexing mList, treating row 0 as the
                // list's header; a tap on position 3 opens mList.get(2).
                intent.putExtra("tradeNo", mList.get(i - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // Builds a plain query such as pageSize=10&type=3&lastReqTime= for the first page, then
        // encrypts it and sends the result as the single cipher form parameter.
        stringBuffer.append("pageSize=").append(10).append("&")
                .append("type=").append("3").append("&")
                .append("lastReqTime=").append(lastReqTime);
        String s = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.ZYJF_LIST).addParams("cipher", s).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // lvList is null once onDestroyView has unbound, so a late callback stops here
                // before touching views.
                if (lvList == null) return;
                lvList.onRefreshComplete();
                Log.e("OrderList", e.toString());
                // On failure the list is hidden and the empty-state image and refresh button are
                // shown, even if earlier pages had loaded.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // The progress dialog is dismissed first so it closes either way; handling goes on
                // only when isOldToken returns true.
                if (!isOldToken(response)) return;
                if (lvList == null) return;
                lvList.onRefreshComplete();
                Log.e("OrderList11111", response);
                try {
                    lvList.onRefreshComplete();
                    // A parse failure or a null orders list throws into the catch below, which
                    // only logs, so mList and the views stay as they were.
                    zyjfOrderListBean = JSONObject.parseObject(response, ZYJFOrderListBean.class);
                    List<ZYJFOrderListBean.OrdersBean> orders = zyjfOrderListBean.getOrders();
                    mList.addAll(orders);
                    Log.e("order", "" + mList.size());
                    // Checks the accumulated mList, not this page, so an empty later page keeps
                    // the list showing.
                    if (mList.size() == 0) {
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    } else {
                        lvList.setVisibility(View.VISIBLE);
                        tvNoOrder.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.GONE);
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
        // Sets the bound fields to null, which the null checks in the network callbacks rely on.
        unbinder.unbind();
    }


    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here; it reloads with the current cursor and does not
        // clear mList.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * 显示popwindow
     */
    private void showPopwindow() {
        // Popup that asks for a refund reason, shown centered over rlView.
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = et_input.getText().toString().trim();
                // The trimmed reason must be non-empty; only then is the request sent and the
                // popup closed.
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, s);
                    popupWindow.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // With a background set and outside touches enabled, a tap outside closes the popup;
        // focusable lets the EditText take input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window is dimmed to 0.6 while the popup shows; the dismiss listener sets it back to
        // 1 however the popup closes.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * 请求退款
     * @param orderNo
     * @param s
     */
    private void initDataExitMoney(String orderNo, String s) {
        StringBuffer stringBuffer=new StringBuffer();
        // Sends orderNo=...&refundReason=... encrypted under the cipher parameter, in the same way
        // as the list request.
        stringBuffer.append("orderNo=").append(orderNo).append("&")
        .append("refundReason=").append(s);
        String s1 = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.ZYJF_ExitMONEY).addParams("cipher",s1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HbOrderall", "" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall", response);
                if (!isOldToken(response)) return;
                JSONObject object = JSON.parseObject(response);
                JSONObject msg = object.getJSONObject("msg");
                // Shows msg.rsttext from the response, then reloads the list from the first page
                // so changed order states appear.
                String rsttext = msg.getString("rsttext");
                MsgTools.toast(getContext(),rsttext,"s");
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();//重新请求

            }
        });
    }
    /**
     * 订单列表的适配器
     *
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
            View view;
            ViewHolder holder;
            // Rows are reused: a new row inflates and caches its child views in a ViewHolder tag,
            // and a recycled row takes its cached holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_zyjf_order, null);
                holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_month_order = (TextView) view.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_first_money = (TextView) view.findViewById(R.id.tv_first_money);
                holder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);
                holder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.view_line = (View) view.findViewById(R.id.view_line);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_order_num.setText(mList.get(position).getOrderNo());
            holder.tv_company_name.setText(mList.get(position).getOfficeName());
            holder.tv_goods_name.setText(mList.get(position).getGoodsName());
            holder.tv_month_order.setText(mList.get(position).getFqNum()+"期");
            holder.tv_loan_money.setText(mList.get(position).getGoodsPrice());
            holder.tv_first_money.setText(mList.get(position).getDownPayments());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());
            // Both branches set visibility because rows are recycled; the refund button, its
            // container and its divider show only when buttonState is "1".
            if ("1".equals(mList.get(position).getButtonState())){
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            }else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // tradingState 1, 2 and 3 each pick a text color; any other value keeps the color the
            // recycled row last had.
            if ("1".equals(mList.get(position).getTradingState())){
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }else if ("2".equals(mList.get(position).getTradingState())){
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            }else if ("3".equals(mList.get(position).getTradingState())){
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // Storing the position in the tag lets the one adapter-wide listener find which order
            // was tapped.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);
            // Copies the latest response's cursor into lastReqTime each time a row is drawn;
            // zyjfOrderListBean is set here because rows exist only after a successful parse.
            lastReqTime = zyjfOrderListBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_order_exit) {
                // Reads back the position tagged in getView, records that order's number in
                // orderNo and opens the refund popup.
                int position = Integer.parseInt(v.getTag().toString());
                orderNo = mList.get(position).getOrderNo();
                // 显示PopWindow
                showPopwindow();
            }

        }

    }
    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    public static class ViewHolder {
        TextView tv_company_name;//店铺名
        TextView tv_goods_name;//商品名
        TextView tv_date;//日期
        TextView tv_state, tv_month_order;//状态   期次
        TextView tv_order_num;//订单号
        TextView tv_loan_money;//贷款金额
        TextView tv_first_money;//首付金额
        TextView tv_order_exit;//订单退款
        TextView tv_account_name;//客户名
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims everything behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sets the window back to full opacity when the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list restarts from the first page, so returning from
        // the details screen shows fresh data.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
