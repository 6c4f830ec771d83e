/*
 * Shows a paged, pull-to-refresh list of cash loan orders and lets the user act on each order
 * according to its status. onCreateView binds the views, and initView sets up the adapter, both
 * refresh directions and item clicks. onResume, pull-down, the refresh button and certain replies
 * from the fix and cancel-fix requests all do a full reload: they clear mOrders, reset lastReqTime
 * to empty and call initData. initData posts an encrypted page request and appends the returned
 * orders to mOrders. MyAdapter renders that shared list, copies the response's lastReqTime as the
 * cursor for the next pull-up, and routes the revamp button to a detail screen or to the fix and
 * cancel-fix requests.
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

public class CashLoansAllFragment extends BaseFragment {


    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * This is the paging cursor sent by initData, where empty means the first page. getView
     * advances it from the last response.
     */
    private String lastReqTime = "";
    private Message message;
    /**
     * Holds the last parsed page response: pull-up reads its isMore, and getView reads its
     * lastReqTime.
     */
    private CashLoansBean cashLoansBean;
    /**
     * Accumulates orders across pages and is cleared before each full reload. The adapter and all
     * click handlers index into it.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    private MyAdapter myAdapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * what == 1 ends the refresh animation on the main thread. The lvList null check covers
     * replies that arrive after unbind has nulled the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (lvList != null) {
                        lvList.onRefreshComplete();
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // unbinder is kept so that onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {

        initFooterView(lvList);//初始化页脚

        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down, which reloads from scratch, and pull-up, which loads the next
        // page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Clearing the list and the cursor makes initData fetch the first page again
                // instead of appending after the old cursor.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();

                lastReqTime = "";

                initData();
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                // Uses isMore from the last parsed response: 2 means no further page and 1 means
                // fetch the next one; before any response, it loads like 1. Any other value starts
                // no request here.
                if (cashLoansBean != null && cashLoansBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);

                    // After the no-more toast, the refresh state is ended one second later. lvList
                    // is rechecked because the views may have been unbound by then.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                // Item taps send markFlag "3", while the status-1 revamp button sends "2" to the
                // same screen.
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "2");
                intent.putExtra("applicationId", mOrders.get(i - 1).getContractNo());
                startActivity(intent);

            }
        });
    }

    public void initData() {
        showProgressDialog();
        // For example, the first page builds "pageSize=10&type=0&lastReqTime=", which is encrypted
        // and sent as the single cipher parameter.
        final String cipher = AesEncrypt.GetAesMore(new StringBuffer()
                .append("pageSize=").append(10).append("&")
                .append("type=").append("0")
                .append("&")
                .append("lastReqTime=").append(lastReqTime));


        OkHttpUtils.post().url(UrlHelper.CASH_LOANS).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request ends the refresh through the handler and then switches to the
                // empty state. It returns early if the views were already unbound.
                dismissProgressDialog();
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);// 在主线程中刷新UI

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
            public void onResponse(String s, int id) {
                dismissProgressDialog();
                // The reply is handled only when isOldToken returns true; otherwise it is dropped.
                if (!isOldToken(s)) {
                    return;
                } else {

                    Log.e("cashloans111111111111", s);

                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);// 在主线程中刷新UI
                    try {
                        // Replaces the shared response. Any exception from here on, such as
                        // unparsable text or a null orders list, lands in the empty catch and
                        // skips the remaining UI updates.
                        cashLoansBean = com.alibaba.fastjson.JSONObject.parseObject(s, CashLoansBean.class);
                        List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                        mOrders.addAll(orders);

                        Log.e("cashloans111111111111", mOrders.size() + "");

                        // The empty-state image, refresh button and text are shown only when no
                        // orders have been loaded at all, counting earlier pages.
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

                        // The size counts all pages. With 7 orders (one short page) the footer
                        // shows; with 15 (after a second page) it is hidden, and its top padding
                        // is set to minus its own height to collapse it.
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
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the async callbacks check lvList and
        // tvNoOrder.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // A full reload from the first page, driven by the empty-state refresh button.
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
        // Every return to this fragment, for example from the order detail screen, reloads the
        // list from the first page.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Backed directly by mOrders. The adapter also serves as the click listener for each row's
     * buttons, which carry their row index as a tag.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int i) {
            return mOrders.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            // Row views are reused: a new view is inflated only when none is recycled, and its
            // ViewHolder is attached with setTag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_cashloans, null);

                viewHolder.tv_date = view.findViewById(R.id.tv_date);
                viewHolder.tv_account_name = view.findViewById(R.id.tv_account_name);
                viewHolder.tv_state = view.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_loans_money = view.findViewById(R.id.tv_loans_money);
                viewHolder.tv_pact_num = view.findViewById(R.id.tv_pact_num);
                viewHolder.tv_prodect_name = view.findViewById(R.id.tv_prodect_name);
                viewHolder.tv_sell_date = view.findViewById(R.id.tv_sell_date);
                viewHolder.tv_revamp = view.findViewById(R.id.tv_revamp);
                viewHolder.tv_details = view.findViewById(R.id.tv_details);
                viewHolder.rl_close = view.findViewById(R.id.rl_close);
                viewHolder.view_line = view.findViewById(R.id.view_line);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tv_account_name.setText(mOrders.get(i).getCustomerName());
            viewHolder.tv_date.setText(mOrders.get(i).getApplicationDate());

            // Only status 3 shows a state label; every other status clears the text left by a
            // recycled row.
            if (mOrders.get(i).getStatus() == 3) { //财务审核中
                viewHolder.tv_state.setText("财务审核中");
            } else {
                viewHolder.tv_state.setText("");
            }

            viewHolder.tv_loan_money.setText(formatDouble(mOrders.get(i).getPrincipal()) + "");
            viewHolder.tv_pact_num.setText(mOrders.get(i).getContractNo());
            viewHolder.tv_prodect_name.setText(mOrders.get(i).getJxPname());
            viewHolder.tv_sell_date.setText(mOrders.get(i).getSaleDate());

            // Statuses 1 to 3 show the revamp button and divider with a different background each;
            // status 4 hides both.
            if (mOrders.get(i).getStatus() == 1) { //立即修改
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            } else if (mOrders.get(i).getStatus() == 2) { //申请修改
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(i).getStatus() == 3) { //取消申请
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if (mOrders.get(i).getStatus() == 4) { //隐藏
                viewHolder.tv_revamp.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }

            // onClick reads these tags back to find the order for the tapped button.
            viewHolder.tv_revamp.setTag(i);
            viewHolder.tv_details.setTag(i);


            viewHolder.tv_revamp.setOnClickListener(this);
            viewHolder.tv_details.setOnClickListener(this);
            
            // Each bind copies the response's cursor into lastReqTime for the next pull-up.
            // cashLoansBean is set before any order enters mOrders, so it is non-null whenever a
            // row is drawn.
            lastReqTime = cashLoansBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_revamp:

                    // The order's status picks the action: 1 opens the detail screen, 2 and 3 ask
                    // for confirmation before sending a fix or cancel-fix request, and 4 does
                    // nothing.
                    final int i = Integer.parseInt(view.getTag().toString());

                    if (mOrders.get(i).getStatus() == 1) {  //立即修改

                        int tag = Integer.parseInt(view.getTag().toString());

                        Intent intent1 = new Intent(getActivity(), JieXinOrderDetails.class);
                        intent1.putExtra("markFlag", "2");
                        intent1.putExtra("loanFlag", "2");
                        intent1.putExtra("applicationId", mOrders.get(tag).getContractNo());
                        startActivity(intent1);

                    } else if (mOrders.get(i).getStatus() == 2) { //申请修改

                        // i is final so the confirm button's listener can pass the same row to
                        // initDataForFix.
                        getTowBtnDialog("申请修改", "确认申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                initDataForFix(i);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        });

                    } else if (mOrders.get(i).getStatus() == 3) { //取消申请

                        getTowBtnDialog("取消申请", "取消申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                initDataForCancelFix(i);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        });

                    } else if (mOrders.get(i).getStatus() == 4) { //隐藏

                    }


                    break;
                // Taps on the details button are received but do nothing here.
                case R.id.tv_details:
                    break;
            }
        }
    }

    /**
     * Posts the encrypted "contractNo=<order's contract>&type=2" to the apply-fix URL. The reply's
     * msg.rsttext is always toasted.
     */
    private void initDataForFix(int i) {
        showProgressDialog();

        final String cipher2 = AesEncrypt.GetAesMore(new StringBuffer()
                .append("contractNo=").append(mOrders.get(i).getContractNo()).append("&")
                .append("type=").append("2"));

        OkHttpUtils.post().url(UrlHelper.JX_APPLY_FIX).addParams("cipher", cipher2)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("pahonepay", e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                dismissProgressDialog();
                if (!isOldToken(s)) {
                    return;
                } else {
                    Log.e("pahonepay", s);
                    JSONObject jsonObject1 = JSON.parseObject(s);
                    String msg = jsonObject1.getJSONObject("msg").getString("rsttext");

                    // Only rstcode "1006" triggers a full reload, so that the order's new status
                    // is redrawn.
                    if (jsonObject1.getJSONObject("msg").getString("rstcode").equals("1006")) {
                        mOrders.clear();
                        myAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }

                    MsgTools.toast(getContext(), msg, "s");
                }
            }
        });

    }

    /**
     * Same flow as initDataForFix but sent to the cancel-fix URL, and a full reload happens only
     * when rstcode is "1013".
     */
    private void initDataForCancelFix(int i) {

        showProgressDialog();

        final String cipher2 = AesEncrypt.GetAesMore(new StringBuffer()
                .append("contractNo=").append(mOrders.get(i).getContractNo())
                .append("&")
                .append("type=").append("2"));

        OkHttpUtils.post().url(UrlHelper.JX_APPLY_CANCEL_FIX).addParams("cipher", cipher2)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("pahonepay", e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                dismissProgressDialog();
                if (!isOldToken(s)) {
                    return;
                } else {
                    Log.e("pahonepay", s);

                    JSONObject jsonObject1 = JSON.parseObject(s);
                    String msg = jsonObject1.getJSONObject("msg").getString("rsttext");

                    if (jsonObject1.getJSONObject("msg").getString("rstcode").equals("1013")) {
                        mOrders.clear();
                        myAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                    MsgTools.toast(getContext(), msg, "s");
                }
            }
        });
    }

    /**
     * Caches one row's views so that getView can skip findViewById when a row is reused.
     */
    public static class ViewHolder { // 继承自Object  静态内部类

        TextView tv_date; //申请时间
        TextView tv_loans_money;
        TextView tv_state; //状态
        TextView tv_account_name; //申请人姓名
        TextView tv_loan_money;
        TextView tv_revamp;
        View view_line;
        TextView tv_details;
        TextView tv_pact_num;
        TextView tv_prodect_name;
        TextView tv_sell_date;
        RelativeLayout rl_close;
    }
}
