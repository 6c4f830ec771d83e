/*
 * Shows a pull-to-refresh list of cash-loan orders fetched from the server in pages of ten.
 * onCreateView binds the views and sets up the list. onResume, pull-down and the refresh button
 * all clear the orders and the paging cursor lastReqTime, then call initData; pull-up calls
 * initData again to append the next page when the last response allows it. initData posts an
 * encrypted query, appends the returned orders, switches between the list and the empty-state
 * views, and signals the handler to end the refresh animation. The adapter draws each order and
 * copies the response's cursor into lastReqTime, so the next page request continues from it.
 */
package com.bravezo.fragment.order_jx.order_jx_caashloans;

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
import com.bravezo.activity.JieXinOrderDetails;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CashLoansBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CashLoansUncommittedFragment extends BaseFragment {


    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Paging cursor sent as lastReqTime. An empty value asks for the first page, and the adapter
     * fills it from the latest response once rows are drawn.
     */
    private String lastReqTime="";
    /**
     * Holds the most recent parsed response: its isMore value drives pull-up and its lastReqTime
     * feeds the cursor. It stays null until a first response parses.
     */
    private CashLoansBean cashLoansBean;
    private MyAdapter myAdapter;

    /**
     * Orders shown by the adapter, built up over pages and cleared before each fresh load.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();

    private Message message;
    /**
     * Message 1 is sent from both network callbacks and ends the list's refresh animation. The
     * null check covers a reply that arrives after the views were unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (lvList != null) {
                    lvList.onRefreshComplete();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // Binding must come before initView, which sets up the bound lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Sets the footer, the adapter and BOTH mode, so the list can be pulled down to reload and
     * pulled up to load more.
     */
    private void initView() {
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the orders and the cursor before loading makes the next response
                // replace the list instead of extending it.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime="";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next-page flag comes from the latest response. 2 shows a "no more" toast and
                // the footer, 1 (or no response yet) fetches the next page, and any other value
                // does nothing.
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // The refresh is completed after a 1000 ms delay instead of at once, so the
                    // pull-up indicator stays up briefly with the footer.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }else if (cashLoansBean == null || cashLoansBean.getIsMore() == 1) {
                    // This branch also runs when no response has parsed yet, so the first pull-up
                    // fetches using the current cursor.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看详情
                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "2");
                // The click position counts the header row that the pull-to-refresh list puts
                // before the orders, so one is subtracted. For example, the first order arrives as
                // position 1 and maps to mOrders index 0.
                intent.putExtra("applicationId", mOrders.get(position-1).getContractNo());

                startActivity(intent);
            }
        });
    }

    public void initData() {
        // Builds the query pageSize=10&type=1&lastReqTime=..., passes the buffer through
        // AesEncrypt.GetAesMore, and posts the result as the single cipher parameter.
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=").append(10).append("&");
        stringBuffer.append("type=").append("1").append("&");
        stringBuffer.append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        OkHttpUtils.post().url(UrlHelper.CASH_LOANS)
                .addParams("cipher",cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the refresh animation is ended, and the empty-state image,
                        // refresh button and text replace the list. The null check skips this when
                        // the views are already unbound.
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        if (tvNoOrder == null) {
                            return;
                        }
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        Log.e("LoansOrder", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // isOldToken decides whether to go on; when it returns false, the response
                        // is dropped before any parsing or handler message.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("cashloans2222222222222", response);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        try {
                            // The parsed response is kept so that pull-up can read isMore and the
                            // adapter can read the cursor.
                            cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                            // Orders are appended, so after pages of 10 and 4 orders the list
                            // holds 14.
                            mOrders.addAll(orders);
                            Log.e("cashloans2222222222222",mOrders.size()+"");
                            // The empty-state views show only when no order is held across all the
                            // pages loaded so far.
                            if (mOrders.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                lvList.setVisibility(View.VISIBLE);
                            }
                            // The footer shows while ten or fewer orders are held, as after a
                            // single page. Above that it is hidden with a negative top padding
                            // equal to the footer's height; for example, 7 orders show it and 17
                            // hide it.
                            if (mOrders.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            myAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Tapping refresh reloads from the first page, using the same steps as pull-down.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                lastReqTime="";
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime="";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }
    /**
     * Adapter over mOrders that also serves as the click listener for the two buttons in every
     * row.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses CashLoansAllFragment's ViewHolder. A new row caches its child views in a
            // holder stored as the row's tag, and a recycled row reads them back from that tag.
            CashLoansAllFragment.ViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new CashLoansAllFragment.ViewHolder();
                view = View.inflate(getContext(), R.layout.item_cashloans, null);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                viewHolder.tv_pact_num = (TextView) view.findViewById(R.id.tv_pact_num);
                viewHolder.tv_prodect_name = (TextView) view.findViewById(R.id.tv_prodect_name);
                viewHolder.tv_sell_date = (TextView) view.findViewById(R.id.tv_sell_date);
                viewHolder.tv_revamp = (TextView) view.findViewById(R.id.tv_revamp);
                viewHolder.tv_details = (TextView) view.findViewById(R.id.tv_details);
                viewHolder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                viewHolder.view_line = view.findViewById(R.id.view_line);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (CashLoansAllFragment.ViewHolder) view.getTag();
            }

            viewHolder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            viewHolder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Status 3 shows a fixed label; any other status clears the text so a recycled row
            // keeps no earlier label.
            if (mOrders.get(position).getStatus() == 3) {
                viewHolder.tv_state.setText("财务审核中");
            } else
                viewHolder.tv_state.setText("");
            viewHolder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            viewHolder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            viewHolder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            viewHolder.tv_sell_date.setText(mOrders.get(position).getSaleDate());

            // Statuses 1 to 3 show the revamp button, each with its own icon, and status 4 hides
            // it along with its divider line. Any other status leaves the visibility the recycled
            // row already had.
            if (mOrders.get(position).getStatus() == 1) {
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            }else  if (mOrders.get(position).getStatus() == 2) {
                //申请改签
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(position).getStatus() == 3) {
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if(mOrders.get(position).getStatus() == 4){
                viewHolder.tv_revamp.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }

            // The row position is stored as each button's tag so that onClick can find the
            // matching order.
            viewHolder.tv_revamp.setTag(position);
            viewHolder.tv_details.setTag(position);
            viewHolder.tv_revamp.setOnClickListener(this);
            viewHolder.tv_details.setOnClickListener(this);

            // Copies the latest response's cursor into lastReqTime each time a row is drawn, so
            // the next request continues after the pages already loaded.
            lastReqTime=cashLoansBean.getLastReqTime();
            return view;
        }


        @Override
        public void onClick(View v) {
            // Both buttons open the details screen for the tagged order: markFlag is 2 from the
            // revamp button and 3 from the details button, and loanFlag is 2 for both.
            int position = 0;
            switch (v.getId()) {
                case R.id.tv_revamp:
                    position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "2");
                    intent.putExtra("loanFlag", "2");
                    intent.putExtra("applicationId", mOrders.get(position).getContractNo());
                    startActivity(intent);
                    break;
                case R.id.tv_details:
                    //查看详情
                    position = Integer.parseInt(v.getTag().toString());
                    Intent intent2 = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent2.putExtra("markFlag", "3");
                    intent2.putExtra("loanFlag", "2");
                    intent2.putExtra("applicationId", mOrders.get(position).getContractNo());

                    startActivity(intent2);
                    break;
            }
        }
    }
}
