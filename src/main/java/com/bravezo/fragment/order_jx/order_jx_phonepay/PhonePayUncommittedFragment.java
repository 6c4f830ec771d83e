/*
 * Shows a paged list of orders fetched from the PHONEPAY_LIST endpoint and opens order details
 * from it. initData sends the encrypted page request, and its callback appends the page to
 * mOrders, switches between the list and the empty-state views, and notifies MyAdapter.
 * MyAdapter's getView also copies the response's lastReqTime into the paging cursor. Pull-down,
 * the refresh button and every onResume clear mOrders and the cursor and reload the first page,
 * while pull-up asks for the next page unless the last response reported no more. The handler
 * stops the pull-to-refresh indicator after each response.
 */
package com.bravezo.fragment.order_jx.order_jx_phonepay;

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

public class PhonePayUncommittedFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Paging cursor sent with every request; empty asks for the first page, and it is reset from
     * the latest response each time a row is drawn.
     */
    private String lastReqTime = "";
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private Message message;
    /**
     * Last parsed response; while it is still null, pull-up is allowed to load.
     */
    private CashLoansBean cashLoansBean;
    /**
     * All loaded orders across pages, in arrival order; adapter positions index straight into it.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * With no Looper argument it is tied to the thread that builds the fragment, so
     * onRefreshComplete runs there; the lvList check covers a response that arrives after the
     * views were unbound.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                if (lvList != null) {
                    lvList.onRefreshComplete();
                }
            }
        }

        ;
    };

    ;

    @ Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        // The footer is set up first so later page loads can show or collapse it through
        // getFooterLayout.
        initFooterView(lvList);

        myAdapter = new MyAdapter();

        lvList.setAdapter(myAdapter);

        // BOTH enables pull-down, which reloads, and pull-up, which fetches the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and the cursor before initData makes the request start again
                // from the first page.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 如果已经是最后一页，显示底部提示
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {
                    // A getIsMore value of 2 means there is no further page, so nothing is
                    // requested and a delayed runnable stops the indicator, since no response will
                    // arrive to stop it.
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

                } else if (cashLoansBean == null || cashLoansBean.getIsMore() == 1) {
                    // Requests the next page with the current lastReqTime; a getIsMore value other
                    // than 1 or 2 leads to no action here.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "1");
                // PullToRefreshListView counts its refresh header as row 0, so position - 1 is the
                // mOrders index; for example, tapping the first order gives position 1 and index
                // 0.
                intent.putExtra("applicationId", mOrders.get(position - 1).getContractNo());

                startActivity(intent);
            }
        });
    }

    public void initData() {
        // The dialog is dismissed in both onError and onResponse.
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // A first-page request reads pageSize=10&type=1&lastReqTime=, and the whole string is
        // encrypted and sent as the single cipher parameter.
        stringBuffer.append("pageSize=").append(10)
                .append("&")
                .append("type=").append("1")
                .append("&")
                .append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.PHONEPAY_LIST)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A fresh Message is built each time because a Message that has been sent cannot
                // be sent again while it is queued.
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // The views are null once unbind has run, so a late failure only stops the
                // indicator.
                if (tvNoOrder == null) {
                    return;
                }
                // On failure the empty-state image, refresh button and text take the list's place.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                Log.e("LoansOrder", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // A response is processed only when isOldToken accepts it; otherwise the callback
                // ends after dismissing the dialog.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("PhonePay2222222222222", response);
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    // Parse errors, or a null orders list failing in addAll, fall into the empty
                    // catch and leave the views unchanged; cashLoansBean may already have been
                    // replaced by then.
                    cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                    List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                    // The page is appended, not swapped in, so callers that want a fresh list
                    // clear mOrders before calling initData.
                    mOrders.addAll(orders);
                    Log.e("PhonePay2222222222", mOrders.size() + "");
                    // The empty state depends on the running total, so an empty later page keeps
                    // the list visible.
                    if (mOrders.size() == 0) {
                        // 我的订单 没有单子显示提示页面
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
                    // The footer shows while at most 10 orders are loaded and otherwise collapses
                    // through a negative top padding equal to its height; for example, 7 orders
                    // after the first page show it and 17 after the second hide it.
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

    /**
     * Draws rows from mOrders and acts as the click listener for the row buttons, reading the row
     * position from each button's tag.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are inflated and cached only for a new row; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_cashloans, null);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_loans_money = (TextView) convertView.findViewById(R.id.tv_loans_money);
                viewHolder.tv_pact_num = (TextView) convertView.findViewById(R.id.tv_pact_num);
                viewHolder.tv_prodect_name = (TextView) convertView.findViewById(R.id.tv_prodect_name);
                viewHolder.tv_sell_date = (TextView) convertView.findViewById(R.id.tv_sell_date);
                viewHolder.tv_revamp = (TextView) convertView.findViewById(R.id.tv_revamp);
                viewHolder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.view_line = (View) convertView.findViewById(R.id.view_line);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            viewHolder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Status 3 is the only one with a state label; every other status clears text left on
            // a recycled row.
            if (mOrders.get(position).getStatus() == 3) {
                viewHolder.tv_state.setText("财务审核中");
            } else {
                viewHolder.tv_state.setText("");
            }

            viewHolder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            viewHolder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            viewHolder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            viewHolder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            //设置状态
            if (mOrders.get(position).getStatus() == 1) { // 正在改签
                // Statuses 1 to 3 show the button and its divider and differ only in background,
                // while status 4 hides both.
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            } else if (mOrders.get(position).getStatus() == 2) { // 申请改签
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(position).getStatus() == 3) { // 取消改签
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if (mOrders.get(position).getStatus() == 4) { // 隐藏改签按钮
                viewHolder.tv_revamp.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }

            // Because one listener serves every row, the position is stored as the tag and parsed
            // back in onClick.
            viewHolder.tv_revamp.setTag(position);
            viewHolder.tv_details.setTag(position);
            viewHolder.tv_revamp.setOnClickListener(this);
            viewHolder.tv_details.setOnClickListener(this);

            // Each drawn row copies the latest response's cursor into lastReqTime, which the next
            // initData sends; rows exist only after a response has been parsed, so cashLoansBean
            // is set by then.
            lastReqTime = cashLoansBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_revamp: // 以改签模式打开订单详情
                    // The tag is the Integer set in getView, turned back into an mOrders index.
                    int postion = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    // tv_revamp opens details with markFlag 2, and tv_details uses markFlag 3, the
                    // same as a row tap.
                    intent.putExtra("markFlag", "2");
                    intent.putExtra("loanFlag", "1");
                    intent.putExtra("applicationId", mOrders.get(postion).getContractNo());
                    startActivity(intent);
                    break;
                case R.id.tv_details: // 跳转到详情页面
                    int postion2 = Integer.parseInt(v.getTag().toString());
                    Intent intent2 = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent2.putExtra("markFlag", "3");
                    intent2.putExtra("loanFlag", "1");
                    intent2.putExtra("applicationId", mOrders.get(postion2).getContractNo());
                    startActivity(intent2);
                    break;
            }
        }
    }

    //  优化的ViewHolder
    public static class ViewHolder {
        TextView tv_date, tv_account_name, tv_state, tv_loan_money, tv_loans_money, tv_pact_num, tv_prodect_name, tv_sell_date, tv_revamp, tv_details;
        View view_line;
        RelativeLayout rl_close;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks that arrive later see null fields.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // The same reset and reload as pull-down.
                lastReqTime = "";
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the list from the first page and drops the pages loaded earlier.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

}
