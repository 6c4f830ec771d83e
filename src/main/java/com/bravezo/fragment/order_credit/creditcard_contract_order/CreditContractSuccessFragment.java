/*
 * Shows a paged list of credit-contract orders and lets the user act on single orders. Pulling
 * down, resuming the fragment or tapping the refresh button empties mList, clears the lastReqTime
 * cursor and refetches. Pulling up fetches the next page using the cursor that getView copies from
 * the last loaded order. Each fetch sends an encrypted form POST and appends the parsed orders,
 * then switches between the list and an empty-state view. Row buttons store the order number in
 * tradeNo and open a popup; confirming that popup sends either a shipping request or a refund
 * request, which can trigger a reload.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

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

public class CreditContractSuccessFragment extends BaseFragment {


    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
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
    private OrderAdapter mAdapter;
    /**
     * Backing list for the adapter. Each successful page is appended to it, and every reset clears
     * it before the next fetch.
     */
    private List<CreditContractAllBean.OrdersBean> mList = new ArrayList<>();

    /**
     * The last parsed page. It stays null until the first successful response, so a pull-up before
     * then only ends the refresh.
     */
    private CreditContractAllBean orderListBean;
    /**
     * Paging cursor sent as lastReqTime. An empty value requests the first page, and getView
     * overwrites it with the last loaded order's value.
     */
    private String lastReqTime = "";

    /**
     * Order number of the row whose action button was tapped last. The popups' confirm handlers
     * read it.
     */
    private String tradeNo="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditcard_contract_all, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because initView uses lvList.
        initView();
        return view;
    }

    private void initView() {
        // initFooterView comes from BaseFragment. initData and the pull-up handler later show or
        // hide the footer through getFooterLayout.
        initFooterView(lvList);
        mAdapter = new OrderAdapter();
        lvList.setAdapter(mAdapter);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset sequence: clear the rows, redraw the emptied list, and blank the cursor so
                // that initData asks for the first page.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page has loaded yet, so there is no isMore to check and the handler only ends
                // the refresh.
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
                    // An isMore of 1 fetches the next page with the lastReqTime that getView has
                    // already set.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CreditCardContractDetailsActivity.class);
                // One is subtracted to map the list row back to an mList index, with the first row
                // of the pull-to-refresh list taken as a header.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }


    /**
     * Fetches one page of type 2 orders, ten per request, appends it to mList and updates the
     * empty state and footer. The progress dialog shown here is dismissed in both callbacks.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("pageSize=").append(10).append("&");
        sb.append("type=").append("2").append("&");
        sb.append("lastReqTime=").append(lastReqTime);
        Log.e("time", lastReqTime + "");
        // The whole query string, for example pageSize=10&type=2&lastReqTime= on the first page,
        // is encrypted into a single cipher form field.
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.CREDIT_CONTRACT_ORDER).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Bound fields are null after unbind, so this check protects against a callback
                // arriving after the view is destroyed.
                if (lvList != null) {
                    lvList.onRefreshComplete();
                }

                Log.e("creditOrderList1111", e.toString());
                // After the view is destroyed the other bound views are null too, so the method
                // stops here.
                if (lvList == null) {
                    return;
                }

                // On failure the list is hidden and the empty image, text and refresh button are
                // shown.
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
                // isOldToken comes from BaseFragment. When it returns false the response is not
                // parsed.
                if (!isOldToken(response))
                    return;
                Log.e("creditOrderList44444", response);

                try {

                    // Any exception from parsing or updating views is caught here, which leaves
                    // the list and mList as they were before this response.
                    orderListBean = JSONObject.parseObject(response, CreditContractAllBean.class);
                    List<CreditContractAllBean.OrdersBean> orders = orderListBean.getOrders();
                    mList.addAll(orders);
                    Log.e("order", mList.size() + "");
                    // The check uses the total after appending, so once a page has loaded, a later
                    // empty page still keeps the list visible.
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
                    // The footer is shown while ten or fewer orders are loaded. For example, a
                    // first page of 7 shows it, while 20 orders over two pages hide it by pulling
                    // it up with a negative padding equal to its height.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }

                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Asks for a phone number and sends the shipping request for tradeNo. packageFlag is "1" from
     * the deliver button and "2" from the cancel-shipping button.
     */
    private void showPopwindow2(final String packageFlag) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit_, null);

        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        final TextView sureView = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = et_input.getText().toString().trim();
                if (content.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else {
                    if(isTelPhoneNumber(content)) {
                        // The popup closes only after a non-empty number passes isTelPhoneNumber.
                        // An invalid number shows a toast and keeps the popup open.
                        initDataForSalesReturn(tradeNo, content,packageFlag);
                        window.dismiss();
                    }else
                        MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // A background drawable together with setOutsideTouchable lets a tap outside close the
        // popup, which also runs the dismiss listener.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Dims the activity to 0.6 alpha. poponDismissListener restores it to 1 on every way the
        // popup can close.
        backgroundAlpha(0.6f);
        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        window.setOnDismissListener(new poponDismissListener());

        // 设置好参数之后再show
        window.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

        /*
         请求退货接口
     */

    private void initDataForSalesReturn(String orderNo,String packageMobile ,String packageFlag) {
        // Encrypts orderNo, packageFlag and packageMobile into one cipher field and posts it to
        // the shipping endpoint. The server's rsttext is shown as a toast.
        showProgressDialog();

        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=").append(orderNo).append("&");
        sb.append("packageFlag=").append(packageFlag).append("&");
        sb.append("packageMobile=").append(packageMobile);

        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.HEYUE_FH).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();

                Log.e("HbOrderall", e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response))
                    return;
                Log.e("HbOrderall", response);
                // The response is expected to hold a msg object with rsttext and rstcode fields.
                final JSONObject object = JSON.parseObject(response);
                String tex = object.getJSONObject("msg").getString("rsttext");
                MsgTools.toast(getContext(), tex, "s");

                // Only rstcode "1064" reloads the list from the first page. Any other code only
                // shows the toast.
                if("1064".equals(object.getJSONObject("msg").getString("rstcode"))){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from the first page, so rows come back fresh after returning from
        // the details activity.
        lastReqTime = "";
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields become null here. The network callbacks check lvList for that reason.
        unbinder.unbind();
    }



    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The ViewBinder's debounced listener forwards clicks to this method, and it is bound
            // only to btn_refresh, which is handled by the same reset-and-reload sequence as
            // pull-down.
            case R.id.btn_refresh:
                lastReqTime = "";
                mList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    /**
     * 显示退款原因输入弹窗
     */
    private void showPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Refund-reason popup. It matches showPopwindow2 in its window setup but uses a different
        // layout, checks only that the text is non-empty, and sends a refund request.
        View view = inflater.inflate(R.layout.popup_order_exit, null);

        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        final TextView sureView = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = et_input.getText().toString().trim();
                if (content.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {

                    // tradeNo was set by the adapter's onClick just before this popup opened.
                    initDataExitMoney(tradeNo,content);

                    window.dismiss();

                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        backgroundAlpha(0.6f);
        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        window.setOnDismissListener(new poponDismissListener());

        // 设置好参数之后再show
        window.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }



    /*
         请求退款接口
     */

    private void initDataExitMoney(String orderNo,String refundReason) {
        // Posts the encrypted orderNo and refundReason. Unlike the shipping request, it reloads
        // the list after every response that passes isOldToken, whatever rstcode says.
        showProgressDialog();

        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=").append(orderNo).append("&");
        sb.append("refundReason=").append(refundReason);

        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.CREDIT_CONTRACTT_EXIT_MONEY).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();

                Log.e("HbOrderall", e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                if (!isOldToken(response))
                    return;
                Log.e("HbOrderall", response);
                JSONObject object = JSON.parseObject(response);
                String tex = object.getJSONObject("msg").getString("rsttext");
                MsgTools.toast(getContext(), tex, "s");
                mList.clear();
                mAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();

            }
        });

    }

    /**
     * Draws one row per entry in mList and also serves as the click listener for each row's action
     * buttons. The row index travels to onClick in each button's tag.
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
            View view;
            ViewHolder holder;

            // Rows are recycled: a new view is inflated only when convertView is null, and its
            // looked-up children are cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_contract_order, null);

                // 记录布局中的组件，减少每次都要findViewById();
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_comboo = (TextView) view.findViewById(R.id.tv_comboo);
                holder.tv_fenqi_num = (TextView) view.findViewById(R.id.tv_fenqi_num);
                holder.tv_getmoney_company = (TextView) view.findViewById(R.id.tv_getmoney_company);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_order_pay = (TextView) view.findViewById(R.id.tv_order_pay);
                holder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.tv_is_candeliver = (TextView) view.findViewById(R.id.tv_is_candeliver);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.tv_cx_fh = (TextView) view.findViewById(R.id.tv_cx_fh);

                holder.view_line = view.findViewById(R.id.view_line);

                holder.tv_fh_status = (TextView)view.findViewById(R.id.tv_fh_status);

                holder.rl_fh_status = (RelativeLayout) view.findViewById(R.id.rl_fh_status);
                // 缓存
                view.setTag(holder);
            } else {
                view = convertView;
                // 获得缓存中的布局组件
                holder = (ViewHolder) view.getTag();
            }

            // 设置需要显示的数据
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_date.setText(mList.get(position).getCreateDate());
            holder.tv_loan_money.setText(mList.get(position).getActualPayment());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_fenqi_num.setText(mList.get(position).getNper());
            holder.tv_getmoney_company.setText(mList.get(position).getCompanyName());
            holder.tv_state.setText(mList.get(position).getPayStatusStr());
            holder.tv_fh_status.setText(mList.get(position).getPackageStatusStr());



            // buttonState chooses the action buttons: "1" shows pay, "2" shows refund, "3" hides
            // both while leaving rl_close and view_line as the recycled row had them, and any
            // other value hides all four.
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
            } else  if ("3".equals(mList.get(position).getButtonState())) {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
            }else
            {
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // Only states "1" to "3" set a colour. Other values keep whatever colour the recycled
            // view last had.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // This block runs after the buttonState block, so flags 1 and 2 can show rl_close and
            // view_line again even if buttonState hid them.
            if("1".equals(mList.get(position).getPackageFlag())){//是否发货状态（1:可以发货 2：可以撤销申请 3：不显示）
                holder.tv_is_candeliver.setVisibility(View.VISIBLE);
                holder.tv_cx_fh.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.rl_fh_status.setVisibility(View.VISIBLE);
            }else if("2".equals(mList.get(position).getPackageFlag())){
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_fh.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.rl_fh_status.setVisibility(View.VISIBLE);
            }else if("3".equals(mList.get(position).getPackageFlag())){
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_fh.setVisibility(View.GONE);

                holder.rl_fh_status.setVisibility(View.VISIBLE);
            }else{
                holder.rl_fh_status.setVisibility(View.GONE);
            }


            // 设置监听
            holder.tv_cx_fh.setTag(position);
            // Tags are reset on every bind because a recycled button may still carry an earlier
            // row's position.
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_is_candeliver.setTag(position);

            holder.tv_cx_fh.setOnClickListener(this);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            holder.tv_is_candeliver.setOnClickListener(this);

            // The cursor always comes from the last order in mList, not the row being drawn. As a
            // result, any row redraw sets it to the value the next pull-up must send.
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();
            Log.e("orderList", lastReqTime);
            return view;
        }


        /**
         * Reads the row index from the tag and stores that order's number in tradeNo. It then
         * opens the shipping popup with flag "2" for tv_cx_fh or "1" for tv_is_candeliver, or the
         * refund popup for tv_order_exit.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_cx_fh: {
                    int linearlayoutId = Integer.parseInt(v.getTag().toString());
                    tradeNo = mList.get(linearlayoutId).getOrderNo() + "";
                    showPopwindow2("2");
                }
                break;
                case R.id.tv_is_candeliver: {
                    int linearlayoutId = Integer.parseInt(v.getTag().toString());
                    tradeNo = mList.get(linearlayoutId).getOrderNo() + "";
                    showPopwindow2("1");
                }
                break;
                case R.id.tv_order_exit:
                    int linearlayoutId = Integer.parseInt(v.getTag().toString());
                    tradeNo = mList.get(linearlayoutId).getOrderNo() + "";
                    showPopwindow();
                    break;
            }
        }

    }

    /**
     * Caches a row's child views so that getView does not repeat findViewById for recycled rows.
     */
    public static class ViewHolder {

        TextView tv_loan_money, tv_date, tv_state, tv_comboo, tv_fenqi_num, tv_getmoney_company, tv_order_pay, tv_order_exit, tv_account_name,tv_is_candeliver,tv_cx_fh,tv_fh_status;

        RelativeLayout rl_close,rl_fh_status;
        View view_line;

    }

    /**
     * Restores full activity opacity whenever either popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);

        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 0.6 dims and 1 restores. It needs
        // the fragment to be attached, because getActivity is dereferenced.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

    }
}
