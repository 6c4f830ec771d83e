/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, with an empty state and a
 * retry button when there is nothing to show. Each request sends page size, a type value and the
 * lastReqTime cursor as one AES-encrypted parameter, and each response is appended to mOrders and
 * drawn by MyAdapter. Pull-down, the retry button and every onResume reset the cursor and the list
 * before reloading, while pull-up keeps them so the next page is appended. The cursor is taken
 * from the last response while rows are drawn, and the Handler ends the refresh animation after
 * each request.
 */
package com.bravezo.fragment.order_jx.order_jx_phonepay;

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

public class PhonePayLockedFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The last parsed response. It is null until the first successful parse, and it is read both
     * by the pull-up check on isMore and by getView for the cursor.
     */
    private CashLoansBean cashLoansBean;
    private Message message;
    /**
     * Cursor sent as lastReqTime; empty asks for the first page. Each full reload resets it, and
     * getView advances it.
     */
    private String lastReqTime = "";
    private MyAdapter myAdapter;
    /**
     * Holds the orders of every page loaded so far; only the full-reload paths clear it.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * Created with the looper of the thread that builds the fragment; message what 1 ends the
     * refresh animation, and the null check covers a response that arrives after unbind.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && lvList != null) {
                lvList.onRefreshComplete();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // Binding has to come before initView, which already uses lvList.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        // initFooterView comes from BaseFragment; the footer is later shown or hidden through
        // getFooterLayout.
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down for a full reload and pull-up for the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Responses are appended, so the list and cursor must be reset first or the first
                // page would be added after the old rows.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // isMore 2 means no further pages: it shows a toast and the footer, then ends the
                // animation after one second, because no request is sent that would end it.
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
                    // isMore 1 asks for the next page, using the lastReqTime left by the previous
                    // response; so does a pull-up before any response.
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
                // position is offset by one for the list header
                intent.putExtra("applicationId", mOrders.get(position-1).getContractNo());
                startActivity(intent);
            }
        });

    }

    public void initData() {
        // Both callbacks below dismiss this dialog.
        showProgressDialog();
        // With an empty cursor the plain text is pageSize=10&type=4&lastReqTime=, which is
        // encrypted and sent as the only form field, cipher.
        StringBuffer num = new StringBuffer();
        num.append("pageSize=").append(10).append("&")
                .append("type=").append(4).append("&")
                .append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(num);
        OkHttpUtils.post()
                .url(UrlHelper.PHONEPAY_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The message goes out before the null check so the animation ends even
                        // after onDestroyView; the early return then skips the views that unbind
                        // has cleared.
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        if (tvNoOrder == null) {
                            return;
                        }
                        // On a request error the list is swapped for the empty-state views, so the
                        // retry button can be reached.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        Log.e("LoansOrder", e.toString());

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();
                        // isOldToken comes from BaseFragment; a false result stops here, before
                        // both the refresh-complete message and the parse.
                        if (!isOldToken(s)) {
                            return;
                        }
                        Log.e("PhonePay111111111111", s);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        try {
                            // A parse error, or view fields nulled by unbind, ends in the catch
                            // below, and the shown list is left as it was.
                            cashLoansBean = JSONObject.parseObject(s, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> bean = cashLoansBean.getOrders();
                            // Appended, not replaced: pages pile up until a reset path clears
                            // mOrders.
                            mOrders.addAll(bean);
                            Log.e("PhonePay111111111111", "" + mOrders.size());
                            // The empty check covers all loaded pages, so an empty later page
                            // keeps the list visible.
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
                            // With 10 or fewer rows in total the footer is shown at normal
                            // padding; with more it is hidden and pulled up by its own height
                            // through negative top padding. For example, 10 rows show it and 11
                            // hide it.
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

    /**
     * Keeps a row's child views so getView looks them up once per inflated row and not on every
     * rebind.
     */
    public static class ViewHolder {
        TextView tv_account_name;

        TextView tv_date;

        TextView tv_state;

        TextView tv_loan_money;

        TextView tv_loans_money;

        TextView tv_pact_num;

        TextView tv_prodect_name;

        TextView tv_sell_date;

        TextView tv_revamp;

        TextView tv_details;

        RelativeLayout rl_close;

        View view_line;

    }

    /**
     * Reads mOrders directly, so every change to that list must be followed by
     * notifyDataSetChanged; it also serves as the click listener for each row's detail and revamp
     * views.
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
            ViewHolder mHolder = null;
            View view;
            // A recycled row reuses the holder stored in its tag; only new rows are inflated.
            if (convertView == null) {
                mHolder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_cashloans, null);
                mHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                mHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                mHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                mHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                mHolder.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                mHolder.tv_pact_num = (TextView) view.findViewById(R.id.tv_pact_num);
                mHolder.tv_prodect_name = (TextView) view.findViewById(R.id.tv_prodect_name);
                mHolder.tv_sell_date = (TextView) view.findViewById(R.id.tv_sell_date);
                mHolder.tv_revamp = (TextView) view.findViewById(R.id.tv_revamp);
                mHolder.tv_details = (TextView) view.findViewById(R.id.tv_details);
                mHolder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                mHolder.view_line = (View) view.findViewById(R.id.view_line);
                view.setTag(mHolder);
            } else {
                view = convertView;
                mHolder = (ViewHolder) view.getTag();
            }
            mHolder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            mHolder.tv_date.setText(mOrders.get(position).getApplicationDate());
            // Status 3 gets a label and any other status clears it, because a recycled row may
            // still show the old text.
            if (mOrders.get(position).getStatus() == 3) {
                mHolder.tv_state.setText("财务审核中");
            } else {
                mHolder.tv_state.setText("");
            }
            mHolder.tv_loan_money.setText("" + formatDouble(mOrders.get(position).getPrincipal()));
            mHolder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            mHolder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            mHolder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            // Statuses 1 to 3 show the revamp view with different backgrounds and 4 hides it; any
            // other value keeps whatever visibility the recycled row had.
            if (mOrders.get(position).getStatus() == 1) {
                mHolder.tv_revamp.setVisibility(View.VISIBLE);
                mHolder.view_line.setVisibility(View.VISIBLE);
                mHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            } else if (mOrders.get(position).getStatus() == 2) {
                mHolder.tv_revamp.setVisibility(View.VISIBLE);
                mHolder.view_line.setVisibility(View.VISIBLE);
                mHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(position).getStatus() == 3) {
                mHolder.tv_revamp.setVisibility(View.VISIBLE);
                mHolder.view_line.setVisibility(View.VISIBLE);
                mHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if (mOrders.get(position).getStatus() == 4) {
                mHolder.tv_revamp.setVisibility(View.GONE);
                mHolder.view_line.setVisibility(View.GONE);
            }
            // The tags carry the row position to onClick, which gets only the clicked view.
            mHolder.tv_revamp.setTag(position);
            mHolder.tv_details.setTag(position);
            mHolder.tv_revamp.setOnClickListener(this);
            mHolder.tv_details.setOnClickListener(this);
            // paging cursor for the next request
            lastReqTime = cashLoansBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            // Only tv_details opens the detail screen; the tag position is used as it is, without
            // the header offset that onItemClick applies.
            switch (v.getId()) {
                case R.id.tv_details:
                    int positions = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "1");
                    intent.putExtra("applicationId", mOrders.get(positions).getContractNo());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the handler and the request callbacks check
        // for.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Same reset as pull-down: cursor, list and adapter are cleared before the first page is
        // loaded again.
        switch (view.getId()) {
            case R.id.btn_refresh:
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
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }
}
