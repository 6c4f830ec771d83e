/*
 * Shows a pull-to-refresh list of orders awaiting payment, fetched page by page from a server
 * endpoint; tapping a row or its pay button opens a detail or payment screen. onResume and
 * pull-down clear mList, reset lastReqTime and call initData. initData posts an encrypted query,
 * and its callback appends the returned orders, toggles the empty-state views and notifies
 * OrderWaitAdapter. Pull-up loads another page only when the last response's isMore is 1. The view
 * fields become null after onDestroyView, which the asynchronous callbacks check for.
 */
package com.bravezo.fragment.order_hb.hb_contract_order;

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
import com.bravezo.activity.HbContractDetailsActivity;
import com.bravezo.activity.ZhiFuContractDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ContractOrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbContractWaitPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Caches a row's child views so getView looks them up only once per inflated row; tv_fh_status
     * shows the package status text.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_state;
        TextView tv_comboo;
        TextView tv_fenqi_num;
        TextView tv_getmoney_company, tv_fh_status;
        TextView tv_loan_money;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }

    Unbinder unbinder;
    /**
     * Backing list for the adapter. Requests append to it, and only onResume and pull-down clear
     * it, so a list index equals an adapter position.
     */
    private List<ContractOrderListBean.OrdersBean> mList = new ArrayList<ContractOrderListBean.OrdersBean>();
    private OrderWaitAdapter orderAllAdapter;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Last parsed response. It stays null until the first successful parse, which pull-up checks
     * before reading isMore.
     */
    private ContractOrderListBean orderListBean;
    /**
     * Paging cursor sent with each request; an empty value asks for the first page.
     */
    private String lastReqTime = "";
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String orderNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hb_contract_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAllAdapter = new OrderWaitAdapter();
        lvList.setAdapter(orderAllAdapter);
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which asks for
        // the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and resetting the cursor before the request makes the reply
                // replace the list instead of extending it.
                mList.clear();
                orderAllAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isMore: 2 means no further pages, 1 means another page can be loaded
                if (orderListBean == null) {
                    // No response has been parsed yet, so there is nothing to page through; this
                    // only ends the refresh animation.
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Completion is delayed one second so the footer and message stay visible. The
                    // null check covers a view destroyed in the meantime, since unbind sets lvList
                    // to null.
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
        btnRefresh.setOnClickListener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbContractDetailsActivity.class);
                // The click position runs one ahead of the mList index, so position - 1 selects
                // the order; tradeNo carries its order number.
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates and looks up children only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_contract_order, null);
                viewHolder.tv_date = view.findViewById(R.id.tv_date);
                viewHolder.tv_state = view.findViewById(R.id.tv_state);
                viewHolder.tv_comboo = view.findViewById(R.id.tv_comboo);
                viewHolder.tv_fenqi_num = view.findViewById(R.id.tv_fenqi_num);
                viewHolder.tv_getmoney_company = view.findViewById(R.id.tv_getmoney_company);
                viewHolder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_order_pay = view.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = view.findViewById(R.id.tv_order_exit);
                viewHolder.tv_account_name = view.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = view.findViewById(R.id.rl_close);
                viewHolder.view_line = view.findViewById(R.id.view_line);
                viewHolder.tv_fh_status = view.findViewById(R.id.tv_fh_status);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_date.setText(mList.get(position).getCreateDate());
            viewHolder.tv_loan_money.setText(mList.get(position).getActualPayment());
            viewHolder.tv_comboo.setText(mList.get(position).getPackageName());
            viewHolder.tv_fenqi_num.setText(mList.get(position).getNper());
            viewHolder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            viewHolder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());

            viewHolder.tv_state.setText(mList.get(position).getPayStatusStr());
            // Every row gets the same state color, with the pay button shown and the exit button
            // hidden, whatever the order's status.
            viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            viewHolder.tv_order_exit.setVisibility(View.GONE);
            viewHolder.tv_order_pay.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.rl_close.setVisibility(View.VISIBLE);

            // The position is stored on each button because one shared listener serves all rows;
            // onClick reads it back from the tag.
            viewHolder.tv_order_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            viewHolder.tv_order_pay.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);
            // Copies the cursor from the latest response, so the next initData asks for orders
            // after it. This relies on orderListBean being set, which holds once rows exist
            // because mList is filled only after a parse.
            lastReqTime = orderListBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View view) {
            // Only the pay button is acted on; clicks on the hidden exit button fall through. The
            // payment screen receives the order's QR code URL, amount, package, company, order
            // number and the tag "1".
            if (view.getId() == R.id.tv_order_pay) {
                int position = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(getActivity(), ZhiFuContractDetailsActivity.class);
                intent.putExtra("imaurl", mList.get(position).getQrcodeUrl());
                intent.putExtra("goods_money", mList.get(position).getActualPayment());
                intent.putExtra("goods_name", mList.get(position).getPackageName());
                intent.putExtra("company_name", mList.get(position).getCompanyName());
                intent.putExtra("orderNo", mList.get(position).getOrderNo());
                intent.putExtra("tag", "1");
                startActivity(intent);
            }

        }
    }

    private void initData() {
        // On first load the query is pageSize=10&type=1&lastReqTime= with an empty cursor. The
        // string is encrypted and sent as the single form parameter cipher.
        StringBuffer cat = new StringBuffer()
                .append("pageSize=").append(10).append("&")
                .append("type=").append("1").append("&")
                .append("lastReqTime=").append(lastReqTime);
        String s1 = AesEncrypt.GetAesMore(cat);
        OkHttpUtils.post().url(UrlHelper.HB_CONTRACT_ORDER).addParams("cipher", s1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the spinner first. A null lvList means the view was unbound, so the view
                // updates below are skipped.
                if (lvList != null) {
                    lvList.onRefreshComplete();
                }
                Log.e("OrderList", e.toString());
                if (lvList == null) {
                    return;
                }

                // On failure, the empty-state image, message and refresh button are shown in place
                // of the list.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);

                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                // When isOldToken returns false, handling stops here, before the refresh animation
                // is completed.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("OrderWaitList4444444", response);
                try {
                    if (lvList != null) {
                        lvList.onRefreshComplete();
                    }
                    // A parse failure or a missing orders list ends in the catch below and leaves
                    // mList unchanged.
                    orderListBean = JSONObject.parseObject(response, ContractOrderListBean.class);
                    List<ContractOrderListBean.OrdersBean> orders = orderListBean.getOrders();
                    // Appends rather than replaces, so callers that want a fresh list clear mList
                    // first.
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
                    // Footer rule: with 10 or fewer orders in total, which is one page at most,
                    // the footer is shown at normal padding. With 11 or more it is hidden and
                    // pushed up by its own height, so 15 orders hide it.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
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
        // Unbinding sets the bound view fields to null, and the lvList null checks in the delayed
        // and network callbacks detect this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_refresh) {
            // Retries without clearing mList or the cursor, so the reply is appended to what is
            // already shown.
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including after returning from a detail or
        // payment screen. orderAllAdapter already exists here because onCreateView runs before
        // onResume.
        lastReqTime = "";
        mList.clear();
        orderAllAdapter.notifyDataSetChanged();
        initData();
    }
}
