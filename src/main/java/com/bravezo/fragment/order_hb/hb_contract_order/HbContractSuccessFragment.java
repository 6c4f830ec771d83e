/*
 * Lists contract orders in a pull-to-refresh view, page by page, and lets the user act on a row.
 * Every load goes through initData, which posts an encrypted request carrying the lastReqTime
 * cursor and appends the returned orders to mList, the list SuccessAdapter renders. onResume and
 * pull-down clear the list and cursor first, while pull-up asks for more only when the last
 * response says there is more. Row buttons record the order in orderNo and open a popup whose
 * confirmation posts a delivery or refund request, then reloads. Open popups dim the activity
 * window.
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

public class HbContractSuccessFragment extends BaseFragment {


    /**
     * Orders shown by the adapter, accumulated across pages; cleared before every full reload so
     * the first page is not appended to old rows.
     */
    private List<ContractOrderListBean.OrdersBean> mList = new ArrayList<>();
    private SuccessAdapter successAdapter;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Paging cursor sent with each list request; empty asks for the first page, and getView copies
     * the latest response's value into it.
     */
    private String lastReqTime = "";
    /**
     * Most recent parsed list response; null until the first successful parse, which pull-up
     * treats as nothing to page through.
     */
    private ContractOrderListBean orderListBean;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Order number of the row whose button was tapped last; set in the adapter's onClick and read
     * when a popup is confirmed, so one value serves whichever popup is open.
     */
    private String orderNo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the list set up here, before onResume triggers the first load, which
        // needs successAdapter to exist.
        View convertView = inflater.inflate(R.layout.fragment_hb_contract_all, null);
        unbinder = ButterKnife.bind(this, convertView);
        initView();
        return convertView;
    }


    /**
     * Retry from the empty state; reloads with the current list and cursor, without clearing them.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    private void initView() {
        initFooterView(lvList);
        successAdapter = new SuccessAdapter();
        lvList.setAdapter(successAdapter);
        // BOTH enables pull-down for a full reload and pull-up for the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // List and cursor are cleared before the request so the response becomes the first
                // page instead of extending old rows.
                mList.clear();
                successAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has been parsed yet, so there is no paging state; only the refresh
                // animation is ended.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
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
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HbContractDetailsActivity.class);
                // Positions from the pull-to-refresh list run one ahead of mList, so position - 1
                // picks the tapped order; the first order arrives as position 1.
                intent.putExtra("tradeNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; late network callbacks check lvList for null to
        // detect this.
        unbinder.unbind();
    }

    private void initData() {
        // Builds the plain query pageSize=10&type=2&lastReqTime=<cursor>, encrypts it and posts it
        // as the single cipher parameter.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=").append(10).append("&").
                append("type=").append("2").append("&").append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        OkHttpUtils
                .post()
                .url(UrlHelper.HB_CONTRACT_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // lvList is null once the view is unbound, and then only the error is
                        // logged.
                        if (lvList != null) {
                            lvList.onRefreshComplete();
                        }
                        Log.e("OrderList", e.toString());
                        if (lvList == null) {
                            return;
                        }
                        // On failure the empty image, empty text and retry button replace the
                        // list.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Handling stops here when isOldToken returns false.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("OrderWaitList4444444", response);

                        try {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                            // The page is parsed and appended to earlier pages; any exception in
                            // this block, such as a response without an orders array, is only
                            // logged.
                            orderListBean = JSONObject.parseObject(response, ContractOrderListBean.class);
                            List<ContractOrderListBean.OrdersBean> mlist = orderListBean.getOrders();
                            mList.addAll(mlist);
                            Log.e("order", "" + mList.size());
                            // The total across pages decides between the empty state and the list,
                            // not the size of this page.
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
                            // The footer shows while the total is at most 10, one page's worth: a
                            // first page of 7 shows it, while a second page bringing the total to
                            // 17 hides it by shifting it up by its own height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            successAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }
                    }
                });

    }


    /**
     * Adapter over mList that also receives the clicks of the row buttons, using the position
     * stored in each button's tag to find the order.
     */
    public class SuccessAdapter extends BaseAdapter implements View.OnClickListener {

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
            // The id is the position; rows carry no stable id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row inflates the layout and caches its children in a ViewHolder stored as the
            // tag; a recycled row reuses them, so the texts and visibilities below are applied
            // again on each call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_contract_order, null);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_comboo = (TextView) convertView.findViewById(R.id.tv_comboo);
                holder.tv_fenqi_num = (TextView) convertView.findViewById(R.id.tv_fenqi_num);
                holder.tv_getmoney_company = (TextView) convertView.findViewById(R.id.tv_getmoney_company);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.tv_is_candeliver = (TextView) convertView.findViewById(R.id.tv_is_candeliver);
                holder.tv_cx_hf = (TextView) convertView.findViewById(R.id.tv_cx_fh);
                holder.view_line = convertView.findViewById(R.id.view_line);
                holder.tv_fh_status = (TextView) convertView.findViewById(R.id.tv_fh_status);
                holder.rl_fh_status = (RelativeLayout) convertView.findViewById(R.id.rl_fh_status);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_date.setText(mList.get(position).getCreateDate());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_fenqi_num.setText(mList.get(position).getNper());
            holder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            holder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());
            holder.tv_state.setText(mList.get(position).getPayStatusStr());
            // buttonState picks the action buttons: 1 shows pay, 2 shows refund, 3 hides both, and
            // any other value also hides the close bar and its divider.
            if ("1".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

            } else if ("2".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

            } else if ("3".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
            } else {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // tradingState colors the status text for 1, 2 and 3; other values leave the view's
            // current color.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }


            // packageFlag runs after buttonState, so flags 1 and 2 turn the close bar and divider
            // back on even where buttonState hid them. Flag 1 shows tv_is_candeliver, 2 shows
            // tv_cx_hf, 3 shows only the status row, and others hide the status row.
            if ("1".equals(mList.get(position).getPackageFlag())) {
                holder.tv_is_candeliver.setVisibility(View.VISIBLE);
                holder.tv_cx_hf.setVisibility(View.GONE);

                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getPackageFlag())) {
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_hf.setVisibility(View.VISIBLE);

                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getPackageFlag())) {
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_hf.setVisibility(View.GONE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);

            } else {

                holder.rl_fh_status.setVisibility(View.GONE);
            }

            // Each rendered row copies the cursor from the latest response, so the next pull-up
            // resumes after the last loaded page; orderListBean is non-null here because mList
            // only gains rows after a successful parse.
            lastReqTime = orderListBean.getLastReqTime();
            // Positions go into tags because one listener serves all rows and recycled views
            // change position.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_is_candeliver.setTag(position);
            holder.tv_cx_hf.setTag(position);
            holder.tv_cx_hf.setOnClickListener(this);
            holder.tv_is_candeliver.setOnClickListener(this);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tv_cx_fh button opens the phone popup with packageFlag 2, tv_is_candeliver with
            // 1, and the refund button opens the reason popup; each first parses the tag back to a
            // position and records that order's number.
            int position;
            switch (v.getId()) {
                case R.id.tv_cx_fh:
                    position = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position).getOrderNo();
                    showPopwindow2("2");
                    break;
                case R.id.tv_is_candeliver:
                    position = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position).getOrderNo();
                    showPopwindow2("1");
                    break;
                case R.id.tv_order_exit:
                    position = Integer.parseInt(v.getTag().toString());
                    orderNo = mList.get(position).getOrderNo();
                    showPopwindow();
                    break;

            }
        }
    }

    /**
     * Collects a phone number for the delivery request; packageFlag comes from the tapped button
     * and the order from the orderNo field.
     */
    private void showPopwindow2(final String packageFlag) {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit_, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView sureView = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_input.getText().toString().trim();
                // Empty input, or a number rejected by isTelPhoneNumber, shows a toast and leaves
                // the popup open; only valid input sends the request and closes it.
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else if (!isTelPhoneNumber(s)) {
                    MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                } else {
                    initDataForSalesReturn(orderNo, s, packageFlag);
                    popupWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set so touches outside the popup can dismiss it; the window is
        // dimmed before showing, and the dismiss listener undoes that on every dismissal.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView serves only as the anchor for showing; the popup is centered.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts orderNo, packageFlag and the phone number as one encrypted cipher parameter; the
     * progress dialog is hidden in both callbacks.
     */
    private void initDataForSalesReturn(String orderNo, String s, final String packageFlag) {
        showProgressDialog();
        String ss = AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(orderNo).append("&")
                .append("packageFlag=").append(packageFlag).append("&").append("packageMobile=").append(s));
        OkHttpUtils.post().url(UrlHelper.HEYUE_HB_FH)
                .addParams("cipher", ss).build()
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
                        JSONObject jObject = JSON.parseObject(response);
                        // Shows the server's msg.rsttext; a response without a msg object throws
                        // here.
                        String str = jObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), str, "s");
                        String rstcode = jObject.getJSONObject("msg").getString("rstcode");
                        // Only an rstcode of "1064" clears the list and cursor and reloads from
                        // the first page.
                        if ("1064".equals(rstcode)) {
                            mList.clear();
                            successAdapter.notifyDataSetChanged();
                            lastReqTime = "";
                            initData();
                        }
                    }
                });
    }

    /**
     * Same popup flow as showPopwindow2 with another layout, collecting a refund reason that only
     * has to be non-empty.
     */
    private void showPopwindow() {

        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_order_exit, null);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView sureView = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_input.getText().toString().trim();
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, s);
                    popupWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Unlike the delivery request, no progress dialog is shown, and any response past the token
     * check reloads the list from the first page, whatever its code.
     */
    private void initDataExitMoney(String orderNo, String refundReason) {
        String ss = AesEncrypt.GetAesMore(new StringBuffer().append("orderNo=").append(orderNo).append("&").append("refundReason=").append(refundReason));
        OkHttpUtils.post().url(UrlHelper.HB_CONTRACT_EXSIT_MONEY)
                .addParams("cipher", ss).build()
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
                        JSONObject jObject = JSON.parseObject(response);
                        String str = jObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(), str, "s");
                        mList.clear();
                        successAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }

    /**
     * Sets the host activity window's alpha: 0.6 while a popup is open and 1 again on dismiss.
     * getActivity must be non-null, so this only works while the fragment is attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so every dismissal restores full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    public static class ViewHolder {
        TextView tv_order_exit;
        TextView tv_order_pay, tv_account_name;
        TextView tv_date, tv_fh_status;
        TextView tv_getmoney_company;
        TextView tv_loan_money, tv_is_candeliver, tv_cx_hf;
        TextView tv_comboo, tv_state;
        TextView tv_fenqi_num;
        RelativeLayout rl_close, rl_fh_status;
        View view_line;
    }

    /**
     * Every return to the foreground discards loaded pages and fetches the first page again;
     * successAdapter exists because onCreateView ran initView first.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReqTime = "";
        mList.clear();
        successAdapter.notifyDataSetChanged();
        initData();
    }
}
