/*
 * Shows a paged, pull-to-refresh list of orders requested with type=2, and runs the action offered
 * by each row's button. onResume and pull-down reset the paging cursor lastReqTime, empty mList
 * and call initData; pull-up calls initData again only when the last response set isMore to "1".
 * initData appends each page to mList, and OrderAdapter renders it, copying the next cursor out of
 * gxOrderBean as rows are drawn. The pay, refund, cancel-refund and cancel-order requests each
 * send the row's orderId, and the three that change an order reload the list from the first page
 * when the server answers with result "100".
 */
package com.bravezo.fragment.order_gx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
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

/**
 * The bound views and orderAdapter from onCreateView must exist before onResume runs the first
 * load. mList is the one list shared by the adapter, the click handlers and every request
 * callback.
 */
public class GXWaitPayFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which sets the bound view
     * fields to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private OrderAdapter orderAdapter;

    /**
     * Paging cursor sent with each list request; empty asks for the first page. It is reset to
     * empty before every full reload and set from the latest response inside OrderAdapter.getView.
     */
    private String lastReqTime = "";
    /**
     * Last parsed list response, null until the first successful load; pull-up reads its isMore
     * flag to decide whether to fetch again.
     */
    private GXOrderBean gxOrderBean;
    private String orderId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding must come before initView, which dereferences lvList straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Wires the footer, the adapter, both pull directions and item clicks. It sends no request;
     * the first load comes from onResume.
     */
    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables the pull-down handler, which does a full reload, and the pull-up handler,
        // which fetches the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Rows are dropped and the adapter told before the request, so stale rows do not
                // stay on screen while the first page loads.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet there is no isMore flag to read, so the pull is only ended
                // through completeRefreshLater.
                if (gxOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (gxOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The views may be unbound within that second, in which case lvList is
                            // null.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (gxOrderBean.getData().getIsMore().equals("1")) {
                    // Fetches the next page with the current lastReqTime; its rows are appended to
                    // mList, not put in place of it.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GXOrderDetailsActivity.class);
                // the pull-to-refresh header takes position 0
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });
    }


    /**
     * Requests one page with pageSize 10 and type 2 after lastReqTime, and appends it to mList.
     * With an empty cursor the text before encryption is "pageSize=10&type=2&lastReqTime=";
     * AesEncrypt.GetAesMore turns it into the ciphertext that GXOrderListSubscribe sends.
     */
    private void initData() {
        showProgressDialog();
        String ciphertext = AesEncrypt.GetAesMore(new StringBuffer()
                .append("pageSize=")
                .append(10)
                .append("&")
                .append("type=")
                .append(2)
                .append("&")
                .append("lastReqTime=")
                .append(lastReqTime));
        GXOrderListSubscribe.getData(ciphertext, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                // The dialog is closed before the early returns below, so neither of them leaves
                // it showing.
                dismissProgressDialog();
                // When isOldToken returns false the response is dropped without ending the refresh
                // indicator or touching the list.
                if (!isOldToken(result)) {
                    return;
                }
                // A response can arrive after onDestroyView has unbound the views; lvList is then
                // null and nothing is drawn.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // gxOrderBean is set before any row is added, so whenever the adapter has rows
                // there is also a response to read the cursor from.
                gxOrderBean = JSONObject.parseObject(result, GXOrderBean.class);
                List<GXOrderBean.DataBean.OrderListBean> orderList = gxOrderBean.getData().getOrderList();
                mList.addAll(orderList);
                // The empty state is judged on the whole list, not on this page, so a later page
                // with no rows leaves the earlier rows visible.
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

                // Footer visibility depends on the total row count against the page size of 10.
                // Example: a first page of 7 rows gives a total of 7, so the footer shows with
                // zero padding; after a second page the total of 17 hides it and shifts it up by
                // its own height.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Renders mList with one row per order. Positions here are list indices, unlike item-click
     * positions, which the header shifts by one.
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
            ViewHolder holder = null;
            // New rows inflate the layout and cache their views in a ViewHolder stored as the tag.
            // Recycled rows reuse that holder, so every field below is set again on each call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_gx, null);
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = (TextView) convertView.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            // Status codes pick the state color: "1" and "8" the wait-pay color, "2", "5" and "6"
            // the success color, "3" and "7" the failure color. Any other code leaves the color
            // the view already had, which on a recycled row is that of the last order it showed.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("5".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("6".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("7".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("8".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }
            holder.tv_state.setText(mList.get(position).getStatusStr());
            // Button types "1" to "4" show the action area with the server's button text; any
            // other type hides that area and its divider line.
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
            } else if (mList.get(position).getButtonType().equals("4")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else {
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row acts on its current position.
            // Type "1" starts payment, "2" asks for a refund reason, and "3" and "4" ask for
            // confirmation before calling the cancel-refund or cancel-order request.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).getButtonType().equals("2")) {
                        showPopwindow(position);
                    } else if (mList.get(position).getButtonType().equals("1")) {
                        initDataForPayFor(position);
                    } else if (mList.get(position).getButtonType().equals("3")) {
                        // Of the two listeners, the second is the confirm action; the first only
                        // closes the dialog.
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
                    } else if (mList.get(position).getButtonType().equals("4")) {
                        getTowBtnDialog("提示", "确认撤单?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initDataForCancel(position);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            // The cursor is copied from the latest response each time a row is drawn, so the next
            // pull-up sends the value from the most recent page. gxOrderBean cannot be null here,
            // because rows exist only after a response.
            lastReqTime = gxOrderBean.getData().getLastReqTime();
            return convertView;
        }

        /**
         * Sends the row's orderId to GXCancelSubscribe, reached from the type "4" button after
         * confirmation. On result "100" the list is rebuilt from the first page so the changed
         * order shows its new state. Other result codes leave the list unchanged and show nothing;
         * failures show a toast.
         */
        private void initDataForCancel(final int position) {
            showProgressDialog();
            String ciphertext = AesEncrypt.GetAesMore(new StringBuffer()
                    .append("orderId=")
                    .append(mList.get(position).getOrderId()));
            GXCancelSubscribe.getData(ciphertext, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgressDialog();
                    JSONObject object = JSONObject.parseObject(result);
                    if (object.getJSONObject("msg").getString("result").equals("100")) {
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

    /**
     * Caches a row's views, so getView calls findViewById only when it inflates a new row.
     */
    public static class ViewHolder {
        public TextView tv_company_name;
        public TextView tv_comboo;
        public TextView tv_account_name;
        public TextView tv_btn_exit_money;
        public TextView tv_date;
        public TextView tv_state;
        public TextView tv_loan_money;
        public RelativeLayout rl_close;
        public View view_line;
    }


    /**
     * Asks for a refund reason in a popup centered over rlView and passes the reason, with the row
     * position, to initDataForExitMoney.
     */
    private void showPopwindow(final int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refundReason = et_input.getText().toString().trim();
                // A reason that is blank after trimming keeps the popup open and shows a toast;
                // only a non-empty reason is submitted.
                if (refundReason.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, refundReason);
                    popupWindow.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background drawable together with outside-touchable lets a tap outside close the
        // popup, and focusable lets et_input take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window is dimmed to 0.6 while the popup shows. poponDismissListener restores full
        // opacity whichever way the popup closes: sure, cancel or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the row's orderId to GXCancelExitSubscribe, reached from the type "3" button after
     * confirmation. On result "100" it clears mList, resets the cursor and reloads from the first
     * page; other codes are ignored.
     */
    private void initDataForCancelExit(final int position) {
        showProgressDialog();
        String ciphertext = AesEncrypt.GetAesMore(new StringBuffer()
                .append("orderId=")
                .append(mList.get(position).getOrderId()));
        GXCancelExitSubscribe.getData(ciphertext, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject object = JSONObject.parseObject(result);
                if (object.getJSONObject("msg").getString("result").equals("100")) {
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
     * Requests payment details for the row's order. On result "100" it opens ZhiFuGXAtivity with
     * the store name, QR code URL, amount, orderId, phone and agreement flag, all taken from this
     * response rather than from the row.
     */
    private void initDataForPayFor(final int position) {
        showProgressDialog();
        String ciphertext = AesEncrypt.GetAesMore(new StringBuffer()
                .append("orderId=")
                .append(mList.get(position).getOrderId()));
        GXPayForSubscribe.getData(ciphertext, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                GXCommitOrderBean bean = com.alibaba.fastjson.JSONObject.parseObject(result, GXCommitOrderBean.class);
                if (bean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), ZhiFuGXAtivity.class);
                    intent.putExtra("storeName", bean.getData().getStoreName());
                    intent.putExtra("qrcodeUrl", bean.getData().getQrcodeUrl());
                    intent.putExtra("amount", bean.getData().getAmount());
                    intent.putExtra("orderId", bean.getData().getOrderId());
                    intent.putExtra("phone", bean.getData().getCustomerPhone());
                    intent.putExtra("isAgreement", bean.getData().getIsAgreement());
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
     * Submits a refund with the reason typed in the popup. For an order A1 and the reason
     * "damaged", the text before encryption is "orderId=A1&refundReason=damaged", with the reason
     * appended as typed. Result "100" reloads the list from the first page.
     */
    private void initDataForExitMoney(final int position, String remark) {
        showProgressDialog();
        String ciphertext = AesEncrypt.GetAesMore(new StringBuffer()
                .append("orderId=")
                .append(mList.get(position).getOrderId())
                .append("&")
                .append("refundReason=")
                .append(remark));
        GXOrderExitSubscribe.getData(ciphertext, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                JSONObject object = JSONObject.parseObject(result);
                if (object.getJSONObject("msg").getString("result").equals("100")) {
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
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Sets the alpha of the host activity's whole window; a value of 1 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * The single list behind the adapter, the item clicks and every per-row request. It is cleared
     * before each full reload and appended to by initData.
     */
    private List<GXOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
}
