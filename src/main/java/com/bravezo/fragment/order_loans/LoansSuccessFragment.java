/*
 * Shows a paged, pull-to-refresh list of loan orders fetched from the server and lets the user
 * cancel an order. initData posts an encrypted query built from a page size, a type and the
 * lastReqTime cursor, appends the returned orders to mOrders, advances the cursor and switches
 * between the list and the empty-state views. Pull-down, onResume and a successful cancel all
 * clear mOrders and reset the cursor before reloading, while pull-up and the refresh button
 * continue from the current cursor. MyAdapter renders mOrders and starts the cancel request, and
 * the handler ends the pull-to-refresh animation once a load response or error arrives.
 */
package com.bravezo.fragment.order_loans;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.LoanOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LoansSuccessFragment extends BaseFragment {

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
     * Last parsed page response; the pull-up handler reads its isMore flag to decide whether
     * another page is requested.
     */
    private LoanOrderBean loanOrderBean;
    private MyAdapter myAdapter;
    /**
     * Reused slot for the message posted to the handler; a new Message is created for each send.
     */
    private Message message;
    /**
     * Accumulated orders across pages, shared with MyAdapter as its backing data.
     */
    private List<LoanOrderBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * Paging cursor sent with each request, taken from the last order of the previous page and
     * reset to empty whenever the list is reloaded from the start.
     */
    private String lastReqTime = "";
    /**
     * Trade number of the order whose cancel control was clicked; MyAdapter sets it just before
     * calling initDataForCancel, which reads it.
     */
    private String mTradeNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView configures the bound lvList
        // and creates the adapter that onResume later uses.
        View view = inflater.inflate(R.layout.fragment_loans_dispose, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment discards loaded pages and restarts from the first page, so
        // the list reflects the current server state.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    public void initData() {
        showProgressDialog();
        // Request body before encryption, for example "pageSize=10&type=3&lastReqTime=" on the
        // first page; it is encrypted and posted as the single cipher parameter.
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("pageSize=" + 10 + "&");     //每页多少条数据

        strBuff.append("type=" + 3 + "&");

        strBuff.append("lastReqTime=" + lastReqTime);

        String cipher = AesEncrypt.GetAesMore(strBuff);
        OkHttpUtils.post().url(UrlHelper.LOAN_ORDER).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                message = new Message();
                message.what = 1;
                // The refresh-complete message is sent before the null check so the
                // pull-to-refresh indicator is still handled after the views are unbound.
                handler.sendMessage(message);
                // After onDestroyView the unbinder has nulled the view fields, so a late error
                // callback stops here instead of touching them.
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
                // Processing continues only when isOldToken returns true.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("LoansOrder4444444444", response);
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    loanOrderBean = JSONObject.parseObject(response, LoanOrderBean.class);
                    List<LoanOrderBean.OrdersBean> orders = loanOrderBean.getOrders();
                    // Orders are appended, not replaced, so consecutive pages build one list; the
                    // cursor advances only when the page is non-empty, so an empty page leaves it
                    // unchanged.
                    mOrders.addAll(orders);
                    if (orders.size() > 0) {
                        lastReqTime = orders.get(orders.size() - 1).getLastReqTime();
                    }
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
                    // Footer is shown while at most 10 orders are loaded and collapsed with a
                    // negative top padding of its own height beyond that; for example, after the
                    // first page of 10 it is visible, and after a second page bringing the total
                    // to 20 it is hidden.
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

    private void initView() {
        // The footer is set up before the adapter is attached to the list.
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down to reload from the start and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the request keeps the adapter from showing stale
                // rows while the first page is refetched.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An isMore of 2 means there are no further pages. An isMore of 1, or no response
                // yet, loads the next page using the current cursor.
                if (loanOrderBean != null && loanOrderBean.getIsMore() == 2) {
                    // No request is made in this branch, so the refresh indicator is completed
                    // manually after a one-second delay; the null check covers the view being
                    // unbound within that delay.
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
                } else if (loanOrderBean == null || loanOrderBean.getIsMore() == 1) {
                    initData();
                }
            }
        });
    }

    private String tradeNo;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the asynchronous callbacks check them for
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Retries with the current cursor and without clearing mOrders, so after a failed
                // first load it requests the first page again.
                initData();
                break;
            default:
                break;
        }
    }

    private void initDataForCancel() {
        showProgressDialog();
        StringBuffer strBuff = new StringBuffer();
        // Only the trade number of the selected order is sent, encrypted the same way as the list
        // request.
        strBuff.append("tradeNo=" + mTradeNo);
        Log.e("tradeNo", mTradeNo);
        String cipher = AesEncrypt.GetAesMore(strBuff);
        OkHttpUtils.post().url(UrlHelper.EXIT_LOANS).addParams("cipher", cipher).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) {
                    return;
                }
                // Success requires msg.rstcode to be "2" and msg.rsttext to match a fixed text;
                // any other reply shows rsttext as a toast.
                JSONObject obj = JSON.parseObject(response);
                String string = obj.getJSONObject("msg").getString("rsttext");
                String code = obj.getJSONObject("msg").getString("rstcode");
                if (code.equals("2") && string.equals("更新成功")) {
                    // After a successful cancel the whole list is reloaded from the first page so
                    // the cancelled order's new state is shown.
                    mOrders.clear();
                    myAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                } else {
                    MsgTools.toast(getContext(), string, "s");
                }

            }
        });
    }


    /**
     * Renders mOrders and doubles as the click listener for every row's cancel control, which it
     * identifies by view id.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated and their child views looked up only once; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_loans_order, null);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = (TextView) convertView.findViewById(R.id.tv_loans_money);
                holder.tv_month_order = (TextView) convertView.findViewById(R.id.tv_month_order);
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_ishave_house = (TextView) convertView.findViewById(R.id.tv_ishave_house);
                holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_date.setText(mOrders.get(position).getCreateTime());
            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_state.setText(mOrders.get(position).getLoanStatusStr());
            // Statuses 1 and 2 share one colour, 3 and 4 another, 5 a third; any other value keeps
            // whatever colour the recycled row last had.
            if (mOrders.get(position).getLoanStatus() == 1) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if (mOrders.get(position).getLoanStatus() == 2) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if (mOrders.get(position).getLoanStatus() == 3) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if (mOrders.get(position).getLoanStatus() == 4) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if (mOrders.get(position).getLoanStatus() == 5) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            holder.tv_loan_money.setText(mOrders.get(position).getProjectedEarnings());
            holder.tv_loans_money.setText(mOrders.get(position).getExpectAmount());
            holder.tv_month_order.setText(mOrders.get(position).getExpectRound());
            // House status "1" shows one label; every other value, including any other code, shows
            // the alternative label.
            if (mOrders.get(position).getHouseStatus().equals("1")) {
                holder.tv_ishave_house.setText("有");
            } else {
                holder.tv_ishave_house.setText("无");
            }
            tradeNo = mOrders.get(position).getTradeNo();
            holder.tv_city.setText(mOrders.get(position).getResidentCity());
            holder.tv_order_num.setText(tradeNo);
            holder.tv_phone.setText(mOrders.get(position).getCustomerPhone());
            // The cancel control, its container and the divider are shown only when isCancel
            // equals one exact text.
            if (mOrders.get(position).getIsCancel().equals("可以取消贷款")) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // The row position is stored on the cancel control so the shared onClick can find
            // which order was tapped.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    // The tag holds the position set in getView; mTradeNo must be assigned before
                    // initDataForCancel, which sends it.
                    int position = Integer.parseInt(v.getTag().toString());
                    mTradeNo = mOrders.get(position).getTradeNo();
                    initDataForCancel();
                    break;
            }
        }
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_account_name;
        TextView tv_state;
        TextView tv_loan_money;
        TextView tv_loans_money;
        TextView tv_month_order;
        TextView tv_city;
        TextView tv_ishave_house;
        TextView tv_order_num;
        TextView tv_phone;
        TextView tv_order_exit;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * Handles the message sent by both initData callbacks; what 1 ends the pull-to-refresh
     * animation if the list is still bound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != lvList) {
                        lvList.onRefreshComplete();
                    }
                    break;
            }
        }
    };
}
