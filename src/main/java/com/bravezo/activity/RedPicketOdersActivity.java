/*
 * Shows a paged list of order records with pull-to-refresh and a tappable detail link on each row.
 * initData posts one page request (page size 10, the lastReqTime cursor, type 1). A "301" result
 * appends the returned orders to mList and redraws, while "302" shows the empty state if nothing
 * is loaded yet. Pull-down clears mList and the cursor before reloading, and pull-up reloads only
 * when the latest response reports isMore as 1. While binding rows, the adapter copies the latest
 * response's lastReqTime into the cursor and fills mKeyValue for the nested list it creates;
 * tapping a row's link opens a detail screen chosen by orderType.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.EnterBillBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.ChildLiistView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的红包订单页面
 */

public class RedPicketOdersActivity extends BaseActivity {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Every row on screen; each successful page is appended here, and only a pull-down empties it.
     */
    private List<EnterBillBean.OrdersBean> mList = new ArrayList<>();
    private EnterBillAdapter enterBillAdapter;
    /**
     * Latest parsed response; pull-up reads isMore from it and getView reads its lastReqTime, and
     * it stays null until the first response arrives.
     */
    private EnterBillBean enterBillBean;
    /**
     * Paging cursor sent with each request; the empty string asks for the first page.
     */
    private String lastReqTime = "";
    /**
     * Refilled by getView with the pairs of the row being bound. Each InnerAdapter copies it when
     * created.
     */
    private List<EnterBillBean.OrdersBean.KeyValueBean> mKeyValue = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpicket_game_oders);
        // Binding must come before initView, which touches the bound views. initView must run
        // before initData because the response handler calls notifyDataSetChanged on the adapter
        // that initView creates.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();
    }


    private void initData() {
        showProgressDialog();
        // The query is built as plain text and passed to AesEncrypt.GetAesMore, whose output goes
        // out as the single cipher parameter; on the first load the text is
        // pageSize=10&lastReqTime=&type=1.
        StringBuffer orderBuffer = new StringBuffer();
        orderBuffer.append("pageSize=").append("10").append("&")
                .append("lastReqTime=").append(lastReqTime).append("&")
                .append("type=").append("1");
        String cihper = AesEncrypt.GetAesMore(orderBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.REDPICKET_ORDER)
                .addParams("cipher", cihper)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the list is hidden and the message and refresh
                        // button are shown, so the user can retry through onViewClicked.
                        dismissProgressDialog();
                        lvList.onRefreshComplete();
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        tvNoOrder.setText("网络出现异常，请刷新重试");
                        Log.e("enterbill", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, handling stops here and the list and
                        // empty-state views keep their current visibility.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("EnterBill", response);
                        lvList.onRefreshComplete();
                        enterBillBean = JSONObject.parseObject(response, EnterBillBean.class);
                        // Any exception while reading the result, such as a missing msg object, is
                        // swallowed and leaves the screen as it was.
                        try {
                            // Result code "301" carries a page of orders, which is appended rather
                            // than replacing mList so pages loaded by pull-up accumulate.
                            if (enterBillBean.getMsg().getRstcode().equals("301")) {
                                List<EnterBillBean.OrdersBean> orders = enterBillBean.getOrders();
                                mList.addAll(orders);
                                enterBillAdapter.notifyDataSetChanged();
                                lvList.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            } else if (enterBillBean.getMsg().getRstcode().equals("302")) {
                                if (mList.size() == 0) {
                                    tvNoOrder.setVisibility(View.VISIBLE);
                                    btnRefresh.setVisibility(View.VISIBLE);
                                    lvList.setVisibility(View.GONE);
                                } else {
                                    tvNoOrder.setVisibility(View.GONE);
                                    btnRefresh.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }


                    }
                });
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("红包记录");
        enterBillAdapter = new EnterBillAdapter();
        lvList.setAdapter(enterBillAdapter);
        // OnRefreshListener2 gives separate callbacks for pulling down (reload from the start) and
        // pulling up (next page).
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mList.clear();
                // The adapter is told right away so the list does not keep showing rows no longer
                // in mList, and the cursor is reset so the server returns the first page.
                enterBillAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多(上拉刷新)
                if (enterBillBean.getIsMore() == 2) {
                    MsgTools.toast(getmContext(), "暂无更多", "s");
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvList.onRefreshComplete();
                        }
                    }, 1000);
                } else if (enterBillBean.getIsMore() == 1) {
                    initData();
                }

            }
        });


    }


    /**
     * Caches a row's child views on the row through setTag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        ChildLiistView lv_mylist;
        TextView tv_order_type;
        TextView tv_status;
        TextView tv_money;
        RelativeLayout rl_relevance_orders;
        TextView tv_date;
    }

    @OnClick({R.id.iv_back, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Feeds mList into the outer list and handles taps on each row's link area itself.
     */
    public class EnterBillAdapter extends BaseAdapter implements View.OnClickListener {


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

            final ViewHolder vh;
            View view;
            // A null convertView means there is no row to recycle, so a new row is inflated and
            // its holder attached; otherwise the holder is read back from the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                view = View.inflate(getmContext(), R.layout.item_enter_bill, null);
                vh.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
                vh.tv_money = (TextView) view.findViewById(R.id.tv_money);
                vh.lv_mylist = (ChildLiistView) view.findViewById(R.id.lv_mylist);
                vh.rl_relevance_orders = (RelativeLayout) view.findViewById(R.id.rl_relevance_orders);
                vh.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
                view.setTag(vh);

            } else {
                vh = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // The row position is stored on the link area on every bind, since a recycled row may
            // now show a different order; onClick reads it back.
            vh.rl_relevance_orders.setTag(position);
            vh.rl_relevance_orders.setOnClickListener(this);
            vh.tv_order_type.setText(mList.get(position).getServiceTypeStr());
            // The amount gets two decimals through formatDouble, so 5.5 is shown as "+ ¥5.50".
            vh.tv_money.setText("+ ¥" + formatDouble(mList.get(position).getAmount()));
            // Status text is parsed as HTML and set only when non-empty; otherwise the view keeps
            // whatever text it already had.
            if (!TextUtils.isEmpty(mList.get(position).getTransferStatus())) {
                vh.tv_status.setText(Html.fromHtml(mList.get(position).getTransferStatus()));
            }
            // Each bind copies the latest response's cursor into lastReqTime, which the next
            // initData sends.
            lastReqTime = enterBillBean.getLastReqTime();
            vh.tv_date.setText(mList.get(position).getCreateTime());
            List<EnterBillBean.OrdersBean.KeyValueBean> keyValue = mList.get(position).getKeyValue();
            // The refill has to happen just before the InnerAdapter is built, so the copy it takes
            // holds this row's pairs even after the next bind refills mKeyValue.
            mKeyValue.clear();
            mKeyValue.addAll(keyValue);
            //内部listview
            InnerAdapter innerAdapter = new InnerAdapter();
            vh.lv_mylist.setAdapter(innerAdapter);


            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_relevance_orders:
                    // The position comes back from the tag set in getView. orderType "1" opens
                    // OrderDetailsActivity and "2" opens CreditOrderDetailsActivity, both given
                    // the order number as "tradeNo"; any other type does nothing.
                    int position = Integer.parseInt(view.getTag().toString());
                    String orderNo = mList.get(position).getOrderNo();
                    String orderType = mList.get(position).getOrderType();
                    if (orderType.equals("1")) {
                        //一般交易详情
                        Intent intent = new Intent(RedPicketOdersActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("tradeNo", orderNo);
                        startActivity(intent);
                    } else if (orderType.equals("2")) {
                        //信用卡交易详情
                        Intent intent = new Intent(RedPicketOdersActivity.this, CreditOrderDetailsActivity.class);
                        intent.putExtra("tradeNo", orderNo);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    public class InnerHolder {
        private TextView tv_key;
        private TextView tv_value;
    }

    /**
     * Shows the key/value pairs held in mKeyValue when the adapter was created.
     */
    public class InnerAdapter extends BaseAdapter {
        private final List<EnterBillBean.OrdersBean.KeyValueBean> keyValues = new ArrayList<>(mKeyValue);


        @Override
        public int getCount() {
            return keyValues.size();
        }

        @Override
        public Object getItem(int position) {
            return keyValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final InnerHolder innerHolder;
            View view;
            // Uses the same recycling pattern as the outer adapter, with a holder for the key and
            // value text views.
            if (convertView == null) {
                innerHolder = new InnerHolder();
                view = View.inflate(getmContext(), R.layout.item_inner_list, null);
                innerHolder.tv_key = (TextView) view.findViewById(R.id.tv_key);
                innerHolder.tv_value = (TextView) view.findViewById(R.id.tv_value);
                view.setTag(innerHolder);
            } else {
                innerHolder = (InnerHolder) convertView.getTag();
                view = convertView;
            }
            // Each nested row shows one pair from the copied list: its transferMemoKey beside its
            // transferMenoValue.
            innerHolder.tv_key.setText(keyValues.get(position).getTransferMemoKey());
            innerHolder.tv_value.setText(keyValues.get(position).getTransferMenoValue());
            return view;
        }
    }

    /**
     * 格式化数据
     */
    public static String formatDouble(double amount) {
        // The pattern "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5
        // gives "0.50" and 3.14159 gives "3.14".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(amount);
    }

}
