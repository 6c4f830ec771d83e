/*
 * Shows a paged list of orders fetched from UrlHelper.MYORDERLIST, with pull-down to reload and
 * pull-up to fetch the next page. initView wires the list, adapter and refresh listeners; initData
 * posts the request and, on reply, appends the orders to mList, which ReimburseAdapter draws.
 * Paging state lives in lastReqTime and orderListBean: a full reload empties mList and the cursor,
 * while paging reuses them. onResume starts a fresh first page, so data reloads each time the
 * fragment returns to the foreground.
 */
package com.bravezo.fragment.order_hb.hb_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class HbReimburseFragment extends BaseFragment {

    Unbinder unbinder;
    private ReimburseAdapter reimburseAdapter;
    /**
     * Backing list for ReimburseAdapter; pages are appended in arrival order, and it is only
     * emptied by pull-down and onResume.
     */
    private List<OrderListBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent with each request, where empty means the first page; reset on full
     * reloads and filled from orderListBean in the adapter's getView.
     */
    private String lastReqTime = "";
    /**
     * Latest parsed response; it stays null until a reply parses, and pull-up reads it to decide
     * whether more pages exist.
     */
    private OrderListBean orderListBean;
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


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        initFooterView(lvList);
        reimburseAdapter = new ReimburseAdapter();
        lvList.setAdapter(reimburseAdapter);

        // BOTH enables pull-down for reload and pull-up for the next page, handled by the two
        // callbacks below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and resetting the cursor before initData makes the request
                // fetch the first page and replace rather than append.
                mList.clear();
                reimburseAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Null means no reply yet, so the indicator is just stopped; getIsMore 2 means no
                // further pages, 1 means fetch the next one with the current cursor, and any other
                // value does nothing here.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Completion is delayed one second so the toast and footer are seen, and
                    // lvList is null-checked because the view may have been unbound by then.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);

                } else if (orderListBean.getIsMore() == 1) {
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // Position i counts one row ahead of mList, so tapping the first order gives i = 1
                // and reads mList.get(0).
                intent.putExtra("tradeNo", mList.get(i - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds pageSize=10&type=3&lastReqTime=<cursor>; for a first page the text ends with the
        // equals sign after lastReqTime.
        StringBuffer content = new StringBuffer();
        content.append("pageSize=" ).append(10)
                .append("&").append("type=").append("3" )
                .append("&").append("lastReqTime=" ).append(lastReqTime);

        Log.e("orderNo", lastReqTime +"");
        // The whole query is passed through AesEncrypt.GetAesMore and sent as the single cipher
        // form parameter rather than as separate fields.
        String cipher = AesEncrypt.GetAesMore(content);

        OkHttpUtils.post()
                .url(UrlHelper.MYORDERLIST)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Returning here skips view updates when the reply arrives after onDestroyView has
                // cleared the bindings.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                Log.e("OrderList", e.toString());
                // On failure the list is hidden and the empty image, text and retry button are
                // shown, even if rows were already loaded.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // A reply for which the base class's isOldToken returns false is dropped after
                // closing the dialog, leaving list state unchanged.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("OrderWaitList22222", response);
                try {
                    lvList.onRefreshComplete();
                    // A parse failure, or a null order list passed to addAll, throws inside this
                    // try and is only logged, so mList and the views stay as they were.
                    orderListBean = JSONObject.parseObject(response, OrderListBean.class);
                    List<OrderListBean.OrdersBean> orders = orderListBean.getOrders();
                    mList.addAll(orders);
                    Log.e("order", "" + mList.size());

                    // Visibility depends on the accumulated mList, not this page alone, so an
                    // empty later page keeps earlier rows on screen.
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

                    // With at most 10 rows the footer shows at zero padding; beyond that it is
                    // hidden and pushed up by its own height. E.g. 10 rows after page one shows
                    // it, 20 after page two hides it.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }
                    reimburseAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so late callbacks see null, which onError and the delayed
        // completion check for.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Retry keeps the current cursor and appends to mList without clearing it.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the cursor and list, then loads the first page; this is also the first load after
        // onCreateView.
        lastReqTime = "";
        mList.clear();
        reimburseAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Holds a row's child views, attached to the row with setTag so recycled rows skip the
     * findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_goods_name;
        TextView tv_goods_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_order_num;
        TextView tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }

    public class ReimburseAdapter extends BaseAdapter implements View.OnClickListener {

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
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // A null convertView means no recycled row is available, so a new item_order row is
            // inflated and its holder attached.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order, null);
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.tv_goods_money = (TextView) convertView.findViewById(R.id.tv_goods_money);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_month_order = (TextView) convertView.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_first_money = (TextView) convertView.findViewById(R.id.tv_first_money);
                holder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_account_name.setText(mList.get(i).getCustomerName());
            holder.tv_order_num.setText(mList.get(i).getOrderNo());
            holder.tv_company_name.setText(mList.get(i).getSellerName());
            holder.tv_goods_name.setText(mList.get(i).getGoodsName());
            holder.tv_goods_money.setText(mList.get(i).getGoodsPrice());
            holder.tv_month_order.setText(mList.get(i).getFqNum());
            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_loan_money.setText(mList.get(i).getActualPayment());
            holder.tv_first_money.setText(mList.get(i).getDownPayMent());
            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_state.setText(mList.get(i).getStatusStr());

            // buttonState picks the action area: 1 shows pay, 2 shows exit, and 3 or any other
            // value hides the actions, close area and divider. Each branch sets all four views
            // because a recycled row may carry another state.
            if ("1".equals(mList.get(i).getButtonState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(i).getButtonState())) {

                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(i).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // tradingState runs after buttonState, so its color overrides the one set for
            // buttonState 1; when it is not 1, 2 or 3 the text keeps the color the row view
            // already had.
            if ("1".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(i).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // The next page's cursor is copied here from the latest response, and initData reads
            // lastReqTime when it builds the next query.
            lastReqTime = orderListBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
