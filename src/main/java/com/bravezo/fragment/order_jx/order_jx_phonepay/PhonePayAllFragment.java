/*
 * Shows a paged list of orders with pull-to-refresh in both directions, and lets each row open a
 * details screen or send a change or cancel request. initData posts an encrypted page request; its
 * callback appends the parsed orders to mOrders, swaps the list against the empty-state views,
 * sizes the footer and refreshes MyAdapter, while a Handler message ends the refresh spinner.
 * Paging state lives in lastReqTime, which getView copies from the latest response. Every full
 * reload (pull-down, the refresh button, onResume, a change or cancel success code) first resets
 * it to empty and clears mOrders before calling initData.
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

public class PhonePayAllFragment extends BaseFragment{




    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields; after that
     * those fields are null, which the delayed callbacks check for.
     */
    Unbinder unbinder;

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Reads mOrders directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private MyAdapter myAdapter;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Latest parsed page response, null until the first successful parse. Its isMore decides
     * whether pull-up fetches, and getView reads its lastReqTime, which works because rows only
     * exist after a parse has set it.
     */
    private CashLoansBean cashLoansBean;
    /**
     * Paging cursor sent with each list request; empty asks for the first page. It is reset to
     * empty on every full reload and otherwise taken from the latest response.
     */
    private String lastReqTime = "";

    /**
     * All rows loaded so far across pages, backing both the adapter and the click handlers that
     * index it by row position.
     */
    private List<CashLoansBean.OrdersBean> mOrders = new ArrayList<>();

    /**
     * Each callback assigns a fresh Message here, because a Message already handed to a Handler
     * cannot be sent again.
     */
    private Message message;

    //结束列表的刷新状态
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Views are null after onDestroyView unbinds them, so a response arriving later only
            // skips the spinner stop.
            if (msg.what == 1 && lvList != null) {
                lvList.onRefreshComplete();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashloans_all,null);
        // Binding must happen before initView, which uses lvList straight away.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {

        // initFooterView comes from BaseFragment; the footer it sets up is later shown or hidden
        // through getFooterLayout and getFooterHeight.
        initFooterView(lvList);

        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);


        // BOTH enables the pull-down callback (full reload) and the pull-up callback (next page)
        // below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request keeps the new first page from being appended to the
                // old rows.
                mOrders.clear();
                myAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // cashLoansBean holds the most recent response. isMore 2 means no further page, so
                // no request is sent and the spinner is stopped after 1000 ms. isMore 1 fetches
                // the next page with the current lastReqTime, and so does a pull-up before any
                // response.
                if (cashLoansBean != null && cashLoansBean.getIsMore()==2){
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // Showing the footer at zero padding marks the end of the list for the user.
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delay can outlast the view, so lvList is checked for null after
                            // unbinding.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }else if ((cashLoansBean == null || cashLoansBean.getIsMore()==1)){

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
                // The code subtracts one, treating list position 1 as mOrders index 0, so the list
                // counts one row ahead of the data.
                intent.putExtra("applicationId",mOrders.get(position-1).getContractNo());
                startActivity(intent);
            }
        });


    }

    //加载订单列表
    public void initData() {

        // Builds pageSize=10&type=0&lastReqTime=<cursor>, encrypts it with AesEncrypt.GetAesMore
        // and posts it as the single cipher parameter. Callers choose first page versus next page
        // only through lastReqTime and whether mOrders was cleared beforehand.
        showProgressDialog();

        StringBuffer content = new StringBuffer();
        content.append("pageSize=").append(10).append("&");
        content.append("type=").append("0").append("&");
        content.append("lastReqTime=").append(lastReqTime);
       final String cipher = AesEncrypt.GetAesMore(content);


        OkHttpUtils.post()
                .url(UrlHelper.PHONEPAY_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        dismissProgressDialog();
                        // The spinner is ended before the null check, then the list is swapped for
                        // the empty-state views and the retry button.
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // A null field means the view was destroyed before the callback ran.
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
                        // Continues only when BaseFragment's isOldToken returns true; on false
                        // nothing below runs, including the spinner stop message.
                        if (!isOldToken(response)) {
                            return;
                        }

                        Log.e("PhonePay111111111111", response);
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        try {
                            // Any exception here, including a null orders list passed to addAll,
                            // lands in the empty catch and leaves the views and adapter as they
                            // were.
                            cashLoansBean = JSONObject.parseObject(response, CashLoansBean.class);
                            List<CashLoansBean.OrdersBean> orders = cashLoansBean.getOrders();
                            // Appends rather than replaces; the pull-down, retry and onResume
                            // paths clear mOrders first, so a fresh load starts empty.
                            mOrders.addAll(orders);


                            Log.e("PhonePay111111111111", mOrders.size() + "");

                            // The empty state is judged on the accumulated list, so an empty later
                            // page leaves earlier rows visible.
                            if (mOrders.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);

                            } else {
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                lvList.setVisibility(View.VISIBLE);
                            }
                            // With pageSize 10, a total of 10 or fewer (for example 7 after the
                            // first page) shows the footer at zero padding, while 15 after a
                            // second page hides it and pulls it up by its own height.
                            if (mOrders.size()<=10){

                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0,0, 0, 0);
                            }else{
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
     * Also serves as the click listener for each row's two buttons, reading the row index back
     * from the view tag.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder vh = null;
            // Child views are looked up only when a row is first inflated; a recycled row reuses
            // the ViewHolder stored in its tag.
            if (convertView == null) {

                vh = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_cashloans, null);
                vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
                vh.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                vh.tv_state = (TextView) view.findViewById(R.id.tv_state);
                vh.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                vh.tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
                vh.tv_pact_num = (TextView) view.findViewById(R.id.tv_pact_num);
                vh.tv_prodect_name = (TextView) view.findViewById(R.id.tv_prodect_name);
                vh.tv_sell_date = (TextView) view.findViewById(R.id.tv_sell_date);
                vh.tv_revamp = (TextView) view.findViewById(R.id.tv_revamp);
                vh.tv_details = (TextView) view.findViewById(R.id.tv_details);
                vh.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                vh.view_line = view.findViewById(R.id.view_line);

                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            vh.tv_account_name.setText(mOrders.get(position).getCustomerName());
            vh.tv_date.setText(mOrders.get(position).getApplicationDate());

            // Only status 3 gets a state label; every other status clears it, so a recycled row
            // does not keep an old label.
            if (mOrders.get(position).getStatus() == 3) {
                vh.tv_state.setText("财务审核中");
            }else {
                vh.tv_state.setText("");
            }
            vh.tv_loan_money.setText(formatDouble(mOrders.get(position).getPrincipal())+"");
            vh.tv_pact_num.setText(mOrders.get(position).getContractNo());
            vh.tv_prodect_name.setText(mOrders.get(position).getJxPname());
            vh.tv_sell_date.setText(mOrders.get(position).getSaleDate());

            // Status picks the action button: 1, 2 and 3 show it with different backgrounds, and 4
            // hides it together with its divider line.
            if (mOrders.get(position).getStatus() == 1) {
                vh.tv_revamp.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);
                vh.tv_revamp.setBackgroundResource(R.mipmap.icon_revamp_now);
            } else if (mOrders.get(position).getStatus() == 2) {
                vh.tv_revamp.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);
                vh.tv_revamp.setBackgroundResource(R.mipmap.icon_apply_revamp);
            } else if (mOrders.get(position).getStatus() == 3) {
                vh.tv_revamp.setVisibility(View.VISIBLE);
                vh.view_line.setVisibility(View.VISIBLE);
                vh.tv_revamp.setBackgroundResource(R.mipmap.icon_cannel_revamp);
            } else if (mOrders.get(position).getStatus() == 4) {
                vh.tv_revamp.setVisibility(View.GONE);
                vh.view_line.setVisibility(View.GONE);
            }

            // Tags carry the position because one listener instance serves every row, and setting
            // them on each call keeps recycled rows pointing at their current position.
            vh.tv_revamp.setTag(position);
            vh.tv_details.setTag(position);
            vh.tv_revamp.setOnClickListener(this);
            vh.tv_details.setOnClickListener(this);


            // Each bound row copies the cursor from the latest response, so after a page loads
            // lastReqTime holds that response's value for the next pull-up.
            lastReqTime = cashLoansBean.getLastReqTime();

            return view;
        }

        @Override
        public void onClick(View view) {
            // Status is read again at click time, so the action follows the current mOrders entry
            // at the tagged position.
            switch (view.getId()) {
                case R.id.tv_revamp:

                    final int position = Integer.parseInt(view.getTag().toString());

                    // Status 1 opens the details screen with markFlag 2; statuses 2 and 3 ask for
                    // confirmation in a dialog before sending the change or cancel request.
                    if (mOrders.get(position).getStatus() == 1) {
                        int position1 = Integer.parseInt(view.getTag().toString());
                        Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                        intent.putExtra("markFlag", "2");
                        intent.putExtra("loanFlag", "1");
                        intent.putExtra("applicationId", mOrders.get(position1).getContractNo());
                        startActivity(intent);

                    } else if (mOrders.get(position).getStatus() == 2) {
                        getTowBtnDialog("申请修改",
                                "确认申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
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
                    } else if (mOrders.get(position).getStatus() == 3) {
                        getTowBtnDialog("取消申请",
                                "取消申请修改？", "确认", "取消", new DialogInterface.OnClickListener() {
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
                    } else if (mOrders.get(position).getStatus() == 4) {

                    }
                    break;
                case R.id.tv_details:
                    // The details button opens the same screen as a row tap, also with markFlag 3.
                    int position1 = Integer.parseInt(view.getTag().toString());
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
     * Child views of one row, looked up once at inflation and kept in the row's tag.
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
        RelativeLayout rl_close;
        View view_line;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so callbacks that arrive later see null views, which the
        // handler and the delayed runnable check.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Same full reload as pull-down: reset the cursor, empty the list, notify, then
                // fetch the first page. The button is only visible in the empty state.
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
        // Reloads from the first page each time the fragment resumes, including on return from the
        // details screen, so changes made there show up.
        lastReqTime = "";
        mOrders.clear();
        myAdapter.notifyDataSetChanged();
        initData();
    }

    //修改申请
    private void initDataForFix(final int position) {
        // Sends the row's contract number with type=1, encrypted as the cipher parameter, to
        // UrlHelper.JX_APPLY_FIX.
        showProgressDialog();

        StringBuffer sb = new StringBuffer();
        sb.append("contractNo=").append(mOrders.get(position).getContractNo()).append("&");
        sb.append("type=").append("1");
        final String cipher = AesEncrypt.GetAesMore(sb);

        OkHttpUtils.post()
                .url(UrlHelper.JX_APPLY_FIX)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only dismiss the spinner and log; the list is left as it is.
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

                        // The result code and text are both read from the nested msg object.
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The code value is compared, and the text value is toasted in every case.
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // Only code 1006 reloads the list from the first page, so the row is
                        // redrawn with its new status.
                        if (rstcode.equals("1006")) {
                            mOrders.clear();
                            myAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                        MsgTools.toast(getContext(), rsttext, "s");
                    }
                });
    }


    //取消申请
    private void initDataForCancelFix(final int position) {
        // Same request shape as initDataForFix, posted to UrlHelper.JX_APPLY_CANCEL_FIX.
        showProgressDialog();

        StringBuffer sb = new StringBuffer();
        sb.append("contractNo=").append(mOrders.get(position).getContractNo()).append("&");
        sb.append("type=").append("1");
        final String cipher = AesEncrypt.GetAesMore(sb);

        OkHttpUtils.post()
                .url(UrlHelper.JX_APPLY_CANCEL_FIX)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with the change request, a failure only dismisses the spinner and
                        // logs.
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
                        // On 1013 the list is reloaded from the first page as in initDataForFix;
                        // any other code only shows its text.
                        if (rstcode.equals("1013")) {
                            mOrders.clear();
                            myAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                        MsgTools.toast(getContext(), rsttext, "s");
                    }
                });
    }
}
