/*
 * Shows a paged, pull-to-refresh list of orders from the CHUANG_ORDER_LIST endpoint and lets each
 * row start a payment, request or cancel a refund, or open a message screen. initData posts an
 * AES-wrapped query built from operatorType and the lastReqTime cursor, appends the parsed orders
 * to mList and refreshes OrderAdapter. Pull-down and onResume reset the cursor and the list first,
 * while pull-up fetches the next page only while the server reports more. Row buttons store their
 * position as a tag and copy the chosen order number into the shared orderNo field, and a finished
 * refund call reloads the whole list.
 */
package com.bravezo.fragment.order_chuang;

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
import com.bravezo.activity.ChuangMessageActivity;
import com.bravezo.activity.ChuangOrderDetailsActivity;
import com.bravezo.activity.ChuangOrderListActivity;
import com.bravezo.activity.ZhiFuChuangActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ChuangOrderBean;
import com.bravezo.bean.ChuangPayBean;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class ChuangWaitPayFragment extends BaseFragment{
    private OrderListBean orderListBean;

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Latest parsed page response; its isMore flag drives pull-up paging and its lastReqTime feeds
     * the cursor. It stays null until the first successful response.
     */
    private ChuangOrderBean chuangOrderBean;
    /**
     * Paging cursor sent as lastReqTime; an empty value asks for the first page, and every reset
     * path sets it back to "" together with clearing mList.
     */
    private String lastReqTime = "";
    /**
     * Order number of the row whose button was pressed last, read later by the payment request and
     * the cancel-refund confirm handler.
     */
    private String orderNo = "";
    /**
     * Accumulated orders from every page loaded since the last reset; the adapter reads it
     * directly.
     */
    private List<ChuangOrderBean.CydPreAuthOrdersBean> mList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    private String operatorType;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_chuang, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        //初始化底部加载更多布局
        initFooterView(lvList);
        // Read once from a static field of ChuangOrderListActivity when the view is built, then
        // sent with every list request and passed to the detail and message screens.
        operatorType = ChuangOrderListActivity.operatorType;

        Log.e("operatorType", operatorType);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the rows and the cursor before fetching, so the reload starts again from
                // the first page.
                mList.clear();
                lastReqTime = "";
                orderAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has arrived yet, so there is no isMore flag to check and the refresh
                // indicator is just closed.
                if (chuangOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (chuangOrderBean.getIsMore().equals("2")) {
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
                } else if (chuangOrderBean.getIsMore().equals("1")) {
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChuangOrderDetailsActivity.class);
                // PullToRefreshListView counts its header row in position, so row 1 on screen maps
                // to mList index 0.
                intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                intent.putExtra("packageOperator", operatorType);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // Builds a plain query string, for example pageSize=10&type=1&operatorType=X&lastReqTime=,
        // and sends only its AES form as the single cipher parameter.
        String cipher = AesEncrypt.GetAesMore(new StringBuffer()
                .append("pageSize=").append(10).append("&")
                .append("type=").append("1").append("&")
                .append("operatorType=").append(operatorType).append("&")
                .append("lastReqTime=").append(lastReqTime));

        OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_LIST).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // After onDestroyView the bound fields are null, so a late failure leaves the
                // screen alone and only closes the progress dialog.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                Log.e("OrderList", e.toString());
                // A failed request shows the empty-state image, text and retry button and hides
                // the list.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Parsing continues only when isOldToken accepts the response.
                if (!isOldToken(response)) {
                    return;
                }
                // Any exception thrown while parsing or updating views is only logged.
                try {
                    lvList.onRefreshComplete();
                    Log.e("OrderList11111", response);
                    chuangOrderBean = JSONObject.parseObject(response, ChuangOrderBean.class);
                    List<ChuangOrderBean.CydPreAuthOrdersBean> cydPreAuthOrders = chuangOrderBean.getCydPreAuthOrders();


                    // New orders are appended, not replaced; resetting the list is left to the
                    // pull-down, resume, retry and refund paths.
                    mList.addAll(cydPreAuthOrders);

                    // Empty or filled state is decided on the accumulated list, so a later empty
                    // page still leaves earlier rows visible.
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

                    // With pageSize 10, a total of up to ten rows shows the footer. Example: after
                    // a second page of 10 the total is 20, so the footer is hidden and pushed up
                    // by its own height.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }
                    orderAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                }
            }
        });
    }

    public static class ViewHolder {
        TextView tv_nper;
        TextView tv_office;
        TextView tv_date;
        TextView tv_loan_money;
        TextView tv_account_name;
        TextView tv_comboo_name;
        TextView tv_state;
        TextView tv_message_more;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_chuang_pay;
        TextView tv_exit_cancel;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * Renders mList rows and handles every row button through a single onClick, finding the row
     * from the position tag.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows inflate the item layout once and cache their child views in a ViewHolder
            // tag; recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_chuang, null);
                holder.tv_comboo_name = (TextView) convertView.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                holder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_message_more = (TextView) convertView.findViewById(R.id.tv_message_more);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.tv_chuang_pay = (TextView) convertView.findViewById(R.id.tv_chuang_pay);
                holder.tv_exit_cancel = (TextView) convertView.findViewById(R.id.tv_exit_cancel);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_comboo_name.setText(mList.get(position).getPackageName());
            holder.tv_nper.setText(mList.get(position).getNper());
            holder.tv_office.setText(mList.get(position).getSellerName());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());


            // buttonState picks at most one action button: "1" pay, "2" message, "5" request
            // refund, "8" cancel refund. Any other value hides the whole action bar and its
            // divider.
            if ("1".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_message_more.setVisibility(View.GONE);
                holder.tv_chuang_pay.setVisibility(View.VISIBLE);
                holder.tv_exit_cancel.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

            } else if ("2".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_message_more.setVisibility(View.VISIBLE);
                holder.tv_chuang_pay.setVisibility(View.GONE);
                holder.tv_exit_cancel.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

            } else if ("5".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.tv_message_more.setVisibility(View.GONE);
                holder.tv_chuang_pay.setVisibility(View.GONE);
                holder.tv_exit_cancel.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

            } else if ("8".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_message_more.setVisibility(View.GONE);
                holder.tv_chuang_pay.setVisibility(View.GONE);
                holder.tv_exit_cancel.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_message_more.setVisibility(View.GONE);
                holder.tv_chuang_pay.setVisibility(View.GONE);
                holder.tv_exit_cancel.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // tradingState "1", "2" and "3" pick the status text color; other values set no color
            // on this pass.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));

            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));

            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));

            }
            // Each button carries its current row position, because recycled rows change position
            // and the shared onClick reads it back.
            holder.tv_chuang_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_exit_cancel.setTag(position);
            holder.tv_message_more.setTag(position);
            holder.tv_chuang_pay.setOnClickListener(this);
            holder.tv_exit_cancel.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            holder.tv_message_more.setOnClickListener(this);
            // Each rendered row copies the latest response's lastReqTime into the cursor, so the
            // next pull-up asks for the page after it.
            lastReqTime = chuangOrderBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View view) {
            int vid = view.getId();
            switch (vid) {
                case R.id.tv_exit_cancel:
                    // The tag holds the Integer set in getView, so parsing its text gives back the
                    // row index.
                    int pos = Integer.parseInt(view.getTag().toString());
                    orderNo = mList.get(pos).getOutOrderNo();
                    // The confirm handler reads the shared orderNo when it is pressed, then asks
                    // the server to cancel the refund (type "2") with an empty reason.
                    getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initDataExitMoney("2", orderNo, "");
                            dialog.dismiss();

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.tv_chuang_pay:
                    // Payment and message actions run only when ButtonUtils.isFastClick() returns
                    // true.
                    if (ButtonUtils.isFastClick()) {
                        int pos1 = Integer.parseInt(view.getTag().toString());
                        orderNo = mList.get(pos1).getOutOrderNo();
                        initDataForZF();
                    }
                    break;
                case R.id.tv_order_exit:
                    int pos2 = Integer.parseInt(view.getTag().toString());
                    orderNo = mList.get(pos2).getOutOrderNo();
                    // Type "1" marks a refund request; the popup collects the reason before any
                    // request is sent.
                    showPopwindow("1", orderNo);
                    break;
                case R.id.tv_message_more:
                    if (ButtonUtils.isFastClick()) {
                        int pos3 = Integer.parseInt(view.getTag().toString());
                        Intent intent = new Intent(getActivity(), ChuangMessageActivity.class);
                        intent.putExtra("orderNum", mList.get(pos3).getOutOrderNo());
                        intent.putExtra("packageOperator", operatorType);
                        startActivity(intent);
                    }
                    break;
            }
        }

        /**
         * Asks CHUANG_ORDER_PAY for payment details of the current orderNo; failures are only
         * logged.
         */
        private void initDataForZF() {
            final String cipher = AesEncrypt.GetAesMore(new StringBuffer()
                    .append("outOrderNo=").append(orderNo).append("&"));
            OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_PAY).addParams("cipher", cipher)
                    .build().execute(new StringCallback() {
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
                    ChuangPayBean bean = JSONObject.parseObject(response, ChuangPayBean.class);

                    // Result "100" opens the payment screen with the returned order and customer
                    // data; any other result shows the server's rsttext.
                    if ("100".equals(bean.getMsg().getResult())) {
                        Intent intent = new Intent(getActivity(), ZhiFuChuangActivity.class);
                        intent.putExtra("codeUrl", bean.getData().getCodeUrl());
                        intent.putExtra("customerName", bean.getData().getCustomerName());
                        intent.putExtra("customerPhoneNumber", bean.getData().getCustomerPhoneNumber());
                        intent.putExtra("officeName", bean.getData().getOfficeName());
                        intent.putExtra("packageName", bean.getData().getPackageName());
                        intent.putExtra("totalAmount", bean.getData().getAmount());
                        intent.putExtra("userName", bean.getData().getUserName());
                        intent.putExtra("orderNum", bean.getData().getOutOrderNo());
                        startActivity(intent);

                    } else {
                        MsgTools.toast(getActivity(), bean.getMsg().getRsttext(), "s");
                    }


                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the refresh listener once the view is gone, which is
        // why the request callbacks check lvList for null.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Shows a centered popup for the refund reason. The transparent background, outside touch and
     * focus let a touch outside close it and let the EditText take input.
     */
    private void showPopwindow(final String type, final String orderNo) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = et_input.getText().toString().trim();
                // A trimmed blank reason is rejected with a toast and the popup stays open;
                // otherwise the request is sent and the popup is closed.
                if (input.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(type, orderNo, input);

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
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window to 0.6 while the popup is open; poponDismissListener brings it back
        // to 1 on any dismissal.
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new ChuangWaitPayFragment.poponDismissListener());

        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Sends the refund request (type "1", with a reason) or the cancellation (type "2") to
     * CHUANG_ORDER_EXIT. Failures are only logged.
     */
    private void initDataExitMoney(final String type, final String outOrderNo, final String reason) {
        String cipher = AesEncrypt.GetAesMore(new StringBuffer()
                .append("outOrderNo=").append(outOrderNo).append("&")
                .append("type=").append(type).append("&")
                .append("reason=").append(reason));
        OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_EXIT).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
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
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject msg = jsonObject.getJSONObject("msg");
                // Shows the server's rsttext whatever the outcome, then clears the list and cursor
                // and reloads from the first page so the changed order appears.
                String rsttext = msg.getString("rsttext");

                MsgTools.toast(getContext(), rsttext, "s");
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();

            }
        });
    }

    /**
     * Sets the alpha of the whole host activity window, where 1 is opaque.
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
     * Each return to the fragment drops the loaded pages and fetches the first page again.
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
