/*
 * Shows a paged, pull-to-refresh list of orders and lets the user open an order's details or act
 * on it: pay again, apply for a refund with a reason, or cancel a refund. initData sends an
 * encrypted page request and appends the parsed orders to mList, which OrderAdapter renders.
 * lastReqTime carries the paging position and is cleared along with mList before every reload from
 * the first page. Row buttons dispatch on buttonType, and each action request reloads the list
 * when the server returns result "100". Callbacks check lvList, which the unbinder nulls when the
 * view is destroyed.
 */
package com.bravezo.fragment.order_sc;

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

public class SCReimburseFragment extends BaseFragment {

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
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent as lastReqTime; empty asks for the first page. Each time a row is
     * rendered it is copied from the latest response, and it is reset to empty before every full
     * reload.
     */
    private String lastReqTime = "";
    private String orderNo = "";
    /**
     * Rows shown by OrderAdapter. Each successful page is appended, and every full reload clears
     * it first; the row positions passed to the action methods index into this list.
     */
    private List<SCOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Latest parsed list response, null until the first success. Pull-up reads its isMore flag,
     * and getView reads its lastReqTime.
     */
    private SCOrderBean scOrderBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_ attributes are not resolved
        // against container.
        View inflate = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding must come before initView, which uses lvList.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which loads the
        // next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the rows and the cursor before initData makes the request fetch the
                // first page and replace the list rather than extend it.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet there is nothing to page from, so only the refresh
                // indicator is stopped.
                if (scOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (scOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the one-second delay.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1 * 1000);
                } else if (scOrderBean.getData().getIsMore().equals("1")) {
                    // isMore "1" fetches the next page using the current lastReqTime and appends
                    // the result to mList.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SCOrderDetailsActivity.class);
                // The offset of one maps list positions onto mList: tapping position 1 opens the
                // order in mList.get(0).
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // The list and cursor are not reset here, so the request continues from the current
        // lastReqTime and appends to whatever mList holds.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    private void initData() {
        showProgressDialog();
        // A plain query string is built, e.g. on the first page "pageSize=10&type=5&lastReqTime=".
        // AesEncrypt.GetAesMore encrypts it before SCOrderListSubscribe sends it, and both
        // callbacks dismiss the progress dialog.
        StringBuffer params = new StringBuffer()
                .append("pageSize=").append(10).append("&")
                .append("type=").append(5).append("&")
                .append("lastReqTime=").append(lastReqTime);

        String requParams = AesEncrypt.GetAesMore(params);
        SCOrderListSubscribe.getData(requParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // A false isOldToken result ends handling here and leaves the list and the refresh
                // indicator unchanged.
                if (!isOldToken(result)) {
                    return;
                }
                // The response can arrive after onDestroyView has unbound the views, which nulls
                // lvList.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // Kept for pull-up's isMore check and for the adapter's cursor update.
                scOrderBean = JSONObject.parseObject(result, SCOrderBean.class);
                List<SCOrderBean.DataBean.OrderListBean> orderList = scOrderBean.getData().getOrderList();
                // Appends rather than replaces; callers that want a fresh list clear mList and
                // lastReqTime first.
                mList.addAll(orderList);
                // An empty total switches to the empty state with the refresh button; otherwise
                // the list is shown and the empty views are hidden.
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
                // With a page size of 10, at most one page shows the footer at full padding, e.g.
                // 7 rows. Beyond that, e.g. 20 rows, the footer is hidden and pushed up by a
                // negative top padding equal to its height.
                if (mList.size() <= 10) {
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                } else {
                    getFooterLayout().setVisibility(View.GONE);
                    getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                }
                // The redraw runs getView, which also copies the new lastReqTime from scOrderBean.
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // Any failure shows the empty state and hides the list, even when rows were
                // already loaded, and then toasts the error message.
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
        // Nulls the bound views; pending network callbacks rely on lvList being null after this.
        unbinder.unbind();
    }

    //弹起的popwindow
    private void showPopwindow(final int position) {
        //加载布局
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // The popup asks for a refund reason for the row at position, and position indexes mList
        // when the request is built.
        View popupView = inflater.inflate(R.layout.popup_order_exit, null);
        // 初始化PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupView.findViewById(R.id.et_input);
        final TextView tvSure = (TextView) popupView.findViewById(R.id.tv_sure);
        final TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        //确定点击事件
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentStr = et_input.getText().toString().trim();
                // A blank or whitespace-only reason only shows a toast and keeps the popup open.
                // Otherwise the refund request is sent and the popup is closed.
                if (contentStr.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, contentStr);
                    popupWindow.dismiss();
                }
            }
        });
        //取消点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A background drawable, here fully transparent, is set so that touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        //设置焦点
        popupWindow.setFocusable(true);
        // 设置popupwindow出现和PopupWindow的消失事件
        backgroundAlpha(0.6f);
        // Every way the popup closes (confirm, cancel or an outside touch) runs this listener,
        // which restores the window alpha dimmed just above.
        popupWindow.setOnDismissListener(new poponDismissListener());
        //设置位置
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    //取消退款
    private void initDataForCancelExit(final int position) {
        showProgressDialog();
        // orderNo is read from mList when the request is built, so position must still point at
        // the same row.
        StringBuffer params = new StringBuffer()
                .append("orderNo=").append(mList.get(position).getOrderNo());

        String requParams = AesEncrypt.GetAesMore(params);
        SCCancelExitSubscribe.getData(requParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject paseObject = JSONObject.parseObject(result);
                JSONObject msg = paseObject.getJSONObject("msg");
                String resultcode = msg.getString("result");
                // Only result "100" reloads from the first page; any other code is dropped without
                // a message.
                if (resultcode.equals("100")) {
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

    //再去支付
    private void initDataForPayFor(final int position) {
        showProgressDialog();
        StringBuffer params = new StringBuffer()
                .append("orderNo=").append(mList.get(position).getOrderNo());

        String requParams = AesEncrypt.GetAesMore(params);
        SCPayForSubscribe.getData(requParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                SCPayForBean paseObject = JSONObject.parseObject(result, SCPayForBean.class);
                String resultCode = paseObject.getMsg().getResult();
                // On result "100" the payment screen opens with the store name, QR code URL,
                // amount and order number from the response. Nothing happens for any other code.
                if (resultCode.equals("100")) {
                    Intent intent = new Intent(getActivity(), SCZhifuActivity.class);
                    intent.putExtra("storeName", paseObject.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", paseObject.getData().getQrcodeUrl());
                    intent.putExtra("amount", paseObject.getData().getAmount());
                    intent.putExtra("orderNo", paseObject.getData().getOrderNo());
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
    private void initDataForExitMoney(final int position, String contentStr) {
        showProgressDialog();
        // Builds e.g. "orderNo=<order>&refundReason=<reason>" with the trimmed reason from the
        // popup, then encrypts it before sending.
        StringBuffer params = new StringBuffer()
                .append("orderNo=").append(mList.get(position).getOrderNo()).append("&")
                .append("refundReason=").append(contentStr);

        String requParams = AesEncrypt.GetAesMore(params);
        SCOrderExitSubscribe.getData(requParams, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                JSONObject paseObject = JSONObject.parseObject(result);
                JSONObject msg = paseObject.getJSONObject("msg");
                String resultcode = msg.getString("result");
                // As with cancelling, success clears the list and the cursor and fetches the rows
                // again from the first page.
                if (resultcode.equals("100")) {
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
     * 页面可见时从头重新加载列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cursor is reset before initData so the request asks for the first page. This runs on
        // first display too, because onResume follows onCreateView.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * popwindow消失事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Undoes the backgroundAlpha(0.6f) set in showPopwindow.
            backgroundAlpha(1f);
        }
    }

    //添加黑色半透明背景
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, so 0.6f dims everything behind the popup
        // and 1f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Reads mList directly, so every change to mList must be followed by notifyDataSetChanged.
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
            // Rows are recycled: a new view is inflated only when convertView is null, and its
            // holder is cached as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_sc, null);
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);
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
            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_month_money.setText("¥" + mList.get(position).getPayMonthly());

            // The status code picks the text colour: 1 and 41 use the wait-pay colour, 2 and 6 the
            // success colour, and 3 and 4 the false colour. Any other code keeps whatever colour
            // the recycled view already had.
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
            // buttonType 1, 2 and 3 all show the action row and the divider with the server's
            // button text; any other value hides both.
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

            //按钮点击：申请退款、再去支付或取消退款
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                                // Only the confirm button sends the cancel request.
                                initDataForCancelExit(position);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            // Each render copies the cursor from the latest response, so the next pull-up
            // continues after it. scOrderBean is non-null here because rows are added only after a
            // successful parse.
            lastReqTime = scOrderBean.getData().getLastReqTime();
            return convertView;
        }
    }

    /**
     * Caches one row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_comboo;
        TextView tv_account_name;
        TextView tv_btn_exit_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_month_money;
        RelativeLayout rl_close;
        View view_line;
    }
}
