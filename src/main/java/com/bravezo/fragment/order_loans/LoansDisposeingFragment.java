/*
 * Shows a paged, pull-to-refresh list of loan orders and lets the user cancel an order. onResume,
 * pull-down, the refresh button and a successful cancel all reset or reuse the lastReqTime cursor
 * and call initData. The reply to that request appends orders to mOrders and switches between the
 * list and the empty-state views, and MyAdapter renders mOrders. A row's cancel button opens a
 * confirm dialog that stores the row's trade number in mTradeNo and calls initDataForCancel, which
 * reloads from the first page on success. Views are bound in onCreateView and nulled in
 * onDestroyView, so the network callbacks check them before use.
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

/**
 * 贷款
 */

public class LoansDisposeingFragment extends BaseFragment {


    /**
     * Last parsed page reply. The pull-up listener reads its isMore flag, and null means no reply
     * has been parsed yet.
     */
    private LoanOrderBean loanOrderBean;

    /**
     * Backing list for MyAdapter. It grows page by page and is cleared whenever loading restarts
     * from the first page.
     */
    private List<LoanOrderBean.OrdersBean> mOrders = new ArrayList<>();

    private MyAdapter myAdapter;
    //最后的请求时间
    private String lastReqTime = "";
    /**
     * Overwritten by getView with the trade number of each row it renders. Cancelling reads
     * mTradeNo instead.
     */
    private String tradeNo;
    private Message message;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;

    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Both initData callbacks send message 1 here to end the list's refresh indicator. The null
     * check skips this once the views are unbound.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loans_dispose, null);
        // Binding must follow inflation and come before initView, because initView uses lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page and discards rows loaded
        // earlier.
        lastReqTime="";
        mOrders.clear();
        initData();
    }

    /**
     * Sends one page request of 10 orders of type 2, starting after lastReqTime. An empty
     * lastReqTime asks for the first page and clears the list first. Later pages are appended to
     * the rows already shown.
     */
    public void initData() {
        showProgressDialog();
        // Notifying right after clearing keeps the list view's item count in step with the emptied
        // mOrders while the request is in flight.
        if ("".equals(lastReqTime)) {
            mOrders.clear();
            myAdapter.notifyDataSetChanged();
        }
        // Before encryption the first-page body is pageSize=10&type=2&lastReqTime= with an empty
        // value. The encrypted text is sent as the single cipher form field.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=").append(10).append("&").append("type=").append("2").append("&")
                .append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.LOAN_ORDER)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // tvNoOrder is null after onDestroyView, so the error view is shown only while the
                // layout is still bound.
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
                // When isOldToken reports false, the reply is dropped before parsing.
                if (!isOldToken(response)) {
                    return;
                }
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                Log.e("LoansOrder33333333", response);
                try {
                    loanOrderBean =
                            JSONObject.parseObject(response, LoanOrderBean.class);
                    // New orders are appended, and the last one's lastReqTime becomes the cursor
                    // for the next page. If a page of 10 ends with an order whose lastReqTime is
                    // T, the next pull-up sends lastReqTime=T. An empty page leaves the cursor
                    // unchanged.
                    List<LoanOrderBean.OrdersBean> orders = loanOrderBean.getOrders();
                    mOrders.addAll(orders);
                    if (orders.size() > 0) {
                        lastReqTime = orders.get(orders.size() - 1).getLastReqTime();
                    }
                    // The empty state (image, refresh button and text) replaces the list only when
                    // no rows are held in total, not just when this page is empty.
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
                    // With 10 or fewer rows, such as a single first page of 7, the footer stays
                    // visible with zero padding. Past 10 rows it is hidden and shifted up by its
                    // own height through a negative top padding.
                    if (mOrders.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }
                    //刷新数据
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Needs the bound lvList, so it runs after ButterKnife.bind in onCreateView.
     */
    private void initView() {
        //处理加载更多
        initFooterView(lvList);
        //设置适配器
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        //上下拉刷新
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down starts again from the first page. Pulling up depends on the isMore flag
        // from the last reply: 2 means no more pages, 1 (or no reply yet) loads the next page, and
        // any other value does nothing.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mOrders.clear();
                lastReqTime="";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The toast and the visible footer signal that nothing more exists.
                // onRefreshComplete is posted 1000 ms later because no request is sent that would
                // end the refresh.
                if (loanOrderBean != null && loanOrderBean.getIsMore() == 2) {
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
                } else if (loanOrderBean == null || loanOrderBean.getIsMore() == 1) {
                    initData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the refresh-button listener, so later callbacks see null
        // fields.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only btn_refresh is wired here. It reruns initData with whatever cursor lastReqTime
        // holds, which is empty after onResume or a pull-down.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Renders the rows of mOrders and also serves as the click listener for every row's cancel
     * button, finding the row through the button's tag.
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
            View view;
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder stored in its tag, while a new row is inflated
            // and its views are looked up once.
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_loans_order, null);
                //时间
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                //账户名
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                //状态
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                // Status colours: 1 and 2 use color_wait_pay, 3 and 4 use color_false, 5 uses
                // color_success, and any other value keeps the layout's colour.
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
                //预计收益
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                //预计贷款金额
                holder.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                //月数
                holder.tv_month_order = (TextView) view.findViewById(R.id.tv_month_order);
                //城市
                holder.tv_city = (TextView) view.findViewById(R.id.tv_city);
                //是否有房
                holder.tv_ishave_house = (TextView) view.findViewById(R.id.tv_ishave_house);
                //订单号
                holder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                //手机号
                holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                //订单退出按钮
                holder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);
                //分割线
                holder.view_line = view.findViewById(R.id.view_line);
                //关闭按钮
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                view.setTag(holder);
            }
            //赋值
            holder.tv_date.setText(mOrders.get(position).getCreateTime());
            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_state.setText(mOrders.get(position).getLoanStatusStr());
            holder.tv_loan_money.setText(mOrders.get(position).getProjectedEarnings());
            holder.tv_loans_money.setText(mOrders.get(position).getExpectAmount());
            holder.tv_month_order.setText(mOrders.get(position).getExpectRound());
            // A houseStatus of "1" shows 有, and any other value shows 无.
            if (mOrders.get(position).getHouseStatus().equals("1")) {
                holder.tv_ishave_house.setText("有");
            } else {
                holder.tv_ishave_house.setText("无");
            }
            tradeNo = mOrders.get(position).getTradeNo();
            holder.tv_city.setText(mOrders.get(position).getResidentCity());
            holder.tv_order_num.setText(tradeNo);
            holder.tv_phone.setText(mOrders.get(position).getCustomerPhone());
            // The cancel button, close area and divider appear only when isCancel is exactly
            // 可以取消贷款.
            if (mOrders.get(position).getIsCancel().equals("可以取消贷款")) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // Storing the position lets the shared onClick find which order was tapped.
            holder.tv_order_exit.setTag(position);
            holder.tv_order_exit.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    // The tag holds the row position set in getView. iiii is final so that the
                    // dialog's listener can read it.
                    final int iiii = Integer.parseInt(v.getTag().toString());
                    getTowBtnDialog("确认取消抵押贷款？", "", "确认",
                            "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick
                                        (DialogInterface dialog, int which) {
                                    //取消贷款申请
                                    mTradeNo = mOrders.get(iiii).getTradeNo();
                                    // mTradeNo has to be set before this call, because
                                    // initDataForCancel reads it to build the request.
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

    /**
     * Trade number of the order being cancelled. The confirm button writes it and
     * initDataForCancel reads it.
     */
    private String mTradeNo;

    /**
     * 取消贷款申请
     */
    private void initDataForCancel() {
        // Sends tradeNo=<mTradeNo>, encrypted the same way as the page request, as the cipher
        // field.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("tradeNo=").append(mTradeNo);
        Log.e("tradeNo", mTradeNo);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.EXIT_LOANS)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!isOldToken(response)) {
                    return;
                }
                // The reply's msg object carries rstcode and rsttext. Only rstcode 2 together with
                // rsttext 更新成功 restarts paging from the first page, and any other result is shown
                // as a toast of rsttext.
                JSONObject json = JSON.parseObject(response);
                String rsttest = json.getJSONObject("msg").getString("rsttext");
                String rstcode = json.getJSONObject("msg").getString("rstcode");
                if (rstcode.equals("2")) {
                    if (rsttest.equals("更新成功")) {
                        mOrders.clear();
                        lastReqTime="";
                        initData();
                    } else {
                        MsgTools.toast(LoansDisposeingFragment.this.getContext(), rsttest, "s");
                    }
                } else {
                    MsgTools.toast(LoansDisposeingFragment.this.getContext(), rsttest, "s");
                }
            }
        });
    }

    /**
     * Caches a row's views so that a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView tv_date, tv_account_name, tv_state, tv_loan_money,
                tv_loans_money, tv_month_order, tv_city, tv_ishave_house, tv_order_num, tv_phone, tv_order_exit;
        View view_line;
        RelativeLayout rl_close;
    }
}
