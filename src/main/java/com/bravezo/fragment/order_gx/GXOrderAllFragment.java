/*
 * Shows a paged list of orders fetched ten at a time, with pull-down to reload from the start and
 * pull-up to append the next page. The fragment keeps shared state: mList holds the rows the
 * adapter draws, gxOrderBean the latest page response, and lastReqTime the paging cursor sent with
 * each request. A row's action button, chosen by its button type, opens a refund-reason popup,
 * starts payment, or asks to confirm cancelling a refund or revoking the order. A successful
 * refund, refund-cancel or revoke clears the list, resets the cursor and fetches the first page
 * again.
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

public class GXOrderAllFragment extends BaseFragment {


    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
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
     * The most recent list response; pull-up reads its isMore flag and getView reads its
     * lastReqTime, so it must be set before any row is drawn.
     */
    private GXOrderBean gxOrderBean;
    /**
     * Paging cursor appended to each list request. Every reset path sets it back to "" before
     * fetching, and getView copies the latest response's value into it, which is what the next
     * pull-up sends.
     */
    private String lastReqTime = "";
    private String orderId = "";
    private OrderAdapter orderAdapter;
    /**
     * Rows shown by OrderAdapter; each page is appended here, so it grows across pull-ups until a
     * reset clears it.
     */
    private List<GXOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No data is requested here; the first fetch comes from onResume, which runs after the
        // view exists.
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // Keeps the Unbinder so onDestroyView can null the bound views; network callbacks arriving
        // later then see lvList as null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables the pull-down and pull-up gestures, which reach the two callbacks of the
        // OnRefreshListener2 below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before fetching keeps the adapter from drawing stale rows
                // while the first page loads, and the empty cursor makes the request start over.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up branches on the last response: with no response yet the gesture is
                // ended, isMore "2" means no more pages, and isMore "1" fetches the next page with
                // the current cursor. Any other value makes no call.
                if (gxOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (gxOrderBean.getData().getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // Shows the footer at zero padding, then ends the refresh after one second;
                    // the null check covers the views being unbound during that delay.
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
                }
                // 获取更多数据
                else if (gxOrderBean.getData().getIsMore().equals("1")) {

                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GXOrderDetailsActivity.class);
                // The list reports positions with one leading row ahead of the data, so position 1
                // maps to mList index 0.
                intent.putExtra("orderId", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds pageSize=10&type=1&lastReqTime=<cursor> as plain text and passes it through
        // AesEncrypt.GetAesMore before sending; with an empty cursor the string ends in
        // "lastReqTime=".
        StringBuffer params = new StringBuffer();
        params.append("pageSize=" + 10 + "&");
        params.append("type=" + 1 + "&");
        params.append("lastReqTime=" + lastReqTime);

        GXOrderListSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("commit", result);
                dismissProgressDialog();
                // The progress dialog is dismissed first, so an early return still leaves no
                // spinner; a false from isOldToken stops all further handling of the response.
                if (!isOldToken(result)) {
                    return;
                }
                // lvList is null once onDestroyView has unbound the views, so a response arriving
                // after the view is gone is dropped without touching gxOrderBean or mList.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                // The new page replaces gxOrderBean and its rows are appended, so mList holds
                // every page fetched since the last reset.
                gxOrderBean = JSONObject.parseObject(result, GXOrderBean.class);
                List<GXOrderBean.DataBean.OrderListBean> orderList = gxOrderBean.getData().getOrderList();
                mList.addAll(orderList);
                // mList is the accumulated total, so the empty state appears only when no page
                // since the reset returned rows; an empty follow-up page keeps the earlier rows
                // visible.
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
                // With pages of ten, a total of at most ten means a single page. For example, a
                // first page of 7 shows the footer, while a second page bringing the total to 20
                // hides it and collapses its space with a negative top padding equal to its
                // height.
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
                // Any failure, including one during pull-up, switches to the empty state with the
                // refresh button and hides the list, even when rows were already loaded.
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
        // Nulls the bound views; the network callbacks rely on this to detect that the view is
        // gone.
        unbinder.unbind();
    }

    /**
     * Draws one row per mList entry; the fragment calls notifyDataSetChanged after each change to
     * mList so the list and the data stay in step.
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
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // once, and later calls reuse that holder, so the fields below are set again on every
            // call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_gx, null);
                holder.tv_company_name = (TextView) convertView
                        .findViewById(R.id.tv_company_name);
                holder.tv_comboo = (TextView) convertView
                        .findViewById(R.id.tv_comboo);
                holder.tv_account_name = (TextView) convertView
                        .findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = (TextView) convertView
                        .findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = (TextView) convertView
                        .findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView
                        .findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView
                        .findViewById(R.id.tv_loan_money);
                holder.rl_close = (RelativeLayout) convertView
                        .findViewById(R.id.rl_close);
                holder.view_line = convertView
                        .findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(
                    mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(
                    mList.get(position).getMerchant());

            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());


            // Status codes pick the text colour: 1 and 8 use the waiting-for-payment colour, 2, 5
            // and 6 the success colour, and 3 and 7 the failure colour. The text itself always
            // comes from statusStr.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position)
                    .getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_false));
            } else if ("5".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_success));
            } else if ("6".equals(mList.get(position)
                    .getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_success));
            } else if ("7".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_false));
            } else if ("8".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(
                        getResources().getColor(R.color.color_wait_pay));
            }
            holder.tv_state.setText(mList.get(position).getStatusStr());


            // Button types 1 to 4 show the action area with the label sent by the server; any
            // other type hides it together with the divider line.
            if (mList.get(position).getButtonType().equals("1")) {
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if (mList.get(position).getButtonType().equals("2")) {//退款按钮
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else if (mList.get(position).getButtonType().equals("3")) {//退款中
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else if (mList.get(position).getButtonType().equals("4")) {//撤单
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else {//无按钮
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }


            // A new listener is set on every bind so that a recycled row acts on its current
            // position, and the branch is chosen by button type at click time.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 asks for a refund reason first and type 1 starts payment at once.
                    // Types 3 and 4 go through a two-button confirmation, and only its second
                    // button sends the request.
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
            // Each row drawn copies the cursor from the latest response into lastReqTime, which is
            // how the cursor advances, since onSuccess never sets it. gxOrderBean is non-null here
            // because rows are only added to mList after a response is parsed.
            lastReqTime = gxOrderBean.getData().getLastReqTime();

            return convertView;
        }

        /**
         * Sends the revoke request for the row; only a result of "100" in the response's msg
         * object triggers a full reload from the first page, and any other result just closes the
         * progress dialog.
         */
        private void initDataForCancel(int position) {
            showProgressDialog();
            StringBuffer params = new StringBuffer();
            params.append("orderId=" + mList.get(position).getOrderId());
            GXCancelSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgressDialog();
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONObject msg = jsonObject.getJSONObject("msg");
                    String s = msg.getString("result");
                    if (s.equals("100")) {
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
     * Caches a row's subviews so getView skips repeated lookups on recycled rows.
     */
    public static class ViewHolder {

        TextView tv_date;
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_btn_exit_money;
        TextView tv_state;
        RelativeLayout rl_close;
        TextView tv_comboo;
        TextView tv_loan_money;
        View view_line;
    }


    /**
     * Opens a centred popup asking for a refund reason while dimming the activity window;
     * poponDismissListener undoes the dimming however the popup closes.
     */
    private void showPopwindow(final int position) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = et_input.getText().toString().trim();
                // A blank or whitespace-only reason is rejected with a toast, and the popup stays
                // open for editing.
                if (txt.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, txt);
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


        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it, and focusable lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView serves only to reach the window for showAtLocation; the popup is centred in that
        // window.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Cancels the pending refund for the row; as with the other actions, a "100" result clears
     * mList and reloads the first page.
     */
    private void initDataForCancelExit(int position) {
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        params.append("orderId=" + mList.get(position).getOrderId());
        GXCancelExitSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String s = msg.getString("result");
                if (s.equals("100")) {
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
     * Requests payment details for the row. On a "100" result the returned store name, QR code
     * URL, amount, order id, phone and agreement flag are passed to ZhiFuGXAtivity as extras;
     * other results do nothing beyond closing the dialog.
     */
    private void initDataForPayFor(int position) {
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        params.append("orderId=" + mList.get(position).getOrderId());
        GXPayForSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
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

    private void initDataForExitMoney(int position, String txt) {
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        // The trimmed reason is appended as typed, giving orderId=<id>&refundReason=<text> before
        // encryption.
        params.append("orderId=" + mList.get(position).getOrderId() + "&");
        params.append("refundReason=" + txt);
        GXOrderExitSubscribe.getData(AesEncrypt.GetAesMore(params), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit", result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String s = msg.getString("result");
                if (s.equals("100")) {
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
     * Every resume resets the cursor and the list and fetches the first page, so returning from
     * the details or payment screens shows current data; this is also the fragment's initial load.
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
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.6 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha when the refund popup closes, whether by a button, an outside
     * touch or the back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
