/*
 * Shows a paged, pull-to-refresh list of orders from the MYORDERLIST endpoint and lets the user
 * ask for a refund on one of them. initData sends an AES-encrypted page request carrying
 * lastReqTime, appends the returned orders to mList, and switches between the list and an
 * empty/error state. SuccessAdapter renders mList and also copies the response's lastReqTime back
 * into the field for the next page. Pull-down, onResume and a successful refund each clear mList
 * and lastReqTime before reloading. A refund tap stores the row's orderNo, opens a popup for a
 * reason, and posts it through initDataExitMoney.
 */
package com.bravezo.fragment.order_hb.hb_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.bravezo.activity.OrderDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views again.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Holds orders across pages: every successful response appends to it, and full reloads clear
     * it first; the adapter and item clicks both index into it.
     */
    private List<OrderListBean.OrdersBean> mList = new ArrayList<>();
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    private SuccessAdapter successAdapter;
    /**
     * Latest parsed response; it stays null until the first success, which makes a pull-up simply
     * end the refresh.
     */
    private OrderListBean orderListBean;
    /**
     * Paging cursor sent as lastReqTime. Full reloads reset it to empty; otherwise the adapter
     * sets it from the latest response.
     */
    private String lastReqTime = "";
    /**
     * Order number of the row whose refund button was tapped, read when the popup is confirmed.
     */
    private String orderNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initView, which uses lvList right away.
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The footer is prepared here so that initData and the pull-up handler can later show it
        // or hide it.
        initFooterView(lvList);
        successAdapter = new SuccessAdapter();
        lvList.setAdapter(successAdapter);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);//默认既能上拉又能下拉
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            //下拉刷新
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // List, adapter and cursor are reset before the request, so the response fills a
                // fresh first page instead of adding to old rows.
                mList.clear();
                successAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            //上拉刷新
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With no response yet there is nothing to page, so only the spinner is stopped.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //刷新完成
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (orderListBean.getIsMore() == 1) {
                    // When isMore is 1, the next page is fetched with the current lastReqTime, and
                    // the result is appended to mList.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The clicked position is shifted down by one before indexing mList, e.g. position
                // 1 opens mList.get(0).
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds "pageSize=10&type=2&lastReqTime=<cursor>", e.g. "pageSize=10&type=2&lastReqTime="
        // on a full reload; the whole string is encrypted into the single cipher parameter.
        StringBuffer params = new StringBuffer().append("pageSize=")
                .append(10)
                .append("&")
                .append("type=")
                .append("2")
                .append("&")
                .append("lastReqTime=")
                .append(lastReqTime);
        Log.e("orderNo", "" + lastReqTime);
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post()
                .url(UrlHelper.MYORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // After onDestroyView has unbound the views, lvList is null, so an error
                        // arriving late stops here.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failed request shows the same empty state and refresh button as an
                        // empty result.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The response is handled only when isOldToken returns true.
                        if (!isOldToken(response)){
                            return;
                        }
                        Log.e("OrderWaitList333333", response);
                        try {
                            lvList.onRefreshComplete();
                            // Any exception thrown in this block, parsing included, is caught
                            // below and only logged.
                            orderListBean = JSONObject.parseObject(response, OrderListBean.class);
                            List<OrderListBean.OrdersBean> orders = orderListBean.getOrders();
                            // Appends rather than replaces, so pages build up; callers clear mList
                            // themselves when they want a fresh list.
                            mList.addAll(orders);
                            Log.e("order", mList.size() + "");
                            // Checks the whole accumulated list, not only this page, so an empty
                            // later page still keeps earlier rows shown.
                            if (mList.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                lvList.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            }

                            // With 10 or fewer rows the footer shows at normal padding; with 11 or
                            // more it is hidden and pulled up by its own height through negative
                            // top padding.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else if (mList.size() > 10) {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }

                            // Redrawing calls getView, which is also where lastReqTime is updated
                            // for the next page.
                            successAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; the network callbacks check lvList for this
        // reason.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // The retry keeps the current lastReqTime and mList, so its result is appended.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Renders mList rows and handles the refund button inside each row; it reads the fragment's
     * fields directly.
     */
    public class SuccessAdapter extends BaseAdapter implements View.OnClickListener {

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
            // Row ids are just positions, so they change whenever rows are inserted or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its child views looked up once, then cached in the tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order, null);
                viewHolder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                viewHolder.tv_goods_money = (TextView) convertView.findViewById(R.id.tv_goods_money);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_month_order = (TextView) convertView.findViewById(R.id.tv_month_order);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_first_money = (TextView) convertView.findViewById(R.id.tv_first_money);

                viewHolder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                viewHolder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_order_num.setText(mList.get(position).getOrderNo());
            viewHolder.tv_company_name.setText(mList.get(position).getSellerName());
            viewHolder.tv_goods_name.setText(mList.get(position).getGoodsName());
            viewHolder.tv_goods_money.setText(mList.get(position).getGoodsPrice());
            viewHolder.tv_month_order.setText(mList.get(position).getFqNum());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_loan_money.setText(mList.get(position).getActualPayment());
            viewHolder.tv_first_money.setText(mList.get(position).getDownPayMent());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_state.setText(mList.get(position).getStatusStr());


            // buttonState picks the actions: "1" shows pay, "2" shows refund, and "3" or any other
            // value hides both along with rl_close and the divider.
            if ("1".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.VISIBLE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);

            } else if ("2".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.VISIBLE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }


            // Runs after the buttonState block, so a tradingState of "1", "2" or "3" overrides any
            // colour set there.
            if ("1".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // Copies the latest response's cursor into the field that initData sends next.
            lastReqTime = orderListBean.getLastReqTime();
            // Positions are stored in the tags so the one shared onClick can find the tapped row.
            viewHolder.tv_order_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            viewHolder.tv_order_pay.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Only the refund button is handled; taps on the pay button reach this method but
            // match no case.
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    // The tag holds an Integer position, read back through its string form.
                    int p = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(p).getOrderNo();
                    showPopwindow();
                    break;
            }
        }
    }

    public static class ViewHolder {
        TextView tv_company_name, tv_goods_name, tv_goods_money, tv_month_order,
                tv_loan_money, tv_first_money, tv_date, tv_state, tv_order_pay, tv_order_exit;
        TextView tv_order_num, tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * Builds a refund-reason popup on each call and shows it centred over rlView.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow pop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupWindow_view.findViewById(R.id.et_input);
        final TextView tvSure = (TextView) popupWindow_view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_input.getText().toString().trim();
                // An empty or whitespace-only reason is refused with a toast, and the popup stays
                // open.
                if (name.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    // Passes orderNo as the name parameter and the reason as id; initDataExitMoney
                    // uses them in that order.
                    initDataExitMoney(orderNo, name);
                    pop.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


        pop.setBackgroundDrawable(new ColorDrawable(0x00000));
        pop.setOutsideTouchable(true);

        // Focusable lets the EditText take keyboard input and lets outside touches close the
        // popup.
        pop.setFocusable(true);
        // Dims the window to 0.6 while the popup is open; poponDismissListener restores 1.0
        // however the popup is closed.
        backgroundAlpha(0.6f);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    private void initDataExitMoney(String name, String id) {
        // Builds e.g. "orderNo=A1&refundReason=damaged", which is then encrypted into the cipher
        // parameter.
        StringBuffer params = new StringBuffer().append("orderNo=")
                .append(name)
                .append("&")
                .append("refundReason=")
                .append(id);
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post()
                .url(UrlHelper.ExitMONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the user sees no message and the list is not
                        // reloaded.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)){
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Expects a "msg" object with an "rsttext" string and shows that text as a
                        // toast.
                        JSONObject msgs = jsonObject.getJSONObject("msg");
                        String msg = msgs.getString("rsttext");
                        MsgTools.toast(getContext(), msg, "s");
                        // After a refund response the list is rebuilt from the first page so the
                        // order's new state shows.
                        mList.clear();
                        successAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });

    }

    /**
     * Sets the whole activity window's alpha, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity whenever a refund popup closes.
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
        // Every resume, including the first one after onCreateView, reloads from an empty list and
        // cursor; successAdapter already exists by then because onCreateView ran first.
        lastReqTime = "";
        mList.clear();
        successAdapter.notifyDataSetChanged();
        initData();
    }
}
