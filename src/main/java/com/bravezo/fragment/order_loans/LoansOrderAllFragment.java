/*
 * Shows the user's loan orders in a pull-to-refresh list, loaded page by page with encrypted POST
 * requests. lastReqTime is a paging cursor: it is reset to empty on resume, on pull down and after
 * a successful cancel, and it advances to the lastReqTime of the last order in each page. Each
 * request adds its page to mOrders, which backs MyAdapter. Both load callbacks send message 1 to
 * handler to end the refresh animation, except when isOldToken rejects the response. A row's
 * cancel button asks for confirmation and then posts a cancel request for that order's trade
 * number.
 */
package com.bravezo.fragment.order_loans;

import android.content.DialogInterface;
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
import com.bravezo.activity.LoansOrderActivity;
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

public class LoansOrderAllFragment extends BaseFragment {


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
     * Backing list for MyAdapter. Pages are appended to it, and it is cleared whenever paging
     * starts again from the first page.
     */
    private List<LoanOrderBean.OrdersBean> mOrders = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Cursor sent with each page request. Empty asks for the first page; otherwise it holds the
     * lastReqTime of the last order received so far.
     */
    private String lastReqTime = "";
    /**
     * Most recent parsed page response. onPullUpToRefresh reads its isMore flag to decide whether
     * to load more.
     */
    private LoanOrderBean loanOrderBean;
    /**
     * A new Message is built in each callback. Its what value of 1 tells handler to stop the
     * pull-to-refresh indicator.
     */
    private Message message;
    /**
     * Trade number of the order picked for cancellation. The dialog's confirm handler sets it and
     * initDataForCancel sends it.
     */
    private String mTradeNo;
    private String tradeNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_loans_dispose, null);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    /**
     * Resets paging on every resume, so coming back to the fragment reloads from the first page
     * instead of keeping pages loaded earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mOrders.clear();
        initData();
    }

    /**
     * mOrders is cleared before a first-page request (empty lastReqTime), so later pages are
     * appended to the orders already loaded.
     */
    public void initData() {
        showProgressDialog();
        // The list is cleared only for a first-page request. myAdapter must already exist, which
        // initView in onCreateView ensures.
        if ("".equals(lastReqTime)) {
            mOrders.clear();
            myAdapter.notifyDataSetChanged();
        }
        // Plain query text, e.g. "pageSize=10&type=0&lastReqTime=" for the first page. GetAesMore
        // encrypts it, and it is sent as the single form field cipher.
        StringBuffer stringBuffer = new StringBuffer()
                .append("pageSize=").append(10).append("&")
                .append("type=").append("0").append("&")
                .append("lastReqTime=").append(lastReqTime)
                ;
        String aesString = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.LOAN_ORDER)
                .addParams("cipher", aesString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog and refresh indicator are stopped before the null
                        // check. The check returns early when onDestroyView has already unbound
                        // the views.
                        dismissProgressDialog();

                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);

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
                        // When isOldToken returns false, the callback stops before the handler
                        // message is sent, so this response does not end the pull indicator.
                        if(!isOldToken(response)){
                            return;
                        }
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);

                        Log.e("LoansOrder111111", response);
                        try {
                            // A parse failure or a null orders list goes to the catch below, which
                            // only logs and leaves the list and views unchanged.
                            loanOrderBean = JSONObject.parseObject(response, LoanOrderBean.class);
                            List<LoanOrderBean.OrdersBean> orders = loanOrderBean.getOrders();
                            mOrders.addAll(orders);
                            // The cursor moves only when the page is non-empty. After an empty
                            // page the old cursor stays, so the next request asks for the same
                            // position again.
                            if (orders.size() > 0) {
                                lastReqTime = orders.get(orders.size() - 1).getLastReqTime();
                            }

                            // The empty state depends on the accumulated list, not on this page.
                            // For example, an empty second page after 10 orders still shows the
                            // list.
                            if (mOrders.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            }else {
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                lvList.setVisibility(View.VISIBLE);
                            }

                            // With at most one page loaded, the footer is shown with zero padding.
                            // Once the total passes 10, it is hidden and pushed up by its own
                            // height. For example, 10 orders show it and 11 orders hide it.
                            if (mOrders.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }

                            myAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Log.e("loans", e.toString());
                        }
                    }
                });
    }


    /**
     * Uses lvList, so it must run after ButterKnife.bind. It creates myAdapter, which initData
     * needs.
     */
    private void initView() {
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        // BOTH turns on pull down (onPullDownToRefresh) and pull up (onPullUpToRefresh).
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as onResume. initData then sees the empty cursor and also calls
                // notifyDataSetChanged.
                mOrders.clear();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Relies on loanOrderBean from an earlier parsed response. isMore 2 means no more
                // data and 1 (or no response yet) means load. Any other value leaves the indicator
                // running.
                if (loanOrderBean != null && loanOrderBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");

                    // The one-second delay keeps the footer and toast visible before the indicator
                    // stops. The null check covers the views being unbound during that delay.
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

    /**
     * Builds a row for each entry in mOrders and handles the cancel button clicks of all rows
     * itself.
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
            View inflate;
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so every field set below must be set
            // on every call to avoid showing the previous order's values.
            if (convertView == null) {
                holder = new ViewHolder();
                inflate = View.inflate(getContext(), R.layout.item_loans_order, null);

                holder.tv_date = (TextView) inflate.findViewById(R.id.tv_date);
                holder.tv_account_name = (TextView) inflate.findViewById(R.id.tv_account_name);
                holder.tv_state = (TextView) inflate.findViewById(R.id.tv_state);

                holder.tv_loan_money = (TextView) inflate.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = (TextView) inflate.findViewById(R.id.tv_loans_money);
                holder.tv_month_order = (TextView) inflate.findViewById(R.id.tv_month_order);
                holder.tv_city = (TextView) inflate.findViewById(R.id.tv_city);
                holder.tv_ishave_house = (TextView) inflate.findViewById(R.id.tv_ishave_house);

                holder.tv_order_num = (TextView) inflate.findViewById(R.id.tv_order_num);
                holder.tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
                holder.tv_order_exit = (TextView) inflate.findViewById(R.id.tv_order_exit);

                holder.rl_close = (RelativeLayout) inflate.findViewById(R.id.rl_close);
                holder.view_line = (View) inflate.findViewById(R.id.view_line);

                inflate.setTag(holder);
            } else {
                inflate = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_date.setText(mOrders.get(position).getCreateTime());
            holder.tv_state.setText(mOrders.get(position).getLoanStatusStr());
            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            // Statuses 1 and 2 use color_wait_pay, 3 and 4 use color_false, and 5 uses
            // color_success. Any other status keeps whatever colour the recycled row already had.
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

            // houseStatus "1" shows 有 (yes), and any other value shows 无 (no). A null houseStatus
            // throws here.
            if (mOrders.get(position).getHouseStatus().equals("1")) {
                holder.tv_ishave_house.setText("有");
            } else {
                holder.tv_ishave_house.setText("无");
            }

            tradeNo = mOrders.get(position).getTradeNo();

            holder.tv_city.setText(mOrders.get(position).getResidentCity());
            holder.tv_order_num.setText(tradeNo);
            holder.tv_phone.setText(mOrders.get(position).getCustomerPhone());

            // The cancel controls appear only when isCancel equals this exact server text.
            // Visibility is set in both branches so recycled rows do not keep another order's
            // state.
            if (mOrders.get(position).getIsCancel().equals("可以取消贷款")) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // The row position is stored as the tag so onClick can find the order. The adapter
            // itself is the listener for every row.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);

            return inflate;
        }


        @Override
        public void onClick(View v) {
            // The tag was set as an Integer in getView. Parsing its text gives the row position
            // back.
            final int position = Integer.parseInt(v.getTag().toString());
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    getTowBtnDialog("确认取消抵押贷款？", "", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The trade number is read when confirm is pressed, using the position
                            // captured at click time.
                            mTradeNo = mOrders.get(position).getTradeNo();
                            initDataForCancel();
                            dialog.dismiss();

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    break;

            }
        }
    }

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
     * A what value of 1 ends the pull-to-refresh animation, and other values are ignored. The null
     * check covers messages that arrive after onDestroyView.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. The async callbacks test tvNoOrder or lvList
        // for that case.
        unbinder.unbind();
    }

    /**
     * Reloads using the current cursor. After a failed first-page load the cursor is still empty,
     * so the load starts again from the first page.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Posts the encrypted "tradeNo=<mTradeNo>" as cipher. On a network error it only dismisses the
     * progress dialog.
     */
    private void initDataForCancel() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer()
                .append("tradeNo=").append(mTradeNo);

        Log.e("tradeNo",mTradeNo);

        String aesString = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.EXIT_LOANS)
                .addParams("cipher", aesString)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        dismissProgressDialog();
                        if(!isOldToken(response)){
                            return;
                        }
                        JSONObject object = JSON.parseObject(response);
                        // Success needs both rstcode "2" and rsttext equal to the update-success
                        // text. Otherwise the server's rsttext is shown as a toast.
                        String msg = object.getJSONObject("msg").getString("rsttext");

                        if (object.getJSONObject("msg").getString("rstcode").equals("2") &&
                                msg.equals("更新成功")) {
                            // Clears the list and cursor, then calls
                            // LoansOrderActivity.refreshFrag. This callback does not call initData
                            // itself.
                            mOrders.clear();
                            myAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            LoansOrderActivity.refreshFrag();

                        } else {
                            MsgTools.toast(getContext(), msg, "s");
                        }

                    }
                });

    }


}
