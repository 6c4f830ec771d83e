/*
 * Shows a pull-to-refresh list of orders whose deduction failed, loaded page by page with a
 * lastReqTime cursor. initData posts pageSize 10 with the current cursor, appends the returned
 * orders to mList, stores the new cursor, and switches between the list and an empty-state group.
 * Pull-down and the refresh button reset the cursor and the list first. Pull-up only continues
 * while the last reply said more pages exist. OrderAdapter renders mList through ViewHolder, and a
 * tapped row opens AndHePayForFalseOrderListActivity with its orderNo.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.AndHePayForFalseBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 代扣失败订单: pre-authorisation orders whose monthly deduction failed, ten a page; a row opens its
 * deduction records (AndHePayForFalseOrderListActivity).
 */
public class AndHePayForFalseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Paging cursor. Empty asks for the first page. After each successful reply it holds the
     * server's lastReqTime, so the next call continues from there.
     */
    private String lastReqTime = "";
    /**
     * The last parsed reply. It is null before the first answer arrives, and onPullUpToRefresh
     * treats null as allowing another load.
     */
    private AndHePayForFalseBean falseBean;
    private OrderAdapter orderAdapter;
    /**
     * Backing list for OrderAdapter. Pages are appended to it, so it is cleared whenever the
     * cursor is reset.
     */
    private List<AndHePayForFalseBean.HbPreAuthOrdersBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andhe_pay_false);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代扣失败订单");
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down, which reloads from the start, and pull-up, which fetches the
        // next page; the two callbacks below handle them.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and the adapter notified before the reload. Old rows vanish
                // at once, and the new first page is not appended after them.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // More pages are requested only while isMore is "1". For example, a reply with
                // isMore "0" turns the next pull-up into a toast instead of a request.
                if (falseBean == null || "1".equals(falseBean.getIsMore())) {
                    initData();
                } else {
                    MsgTools.toast(getmContext(), "暂无更多", "s");
                    // onRefreshComplete is posted one second later rather than called at once, so
                    // the pull-up indicator stays visible for that second.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvList.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen opens only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getmContext(), AndHePayForFalseOrderListActivity.class);
                    //列表含下拉刷新头部，下标减一
                    intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds pageSize=10&lastReqTime= for the first page, and pageSize=10&lastReqTime=<cursor
        // from the last reply> after that. It is sent only in its GetAesMore form, under cipher.
        StringBuffer sb = new StringBuffer().append("pageSize=").append(10).append("&")
                .append("lastReqTime=").append(lastReqTime);
        OkHttpUtils.post().url(UrlHelper.FALSE_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The refresh header is closed on failure too, otherwise the list would stay in
                // its refreshing state.
                lvList.onRefreshComplete();
                Log.e("FalseList", e.toString());
                MsgTools.toast(getmContext(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                lvList.onRefreshComplete();
                falseBean = JSONObject.parseObject(response, AndHePayForFalseBean.class);
                if ("100".equals(falseBean.getMsg().getResult())) {
                    // Rows are appended to those from earlier pages. The cursor advances only on a
                    // "100" result, so a failed page can be requested again with the same cursor.
                    mList.addAll(falseBean.getHbPreAuthOrders());
                    lastReqTime = falseBean.getLastReqTime();
                    // The empty state depends on the whole accumulated list, not on this page. A
                    // later page with no rows keeps the list visible.
                    if (mList.size() == 0) {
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
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // On any other result the list and the cursor stay as they were; only the
                    // server's rsttext is shown.
                    MsgTools.toast(getmContext(), falseBean.getMsg().getRsttext(), "s");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Performs the same reset as pull-down: clear the rows, reset the cursor, fetch the
            // first page.
            case R.id.btn_refresh:
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
                break;
        }
    }

    public class OrderAdapter extends BaseAdapter {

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
            // Rows are recycled. A new row inflates item_order_false and caches its eight
            // TextViews in a ViewHolder set as the tag; a reused row reads that tag back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getmContext(), R.layout.item_order_false, null);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_comboo_name = (TextView) convertView.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                holder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AndHePayForFalseBean.HbPreAuthOrdersBean order = mList.get(position);
            holder.tv_account_name.setText(order.getUserName());
            holder.tv_comboo_name.setText(order.getPackageName());
            holder.tv_nper.setText(order.getNper());
            holder.tv_office.setText(order.getOfficeName());
            holder.tv_date.setText(order.getCreateTime());
            holder.tv_state.setText(order.getStatsStr());
            holder.tv_loan_money.setText(order.getTotalAmount());
            // Only the deduction amount gets the ¥ prefix. The total amount is shown as returned.
            holder.tv_money.setText("¥" + order.getDeductionAmount());
            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the activity; it only caches one row's views.
     */
    public static class ViewHolder {
        TextView tv_account_name, tv_comboo_name, tv_nper, tv_office, tv_date, tv_state, tv_loan_money, tv_money;
    }
}
