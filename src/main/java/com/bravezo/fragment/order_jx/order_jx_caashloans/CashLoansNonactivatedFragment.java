/*
 * Shows a paged list of cash-loan orders of request type 3 in a pull-to-refresh list; when there
 * are none, an empty-state image, text and retry button take its place. initData posts an
 * encrypted query with a page size of 10 and the lastReqTime cursor, then appends the parsed
 * orders to mOrders for MyAdapter to render. While binding rows, MyAdapter copies the response's
 * lastReqTime back into that cursor. Pull-down, the retry button, onResume and a successful cancel
 * each clear mOrders and the cursor before reloading, while pull-up only appends. Row buttons open
 * the order details screen or ask to cancel a change request through initDataForCancelFix.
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

public class CashLoansNonactivatedFragment extends BaseFragment {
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
     * Paging cursor sent with every list request; empty asks for the first page. MyAdapter.getView
     * sets it from the last response, and every full reload resets it to empty.
     */
    private String lastReqTime = "";
    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter; each response's orders are appended, and only the reset paths
     * clear it.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();
    private Message message;
    /**
     * Last parsed response, null until the first one arrives; its isMore steers pull-up and its
     * lastReqTime feeds the cursor.
     */
    private CashLoansBean cashLoansBean;
    /**
     * Created on the UI thread, so it handles messages there; a what of 1 closes the refresh
     * indicator unless the view has been unbound and lvList is null.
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
        View view = inflater.inflate(R.layout.fragment_cashloans_all, null);
        // Binding must precede initView, which reads lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down to reload from the start and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Clearing and redrawing before the request removes old rows at once, and the
                // empty cursor makes the server return the first page.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // An isMore of 2 means nothing is left to fetch. No request runs, so the indicator
                // is closed after one second by hand. An isMore of 1, or no response yet, loads
                // the next page. Any other value leaves the indicator running.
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
                // Here the list position is treated as one ahead of the mOrders index; the row's
                // own details button uses its unshifted tag instead.
                intent.putExtra("applicationId", mOrders.get(position - 1).getContractNo());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        // On a first load the plain query is pageSize=10&type=3&lastReqTime= with an empty cursor;
        // it is encrypted and sent as the single cipher parameter.
        showProgressDialog();
        StringBuffer s = new StringBuffer();
        s.append("pageSize=").append(10).append("&")
                .append("type=").append("3").append("&")
                .append("lastReqTime=").append(lastReqTime);

        String s1 = AesEncrypt.GetAesMore(s);

        OkHttpUtils.post().url(UrlHelper.CASH_LOANS).addParams("cipher", s1).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The handler closes the refresh indicator on failure as well as on success.
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // onDestroyView unbinds and nulls these fields, so a callback arriving afterwards
                // returns before touching views.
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
                // When isOldToken returns false nothing below runs, so the list and the refresh
                // indicator are left untouched.
                if (!isOldToken(response)){
                    return;
                }
                Log.e("cashloans444444444444", response);
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    // cashLoansBean is replaced before the orders are appended, so the next
                    // pull-up reads the newest isMore.
                    cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                    List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                    mOrders.addAll(orders);
                    Log.e("cashloans444444444444", mOrders.size() + "");
                    // The check uses the accumulated list, not this page, so an empty second page
                    // after a filled first page still shows the list.
                    if (mOrders.size() == 0) {
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    } else {
                        tvNoOrder.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                    }
                    // For example, 7 orders in total show the footer at zero padding, while 20
                    // hide it and shift it up by its own height so it takes no space.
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
        // Nulls the bound fields; the pending request callbacks rely on that for their null check.
        unbinder.unbind();

    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry from the empty state applies the same reset as pull-down.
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
        // Reloads from the first page each time the fragment resumes, including its first display;
        // onCreateView itself starts no request.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Renders mOrders and listens for clicks on every row's revamp and details buttons, with the
     * row index carried in each button's tag.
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
            // Uses the ViewHolder nested in CashLoansAllFragment; a recycled row returns its
            // holder from the view tag.
            CashLoansAllFragment.ViewHolder holder = null;
            if (convertView == null) {
                holder = new CashLoansAllFragment.ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_cashloans, null);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_loans_money = (TextView) convertView.findViewById(R.id.tv_loans_money);
                holder.tv_pact_num = (TextView) convertView.findViewById(R.id.tv_pact_num);
                holder.tv_prodect_name = (TextView) convertView.findViewById(R.id.tv_prodect_name);
                holder.tv_sell_date = (TextView) convertView.findViewById(R.id.tv_sell_date);
                holder.tv_revamp = (TextView) convertView.findViewById(R.id.tv_revamp);
                holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (CashLoansAllFragment.ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            holder.tv_date.setText(mOrders.get(position).getApplicationDate());
            if (mOrders.get(position).getStatus() == 3) {
                holder.tv_state.setText("财务审核中");
            } else {
                holder.tv_state.setText("");
            }
            holder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal()) + "");
            holder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            holder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            holder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            // Statuses 1 to 3 each show the revamp button with its own background, and 4 hides it
            // with the divider line. Any other status sets nothing, so a recycled row keeps what
            // the earlier row showed.
            if (mOrders.get(position).getStatus()==1){
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            }else if (mOrders.get(position).getStatus()==2){
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            }else if (mOrders.get(position).getStatus()==3){
                holder.tv_revamp.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            }else if (mOrders.get(position).getStatus() == 4 ) {
                holder.tv_revamp.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // Tags are rewritten on every bind so a recycled row reports its current position.
            holder.tv_revamp.setTag(position);
            holder.tv_details.setTag(position);
            holder.tv_revamp.setOnClickListener(this);
            holder.tv_details.setOnClickListener(this);
            // Rows exist only after a response has been parsed, so cashLoansBean is set here, and
            // each bind carries its cursor forward for the next page request.
            lastReqTime = cashLoansBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_details:
                    // Tags hold Integer positions; toString followed by parseInt reads them back.
                    int position0 = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "2");
                    intent.putExtra("applicationId", mOrders.get(position0).getContractNo());
                    startActivity(intent);
                    break;
                case R.id.tv_revamp:
                    final int position1 = Integer.parseInt(v.getTag().toString());
                    // Confirming dismisses the dialog and sends the cancel request for the
                    // captured position; the other button only dismisses.
                    getTowBtnDialog("取消申请", "取消申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            initDataForCancelFix(position1);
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
     * Sends the contract number of the order at position, with type=2, encrypted the same way as
     * initData; position must still index mOrders when the request is built.
     */
    private void initDataForCancelFix(int position) {
        showProgressDialog();
        StringBuffer s = new StringBuffer();
        s.append("contractNo=").append(mOrders.get(position).getContractNo()).append("&")
                .append("type=").append("2");
        String s1 = AesEncrypt.GetAesMore(s);
        OkHttpUtils.post().url(UrlHelper.JX_APPLY_CANCEL_FIX).addParams("cipher", s1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("pahonepay", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response)){
                    return;
                }
                Log.e("pahonepay", response);
                JSONObject jsonObject = JSON.parseObject(response);
                // rstcode 1013 triggers a full reload from the first page so the row shows its new
                // status; rsttext is toasted whatever the code.
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (jsonObject.getJSONObject("msg").getString("rstcode").equals("1013")){
                    mOrders.clear();
                    myAdapter.notifyDataSetChanged();
                    lastReqTime="";
                    initData();
                }
                MsgTools.toast(getContext(), rsttext, "s");
            }
        });
    }
}
