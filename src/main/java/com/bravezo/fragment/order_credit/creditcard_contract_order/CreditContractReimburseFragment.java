/*
 * Shows a paged, pull-to-refresh list of orders fetched from the CREDIT_CONTRACT_ORDER endpoint,
 * and lets the user send a phone number for one order to the HEYUE_FH endpoint through a popup.
 * initData posts a query built from lastReqTime and appends each returned page to mList, which
 * OrderAdapter renders. Resuming, pulling down or a successful submission clears mList and
 * lastReqTime and loads again from the start. Pulling up loads the next page only when the last
 * response's isMore is 1. OrderAdapter.getView advances lastReqTime from the last loaded item, and
 * a row button stores its order in tradeNo for the popup's confirm handler.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.bravezo.activity.CreditCardContractDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditContractAllBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditContractReimburseFragment extends BaseFragment {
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
     * Created in initView during onCreateView, which runs before onResume first uses it.
     */
    private OrderAdapter orderAdapter;
    /**
     * Holds every page loaded since the last reset, and OrderAdapter reads it directly.
     */
    private List<CreditContractAllBean.OrdersBean> mList = new ArrayList<>();
    /**
     * The most recently parsed response. It stays null until the first parse succeeds, and until
     * then a pull-up only ends the refresh indicator.
     */
    private CreditContractAllBean orderListBean;
    /**
     * Paging cursor sent with each request. It is reset to empty before each fresh load and
     * updated in getView from the last item in mList.
     */
    private String lastReqTime = "";


    Unbinder unbinder;
    /**
     * Order number chosen by a row's tv_is_candeliver button, read when the popup is confirmed.
     */
    private String tradeNo = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditcard_contract_all, null);
        // Binding must come before initView, because initView uses lvList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the details screen, throws away the loaded pages
        // and reloads from the first page.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables both gestures handled below: pull-down reloads and pull-up pages.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and notified before the cursor reset, so old rows are not
                // shown while the new first page loads.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (orderListBean == null) {
                    completeRefreshLater(lvList);
                } else if (orderListBean.getIsMore() == 2) {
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
                } else if (orderListBean.getIsMore() == 1) {
                    // Calls initData with the current lastReqTime, so the next page is appended
                    // after the rows already loaded.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CreditCardContractDetailsActivity.class);
                // The pull-to-refresh ListView counts its header as position 0, so data rows start
                // at 1. For example, tapping the first order gives position 1, which is mList
                // index 0.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        showProgressDialog();
        // Despite its name, page holds the page size, 10.
        int page = 10;
        // On a fresh load this builds pageSize=10&type=3&lastReqTime= and passes it through
        // AesEncrypt.GetAesMore. The result is sent as the single cipher parameter.
        StringBuffer sb = new StringBuffer()
                .append("pageSize=").append(page)
                .append("&")
                .append("type=").append("3")
                .append("&")
                .append("lastReqTime=").append(lastReqTime);
        Log.e("time", lastReqTime + "");
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.CREDIT_CONTRACT_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Callbacks can arrive after onDestroyView, when unbind has nulled the
                        // view fields, so each view access is guarded on lvList.
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }
                        Log.e("creditOrderList33333", e.toString());
                        if (lvList == null) {
                            return;
                        }
                        // A failed request shows the empty state with its refresh button and hides
                        // the list.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }
                        // The callback continues only when isOldToken returns true for the
                        // response.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("creditOrderList1111", response);
                        try {
                            // Replaces orderListBean with this page, whose isMore decides what the
                            // next pull-up does.
                            orderListBean = JSONObject.parseObject(response, CreditContractAllBean.class);
                            List<CreditContractAllBean.OrdersBean> orders = orderListBean.getOrders();
                            mList.addAll(orders);
                            Log.e("order", mList.size() + "");
                            // Checks the total loaded count, not just this page, so an empty later
                            // page keeps the earlier rows visible.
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
                            // The footer follows the total count. A first page of 7 or 10 shows it
                            // at zero padding. After a second page (total 20) it is hidden and
                            // pulled up by a negative top padding equal to its height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            orderAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Renders mList rows and also serves as the shared click listener for each row's buttons.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Views are recycled, so a recycled row reuses the ViewHolder stored in its tag
            // instead of looking up its children again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_contract_order, null);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_comboo = (TextView) view.findViewById(R.id.tv_comboo);
                viewHolder.tv_fenqi_num = (TextView) view.findViewById(R.id.tv_fenqi_num);
                viewHolder.tv_getmoney_company = (TextView) view.findViewById(R.id.tv_getmoney_company);
                viewHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_order_pay = (TextView) view.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);
                viewHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                viewHolder.tv_is_candeliver = (TextView) view.findViewById(R.id.tv_is_candeliver);
                viewHolder.view_line = view.findViewById(R.id.view_line);
                viewHolder.tv_fh_status = (TextView) view.findViewById(R.id.tv_fh_status);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, because a recycled row still shows the previous
            // item's values.
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_date.setText(mList.get(position).getCreateDate());
            viewHolder.tv_loan_money.setText(mList.get(position).getActualPayment());
            viewHolder.tv_comboo.setText(mList.get(position).getPackageName());
            viewHolder.tv_fenqi_num.setText(mList.get(position).getNper());
            viewHolder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            viewHolder.tv_state.setText(mList.get(position).getPayStatusStr());
            viewHolder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());
            // buttonState "1" shows the pay button and "2" shows the exit button, and each also
            // shows rl_close and view_line. "3" hides both buttons but leaves rl_close and
            // view_line as the recycled view had them. Any other value hides all four.
            if ("1".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.VISIBLE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.VISIBLE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getButtonState())) {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
            } else {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.tv_order_pay.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }
            // tradingState picks the status text color. Any other value keeps whatever color the
            // recycled view last had.
            if ("1".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // Each tag stores the row position, so the shared onClick can find the row's order.
            viewHolder.tv_order_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            viewHolder.tv_is_candeliver.setTag(position);
            viewHolder.tv_order_pay.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);
            viewHolder.tv_is_candeliver.setOnClickListener(this);
            // Whichever row is drawn, the cursor is taken from the last item in mList. After a
            // page is shown, the next initData therefore continues after the newest loaded order.
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();

            Log.e("orderList", lastReqTime);
            return view;
        }

        @Override
        public void onClick(View v) {
            // Only tv_is_candeliver has an effect here. Clicks on the pay and exit buttons reach
            // this method and fall through.
            if (v.getId() == R.id.tv_is_candeliver) {
                int tag = Integer.parseInt(v.getTag().toString());
                // Concatenating with "" yields a String even when the order number is null, which
                // gives "null".
                tradeNo = mList.get(tag).getOrderNo() + "";
                showPopwindow2();
            }
        }
    }

    /**
     * Caches a row's child views, so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        TextView tv_date, tv_state, tv_comboo, tv_fenqi_num, tv_getmoney_company, tv_loan_money, tv_order_pay,
                tv_order_exit, tv_account_name, tv_is_candeliver, tv_fh_status;
        RelativeLayout rl_close;
        View view_line;

    }


    /**
     * Opens a centred popup with a phone number input, and dims the activity window while it is
     * open.
     */
    private void showPopwindow2() {

        View popupWindow_view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupWindow_view.findViewById(R.id.et_input);
        //设置弹窗内数据
        TextView tv_comfirm = (TextView) popupWindow_view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String inputNumber = et_input.getText().toString().trim();
                // The input is trimmed first, so whitespace alone counts as empty. Non-empty input
                // must then pass isTelPhoneNumber.
                if (inputNumber.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else {
                    if (isTelPhoneNumber(inputNumber)) {
                        // Uses the tradeNo stored by the row click that opened this popup. The
                        // popup closes only after valid input.
                        initDataForSalesReturn(tradeNo, inputNumber);
                        popupWindow.dismiss();
                    } else {
                        MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                    }
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the EditText take keyboard input.
        popupWindow.setFocusable(true);
        // The dim is applied before showing. poponDismissListener restores it on every dismissal
        // path: confirm, cancel or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView serves only as the anchor for the window token, since the popup is centred with
        // no offset.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends orderNo=<order>&packageMobile=<phone> through the same GetAesMore and cipher form
     * parameter as initData.
     */
    private void initDataForSalesReturn(String orderNo, String inputNumber) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer()
                .append("orderNo=").append(orderNo)
                .append("&")
                .append("packageMobile=").append(inputNumber);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.HEYUE_FH)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("HbOrderall", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The server's rsttext is shown as a toast whatever the result code is.
                        String asString = jsonObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), asString, "s");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // Only rstcode "0" triggers a full reload from the first page, so the rows
                        // show their updated states.
                        if ("0".equals(rstcode)) {
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }
                });
    }

    /**
     * The alpha applies to the whole activity window, not only to this fragment's views.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 此处是恢复屏幕背景色
            backgroundAlpha(1f);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the request callbacks check lvList
        // before touching views.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
    }
}
