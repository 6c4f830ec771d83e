/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, and lets each row start
 * payment, request a refund with a typed reason, or cancel a refund. initData sends an encrypted
 * page request built from lastReqTime and appends the parsed orders to mList, which OrderAdapter
 * draws. A cleared mList with an empty lastReqTime starts again from the first page. onResume,
 * pull-down and every successful refund or cancel reset that state and reload, while pull-up calls
 * initData only when the last response says more pages exist. Tapping a row opens that order's
 * details screen with its order number.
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

public class SCOrderAllFragment extends BaseFragment {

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
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * view fields.
     */
    Unbinder unbinder;
    /**
     * Paging cursor sent with each list request; empty means the first page. OrderAdapter.getView
     * refreshes it from the latest response.
     */
    private String lastReqTime = "";
    private OrderAdapter orderAdapter;
    /**
     * Latest parsed list response. It stays null until the first success, and pull-up checks it
     * before reading its isMore flag.
     */
    private SCOrderBean scOrderBean;
    /**
     * All orders loaded so far across pages. Each successful initData appends to it, and every
     * reset clears it first.
     */
    private List<SCOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Binding must happen before initView, which uses lvList straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();    //初始化view
        return view;
    }

    private void initView() {
        // Sets up the footer that initData later shows or hides according to the total item count.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing mList and lastReqTime before initData makes the request start from the
                // first page instead of appending after the loaded rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet there is no isMore flag to read, so the pull is just ended.
                if (scOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (scOrderBean.getData().getIsMore().equals("2")) {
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
                } else if (scOrderBean.getData().getIsMore().equals("1")) {
                    // "1" means another page exists. initData sends the current lastReqTime so the
                    // server continues after the loaded rows.
                    initData();
                }


            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SCOrderDetailsActivity.class);
                // Click positions here run one ahead of mList indexes, so the row at position 1
                // maps to mList.get(0).
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the query from a fixed page size of 10, type 1 and the cursor (empty on a first
        // load). AesEncrypt.GetAesMore encrypts it before it is sent.
        stringBuffer.append("pageSize=" + 10).append("&").append("type=" + 1).append("&").append("lastReqTime=" + lastReqTime);
        showProgressDialog();
        SCOrderListSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // When isOldToken returns false the reply is dropped here, after the progress
                // dialog closes but before any list update.
                if (!isOldToken(result)) {
                    return;
                }
                // lvList is null once onDestroyView has unbound the views, so a reply arriving
                // after that touches no views.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                scOrderBean = JSONObject.parseObject(result, SCOrderBean.class);
                List<SCOrderBean.DataBean.OrderListBean> orderList = scOrderBean.getData().getOrderList();
                // Appends rather than replaces, so callers wanting a fresh list must clear mList
                // first.
                mList.addAll(orderList);
                // The empty state is judged on the whole accumulated list, so an empty later page
                // keeps the rows already shown.
                if (mList.size() == 0) {
                    tvNoOrder.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                } else {
                    lvList.setVisibility(View.VISIBLE);
                    tvNoOrder.setVisibility(View.GONE);
                    btnRefresh.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
                // With ten or fewer orders in total the footer stays visible at zero padding. With
                // more, it is hidden and pulled up by its own height through negative top padding.
                // For example, one page of 10 shows it, and 11 after a second page hides it.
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
                // On failure the list is hidden in favour of the no-order image and refresh
                // button, and the error text appears as a toast; tvEmpty keeps its current
                // visibility.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getContext(), errorMsg, "s");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check lvList
        // before touching views.
        unbinder.unbind();
    }

    /**
     * Asks for a refund reason in a popup centred over rlView. Only a non-blank trimmed reason
     * sends the refund request for the order at position.
     */
    private void showPopwindow(final int position) {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_input.getText().toString().trim();
                if (content.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, content);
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

        // A background drawable with outside-touchable and focusable set lets a tap outside the
        // popup dismiss it and lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the whole window to 0.6 while the popup is open. poponDismissListener restores it
        // to 1 on every dismissal, whether from either button or an outside tap.
        backgroundAlpha(0.6f);
        //监听popwindow的消失事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here. It calls initData without clearing mList or
        // lastReqTime, and the button is visible only after an empty result or a failed load.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Caches one row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView tv_account_name;
        TextView tv_state;
        TextView tv_company_name;
        TextView tv_month_order;
        TextView tv_date;
        TextView tv_loan_money;
        TextView tv_month_money;
        TextView tv_btn_exit_money;
        RelativeLayout rl_close;
        TextView tv_comboo;
        View view_line;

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
            // Item ids are plain positions, so they do not follow an order across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A null convertView means a new row, which is inflated and has its children cached.
            // Otherwise the holder stored in the reused row's tag is used.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_hb_sc, null);
                holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                holder.tv_comboo = (TextView) view.findViewById(R.id.tv_comboo);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = (TextView) view.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_month_order = (TextView) view.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_month_money = (TextView) view.findViewById(R.id.tv_month_money);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.view_line = view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            //申请账号赋值
            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            //商户名称
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            //申请时间
            holder.tv_date.setText(mList.get(position).getCreateTime());
            //总计贷款
            holder.tv_loan_money.setText(mList.get(position).getAmount());

            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            //月还款额
            holder.tv_month_money.setText("¥" + mList.get(position).getPayMonthly());
            //订单状态声明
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
            // Button types 1, 2 and 3 show the action bar with its server-supplied label. Any
            // other type hides the bar and the divider line.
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
            // A new listener is set on every bind, and it reads the button type at click time.
            // Type 2 opens the refund-reason popup, 1 starts payment, and 3 asks for confirmation
            // before cancelling the refund.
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
                                initDataForCancelExit(position);
                                dialog.dismiss();
                            }
                        });
                    }

                }
            });
            // Each drawn row copies the latest response's cursor into lastReqTime, and the next
            // pull-up request sends that value.
            lastReqTime = scOrderBean.getData().getLastReqTime();
            return view;
        }
    }

    /**
     * Cancels the refund on the order at position. A msg.result of "100" clears the list and
     * reloads from the first page, any other result changes nothing, and a fault is shown as a
     * toast.
     */
    private void initDataForCancelExit(int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + mList.get(position).getOrderNo());
        SCCancelExitSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                if (msg.getString("result").equals("100")) {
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
     * Requests payment details for the order. On result "100" it opens SCZhifuActivity with the
     * store name, QR code URL, amount and order number, plus the device brand and model as
     * goodsType and goodsName.
     */
    private void initDataForPayFor(final int position) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + mList.get(position).getOrderNo());
        showProgressDialog();
        SCPayForSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor", result);
                SCPayForBean scPayForBean = JSONObject.parseObject(result, SCPayForBean.class);
                if (scPayForBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), SCZhifuActivity.class);
                    intent.putExtra("storeName", scPayForBean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", scPayForBean.getData().getQrcodeUrl());
                    intent.putExtra("amount", scPayForBean.getData().getAmount());
                    intent.putExtra("orderNo", scPayForBean.getData().getOrderNo());
                    intent.putExtra("goodsType", scPayForBean.getData().getMobileBrand());
                    intent.putExtra("goodsName", scPayForBean.getData().getMobleMode());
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
     * Sends the order number and the typed reason as orderNo and refundReason, encrypted like the
     * other requests. On result "100" it reloads from the first page.
     */
    private void initDataForExitMoney(final int position, String content) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=" + mList.get(position).getOrderNo()).append("&").append("refundReason=" + content);
        showProgressDialog();
        SCOrderExitSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                if (msg.getString("result").equals("100")) {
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
        // Every resume restarts from the first page, so returning from the details or payment
        // screen shows current statuses.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Changes the alpha of the host activity's whole window, not only this fragment's views.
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
}
