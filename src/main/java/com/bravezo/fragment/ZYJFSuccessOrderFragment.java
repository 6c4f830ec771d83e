/*
 * Shows a paged, pull-to-refresh list of orders fetched from an encrypted POST endpoint, opens a
 * details screen when a row is tapped, and lets the user send a refund reason for rows whose
 * button state is "1". initData appends each response's orders to mList, and the adapter renders
 * them. Pull-down, onResume and a finished refund request all clear mList and lastReqTime before
 * calling initData; pull-up calls it only when the last response reported more pages. orderNo is
 * set by the adapter's exit click and read when the refund popup is confirmed.
 */
package com.bravezo.fragment;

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

public class ZYJFSuccessOrderFragment extends BaseFragment  {

    /**
     * Held so onDestroyView can release the bindings; after that the bound view fields are null,
     * which the network callbacks check for.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    /**
     * Backing list for the adapter. initData only appends to it, so a fresh load needs it cleared
     * first.
     */
    private List<ZYJFOrderListBean.OrdersBean> mList = new ArrayList<ZYJFOrderListBean.OrdersBean>();
    private OrderAdapter orderAdapter;
    /**
     * Latest parsed response. Pull-up reads its isMore flag, and getView reads its lastReqTime, so
     * it must be set before any row is drawn.
     */
    private ZYJFOrderListBean zyjfOrderListBean;
    /**
     * Paging cursor sent with each list request. An empty value asks for the first page, and
     * getView replaces it with the cursor from the latest response.
     */
    private String lastReqTime = "";
    /**
     * Order picked through a row's exit button, held here until the refund popup is confirmed.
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
        // BOTH enables pull-down and pull-up, which go to the two callbacks of the
        // OnRefreshListener2 below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor together makes the next request start again
                // from the first page rather than adding to the current rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up loads another page only when a response exists and its isMore equals 1;
                // in every other case it only ends the refresh animation.
                if (zyjfOrderListBean == null || zyjfOrderListBean.getIsMore() != 1) {//不显示更多
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // Closing the header a second later lets the toast appear first. The null
                    // check covers the view being unbound during the delay.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);

                } else {//显示更多
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZYJFOrderDetailsActivity.class);
                // The pull-to-refresh list puts its own header row before the data rows, so a
                // tapped position is one higher than its index in mList.
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        showProgressDialog();
        // Requests 10 orders of type 2 after the cursor in lastReqTime. The whole query string is
        // encrypted and sent as the single cipher parameter.
        String parameter = "pageSize=" + 10 + "&" + "type=" + 2 + "&" + "lastReqTime=" + lastReqTime;
        String cipher = AesEncrypt.GetAesMore(new StringBuffer().append(parameter));
        OkHttpUtils
                .post()
                .url(UrlHelper.ZYJF_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Bound views are null once onDestroyView has run, so a response arriving
                        // after that is ignored.
                        if (lvList == null)
                            return;
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // On a failed request the empty-state image and refresh button replace the
                        // list, whatever rows mList still holds.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // Stops handling the response when isOldToken returns false.
                        if (!isOldToken(response))
                            return;
                        if (lvList == null)
                            return;
                        lvList.onRefreshComplete();
                        Log.e("OrderList11111", response);
                        try {
                            lvList.onRefreshComplete();

                            zyjfOrderListBean = JSONObject.parseObject(response, ZYJFOrderListBean.class);
                            List<ZYJFOrderListBean.OrdersBean> orders = zyjfOrderListBean.getOrders();
                            // New orders are appended to the existing rows, so a page loaded by
                            // pull-up extends the list.
                            mList.addAll(orders);
                            Log.e("order", "" + mList.size());
                            // The empty state depends on the total row count, not on this page
                            // alone, so an empty later page leaves the earlier rows visible.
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
                            // A parse failure is only logged. The list and empty-state views then
                            // keep the visibility they had before this response.
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is wired here. It calls initData without clearing mList or
        // lastReqTime, so the results are appended to whatever mList holds.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }


    /**
     * Renders mList rows and also handles clicks on each row's exit button, which it registers on
     * itself.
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
            // Rows are recycled through the ViewHolder kept in the view's tag, so the view lookups
            // run only when a row is first inflated.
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
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_loan_money.setText(mList.get(position).getGoodsPrice());
            holder.tv_first_money.setText(mList.get(position).getDownPayments());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());
            // A button state of "1" shows the exit button together with its container and divider.
            // Any other value hides all three, so a recycled row never keeps them from an earlier
            // order.
            if ("1".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // Only trading states "1", "2" and "3" set a text color. Any other value leaves the
            // color the recycled row already had.
            if ("1".equals(mList.get(position).getTradingState())) {//待支付
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {//交易失败
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {//交易成功
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // The row position is stored on the button so onClick can find the order, since one
            // listener serves every row.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);

            // The cursor is copied from the latest response each time a row is drawn, so the next
            // page request uses it only after the adapter has rendered at least one row.
            lastReqTime = zyjfOrderListBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_order_exit) {
                // Turns the tag back into the position, for example tag 3 selects mList.get(3),
                // and saves that order's number before the popup opens.
                int position = Integer.parseInt(v.getTag().toString());
                orderNo = mList.get(position).getOrderNo();
                showPopwindow();
            }

        }
    }

    /**
     * Caches a row's child views so getView can refill a recycled row without searching the layout
     * again.
     */
    public static class ViewHolder {
        TextView tv_state;
        TextView tv_company_name;
        TextView tv_goods_name;
        TextView tv_date;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_exit;
        TextView tv_order_num;
        TextView tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * 退款申请弹框
     */
    private void showPopwindow() {

        // Builds a full-width popup holding a reason field with confirm and cancel buttons, shown
        // in the center of rlView.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_input.getText().toString().trim();
                // A blank or whitespace-only reason keeps the popup open and only shows a toast;
                // otherwise the refund request is sent and the popup closes.
                if (trim.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, trim);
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
        // With a background drawable set, outside touches dismiss the popup, and focusable lets
        // the reason field receive keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow的背景色
        backgroundAlpha(0.6f);
        // 添加PopupWindow窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * 退款申请
     */
    private void initDataExitMoney(String orderNo, String reund) {

        // The order number and reason are joined into a query string, encrypted, and sent as the
        // single cipher parameter, like the list request.
        String parameter = "orderNo=" + orderNo + "&" + "refundReason=" + reund;
        String cipher = AesEncrypt.GetAesMore(new StringBuffer().append(parameter));
        OkHttpUtils
                .post()
                .url(UrlHelper.ZYJF_ExitMONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refund request is only logged, with no toast and no reload.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response))
                            return;
                        // Takes the message text from msg.rsttext, shows it as a toast, then
                        // reloads the list from the first page so the order's new state appears.
                        JSONObject parse = JSON.parseObject(response);
                        JSONObject msgJson = parse.getJSONObject("msg");
                        String rstText = msgJson.getString("rsttext");
                        MsgTools.toast(getContext(), rstText, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display after onCreateView and again on each return, for example from
        // the details screen, so the list is always reloaded from the first page.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Restores full window opacity when the refund popup closes, which undoes the dimming applied
     * by showPopwindow.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 设置背景颜色变量的值
            backgroundAlpha(1f);
        }
    }

    // 设置添加屏幕的背景透明度值
    public void backgroundAlpha(float value) {
        // 获得activity窗口元素的属性
        WindowManager.LayoutParams layoutParams = getActivity().getWindow()
                .getAttributes();
        // 设置p窗口元素 的透明度值
        layoutParams.alpha = value;
        // 使用这个对象,让已经设置好透明度的属性显示出来,立即生效
        getActivity().getWindow().setAttributes(layoutParams);
    }
}
