/*
 * Shows a pull-to-refresh list of credit orders awaiting repayment, fetched by an encrypted POST
 * with type 4. initData builds a query from pageSize and lastReqTime, encrypts it into a single
 * "cipher" field, and on success appends the parsed orders to mList, switches between the list and
 * the empty views, and shows or hides the footer. Pull-down and onResume clear mList and
 * lastReqTime before they reload, while pull-up loads more only when the last response's isMore is
 * 1. The adapter renders mList and also sets lastReqTime from the newest loaded order, which the
 * next request sends. Handler message 1 closes the refresh indicator.
 */
package com.bravezo.fragment.order_credit.creditcard_order;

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
 * 待还款.
 */
public class CreditReimburseFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Holds the result of ButterKnife.bind from onCreateView, and onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String oid;
    /**
     * Sent as pageNo; nothing in this class changes it, so each request asks for page 1 and relies
     * on lastReqTime to move forward.
     */
    private int pageSize = 1;//页码
    /**
     * Only logged; the request itself hard-codes 10 as pageSize.
     */
    private int pageNum = 10;//每页条数
    /**
     * Most recent parsed response; it stays null until the first successful parse, and pull-up
     * reads its isMore flag.
     */
    private CreditOrderBean orderListBean;
    private List<CreditOrderBean.OrdersBean> mList = new ArrayList<>();
    private Message message;
    private ReimburseAdapter reimburseAdapter;
    /**
     * Reset on pull-down and in onResume; otherwise getView sets it from the last order in mList.
     */
    private String lastReqTime = "";//最后一条订单时间
    /**
     * Network callbacks send what == 1 here to end the refresh; the lvList check skips this once
     * unbind has cleared the field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
        // Binding has to happen before initView, because initView uses lvList.
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        reimburseAdapter = new ReimburseAdapter();
        lvList.setAdapter(reimburseAdapter);
        //ListView可以同时上拉和下拉。
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list and the cursor are cleared before the reload, so the new result
                // replaces the old rows instead of being appended to them.
                mList.clear();
                reimburseAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();//下拉刷新，重新加载数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before any successful response there is no isMore flag, so pull-up only closes
                // the indicator.
                if (orderListBean == null) {
                    handler.sendEmptyMessage(1);
                } else if (orderListBean.getIsMore() == 2) {//暂无更多数据
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Closes the indicator after 1000 ms; the null check covers a view that was
                    // destroyed during the delay.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();//刷新完成关闭刷新状态条
                            }
                        }
                    }, 1000);

                } else if (orderListBean.getIsMore() == 1) {//加载更多
                    initData();
                }

            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看订单详情
                Intent intentDetails = new Intent(getActivity(), CreditOrderDetailsActivity.class);
                // Positions are offset by one header row, so position 1 maps to mList index 0.
                intentDetails.putExtra("tradeNo", mList.get(position - 1).getTradeNo());
                startActivity(intentDetails);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        //key=value&key=value...&key=value
        StringBuffer params = new StringBuffer();
        // After a pull-down this gives "pageNo=1&pageSize=10&type=4&lastReqTime=" with nothing
        // after the last "=".
        params.append("pageNo=").append(pageSize)//
                .append("&")//
                .append("pageSize=").append(10)//
                .append("&")//
                .append("type=").append("4")//待还款
                .append("&")//
                .append("lastReqTime=")//最后一条订单时间
                .append(lastReqTime);//
        Log.e("pageNum", "" + pageSize);
        Log.e("pageSize", "" + pageNum);
        Log.e("oid", "" + lastReqTime);

        // The whole query string is encrypted and travels as the single form field "cipher".
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog is dismissed and the refresh ends first; the view
                        // updates are skipped once unbind has nulled tvNoOrder.
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderList", e.toString());
                        if (tvNoOrder == null) {
                            return;
                        }
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false the response is dropped before message 1
                        // is sent, so the refresh indicator is not closed here.
                        if (!isOldToken(response)) {
                            return;
                        }
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderWaitList", response);
                        try {
                            // A parse failure or a null orders list throws into the empty catch,
                            // which leaves mList, the views and the adapter unchanged.
                            orderListBean = JSONObject.parseObject(response, CreditOrderBean.class);
                            List<CreditOrderBean.OrdersBean> orders = orderListBean.getOrders();
                            mList.addAll(orders);
                            Log.e("order", mList.size() + "");
                            // An empty mList shows the empty image, text and retry button in place
                            // of the list.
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
                            // With 10 or fewer loaded orders, for example a first page of 7, the
                            // footer is shown. Once a second page brings the total to 20, the
                            // footer is hidden by giving it a negative top padding equal to its
                            // height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            reimburseAdapter.notifyDataSetChanged();

                        } catch (Exception e) {

                        }


                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which the handler and the network callbacks
        // check for.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry does not clear mList or lastReqTime, so its result is appended to whatever is
            // already loaded.
            case R.id.btn_refresh://刷新当前页面
                initData();
                break;

        }
    }

    /**
     * Renders mList rows; its onClick is empty, and row taps are handled by the item click
     * listener in initView.
     */
    public class ReimburseAdapter extends BaseAdapter implements View.OnClickListener {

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
            View view;
            // A new row is inflated only when no recycled view is given, and the holder in its tag
            // avoids repeating the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order, null);
                holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);//商户名称
                holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);//商品名称
                holder.tv_goods_money = (TextView) view.findViewById(R.id.tv_goods_money);//销售金额
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);// 订单日期
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);//订单状态
                holder.tv_month_order = (TextView) view.findViewById(R.id.tv_month_order);// 分期数
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);//申请贷额
                holder.tv_first_money = (TextView) view.findViewById(R.id.tv_first_money);// 首付款
                holder.tv_order_pay = (TextView) view.findViewById(R.id.tv_order_pay);//支付订单按钮
                holder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);//关闭订单
                holder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);// 订单编号
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);//客户姓名
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);//关闭订单按钮
                holder.view_line = (View) view.findViewById(R.id.view_line);//按钮中间横线
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            //初始化视图
            holder.tv_account_name.setText(mList.get(position).getBuyerName());
            holder.tv_order_num.setText(mList.get(position).getTradeNo());
            holder.tv_company_name.setText(mList.get(position).getSellerName());
            holder.tv_goods_name.setText(mList.get(position).getGoodsName());
            holder.tv_goods_money.setText(mList.get(position).getGoodsPrice() + "");
            holder.tv_month_order.setText(mList.get(position).getNper());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());//申请贷额
            holder.tv_first_money.setText(mList.get(position).getDownPayMent() + "");
            holder.tv_state.setText(mList.get(position).getPayStatusStr());//订单状态
            holder.tv_date.setText(mList.get(position).getCreateTime());
            //按交易状态设置状态文字颜色
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // The pay and close controls are hidden on every row.
            holder.tv_order_exit.setVisibility(View.GONE);
            holder.tv_order_pay.setVisibility(View.GONE);
            holder.rl_close.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            // Each bind reads the last element of mList, whatever the row position. This is always
            // non-empty here because getView runs only when getCount is above 0, so the next
            // initData sends the newest loaded order's time.
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();

            return view;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Cached in each row's tag so that recycled rows reuse their child view lookups.
     */
    public static class ViewHolder {
        TextView tv_company_name;// 商户名称
        TextView tv_goods_name;// 商品名称
        TextView tv_goods_money;// 销售金额
        TextView tv_date;// 订单日期
        TextView tv_state;// 订单状态
        TextView tv_month_order;// 分期数
        TextView tv_loan_money;// 申请贷款
        TextView tv_first_money;// 首期款
        TextView tv_order_exit;// 关闭订单
        TextView tv_order_pay;// 支付订单
        TextView tv_order_num;// 订单编号
        TextView tv_account_name;// 客户姓名
        RelativeLayout rl_close;//关闭订单按钮
        View view_line;//按钮中间横线
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onCreateView, so the list is
        // always rebuilt from scratch here.
        lastReqTime = "";
        mList.clear();
        reimburseAdapter.notifyDataSetChanged();
        initData();
    }
}
