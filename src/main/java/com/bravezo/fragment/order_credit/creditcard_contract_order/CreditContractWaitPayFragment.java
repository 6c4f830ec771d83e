/*
 * Shows the user's credit card contract orders in a pull-to-refresh list, loaded from the server
 * one page at a time. Each load builds a query of page size, type and the lastReqTime cursor,
 * encrypts it and posts it; the orders in the response are appended to mList, which OrderAdapter
 * renders. A full reload on resume, pull-down or the refresh button clears mList and the cursor
 * first, while pull-up keeps the cursor so the next page is appended. The adapter moves the cursor
 * to the last loaded order whenever a row is drawn, and the server's isMore flag decides whether
 * pull-up fetches more.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

import android.content.DialogInterface;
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
import com.bravezo.activity.CreditCardContractDetailsActivity;
import com.bravezo.activity.ZhiFuCreditContractDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditContractAllBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditContractWaitPayFragment extends BaseFragment {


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
    private OrderAdapter orderAdapter;
    /**
     * Backing list for the adapter; reloads clear it before requesting and each response appends
     * to it, so it holds every page fetched since the last reset.
     */
    private List<CreditContractAllBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Latest parsed response, null until the first one arrives; pull-up reads its isMore flag to
     * decide whether another page exists.
     */
    private CreditContractAllBean orderListBean;
    /**
     * Paging cursor sent with each request; empty means start from the first page.
     */
    private String lastReqTime = "";
    private String tradeNo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditcard_contract_all, null);
        // Binding must come before initView, which uses lvList; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);

        // BOTH enables pull-down for a fresh reload and pull-up for the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and cursor before requesting makes the response replace the
                // old rows instead of extending them.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has arrived yet, so there is no isMore flag to consult and the
                // gesture is simply ended.
                if (orderListBean == null) {
                    completeRefreshLater(lvList);
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // The spinner is ended after one second; the null check covers the view being
                    // destroyed during that delay, since unbind sets lvList to null.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (orderListBean.getIsMore() == 1) {
                    // isMore 1 means more pages: the cursor is left as the adapter set it, so the
                    // request continues after the loaded rows.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CreditCardContractDetailsActivity.class);
                // The list's position counts the pull-to-refresh header row, so position 1 maps to
                // mList index 0.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        StringBuffer orderListBuffer = new StringBuffer();
        // Builds the plain query before encryption, for example pageSize=10&type=1&lastReqTime= on
        // a first load.
        orderListBuffer.append("pageSize=").append(10).append("&")
                .append("type=").append("1").append("&")
                .append("lastReqTime=").append(lastReqTime);
        Log.e("time", lastReqTime + "");
        // Only the encrypted string is sent, as the single cipher parameter.
        String listInfo = AesEncrypt.GetAesMore(orderListBuffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_CONTRACT_ORDER)
                .addParams("cipher", listInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Fields are null after onDestroyView unbinds them, so a response arriving
                        // after the view is gone must not touch any view.
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }
                        Log.e("creditOrderList1111", e.toString());
                        if (lvList == null)
                            return;
                        // On failure the list is hidden and the empty image, message and refresh
                        // button are shown so the user can retry.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }

                        // When isOldToken returns false the response is not processed further;
                        // progress and the refresh spinner were already ended above.
                        if (!isOldToken(response))
                            return;
                        Log.e("creditOrderList222222", response);
                        try {
                            orderListBean = JSONObject.parseObject(response, CreditContractAllBean.class);
                            List<CreditContractAllBean.OrdersBean> orders = orderListBean.getOrders();
                            // Appended rather than assigned, so pull-up pages accumulate; a reload
                            // has already emptied mList.
                            mList.addAll(orders);
                            Log.e("order", mList.size() + "");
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

                            // The footer is shown at full size while 10 or fewer rows are loaded,
                            // and otherwise hidden with a negative top padding of its height. For
                            // example, a first page of 7 shows it, and 17 rows after a second page
                            // hide it.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }

                            orderAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground discards the loaded pages and fetches from the first page
        // again.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is bound here; its click performs the same full reset as
        // pull-down.
        switch (view.getId()) {
            case R.id.btn_refresh:
                lastReqTime = "";
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null checks in the network callbacks and the
        // delayed runnable rely on.
        unbinder.unbind();
    }

    /**
     * Renders mList rows and handles taps on each row's pay button; it reads the fragment's fields
     * directly and also advances the paging cursor.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and recycled; the holder stored as the tag avoids repeated
            // findViewById calls on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_contract_order, null);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);
                holder.tv_fenqi_num = (TextView) convertView.findViewById(R.id.tv_fenqi_num);
                holder.tv_getmoney_company = (TextView) convertView.findViewById(R.id.tv_getmoney_company);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                holder.tv_fh_status = (TextView) convertView.findViewById(R.id.tv_fh_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_date.setText(mList.get(position).getCreateDate());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());//实际支付金额
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_fenqi_num.setText(mList.get(position).getNper());
            holder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            holder.tv_state.setText(mList.get(position).getPayStatusStr());
            holder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());

            // buttonState picks the action area: 1 shows the pay button, 2 shows the exit button,
            // 3 hides both, and any other value also hides the close area and divider line.
            if ("1".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // tradingState sets the status text colour: 1 uses the waiting-for-payment colour, 2
            // the failure colour, 3 the success colour.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // The row position is stored as a tag so the shared onClick can find which order was
            // tapped.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);

            // next page request continues from the last loaded order
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();

            Log.e("orderList", lastReqTime);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_pay:
                    // The tag set in getView is read back as the index into mList.
                    final int position = Integer.parseInt(v.getTag().toString());
                    // A two-button dialog asks for confirmation before opening payment details.
                    // Only the second listener proceeds, passing the order number and tag 1, while
                    // the first just dismisses.
                    getTowBtnDialog("提示", "客户正在进行支付时不可操作此功能，确认客户没有进行支付？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), ZhiFuCreditContractDetailsActivity.class);
                            intent.putExtra("orderNo", mList.get(position).getOrderNo());
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                            Log.e("HbListItem", which + "");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Caches one row's views; its fields are filled once, when the row is inflated.
     */
    public static class ViewHolder {
        TextView tv_account_name;
        TextView tv_date;
        TextView tv_fenqi_num;
        TextView tv_loan_money;
        TextView tv_getmoney_company;
        TextView tv_comboo;
        TextView tv_state;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_fh_status;
        RelativeLayout rl_close;
        View view_line;

    }
}
