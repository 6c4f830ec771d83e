/*
 * Shows a paged, pull-to-refresh list of orders requested with type 4, and lets each row run the
 * action its button type names. onResume clears mList and calls initData, whose success handler
 * stores the reply in gxOrderBean, appends its rows and switches between the list and the empty
 * views. OrderAdapter renders mList and copies the reply's lastReqTime, which the next page
 * request sends. Row buttons open a reason popup, a confirm dialog or a pay request; the refund,
 * cancel-refund and cancel calls rebuild the list from the first page when the reply's result is
 * "100".
 */
package com.bravezo.fragment.order_gx;

import android.annotation.SuppressLint;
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
import android.widget.RadioGroup;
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

public class GXRefundingFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;

    /**
     * Paging cursor sent with each list request, where empty asks for the first page. It is reset
     * to empty wherever mList is cleared and is set from the latest reply inside
     * OrderAdapter.getView.
     */
    private String lastReqTime = "";
    private OrderAdapter orderAdapter;
    /**
     * Latest list reply, null until the first successful request; pull-up checks it before reading
     * its isMore flag.
     */
    private GXOrderBean gxOrderBean;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Every row loaded so far, in page order. Pages are appended, so each full reload clears it
     * first, and each change is followed by notifyDataSetChanged because OrderAdapter reads this
     * list directly.
     */
    private List<GXOrderBean.DataBean.OrderListBean> mList = new ArrayList<GXOrderBean.DataBean.OrderListBean>();
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String orderId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);

        // Binding has to run before initView, which starts using lvList at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        // initFooterView is inherited from BaseFragment; initData later shows or hides that footer
        // through getFooterLayout.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down, which reloads from the first page, and pull-up, which asks for
        // the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor before initData makes the request return the
                // first page instead of appending after the rows already shown.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Until a list response has arrived the refresh just ends. "2" means there are no
                // more pages and "1" means another page can be fetched.
                if (gxOrderBean == null) {
                    completeRefreshLater(lvList);
                    return;
                }
                // isMore is compared with equals, so a null flag throws here; values other than
                // "1" and "2" neither fetch nor end the refresh.
                if (gxOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // Completion is delayed one second so the toast and footer show first; the
                    // null check covers the views being unbound during that second.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (gxOrderBean.getData().getIsMore().equals("1")) {
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GXOrderDetailsActivity.class);
                // Positions run one ahead of mList, so the row at position 1 maps to mList index
                // 0.
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });

    }


    /**
     * 获取订单数据
     */
    private void initData() {
        // The plain query built below is pageSize=10&type=4&lastReqTime=<cursor>; on the first
        // page that is pageSize=10&type=4&lastReqTime= with nothing after the last equals sign.
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        params.append("pageSize=").append("10").append("&");
        params.append("type=").append(4).append("&");
        params.append("lastReqTime=").append(lastReqTime);
        // The whole query string goes through AesEncrypt.GetAesMore, and only its result is sent.
        String mParams = AesEncrypt.GetAesMore(params);
        GXOrderListSubscribe.getData(mParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String response) {
                Log.e("commit", response);
                dismissProgressDialog();
                // When isOldToken returns false the reply is dropped here, after the progress
                // dialog has already closed.
                if (!isOldToken(response))
                return;
                // lvList is null once onDestroyView has unbound the views, so a reply that arrives
                // later changes nothing.
                if (lvList == null) {
                    return;
                }

                lvList.onRefreshComplete();
                // Stored before the adapter is notified, because getView and pull-up both read
                // this object.
                gxOrderBean = JSONObject.parseObject(response, GXOrderBean.class);
                List<GXOrderBean.DataBean.OrderListBean> orderList = gxOrderBean.getData().getOrderList();
                // Rows are appended to whatever mList holds, so callers that want a fresh list
                // clear it first.
                mList.addAll(orderList);
                // Visibility follows the total after appending: zero rows shows the empty image,
                // refresh button and empty text and hides the list, any other count does the
                // reverse.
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
                // The footer shows while at most ten rows are loaded and is hidden by a negative
                // top padding equal to its height once there are more: one page of 10 gives 10 and
                // shows it, a second page gives 20 and hides it.
                if (mList.size()<=10){
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                }else {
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
                // A failed request switches to the empty-state views even when rows from earlier
                // pages are still in mList.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getContext(), errorMsg, "s");
            }
        }));

    }


    /**
     * Holds one row's views, so a reused convertView skips the findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_comboo;
        TextView tv_account_name;
        TextView tv_loan_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_btn_exit_money;
        RelativeLayout rl_close;
        View view_line;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the reply handlers detect through lvList == null.
        unbinder.unbind();
    }


    /**
     * Renders mList in order; item ids are just the positions.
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
            ViewHolder viewHolder = null;
            // A row is inflated only when there is no view to reuse, and a reused view brings its
            // holder back through the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                View view = View.inflate(getActivity(), R.layout.item_order_hb_gx, null);
                viewHolder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                viewHolder.tv_comboo = (TextView) view.findViewById(R.id.tv_comboo);
                viewHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                viewHolder.tv_btn_exit_money = (TextView) view.findViewById(R.id.tv_btn_exit_money);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.rl_close=(RelativeLayout)view.findViewById(R.id.rl_close);
                viewHolder.view_line=view.findViewById(R.id.view_line);
                view.setTag(viewHolder);
                convertView = view;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            viewHolder.tv_company_name.setText(mList.get(position).getMerchant());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_loan_money.setText(mList.get(position).getAmount());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_comboo.setText(mList.get(position).getPackageName());
            // The status string picks the state text color; statuses outside this set keep
            // whatever color the reused row view already had.
            if ("1".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("5".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("6".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("7".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("8".equals(mList.get(position).getStatus())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }
            viewHolder.tv_state.setText(mList.get(position).getStatusStr());
            // Button types "1" to "4" show the action area and line with the server's label, and
            // any other type hides them. The type is compared with equals, so it must not be null.
            if (mList.get(position).getButtonType().equals("1")) {
                viewHolder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }else if(mList.get(position).getButtonType().equals("2")){
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            }else if(mList.get(position).getButtonType().equals("3")){
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            }else if(mList.get(position).getButtonType().equals("4")){
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            }else{
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);

            }
            // The listener keeps this position and reads mList at click time, so it acts on
            // whatever order sits at that index when tapped.
            viewHolder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据状态不同，调取的接口不同
                    if (mList.get(position).getButtonType().equals("2")) {
                        // Type 2 asks for a refund reason first, type 1 requests payment, and
                        // types 3 and 4 ask for confirmation before cancelling the refund or the
                        // order.
                        showPopwindow(position);
                    } else if (mList.get(position).getButtonType().equals("1")) {
                        initDataForPayFor(position);
                    }else if(mList.get(position).getButtonType().equals("3")){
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
                    }else if(mList.get(position).getButtonType().equals("4")){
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
            // Each rendered row copies the cursor from the latest reply into lastReqTime for the
            // next pull-up. Rows only exist after initData has stored gxOrderBean, so it is set
            // whenever this runs.
            lastReqTime = gxOrderBean.getData().getLastReqTime();
            return convertView;
        }

        //撤销
        private void initDataForCancel(int position) {
            // Sends only the order id; a reply result of "100" clears and reloads from the first
            // page, and any other result just closes the progress dialog.
            showProgressDialog();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("orderId=").append(mList.get(position).getOrderId());
            String mParams = AesEncrypt.GetAesMore(stringBuffer);
            GXCancelSubscribe.getData(mParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String response) {
                    dismissProgressDialog();
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // The reply must contain a msg object with a result field, otherwise this line
                    // throws.
                    if (jsonObject.getJSONObject("msg").getString("result").equals("100")) {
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
     * 显示填写退款原因的popwindow
     */
    private void showPopwindow(final int position) {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the popup window supplies the container.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.popup_order_exit, null);

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        final PopupWindow popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etS = et_input.getText().toString().trim();
                // A blank or whitespace-only reason shows a toast, keeps the popup open and sends
                // nothing.
                if (etS.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position,etS);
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

        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        //设置pop获取焦点，如果为false点击返回按钮会退出当前Activity，如果pop中有Editor的话，focusable必须要为true
        popupWindow.setFocusable(true);
        // Dims the whole activity window to 0.6 alpha while the popup is up; poponDismissListener
        // sets it back to 1 on any dismissal, whether by confirm, cancel or outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        //设置popwindow显示位置
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);


    }

    //取消退款
    private void initDataForCancelExit(int position) {
        // Sends only the order id; on result "100" the list is rebuilt from the first page so the
        // row shows its new state.
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(mList.get(position).getOrderId());
        String result = AesEncrypt.GetAesMore(stringBuffer);
        GXCancelExitSubscribe.getData(result, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getJSONObject("msg").getString("result").equals("100")) {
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
     * Asks for payment details of the row's order; on result "100" it opens ZhiFuGXAtivity with
     * the store name, QR code URL, amount, order id, customer phone and agreement flag from the
     * reply. Other results only close the progress dialog.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(mList.get(position).getOrderId());
        String result = AesEncrypt.GetAesMore(stringBuffer);
        GXPayForSubscribe.getData(result, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                Log.e("payfor",response);
                GXCommitOrderBean gxCommitOrderBean = JSONObject.parseObject(response, GXCommitOrderBean.class);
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

    /**
     * The plain query is orderId=<id>&refundReason=<reason>, with the trimmed text from the popup,
     * then encrypted like the other requests; result "100" rebuilds the list from the first page.
     */
    private void initDataForExitMoney(int position, String etS) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderId=").append(mList.get(position).getOrderId()).append("&");
        stringBuffer.append("refundReason=").append(etS);
        String result = AesEncrypt.GetAesMore(stringBuffer);
        GXOrderExitSubscribe.getData(result, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                Log.e("exit",response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getJSONObject("msg").getString("result").equals("100")) {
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
     * Every resume drops the loaded rows and the cursor and fetches the first page, so coming back
     * from the detail or payment screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        // orderAdapter is set by now because onCreateView ran initView before the fragment
        // resumed.
        initData();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window rather than only this fragment's view, so the
        // fragment must be attached for getActivity to return a window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    //pop窗口消失监听
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Runs however the popup closes, so the window is never left dimmed.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


}
