/*
 * Shows a paged, pull-to-refresh list of orders fetched from an encrypted POST endpoint, with an
 * empty-state panel, per-row buttons and a cancel request. onCreateView binds the views and
 * configures the list. onResume, pull-down and the refresh button each clear mOrders and
 * lastReqTime, then call initData. initData fetches a page, appends its orders, and the adapter
 * copies the response's lastReqTime back as the cursor for the next pull-up. A confirmed row
 * cancel posts a separate request and reloads from the first page when the server returns one
 * specific result code.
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

public class PhonePayNonactivatedFragment extends BaseFragment{
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;

    /**
     * Paging cursor sent with each request; empty means start from the first page. getView
     * overwrites it from the latest response each time it draws a row.
     */
    private String  lastReqTime="";

    private MyAdapter myAdapter;
    /**
     * Accumulates orders across pages. Every reload path clears it first, so orders from an
     * earlier listing are not mixed in.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<CashLoansBean.OrdersBean>();
    /**
     * Latest parsed response. Its isMore flag gates pull-up loading, and getView reads its
     * lastReqTime, so rows can only be drawn after it is set.
     */
    private CashLoansBean cashLoansBean;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private Message message;
    /**
     * Message 1 ends the list's refresh animation. Both initData callbacks send it, and lvList is
     * checked because the views may already be unbound when it arrives.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(lvList!=null){
                    lvList.onRefreshComplete();
                }
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_cashloans_all, null);
        unbinder = ButterKnife.bind(this, inflate);
        // initView uses the bound fields, so it must run after ButterKnife.bind.
        initView();
        return inflate;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The footer set up here is later shown or hidden by initData and by pull-up through
        // getFooterLayout.
        initFooterView(lvList);
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        // 给listview设置监听事件
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-down discards every loaded order and the cursor, then requests the first page.
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新回调
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime="";
                initData();
            }

            // isMore 2 means no further pages, so the footer is shown and no request is made.
            // isMore 1, or no response yet, loads the next page from the current cursor. Other
            // isMore values match neither branch.
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 上拉加载回调
                if(cashLoansBean != null && cashLoansBean.getIsMore() == 2){
                    MsgTools.toast(getContext(),"暂无更多","s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // No request is sent in this branch, so nothing else would send message 1.
                    // This delayed call stops the animation after one second.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(lvList!=null){
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }else if(cashLoansBean == null || cashLoansBean.getIsMore() == 1){
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag","3");
                intent.putExtra("loanFlag","1");
                // Offset by one because the pull-to-refresh list puts its header row before the
                // orders; tapping the first order gives position 1, which is mOrders index 0.
                intent.putExtra("applicationId",mOrders.get(position-1).getContractNo());
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the query string, encrypts it with AesEncrypt.GetAesMore and posts it as the single
     * "cipher" parameter. On a first load the plain text is "pageSize=10&type=3&lastReqTime=".
     */
    public void initData() {
        showProgressDialog();
        int pageSize  =10;
        String type = "3";
        StringBuffer sb = new StringBuffer();
        sb.append("pageSize=").append(pageSize).append("&")
                .append("type=").append(type).append("&")
                .append("lastReqTime=").append(this.lastReqTime);
        String agMong = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.PHONEPAY_LIST)
                .addParams("cipher", agMong)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // The refresh animation is stopped first. Then, if the views were unbound
                        // in the meantime, the empty state is skipped.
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
                        // When isOldToken reports false, the response is dropped before any view
                        // or list is touched.
                        if(!isOldToken(response)) {
                            return;
                        }
                        Log.e("PhonePay111111111111", response);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);

                        try {
                            cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();

                            // Orders are appended, not replaced, so each pull-up extends the list.
                            // ArrayList.addAll throws on a null list, and the catch below then
                            // swallows it.
                            mOrders.addAll(orders);
                            Log.e("PhonePay111111111111",mOrders.size()+"");
                            // The empty panel depends on the combined list, not on this page
                            // alone; a later empty page keeps earlier orders shown.
                            if (mOrders.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            }else{
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                lvList.setVisibility(View.VISIBLE);
                            }

                            // With pageSize 10, the footer stays visible while at most one page is
                            // loaded. For example, 10 orders show it with zero padding, while 11
                            // orders hide it and shift it up by its own height.
                            if (mOrders.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            myAdapter.notifyDataSetChanged();
                        } catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Rows are backed by mOrders. The adapter is also the click listener for each row's two
     * buttons, which find their row through a position tag.
     */
    public class MyAdapter extends BaseAdapter implements
            View.OnClickListener {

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
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Only new rows inflate and look up their child views; recycled rows reuse the holder
            // stored in the tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View
                        .inflate(getContext(), R.layout.item_cashloans, null);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                viewHolder.tv_pact_num = (TextView) view.findViewById(R.id.tv_pact_num);
                viewHolder.tv_prodect_name = (TextView) view.findViewById(R.id.tv_prodect_name);
                viewHolder.tv_sell_date = (TextView) view.findViewById(R.id.tv_sell_date);
                viewHolder.tv_revamp = (TextView) view.findViewById(R.id.tv_revamp);
                viewHolder.tv_details = (TextView) view.findViewById(R.id.tv_details);
                viewHolder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                viewHolder.view_line = (View) view.findViewById(R.id.view_line);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_account_name.setText(mOrders.get(position).getCustomerName());
            viewHolder.tv_date.setText( mOrders.get(position).getApplicationDate());
            // The label is cleared for other statuses, because a recycled row would otherwise keep
            // the previous row's text.
            if (mOrders.get(position).getStatus() == 3) {
                viewHolder.tv_state.setText("财务审核中");
            }else{
                viewHolder.tv_state.setText("");
            }
            viewHolder.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal())+"");
            viewHolder.tv_pact_num.setText(mOrders.get(position).getContractNo());
            viewHolder.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            viewHolder.tv_sell_date.setText(mOrders.get(position).getSaleDate());
            // Statuses 1 to 3 show the revamp button with a different background each, and 4 hides
            // it. Any other status leaves the visibility and background the recycled row already
            // had.
            if(mOrders.get(position).getStatus()==1){
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            }else if(mOrders.get(position).getStatus() == 2){
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            }else if(mOrders.get(position).getStatus() == 3){
                viewHolder.tv_revamp.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            }else if(mOrders.get(position).getStatus() == 4){
                viewHolder.tv_revamp.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }

            // The tags hold the mOrders index directly, so onClick needs no header offset, unlike
            // the list's item click.
            viewHolder.tv_revamp.setTag(position);
            viewHolder.tv_details.setTag(position);
            viewHolder.tv_revamp.setOnClickListener(this);
            viewHolder.tv_details.setOnClickListener(this);
            // The cursor is copied each time a row is drawn, so the next pull-up continues after
            // the page just shown.
            lastReqTime = cashLoansBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View v) {
            // The revamp button asks for confirmation before cancelling that row's application.
            // The details button opens the same detail screen as an item tap, using the row's
            // contract number.
            int id = v.getId();
            if (id == R.id.tv_revamp) {
                int position = Integer.parseInt(v.getTag().toString());
                getTowBtnDialog("取消申请", "取消申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        initDataForCancelFix(position);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            } else if (id == R.id.tv_details) {
                int position = Integer.parseInt(v.getTag().toString());
                Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                intent.putExtra("markFlag", "3");
                intent.putExtra("loanFlag", "1");
                intent.putExtra("applicationId", mOrders.get(position).getContractNo());
                Log.e("asd",mOrders.get(position).getApplicationId());
                startActivity(intent);

            }
        }

    }
    /**
     * Caches the child views of one row so getView does not look them up again when a row is
     * reused.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_account_name;
        TextView tv_state;

        TextView tv_loan_money;
        TextView tv_loans_money;
        TextView tv_pact_num;
        TextView tv_prodect_name;
        TextView tv_sell_date;

        TextView tv_revamp;
        TextView tv_details;

        View view_line;

        RelativeLayout rl_close;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the null checks in the handler and onError guard
        // against requests that finish after this point.
        unbinder.unbind();
    }


    /**
     * The refresh button, shown only in the empty state, reloads from the first page.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.btn_refresh){
            this.lastReqTime = "";
            mOrders.clear();
            myAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    //取消修改申请
    private void initDataForCancelFix(final int position) {

        // Sends the row's contract number with type=1, encrypted the same way as initData. The
        // server's rsttext is shown as a toast in every case. Only rstcode "1013" clears the list
        // and reloads it from the first page.
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("contractNo=").append(mOrders.get(position).getContractNo()).append("&")
                .append("type=").append("1");
        String agMong = AesEncrypt.GetAesMore(sb);

        OkHttpUtils.post().url(UrlHelper.JX_APPLY_CANCEL_FIX)
                .addParams("cipher", agMong)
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
                        if(!isOldToken(response)) {
                            return;
                        }
                        Log.e("pahonepay", response);
                        JSONObject jsobj = JSON.parseObject(response);
                        String rsttext = jsobj.getJSONObject("msg").getString("rsttext");

                        String rstcode = jsobj.getJSONObject("msg").getString("rstcode");
                        if(rstcode .equals("1013")){
                            mOrders.clear();
                            myAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                        MsgTools.toast(getContext(),rsttext ,"s");

                    }
                });
    }
}
