/*
 * Shows a paged, pull-to-refresh list of credit contract orders and lets the user pay, refund,
 * ship or cancel shipment for each one. initData posts an AES-encrypted query that carries
 * lastReqTime, appends the returned orders to mList and switches between the list and an empty
 * state. OrderAdapter renders mList, and each getView call copies the last order's lastReqTime
 * back, so the next pull-up sends that value. Row buttons keep their position in the view tag,
 * record the order number in tradeNo and open a popup; its confirm calls initDataExitMoney or
 * initDataForSalesReturn, which can reload the list. Every full reload clears mList, resets
 * lastReqTime and notifies the adapter before calling initData.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

import android.content.Context;
import android.content.DialogInterface;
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
import com.bravezo.activity.ZhiFuCreditContractDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditContractAllBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class CreditContractAllFragment extends BaseFragment {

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
    Unbinder unbinder;
    private OrderAdapter orderAdapter;
    private List<CreditContractAllBean.OrdersBean> mList = new ArrayList<>();
    private CreditContractAllBean orderListBean;
    /**
     * Paging value sent by initData; getView overwrites it with the last order's value, and each
     * full reload clears it.
     */
    private String lastReqTime = "";
    /**
     * Order number of the row whose button was tapped last; the popup confirm handlers read it
     * later, so it must be set before a popup opens.
     */
    private String tradeNo = "";//订单号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditcard_contract_all, null);
        // Kept so onDestroyView can release the bindings; after that, every bound view field is
        // null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down, which reloads from scratch, and pull-up, which asks for the next
        // page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has been parsed yet, so nothing says whether more pages exist; the
                // refresh indicator is just closed.
                if (orderListBean == null) {
                    completeRefreshLater(lvList);
                } else if (orderListBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView, when unbind has
                            // already nulled lvList.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);//1000为延时结束刷新，延时1秒
                } else if (orderListBean.getIsMore() == 1) {
                    // An isMore of 1 requests the next page using the lastReqTime taken from the
                    // last drawn row.
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CreditCardContractDetailsActivity.class);
                // Subtracts one because PullToRefreshListView puts a header row at position 0, so
                // the first order arrives as position 1 and maps to mList index 0.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads from scratch each time the fragment resumes, for example when returning from a
        // detail or payment screen, so changed orders are fetched again.
        super.onResume();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Builds "pageSize=10&type=0&lastReqTime=..." and encrypts the whole string into the
        // single cipher parameter; the page size of 10 also drives the footer check below.
        sb.append("pageSize=").append(10).append("&")
                .append("type=").append("0").append("&")
                .append("lastReqTime=").append(lastReqTime);
        Log.e("time", lastReqTime + "");
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.CREDIT_CONTRACT_ORDER)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Callbacks may arrive after onDestroyView, when unbind has nulled every view
                // field, so a null lvList is taken as the sign that the views are gone.
                if (lvList != null) {
                    lvList.onRefreshComplete();
                }
                Log.e("creditOrderList1111", e.toString());
                if (lvList == null) {
                    return;
                }
                // On a network error the empty image, refresh button and empty text replace the
                // list, even if earlier pages had loaded.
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
                // When isOldToken returns false, the response is dropped unparsed; the progress
                // dialog and refresh indicator were already closed above.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("creditOrderList1111", response);
                try {
                    orderListBean = JSONObject.parseObject(response, CreditContractAllBean.class);
                    List<CreditContractAllBean.OrdersBean> orders = orderListBean.getOrders();
                    // Appends, so pull-up pages accumulate; full reloads depend on mList having
                    // been cleared before initData was called.
                    mList.addAll(orders);
                    Log.e("order", mList.size() + "");
                    // The empty state is chosen from the total count in mList, not from this page
                    // alone, so an empty later page keeps the list visible.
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
                    // For example, a first page of 10 orders gives size 10, so the footer is shown
                    // with zero padding; after a second page the size is 20, and the footer is
                    // hidden by a negative top padding equal to its height.
                    if (mList.size() <= 10) {
                        getFooterLayout().setVisibility(View.VISIBLE);
                        getFooterLayout().setPadding(0, 0, 0, 0);
                    } else {
                        getFooterLayout().setVisibility(View.GONE);
                        getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                    }
                    // Redrawing calls getView, which also refreshes lastReqTime from the last
                    // order.
                    orderAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Caches the child views of one row when it is inflated; the row's tag carries the holder so
     * recycled rows skip the findViewById calls.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_state;  //支付状态
        TextView tv_comboo;  //套餐名称
        TextView tv_fenqi_num; //分期
        TextView tv_getmoney_company;   //收款公司
        TextView tv_loan_money; //金额
        TextView tv_order_pay;  //支付
        TextView tv_order_exit;  //退款
        TextView tv_account_name;  // 用户姓名
        RelativeLayout rl_close;  // 按钮栏
        TextView tv_is_candeliver;  // 发货
        View view_line;   //分割线
        TextView tv_cx_fh;   //撤销发货
        TextView tv_fh_status;   //发货状态
        RelativeLayout rl_fh_status;   //发货布局

    }

    /**
     * Also acts as the single click listener for the four action buttons in every row; onClick
     * tells the button apart by id and the row by the tag.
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
            ViewHolder holder;
            // A null convertView means no row is available for reuse, so a row is inflated and its
            // holder is built once; otherwise the stored holder is reused.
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
                holder.view_line = convertView.findViewById(R.id.view_line);
                holder.tv_cx_fh = (TextView) convertView.findViewById(R.id.tv_cx_fh);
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
            // tradingState values 1, 2 and 3 pick the status colour; any other value leaves the
            // colour the TextView already had.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // buttonState is applied first; the packageFlag block below can show rl_close and
            // view_line again. For example, buttonState "0" hides the bar, then packageFlag "1"
            // shows it with the ship button.
            if ("1".equals(mList.get(position).getButtonState())) {  //待支付
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getButtonState())) { //退款
                holder.tv_order_exit.setVisibility(View.VISIBLE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if ("3".equals(mList.get(position).getButtonState())) { //不显示支付和退款按钮
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
            } else { //不显示按钮和按钮栏
                holder.tv_order_exit.setVisibility(View.GONE);
                holder.tv_order_pay.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // packageFlag "3" shows only the shipping status; any value outside 1 to 3 hides the
            // whole shipping section.
            if ("1".equals(mList.get(position).getPackageFlag())) {// 可以发货：显示发货按钮
                holder.tv_is_candeliver.setVisibility(View.VISIBLE);
                holder.tv_cx_fh.setVisibility(View.GONE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);
            } else if ("2".equals(mList.get(position).getPackageFlag())) {// 已经发货：显示撤销发货按钮
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_fh.setVisibility(View.VISIBLE);
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);

            } else if ("3".equals(mList.get(position).getPackageFlag())) {
                holder.tv_is_candeliver.setVisibility(View.GONE);
                holder.tv_cx_fh.setVisibility(View.GONE);
                holder.rl_fh_status.setVisibility(View.VISIBLE);
            } else {
                holder.rl_fh_status.setVisibility(View.GONE);
            }

            // Positions are re-tagged on every bind because a recycled row can now show a
            // different order.
            holder.tv_cx_fh.setTag(position);
            holder.tv_order_pay.setTag(position);
            holder.tv_order_exit.setTag(position);
            holder.tv_is_candeliver.setTag(position);

            holder.tv_cx_fh.setOnClickListener(this);
            holder.tv_order_pay.setOnClickListener(this);
            holder.tv_order_exit.setOnClickListener(this);
            holder.tv_is_candeliver.setOnClickListener(this);

            // Always reads the last element of mList, not the row being drawn, so the value is the
            // same whichever row triggered the call; getCount is 0 for an empty list, so this line
            // is not reached then.
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();
            Log.e("orderList", lastReqTime);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cx_fh:  //撤销发货
                    //从标记里取出之前放进去的点击位置
                    int position = Integer.parseInt(v.getTag().toString());
                    // Stores the order number for the popup's confirm handler; "2" then asks
                    // showPopwindow2 to cancel the shipment.
                    tradeNo = mList.get(position).getOrderNo() + "";
                    showPopwindow2("2");
                    break;
                case R.id.tv_order_pay:  //支付
                    // Declared final so the dialog's confirm listener can still read the row index
                    // when the user taps it later.
                    final int position1 = Integer.parseInt(v.getTag().toString());
                    // Asks for confirmation before opening the payment detail screen with tag "1";
                    // cancelling only closes the dialog.
                    getTowBtnDialog(//  跳转前提示
                            "提示",
                            "客户正在进行支付时不可操作此功能，确认客户没有进行支付？",
                            "确认",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //跳转支付详情页
                                    Intent intent = new Intent(getActivity(), ZhiFuCreditContractDetailsActivity.class);
                                    intent.putExtra("orderNo", mList.get(position1).getOrderNo());
                                    intent.putExtra("tag", "1");
                                    startActivity(intent);
                                    Log.e("HbListItem", which + "");
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    break;
                case R.id.tv_order_exit:  //退款
                    int po = Integer.parseInt(v.getTag().toString());
                    // The refund popup reads tradeNo when its confirm button is tapped, so it is
                    // set here first.
                    tradeNo = mList.get(po).getOrderNo() + "";
                    showPopwindow();
                    break;
                case R.id.tv_is_candeliver:  //发货
                    int po1 = Integer.parseInt(v.getTag().toString());
                    // The same popup as cancelling, but with packageFlag "1", which ships the
                    // order.
                    tradeNo = mList.get(po1).getOrderNo() + "";
                    showPopwindow2("1");
                    break;
            }
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // The id check keeps the method tied to the refresh button, which is the only view bound
        // to it.
        if (view.getId() == R.id.btn_refresh) {
            lastReqTime = "";
            mList.clear();
            orderAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; network callbacks that arrive later check lvList for null before
        // touching views.
        unbinder.unbind();
    }

    //退款订单
    private void showPopwindow() {
        // Builds a refund popup; confirming with a non-empty reason sends the refund for tradeNo
        // and closes the popup.
        View view = null;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String exitMoney = et_input.getText().toString().trim();
                // The input is trimmed first, so a reason made only of spaces counts as empty and
                // keeps the popup open.
                if (exitMoney.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(tradeNo, exitMoney);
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

        // The literal is octal zero, so the background is fully transparent; together with outside
        // touches and focus, tapping outside closes the popup and the EditText can take keyboard
        // input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to 0.6; poponDismissListener restores it on every way the popup closes,
        // whether confirm, cancel or an outside tap.
        backgroundAlpha(0.6f);//设置屏幕透明度
        popupWindow.setOnDismissListener(new poponDismissListener());//popupWindow消失监听方法
        // Centred over rlView, which serves only as the anchor that supplies a window token.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    //撤销，发货订单
    private void showPopwindow2(final String packageFlag) {
        // Builds the ship or cancel-shipment popup; packageFlag passes through unchanged to
        // initDataForSalesReturn.
        View view = null;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.popup_order_exit_, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_input.getText().toString().trim();
                // The phone number must be non-empty and pass isTelPhoneNumber before the request
                // is sent; otherwise a toast appears and the popup stays open.
                if (phone.equals("")) {
                    MsgTools.toast(getContext(), "手机号码不能为空", "s");
                } else if (!isTelPhoneNumber(phone)) {
                    MsgTools.toast(getContext(), "请填写正确手机号码", "s");
                } else {
                    initDataForSalesReturn(tradeNo, phone, packageFlag);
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

        popupWindow.setBackgroundDrawable(new ColorDrawable(000000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);//设置屏幕透明度
        popupWindow.setOnDismissListener(new poponDismissListener());//popupWindow消失监听方法
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    //发货，撤销发货
    private void initDataForSalesReturn(String orderNo, String packageMobile, String packageFlag) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // The order number, packageFlag and phone number are joined into one query string and
        // encrypted like the list request.
        sb.append("orderNo=").append(orderNo).append("&")
                .append("packageFlag=").append(packageFlag).append("&")
                .append("packageMobile=").append(packageMobile);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.HEYUE_FH)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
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
                // Reads rsttext and rstcode from the nested msg object; rsttext is always shown as
                // a toast.
                String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                MsgTools.toast(getContext(), msg, "s");
                String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                // Only rstcode "1064" triggers a full reload; any other code leaves the list
                // unchanged.
                if ("1064".equals(rstcode)) {
                    mList.clear();
                    orderAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                }
            }
        });
    }

    //请求退款
    private void initDataExitMoney(String orderNo, String refundReason) {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // The refund reason goes into the query string as typed, without escaping, before
        // encryption.
        sb.append("orderNo=").append(orderNo).append("&")
                .append("refundReason=").append(refundReason);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.CREDIT_CONTRACTT_EXIT_MONEY)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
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
                String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                MsgTools.toast(getContext(), msg, "s");
                // Unlike shipping, a refund reloads the list after any parsed response, whatever
                // the result code.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }
        });
    }

    /**
     * Sets the whole activity window's alpha; 0.6 dims it behind a popup, and 1 restores it.
     */
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = v;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Attached to both popups so the dimming is undone however they close.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public boolean isTelPhoneNumber(String number) {
        boolean isValid = false;
        // Rejects null or any length other than 11 before compiling the pattern.
        if (number == null || number.length() != 11) {
            return false;
        }
        // Requires 1 first, then one character from the bracket class, then 9 more digits; for
        // example, "13812345678" passes, and "12812345678" fails on its second digit.
        String expression = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";//正则表达式
        CharSequence inputStr = number;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;

    }
}
