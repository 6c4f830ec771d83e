/*
 * Lists the user's shop orders in a pull-to-refresh list, loading ten at a time through an
 * encrypted order-list request with type 2 and a lastReqTime cursor. onResume, pull-down and every
 * successful order action clear mList, reset the cursor to empty and call initData, which appends
 * the response rows and switches between the list and an empty-state view. Pull-up calls initData
 * again only while the last response's isMore is "1". Each row's action button, chosen by
 * buttonType, starts payment, opens a refund-reason popup or confirms cancelling a refund.
 * OrderAdapter and the request callbacks share mList, scOrderBean and the cursor.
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

/**
 * 商城  待支付
 */
public class SCWaitPayFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Paging cursor sent as lastReqTime; empty asks for the first page. It is reset before each
     * full reload and taken from scOrderBean's data whenever a row is rendered.
     */
    private String lastReqTime = "";
    private OrderAdapter orderAdapter;
    /**
     * Latest order-list response. While it is null, pull-up only ends the refresh animation.
     */
    private SCOrderBean scOrderBean;
    private String orderNo = "";

    /**
     * Rows shown by OrderAdapter. Each successful load appends to it, so a full reload has to
     * clear it first.
     */
    private List<SCOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied against a
        // container.
        View inflate = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, inflate);
        // initView uses the bound fields, so it runs only after ButterKnife.bind.
        initView();

        return inflate;
    }


    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here; it loads with the current cursor and does not
        // clear mList first.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    private void initView() {
        // Adds the footer from BaseFragment that initData later shows or hides.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down for a full reload and pull-up for the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Clearing before the request makes the reload replace the list instead of
                // extending it; the empty cursor asks for page one.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Nothing loaded yet, so there is no isMore flag to check; only the refresh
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
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (scOrderBean.getData().getIsMore().equals("1")) {
                    // isMore "1" loads the next page using the current cursor.
                    initData();
                }

            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SCOrderDetailsActivity.class);
                // Subtracting one maps the list position to an mList index, so the row at position
                // 1 opens mList.get(0).
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);

            }
        });
    }


    /**
     * Requests one page and merges it into mList; callers decide whether to clear mList and the
     * cursor beforehand.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();

        // For the first page this builds "pageSize=10&type=2&lastReqTime=", which
        // AesEncrypt.GetAesMore turns into the request payload.
        sb.append("pageSize=" + 10 + "&")
                .append("type=" + 2 + "&")
                .append("lastReqTime=" + lastReqTime);
        SCOrderListSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // Processing stops when isOldToken returns false; the progress dialog has already
                // been dismissed.
                if (!isOldToken(result)) return;
                // The view may have been destroyed while the request was in flight, and unbind
                // leaves lvList null.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();

                scOrderBean = JSONObject.parseObject(result, SCOrderBean.class);
                List<SCOrderBean.DataBean.OrderListBean> orderList = scOrderBean.getData().getOrderList();
                // Rows are appended, so a pull-up page extends the current list.
                mList.addAll(orderList);
                // With no rows at all, the image, refresh button and empty text replace the list.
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
                // The footer is shown at zero padding while mList holds 10 rows or fewer, and
                // hidden by a negative top padding of its full height beyond that: after one page
                // of 10 it shows, after a second page bringing the total to 15 it hides.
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

                // Any failure shows the empty state and hides the list, even when mList still
                // holds earlier rows.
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
        // Clears the bound fields; callbacks arriving later see lvList as null and return early.
        unbinder.unbind();
    }

    /**
     * Adapts mList to rows of item_order_hb_sc, reusing each row's ViewHolder through the view
     * tag.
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
            // The index doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its views cached in a ViewHolder stored as the tag; a
            // reused row gets that holder back.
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
                holder.view_line = (View) convertView.findViewById(R.id.view_line);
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


            // Statuses "1" and "41" use the waiting-pay color, "2" and "6" the success color, "3"
            // and "4" the failure color; any other status leaves the color the reused row already
            // had.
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


            // Button types "1", "2" and "3" show the action area with the server-given label; any
            // other type hides it and the divider.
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


            // A new listener is set on each bind and reads buttonType at click time: "2" opens the
            // refund-reason popup, "1" requests payment, "3" asks for confirmation before
            // cancelling the refund.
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
                                // The request is sent before the dialog closes; its success
                                // triggers a full reload.
                                initDataForCancelExit(position);
                                dialog.dismiss();
                            }
                        });

                    }
                }
            });

            // The cursor follows the latest response, so the next initData call continues after
            // the rows that response returned.
            lastReqTime = scOrderBean.getData().getLastReqTime();

            return convertView;
        }

    }


    /**
     * Shows a centered popup asking for a refund reason for the order at position. An empty or
     * blank entry is refused with a toast; otherwise the refund request is sent and the popup
     * closed.
     */
    private void showPopwindow(final int position) {

        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes whitespace-only input count as empty.
                String temp = et_input.getText().toString().trim();
                if (temp.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, temp);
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

        // With a background set, touches outside can close the popup; focusable lets the EditText
        // take input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Dims the activity window to 60% while the popup is up; poponDismissListener restores
        // full opacity on every dismissal, whether from Sure, Cancel or an outside touch.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Cancels the pending refund of the order at position. On result code "100" the list is
     * cleared and reloaded from page one; other codes change nothing on screen.
     */
    private void initDataForCancelExit(int position) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();

        sb.append("orderNo=" + mList.get(position).getOrderNo());
        SCCancelExitSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();

                // The reply's code is read from msg.result, and only "100" is acted on.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String string = msg.getString("result");
                if (string.equals("100")) {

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
     * Asks the server for payment details of the order. On result "100" it opens SCZhifuActivity
     * with store name, QR code URL, amount, order number and goods fields as extras.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();

        sb.append("orderNo=" + mList.get(position).getOrderNo());
        SCPayForSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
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
     * Submits a refund request with the trimmed reason appended to the query string as typed; on
     * "100" the list is reloaded from page one.
     */
    private void initDataForExitMoney(int position, String temp) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();

        sb.append("orderNo=" + mList.get(position).getOrderNo() + "&" + "refundReason=" + temp);
        SCOrderExitSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String string = msg.getString("result");
                if (string.equals("100")) {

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

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the hosting activity's whole window, where 1f is fully opaque and 0.6f
     * dims it.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = bgAlpha;

        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Each time the fragment resumes, including its first display, the list and cursor are cleared
     * and page one is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }


    /**
     * Caches one row's views so getView looks them up only when inflating.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_money;
        TextView tv_loan_money;
        TextView tv_month_order;
        TextView tv_btn_exit_money;
        TextView tv_comboo;
        RelativeLayout rl_close;
        View view_line;
    }

}
