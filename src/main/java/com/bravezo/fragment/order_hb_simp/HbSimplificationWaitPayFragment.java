/*
 * Shows a paged, pull-to-refresh list of orders and lets each row start a payment or a refund. The
 * list is fetched with an encrypted "type=2" query. onResume and pull-down both clear the list and
 * load the first page. Pull-up loads the next page using lastReqTime, which getView copies from
 * the latest response. Each response is appended to mList, which the inner OrderAdapter renders;
 * an empty list swaps the ListView for an empty-state image, text and refresh button. Pay and
 * refund requests go through their own subscribe classes, and a successful refund clears and
 * reloads the list.
 */
package com.bravezo.fragment.order_hb_simp;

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

public class HbSimplificationWaitPayFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView. After that the bound view fields are
     * null, and the async callbacks detect this through lvList.
     */
    Unbinder unbinder;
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
     * Accumulates every page loaded since the last reset. The adapter reads it directly, so each
     * change is followed by notifyDataSetChanged.
     */
    private List<HbSimplificationOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent with each list request; empty means the first page. It is always reset
     * together with clearing mList.
     */
    private String lastReqTime = "";
    /**
     * Most recent page response; pull-up reads its isMore flag. It is null until the first
     * successful load.
     */
    private HbSimplificationOrderBean hbSimplificationOrderBean;

    /**
     * Order number that showPopwindow's confirm button passes to initDataExitMoney.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, view);
        // initView only wires up the list; the first data load comes from onResume, which runs
        // after the view is created.
        initView();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so network callbacks that arrive late see lvList as null and
        // return.
        unbinder.unbind();
    }

    private void initView() {
        initFooterView(lvList);

        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down to reload from the start and pull-up to fetch the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging: it clears the rows, resets the cursor and requests
                // the first page again.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before the first response there is no isMore flag to consult, so the indicator
                // is only stopped.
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
                    // isMore "1" requests the next page with the cursor already set by getView,
                    // and the results are appended to mList.
                    initData();
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbSimplificationOrderDetailsActivity.class);
                // The row position is reduced by one before indexing mList, so tapping position 1
                // opens the details of mList[0].
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);

            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Before encryption the first-page body is "pageSize=10&type=2&lastReqTime="; the whole
        // string goes through AesEncrypt.GetAesMore.
        HbSimplificationOrderSubscribe.getData(AesEncrypt.GetAesMore(
                new StringBuffer().append("pageSize=").append(10).append("&")
                        .append("type=").append(2).append("&")
                        .append("lastReqTime=").append(lastReqTime)
        ), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("commit", data);
                dismissProgressDialog();
                // Processing stops here whenever isOldToken returns false.
                if (!isOldToken(data)) {
                    return;
                }
                // lvList is null once onDestroyView has unbound the views, and the steps below
                // would touch cleared fields.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                hbSimplificationOrderBean = JSONObject.parseObject(data, HbSimplificationOrderBean.class);
                List<HbSimplificationOrderBean.DataBean.OrderListBean> orderList = hbSimplificationOrderBean.getData().getOrderList();
                // Appends rather than replaces, so callers that want a fresh list clear mList and
                // lastReqTime first.
                mList.addAll(orderList);
                // The empty state depends on the whole accumulated list, not just this page.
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
                // The footer is shown while the total is at most 10. Otherwise it is hidden and
                // pushed up by its own height. Example: a single page of 7 shows it, while two
                // pages totalling 15 hide it.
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
                // Any failure switches to the empty-state views and toasts the error message;
                // mList is left as it was.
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
        // The refresh button reloads without clearing mList or lastReqTime, so the new rows are
        // appended to whatever is already listed.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Renders mList rows directly, and each row's id is simply its position.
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
            // Each child view is looked up once per inflated row and stored in the tag. Recycled
            // rows reuse that holder, so every field must be set again below.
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
            // Status codes "1" to "5" each set a label and a color resource. Any other value
            // leaves whatever state text and color the recycled row already had.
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
            // refundFlag controls the action row: "0" hides it and its divider, "1" shows it as a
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

            // Each bind installs a new listener that captures this row's position. It reads
            // refundFlag again at click time from mList.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mList.get(position).getRefundFlag().equals("1")) {

                        // A refund needs confirmation: the positive button starts the refund and
                        // closes the dialog, and the negative button only closes it.
                        getTowBtnDialog("立即退款", "确认立即退款?", "取消", "确定",
                                new DialogInterface.OnClickListener() {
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

                        // Payment starts without a confirmation step.
                        initDataForPayFor(position);

                    }

                }

            });


            // Copies the cursor from the latest response on every getView call, so the next
            // pull-up sends the value returned by the page most recently loaded.
            lastReqTime = hbSimplificationOrderBean.getData().getLastReqTime();


            return convertView;
        }
    }

    /**
     * Caches the child views of one row layout so getView avoids repeated findViewById calls.
     */
    public static class ViewHolder {
        TextView tv_company_name, tv_account_name, tv_loan_money, tv_date, tv_state, tv_month_order, tv_month_money;
        TextView tv_btn_exit_money, tv_sxf;
        RelativeLayout rl_close;


        TextView tv_sxf_all;
        View view_line;

    }


    /**
     * 立即支付
     */
    private void initDataForPayFor(final int p) {
        // Sends only the row's orderId, encrypted in the same way as the list query.
        showProgressDialog();
        HbSimplificationPayForSubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("orderId=").append(mList.get(p).getOrderId())), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Log.e("payfor", data);

                HbSimplificationCommitBean hbSimplificationCommitBean = JSONObject.parseObject(data, HbSimplificationCommitBean.class);
                // Only result "100" opens the payment screen. It passes the store name, QR code
                // URL, amount, order id and fee text. Other results only close the progress
                // dialog.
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
     * 立即退款
     */

    private void initDataForExitMoney(final int p) {
        // Sends the row's orderId as the only parameter, encrypted like the other requests.
        showProgressDialog();
        HbSimplificationOrderExitMoneySubscribe.getData(AesEncrypt.GetAesMore(new StringBuffer().append("orderId=").append(mList.get(p).getOrderId())), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Log.e("exit", data);

                HbSimplificationCommitBean hbSimplificationCommitBean = JSONObject.parseObject(data, HbSimplificationCommitBean.class);
                // On result "100" the list reloads from the first page, so the refunded row shows
                // its new status.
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


    private void showPopwindow() {


        // Builds a full-width popup that asks for a refund reason and, when confirmed, posts it
        // with orderNo.
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString().trim();
                // A reason that is empty after trimming keeps the popup open and shows a toast
                // instead.
                if (input.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, input);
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


        // With a transparent background, outside touch and focus enabled, taps outside close the
        // popup and the keyboard can type into et_input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window to 0.6 while the popup is shown; poponDismissListener restores 1.0
        // on every dismissal, including outside taps.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }


    /**
     * Restores full window opacity whenever the refund popup closes, whatever closed it.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }

    }


    private void initDataExitMoney(String orderNo, String refundReason) {

        // The plain body "orderNo=...&refundReason=..." is encrypted and sent as a single form
        // field named cipher.
        String cipher = AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(orderNo).append("&")
                .append("refundReason=").append(refundReason));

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
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Toasts the server's msg.rsttext, then reloads from the first page
                        // whatever the result was.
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

    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole host activity window, not only to this fragment's views.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets paging and reloads from the first page, including returns from the
        // details and payment screens, so statuses changed there are shown.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
