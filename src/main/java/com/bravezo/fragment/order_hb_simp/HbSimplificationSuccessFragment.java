/*
 * Shows a pull-to-refresh list of orders fetched page by page from the server, sending type=3 with
 * every request, and lets each row start a refund or a payment. onResume, pull-down and a
 * successful refund all clear mList and lastReqTime before calling initData. initData appends each
 * returned page to mList and switches between the list and the empty-state views; pull-up calls
 * initData again only when the last response's isMore is "1". OrderAdapter draws rows straight
 * from mList and copies the paging cursor from the latest response into lastReqTime, which the
 * next initData sends. Row buttons lead to initDataForExitMoney after a confirm dialog, or
 * straight to initDataForPayFor, and each of these sends an AES-encrypted orderId.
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

public class HbSimplificationSuccessFragment extends BaseFragment {


    /**
     * These view fields are filled by ButterKnife.bind and set back to null by unbind, so any
     * callback that can run after onDestroyView must check them before use.
     */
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


    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    private OrderAdapter orderAdapter;
    /**
     * Rows shown by OrderAdapter; each page is appended here, and the list is emptied only when
     * loading restarts from the first page.
     */
    private List<HbSimplificationOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Latest parsed response; it stays null until the first success, which is how pull-up knows
     * whether paging info exists yet.
     */
    private HbSimplificationOrderBean hbSimplificationOrderBean;
    /**
     * Paging cursor sent as lastReqTime; an empty value requests the first page, and every full
     * reload resets it to empty along with clearing mList.
     */
    private String lastReqTime = "";
    /**
     * Order number sent with the refund reason from the popup in showPopwindow.
     */
    private String orderNo = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding must happen before initView, which uses lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so network callbacks that arrive late find lvList null.
        unbinder.unbind();
    }


    private void initView() {
        // Footer handling comes from BaseFragment; initData later shows or collapses this footer
        // depending on the row count.
        initFooterView(lvList);

        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);


        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Full reload: the list and cursor are emptied before the request, so the first
                // page replaces what was shown instead of extending it.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet there is no paging info, so only the refresh indicator is
                // stopped.
                if (hbSimplificationOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (hbSimplificationOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // 设置为可见
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the delay, and unbinding nulls
                            // lvList.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }

                        }
                    }, 1000);
                } else if (hbSimplificationOrderBean.getData().getIsMore().equals("1")) {
                    // On "1" the next page is requested with the cursor currently held in
                    // lastReqTime.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbSimplificationOrderDetailsActivity.class);
                // The clicked position is one ahead of the mList index, so one is subtracted
                // before the order id is read and passed to the detail screen.
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });


    }

    private void initData() {
        // Every request shows the progress dialog; both callbacks dismiss it.
        showProgressDialog();

        StringBuffer stringBuffer = new StringBuffer();
        // Builds the plain query, e.g. pageSize=10&type=3&lastReqTime= for the first page, then
        // encrypts it with AesEncrypt.GetAesMore into the cipher that the subscribe call sends.
        stringBuffer.append("pageSize=" + 10);
        stringBuffer.append("&");
        stringBuffer.append("type=" + 3);
        stringBuffer.append("&");
        stringBuffer.append("lastReqTime=" + lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        HbSimplificationOrderSubscribe.getData(cipher, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // Continues only when isOldToken accepts the result and the views are still bound;
                // otherwise only the dialog is closed.
                if (isOldToken(result) && lvList != null) {
                    lvList.onRefreshComplete();
                    hbSimplificationOrderBean = JSONObject.parseObject(result, HbSimplificationOrderBean.class);
                    List<HbSimplificationOrderBean.DataBean.OrderListBean> list = hbSimplificationOrderBean.getData().getOrderList();
                    // Appends rather than replaces, so a caller that wants a fresh list must clear
                    // mList first.
                    mList.addAll(list);
                    // The empty state shows the image, text and refresh button and hides the list;
                    // it is judged on the accumulated list, so an empty later page keeps earlier
                    // rows visible.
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
                    // The footer stays visible while the list holds 10 or fewer rows and is
                    // collapsed above that with a negative top padding of its own height. For
                    // example, 10 rows after the first page shows it and 20 after the second hides
                    // it.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }
                    // Redraws after mList changes; drawing the rows also copies this response's
                    // cursor into lastReqTime.
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                // A fault after onDestroyView only closes the dialog.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // Any failure switches to the empty state with its refresh button, even when rows
                // were already loaded, and toasts the error text.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getContext(), errorMsg, "s");
            }
        }));

    }

    /**
     * Refresh button from the empty state; it requests with the current cursor and leaves mList as
     * it is.
     */
    @OnClick({R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Row adapter backed directly by mList, so every add or clear must be followed by
     * notifyDataSetChanged.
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row layout is inflated once and then reused; the ViewHolder stored as its tag
            // keeps the child lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_simplification, null);
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_sxf = (TextView) convertView.findViewById(R.id.tv_sxf);
                holder.tv_sxf_all = (TextView) convertView.findViewById(R.id.tv_sxf_all);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = (TextView) convertView.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_month_order = (TextView) convertView.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_month_money = (TextView) convertView.findViewById(R.id.tv_month_money);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getBuyerAccount());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_sxf_all.setText(mList.get(position).getFeeDesc());
            holder.tv_sxf.setText(mList.get(position).getFeeBear());
            holder.tv_month_money.setText("¥" + mList.get(position).getPayMonthly());

            // Status codes "1" to "5" each select a text color and a label; the codes are compared
            // as strings.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
                holder.tv_state.setText("待办理");
            } else if ("2".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("收款成功");
            } else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("交易成功");
            } else if ("4".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("交易关闭");
            } else if ("5".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("退款成功");
            }

            // refundFlag controls the action row: "0" hides it together with its divider, while
            // "1" and "2" show it with different button labels.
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

            // A new listener is set on every bind, so a recycled row's button acts on the position
            // it is currently drawn for.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flag "1" asks for confirmation first, and only the positive button calls
                    // initDataForExitMoney; flag "2" calls initDataForPayFor at once.
                    if (mList.get(position).getRefundFlag().equals("1")) {
                        getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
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
            // The cursor for the next page is taken from the latest response each time a row is
            // drawn; rows exist only after a successful load has set hbSimplificationOrderBean.
            lastReqTime = hbSimplificationOrderBean.getData().getLastReqTime();
            return convertView;
        }


    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    public static class ViewHolder {
        TextView tv_state, tv_date;
        TextView tv_loan_money;
        TextView tv_month_order;
        TextView tv_company_name;
        TextView tv_sxf;
        TextView tv_month_money;
        TextView tv_account_name;
        TextView tv_sxf_all;
        RelativeLayout rl_close;
        TextView tv_btn_exit_money;
        View view_line;
    }

    /**
     * Sends the row's encrypted orderId. On a result code of "100" it opens the payment screen
     * with the response's store name, QR code URL, amount, order id and fee text; otherwise it
     * only closes the dialog.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=" + mList.get(position).getOrderId());
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        HbSimplificationPayForSubscribe.getData(cipher, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                HbSimplificationCommitBean bean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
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
     * Sends the row's encrypted orderId for a refund; on a result code of "100" the list is
     * cleared and fetched again from the first page.
     */
    private void initDataForExitMoney(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=" + mList.get(position).getOrderId());
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        HbSimplificationOrderExitMoneySubscribe.getData(cipher, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                HbSimplificationCommitBean bean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                if (bean.getMsg().getResult().equals("100")) {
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
     * Popup asking for a refund reason: a reason that is blank after trimming only triggers a
     * toast, while a non-blank one is sent with orderNo and closes the popup.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = et_input.getText().toString().trim();
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, s);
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
        // A background drawable plus outside-touchable lets a tap outside close the popup; the
        // window is dimmed to 0.6 and poponDismissListener restores 1 on any dismiss.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts orderNo and reason as a single AES cipher parameter through OkHttpUtils, with no
     * progress dialog; errors are only logged.
     */
    private void initDataExitMoney(String orderNo, String reason) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + orderNo);
        stringBuffer.append("&");
        stringBuffer.append("refundReason=" + reason);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.ExitMONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        // When isOldToken accepts the response, the msg.rsttext field is toasted
                        // and the list reloads from the first page.
                        if (isOldToken(response)) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject object = jsonObject.getJSONObject("msg");
                            String rsttext = object.getString("rsttext");
                            MsgTools.toast(getContext(), rsttext, "s");
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }
                });
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the host activity's whole window, so the fragment must be attached for
     * getActivity() to return it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded rows and reloads from the first page; orderAdapter
        // already exists because onCreateView runs before onResume.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
