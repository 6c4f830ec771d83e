/*
 * Shows a paged, pull-to-refresh list of orders requested from the server with type 4, and lets a
 * row start a refund or a payment. onResume clears the list and calls initData. initData's success
 * callback appends the page, switches between the list and the empty-state views, sets the footer
 * and notifies OrderAdapter. While rows render, getView copies the response's lastReqTime into the
 * cursor that the next page request sends. Pull-down resets the same state; pull-up loads more
 * only while the last response's isMore is "1". initData's callbacks check lvList for null,
 * because onDestroyView's unbind clears the bound views.
 */
package com.bravezo.fragment.order_hb_simp;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.HbSimplificationOrderDetailsActivity;
import com.bravezo.activity.ZhiFuHbSimplificationActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.HbSimplificationCommitBean;
import com.bravezo.bean.HbSimplificationOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationOrderExitMoneySubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationOrderSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.HbSimplificationPayForSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbSimplificationReimburseFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views; the view fields are
     * null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    private OrderAdapter orderAdapter;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the rows OrderAdapter shows. initData appends each page, and the list is cleared
     * before each reload from the first page.
     */
    private List<HbSimplificationOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent as lastReqTime. An empty string asks for the first page, and getView
     * replaces it with the latest response's value.
     */
    private String lastReqTime = "";
    /**
     * Last parsed page response. It stays null until the first success; pull-up uses it to decide
     * whether to load more.
     */
    private HbSimplificationOrderBean hbSimplificationOrderBean;
    /**
     * Order number that the refund-reason popup passes to initDataExitMoney.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No data is requested here; onResume runs after this and starts the first request.
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // Mode BOTH enables pull-down to reload and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging: clearing the rows and lastReqTime makes initData
                // fetch the first page instead of appending after the cursor.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a previous response there is no isMore flag, so the refresh indicator is
                // simply closed.
                if (hbSimplificationOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (hbSimplificationOrderBean.getData().getIsMore().equals("2")) {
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
                } else if (hbSimplificationOrderBean.getData().getIsMore().equals("1")) {
                    // When isMore is "1", initData loads the next page using the lastReqTime saved
                    // while rows were rendered.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbSimplificationOrderDetailsActivity.class);
                // position counts a header row ahead of the data, so subtracting one gives the
                // mList index; e.g. the first order arrives as position 1.
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The plaintext query is encrypted with AesEncrypt.GetAesMore before
        // HbSimplificationOrderSubscribe receives it; on a first load it is
        // "pageSize=10&type=4&lastReqTime=".
        showProgressDialog();
        HbSimplificationOrderSubscribe.getData(AesEncrypt.GetAesMore(
                new StringBuffer()
                        .append("pageSize=").append(10).append("&")
                        .append("type=").append(4).append("&")
                        .append("lastReqTime=").append(lastReqTime)
        ), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                Log.e("commit", s);
                dismissProgressDialog();
                // When isOldToken returns false, handling stops here and the list and refresh
                // indicator are left as they were.
                if (!isOldToken(s)) {
                    return;
                }
                // The response can arrive after onDestroyView has unbound the views, so nothing is
                // touched in that case.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                hbSimplificationOrderBean = JSONObject.parseObject(s, HbSimplificationOrderBean.class);
                List<HbSimplificationOrderBean.DataBean.OrderListBean> orderList = hbSimplificationOrderBean.getData().getOrderList();
                // Rows are appended, not replaced, so callers that want a fresh list clear mList
                // first.
                mList.addAll(orderList);
                // If the total is still empty after appending, the no-order image, empty text and
                // refresh button replace the list.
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
                // The footer stays shown while the list holds at most one page. For example, 10
                // rows after the first load keep it visible; 20 rows after a second page hide it
                // and shift it up by its height through negative top padding.
                if (mList.size() <= 10) {
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                } else {
                    getFooterLayout().setVisibility(View.GONE);
                    getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                }
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getContext(), errorMsg, "s");
            }
        }));
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Caches the subviews of one item_order_hb_simplification row. It is stored as the row's tag,
     * so recycled rows skip the findViewById calls.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_btn_exit_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_month_money;
        TextView tv_sxf_all;
        TextView tv_sxf;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * Adapter over mList whose item ids are simply the positions.
     */
    public class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // A null convertView means a new row is inflated and its holder built; otherwise the
            // recycled row's holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_simplification, null);
                holder.tv_company_name = convertView.findViewById(R.id.tv_company_name);
                holder.tv_sxf_all = convertView.findViewById(R.id.tv_sxf_all);
                holder.tv_sxf = convertView.findViewById(R.id.tv_sxf);
                holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = convertView.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_state = convertView.findViewById(R.id.tv_state);
                holder.tv_month_order = convertView.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                holder.tv_month_money = convertView.findViewById(R.id.tv_month_money);
                holder.rl_close = convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getBuyerAccount());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_sxf_all.setText(mList.get(position).getFeeDesc());
            holder.tv_sxf.setText(mList.get(position).getFeeBear());
            // The monthly payment is shown with a "¥" prefix before the getPayMonthly value.
            holder.tv_month_money.setText("¥"+mList.get(position).getPayMonthly());
            // Statuses "1" to "5" choose the label and colour: pending, payment received, trade
            // success, trade closed and refund success. Only these five values set tv_state.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
                holder.tv_state.setText("待办理");
            } else if ("2".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("收款成功");
            }else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("交易成功");
            }else if ("4".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("交易关闭");
            }else if ("5".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("退款成功");
            }
            // Refund flag "0" hides the action row and its divider; "1" shows it labelled refund
            // now, and "2" labelled pay now.
            if (mList.get(position).getRefundFlag().equals("0")) {
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            } else if (mList.get(position).getRefundFlag().equals("1")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText("立即退款");
            } else if (mList.get(position).getRefundFlag().equals("2")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText("立即支付");
            }
            // The listener is replaced on every bind and reads the flag again at click time. Flag
            // "1" asks for confirmation before calling initDataForExitMoney; flag "2" calls
            // initDataForPayFor directly.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList.get(position).getRefundFlag().equals("1")) {
                        getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initDataForExitMoney(position);
                                        dialog.dismiss();
                                    }
                                });
                    } else if (mList.get(position).getRefundFlag().equals("2")) {
                        initDataForPayFor(position);
                    }
                }
            });
            // Each render copies the latest response's lastReqTime into the paging cursor, so the
            // next initData call continues after this page. Rows exist only after a successful
            // initData, so the bean is set by then.
            lastReqTime = hbSimplificationOrderBean.getData().getLastReqTime();
            return convertView;
        }
    }

    /**
     * Asks for payment details for one order. On result "100" it opens
     * ZhiFuHbSimplificationActivity with the store name, QR code URL, amount, order id and fee
     * text from the response; any other result only closes the progress dialog.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        HbSimplificationPayForSubscribe.getData(AesEncrypt.GetAesMore(
                new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId())
        ), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                Log.e("payfor", s);
                HbSimplificationCommitBean bean = JSONObject.parseObject(s, HbSimplificationCommitBean.class);
                if (bean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), ZhiFuHbSimplificationActivity.class);
                    intent.putExtra("storeName", bean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", bean.getData().getQrcodeUrl());
                    intent.putExtra("amount", bean.getData().getAmount());
                    intent.putExtra("orderId", bean.getData().getOrderId());
                    intent.putExtra("sxf", bean.getData().getScdesc());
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

    /**
     * Requests a refund for one order. Result "100" clears the rows and cursor and reloads from
     * the first page so the new status appears; any other result only closes the progress dialog.
     */
    private void initDataForExitMoney(int position) {
        showProgressDialog();
        HbSimplificationOrderExitMoneySubscribe.getData(AesEncrypt.GetAesMore(
                new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId())
        ), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                Log.e("exit", s);
                HbSimplificationCommitBean simplificationCommitBean = JSONObject.parseObject(s, HbSimplificationCommitBean.class);
                if (simplificationCommitBean.getMsg().getResult().equals("100")) {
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

    /**
     * Builds a popup asking for a refund reason. A reason that is empty after trimming shows a
     * toast and keeps the popup open; otherwise initDataExitMoney is called with orderNo and the
     * reason, and the popup closes.
     */
    private void showPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_input.getText().toString().trim();
                if (trim.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, trim);
                    popupWindow.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The window behind is dimmed to alpha 0.6 here and restored by poponDismissListener
        // however the popup closes.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Encrypts "orderNo=…&refundReason=…" and posts it through OkHttpUtils as the form field
     * cipher to UrlHelper.ExitMONEY.
     */
    private void initDataExitMoney(final String orderNo, final String econtent) {
        String cipher = AesEncrypt.GetAesMore(
                new StringBuffer()
                        .append("orderNo=").append(orderNo).append("&")
                        .append("refundReason=").append(econtent)
        );
        OkHttpUtils
                .post()
                .url(UrlHelper.ExitMONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged; this request showed no progress dialog, so there
                        // is none to dismiss.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)) {
                            return;
                        }
                        // The toast shows msg.rsttext whatever the outcome, and the list is then
                        // reloaded from the first page.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String rsttext = msg.getString("rsttext");
                        MsgTools.toast(getContext(), rsttext, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); the popup
     * uses 0.6, and its dismiss listener restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Restores full window opacity when the refund-reason popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
