/*
 * Shows a paged, pull-to-refresh list of contract orders, fetched from UrlHelper.HB_CONTRACT_ORDER
 * with type 3 and ten per page, and opens HbContractDetailsActivity for a tapped order. Every
 * fresh load (onResume, pull-down and the refresh button) clears mList and the lastReqTime cursor
 * before calling initData. Pull-up calls initData with the cursor intact, so the new page is
 * appended. The response callback parses into orderListBean, appends its orders to mList and
 * switches between the list and the empty views. The adapter renders mList and copies
 * orderListBean's lastReqTime back into the cursor.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.HbContractDetailsActivity;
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

public class HbContractReimburseFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    private OrderAdapter orderAdapter;
    /**
     * Rows shown by the adapter, appended to by each successful response and emptied on every
     * fresh load.
     */
    private List<ContractOrderListBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent as lastReqTime: empty asks for the first page, and getView overwrites it
     * with the value from the latest response.
     */
    private String lastReqTime = "";
    /**
     * Latest parsed response, null until the first successful parse; pull-up reads its isMore
     * flag.
     */
    private ContractOrderListBean orderListBean;
    private String orderNo = "";
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hb_contract_all, null);
        // Binding has to come before initView, which uses lvList; the Unbinder is kept so that
        // onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down (reload from the first page) and pull-up (next page), handled by
        // the listener below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor before fetching makes the request return the
                // first page instead of appending after the last one.
                mList.clear();
                lastReqTime = "";
                orderAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no parsed response there is no isMore flag to consult, so the gesture just
                // ends.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");

                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView has nulled the bound
                            // views, which is why it checks first.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbContractDetailsActivity.class);
                // position is one more than the mList index, so position 1 opens mList[0]; the
                // order number is passed as the tradeNo extra.
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());

                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Builds the plain query string, for example pageSize=10&type=3&lastReqTime= on a first
        // load, and sends only the string returned by AesEncrypt.GetAesMore as the single cipher
        // parameter.
        final StringBuffer url = new StringBuffer();
        url.append("pageSize=").append("10").append("&");
        url.append("type=").append("3").append("&");
        url.append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(url);
        OkHttpUtils
                .post()
                .url(UrlHelper.HB_CONTRACT_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A reply that arrives after onDestroyView finds lvList null and is
                        // dropped.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("ContrantOrderList222222", e.toString());
                        // On failure the code shows the empty views and the refresh button and
                        // hides the list, even if rows were already loaded.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // isOldToken, inherited from BaseFragment, decides whether the reply is
                        // handled at all; when it returns false, none of the code below runs.
                        if (!isOldToken(response)) {
                            return;
                        }
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("ContrantOrderList222222", response);
                        // Exceptions from parsing or from the view updates are caught and only
                        // logged.
                        try {
                            lvList.onRefreshComplete();
                            orderListBean = JSONObject.parseObject(response, ContractOrderListBean.class);
                            List<ContractOrderListBean.OrdersBean> orders = orderListBean.getOrders();

                            // New orders are appended, not swapped in, so fresh loads depend on
                            // mList having been cleared before initData.
                            mList.addAll(orders);

                            Log.e("order", mList.size() + "");

                            // Emptiness is judged on the accumulated list, so an empty later page
                            // keeps the rows already shown.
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

                            // The footer shows at full height while there are ten or fewer rows
                            // (one page). Above that it is hidden and pulled up by a negative top
                            // padding equal to its height. For example, 10 rows keep it visible
                            // and 20 rows hide it.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            orderAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }
                    }
                });


    }

    /**
     * Adapter over mList in which each row's item id is its position.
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
            ViewHolder holder = null;
            // A recycled convertView already carries its ViewHolder as a tag, so findViewById runs
            // only once per inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_contract_order, null);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);

                holder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);//去支付
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);//取消订单

                holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);

                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                holder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);//套餐
                holder.tv_fenqi_num = (TextView) convertView.findViewById(R.id.tv_fenqi_num);//分期期数
                holder.tv_getmoney_company = (TextView) convertView.findViewById(R.id.tv_getmoney_company);
                holder.tv_fh_status = (TextView) convertView.findViewById(R.id.tv_fh_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_date.setText(mList.get(position).getCreateDate());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());
            holder.tv_comboo.setText(mList.get(position).getPackageName());

            holder.tv_fenqi_num.setText(mList.get(position).getNper());
            holder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            holder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());
            holder.tv_state.setText(mList.get(position).getPayStatusStr());
            // buttonState picks the action row. 1 shows pay, 2 shows cancel, and 3 or any other
            // value hides both buttons along with the close bar and the divider.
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
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }


            // tradingState sets the status color for the values 1, 2 and 3; any other value leaves
            // the color unchanged.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // Each button carries its row position as a tag for the adapter's shared onClick
            // handler.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);

            // Each rendered row copies the latest response's lastReqTime into the cursor that the
            // next pull-up sends. getView only runs with rows in mList, and those exist only after
            // a response has set orderListBean.
            lastReqTime = orderListBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    public static class ViewHolder {
        TextView tv_order_num;
        TextView tv_date;
        TextView tv_state;
        TextView tv_loan_money;
        TextView tv_account_name;


        TextView tv_order_pay;
        TextView tv_order_exit;

        RelativeLayout rl_close;
        View view_line;

        TextView tv_comboo;
        TextView tv_fenqi_num;
        TextView tv_getmoney_company;
        TextView tv_fh_status;
    }


    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here, and it reloads from the first page the same way
        // pull-down does.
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
        // Nulls the bound views, so callbacks still pending afterwards see lvList as null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes it reloads from the first page, discarding the loaded
        // rows and the cursor.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
