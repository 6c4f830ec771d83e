/*
 * Shows a paged, pull-to-refresh list of instalment orders and lets the user refund or pay for an
 * order from its row. initData sends an encrypted query that carries the paging cursor
 * lastReqTime, appends the returned orders to mList and switches between the list and the
 * empty-state views. OrderAdapter renders mList and copies the response's cursor back into
 * lastReqTime as rows are drawn. Pull-down, onResume and a successful refund each clear mList and
 * the cursor before calling initData, so paging restarts from the first page.
 */
package com.bravezo.fragment.order_hb_simp;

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

/**
 * 分期购界面的订单的全部
 */

public class HbSimplificationOrderAllFragment extends BaseFragment {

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
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields; for
     * that reason the async callbacks check lvList for null before touching any view.
     */
    Unbinder unbinder;
    /**
     * Holds the last parsed page response; it stays null until the first load succeeds, and while
     * it is null a pull-up only ends the refresh.
     */
    private HbSimplificationOrderBean hbSimplificationOrderBean;
    private OrderAdapter orderAdapter;
    /**
     * Collects the orders from every page loaded since the last reset; adapter positions index
     * directly into this list.
     */
    private List<HbSimplificationOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent with each request; an empty value asks for the first page.
     */
    private String lastReqTime = "";
    /**
     * Order number that the refund-reason popup sends together with the typed reason.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from container are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        // initView relies on the bound views, so it has to run after ButterKnife.bind.
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; requests still in flight then see lvList as null and stop
        // early.
        unbinder.unbind();
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down to reload and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and the cursor before calling initData makes the reload start
                // at the first page instead of appending to the old rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before any successful load there is no isMore flag to check, so the refresh is
                // simply ended.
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
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), HbSimplificationOrderDetailsActivity.class);
                // The position counts the list's header row, so subtracting one maps it to mList;
                // position 1 becomes index 0.
                intent.putExtra("orderId",mList.get(position-1).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both callbacks dismiss this dialog.
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the plain query, for example pageSize=10&type=1&lastReqTime= on a first load, and
        // GetAesMore turns it into the request payload.
        stringBuffer.append("pageSize=").append(10).append("&")
                .append("type=").append(1).append("&")
                .append("lastReqTime=").append(lastReqTime);
        HbSimplificationOrderSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // When isOldToken returns false, the response is dropped before parsing and the
                // refresh indicator is not ended.
                if (!isOldToken(result)) {
                    return;
                }
                // The view may have been destroyed while the request was pending.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                hbSimplificationOrderBean = JSONObject.parseObject(result, HbSimplificationOrderBean.class);
                List<HbSimplificationOrderBean.DataBean.OrderListBean> orderList = hbSimplificationOrderBean.getData().getOrderList();
                // New orders are appended, so right after a reset mList holds only this page, and
                // after that it grows by one page per load.
                mList.addAll(orderList);
                // When nothing is loaded, the no-order image, the refresh button and the empty
                // text take the list's place.
                if (mList.size() == 0) {
                    tvNoOrder.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                } else {
                    lvList.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    tvNoOrder.setVisibility(View.GONE);
                    btnRefresh.setVisibility(View.GONE);
                }

                // While ten or fewer orders are loaded, the footer is shown with zero padding;
                // past ten it is hidden and pulled up by its own height. For example, a first page
                // of 10 shows it, and a second page that brings the total to 20 hides it.
                if (mList.size() <= 10) {
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                } else {
                    getFooterLayout().setVisibility(View.GONE);
                    getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                }
                // Redrawing the rows also lets getView copy this response's cursor into
                // lastReqTime.
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // A failed request shows the empty state even when earlier pages are already
                // loaded, then toasts the error.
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
        // Bound to btn_refresh by the generated binder; the id check limits the reload to that
        // button.
        int i = view.getId();
        if (i == R.id.btn_refresh) {
            initData();
        }
    }

    /**
     * Restores full window opacity whenever the popup closes, whichever way it is dismissed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 控制手机屏幕的透明度变化
            backgroundAlpha(1f);
        }
    }

    /**
     * Shows a centred refund-reason popup over rlView and dims the window to 0.6; the dismiss
     * listener undoes the dimming.
     */
    private void showPopwindow() {
        //设置contentView
        View contentView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置各个控件的点击响应
        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputStr = et_input.getText().toString().trim();
                // An empty or whitespace-only reason is rejected with a toast, and the popup stays
                // open.
                if (inputStr.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, inputStr);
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
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击弹窗外部消失
        popupWindow.setOutsideTouchable(true);
        //获取焦点
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        //        点击窗口的其他位置时的事件监听处理 设置弹窗消失监听器
        popupWindow.setOnDismissListener(new poponDismissListener());
        //设置出现位置
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Posts the encrypted orderNo and reason as the single cipher form field; a failure is only
     * logged.
     */
    private void initDataExitMoney(String orderNo, String refundReason) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(orderNo).append("&").append("refundReason=").append(refundReason);
        String GetAes = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.ExitMONEY)
                .addParams("cipher", GetAes)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        // When isOldToken returns false, nothing is shown and the list is not
                        // reloaded.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Reads msg.rsttext from the response and toasts it, then reloads the list
                        // from the first page.
                        String rsttext = JSON.parseObject(response).getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), rsttext, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();

                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // An alpha below 1 dims the whole activity window, and 1f restores it; getActivity is
        // used, so the fragment must be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Requests payment details for the order at position. When the result is "100", it opens the
     * payment screen with the store name, QR code URL, amount, order id and fee description; any
     * other result only closes the progress dialog.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(mList.get(position).getOrderId());
        HbSimplificationPayForSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                HbSimplificationCommitBean hbSimplificationCommitBean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                if (hbSimplificationCommitBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), ZhiFuHbSimplificationActivity.class);
                    intent.putExtra("storeName", hbSimplificationCommitBean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", hbSimplificationCommitBean.getData().getQrcodeUrl());
                    intent.putExtra("amount", hbSimplificationCommitBean.getData().getAmount());
                    intent.putExtra("orderId", hbSimplificationCommitBean.getData().getOrderId());
                    intent.putExtra("sxf", hbSimplificationCommitBean.getData().getScdesc());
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
     * Asks the server to refund the order at position. On result "100" the list and cursor are
     * reset and the first page is reloaded; otherwise only the dialog is closed.
     */
    private void initDataForExitMoney(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(mList.get(position).getOrderId());
        HbSimplificationOrderExitMoneySubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                HbSimplificationCommitBean hbSimplificationCommitBean = JSONObject.parseObject(result, HbSimplificationCommitBean.class);
                if (hbSimplificationCommitBean.getMsg().getResult().equals("100")) {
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
     * Renders mList row by row and uses each row's position as its item id.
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
            // Row views are looked up once per inflated row and stored in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_simplification, null);
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_sxf_all = (TextView) convertView.findViewById(R.id.tv_sxf_all);
                holder.tv_sxf = (TextView) convertView.findViewById(R.id.tv_sxf);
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


            // Status codes "1" to "5" each set their own label and colour on the state text.
            if ("1".equals((mList.get(position).getStatus()))) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
                holder.tv_state.setText("待办理");
            } else if ("2".equals((mList.get(position).getStatus()))) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("收款成功");
            } else if ("3".equals((mList.get(position).getStatus()))) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
                holder.tv_state.setText("交易成功");
            } else if ("4".equals((mList.get(position).getStatus()))) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("交易关闭");
            } else if ("5".equals((mList.get(position).getStatus()))) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
                holder.tv_state.setText("退款成功");
            }

            // A refundFlag of "0" hides the action row and its divider; "1" shows the row as a
            // refund button, and "2" shows it as a pay button.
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
            // The listener captures position and checks the flag again on each click: "1" asks for
            // confirmation before refunding, and "2" starts payment at once.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList.get(position).getRefundFlag().equals("1")) {
                        getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                initDataForExitMoney(position);
                                dialogInterface.dismiss();
                            }
                        });
                    } else if (mList.get(position).getRefundFlag().equals("2")) {
                        initDataForPayFor(position);
                    }
                }
            });
            // Each drawn row copies the latest response's cursor into lastReqTime for the next
            // pull-up. Rows exist only after a response has filled mList, so
            // hbSimplificationOrderBean is set by then.
            lastReqTime = hbSimplificationOrderBean.getData().getLastReqTime();
            return convertView;
        }
    }

    /**
     * Caches one row's views so a recycled row can be refilled without looking them up again.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_month_money;
        TextView tv_sxf;
        TextView tv_account_name;
        TextView tv_date;
        TextView tv_state;
        TextView tv_sxf_all;
        TextView tv_btn_exit_money;
        RelativeLayout rl_close;
        View view_line;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the cursor and the list and loads the first page, so returning from
        // the detail or payment screens shows fresh data.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
