/*
 * Shows the deduction records of one order in a list. onCreate binds views, then initView reads
 * the order number from the launching Intent and attaches an adapter over mList, and only then
 * does initData post the AES-encrypted order number to the server. On result "100" the returned
 * records are appended to mList and the adapter redraws, with the empty-state views shown instead
 * of the list when mList stays empty. A request error shows the same empty-state views.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravezo.bean.AndHePayForOrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单分期列表
 */

public class AndHePayForFalseOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private OrderAdapter orderAdapter;
    private String orderNo;

    /**
     * Single backing store shared by the network callback, which fills it, and OrderAdapter, which
     * reads it; after any change call notifyDataSetChanged so the list redraws from it.
     */
    private List<AndHePayForOrderListBean.RecordListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_false_orderlist);
        ButterKnife.bind(this);
        // initView must run before initData, since it sets orderNo and orderAdapter, both used by
        // the request and its callback.
        initView();
        initData();
    }

    private void initData() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // The plain text has the form orderNo=<value>&, e.g. order A1 gives "orderNo=A1&", which
        // GetAesMore encrypts into the single cipher parameter; a missing extra is appended as the
        // text "null".
        stringBuffer.append("orderNo=").append(orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.FALSE_ORDER_LIST)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                btnRefresh.setVisibility(View.VISIBLE);
                tvNoOrder.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                Log.e("getSMS", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before the token check so it closes even when that check
                // ends the handling.
                dismissProgressDialog();
                if (!isOldToken(response)) return;
                Log.e("getSMS", response);
                AndHePayForOrderListBean andHePayForOrderListBean = JSONObject.parseObject(response, AndHePayForOrderListBean.class);
                //100代表成功
                if (andHePayForOrderListBean.getMsg().getResult().equals("100")) {
                    List<AndHePayForOrderListBean.RecordListBean> recordList = andHePayForOrderListBean.getRecordList();
                    // Records are appended rather than replacing earlier ones, so mList holds
                    // everything from every successful response.
                    mList.addAll(recordList);

                    // An empty result hides the list and shows the refresh button, placeholder
                    // image and empty text; otherwise the reverse.
                    if (mList.size() == 0) {
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvNoOrder.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);

                    } else {
                        btnRefresh.setVisibility(View.GONE);
                        tvNoOrder.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                    }
                    // Runs in both branches, so the list always reflects mList after a successful
                    // response.
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        tvTitle.setText("扣款记录");
        ivBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");

        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reads mList directly, so the count and items match whatever the callback last added;
     * getItemId uses the position as the id.
     */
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; the ViewHolder stored as
            // its tag spares repeat findViewById calls when the row is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getmContext(), R.layout.item_order_list, null);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_kk_date = (TextView) convertView.findViewById(R.id.tv_kk_date);
                holder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_money.setText(mList.get(position).getDeductionAmount());
            // Status and time are joined by one space, e.g. status S and time T display as "S T".
            holder.tv_kk_date.setText(mList.get(position).getDeductionStatus() + " " + mList.get(position).getDeductionTime());
            // State "1" turns the text gray and "2" red; any other state sets no color here, so
            // the row keeps the color it already had.
            if (mList.get(position).getDeductionState().equals("1")) {
                holder.tv_kk_date.setTextColor(getResources().getColor(R.color.gray_text));
            }else if (mList.get(position).getDeductionState().equals("2")) {
                holder.tv_kk_date.setTextColor(getResources().getColor(R.color.color_text_red));
            }
            holder.tv_nper.setText(mList.get(position).getNperStr());
            return convertView;
        }
    }

    /**
     * Holds one row's three text views; being static, it keeps no reference to the activity.
     */
    public static class ViewHolder {
        TextView tv_money;
        TextView tv_kk_date;
        TextView tv_nper;
    }
}
