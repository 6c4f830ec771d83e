/*
 * Shows a paged list of orders fetched with type 5 and lets the user act on each order through a
 * button on its row. initData asks for ten orders after the lastReqTime cursor and appends them to
 * mList, which OrderAdapter renders. Pulling down, onResume and each successful row action clear
 * mList and the cursor and then call initData again. Pulling up asks for the next page only when
 * the last response had isMore "1". The row button dispatches on buttonType to a refund popup, a
 * payment request, or confirm dialogs for cancel-refund and cancel-order. Network callbacks check
 * lvList for null because onDestroyView unbinds the views.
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

public class GXReimburseFragment extends BaseFragment {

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
     * Paging cursor sent with each list request. Empty asks for the first page. getView copies the
     * latest response's value into it, so the next initData continues after it.
     */
    private String lastReqTime = "";
    private String orderId = "";
    /**
     * Rows from every page loaded so far. The adapter, the item click handler and every row action
     * share it and index into it by position.
     */
    private List<GXOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Last parsed list response. It is null until the first success, which is why
     * onPullUpToRefresh checks it before reading isMore.
     */
    private GXOrderBean gxOrderBean;
    private OrderAdapter orderAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding has to come before initView, which uses lvList straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // initFooterView is inherited. The footer it adds is later shown or collapsed through
        // getFooterLayout and getFooterHeight.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down, which reloads from the first page, and pull-up, which loads the
        // next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mList and lastReqTime are cleared before initData, so the reload starts at the
                // first page instead of appending after the old cursor.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before any successful response there is no isMore to read, so the gesture is
                // only ended.
                if (gxOrderBean == null) {
                    completeRefreshLater(lvList);
                    return;
                }
                // isMore "2" sends no request. It shows a toast and the footer, then closes the
                // refresh indicator after one second. The posted runnable checks lvList again
                // because the view may be unbound by then.
                if (gxOrderBean.getData().getIsMore().equals("2")) {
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

                } else if (gxOrderBean.getData().getIsMore().equals("1")) {
                    // isMore "1" loads the next page, using the cursor stored during the last row
                    // bind.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GXOrderDetailsActivity.class);
                // ListView positions count the pull-to-refresh header row, so position 1 maps to
                // mList index 0.
                intent.putExtra("orderId", mList.get(position-1).getOrderId());
                startActivity(intent);

            }
        });
    }


    /**
     * Builds "pageSize=10&type=5&lastReqTime=<cursor>", passes it through AesEncrypt.GetAesMore
     * and sends it with GXOrderListSubscribe. The progress dialog shown here is dismissed in both
     * callbacks.
     */
    private void initData() {
        showProgressDialog();
        GXOrderListSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("pageSize=").append(10).append("&")
                        .append("type=").append(5).append("&")
                        .append("lastReqTime=").append(lastReqTime)

                ),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("commit", result);
                        dismissProgressDialog();
                        // The body is processed only when isOldToken(result) returns true.
                        // Otherwise nothing below runs.
                        if (isOldToken(result)) {
                            // unbind in onDestroyView nulls the views, so a response that arrives
                            // after that is dropped.
                            if (lvList == null) {
                                return;
                            }

                            lvList.onRefreshComplete();
                            gxOrderBean = JSONObject.parseObject(result, GXOrderBean.class);
                            List<GXOrderBean.DataBean.OrderListBean> orderList = gxOrderBean.getData().getOrderList();

                            // Appends rather than replaces. A caller that wants a fresh list must
                            // clear mList first.
                            mList.addAll(orderList);

                            // The empty state hides the list and shows the placeholder views. It
                            // depends on the total held in mList, not only on this page's size.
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
                            // The page size is 10. Up to ten rows in total shows the footer, and
                            // more hides it and pulls it out of sight with a negative top padding
                            // equal to its height. For example, 8 rows shows it; 20 rows after two
                            // pages hides it.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            orderAdapter.notifyDataSetChanged();
                        }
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
        // unbind nulls the bound views, and the null checks in the async callbacks rely on that.
        unbinder.unbind();
    }

    /**
     * Adapter over mList. Each item's id is simply its position.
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
            final ViewHolder holder;
            View view;
            // View-holder reuse. A new row inflates item_order_hb_gx and caches its child views in
            // the tag; a recycled row reads the holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_hb_gx, null);


                holder.tv_company_name = view.findViewById(R.id.tv_company_name);
                holder.tv_comboo = view.findViewById(R.id.tv_comboo);
                holder.tv_account_name = view.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = view.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = view.findViewById(R.id.tv_date);
                holder.tv_state = view.findViewById(R.id.tv_state);
                holder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
                holder.rl_close = view.findViewById(R.id.rl_close);
                holder.view_line = view.findViewById(R.id.view_line);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }


            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());

            // Text colours by status: "1" and "8" use color_wait_pay; "2", "5" and "6" use
            // color_success; "3" and "7" use color_false. Any other value leaves the text colour
            // as it is.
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

            // 1：去支付，
            // 2：申请退款，
            // 3：取消退款，
            // 4：取消订单
            holder.tv_state.setText(mList.get(position).getStatusStr());
            // Button types "1" to "4" show the action bar and its separator line with the
            // server-given button text. Any other value hides both.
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

            // The listener is set again on every bind so it captures this row's position. It reads
            // buttonType afresh when clicked.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).getButtonType().equals("2")) {
                        showPopwindow(position);
                    } else if (mList.get(position).getButtonType().equals("1")) {
                        initDataForPayFor(position);
                    } else if (mList.get(position).getButtonType().equals("3")) {
                        // Cancel-refund and cancel-order both go through a two-button confirm
                        // dialog. Only the second button sends the request.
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


            // On each bind, copies the latest response's cursor into lastReqTime so the next
            // initData pages after it. getView therefore needs gxOrderBean to be set already.
            lastReqTime = gxOrderBean.getData().getLastReqTime();
            return view;
        }

        /**
         * Sends the row's orderId with GXCancelSubscribe. If msg.result equals "100", it clears
         * mList and the cursor and reloads from the first page. Any other result only dismisses
         * the dialog, and a fault also shows a toast.
         */
        private void initDataForCancel(final int position) {
            showProgressDialog();
            GXCancelSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                            .append("orderId=").append(mList.get(position).getOrderId())

                    ),
                    new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            if (JSONObject.parseObject(result).getJSONObject("msg").getString("result").equals("100")) {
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

    /*
     * @quote   退款弹出框
     * @param [position]
     * @return void
     **/
    private void showPopwindow(final int position) {

        LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflate.inflate(R.layout.popup_order_exit, null);
        // The popup spans the full width and wraps its content height.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = popView.findViewById(R.id.et_input);

        final TextView tvSure = popView.findViewById(R.id.tv_sure);
        final TextView tvCancel = popView.findViewById(R.id.tv_cancel);


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reason is trimmed first. Blank input only shows a toast and leaves the popup
                // open.
                String s = et_input.getText().toString().trim();
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, s);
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

        // A background drawable, outside-touchable and focusable together let a touch outside the
        // popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        // Dims the whole activity window to 0.6 alpha. poponDismissListener sets it back to 1 on
        // every dismissal, whether by a button, an outside touch or the back key.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView only supplies the window; the popup is centred on it.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /*
     * @quote   取消退款
     * @param [position]
     * @return void
     **/
    private void initDataForCancelExit(final int position) {
        showProgressDialog();
        // Follows the same pattern as initDataForCancel, but through GXCancelExitSubscribe: reload
        // from the first page on msg.result "100", a toast on fault.
        GXCancelExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId())

                ),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        if (JSONObject.parseObject(result).getJSONObject("msg").getString("result").equals("100")) {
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
     * Asks for payment data for the row's order. On msg.result "100" it opens ZhiFuGXAtivity with
     * the returned store name, QR code URL, amount, order id, phone and agreement flag. The list
     * is not reloaded here; onResume reloads it when the fragment comes back.
     */
    private void initDataForPayFor(final int position) {
        showProgressDialog();
        GXPayForSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId())

                ),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        Log.e("payfor", result);

                        GXCommitOrderBean gxCommitOrderBean = JSONObject.parseObject(result, GXCommitOrderBean.class);
                        if (gxCommitOrderBean.getMsg().getResult().equals("100")) {
                            Intent intent = new Intent(getActivity(), ZhiFuGXAtivity.class);
                            intent.putExtra("storeName", gxCommitOrderBean.getData().getStoreName());
                            intent.putExtra("qrcodeUrl", gxCommitOrderBean.getData().getQrcodeUrl());
                            intent.putExtra("amount", gxCommitOrderBean.getData().getAmount());
                            intent.putExtra("orderId", gxCommitOrderBean.getData().getOrderId());
                            intent.putExtra("phone", gxCommitOrderBean.getData().getCustomerPhone());
                            intent.putExtra("isAgreement", gxCommitOrderBean.getData().getIsAgreement());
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

    /*
     * @quote   申请退款
     * @param [position, refund_desc]
     * @return void
     **/
    private void initDataForExitMoney(final int position, String refund_desc) {
        showProgressDialog();
        // Sends "orderId=<id>&refundReason=<reason>" with GXOrderExitSubscribe. A "100" result
        // clears mList and the cursor and reloads the first page.
        GXOrderExitSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer()
                        .append("orderId=").append(mList.get(position).getOrderId())
                        .append("&")
                        .append("refundReason=").append(refund_desc)
                ),
                new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        Log.e("exit", result);
                        if (JSONObject.parseObject(result).getJSONObject("msg").getString("result").equals("100")) {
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
     * Caches the child views of one item_order_hb_gx row, so a recycled row needs no fresh
     * lookups.
     */
    public static class ViewHolder {
        TextView tv_btn_exit_money;
        TextView tv_state;
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_loan_money;
        TextView tv_date;
        RelativeLayout rl_close;
        TextView tv_comboo;
        View view_line;
    }

    @Override
    public void onResume() {
        // Every resume resets the cursor and the list and reloads the first page, so returning
        // from the details or payment screen shows current data. orderAdapter already exists
        // because initView ran in onCreateView.
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Changes the alpha of the hosting activity's window as a whole, not of the fragment's view.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
