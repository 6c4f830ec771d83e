/*
 * Shows a paged list of contract orders, fetched by posting an AES-wrapped query string, with
 * pull-down to reload, pull-up to load more, and row buttons that open payment details or popups
 * for a refund or a delivery request. mList holds every order loaded so far, orderListBean holds
 * the latest page response, lastReqTime is the cursor sent with the next request, and orderNo
 * names the order an open popup acts on. Each full reload clears mList, resets lastReqTime to
 * empty and calls initData; onResume does this, so every return to the fragment starts again from
 * the first page. Each response switches between the list and the empty-state views.
 */
package com.bravezo.fragment.order_hb.hb_contract_order;

import android.content.Context;
import android.content.Intent;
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
import com.bravezo.activity.HbContractDetailsActivity;
import com.bravezo.activity.ZhiFuContractDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ContractOrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbContractOrderAllFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which is why the network callbacks test lvList before touching views.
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
    private OrderAdapter orderAdapter;

    /**
     * Every order loaded so far, in arrival order; the adapter reads it directly, so each change
     * must be followed by notifyDataSetChanged.
     */
    private List<ContractOrderListBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Last parsed page response; it is null until the first successful parse, and the pull-up
     * handler reads its isMore flag to decide whether to ask for another page.
     */
    private ContractOrderListBean orderListBean;
    /**
     * Paging cursor sent as lastReqTime; an empty value asks for the first page, and getView
     * copies the latest response's value in here.
     */
    private String lastReqTime = "";
    /**
     * Order number the open popup acts on; a row button handler sets it before showing the popup,
     * and the confirm handler reads it.
     */
    private String orderNo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before initView, because initView uses lvList and the other bound
        // fields.
        View inflate = inflater.inflate(R.layout.fragment_hb_contract_all, null);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH turns on pull-down (full reload) and pull-up (next page) on the same list.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down throws away the loaded pages and the cursor, so initData fetches the
                // first page again.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response parsed yet there is no isMore flag to go by, so the refresh
                // indicator is simply stopped.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {// 2没有更多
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
                } else if (orderListBean.getIsMore() == 1) {// 1:是更多
                    // More pages exist: initData sends the current lastReqTime, and the response
                    // is appended to mList rather than replacing it.
                    initData();
                }
            }
        });
        //ListView条目点击监听
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position is one more than its mList index, so position 1 opens
                // mList.get(0).
                Intent intent = new Intent(getActivity(), HbContractDetailsActivity.class);
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so that callbacks which outlive the view see null fields.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh})
    public void onViewClicked(View view) {
        // Only the refresh button is routed here; it repeats the full-reload steps of pull-down.
        switch (view.getId()) {
            case R.id.btn_refresh:
                lastReqTime = "";
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    private void initData() {
        // Builds the plain query before encryption; on the first page it reads
        // "pageSize=10&type=0&lastReqTime=". The whole string goes to the server as the single
        // cipher parameter.
        StringBuffer sb = new StringBuffer();
        sb.append("pageSize=").append(10);
        sb.append("&");
        sb.append("type=").append("0");
        sb.append("&");
        sb.append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(sb);

        OkHttpUtils.post()
                .url(UrlHelper.HB_CONTRACT_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Stops the indicator, then gives up if the view is already destroyed;
                        // otherwise it shows the empty state with its refresh button in place of
                        // the list.
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }
                        Log.e("OrderList", e.toString());
                        if (lvList == null) {
                            return;
                        }
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // When isOldToken returns false the response is dropped without touching
                        // the list.
                        if (!isOldToken(s))
                            return;
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("ContractOrderList11111", s);
                        try {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                            // Any parse failure is caught below and only logged, so mList and the
                            // views stay as they were; a null orders list also lands there,
                            // because addAll throws on null.
                            orderListBean = JSONObject.parseObject(s, ContractOrderListBean.class);
                            List<ContractOrderListBean.OrdersBean> orders = orderListBean.getOrders();
                            // Appending is what makes pull-up pages pile up; a full reload relies
                            // on mList having been cleared before initData.
                            mList.addAll(orders);
                            Log.e("order", "" + mList.size());
                            // The empty state depends on the total loaded, not on this page, so an
                            // empty second page still leaves the list showing.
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
                            // The footer follows the total count: 7 orders (7 <= 10) show it with
                            // zero padding, while 20 orders hide it and shift it up by its own
                            // height.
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

    /**
     * Renders mList rows, and also acts as the shared click listener for the four row buttons,
     * which find their row through the position stored in each button's tag.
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
            // The row id is just the position, so ids change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in their tag, so each visibility below
            // must be set again for every row or it carries over from the row that used the view
            // before.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_contract_order, null);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);
                viewHolder.tv_fenqi_num = (TextView) convertView.findViewById(R.id.tv_fenqi_num);
                viewHolder.tv_getmoney_company = (TextView) convertView.findViewById(R.id.tv_getmoney_company);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.tv_is_candeliver = (TextView) convertView.findViewById(R.id.tv_is_candeliver);
                viewHolder.tv_cx_hf = (TextView) convertView.findViewById(R.id.tv_cx_fh);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.view_line = convertView.findViewById(R.id.view_line);
                viewHolder.tv_fh_status = (TextView) convertView.findViewById(R.id.tv_fh_status);
                viewHolder.rl_fh_status = (RelativeLayout) convertView.findViewById(R.id.rl_fh_status);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_date.setText(mList.get(position).getCreateDate());
            viewHolder.tv_loan_money.setText(mList.get(position).getActualPayment());
            viewHolder.tv_comboo.setText(mList.get(position).getPackageName());
            viewHolder.tv_fenqi_num.setText(mList.get(position).getNper());
            viewHolder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            viewHolder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());
            viewHolder.tv_state.setText(mList.get(position).getPayStatusStr());
            // buttonState picks the action buttons: "1" shows pay, "2" shows refund, and both show
            // the close row and its divider. "3" hides both buttons but leaves rl_close and
            // view_line as they were, and any other value hides all four.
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
            // tradingState only sets the status text colour; any other value keeps whatever colour
            // the recycled view last had.
            if ("1".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // packageFlag runs after buttonState and can override it: with buttonState "0" and
            // packageFlag "1", rl_close is first hidden and then shown again. "1" and "2" each
            // show one of the two delivery buttons, "3" hides both, and other values hide the
            // whole status row.
            if ("1".equals(mList.get(position).getPackageFlag())) {
                // 可发货
                viewHolder.tv_is_candeliver.setVisibility(View.VISIBLE);
                viewHolder.tv_cx_hf.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.rl_fh_status.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getPackageFlag())) {
                // 不可发货
                viewHolder.tv_is_candeliver.setVisibility(View.GONE);
                viewHolder.tv_cx_hf.setVisibility(View.VISIBLE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.rl_fh_status.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getPackageFlag())) {
                viewHolder.tv_is_candeliver.setVisibility(View.GONE);
                viewHolder.tv_cx_hf.setVisibility(View.GONE);
                viewHolder.rl_fh_status.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_fh_status.setVisibility(View.GONE);
            }

            // Tags are refreshed on every bind, because a recycled view still carries the position
            // of its previous row.
            viewHolder.tv_order_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            viewHolder.tv_is_candeliver.setTag(position);
            viewHolder.tv_cx_hf.setTag(position);
            viewHolder.tv_cx_hf.setOnClickListener(this);
            viewHolder.tv_is_candeliver.setOnClickListener(this);
            viewHolder.tv_order_pay.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);
            // Each rendered row copies the latest response's cursor into lastReqTime, which the
            // next pull-up request sends.
            lastReqTime = orderListBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_pay:
                    int pa = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(getActivity(), ZhiFuContractDetailsActivity.class);
                    intent.putExtra("imaurl", mList.get(pa).getQrcodeUrl());
                    intent.putExtra("goods_money", mList.get(pa).getActualPayment());
                    intent.putExtra("goods_name", mList.get(pa).getPackageName());
                    intent.putExtra("company_name", mList.get(pa).getCompanyName());
                    intent.putExtra("orderNo", mList.get(pa).getOrderNo());
                    intent.putExtra("tag", "1");
                    startActivity(intent);
                    break;
                case R.id.tv_order_exit:
                    int position = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position).getOrderNo();
                    showPopwindow();
                    break;
                case R.id.tv_is_candeliver:
                    int position1 = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position1).getOrderNo();
                    showPopwindow2();
                    break;
                case R.id.tv_cx_fh:
                    int position2 = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position2).getOrderNo();
                    showPopwindow3();
                    break;
            }
        }

    }

    /**
     * Popup that asks for a phone number for a delivery request. Confirm rejects empty input, then
     * input that fails isTelPhoneNumber, and only otherwise sends the request and closes.
     */
    private void showPopwindow2() {
        View views = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit_, null);
        final PopupWindow popWp = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) views.findViewById(R.id.et_input);
        TextView tvSure = (TextView) views.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString().trim();
                if (input.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else if (!isTelPhoneNumber(input)) {
                    MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                } else {
                    initDataForSalesReturn(orderNo, input);
                    popWp.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWp.dismiss();
            }
        });
        // The transparent background together with outside-touchable and focusable lets a tap
        // outside close the popup and lets the EditText take keyboard input.
        popWp.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWp.setOutsideTouchable(true);
        popWp.setFocusable(true);
        // The activity window is dimmed before showing; poponDismissListener brings it back to
        // full opacity however the popup closes.
        backgroundAlpha(0.6f);
        popWp.setOnDismissListener(new poponDismissListener());
        // rlView serves only as the anchor that supplies a window token; the popup itself is
        // centred on screen.
        popWp.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Same phone-number flow as showPopwindow2, but with its own layout, and it sends the request
     * through initDataForSalesReturn2.
     */
    private void showPopwindow3() {
        View views = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit_cx, null);
        final PopupWindow popWp = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) views.findViewById(R.id.et_input);
        TextView tvSure = (TextView) views.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString().trim();
                if (input.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else if (!isTelPhoneNumber(input)) {
                    MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                } else {
                    initDataForSalesReturn2(orderNo, input);
                    popWp.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWp.dismiss();
            }
        });
        popWp.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWp.setOutsideTouchable(true);
        popWp.setFocusable(true);
        backgroundAlpha(0.6f);
        popWp.setOnDismissListener(new poponDismissListener());
        popWp.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the same request as initDataForSalesReturn plus packageFlag=2, e.g.
     * "orderNo=A1&packageFlag=2&packageMobile=13800000000" before encryption.
     */
    private void initDataForSalesReturn2(String orderNo, final String mobile) {
        showProgressDialog();
        StringBuffer param = new StringBuffer();
        param.append("orderNo=").append(orderNo);
        param.append("&");
        param.append("packageFlag=").append("2");
        param.append("&");
        param.append("packageMobile=").append(mobile);
        String cipher = AesEncrypt.GetAesMore(param);

        OkHttpUtils
                .post()
                .url(UrlHelper.HEYUE_HB_FH)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The progress dialog is dismissed on both outcomes, and here before the
                        // isOldToken check, so a dropped response cannot leave it showing.
                        dismissProgressDialog();
                        Log.e("HbOrderall", e.toString());                                                        }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();
                        if (!isOldToken(s))
                            return;
                        Log.e("HbOrderall", s);
                        JSONObject obj = JSON.parseObject(s);
                        // The reply carries msg.rsttext, which is always shown as a toast; the
                        // list is reloaded from the first page only when msg.rstcode equals
                        // "1064".
                        String msg = obj.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), msg, "s");
                        if ("1064".equals(obj.getJSONObject("msg").getString("rstcode"))) {
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }
                });
    }

    /**
     * 发货
     */
    private void initDataForSalesReturn(String orderNo, final String mobile) {
        // Sends orderNo and the entered phone number without packageFlag; the reply is handled the
        // same way as in initDataForSalesReturn2.
        showProgressDialog();
        StringBuffer param = new StringBuffer();
        param.append("orderNo=").append(orderNo);
        param.append("&");
        param.append("packageMobile=").append(mobile);
        String cipher = AesEncrypt.GetAesMore(param);

        OkHttpUtils
                .post()
                .url(UrlHelper.HEYUE_HB_FH)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        Log.e("HbOrderall", e.toString());                                                        }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();
                        if (!isOldToken(s))
                            return;
                        Log.e("HbOrderall", s);
                        JSONObject obj = JSON.parseObject(s);
                        String msg = obj.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), msg, "s");
                        if ("1064".equals(obj.getJSONObject("msg").getString("rstcode"))) {
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }
                });
    }

    /**
     * Popup that asks for a refund reason; the only check is that the trimmed text is not empty.
     */
    private void showPopwindow() {
        View views = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popWp = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) views.findViewById(R.id.et_input);
        TextView tvSure = (TextView) views.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString().trim();
                if (input.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, input);
                    popWp.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWp.dismiss();
            }
        });
        popWp.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWp.setOutsideTouchable(true);
        popWp.setFocusable(true);
        backgroundAlpha(0.6f);
        popWp.setOnDismissListener(new poponDismissListener());
        popWp.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the refund reason with no progress dialog. Unlike the delivery requests, it reloads
     * the list after any response that passes isOldToken, whatever the rstcode.
     */
    private void initDataExitMoney(String orderNo, String refundReason) {
        StringBuffer param = new StringBuffer();
        param.append("orderNo=").append(orderNo);
        param.append("&");
        param.append("refundReason=").append(refundReason);
        String cipher = AesEncrypt.GetAesMore(param);

        OkHttpUtils
                .post()
                .url(UrlHelper.HB_CONTRACT_EXSIT_MONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("HbOrderall", e.toString());                                                        }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("HbOrderall", s);
                        if (!isOldToken(s))
                            return;
                        JSONObject obj = JSON.parseObject(s);
                        String msg = obj.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), msg, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    /**
     * Cached row views, so findViewById runs only when a row view is first inflated.
     */
    public static class ViewHolder {
        TextView tv_fh_status;
        TextView tv_date;
        TextView tv_account_name;
        TextView tv_state;
        TextView tv_comboo;
        TextView tv_fenqi_num;
        TextView tv_loan_money;
        TextView tv_getmoney_company;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_is_candeliver;
        TextView tv_cx_hf;
        RelativeLayout rl_close, rl_fh_status;
        View view_line;
    }

    /// 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.6f dims everything behind a popup, and
        // 1f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shared by all three popups so that each one restores the window's full opacity when it
     * closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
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
