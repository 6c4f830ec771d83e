/*
 * Shows one month of checkstand orders: it loads the order list plus today's and total amounts for
 * a year-month, fills a ListView through an inner adapter, and opens a details screen with the
 * tapped order's id. The year and month fields are shared state, first set from the current time
 * in initDatePicker and then from the picker callback. onResume and the refresh button reuse them
 * to reload. Each load clears mOrderList before the request, and the success callback appends to
 * it only when the response code is 100.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CheckStandOrderListBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.CheckstandOrderListSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.CustomDatePicker;
import com.bravezo.weight.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HbCheckstandOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_day_money)
    TextView tvDayMoney;
    @BindView(R.id.ll_11)
    LinearLayout ll11;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.ll_22)
    LinearLayout ll22;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initDatePicker; the date row click calls show on it, so initDatePicker must run
     * before that click can arrive.
     */
    private CustomDatePicker mDatePicker;
    /**
     * Cut from the formatted date string and joined with a dash for each request; onCreate sets
     * them through initDatePicker before onResume reads them.
     */
    private String year, month;
    private CheckStandOrderListBean checkStandOrderListBean;
    /**
     * Shared by the adapter and the item click handler; a ListView position indexes straight into
     * this list.
     */
    private List<CheckStandOrderListBean.DataBean.OrderListBean> mOrderList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Binding must come before initView and initDatePicker because both write to bound views. No
     * request is made here, because onResume follows onCreate and makes the first load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand_orderlist);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        initView();
        initDatePicker();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付宝收银台订单");
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly to mOrderList because the adapter returns items in list
                // order.
                Intent intent = new Intent(getmContext(), HbCheckstandOrderDetailsActivity.class);
                intent.putExtra("orderId",mOrderList.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("2019-03", false);
        long endTimestamp = System.currentTimeMillis();
        // year is characters 0 to 3 of the formatted current time, and month runs from index 5 to
        // the end, skipping index 4. A seven-character string therefore splits into four
        // characters and two.
        year = DateFormatUtils.long2Str(endTimestamp, false).substring(0, 4);
        month = DateFormatUtils.long2Str(endTimestamp, false).substring(5, DateFormatUtils.long2Str(endTimestamp, false).length());

        tvYear.setText(DateFormatUtils.long2Str(endTimestamp, false).substring(0, 4));
        tvMonth.setText(DateFormatUtils.long2Str(endTimestamp, false).substring(5, DateFormatUtils.long2Str(endTimestamp, false).length()));
        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvYear.setText(DateFormatUtils.long2Str(timestamp, false).substring(0, 4));
                year = DateFormatUtils.long2Str(timestamp, false).substring(0, 4);
                month = DateFormatUtils.long2Str(timestamp, false).substring(5, DateFormatUtils.long2Str(timestamp, false).length());
                tvMonth.setText(DateFormatUtils.long2Str(timestamp, false).substring(5, DateFormatUtils.long2Str(timestamp, false).length()));
                mOrderList.clear();
                initData(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);

        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);

        mDatePicker.setCancelable(true);
    }
    /**
     * Shows the progress dialog, clears the list and sends the encrypted yearAndMonth query. Both
     * callbacks dismiss the dialog and notify the adapter, so the list redraws on either outcome.
     */
    private void initData(String yearAndMonth) {
        showProgressDialog();
        mOrderList.clear();
        // The query is a single key=value pair, passed through AesEncrypt.GetAesMore before it is
        // sent.
        StringBuffer sb = new StringBuffer();
        sb.append("yearAndMonth=" + yearAndMonth);
        CheckstandOrderListSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(this,new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                Log.e("commit",result);
                dismissProgressDialog();
                checkStandOrderListBean = JSONObject.parseObject(result,CheckStandOrderListBean.class);
                // Only result "100" updates the amounts and the list. Any other code only closes
                // the progress dialog and shows the cleared list.
                String code = checkStandOrderListBean.getMsg().getResult();
                if(code.equals("100")){
                    List<CheckStandOrderListBean.DataBean.OrderListBean> orderList = checkStandOrderListBean.getData().getOrderList();
                    tvDayMoney.setText(checkStandOrderListBean.getData().getTodayAmount());
                    tvAllMoney.setText(checkStandOrderListBean.getData().getTotalAmount());
                    mOrderList.addAll(orderList);
                    // An empty list hides the ListView and shows the no-order image, refresh
                    // button and empty text; a non-empty list reverses all four.
                    if(mOrderList.size() > 0){
                        lvList.setVisibility(View.VISIBLE);
                        tvNoOrder.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.GONE);
                    }else{
                        lvList.setVisibility(View.GONE);
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                myAdapter.notifyDataSetChanged();
                lvList.setVisibility(View.GONE);
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    /**
     * Receives the clicks forwarded by the three listeners the view binder attaches, and
     * dispatches them by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_date, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_date:
                // The picker opens at the current time on every click, not at the month picked
                // last.
                mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
                break;
            case R.id.btn_refresh:
                mOrderList.clear();
                // Reloads whatever year and month hold: the last picked month, or the current
                // month if none was picked.
                initData(year + "-" + month);
                break;
        }
    }
    /**
     * Reloads on every return to the screen, including the first start, so the list refreshes
     * after coming back from the details screen. The labels are reset to the stored year and
     * month.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mOrderList.clear();
        initData(year + "-" + month);

        tvYear.setText(year);
        tvMonth.setText(month);
    }

    /**
     * Reads mOrderList directly, so every change to the list must be followed by
     * notifyDataSetChanged, as the load callbacks do.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return mOrderList.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder;
            // A new row is inflated only when convertView is null; its four TextViews are cached
            // in a ViewHolder stored as the view's tag and reused afterwards.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getmContext(), R.layout.item_checkstand_order, null);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_date.setText(mOrderList.get(position).getCreateTime());
            viewHolder.tv_name.setText(mOrderList.get(position).getBuyerAccount());

            // Status 2, 4, 5 and 6 get a label and colour; any other status hides the label with
            // INVISIBLE, which keeps its space in the row. Every branch sets visibility, so a
            // reused row never shows the label of an earlier order.
            if(mOrderList.get(position).getStatus().equals("2")){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("支付成功");
                viewHolder.tv_status.setTextColor(getResources().getColor(R.color.color_success));
            }else if(mOrderList.get(position).getStatus().equals("4")){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("退款成功");
                viewHolder.tv_status.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }else if(mOrderList.get(position).getStatus().equals("5")){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已退款");
                viewHolder.tv_status.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }else if(mOrderList.get(position).getStatus().equals("6")){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("交易成功");
                viewHolder.tv_status.setTextColor(getResources().getColor(R.color.color_success));
            }else{
                viewHolder.tv_status.setVisibility(View.INVISIBLE);
                viewHolder.tv_status.setTextColor(getResources().getColor(R.color.color_false));
            }
            // getRefundAmount picks the sign: 2 prefixes + in one colour, 1 prefixes -, and other
            // values show the amount bare. An amount of 10.00 with flag 1 shows -10.00.
            if(mOrderList.get(position).getRefundAmount().equals("2")){
                viewHolder.tv_money.setText("+" + mOrderList.get(position).getAmount());
                viewHolder.tv_money.setTextColor(getResources().getColor(R.color.checkstand_item));
            }else if(mOrderList.get(position).getRefundAmount().equals("1")){
                viewHolder.tv_money.setText("-" + mOrderList.get(position).getAmount());
                viewHolder.tv_money.setTextColor(getResources().getColor(R.color.color_text_one));
            }else{
                viewHolder.tv_money.setText(mOrderList.get(position).getAmount());
                viewHolder.tv_money.setTextColor(getResources().getColor(R.color.color_text_one));
            }

            return view;
        }

    }

    /**
     * Caches a row's four TextViews so getView skips findViewById on reused rows.
     */
    public class ViewHolder {
        TextView tv_date;
        TextView tv_name;
        TextView tv_money;
        TextView tv_status;
    }
}
