/*
 * Shows a paged list of orders of request type 3 and lets each row start payment, request a refund
 * or cancel a refund. onCreateView binds the views and initView installs the adapter and
 * pull-to-refresh listeners; onResume then resets and calls initData, which sends one page request
 * and appends the parsed rows to mList. The fields mList, lastReqTime and scOrderBean are shared:
 * getView reads rows and copies the cursor from scOrderBean, pull-up reads its isMore flag, and
 * every reset clears mList and lastReqTime before calling initData. Row action requests that
 * return result "100" trigger that same reset.
 */
package com.bravezo.fragment.order_sc;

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

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.SCOrderDetailsActivity;
import com.bravezo.activity.SCZhifuActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.SCOrderBean;
import com.bravezo.bean.SCPayForBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCCancelExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderListSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCPayForSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.util.ArrayList;
import java.util.List;

public class SCSuccessFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    Unbinder unbinder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Paging cursor sent as lastReqTime; empty means start from the first page, and each rendered
     * row copies the server's value from scOrderBean so the next request continues after it.
     */
    private String lastReqTime = "";
    private String orderNo = "";
    private OrderAdapter orderAdapter;
    /**
     * Rows accumulated across pages. It is cleared on every reset (resume, pull-down, successful
     * refund or cancel) before initData appends the fresh first page.
     */
    private List<SCOrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * Most recent parsed list response; null until the first success, and read by pull-up paging
     * and by getView.
     */
    private SCOrderBean scOrderBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hborder_all, null);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        initFooterView(lvList);
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // Mode BOTH enables both gestures: pull-down for a full reset and pull-up for next-page
        // loads.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the rows and the cursor before reloading, so the new first page replaces
                // the old data instead of being appended to it.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet there is no isMore flag to consult, so the gesture just
                // ends.
                if (scOrderBean == null) {
                    lvList.onRefreshComplete();
                } else if (scOrderBean.getData().getIsMore().equals("2")) {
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
                } else if (scOrderBean.getData().getIsMore().equals("1")) {
                    initData();
                }


            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SCOrderDetailsActivity.class);
                // Click positions run one ahead of mList indices (position 1 is mList.get(0)), so
                // the offset picks the tapped order, whose number is passed to the details screen.
                intent.putExtra("orderNo", mList.get(position - 1).getOrderNo());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    private void initData() {
        showProgressDialog();
        // Builds pageSize=10&type=3&lastReqTime=<cursor>; on a reset this is
        // pageSize=10&type=3&lastReqTime= and GetAesMore's result is what gets sent.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("pageSize=");
        stringBuffer.append(10);
        stringBuffer.append("&");
        stringBuffer.append("type=");
        stringBuffer.append(3);
        stringBuffer.append("&");
        stringBuffer.append("lastReqTime=");
        stringBuffer.append(lastReqTime);
        String s = AesEncrypt.GetAesMore(stringBuffer);
        SCOrderListSubscribe.getData(s, new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String t) {
                Log.e("commit", t);
                dismissProgressDialog();
                // Processing stops when isOldToken returns false, before any list or view changes.
                if (!isOldToken(t)) {
                    return;
                }
                // After onDestroyView the unbinder nulls the views, so a response arriving later
                // is ignored here.
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                scOrderBean = JSONObject.parseObject(t, SCOrderBean.class);
                List<SCOrderBean.DataBean.OrderListBean> orderList = scOrderBean.getData().getOrderList();
                // New rows are appended, so any caller that wants a fresh list must clear mList
                // and lastReqTime first.
                mList.addAll(orderList);
                // An empty accumulated list shows the empty image, the empty text and the retry
                // button in place of the list.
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
                // With a page size of 10, a total of 10 or fewer rows means at most one page is
                // held. For example, 7 rows show the footer, while 20 rows after two pages hide it
                // by padding it up by its own height.
                if (mList.size() <= 10) {
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                } else {

                    getFooterLayout().setVisibility(View.GONE);
                    getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);

                }
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed load shows the same empty state as an empty list, plus the error
                // message, even when rows were already loaded.
                dismissProgressDialog();
                if (lvList == null) {
                    return;
                }
                lvList.onRefreshComplete();
                tvNoOrder.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
                MsgTools.toast(getContext(), errorMsg, "s");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; a second call would throw inside unbind.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreateView, discards the loaded rows and
        // reloads from the first page.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Asks for a refund reason for the row at position and submits it through
     * initDataForExitMoney; the activity stays dimmed while the window is open.
     */
    private void showPopwindow(final int position) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //控件
        final EditText et_input = view.findViewById(R.id.et_input);
        final TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        /**
         * 确定提交监听事件
         */
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_input.getText().toString().trim();
                // A reason that is blank after trimming only shows a toast and leaves the popup
                // open for input.
                if (s.equals("")) {
                    MsgTools.toast(getContext(), "退款原因不能为空", "s");
                } else {
                    initDataForExitMoney(position, s);
                    popupWindow.dismiss();
                }

            }
        });
        /**
         * 取消弹框监听事件
         */
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击其他地方能否消失
        popupWindow.setOutsideTouchable(true);
        // With an outside-touchable setting and a background set, a tap outside closes the popup,
        // which also runs the dismiss listener.
        popupWindow.setFocusable(true);
        //设置背景灰色
        backgroundAlpha(0.6f);
        //添加popupWindow的dismiss()事件监听
        popupWindow.setOnDismissListener(new poponDismissListener());
        //显示位置
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Restores full opacity on every way the popup closes: confirm, cancel or an outside tap.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置背景阴影 0到1之间 1为完全不透明
     */
    public void backgroundAlpha(float f) {
        // Changes the alpha of the whole activity window, so each dim must be paired with a
        // restore to 1f.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sends the orderNo of the row at position to cancel a refund. A msg.result of "100" triggers
     * a full reset and reload; any other result changes nothing.
     */
    private void initDataForCancelExit(final int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=");
        stringBuffer.append(mList.get(position).getOrderNo());
        SCCancelExitSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String t) {
                dismissProgressDialog();
                JSONObject object = JSONObject.parseObject(t);
                JSONObject msg = object.getJSONObject("msg");
                if (msg.getString("result").equals("100")) {
                    mList.clear();
                    orderAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getActivity(), errorMsg, "s");
            }
        }));
    }

    /**
     * Requests payment details for the row's order. On a msg.result of "100" the store name, QR
     * code URL, amount and order number go to SCZhifuActivity; otherwise only the progress dialog
     * closes.
     */
    private void initDataForPayFor(final int position) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=");
        stringBuffer.append(mList.get(position).getOrderNo());
        SCPayForSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String t) {
                dismissProgressDialog();
                Log.e("payfor", t);
                SCPayForBean bean = JSONObject.parseObject(t, SCPayForBean.class);
                if (bean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(getActivity(), SCZhifuActivity.class);
                    intent.putExtra("storeName", bean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl", bean.getData().getQrcodeUrl());
                    intent.putExtra("amount", bean.getData().getAmount());
                    intent.putExtra("orderNo", bean.getData().getOrderNo());
                    startActivity(intent);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getActivity(), errorMsg, "s");
            }
        }));
    }

    /**
     * Submits orderNo=<no>&refundReason=<text>; a "100" result resets and reloads the list the
     * same way initDataForCancelExit does.
     */
    private void initDataForExitMoney(final int position, String s3) {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=");
        stringBuffer.append(mList.get(position).getOrderNo());

        stringBuffer.append("&");
        stringBuffer.append("refundReason=");
        stringBuffer.append(s3);
        SCOrderExitSubscribe.getData(AesEncrypt.GetAesMore(stringBuffer), new OnSuccessAndFaultSub(getActivity(), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String t) {
                dismissProgressDialog();
                Log.e("exit", t);
                JSONObject jsonObject = JSONObject.parseObject(t);
                JSONObject msg = jsonObject.getJSONObject("msg");
                if (msg.getString("result").equals("100")) {
                    mList.clear();
                    orderAdapter.notifyDataSetChanged();
                    lastReqTime = "";
                    initData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getActivity(), errorMsg, "s");
            }
        }));
    }

    public class OrderAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Counts rows straight from mList, so calling notifyDataSetChanged after each mList
            // change keeps the list in step.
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
            // Each row is inflated once and then reused; the ViewHolder stored in the tag keeps
            // findViewById off the rebind path.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_hb_sc, null);

                holder.tv_company_name = convertView.findViewById(R.id.tv_company_name);
                holder.tv_comboo = convertView.findViewById(R.id.tv_comboo);
                holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
                holder.tv_btn_exit_money = convertView.findViewById(R.id.tv_btn_exit_money);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_state = convertView.findViewById(R.id.tv_state);
                holder.tv_month_order = convertView.findViewById(R.id.tv_month_order);
                holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
                holder.tv_month_money = convertView.findViewById(R.id.tv_month_money);
                holder.rl_close = convertView.findViewById(R.id.rl_close);
                holder.view_line = convertView.findViewById(R.id.view_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerPhone());
            holder.tv_company_name.setText(mList.get(position).getMerchant());
            holder.tv_month_order.setText(mList.get(position).getFqNum() + "期");
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_comboo.setText(mList.get(position).getPackageName());
            holder.tv_month_money.setText("¥"+mList.get(position).getPayMonthly());
            // Status colours: "1" and "41" use color_wait_pay, "2" and "6" use color_success, and
            // "3" and "4" use color_false. Any other status keeps whatever colour the reused row
            // last had.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("3".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("4".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("6".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("41".equals(mList.get(position).getStatus())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            }
            holder.tv_state.setText(mList.get(position).getStatusStr());
            // Button types "1", "2" and "3" show the action row with the server's label; any other
            // type hides the row along with its divider line.
            if (mList.get(position).getButtonType().equals("1")) {
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else if (mList.get(position).getButtonType().equals("2")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            } else if (mList.get(position).getButtonType().equals("3")) {
                holder.rl_close.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_btn_exit_money.setText(mList.get(position).getButtonStr());
            }else {
                holder.rl_close.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }
            // Each bind replaces the listener, so it acts on the current position. Type "2" opens
            // the refund reason popup, "1" starts payment, and "3" asks for confirmation before
            // cancelling the refund.
            holder.tv_btn_exit_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList.get(position).getButtonType().equals("2")) {
                        showPopwindow(position);
                    } else if (mList.get(position).getButtonType().equals("1")) {
                        initDataForPayFor(position);
                    } else if (mList.get(position).getButtonType().equals("3")) {
                        getTowBtnDialog("提示", "确认取消退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                initDataForCancelExit(position);
                                dialogInterface.dismiss();
                            }
                        });
                    }
                }
            });

            // The paging cursor is refreshed from the latest response whenever a row is drawn, so
            // the next pull-up request starts after the most recent page.
            lastReqTime = scOrderBean.getData().getLastReqTime();
            return convertView;
        }
    }

    /**
     * Caches the views of one row; getView stores it as the row view's tag.
     */
    public static class ViewHolder {
        TextView tv_date;
        TextView tv_state;
        TextView tv_loan_money;
        TextView tv_month_money;
        TextView tv_month_order;
        TextView tv_company_name;
        TextView tv_account_name;
        TextView tv_btn_exit_money;
        TextView tv_comboo;
        RelativeLayout rl_close;
        View view_line;
    }
}
