/*
 * Shows the pending-payment credit card orders in a pull-to-refresh list that is loaded page by
 * page from UrlHelper.CREDIT_ORDERLIST. onResume and pull-down clear mList, reset the lastReqTime
 * cursor and call initData. Pull-up calls initData only when the last response reported
 * getIsMore() == 1. initData posts an AES-encrypted query and appends each returned page to mList,
 * which the inner adapter renders. getView copies the last item's lastReqTime into the cursor that
 * the next request sends.
 */
package com.bravezo.fragment.order_credit.creditcard_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bravezo.activity.CreditOrderDetailsActivity;
import com.bravezo.activity.ZhiFuCreditDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 信用卡订单==待支付
 */
public class CreditWaitPayFragment extends BaseFragment {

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
    /**
     * All orders loaded so far across pages. It is appended to in onResponse, cleared only on
     * resume and pull-down, and read by the adapter by index.
     */
    private List<CreditOrderBean.OrdersBean> mList = new ArrayList<>();
    private Message message;
    private String oid;
    /**
     * The last parsed response, null until the first successful parse. Its getIsMore() decides
     * what a pull-up does.
     */
    private CreditOrderBean orderListBean;
    private OrderWaitAdapter orderAllAdapter;
    /**
     * Paging cursor sent as lastReqTime. It is reset to "" whenever mList is cleared and is
     * otherwise set in getView from the last item of mList.
     */
    private String lastReqTime = "";
    // 结束下拉/上拉刷新
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 ends the refresh animation. lvList is null once onDestroyView has unbound
            // the views, so a late network callback does nothing here.
            if (msg.what == 1 && lvList != null) {
                lvList.onRefreshComplete();
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_hborder_all, null);
        // The unbinder is kept for onDestroyView. initView must run after binding because it uses
        // lvList.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        //初始化Footer布局
        initFooterView(lvList);
        orderAllAdapter = new OrderWaitAdapter();
        lvList.setAdapter(orderAllAdapter);
        // BOTH lets pull-down reload from the first page and pull-up fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);//既可下拉又可上拉
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and redrawn before the request, so the reloaded first page
                // does not get appended to old rows.
                mList.clear();
                orderAllAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has been parsed yet, so this only stops the pull-up spinner through
                // the handler.
                if (orderListBean == null) {
                    handler.sendEmptyMessage(1);
                } else if (orderListBean.getIsMore() == 2) {
                    // isMore 2: the user is told there is nothing more, the footer is shown with
                    // zero padding, and the spinner is stopped after 1000 ms. The null check
                    // covers the view being destroyed during the delay.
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
                } else if (orderListBean.getIsMore() == 1) {
                    // isMore 1 fetches the next page with the current cursor. Any other value does
                    // nothing here.
                    initData();
                }
            }
        });
        /**
         * 列表点击查看订单详情
         */
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CreditOrderDetailsActivity.class);
                // Item positions are one higher than mList indexes, so position 1 opens
                // mList.get(0).
                intent.putExtra("tradeNo", mList.get(position - 1).getTradeNo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page and discards the pages loaded
        // before.
        lastReqTime = "";
        mList.clear();
        orderAllAdapter.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        // Both callbacks below dismiss this progress dialog.
        showProgressDialog();
        // For example, the first page builds "pageSize=10&type=1&lastReqTime=" and later pages end
        // with the cursor value taken from the last loaded order.
        StringBuffer strbuffSearchParams = new StringBuffer()
                .append("pageSize=").append(10)
                .append("&")
                .append("type=").append("1")
                .append("&")
                .append("lastReqTime=").append(lastReqTime);
        Log.e("oid", "" + lastReqTime);
        // AES加密
        String cipher = AesEncrypt.GetAesMore(strbuffSearchParams);
        // The query is sent only in encrypted form, as the single "cipher" form parameter.
        OkHttpUtils.post().url(UrlHelper.CREDIT_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderList", e.toString());
                        // After onDestroyView the bound views are null, so the callback stops
                        // before touching them. Orders already in mList stay in place.
                        if (tvNoOrder == null) return;
                        tvNoOrder.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, nothing else here runs, including the
                        // handler message that ends the refresh.
                        if (!isOldToken(response)) return;
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderWaitList", response);
                        // Any exception thrown while parsing or updating views is caught and
                        // ignored, so the callback simply ends at that point.
                        try {
                            orderListBean = JSONObject.parseObject(response, CreditOrderBean.class);
                            // Each page is appended, not replaced, because the cursor request
                            // returns only the next batch after the last loaded order.
                            List<CreditOrderBean.OrdersBean> orders = orderListBean.getOrders();
                            for (int i = 0; i < orders.size(); i++) {
                                mList.add(orders.get(i));
                            }
                            Log.e("order", "" + mList.size());
                            // An empty mList shows the no-order image, text and refresh button and
                            // hides the list. Otherwise the list is shown and the rest is hidden.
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

                            // With pages of 10, the footer is shown only while everything fits in
                            // one page. For example, a first page of 7 orders leaves size 7, so
                            // the footer shows with zero padding. A second page of 10 makes 17, so
                            // the footer is hidden and padded up by its own height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            orderAllAdapter.notifyDataSetChanged();
                            Log.e("orderwaitpay", "" + mList.size());
                        } catch (Exception e) {

                        }

                    }
                });
    }


    /**
     * Renders mList rows. It also serves as the click listener for each row's pay and cancel
     * buttons and reads the row index from the clicked view's tag.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates item_order and caches its child views in a ViewHolder tag. A
            // recycled row reuses that holder, so the lookups run only once per row view.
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
            //客户名称
            holder.tv_account_name.setText(mList.get(position).getBuyerName());
            //订单编号
            holder.tv_order_num.setText(mList.get(position).getTradeNo());
            //公司名称
            holder.tv_company_name.setText(mList.get(position).getSellerName());
            //商品
            holder.tv_goods_name.setText(mList.get(position).getGoodsName());
            //总金额
            holder.tv_goods_money.setText(mList.get(position).getGoodsPrice() + "");
            //期数
            holder.tv_month_order.setText(mList.get(position).getNper());
            //时间
            holder.tv_date.setText(mList.get(position).getCreateTime());
            //实际付款
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());
            //首付金额
            holder.tv_first_money.setText(mList.get(position).getDownPayMent() + "");
            //状态
            holder.tv_state.setText(mList.get(position).getPayStatusStr());
            //时间
            holder.tv_date.setText(mList.get(position).getCreateTime());
            // The state text is always set to the pending-payment label, and only its color
            // depends on getTradingState. Values other than "1", "2" and "3" leave whatever color
            // the recycled row already had.
            holder.tv_state.setText("待支付");
            if ("1".equals(mList.get(position).getTradingState())) {//待支付
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {//交易失败
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {//交易完成
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            holder.tv_order_exit.setVisibility(View.GONE);
            holder.tv_order_pay.setVisibility(View.VISIBLE);
            holder.rl_close.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            // The row index travels in the tag so that the shared onClick knows which order was
            // tapped.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            // Every getView call sets the cursor from the last item in mList, no matter which row
            // is drawn. So once rows render, the next initData sends the last loaded order's
            // value.
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();
            Log.e("orderList", lastReqTime);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_order_pay) {//支付
                // The tag holds the Integer position set in getView, parsed back through its
                // string form.
                final int position = Integer.parseInt(v.getTag().toString());
                // Only the confirm button opens the payment screen, passing the order's tradeNo
                // and tag "1". Cancel just dismisses the dialog, and clicks from views other than
                // the pay button do nothing.
                getTowBtnDialog("提示", "客户正在进行支付时不可操作此功能，确认客户没有进行支付？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), ZhiFuCreditDetailsActivity.class);//代付款
                                intent.putExtra("tradeNo", mList.get(position).getTradeNo());
                                intent.putExtra("tag", "1");
                                startActivity(intent);
                                Log.e("HbListItem", which + "");
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Caches the child views of one item_order row, stored as that row's tag.
     */
    public static class ViewHolder {
        TextView tv_state, tv_date, tv_company_name, tv_order_num, tv_account_name;
        TextView tv_goods_name, tv_goods_money, tv_month_order, tv_loan_money, tv_first_money, tv_order_pay, tv_order_exit;
        RelativeLayout rl_close;
        View view_line;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which the null checks in the callbacks rely on. A
        // second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Retries with the current cursor without clearing mList, for use after a network
                // error or an empty result.
                initData();
                break;
        }
    }

}
