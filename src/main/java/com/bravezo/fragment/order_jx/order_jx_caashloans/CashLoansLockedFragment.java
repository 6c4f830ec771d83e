/*
 * Shows a paged, pull-to-refresh list of cash-loan orders fetched from a server; each request is
 * an encrypted query with page size 10, type 4 and a lastReqTime cursor. Pulling down, the refresh
 * button and every onResume clear the list and the cursor, then call initData. Pulling up calls
 * initData again unless the latest response said no more pages follow. initData posts the cipher,
 * parses the reply into cashLoansBean, appends its orders to mOrders and switches between the list
 * and an empty view. MyAdapter draws mOrders and copies the response's cursor into lastReqTime,
 * and tapping a row or its details button opens the order detail screen.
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

public class CashLoansLockedFragment extends BaseFragment {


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
    Unbinder unbinder;
    /**
     * Reset to empty whenever mOrders is cleared, and replaced by the response's cursor as soon as
     * rows are drawn.
     */
    private String lastReqTime = "";
    /**
     * All pages fetched since the last reset, in arrival order; adapter rows and item clicks index
     * into it.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    private Message message;
    /**
     * A message with what == 1 ends the pull-to-refresh animation; lvList is null once the view
     * has been unbound.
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
    private MyAdapter myAdapter;
    /**
     * The latest parsed response. Pull-up reads it to decide whether to load more, and getView
     * reads its cursor.
     */
    private CashLoansBean cashLoansBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        View inflate = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // Fills the @BindView fields; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);

        // Must come after bind, because it uses lvList.
        initView();

        return inflate;

    }


    private void initView() {

        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        // BOTH enables pull-down refresh and pull-up loading.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> qrefreshView) {

                // Clearing first makes the fetched page replace the list rather than being
                // appended to it.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";

                initData();


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // isMore 2 means nothing follows the current cursor, 1 means another page can be
                // fetched. cashLoansBean holds the latest response, so this reflects the last page
                // loaded; before any response, it loads like 1.
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {

                    //滚动到尾部 显示已经没有更多数据了
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Holds the pull indicator for one second before completing, so the no-more
                    // footer stays visible; the null check covers a view destroyed in the
                    // meantime.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);

                } else if (cashLoansBean == null || cashLoansBean.getIsMore() == 1) {
                    // Fetches the next page, using the cursor that getView stored from the
                    // previous response.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "2");//现金贷的标志位

                // The position includes the list's pull-to-refresh header, so subtracting one maps
                // it to mOrders; for example, the first order arrives as position 1.
                intent.putExtra("applicationId", mOrders.get(position - 1).getContractNo());
                startActivity(intent);
            }
        });
    }

    public void initData() {

        // Dismissed in both onError and onResponse.
        showProgressDialog();

        StringBuffer stringBuffer = new StringBuffer();

        // For a first request this builds pageSize=10&type=4&lastReqTime= with nothing after the
        // last equals sign.
        stringBuffer.append("pageSize=").append(10).append("&").append("type=").append("4").append("&").append("lastReqTime=").append(lastReqTime);

        // The query passes through AesEncrypt.GetAesMore, and its result is posted as the only
        // form field, cipher.
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.CASH_LOANS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();

                        // Ends the refresh animation through the handler even when the request
                        // fails.
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // A null view here means the fragment's views were unbound, so the
                        // fragment returns before touching them.
                        if (tvNoOrder == null) {
                            return;
                        }
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);

                        Log.e("LoansOrder", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();

                        // When isOldToken returns false, the response is dropped before the
                        // refresh ends or the list changes.
                        if (!isOldToken(response)) return;
                        Log.e("cashloans5555555555", response);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // Any exception from parsing or the view updates is swallowed, leaving the
                        // list as it was.
                        try {
                            cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                            // After a reset, this is the first page; after pull-up, the new page
                            // follows the earlier ones.
                            mOrders.addAll(orders);
                            Log.e("cashloans5555555555", "" + mOrders.size());
                            // The empty state shows only when no page so far has held any orders.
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

                            //不超过一页时显示底部状态，否则隐藏
                            if (mOrders.size() <= 10) {

                                //显示底部显示状态
                                getFooterLayout().setVisibility(View.VISIBLE);
                                // For example, a first page of 7 orders gives 7 <= 10, so the
                                // footer is shown; after a second page the total of 20 hides it.
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {

                                getFooterLayout().setVisibility(View.GONE);
                                // Negative top padding equal to the footer's height pulls it out
                                // of view, in addition to GONE.
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }

                            // Redraws the rows; getView then also refreshes lastReqTime.
                            myAdapter.notifyDataSetChanged();

                        } catch (Exception e) {

                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the handler and onError check for null after this.
        unbinder.unbind();
    }


    /**
     * The button is visible only in the empty or failed state, and reloads from the first page.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_refresh:

                lastReqTime = "";
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    /**
     * Reloads from scratch on every resume, including a return from the detail screen, so any
     * earlier pages are discarded.
     */
    @Override
    public void onResume() {
        super.onResume();

        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }


    /**
     * Also acts as the click listener for each row's buttons, and finds the order through the
     * position stored in the view's tag.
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
            // The id is simply the position.
            return position;
        }


        /**
         * Besides binding a row, every call overwrites lastReqTime with cashLoansBean's cursor, so
         * the cursor follows the latest response once any row is drawn.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder type comes from CashLoansAllFragment; its fields are filled here.
            CashLoansAllFragment.ViewHolder holder = null;
            // A new row is inflated and its holder cached in the tag; a recycled row reuses the
            // holder from its tag.
            if (convertView == null) {
                holder = new CashLoansAllFragment.ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_cashloans, null);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                holder.tv_state = convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = convertView.findViewById(R.id.tv_loans_money);
                holder.tv_pact_num = convertView.findViewById(R.id.tv_pact_num);
                holder.tv_prodect_name = convertView.findViewById(R.id.tv_prodect_name);
                holder.tv_sell_date = convertView.findViewById(R.id.tv_sell_date);
                holder.tv_revamp = convertView.findViewById(R.id.tv_revamp);
                holder.tv_details = convertView.findViewById(R.id.tv_details);
                holder.rl_close = convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (CashLoansAllFragment.ViewHolder) convertView.getTag();
            }

            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Only status 3 gets a state label; all other statuses clear it so that a recycled row
            // shows no stale text.
            if (mOrders.get(position).getStatus() == 3) {
                holder.tv_state.setText("财务审核中");
            } else {
                holder.tv_state.setText("");
            }
            holder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            holder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            holder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            holder.tv_sell_date.setText(mOrders.get(position).getSaleDate());

            // Statuses 1 to 3 each pick an icon and status 4 hides the button; any other status
            // keeps whatever visibility the recycled row already had.
            if (mOrders.get(position).getStatus() == 1) {//现在可改单
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);

            } else if (mOrders.get(position).getStatus() == 2) {//申请改单
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);

            } else if (mOrders.get(position).getStatus() == 3) {//取消改单
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);

            } else if (mOrders.get(position).getStatus() == 4) {
                holder.tv_revamp.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);

            }

            // Tags carry the row position so that onClick can look up the order.
            holder.tv_revamp.setTag(position);
            holder.tv_details.setTag(position);
            // Both views share this listener, but onClick acts only on tv_details.
            holder.tv_revamp.setOnClickListener(this);
            holder.tv_details.setOnClickListener(this);

            //记下分页游标，供下次请求使用
            lastReqTime = cashLoansBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_details:

                    // The tag holds the Integer position, which is parsed back from its string
                    // form.
                    int position = Integer.parseInt(v.getTag().toString());

                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "2");//现金贷的标志位

                    // No header offset applies here, because the tag holds the adapter position
                    // directly.
                    intent.putExtra("applicationId", mOrders.get(position).getContractNo());
                    startActivity(intent);
                    break;
            }
        }
    }
}
