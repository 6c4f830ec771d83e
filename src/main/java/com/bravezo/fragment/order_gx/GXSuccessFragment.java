/*
 * Shows a paged, pull-to-refresh list of orders for the request type 3, and gives each row an
 * action button that pays, requests a refund, cancels a refund or withdraws the order. initData
 * sends an encrypted query with page size 10 and the lastReqTime cursor. It appends the returned
 * orders to mList and switches between the list and the empty-state views. OrderAdapter draws
 * mList and copies the next cursor out of the last response. Pull-down, onResume and each
 * successful refund, refund-cancel or withdraw request clear mList and the cursor before
 * reloading, so the list is rebuilt from the first page. Each action request names its order by
 * looking up the row position in mList.
 */
package com.bravezo.fragment.order_gx;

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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.GXOrderDetailsActivity;
import com.bravezo.activity.ZhiFuGXAtivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.GXCancelSubscribe;
import com.bravezo.bean.GXCommitOrderBean;
import com.bravezo.bean.GXOrderBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXCancelExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXOrderExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXOrderListSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXPayForSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.util.ArrayList;
import java.util.List;

public class GXSuccessFragment extends BaseFragment {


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
     * Rows shown by OrderAdapter and read by the click handlers; initData only appends to it, so
     * every first-page reload clears it first.
     */
    private List<GXOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent as lastReqTime; the empty string asks for the first page, and getView
     * replaces it with the value from the latest response.
     */
    private String lastReqTime = "";
    /**
     * Last parsed page response; it stays null until the first successful load, and pull-up checks
     * for that before reading its isMore flag.
     */
    private GXOrderBean gxOrderBean;
    private OrderAdapter orderAdapter;
    private String orderId = "";
    /**
     * Set in onCreateView and released in onDestroyView; the async callbacks rely on that release
     * to detect a destroyed view.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding must come before initView, because initView dereferences lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Footer prepared by the base fragment; getFooterLayout toggles it later to mark the end
        // of the list.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor first means the reply is treated as a fresh
                // first page rather than appended to the old rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page has arrived yet, so there is no isMore flag to read; the refresh
                // indicator is just stopped.
                if (gxOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (gxOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView has nulled lvList, so
                            // it checks first.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (gxOrderBean.getData().getIsMore().equals("1")) {
                    // isMore "1" loads the next page using the cursor already held in lastReqTime.
                    // Any other value does nothing in this handler.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GXOrderDetailsActivity.class);
                // One is subtracted because the pull-to-refresh list puts a header row before the
                // adapter's rows, so click position 1 is mList index 0.
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The progress dialog is dismissed in both onSuccess and onFault.
        showProgressDialog();
        // The plain query before GetAesMore transforms it looks like
        // "pageSize=10&type=3&lastReqTime=" for the first page, with the cursor value appended for
        // later pages.
        GXOrderListSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("pageSize=").append(10).append("&")
                        .append("type=").append(3).append("&")
                        .append("lastReqTime=").append(lastReqTime)),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("commit",result);
                        dismissProgressDialog();
                        // Processing stops without touching the list when isOldToken rejects the
                        // result.
                        if (!isOldToken(result)) return;
                        // The response can arrive after onDestroyView has nulled the bound views,
                        // in which case the UI update is skipped.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        // Kept in a field so that pull-up can read isMore and getView can read the
                        // next cursor.
                        gxOrderBean = JSONObject.parseObject(result, GXOrderBean.class);
                        List<GXOrderBean.DataBean.OrderListBean> orderList = gxOrderBean.getData().getOrderList();
                        // Pages accumulate: after two replies of 10 and 4 orders, mList holds 14
                        // rows.
                        mList.addAll(orderList);
                        // The empty state depends on the total list, not on this page, so an empty
                        // later page keeps the earlier rows visible.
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
                        // With 10 or fewer rows in total, the footer shows at normal padding.
                        // Beyond that it is hidden, and a negative top padding equal to its height
                        // collapses it. For example, 7 rows show the footer and 14 hide it.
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
                        // Same destroyed-view guard as in onSuccess.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        // A failure switches to the empty-state views even when earlier pages are
                        // already in mList.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getContext(), errorMsg, "s");
                    }
                })
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, which the callbacks and the delayed runnable test
        // before using them.
        unbinder.unbind();
    }

    /**
     * Asks for a refund reason for the order at this mList position. An empty reason is rejected
     * with a toast, and a non-empty one sends the refund request and closes the popup.
     */
    private void showPopwindow(final int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String refundReason = et_input.getText().toString().trim();
                // Because the text is trimmed first, a reason made only of whitespace also counts
                // as empty.
                if (refundReason.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, refundReason);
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

        //设置背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The background drawable, outside touch and focus settings let a touch outside the popup
        // or the back key dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The activity window is dimmed while the popup is open; poponDismissListener sets it back
        // to fully opaque on every dismiss path.
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());

        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Restores the window alpha dimmed by showPopwindow whenever the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole host activity window, where 1 is opaque; it needs the
     * fragment to be attached, because it calls getActivity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Adapter over mList; the item id is simply the position.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Reuses the row's cached ViewHolder when the list hands back a recycled view, so
            // findViewById runs only when a row is first inflated.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_hb_gx, null);
                holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                holder.tv_comboo = (TextView) view.findViewById(R.id.tv_comboo);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = (TextView) view.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.view_line = (View) view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_account_name.setText(mList.get(i).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(i).getMerchant());
            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_loan_money.setText(mList.get(i).getAmount());
            holder.tv_date.setText(mList.get(i).getCreateTime());
            holder.tv_comboo.setText(mList.get(i).getPackageName());
            // Statuses 1 and 8 use the wait-pay color, 2, 5 and 6 the success color, and 3 and 7
            // the failure color. Other statuses set no color, so a recycled row keeps the color it
            // had before.
            if ("1".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("5".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("6".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("7".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("8".equals(mList.get(i).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }
            holder.tv_state.setText(mList.get(i).getStatusStr());
            // Button types 1 to 4 show the row's action area with the server-supplied label; any
            // other type hides it and its divider.
            if (mList.get(i).getButtonType().equals("1")) {//订单支付
                holder.tv_btn_exit_money.setText(mList.get(i).getButtonStr());
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if (mList.get(i).getButtonType().equals("2")) {//退款
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(i).getButtonStr());
            } else if (mList.get(i).getButtonType().equals("3")) {//取消退款
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(i).getButtonStr());
            } else if (mList.get(i).getButtonType().equals("4")) {//撤单
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(i).getButtonStr());
            } else {
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that it captures this row's position, and
            // it reads the button type at click time.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList.get(i).getButtonType().equals("2")) {//退款
                        showPopwindow(i);
                    } else if (mList.get(i).getButtonType().equals("1")) {//订单支付
                        initDataForPayFor(i);
                    } else if (mList.get(i).getButtonType().equals("3")) {//取消退款
                        // The confirm listener names its second parameter i1, so i inside it still
                        // means the row position; in the cancel listener, i is shadowed by the
                        // dialog's argument.
                        getTowBtnDialog("提示", "确认取消退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i1) {
                                initDataForCancelExit(i);
                                dialogInterface.dismiss();
                            }
                        });
                    } else if (mList.get(i).getButtonType().equals("4")) {//撤单
                        getTowBtnDialog("提示", "确认撤单?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i1) {
                                initDataForCancel(i);
                                dialogInterface.dismiss();
                            }
                        });
                    }
                }
            });
            // The next-page cursor is copied from the latest response each time a row is drawn,
            // and initData then sends it.
            lastReqTime = gxOrderBean.getData().getLastReqTime();
            return view;
        }

        //撤单
        private void initDataForCancel(final int position) {
            // Withdraws the order at this position. A reply whose msg.result is "100" triggers a
            // full reload from the first page. Other results change nothing, and a failure only
            // shows a toast.
            showProgressDialog();
            GXCancelSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                            .append("orderId=").append(mList.get(position).getOrderId())),
                    new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            // The reply is read loosely as JSON; only msg.result decides whether
                            // the list reloads.
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            JSONObject msg = jsonObject.getJSONObject("msg");
                            String message = msg.getString("result");
                            if (message.equals("100")) {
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
    }

    //取消申请退款
    private void initDataForCancelExit(final int position) {
        // Cancels the pending refund of the order at this position. A result of "100" triggers a
        // full reload, and a failure shows a toast.
        showProgressDialog();
        GXCancelExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                .append("orderId=").append(mList.get(position).getOrderId())), new OnSuccessAndFaultSub(getActivity(),new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String message = msg.getString("result");
                if (message.equals("100")) {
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

    //订单支付
    private void initDataForPayFor(final int position) {
        // Requests payment details for the order at this position. On result "100", it opens the
        // payment screen, passing the store, QR code URL, amount, order id, phone and agreement
        // flag from the reply. The list itself is not reloaded.
        showProgressDialog();
        GXPayForSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                .append("orderId=").append(mList.get(position).getOrderId())), new OnSuccessAndFaultSub(getActivity(),new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor",result);
                GXCommitOrderBean commitOrderBean = JSONObject.parseObject(result, GXCommitOrderBean.class);
                if (commitOrderBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), ZhiFuGXAtivity.class);
                    intent.putExtra("storeName",commitOrderBean.getData().getStoreName());
                    intent.putExtra("qrcodeUrl",commitOrderBean.getData().getQrcodeUrl());
                    intent.putExtra("amount",commitOrderBean.getData().getAmount());
                    intent.putExtra("orderId",commitOrderBean.getData().getOrderId());
                    intent.putExtra("phone",commitOrderBean.getData().getCustomerPhone());
                    intent.putExtra("isAgreement",commitOrderBean.getData().getIsAgreement());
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

    //申请退款
    private void initDataForExitMoney(final int position, String refundReason) {
        // Submits a refund request with the order id and the entered reason, both appended
        // unescaped to the plain query before encryption. A result of "100" reloads the list from
        // the first page.
        showProgressDialog();
        GXOrderExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId()).append("&")
                        .append("refundReason=").append(refundReason)),
                new OnSuccessAndFaultSub(getActivity(),new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        Log.e("exit",result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String message = msg.getString("result");
                        if (message.equals("100")) {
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
     * Caches a row's child views so that a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView tv_company_name;//公司名称
        TextView tv_comboo;//套餐
        TextView tv_account_name;//账号
        TextView tv_btn_exit_money;//退款按钮
        TextView tv_date;//日期
        TextView tv_state;//状态
        TextView tv_loan_money;//贷款金额
        RelativeLayout rl_close;//关闭
        View view_line;//分割线
    }

    /**
     * Reloads from the first page every time the fragment resumes, including its first display.
     * orderAdapter already exists then, because onCreateView runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
