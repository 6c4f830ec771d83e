/*
 * Lists orders from the order-list endpoint in a pull-to-refresh list, page by page, with per-row
 * buttons to pay or to request a refund. Each request packs its query string into one encrypted
 * cipher parameter; a successful response is parsed into orderListBean and appended to mList,
 * which OrderAdapter renders. Paging rests on lastReqTime: onResume, pull-down and a finished
 * refund clear mList and reset it to empty before reloading, and otherwise it holds the cursor of
 * the last response. The refund flow stores the chosen order number in orderNo, opens a dimming
 * popup for a reason, then posts the refund and reloads.
 */
package com.bravezo.fragment.order_hb.hb_order;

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
import android.widget.LinearLayout;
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
import com.bravezo.activity.OrderDetailsActivity;
import com.bravezo.activity.ZhiFuDetialsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HbOrderAllFragment extends BaseFragment {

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
     * Backing data for OrderAdapter; pages are appended in arrival order, so it is cleared before
     * any reload from the first page.
     */
    private List<OrderListBean.OrdersBean> mList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent with each list request; empty asks for the first page.
     */
    private String lastReqTime = "";
    /**
     * Last parsed list response, null until one parses; pull-up reads its isMore flag and the
     * adapter reads its cursor.
     */
    private OrderListBean orderListBean;


    Unbinder unbinder;

    /**
     * Order chosen for refund, set by the refund button before the popup opens and read when the
     * popup is confirmed.
     */
    private String orderNo = "";

    public HbOrderAllFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hborder_all, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The footer is prepared here; initData and the pull-up handler later switch it between
        // shown and collapsed.
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down (reload from the first page) and pull-up (load the next page).
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first keeps the fresh first page from being appended after the old
                // rows.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has parsed yet, so there is no isMore flag to go by; the refresh
                // indicator is simply closed.
                if (orderListBean == null) {
                    lvList.onRefreshComplete();
                } else if (orderListBean.getIsMore() == 2) {
//                    加载完啦
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // With isMore 2 the footer is shown at full height and the indicator closes
                    // after a one-second delay.
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView has nulled the bound
                            // views, hence the check.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (orderListBean.getIsMore() == 1) {
                    // With isMore 1 the next page is requested using the cursor from the last
                    // response; any other isMore value leads to no action here.
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The clicked position is shifted down by one before indexing mList, treating the
               // list's first row as a header rather than an order.
               Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("tradeNo", mList.get(position-1).getOrderNo());
                startActivity(intent);
            }

        });
    }


    private void initData() {
        // The progress dialog is dismissed at the start of both callbacks.
        showProgressDialog();
        // For a first load this yields "pageSize=10&type=0&lastReqTime=" with an empty cursor.
        String sb = "pageSize=" + 10 +
                "&" +
                "type=" +
                "0" +
                "&" +
                "lastReqTime=" + lastReqTime;
        // The whole query string travels encrypted as the single cipher form field.
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(sb));
        OkHttpUtils.post().url(UrlHelper.MYORDERLIST).
                addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The callback can arrive after onDestroyView has cleared the views, so it stops
                // before touching them.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                Log.e("OrderList", e.toString());
                // A failed request swaps the list for the empty state plus its refresh button.
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getActivity(), "网络异常", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is handled only when isOldToken returns true and the views are
                // still bound.
                dismissProgressDialog();
                //判断是否是旧的token
                if (!isOldToken(response)){
                    return;
                }
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                Log.e("OrderList11111", response);
                try {
                    lvList.onRefreshComplete();
                    // The parsed bean is kept because pull-up paging and the adapter's cursor read
                    // it later.
                    orderListBean = JSONObject.parseObject(response, OrderListBean.class);
                    List<OrderListBean.OrdersBean> orders = orderListBean.getOrders();
                    mList.addAll(orders);
                    Log.e("order", "" + mList.size());
                    // Emptiness is judged on the accumulated list, so an empty later page still
                    // leaves earlier rows visible.
                    if (mList.size() == 0) {
                        //空数据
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
                    // Footer shown when at most ten orders are loaded, for example seven after one
                    // page; at seventeen after two pages it is hidden and shifted up by its own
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the network callbacks check for.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Reloads with the current cursor and list left as they are.
                initData();
                break;
        }
    }

    /**
     * Row views looked up once when a row is inflated, then kept as that row's tag for reuse.
     */
    public static class ViewHolder {

        TextView tv_company_name,
                tv_goods_name,
                tv_goods_money,
                tv_date,
                tv_state,
                tv_month_order, tv_loan_money,
                tv_first_money,
                tv_order_pay,
                tv_order_exit, tv_order_num, tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }


    /**
     * Renders mList as rows and serves as the single click listener for every row's pay and refund
     * buttons.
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
            ViewHolder cacheView = null;
            // A recycled row already carries its holder in its tag, so the lookups run only for
            // newly inflated rows.
            if (convertView == null) {
                cacheView = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order, null);
                cacheView.tv_company_name = (TextView) convertView
                        .findViewById(R.id.tv_company_name);
                cacheView.tv_goods_name = (TextView) convertView
                        .findViewById(R.id.tv_goods_name);
                cacheView.tv_goods_money = (TextView) convertView
                        .findViewById(R.id.tv_goods_money);
                cacheView.tv_date = (TextView) convertView
                        .findViewById(R.id.tv_date);
                cacheView.tv_state = (TextView) convertView
                        .findViewById(R.id.tv_state);
                cacheView.tv_month_order = (TextView) convertView
                        .findViewById(R.id.tv_month_order);
                cacheView.tv_loan_money = (TextView) convertView
                        .findViewById(R.id.tv_loan_money);
                cacheView.tv_first_money = (TextView) convertView
                        .findViewById(R.id.tv_first_money);
                cacheView.tv_order_pay = (TextView) convertView
                        .findViewById(R.id.tv_order_pay);
                cacheView.tv_order_exit = (TextView) convertView
                        .findViewById(R.id.tv_order_exit);
                cacheView.tv_order_num = (TextView) convertView
                        .findViewById(R.id.tv_order_num);
                cacheView.tv_account_name = (TextView) convertView
                        .findViewById(R.id.tv_account_name);
                cacheView.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                cacheView.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(cacheView);
            } else {
                cacheView = (ViewHolder) convertView.getTag();
            }
            // Every text is set on each call because a recycled row still shows the previous
            // order's values.
            cacheView.tv_account_name.setText(mList.get(position).getCustomerName());
            cacheView.tv_order_num.setText(mList.get(position).getOrderNo());
            cacheView.tv_company_name.setText(mList.get(position).getSellerName());
            cacheView.tv_goods_name.setText(mList.get(position).getGoodsName());
            cacheView.tv_goods_money.setText(mList.get(position).getGoodsPrice());
            cacheView.tv_month_order.setText(mList.get(position).getFqNum());
            cacheView.tv_date.setText(mList.get(position).getCreateTime());
            cacheView.tv_loan_money.setText(mList.get(position).getActualPayment());
            cacheView.tv_first_money.setText(mList.get(position).getDownPayMent());
            cacheView.tv_date.setText(mList.get(position).getCreateTime());
            cacheView.tv_state.setText(mList.get(position).getStatusStr());

            // Button state 1 shows pay, 2 shows refund, and 3 or any other value hides both
            // buttons together with the close area and divider.
            if ("1".equals(mList.get(position).getButtonState())) {
                cacheView.tv_order_exit.setVisibility(View.GONE);
                cacheView.tv_order_pay.setVisibility(View.VISIBLE);
                cacheView.rl_close.setVisibility(View.VISIBLE);
                cacheView.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getButtonState())) {
                cacheView.tv_order_exit.setVisibility(View.VISIBLE);
                cacheView.tv_order_pay.setVisibility(View.GONE);
                cacheView.rl_close.setVisibility(View.VISIBLE);
                cacheView.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getButtonState())) {
                cacheView.tv_order_exit.setVisibility(View.GONE);
                cacheView.tv_order_pay.setVisibility(View.GONE);
                cacheView.rl_close.setVisibility(View.GONE);
                cacheView.view_line.setVisibility(View.GONE);
            } else {
                cacheView.tv_order_exit.setVisibility(View.GONE);
                cacheView.tv_order_pay.setVisibility(View.GONE);
                cacheView.rl_close.setVisibility(View.GONE);
                cacheView.view_line.setVisibility(View.GONE);
            }

            // Trading states 1 to 3 choose the status color; other values leave the current color
            // as it is.
            if ("1".equals(mList.get(position).getTradingState())) {
                cacheView.tv_state.setTextColor(getResources()
                        .getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {

                cacheView.tv_state.setTextColor(getResources()
                        .getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                cacheView.tv_state.setTextColor(getResources()
                        .getColor(R.color.color_success));
            }
            // The row position is stored in each button's tag so the shared onClick can find the
            // order.
            cacheView.tv_order_pay.setTag(position);
            cacheView.tv_order_exit.setTag(position);

            cacheView.tv_order_pay.setOnClickListener(this);
            cacheView.tv_order_exit.setOnClickListener(this);
            // The cursor is refreshed from the latest parsed response whenever a row is drawn, so
            // the next pull-up continues after that page.
            lastReqTime = orderListBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_pay:
                    // The tag holds the int position set in getView, read back through its string
                    // form.
                    int tag1 = Integer.parseInt(v.getTag().toString());
                    // Passes the order's payment, QR code URL, names, order number and fee text to
                    // the payment screen, with tag set to "1".
                    Intent intent = new Intent(getActivity(), ZhiFuDetialsActivity.class);
                    intent.putExtra("goods_money", mList.get(tag1).getActualPayment());
                    intent.putExtra("imaurl", mList.get(tag1).getQrCodeUrl());
                    intent.putExtra("goods_name", mList.get(tag1).getGoodsName());
                    intent.putExtra("company_name", mList.get(tag1).getSellerName());
                    intent.putExtra("orderNo", mList.get(tag1).getOrderNo());
                    intent.putExtra("tag", "1");
                    intent.putExtra("sxf", mList.get(tag1).getFeeDesc());
                    startActivity(intent);

                    Log.e("HbListItem", "" + tag1);

                    break;
                case R.id.tv_order_exit:
                    int tag = Integer.parseInt(v.getTag().toString());
                    // Stored in the fragment field because the popup's confirm handler reads it
                    // later.
                    orderNo = mList.get(tag).getOrderNo();
                    showPopwindow();
                    break;
            }
        }
    }

    /**
     * Restores full window opacity once the refund popup closes, however it was closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Shows the refund-reason popup over the screen; confirming sends the refund for the stored
     * orderNo.
     */
    private void showPopwindow() {
        View popupView = null;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popupView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refundReason = et_input.getText().toString().trim();
                // A blank or whitespace-only reason shows a toast and keeps the popup open.
                if (refundReason.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");

                } else {
                    initDataExitMoney(orderNo, refundReason);
                    popupWindow.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A transparent background, outside touch and focus let taps outside close the popup and
        // let the text field take input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window is dimmed while the popup is open; the dismiss listener undoes it.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts a refund for one order with the user's reason, encrypted the same way as the list
     * request.
     */
    private void initDataExitMoney(String orderNo, String refundReason) {

        // For example, order "A1" with reason "late" gives "orderNo=A1&refundReason=late".
        String sb = "orderNo=" + orderNo +
                "&" +
                "refundReason=" +
                refundReason;
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(sb));
        OkHttpUtils.post().url(UrlHelper.ExitMONEY).
                addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refund request is only logged; the list is not touched.
                Log.e("HbOrderall", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall", response);
                //判断是否是旧的token
                if (!isOldToken(response)){
                    return;
                }
                // The response is expected to carry a msg object whose rsttext is shown to the
                // user.
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject msg = jsonObject.getJSONObject("msg");
                String rsttext = msg.getString("rsttext");
                MsgTools.toast(getContext(), rsttext, "s");
                // After the refund reply, the list is reloaded from the first page so the order's
                // new state appears.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the host activity's whole window, from 0.0 (transparent) to 1.0
        // (opaque).
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over from the first page, discarding rows loaded before.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
