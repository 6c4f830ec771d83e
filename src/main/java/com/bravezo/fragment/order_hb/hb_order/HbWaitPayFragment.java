/*
 * Shows the user's orders awaiting payment in a pull-to-refresh list, fetched ten at a time from
 * the order-list endpoint. onResume and pull-down clear mList and request the first page with an
 * empty lastReqTime. Pull-up asks for the next page only when the last response's isMore is 1.
 * Each response is appended to mList, which OrderWaitAdapter renders. Binding a row copies that
 * response's lastReqTime, and initData sends it as the paging cursor. Tapping a row opens order
 * details, and the pay button opens the payment screen with the row's fields.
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.OrderDetailsActivity;
import com.bravezo.activity.ZhiFuDetialsActivity;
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

/**
 * 待支付订单列表
 */

public class HbWaitPayFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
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

    /**
     * Created in initView, which onCreateView calls, so onResume's notifyDataSetChanged relies on
     * the view having been created first.
     */
    private OrderWaitAdapter orderAllAdapter;
    /**
     * The one list shared by the adapter, both click handlers and the network callback; pages are
     * appended to it and only cleared on resume or pull-down.
     */
    private List<OrderListBean.OrdersBean> mList = new ArrayList<>();
    /**
     * The most recent parsed response, read for isMore on pull-up and for lastReqTime when rows
     * are bound; it stays null until a response parses.
     */
    private OrderListBean orderListBean;
    private String orderNo;
    /**
     * Empty means the first page; it is reset to empty before every full reload.
     */
    private String lastReqTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // The unbinder is kept so onDestroyView can null the bound fields, which is why the async
        // callbacks below check lvList for null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAllAdapter = new OrderWaitAdapter();
        lvList.setAdapter(orderAllAdapter);

        // BOTH enables pull-down and pull-up, which map to the two callbacks of the listener
        // below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and the cursor reset before the request, so the new first
                // page replaces rather than extends the old rows.
                mList.clear();
                orderAllAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no parsed response yet, there is no isMore to consult, so the indicator is
                // simply stopped; any isMore other than 1 or 2 takes no branch.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);//设置顶边距，使显示出来
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed stop can run after onDestroyView has nulled lvList,
                            // hence the check.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (orderListBean.getIsMore() == 1) {
                    // initData reads lastReqTime, which binding rows set from the previous
                    // response, so this fetches the page after those rows.
                    initData();
                }
            }
        });

        btnRefresh.setOnClickListener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The click position is one more than the mList index, so position 1 maps to mList
                // index 0.
                intent.putExtra("tradeNo", mList.get(position-1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Parameters are assembled as a query string, for example pageSize=10&type=1&lastReqTime=
        // on the first page, and the whole string is encrypted and sent as the single cipher post
        // field.
        StringBuffer sb = new StringBuffer();
        sb.append("pageSize=").append(10).append("&")
                .append("type=").append("1").append("&")
                .append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.MYORDERLIST).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A late failure after the view is destroyed only dismisses the dialog; otherwise
                // the empty-state views and retry button replace the list.
                if (lvList == null) return;
                lvList.onRefreshComplete();
                Log.e("OrderList", e.toString());
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Processing continues only when isOldToken returns true for the response;
                // otherwise the callback returns after dismissing the dialog.
                if (!isOldToken(response)) return;

                Log.e("ContractOrderList333333", response);
                try {
                    lvList.onRefreshComplete();
                    // If parsing throws, or getOrders yields null and addAll throws, the catch
                    // below only logs it, leaving orderListBean and the views as they were.
                    orderListBean = JSONObject.parseObject(response, OrderListBean.class);
                    List<OrderListBean.OrdersBean> orders = orderListBean.getOrders();
                    mList.addAll(orders);

                    Log.e("order", "" + mList.size());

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

                    // Compares the accumulated count, not the page size: after one page of 7
                    // orders, 7 ≤ 10 shows the footer; after two pages totalling 20 it is hidden
                    // by padding it up by its own height.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);//设置顶边距，使显示出来
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);//高度设置为-footer的总高度，使不显示
                    }

                    orderAllAdapter.notifyDataSetChanged();


                } catch (Exception e) {
                    Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks arriving later must not touch them unguarded.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page, discarding earlier pages and
        // the cursor.
        lastReqTime = "";
        mList.clear();
        orderAllAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * 待支付订单列表的适配器
     */
    public class OrderWaitAdapter extends BaseAdapter implements View.OnClickListener {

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
            // A recycled row carries its ViewHolder as its tag, so the views are looked up only
            // when a row is first inflated.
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

            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_order_num.setText(mList.get(position).getOrderNo());
            holder.tv_company_name.setText(mList.get(position).getSellerName());
            holder.tv_goods_name.setText(mList.get(position).getGoodsName());
            holder.tv_goods_money.setText(mList.get(position).getGoodsPrice());
            holder.tv_month_order.setText(mList.get(position).getFqNum());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());
            holder.tv_first_money.setText(mList.get(position).getDownPayMent());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_state.setText(mList.get(position).getStatusStr());
            holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            // Every row is given the same look: waiting-pay colour, exit hidden, pay button and
            // close area shown, since recycled rows must have these reset each time.
            holder.tv_order_exit.setVisibility(View.GONE);
            holder.tv_order_pay.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.rl_close.setVisibility(View.VISIBLE);
            // The position stored in the tag is how the shared click listener finds which mList
            // entry was tapped.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            // Copies the cursor from the latest response; initData sends it on the next request,
            // and it is only reset to empty before a full reload.
            lastReqTime = orderListBean.getLastReqTime();

            return convertView;
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_order_pay:
                    // The tag is the Integer set in getView; it is turned back into an index
                    // through its string form.
                    int position = Integer.parseInt(view.getTag().toString());
                    Intent intent = new Intent(getActivity(), ZhiFuDetialsActivity.class);
                    intent.putExtra("goods_money", mList.get(position).getActualPayment());
                    intent.putExtra("imaurl", mList.get(position).getQrCodeUrl());
                    intent.putExtra("goods_name", mList.get(position).getGoodsName());
                    intent.putExtra("company_name", mList.get(position).getSellerName());
                    intent.putExtra("orderNo", mList.get(position).getOrderNo());
                    intent.putExtra("sxf", mList.get(position).getFeeDesc());
                    intent.putExtra("tag", "1");
                    startActivity(intent);
                    Log.e("HbListItem", position+"");
                    break;
            }
        }
    }

    /**
     * Static so that it holds only the row's views and no reference to the fragment; one instance
     * is stored per inflated row.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_goods_name;
        TextView tv_goods_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_order_num;
        TextView tv_account_name;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_pay;
        TextView tv_order_exit;
        View view_line;
        RelativeLayout rl_close;
    }


}
