/*
 * Shows submitted phone-pay orders in a pull-to-refresh list, loading them page by page through an
 * encrypted POST request. Pull-down, the refresh button, every onResume and a 1006 reply to a
 * modify request all clear mOrders, reset lastReqTime and call initData. Pull-up calls initData
 * without clearing, so the next page is appended. Each list response replaces cashLoansBean, whose
 * isMore value gates pull-up and whose lastReqTime the adapter copies back into the cursor field.
 * Row buttons either open the order detail screen or, after a confirmation dialog, send a modify
 * request for that row's contract.
 */
package com.bravezo.fragment.order_jx.order_jx_phonepay;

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

public class PhonePayCommittedFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Set in onCreateView and released in onDestroyView, which therefore expects onCreateView to
     * have run.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private MyAdapter myAdapter;
    private CashLoansBean cashLoansBean;
    /**
     * Paging cursor sent with each list request. Every full reload empties it first, and getView
     * copies the latest response's value into it, so a pull-up continues from the last page.
     */
    private String lastReqTime = "";
    /**
     * Rows from all pages loaded since the last reset; the adapter reads this list directly.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * Holds only the most recent message sent to handler.
     */
    private Message message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        View inflate = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // Binding has to come before initView, which uses lvList.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables the pull-down and pull-up gestures, which reach the two callbacks below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor first makes the next response replace the list
                // rather than append to it.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This relies on cashLoansBean having been set by an earlier response. isMore 2
                // means no further page, 1 (or no response yet) means fetch more, and any other
                // value starts no request.
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {
                    // No request is made in this branch, so the spinner is ended by the delayed
                    // runnable rather than by handler. The null check covers the view being
                    // unbound within that second.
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
                intent.putExtra("loanFlag", "1");
                // Item positions here are treated as one ahead of mOrders because the
                // pull-to-refresh list carries a header row. For example, a click at position 1
                // opens mOrders[0].
                intent.putExtra("applicationId", mOrders.get(position - 1).getContractNo());
                startActivity(intent);
            }
        });
    }

    /**
     * Both initData callbacks post what=1 here to end the refresh animation. The lvList check
     * covers a reply that arrives after the views were unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && lvList != null) {
                lvList.onRefreshComplete();
            }
        }
    };

    public void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // On a reset the plain text is "pageSize=10&type=2&lastReqTime=". It is encrypted and sent
        // as the single cipher parameter.
        sb.append("pageSize=").append(10).append("&").append("type=").append("2").append("&").append("lastReqTime=").append(lastReqTime);
        String str = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.PHONEPAY_LIST).addParams("cipher", str).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // After onDestroyView the bound fields are null, so a late error stops here before
                // touching the views.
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
                // When isOldToken returns false, processing stops before the message to handler,
                // so that handler does not end the spinner.
                if (!isOldToken(response)) return;
                Log.e("PhonePay3333333", response);

                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                //正常结果
                try {
                    // Replaced on every response. Pull-up reads its isMore, and getView reads its
                    // lastReqTime.
                    cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                    List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                    // Appends the page, so pages accumulate until a reset clears mOrders. Any
                    // exception in this block is caught below and ignored, leaving the views as
                    // they were.
                    mOrders.addAll(orders);
                    Log.e("PhonePay333333333",mOrders.size()+"");
                    // An empty total shows the empty-state image, text and refresh button in place
                    // of the list.
                    if (mOrders.size() == 0) {
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    } else {
                        tvNoOrder.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    }
                    // The footer shows while the total is 10 rows or fewer, for example a single
                    // page of 10. At 11 or more it is hidden and pushed up by a negative top
                    // padding of its own height.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Callbacks that arrive later depend on the null checks in onError
        // and handler.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Same reset-then-load sequence as pull-down.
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
        // Every resume, including the first one after onCreateView, reloads from the first page
        // and discards any appended pages.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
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
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View inflate;
            // Child views are looked up only for new rows. A recycled row reuses the holder stored
            // in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                inflate = View.inflate(getContext(), R.layout.item_cashloans, null);
                holder.tv_date = (TextView) inflate.findViewById(R.id.tv_date);
                holder.tv_account_name = (TextView) inflate.findViewById(R.id.tv_account_name);
                holder.tv_state = (TextView) inflate.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) inflate.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = (TextView) inflate.findViewById(R.id.tv_loans_money);
                holder.tv_pact_num = (TextView) inflate.findViewById(R.id.tv_pact_num);
                holder.tv_prodect_name = (TextView) inflate.findViewById(R.id.tv_prodect_name);
                holder.tv_sell_date = (TextView) inflate.findViewById(R.id.tv_sell_date);
                holder.tv_revamp = (TextView) inflate.findViewById(R.id.tv_revamp);
                holder.tv_details = (TextView) inflate.findViewById(R.id.tv_details);
                holder.rl_close = (RelativeLayout) inflate.findViewById(R.id.rl_close);
                holder.view_line = (View) inflate.findViewById(R.id.view_line);
                inflate.setTag(holder);
            } else {
                inflate = convertView;
                holder = (ViewHolder) inflate.getTag();
            }

            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Status 3 also gets a state label. Every other status clears the label, because the
            // row may be recycled from one that had it.
            if(mOrders.get(position).getStatus()==3){
            holder.tv_state.setText("财务审核中");
            }else{
                holder.tv_state.setText("");
            }
            holder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            holder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            holder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            holder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            // Statuses 1, 2 and 3 each show the button and line with a different background, and
            // status 4 hides both. Any other status leaves whatever visibility and background the
            // recycled row already had.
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
            // The position is stored as the tag so the shared onClick can find this row's order.
            holder.tv_revamp.setTag(position);
            holder.tv_details.setTag(position);
            holder.tv_revamp.setOnClickListener(this);

            holder.tv_details.setOnClickListener(this);
            // The cursor is taken from the last response each time a row is drawn, so it only
            // changes once at least one row renders. This throws if cashLoansBean has not been
            // set.
            lastReqTime = cashLoansBean.getLastReqTime();
            return inflate;
        }

        @Override
        public void onClick(View v) {
            // A single listener serves both buttons in every row, and the view id tells them
            // apart.
            switch (v.getId()) {
                case R.id.tv_revamp:
                    // The tag holds an Integer, which is read back through toString and parseInt.
                    final int position = Integer.parseInt(v.getTag().toString());
                    getTowBtnDialog("申请修改", "确认申请修改？", "确认",
                            "取消", new DialogInterface.OnClickListener() {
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
                case R.id.tv_details:
                    // No offset is needed here because the tag holds the adapter position itself,
                    // unlike the list's item click.
                    int position1 = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "1");
                    intent.putExtra("applicationId", mOrders.get(position1).getContractNo());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Caches a row's child views so getView does not repeat findViewById on recycled rows.
     */
    public static class ViewHolder {
        public TextView tv_date;
        public TextView tv_account_name;
        public TextView tv_state;
        public TextView tv_loan_money;
        public TextView tv_loans_money;
        public TextView tv_pact_num;
        public TextView tv_prodect_name;
        public TextView tv_sell_date;
        public TextView tv_revamp;
        public TextView tv_details;
        public RelativeLayout rl_close;
        public View view_line;
    }

    //申请修改数据
    private void initDataForFix(int position) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // The plain text is "contractNo=<row contract>&type=1", encrypted the same way as the list
        // request.
        sb.append("contractNo=").append(mOrders.get(position).getContractNo()).append("&").append("type=").append("1");
        String str = AesEncrypt.GetAesMore(sb);

        OkHttpUtils.post().url(UrlHelper.JX_APPLY_FIX).addParams("cipher", str).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("pahonepay", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)) return;

                Log.e("pahonepay", response);
                JSONObject parse = JSON.parseObject(response);
                // The reply is expected to contain a msg object holding rsttext and rstcode. The
                // rsttext is shown as a toast whatever the code.
                String msg = parse.getJSONObject("msg").getString("rsttext");
                // Code 1006 triggers a full reload, the same as pull-down, so the list reflects
                // the changed order.
                if (parse.getJSONObject("msg").getString("rstcode").equals("1006")) {
                    mOrders.clear();
                    myAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                }
                MsgTools.toast(getContext(), msg, "s");

            }
        });
    }

}
