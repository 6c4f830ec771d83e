/*
 * Shows a paged, pull-to-refresh list of orders and lets each row pay, send a refund request with
 * a reason, or cancel a refund. initData posts a page request that carries lastReqTime. Its
 * success handler appends the rows to mList and switches between the list and the empty-state
 * views. Each row bound by getView then copies that response's lastReqTime back as the cursor for
 * the next page. Pull-down, onResume, a successful refund request and a successful refund
 * cancellation all clear mList, reset the cursor and call initData again.
 */
package com.bravezo.fragment.order_sc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.bravezo.activity.SCOrderDetailsActivity;
import com.bravezo.activity.SCZhifuActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.SCOrderBean;
import com.bravezo.bean.SCPayForBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCCancelExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderListSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCPayForSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.util.ArrayList;
import java.util.List;

public class SCRefundingFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    private OrderAdapter orderAdapter;
    /**
     * The last parsed page response. Pull-up reads its isMore flag and getView copies its
     * lastReqTime from it. It stays null until the first load succeeds.
     */
    private SCOrderBean scOrderBean;
    /**
     * Paging cursor sent with each list request. It is emptied whenever the list is rebuilt and
     * replaced from the latest response as rows are bound.
     */
    private String lastReqTime = "";
    private String orderNo = "";

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * All rows loaded so far, across every page. The adapter reads it directly, and row actions
     * index into it by adapter position.
     */
    private List<SCOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding has to come before initView, because initView uses lvList straight away.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down, which does a full reload, and pull-up, which loads the next
        // page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and notifying the adapter before the request keeps stale rows
                // off the screen while the reload is pending. The emptied cursor makes initData
                // ask again without a previous lastReqTime.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With no response yet there is no isMore flag to read, so the gesture simply
                // ends.
                if (scOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (scOrderBean.getData().getIsMore().equals("2")) {
                    //已是全部数据
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // When isMore is "2", no request is made. The footer is shown at zero padding
                    // and the spinner is stopped after a one-second delay.
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView has set lvList to null,
                            // so it checks first.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (scOrderBean.getData().getIsMore().equals("1")) {
                    // Only isMore "1" loads another page. Any other value does nothing here.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SCOrderDetailsActivity.class);
                // The one-position offset covers the header row that the pull-to-refresh list
                // places before the adapter's items.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // The empty-state retry button reuses the current cursor and does not clear mList,
                // because initData appends to it.
                initData();
                break;
        }
    }

    private void initData() {
        showProgressDialog();

        // Example query before GetAesMore: "pageSize=10&type=4&lastReqTime=" on a fresh load, then
        // the same query with the cursor taken from the previous response.
        SCOrderListSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("pageSize=").append(10).
                        append("&").append("type=").append(4).append("&").
                        append("lastReqTime=").append(lastReqTime)),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {

                        Log.e("commit", result);
                        dismissProgressDialog();
                        // Returns when the inherited isOldToken check gives false, before any view
                        // or list is touched.
                        if (!isOldToken(result)) {
                            return;
                        }
                        // The fragment's views may already be unbound by the time the response
                        // arrives.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        scOrderBean = JSONObject.parseObject(result, SCOrderBean.class);
                        List<SCOrderBean.DataBean.OrderListBean> orderList = scOrderBean.getData().getOrderList();
                        // Rows are appended, so each response adds to whatever mList already
                        // holds. Callers that want a fresh list clear it first.
                        mList.addAll(orderList);

                        // The empty-state views appear only when nothing has been loaded at all,
                        // earlier pages included.
                        if (mList.size() == 0) {
                            tvNoOrder.setVisibility(View.VISIBLE);
                            btnRefresh.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.VISIBLE);
                            lvList.setVisibility(View.GONE);
                        } else {
                            lvList.setVisibility(View.VISIBLE);
                            tvNoOrder.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.GONE);
                            btnRefresh.setVisibility(View.GONE);
                        }

                        // Example: 7 rows in total shows the footer at zero padding. 15 rows hides
                        // it and pulls it up by its own height using negative top padding.
                        if (mList.size() <= 10) {
                            getFooterLayout().setVisibility(View.VISIBLE);
                            getFooterLayout().setPadding(0, 0, 0, 0);
                        } else {
                            getFooterLayout().setVisibility(View.GONE);
                            getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                        }
                        // Rebinding the rows after this notify is what moves lastReqTime to the
                        // new response's value.
                        orderAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dismissProgressDialog();
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();

                        // A failed load hides the list, even if earlier pages had already put rows
                        // into mList.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);

                        MsgTools.toast(getContext(), errorMsg, "s");
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so async callbacks that arrive later see lvList as null
        // and stop.
        unbinder.unbind();
    }

    private void showPopwindow(final int position) {

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        // The popup takes the full screen width and wraps its content's height. It holds a reason
        // field and two buttons.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = view.findViewById(R.id.et_input);
        final TextView tvSure = view.findViewById(R.id.tv_sure);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strInput = et_input.getText().toString().trim();

                // A reason that is empty or only whitespace is rejected with a toast, and the
                // popup stays open.
                if (strInput.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    //提交接口
                    initDataForExitMoney(position, strInput);
                    // The popup closes as soon as the request is sent, not when the server
                    // answers.
                    popupWindow.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // With a background drawable and outside touch enabled, a tap outside closes the popup.
        // Being focusable lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window. The dismiss listener restores full alpha however the popup is
        // closed, whether by sending, cancelling or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView only supplies the window the popup is shown over; the popup is centered on
        // screen.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    private void initDataForCancelExit(int position) {
        showProgressDialog();
        // The order number is read from mList when the call is made, using the row position
        // captured in getView.
        SCCancelExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(mList.get(position).getOrderNo())),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        JSONObject jo = JSONObject.parseObject(result);
                        JSONObject msg = jo.getJSONObject("msg");
                        String strResult = msg.getString("result");
                        // Only result "100" rebuilds the list. Any other result ends with just the
                        // progress dialog closed.
                        if (strResult.equals("100")) {
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dismissProgressDialog();
                        MsgTools.toast(getActivity(), errorMsg, "s");
                    }
                }));
    }

    private void initDataForPayFor(int position) {
        showProgressDialog();
        SCPayForSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(mList.get(position).getOrderNo())),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {

                        dismissProgressDialog();
                        Log.e("payfor", result);
                        SCPayForBean scPayForBean = JSONObject.parseObject(result, SCPayForBean.class);
                        String res = scPayForBean.getMsg().getResult();
                        // Only result "100" opens SCZhifuActivity, passing the store name, QR code
                        // URL, amount and order number taken from the response.
                        if (res.equals("100")) {
                            Intent intent = new Intent(getActivity(), SCZhifuActivity.class);
                            intent.putExtra("storeName", scPayForBean.getData().getStoreName());
                            intent.putExtra("qrCodeUrl", scPayForBean.getData().getQrcodeUrl());
                            intent.putExtra("amount", scPayForBean.getData().getAmount());
                            intent.putExtra("orderNo", scPayForBean.getData().getOrderNo());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dismissProgressDialog();
                        MsgTools.toast(getActivity(), errorMsg, "s");
                    }
                }));

    }

    private void initDataForExitMoney(int position, String strInput) {
        showProgressDialog();
        // Example query before GetAesMore: "orderNo=" followed by the row's order number, then
        // "&refundReason=" followed by the trimmed reason, added exactly as typed.
        SCOrderExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(mList.get(position).getOrderNo()).append("&").
                        append("refundReason=").append(strInput)),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        Log.e("exit", result);
                        JSONObject jo = JSONObject.parseObject(result);
                        JSONObject msg = jo.getJSONObject("msg");
                        String strResult = msg.getString("result");
                        // On result "100", the list is cleared and reloaded so the row shows its
                        // updated status and button. Other results change nothing.
                        if (strResult.equals("100")) {
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dismissProgressDialog();
                        MsgTools.toast(getActivity(), errorMsg, "s");
                    }
                }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from scratch, including the first display after onCreateView and
        // each return from the detail or payment screens started here.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment's views.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Attached to each popup so that any dismissal undoes the dimming set in showPopwindow.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Keeps a row's child views in its tag, so reused rows skip findViewById.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_comboo;
        TextView tv_account_name;
        TextView tv_loan_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_month_money;
        TextView tv_btn_exit_money;
        RelativeLayout rl_close;
        View view_line;


    }

    public class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts mList directly, so every change to mList needs a notifyDataSetChanged before
            // the list is laid out again.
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
            ViewHolder holder;
            View view;
            // A null convertView means a new row must be inflated. Otherwise the holder stored in
            // the reused row's tag is taken back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_hb_sc, null);
                holder.tv_company_name = view.findViewById(R.id.tv_company_name);
                holder.tv_comboo = view.findViewById(R.id.tv_comboo);

                holder.tv_account_name = view.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = view.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = view.findViewById(R.id.tv_date);
                holder.tv_state = view.findViewById(R.id.tv_state);
                holder.tv_month_order = view.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
                holder.tv_month_money = view.findViewById(R.id.tv_month_money);
                holder.rl_close = view.findViewById(R.id.rl_close);
                holder.view_line = view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_month_money.setText("¥" + mList.get(position).getPayMonthly());
            // The status code only picks the text color. Codes other than these six leave the
            // color unchanged, and the label always comes from getStatusStr.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("4".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("6".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("41".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }

            holder.tv_state.setText(mList.get(position).getStatusStr());
            // Button types "1", "2" and "3" show the action row with the label the server sent.
            // Any other type hides both the row and its divider line.
            if (mList.get(position).getButtonType().equals("1")) {
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if (mList.get(position).getButtonType().equals("2")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else if (mList.get(position).getButtonType().equals("3")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else {
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so that it uses this row's position. The button
            // type is read again from mList at click time.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "2" asks for a refund reason, type "1" requests payment details, and
                    // type "3" asks for confirmation before cancelling the refund.
                    if (mList.get(position).getButtonType().equals("2")) {
                        showPopwindow(position);
                    } else if (mList.get(position).getButtonType().equals("1")) {
                        initDataForPayFor(position);

                    } else if (mList.get(position).getButtonType().equals("3")) {
                        getTowBtnDialog("提示", "确认取消退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initDataForCancelExit(position);
                                dialog.dismiss();
                            }
                        });

                    }
                }
            });

            // Each bind copies the latest response's cursor into lastReqTime. scOrderBean is set
            // here, because rows exist only after a response has been parsed into it.
            lastReqTime = scOrderBean.getData().getLastReqTime();
            return view;
        }
    }
}
