/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, and lets the user pay,
 * complete details, request a refund or cancel a refund request for each row. initData posts an
 * AES-encrypted query built from pageSize, type, operatorType and lastReqTime, appends the
 * returned orders to mList and switches between the list and the empty-state views. OrderAdapter
 * renders mList, and each time it draws a row it copies the response's lastReqTime so the next
 * pull-up continues from there. Pull-down, onResume and every accepted refund call clear mList and
 * lastReqTime before reloading from the first page.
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
public class ChuangOrderAllFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Paging cursor sent with each list request. An empty value asks for the first page, and it is
     * overwritten from the latest response whenever a row is drawn.
     */
    private String lastReqTime = "";
    /**
     * Copied from ChuangOrderListActivity in initView and forwarded both in list requests and to
     * the detail and message screens.
     */
    private String operatorType;
    private OrderListBean orderListBean;
    /**
     * All orders loaded so far, across every page; the adapter and all row click handlers index
     * into it by position.
     */
    private List<ChuangOrderBean.CydPreAuthOrdersBean> mList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * The last parsed list response. It stays null until a response arrives, and pull-up checks it
     * to decide whether paging is possible.
     */
    private ChuangOrderBean chuangOrderBean;

    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Order number of the row last acted on; the payment request and the cancel-refund dialog read
     * it later instead of taking it as a parameter.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_chuang, null);
        // Binding must happen before initView, which uses lvList at once; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        operatorType = ChuangOrderListActivity.operatorType;
        Log.e("operatorType", operatorType);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);

        // BOTH turns on pull-down, which reloads from scratch, and pull-up, which loads the next
        // page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                // Clearing the list and the cursor first makes initData fetch the first page and
                // replace, not append to, what is shown.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                // Until a response has been parsed there is no isMore flag to read, so the gesture
                // is simply ended.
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
                // The list position is shifted down by one before indexing mList, so a tap
                // reported at position 1 opens mList[0].
                intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                intent.putExtra("packageOperator", operatorType);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of up to 10 orders. With an empty cursor the plain text is
     * "pageSize=10&type=0&operatorType=<value>&lastReqTime=", and it is encrypted and sent as the
     * single cipher form parameter.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=").append(10).append("&")
                .append("type=").append("0").append("&")
                .append("operatorType=").append(operatorType).append("&")
                .append("lastReqTime=").append(lastReqTime);

        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.CHUANG_ORDER_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The views may have been unbound before the request failed, and in that
                        // case nothing is touched.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failed request shows the same empty state as an empty result,
                        // including the refresh button for retrying.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();

                        // When isOldToken returns false, handling stops here, before the list or
                        // any view is changed.
                        if (!isOldToken(response)) return;
                        try {
                            // Any exception while parsing or updating views is caught below and
                            // only logged, so whatever was applied before it stays as it is.
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            chuangOrderBean = JSONObject.parseObject(response, ChuangOrderBean.class);

                            List<ChuangOrderBean.CydPreAuthOrdersBean> cydPreAuthOrders = chuangOrderBean.getCydPreAuthOrders();
                            // Orders are appended, so pages build up one after another; callers
                            // that want a fresh list clear mList before calling.
                            mList.addAll(cydPreAuthOrders);

                            // Emptiness is judged on the accumulated list, so an empty later page
                            // leaves earlier rows visible.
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

                            // The footer shows while at most 10 rows are loaded and is hidden by a
                            // negative top padding of its own height after that. For example, a
                            // first page of 7 rows shows it, and a second page taking the total to
                            // 17 hides it.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            // Notifying after the visibility changes makes the adapter redraw
                            // rows, which in turn copies this response's lastReqTime.
                            orderAdapter.notifyDataSetChanged();


                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvList and the other bound views; the onError callback and the delayed
        // refresh stop check lvList for null because of this.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here. It reloads without clearing mList or
        // lastReqTime, and the button is only shown alongside the empty state.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Renders mList rows and handles the four per-row action buttons through this one shared
     * listener.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            final ViewHolder holder;
            // A fresh row view is inflated and its children are looked up once, then cached in its
            // tag; a recycled view reuses the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_chuang, null);
                holder.tv_comboo_name = convertView.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = convertView.findViewById(R.id.tv_nper);
                holder.tv_office = convertView.findViewById(R.id.tv_office);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_state = convertView.findViewById(R.id.tv_state);
                holder.tv_message_more = convertView.findViewById(R.id.tv_message_more);

                holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                holder.tv_order_pay = convertView.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = convertView.findViewById(R.id.tv_order_exit);

                holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                holder.tv_chuang_pay = convertView.findViewById(R.id.tv_chuang_pay);
                holder.tv_exit_cancel = convertView.findViewById(R.id.tv_exit_cancel);
                holder.rl_close = convertView.findViewById(R.id.rl_close);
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

            // buttonState picks at most one action: "1" pay, "2" complete details, "5" request
            // refund, "8" cancel refund. Any other value hides the action bar and its divider.
            // Every branch sets all the buttons because a recycled row still carries the previous
            // row's visibility.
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

            // Status colour is set only for tradingState 1, 2 and 3; for any other value a
            // recycled row keeps the colour it last showed.
            if ("1".equals(mList.get(position).getTradingState())) {//待支付
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {//支付失败
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {//成功
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // Tags are reset on every bind so that a recycled button reports its current position,
            // which onClick parses back into an mList index.
            holder.tv_chuang_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_exit_cancel.setTag(position);
            holder.tv_message_more.setTag(position);

            holder.tv_chuang_pay.setOnClickListener(this);
            holder.tv_exit_cancel.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            holder.tv_message_more.setOnClickListener(this);

            // Each bound row copies the latest response's cursor, so the next pull-up sends the
            // value from the most recent page response.
            lastReqTime = chuangOrderBean.getLastReqTime();

            return convertView;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.tv_message_more://补全信息
                    if (ButtonUtils.isFastClick()) {
                        int position = Integer.parseInt(view.getTag().toString());
                        Intent intent = new Intent(getActivity(), ChuangMessageActivity.class);
                        intent.putExtra("orderNum", mList.get(position).getOutOrderNo());
                        intent.putExtra("packageOperator", operatorType);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_chuang_pay://立即支付

                    if (ButtonUtils.isFastClick()) {
                        int position = Integer.parseInt(view.getTag().toString());
                        // Stored in the field because initDataForZF reads orderNo rather than
                        // taking a parameter.
                        orderNo = mList.get(position).getOutOrderNo();
                        initDataForZF();
                    }
                    break;
                case R.id.tv_order_exit://申请退款
                    int position2 = Integer.parseInt(view.getTag().toString());
                    orderNo = mList.get(position2).getOutOrderNo();
                    // Type "1" marks a refund request; the popup collects the reason before
                    // anything is sent.
                    showPopwindow("1", orderNo);
                    break;
                case R.id.tv_exit_cancel://取消申请退款
                    int position3 = Integer.parseInt(view.getTag().toString());
                    orderNo = mList.get(position3).getOutOrderNo();
                    // The confirm handler reads the orderNo field when pressed and sends type "2"
                    // with an empty reason to cancel the refund request.
                    getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface anInterface, int i) {
                            initDataExitMoney("2", orderNo, "");
                            anInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface anInterface, int i) {
                            anInterface.dismiss();
                        }
                    });
                    break;
            }
        }

        /**
         * Asks the server for payment data for orderNo. Result "100" opens ZhiFuChuangActivity
         * with the returned code URL and order details, any other result shows the server's
         * rsttext, and network errors are only logged.
         */
        private void initDataForZF() {

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("outOrderNo=").append(orderNo).append("&");
            String cipher = AesEncrypt.GetAesMore(stringBuffer);
            OkHttpUtils.post()
                    .url(UrlHelper.CHUANG_ORDER_PAY)
                    .addParams("cipher", cipher)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("HbOrderall", e.toString());

                        }

                        @Override
                        public void onResponse(String response, int i) {

                            Log.e("HbOrderall", response);

                            if (!isOldToken(response)) return;

                            ChuangPayBean chuangPayBean = JSONObject.parseObject(response, ChuangPayBean.class);

                            if ("100".equals(chuangPayBean.getMsg().getResult())) {

                                Intent intent = new Intent(getActivity(), ZhiFuChuangActivity.class);
                                intent.putExtra("codeUrl", chuangPayBean.getData().getCodeUrl());
                                intent.putExtra("customerName", chuangPayBean.getData().getCustomerName());
                                intent.putExtra("customerPhoneNumber", chuangPayBean.getData().getCustomerPhoneNumber());
                                intent.putExtra("officeName", chuangPayBean.getData().getOfficeName());
                                intent.putExtra("packageName", chuangPayBean.getData().getPackageName());
                                intent.putExtra("totalAmount", chuangPayBean.getData().getAmount());
                                intent.putExtra("userName", chuangPayBean.getData().getUserName());
                                intent.putExtra("orderNum", chuangPayBean.getData().getOutOrderNo());

                                startActivity(intent);

                            } else {
                                MsgTools.toast(getActivity(), chuangPayBean.getMsg().getRsttext(), "s");
                            }
                        }
                    });
        }

    }

    /**
     * Child views of one row, found once per inflated view and kept in its tag.
     */
    public static class ViewHolder {

        RelativeLayout rl_close;
        TextView tv_comboo_name, tv_nper, tv_office, tv_date, tv_state, tv_loan_money,
                tv_order_pay, tv_order_exit, tv_message_more, tv_account_name, tv_chuang_pay, tv_exit_cancel;
        View view_line;
    }

    /**
     * Shows a centred refund-reason popup over rlView and dims the activity window to alpha 0.6;
     * the dismiss listener restores it to 1.
     */
    private void showPopwindow(final String type, final String orderNo) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = popupWindow_view.findViewById(R.id.et_input);
        final TextView tvSure = popupWindow_view.findViewById(R.id.tv_sure);
        final TextView tvCancel = popupWindow_view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only reason keeps the popup open with a toast; otherwise
                // the trimmed text is sent and the popup closes.
                String reason = et_input.getText().toString().trim();
                if (reason.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(type, orderNo, reason);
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

        // A transparent background drawable is set together with outside-touchable so that a tap
        // outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);//设置点击外面可以消失
        popupWindow.setFocusable(true);//获取焦点
        backgroundAlpha(0.6f);

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());

        //设置位置
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts a refund action for one order: type "1" with a reason from the popup, or type "2" with
     * an empty reason from the cancel dialog. Errors are only logged.
     */
    private void initDataExitMoney(String type, String outOrderNo, String reason) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("outOrderNo=").append(outOrderNo).append("&")
                .append("type=").append(type).append("&")
                .append("reason=").append(reason);

        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post()
                .url(UrlHelper.CHUANG_ORDER_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        Log.e("HbOrderall", response);

                        if (!isOldToken(response)) return;


                        // The response's msg.rsttext is toasted without checking a result code.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String rsttext = msg.getString("rsttext");

                        MsgTools.toast(getContext(), rsttext, "s");

                        // After any accepted response the list is rebuilt from the first page, so
                        // each row shows its updated buttonState.
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();

                    }
                });
    }

    /**
     * Undoes the window dimming that showPopwindow applies, however the popup is closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //调用此方法实现退出时背景恢复
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha on the host activity's window attributes: 0.6 while the popup is open and 1
     * to restore the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
