/*
 * Shows a pull-to-refresh list of type-2 cash-loan orders, fetched from the server page by page,
 * and lets the user open an order's details or request a change to it. initData sends an
 * AES-encrypted page request and appends the returned orders to mOrders, which MyAdapter renders.
 * The paging cursor lastReqTime is reset to empty on pull-down, on the refresh button and on every
 * onResume, and is updated from the latest response as rows are drawn. Message 1 sent to the
 * handler ends the refresh spinner. A change request passes through a confirmation dialog to
 * initDataForFix, which reloads the list from the first page when the server answers code 1006.
 */
package com.bravezo.fragment.order_jx.order_jx_caashloans;

import android.content.DialogInterface;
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

import com.alibaba.fastjson.JSON;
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

public class CashLoansCommittedFragment extends BaseFragment {
    /**
     * Paging cursor sent with each list request. An empty value asks for the first page; getView
     * copies the value from the latest response, so the next pull-up continues after it.
     */
    private String lastReqTime = "";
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
    private MyAdapter myAdapter;
    /**
     * Orders from every page loaded since the last reset. The adapter draws rows from this list,
     * and the click handlers index into it by row position.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * Message 1 ends the pull-to-refresh spinner. lvList is checked for null because unbind clears
     * it when the view is destroyed, while a network callback can still arrive after that.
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
    /**
     * Last parsed list response. It is null until the first response arrives, and
     * onPullUpToRefresh treats null as permission to fetch.
     */
    private CashLoansBean cashLoansBean;
    Unbinder unbinder;
    private Message message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        unbinder = ButterKnife.bind(this, view);
        // initView configures lvList, so it must run after ButterKnife.bind has filled the fields.
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down (reload from the start) and pull-up (next page).
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page: the rows and the cursor are cleared
                // before initData, so the new page is not appended to the old rows.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isMore 2 means no further page: show the footer and end the refresh after 1000
                // ms. isMore 1, or no response yet, fetches the next page with the current cursor.
                // Any other value does neither.
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {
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
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "2");
                // The clicked position is one ahead of the matching index in mOrders, so one is
                // subtracted before the contract number is read.
                intent.putExtra("applicationId", mOrders.get(position - 1).getContractNo());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        showProgressDialog();
        // With an empty cursor the plain text is "pageSize=10&type=2&lastReqTime=". It is then
        // encrypted and sent as the single "cipher" form parameter.
        StringBuffer encrypt = new StringBuffer()
                .append("pageSize=")
                .append(10)
                .append("&")
                .append("type=" + "2")
                .append("&")
                .append("lastReqTime=" + lastReqTime);
        String cipher = AesEncrypt.GetAesMore(encrypt);
        OkHttpUtils.post()
                .url(UrlHelper.CASH_LOANS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // On failure the spinner is still stopped through the handler, so a pull
                        // gesture does not stay in its refreshing state.
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // tvNoOrder is null after unbind. The empty-state views are only switched
                        // while the fragment's view still exists.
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

                        // When isOldToken returns false, the callback returns right after
                        // dismissing the progress dialog, without sending message 1 or touching
                        // the list.
                        if (!isOldToken(response)) {
                            return;
                        }

                        Log.e("cashloans333333333333", response);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);

                        try {
                            // The parsed response replaces cashLoansBean, which getView and
                            // onPullUpToRefresh read later. Its orders are appended, so pull-up
                            // pages accumulate.
                            cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                            mOrders.addAll(orders);
                            Log.e("cashloans33333333333", mOrders.size() + "");
                            // The empty-state views and the list are toggled together. An empty
                            // accumulated list shows the placeholder and the retry button instead
                            // of the list.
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
                            // Pages hold 10 orders. Up to 10 accumulated rows shows the footer at
                            // full padding; beyond that it is hidden and pushed up by its own
                            // height. For example, after a first page of 10 the footer shows, and
                            // after a second page bringing the total to 15 it is hidden.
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
            // Rows reuse the ViewHolder type declared in CashLoansAllFragment. A new holder is
            // filled only when no recycled view is given; otherwise it is read back from the
            // view's tag.
            final CashLoansAllFragment.ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new CashLoansAllFragment.ViewHolder();
                view = View.inflate(getContext(), R.layout.item_cashloans, null);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                holder.tv_pact_num = (TextView) view.findViewById(R.id.tv_pact_num);
                holder.tv_prodect_name = (TextView) view.findViewById(R.id.tv_prodect_name);
                holder.tv_sell_date = (TextView) view.findViewById(R.id.tv_sell_date);
                holder.tv_revamp = (TextView) view.findViewById(R.id.tv_revamp);
                holder.tv_details = (TextView) view.findViewById(R.id.tv_details);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.view_line = view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CashLoansAllFragment.ViewHolder) view.getTag();
            }
            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Only status 3 gets a state label. Every other status sets empty text, so a recycled
            // row does not keep an old label.
            if (mOrders.get(position).getStatus() == 3) {
                holder.tv_state.setText("财务审核中");
            } else {
                holder.tv_state.setText("");
            }
            holder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            holder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            holder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            holder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            // Statuses 1 to 3 show the change button with a different icon each, and status 4
            // hides it together with its divider line. Other statuses change neither view, so a
            // recycled row keeps its earlier state.
            if (mOrders.get(position).getStatus() == 1) {
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            } else if (mOrders.get(position).getStatus() == 2) {
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(position).getStatus() == 3) {
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if (mOrders.get(position).getStatus() == 4) {
                holder.tv_revamp.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // The row position is stored as a tag, because the single onClick shared by all rows
            // reads the position back from the clicked view.
            holder.tv_revamp.setTag(position);
            holder.tv_details.setTag(position);
            holder.tv_revamp.setOnClickListener(this);
            holder.tv_details.setOnClickListener(this);
            // The cursor for the next page is taken from the latest response each time a row is
            // drawn.
            lastReqTime = cashLoansBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            // Both buttons carry their row position as a tag, and the tag is parsed back to an int
            // to index mOrders. No offset applies here, unlike the list's item click.
            switch (v.getId()) {
                case R.id.tv_details:
                    int position1 = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "2");
                    intent.putExtra("applicationId", mOrders.get(position1).getContractNo());
                    startActivity(intent);
                    break;
                case R.id.tv_revamp:
                    // position is final because the dialog's confirm listener runs later and
                    // passes it to initDataForFix.
                    final int position = Integer.parseInt(v.getTag().toString());
                    getTowBtnDialog("申请修改", "确认申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            initDataForFix(position);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this point, callbacks see null views and skip their
        // UI updates.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Same reset as pull-down: the cursor and the rows are cleared before initData, so
                // the list is rebuilt from the first page.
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
        // Every resume, including a return from the details screen, reloads the list from the
        // first page.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    private void initDataForFix(final int position) {
        showProgressDialog();
        // For a contract number C the plain text is "contractNo=C&type=2". It is encrypted the
        // same way as the list request.
        StringBuffer encrypt = new StringBuffer()
                .append("contractNo=" + mOrders.get(position).getContractNo())
                .append("&")
                .append("type=" + "2");
        String cipher = AesEncrypt.GetAesMore(encrypt);
        OkHttpUtils.post()
                .url(UrlHelper.JX_APPLY_FIX)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("pahonepay", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();

                        if (!isOldToken(response)) {
                            return;
                        }

                        Log.e("pahonepay", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // The list is reloaded from the start only for code 1006. Any other code
                        // leaves the list as it is.
                        if (rstcode.equals("1006")) {
                            mOrders.clear();
                            myAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                        // The server's message text is shown for every response that passes the
                        // token check, whatever the code.
                        MsgTools.toast(getContext(), rsttext, "s");
                    }
                });
    }
}
