/*
 * Shows a pull-to-refresh, paged list of orders fetched from CHUANG_ORDER_LIST, and lets each row
 * pay, request or cancel a refund, or open a message screen, depending on its button state.
 * initData posts an AES-wrapped query, appends the parsed rows to mList and notifies OrderAdapter.
 * As a side effect, the adapter copies the response's lastReqTime into the paging cursor that the
 * next request sends. Pull-down, onResume and every refund action clear mList and the cursor
 * before reloading, while pull-up requests the next page only when the last response allows it.
 * View fields are bound by ButterKnife in onCreateView and nulled in onDestroyView, so
 * asynchronous callbacks may find them null.
 */
package com.bravezo.fragment.order_chuang;

import android.annotation.SuppressLint;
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
public class ChuangSuccessFragment extends BaseFragment {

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
    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent as lastReqTime. Empty asks for the first page, and getView overwrites it
     * with the last response's value so that a pull-up continues from there.
     */
    private String lastReqTime = "";
    /**
     * Most recent parsed page. It stays null until the first successful response, which is why
     * onPullUpToRefresh checks it before reading getIsMore.
     */
    private ChuangOrderBean chuangOrderBean;
    /**
     * Rows of every page loaded since the last reset; the adapter and all click handlers index
     * into this list.
     */
    private List<ChuangOrderBean.CydPreAuthOrdersBean> mList = new ArrayList<>();
    /**
     * Copied from ChuangOrderListActivity's static field in initView, then sent with list requests
     * and with detail and message intents.
     */
    private String operatorType;
    /**
     * Order number of the row whose button was pressed last; initDataForZF and the cancel-refund
     * dialog read this field instead of taking a parameter.
     */
    private String orderNo = "";
    private OrderListBean orderListBean;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached to container here.
        View view = inflater.inflate(R.layout.fragment_all_chuang, null);
        // Binding runs before initView because initView uses lvList and the other bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables the pull-down gesture, which reloads from scratch, and the pull-up gesture,
        // which loads the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The order matters: the list and cursor are emptied before initData, so the
                // request asks for page one and the response does not append to stale rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page has arrived yet, so there is nothing to page from and the refresh
                // indicator is simply closed.
                if (chuangOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (chuangOrderBean.getIsMore().equals("2")) {
                    // For "2" a no-more toast is shown, the footer is revealed, and the indicator
                    // closes after one second; the null check covers a view destroyed during that
                    // delay.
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
                    // For "1" the next page is requested with the current cursor, and its rows are
                    // appended to mList.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChuangOrderDetailsActivity.class);
                // The ListView position includes a leading header row, so one is subtracted to
                // reach mList; for example, position 1 reads mList.get(0).
                intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                intent.putExtra("packageOperator", operatorType);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both callbacks dismiss this dialog first thing.
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Builds the plaintext query, for example pageSize=10&type=2&operatorType=A&lastReqTime=
        // on the first page. AesEncrypt.GetAesMore encrypts it, and the result is sent as the
        // single cipher form parameter.
        sb.append("pageSize=").append(10).append("&")
                .append("type=").append("2").append("&")
                .append("operatorType=").append(operatorType).append("&")
                .append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // After onDestroyView the bound fields are null, so the error handler
                        // stops before touching them.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // On failure the list is hidden and the empty image, empty text and retry
                        // button are shown, which is the same state as an empty result.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // Processing continues only when isOldToken returns true.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Any exception in parsing or in the view updates, including a null bound
                        // field after the view is gone, is caught and only logged.
                        try {
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            chuangOrderBean = JSONObject.parseObject(response, ChuangOrderBean.class);
                            List<ChuangOrderBean.CydPreAuthOrdersBean> cydPreAuthOrders = chuangOrderBean.getCydPreAuthOrders();
                            // Rows are appended, so any caller that wants a fresh list must clear
                            // mList first, as the pull-down, onResume and refund paths do.
                            mList.addAll(cydPreAuthOrders);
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
                            // The footer is shown while at most 10 rows are loaded, and otherwise
                            // hidden with a negative top padding of its own height. For example, 7
                            // rows shows it, and 20 rows after two pages hides it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the refresh listener; network callbacks still pending
        // can arrive after this.
        unbinder.unbind();
    }


    /**
     * Retry button shown with the empty state; it calls initData with the current cursor and does
     * not clear mList.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    private void showPopwindow(String type, String orderNo) {
        // The popup is built anew each time it opens, and the confirm listener captures type and
        // orderNo from the arguments.
        View popupView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupView.findViewById(R.id.et_input);
        TextView sureView = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) popupView.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String reason = et_input.getText().toString().trim();
                // A blank or whitespace-only reason is rejected with a toast and the popup stays
                // open; otherwise the refund request is sent and the popup is closed.
                if (reason.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(type, orderNo, reason);
                    popupWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup dismiss it, which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window to 0.6 while the popup is open; poponDismissListener restores full
        // opacity when it closes.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends a refund action for one order. Type "1" with a user reason comes from the popup, and
     * type "2" with an empty reason comes from the cancel-refund dialog. The plaintext
     * outOrderNo=...&type=...&reason=... is encrypted and posted like the list query.
     */
    private void initDataExitMoney(String type, String outOrderNo, String reason) {
        StringBuffer sb = new StringBuffer();
        sb.append("outOrderNo=").append(outOrderNo).append("&")
                .append("type=").append(type).append("&")
                .append("reason=").append(reason);

        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the list is left as it was.
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The server text in msg.rsttext is shown as a toast. The list is then
                        // reloaded from page one so that row states reflect the change.
                        JSONObject msgObj = jsonObject.getJSONObject("msg");
                        String rsttext = msgObj.getString("rsttext");
                        MsgTools.toast(getContext(), rsttext, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes alpha on the whole activity window, so the fragment must be attached to an
        // activity when this runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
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

    /**
     * Undoes the 0.6 dimming from showPopwindow whenever the popup closes, whether by a button or
     * an outside tap.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Adapter over mList that also handles clicks on the row buttons, using the row position
     * stored in each button's tag.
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
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Row views are inflated once and their children cached in a ViewHolder tag. Recycled
            // rows reuse them, so every branch below sets the visibility of each action view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_chuang, null);
                viewHolder.tv_comboo_name = (TextView) convertView.findViewById(R.id.tv_comboo_name);
                viewHolder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                viewHolder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_message_more = (TextView) convertView.findViewById(R.id.tv_message_more);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.tv_chuang_pay = (TextView) convertView.findViewById(R.id.tv_chuang_pay);
                viewHolder.tv_exit_cancel = (TextView) convertView.findViewById(R.id.tv_exit_cancel);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.view_line = (View) convertView.findViewById(R.id.view_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_comboo_name.setText(mList.get(position).getPackageName());
            viewHolder.tv_nper.setText(mList.get(position).getNper());
            viewHolder.tv_office.setText(mList.get(position).getSellerName());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_loan_money.setText(mList.get(position).getAmount());
            viewHolder.tv_state.setText(mList.get(position).getOrderStatusStr());

            // buttonState picks the single action shown: "1" pay, "2" messages, "5" refund
            // request, "8" cancel refund. Any other value hides all actions as well as the
            // rl_close bar and the divider.
            if ("1".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_message_more.setVisibility(View.GONE);
                viewHolder.tv_chuang_pay.setVisibility(View.VISIBLE);
                viewHolder.tv_exit_cancel.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_message_more.setVisibility(View.VISIBLE);
                viewHolder.tv_chuang_pay.setVisibility(View.GONE);
                viewHolder.tv_exit_cancel.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("5".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.VISIBLE);
                viewHolder.tv_message_more.setVisibility(View.GONE);
                viewHolder.tv_chuang_pay.setVisibility(View.GONE);
                viewHolder.tv_exit_cancel.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("8".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_message_more.setVisibility(View.GONE);
                viewHolder.tv_chuang_pay.setVisibility(View.GONE);
                viewHolder.tv_exit_cancel.setVisibility(View.VISIBLE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_message_more.setVisibility(View.GONE);
                viewHolder.tv_chuang_pay.setVisibility(View.GONE);
                viewHolder.tv_exit_cancel.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }

            // tradingState values "1", "2" and "3" set the status color; any other value leaves
            // the color the recycled row last had.
            if ("1".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // The tags hold the row position so that the shared onClick can find the order in
            // mList.
            viewHolder.tv_chuang_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            viewHolder.tv_exit_cancel.setTag(position);
            viewHolder.tv_message_more.setTag(position);

            viewHolder.tv_chuang_pay.setOnClickListener(this);
            viewHolder.tv_exit_cancel.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);
            viewHolder.tv_message_more.setOnClickListener(this);

            // The paging cursor is copied from the latest response each time a row is drawn. It
            // therefore changes only after the adapter renders at least one row, and an empty
            // result leaves it unchanged.
            lastReqTime = chuangOrderBean.getLastReqTime();

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Each case parses the tag back to an mList index and reads that order's number before
            // acting.
            switch (v.getId()) {
                case R.id.tv_order_exit:
                    int from = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(from).getOutOrderNo();
                    showPopwindow("1", orderNo);
                    break;
                case R.id.tv_chuang_pay:
                    // The payment action runs only when ButtonUtils.isFastClick returns true; the
                    // messages case below uses the same check.
                    if (ButtonUtils.isFastClick()) {
                        int from3 = Integer.parseInt(v.getTag().toString());
                        orderNo = mList.get(from3).getOutOrderNo();
                        initDataForZF();
                    }
                    break;
                case R.id.tv_exit_cancel:
                    int from2 = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(from2).getOutOrderNo();
                    // The dialog's confirm button reads orderNo from the field when it is pressed,
                    // not the value captured at click time.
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
                case R.id.tv_message_more:
                    if (ButtonUtils.isFastClick()) {
                        int from4 = Integer.parseInt(v.getTag().toString());
                        Intent intent = new Intent(getActivity(), ChuangMessageActivity.class);
                        intent.putExtra("orderNum", mList.get(from4).getOutOrderNo());
                        intent.putExtra("packageOperator", operatorType);
                        startActivity(intent);
                    }
                    break;
            }
        }

        /**
         * Requests payment data for orderNo, sending the plaintext outOrderNo=...& encrypted like
         * the other requests. A msg result of "100" opens ZhiFuChuangActivity with the returned
         * code URL, customer, office, package, amount, user and order number as extras; any other
         * result shows msg.rsttext as a toast.
         */
        private void initDataForZF() {
            StringBuffer sb = new StringBuffer();
            sb.append("outOrderNo=").append(orderNo).append("&");
            String cipher = AesEncrypt.GetAesMore(sb);
            OkHttpUtils.post().url(UrlHelper.CHUANG_ORDER_PAY)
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
     * Child views of one order row, cached in the row's tag by getView.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_state;
        TextView tv_account_name;
        TextView tv_loan_money;
        TextView tv_comboo_name;
        TextView tv_office;
        TextView tv_nper;
        TextView tv_message_more;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_chuang_pay;
        TextView tv_exit_cancel;
        RelativeLayout rl_close;
        View view_line;
    }
}
