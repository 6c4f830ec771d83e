/*
 * Shows a paged, pull-to-refresh list of credit orders requested with type 3, and lets the user
 * ask for a refund on an order. onCreateView binds the views and installs the adapter and
 * listeners. onResume clears mList and calls initData, which posts encrypted paging parameters and
 * appends the parsed orders to mList. Paging uses a cursor: getView copies the last order's
 * lastReqTime into the shared lastReqTime field, and the next initData sends it. Pull-down, resume
 * and a refund result reset the cursor to empty to start over. A refund goes from the adapter's
 * click handler through the tradeNo field and showPopwindow to initDataExitMoney, which reloads
 * the list.
 */
package com.bravezo.fragment.order_credit.creditcard_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bravezo.activity.CreditOrderDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditSuccessFragment extends BaseFragment {


    /**
     * These views exist only between onCreateView and onDestroyView; some async callbacks check
     * lvList or tvNoOrder for null before touching them.
     */
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Set in onCreateView and used by onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Last parsed list response; pull-up reads its isMore flag to decide whether to request
     * another page, and it stays null until a response parses.
     */
    private CreditOrderBean orderListBean;
    /**
     * Orders from every page loaded so far, read directly by the adapter; initData appends to it,
     * and resume, pull-down and a refund clear it.
     */
    private List<CreditOrderBean.OrdersBean> mList = new ArrayList<CreditOrderBean.OrdersBean>();
    private SuccessAdapter successAdapter;
    private String oid;
    /**
     * pageNum (10) is the value initData sends as pageSize; this field is only logged.
     */
    private int pageSize = 1;
    private int pageNum = 10;
    private Message message;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the lastReqTime of the last
     * order in mList.
     */
    private String lastReqTime = "";
    /**
     * Created with no Looper argument, so it runs on the thread that constructs the fragment;
     * message 1 stops the pull-to-refresh indicator, skipped once the views are unbound.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (lvList != null) {
                        lvList.onRefreshComplete();
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        initFooterView(lvList);
        successAdapter = new CreditSuccessFragment.SuccessAdapter();
        lvList.setAdapter(successAdapter);
        // BOTH enables pull-down, which restarts from the first page, and pull-up, which asks for
        // the next one.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the list and the cursor before initData makes the request return the
                // first page instead of appending after the last loaded order.
                mList.clear();
                successAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With no response parsed yet there is nothing to page after, so only the refresh
                // indicator is stopped.
                if (orderListBean == null) {
                    handler.sendEmptyMessage(1);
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
                Intent intent = new Intent(getActivity(), CreditOrderDetailsActivity.class);
                // List positions are one ahead of mList indices, so position 1 opens the first
                // order's details.
                intent.putExtra("tradeNo", mList.get(position - 1).getTradeNo());
                startActivity(intent);

            }
        });

    }

    private void initData() {
        showProgressDialog();
        // With an empty cursor the plain string is "pageSize=10&type=3&lastReqTime=", which is
        // then encrypted into one value.
        StringBuffer parmas = new StringBuffer()
                .append("pageSize=")
                .append(pageNum)
                .append("&")
                .append("type=")
                .append("3")
                .append("&")
                .append("lastReqTime=")
                .append(lastReqTime);

        Log.e("pageNum", "" + pageSize);
        Log.e("pageSize", "" + pageNum);
        Log.e("oid", "" + lastReqTime);
        // The whole query goes out as the single cipher form field posted to CREDIT_ORDERLIST.
        String cipher = AesEncrypt.GetAesMore(parmas);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The dialog is dismissed and the indicator stopped before the null check,
                        // so both happen even after the views are unbound.
                        dismissProgressDialog();
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderList", e.toString());
                        // A null tvNoOrder means onDestroyView already ran, so the error views
                        // below are not touched.
                        if (tvNoOrder == null)
                            return;
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the method returns before the handler
                        // message is sent and before any parsing.
                        if (!isOldToken(s))
                            return;
                        message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.e("OrderWaitList", s);
                        // Any exception in this block, such as a response without orders or views
                        // already unbound, is caught and ignored, and the steps after the failing
                        // one do not run.
                        try {

                            orderListBean = JSONObject.parseObject(s, CreditOrderBean.class);
                            List<CreditOrderBean.OrdersBean> orders = orderListBean.getOrders();
                            // This appends rather than replaces, so callers that want a fresh
                            // first page clear mList first.
                            mList.addAll(orders);
                            Log.e("order", "" + mList.size());
                            // The empty state is judged on the accumulated list, so an empty later
                            // page still leaves earlier orders shown.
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
                            // With 10 or fewer orders in total the footer is shown; with 11 or
                            // more it is hidden by a negative top padding equal to its height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }
                            successAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks arriving later see null fields.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Retries with the current cursor and list, so after a failed first load it
                // requests the first page again.
                initData();

                break;

        }
    }

    //退款弹框
    private String tradeNo;

    /**
     * Reads the tradeNo field, which the adapter's click handler sets before calling. Confirming
     * with a non-empty reason sends the refund and closes the popup; cancel or a touch outside
     * only closes it.
     */
    private void showPopwindow() {
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = ((EditText) contentView.findViewById(R.id.et_input));
        TextView tv9 = ((TextView) contentView.findViewById(R.id.tv_sure));
        TextView tv_cancel = ((TextView) contentView.findViewById(R.id.tv_cancel));

        //确定后传到退款接口
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = et_input.getText().toString().trim();
                // The input is trimmed first, so a reason made only of spaces is rejected.
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(tradeNo, s);
                    popupWindow.dismiss();

                }
            }
        });

        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        //设置弹框背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击对话框以外的区域对话框消失
        popupWindow.setOutsideTouchable(true);
        //设置对话框获取焦点
        popupWindow.setFocusable(true);
        // Dims the activity window while the popup is open; poponDismissListener restores alpha 1
        // however the popup is closed.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        //展示
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds "tradeNo=...&refundReason=..." and encrypts it the same way initData does. On a
     * response accepted by isOldToken it shows msg.rsttext and reloads from the first page; errors
     * are only logged.
     */
    private void initDataExitMoney(String tradeNo, String refundReason) {
        StringBuffer params = new StringBuffer()
                .append("tradeNo=")
                .append(tradeNo)
                .append("&")
                .append("refundReason=")
                .append(refundReason);

        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("HbOrderall", s);
                        if (!isOldToken(s))
                            return;
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The response must carry a msg object; the list reload below runs only
                        // after its rsttext has been shown.
                        JSONObject rst = jsonObject.getJSONObject("msg");

                        String rsttext = rst.getString("rsttext");
                        MsgTools.toast(getContext(), rsttext, "s");
                        mList.clear();
                        successAdapter.notifyDataSetChanged();
                        lastReqTime = "";
                        initData();
                    }
                });
    }


    /**
     * Sets the alpha of the whole activity window (0.6 dims, 1 restores), so the fragment must be
     * attached to an activity.
     */
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = v;
        getActivity().getWindow().setAttributes(lp);
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, for example returning from CreditOrderDetailsActivity, discards the loaded
        // pages and fetches the first page again.
        lastReqTime = "";
        mList.clear();
        successAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Reads mList directly and also serves as the click listener for each row's pay and refund
     * buttons; only the refund button's id is handled.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CreditSuccessFragment.ViewHolder viewHolder = null;
            // A new row is inflated only when none is recycled; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                viewHolder = new CreditSuccessFragment.ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order, null);
                viewHolder.tv_company_name = ((TextView) convertView.findViewById(R.id.tv_company_name));
                viewHolder.tv_goods_name = ((TextView) convertView.findViewById(R.id.tv_goods_name));
                viewHolder.tv_goods_money = ((TextView) convertView.findViewById(R.id.tv_goods_money));
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_month_order = (TextView) convertView.findViewById(R.id.tv_month_order);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_first_money = (TextView) convertView.findViewById(R.id.tv_first_money);
                viewHolder.tv_order_pay = (TextView) convertView.findViewById(R.id.tv_order_pay);
                viewHolder.tv_order_exit = (TextView) convertView.findViewById(R.id.tv_order_exit);
                viewHolder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CreditSuccessFragment.ViewHolder) convertView.getTag();
            }
            viewHolder.tv_account_name.setText(mList.get(position).getBuyerName());
            viewHolder.tv_order_num.setText(mList.get(position).getTradeNo());
            viewHolder.tv_company_name.setText(mList.get(position).getSellerName());
            viewHolder.tv_goods_name.setText(mList.get(position).getGoodsName());
            viewHolder.tv_goods_money.setText(mList.get(position).getGoodsPrice() + "");
            viewHolder.tv_month_order.setText(mList.get(position).getNper());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_loan_money.setText(mList.get(position).getActualPayment());
            viewHolder.tv_first_money.setText(mList.get(position).getDownPayMent() + "");
            viewHolder.tv_state.setText(mList.get(position).getPayStatusStr());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());

            // 记录最后一条的请求时间，用于分页加载
            lastReqTime = mList.get(mList.size() - 1).getLastReqTime();
            // The cursor set just above comes from the last order in mList whatever row is drawn,
            // so any row render keeps it at the end of the newest loaded page.
            Log.e("orderList", lastReqTime);

            // buttonState 1 shows pay, 2 shows refund, 3 hides both but leaves the bar and divider
            // as the recycled row had them, and any other value hides the whole bar.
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

            // Only trading states 1 to 3 set a color; any other state keeps the color of the
            // recycled row.
            if ("1".equals(mList.get(position).getTradingState())) {//待支付
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }

            // Each bind stores the position as the tag, because recycled rows carry a tag from an
            // earlier position; the shared onClick uses it to find the order.
            viewHolder.tv_order_pay.setTag(position);
            viewHolder.tv_order_exit.setTag(position);
            //注册点击事件
            viewHolder.tv_order_pay.setOnClickListener(this);
            viewHolder.tv_order_exit.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_order_exit) {//退款
                // The tag is the position set in getView; the order's tradeNo is kept in the field
                // that the popup's confirm handler reads.
                int viewPosition = Integer.parseInt(view.getTag().toString());
                tradeNo = "" + mList.get(viewPosition).getTradeNo();
                showPopwindow();
            }
        }
    }

    /**
     * Cached child views of one item_order row, stored as the row's tag so recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {

        TextView tv_company_name;
        TextView tv_goods_name;
        TextView tv_goods_money;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_pay;
        TextView tv_order_exit;
        TextView tv_order_num;
        TextView tv_account_name;
        RelativeLayout rl_close;
        View view_line;
    }
}
