/*
 * Shows a paged, pull-to-refresh list of orders and runs the per-order actions the server offers.
 * initData posts an encrypted page request with the lastReqTime cursor, appends the orders to
 * mList and switches between the list and the empty-state views. OrderAdapter draws up to three
 * action buttons per row, records their server types by row position, and its onClick dispatches
 * on them to detail screens, refund requests or an SMS-confirmed cancellation. Pull-down, onStart
 * and every path that changes an order clear mList, reset lastReqTime and call initData again.
 */
package com.bravezo.fragment.order_andhe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.bravezo.activity.AndHeMessageMoreActivity;
import com.bravezo.activity.AndHeOrderDetailsActivity;
import com.bravezo.activity.AndHePrepaymentDetailsActivity;
import com.bravezo.activity.ChuangOrderListActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.AndHeOrderBean;
import com.bravezo.bean.OrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.bravezo.weight.PhoneCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AndHeAllOrderFragment extends BaseFragment {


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
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView; it is null until
     * onCreateView has run.
     */
    Unbinder unbinder;

    /**
     * Created in initView, so code that notifies it needs onCreateView to have run first, which
     * holds for onStart.
     */
    private OrderAdapter orderAdapter;
    /**
     * Maps a row position, as a boxed Integer key, to the server button type on that row's first
     * button; getView writes it and onClick reads it. Entries are overwritten when rows are
     * rebound and are never removed.
     */
    private Map buttonOneType = new HashMap();
    /**
     * Same role as buttonOneType for the second button; only rows with two or three buttons write
     * here.
     */
    private Map buttonTwoType = new HashMap();
    /**
     * Written only for rows with exactly three buttons.
     */
    private Map buttonThreeType = new HashMap();
    /**
     * Paging cursor sent as lastReqTime; an empty string asks for the first page. Every reload
     * path resets it to "" before clearing mList, and OrderAdapter.getView copies the latest
     * response's value into it.
     */
    private String lastReqTime="";
    private OrderListBean orderListBean;
    /**
     * Order number of the row whose action button was tapped last; onClick sets it before
     * dispatching, and showPopwindow and the refund-cancel dialog read it afterwards.
     */
    private String orderNo="";

    /**
     * Last parsed page response; null until the first successful parse, which the pull-up handler
     * checks before reading its more flag.
     */
    private AndHeOrderBean andHeOrderBean;
    private String operatorType;
    /**
     * Refers to the SMS-cancel popup, which initDataForSubmitSMS dismisses on success;
     * showPopwindow uses a local of the same name instead.
     */
    private PopupWindow popupWindow;
    /**
     * Code entry view inside the SMS popup; initDataForSubmitSMS reads the typed code from it, so
     * showPopwindowForCannelOrder must have set it first.
     */
    private PhoneCode phoneCode;
    private MsgTimer msgTimer;
    /**
     * Countdown views of the current SMS popup, kept as fields so the resend response can restart
     * msgTimer on them.
     */
    private TextView tv_count_down;
    private TextView tv_get_countdown;
    /**
     * Every order loaded so far, in server order; pages are appended, and both the adapter and the
     * item-click handler index into it.
     */
    private List<AndHeOrderBean.HbPreAuthOrdersBean> mList = new ArrayList<AndHeOrderBean.HbPreAuthOrdersBean>();
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_andhe_order_all, null);
        // Binding must come before initView, which uses lvList and the other bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; the error callback in initData checks lvList
        // for null so a late reply returns early.
        unbinder.unbind();
    }

    private void initView() {
        // initFooterView, getFooterLayout and getFooterHeight are inherited; initData later shows
        // or collapses this footer by how many rows are loaded.
        initFooterView(lvList);
        // Copies the static value once per view creation; a later change to
        // ChuangOrderListActivity.operatorType is not seen here.
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables pull-down for a full reload and pull-up for the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        //为下拉listview设置事件监听
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging: the list is emptied and redrawn before the request so
                // no stale rows stay visible, and the empty cursor makes initData fetch the first
                // page.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page has parsed yet, so there is no more flag to read and the refresh
                // indicator is simply closed.
                if (andHeOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (andHeOrderBean.getIsMore().equals("2")) {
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
                } else if (andHeOrderBean.getIsMore().equals("1")) {
                    // A flag of "1" fetches the next page using the cursor saved during the last
                    // row bind.
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // The detail screen opens only when isFastClick returns true, which keeps rapid
                // repeated taps from opening it several times.
                if (ButtonUtils.isFastClick()) {
                    Intent intentIndex = new Intent(getActivity(), AndHeOrderDetailsActivity.class);
                    // The list position is shifted by one because the pull-to-refresh list places
                    // its header row ahead of the data, so position 1 maps to mList index 0.
                    intentIndex.putExtra("tradeNo", mList.get(i -1).getOutOrderNo());
                    startActivity(intentIndex);
                }
            }
        });
    }

    /**
     * Loads one page of orders and merges it into the screen. The query holds a page size of 10,
     * type "0" and the lastReqTime cursor; AesEncrypt.GetAesMore turns it into the single cipher
     * parameter posted to the order-list URL. A successful response is appended, so callers
     * wanting a fresh list must clear mList and reset lastReqTime first.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer()
                .append("pageSize=" + 10)
                .append("&")
                .append("type=" + "0")
                .append("&")
                .append("lastReqTime=" + lastReqTime);
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_ORDERLIST)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error while the views are bound shows the empty-state views
                        // and hides the list, even when earlier pages were already loaded.
                        dismissProgressDialog();
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList",e.toString());
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // isOldToken is inherited; a false result stops handling before the list
                        // or views are touched.
                        if(!isOldToken(response)){
                            return;
                        }
                        // Any exception from parsing or from the view updates is logged and
                        // swallowed, leaving mList and the views in whatever state they had
                        // reached.
                        try {
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111",response);
                            andHeOrderBean = JSONObject.parseObject(response, AndHeOrderBean.class);
                            // Appending rather than replacing is what lets pull-up build the list
                            // page by page.
                            mList.addAll(andHeOrderBean.getHbPreAuthOrders());
                            // The choice depends on the total loaded, not on this page: an empty
                            // second page after a full first page still shows the list.
                            if (mList.size() == 0) {
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            } else {
                                lvList.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                            }

                            // With at most 10 rows, as after a first page of 7, the footer is
                            // shown at normal padding; past 10, as after two pages totalling 20,
                            // it is hidden and given a negative top padding equal to its height,
                            // collapsing it.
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

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is routed here; it calls initData with the current cursor and
        // list, without clearing them first.
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }


    /**
     * Caches one order row's child views so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_account_name;
        RelativeLayout rl_close;
        TextView tv_office;
        TextView tv_comboo_name;
        TextView tv_nper;
        TextView tv_date;
        TextView tv_state;
        TextView tv_loan_money;
        TextView tv_button;
        TextView tv_btn_one;
        View view_line;
        TextView tv_btn_two;
        TextView tv_btn_three;
    }



    /**
     * Draws mList rows and handles their action buttons. Each bind records the row's button types
     * by position in the three maps; onClick reads the tapped button's tag back as the row
     * position and dispatches on the recorded type.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Hold the names last put on the buttons; they are shared across all rows and only carry
         * values into setText.
         */
        private String btnOneName;
        private String btnTwoName;
        private String btnThreeName;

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
            return i;
        }

        /**
         * Fills a row from mList.get(position). Buttons are placed in reverse order of the
         * server's button list: with buttons [A, B, C], tv_btn_one shows C, tv_btn_two B and
         * tv_btn_three A; with [A, B], tv_btn_one shows B and tv_btn_two A. An empty list or more
         * than three buttons hides all three and the divider.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // A null view means no recycled row is available, so one is inflated and its holder
            // attached as the tag; otherwise the holder is read back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_order_andhe, null);
                holder.tv_comboo_name = (TextView) view.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = (TextView) view.findViewById(R.id.tv_nper);
                holder.tv_office = (TextView) view.findViewById(R.id.tv_office);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                holder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                holder.tv_button = (TextView) view.findViewById(R.id.tv_button);
                holder.view_line = (View) view.findViewById(R.id.view_line);
                holder.tv_btn_one = (TextView) view.findViewById(R.id.tv_btn_one);
                holder.tv_btn_two = (TextView) view.findViewById(R.id.tv_btn_two);
                holder.tv_btn_three = (TextView) view.findViewById(R.id.tv_btn_three);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_comboo_name.setText(mList.get(position).getPackageName());
            holder.tv_nper.setText(mList.get(position).getNper());
            holder.tv_office.setText(mList.get(position).getSellerName());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());
            // Each pass of this loop picks its branch from the current row's button count alone,
            // not from the loop index.
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(position).getButtonList().size() == 0) {
                        holder.tv_btn_one.setVisibility(View.GONE);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    } else if (mList.get(position).getButtonList().size() == 1) {

                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(0).getButtonName();
                        // The type is stored under the row position so onClick can find it from
                        // the button's tag.
                        buttonOneType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.VISIBLE);
                        //两个按钮
                    } else if (mList.get(position).getButtonList().size() == 2) {

                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(1).getButtonName();
                        buttonOneType.put(position, mList.get(position).getButtonList().get(1).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);

                        btnTwoName = mList.get(position).getButtonList().get(0).getButtonName();
                        buttonTwoType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        holder.tv_btn_two.setText(btnTwoName);
                        holder.tv_btn_two.setVisibility(View.VISIBLE);

                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.VISIBLE);
                        //三个按钮
                    } else if (mList.get(position).getButtonList().size() == 3) {


                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(2).getButtonName();
                        buttonOneType.put(position, mList.get(position).getButtonList().get(2).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);

                        btnTwoName = mList.get(position).getButtonList().get(1).getButtonName();
                        buttonTwoType.put(position, mList.get(position).getButtonList().get(1).getButtonType());
                        holder.tv_btn_two.setText(btnTwoName);
                        holder.tv_btn_two.setVisibility(View.VISIBLE);

                        btnThreeName = mList.get(position).getButtonList().get(0).getButtonName();
                        buttonThreeType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        holder.tv_btn_three.setText(btnThreeName);

                        holder.tv_btn_three.setVisibility(View.VISIBLE);
                        holder.view_line.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_btn_one.setVisibility(View.GONE);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    }
                }

            }
            // State codes "1" to "4" pick the status text color; any other code keeps whatever
            // color the recycled view already had.
            if ("1".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("4".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }
            // Each button is tagged with the row position and uses the adapter as its listener, so
            // one onClick serves every row.
            holder.tv_btn_one.setTag(position);
            holder.tv_btn_one.setOnClickListener(this);
            holder.tv_btn_two.setTag(position);
            holder.tv_btn_two.setOnClickListener(this);
            holder.tv_btn_three.setTag(position);
            holder.tv_btn_three.setOnClickListener(this);

            // Each bind copies the newest page's cursor from andHeOrderBean into lastReqTime, so
            // the next pull-up continues after the last page received.
            lastReqTime = andHeOrderBean.getLastReqTime();
            return view;
        }

        /**
         * Parses the tag back to the row position, sets orderNo for that row, and dispatches on
         * the type stored for the tapped button: 1 and 2 open prepayment details with tag "0" and
         * "1", 3 opens the refund-reason popup, 4 confirms before cancelling the refund request, 5
         * opens the message screen, and 6 requests the cancellation SMS. getView must have stored
         * a type for this position in the matching map, since the int cast needs a value.
         */
        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            orderNo = mList.get(position).getOutOrderNo();
            switch (v.getId()) {
                case R.id.tv_btn_one:
                    // Every button uses the same isFastClick guard, so rapid taps do nothing until
                    // it returns true again.
                    if (ButtonUtils.isFastClick()) {

                        if (1 == (int) buttonOneType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);

                        } else if (2 == (int) buttonOneType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonOneType.get(position)) {
                            // showPopwindow reads the orderNo field set above rather than taking
                            // it as an argument.
                            showPopwindow();
                        } else if (4 == (int) buttonOneType.get(position)) {
                            // Only the positive button sends the cancel request; both buttons
                            // dismiss the dialog.
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    initDataExitMoneyCancel(orderNo);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (5 == (int) buttonOneType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonOneType.get(position)) {
                            initDataForGetSMS(orderNo);
                        }
                    }

                    break;
                // Same dispatch as the first button, keyed by buttonTwoType, which only rows with
                // two or three buttons fill.
                case R.id.tv_btn_two:
                    if (ButtonUtils.isFastClick()) {
                        if (1 == (int) buttonTwoType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);

                        } else if (2 == (int) buttonTwoType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonTwoType.get(position)) {
                            showPopwindow();
                        } else if (4 == (int) buttonTwoType.get(position)) {
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    initDataExitMoneyCancel(orderNo);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (5 == (int) buttonTwoType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonTwoType.get(position)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                // Keyed by buttonThreeType, which only three-button rows fill.
                case R.id.tv_btn_three:
                    if (ButtonUtils.isFastClick()) {
                        if (1 == (int) buttonThreeType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);

                        } else if (2 == (int) buttonThreeType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonThreeType.get(position)) {
                            showPopwindow();
                        } else if (4 == (int) buttonThreeType.get(position)) {
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    initDataExitMoneyCancel(orderNo);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (5 == (int) buttonThreeType.get(position)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonThreeType.get(position)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 弹出取消订单的验证码窗口
     */
    private void showPopwindowForCannelOrder(String phone, final String orderNo) {
        // Builds the SMS code popup for cancelling an order: a fresh MsgTimer starts counting on
        // the popup's countdown views at once, resend calls initDataForGetSMSNoPop, and confirm
        // submits the typed code. The popup goes into the popupWindow field so a successful submit
        // can close it.
        msgTimer=new MsgTimer();
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_cancel, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView tv_phone=(TextView) view.findViewById(R.id.tv_phone);
        // The text shown here is the rsttext from the success reply of initDataForGetSMS.
        tv_phone.setText(phone);
        tv_count_down=(TextView) view.findViewById(R.id.tv_count_down);
        tv_get_countdown=(TextView) view.findViewById(R.id.tv_get_countdown);

        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        phoneCode=(PhoneCode) view.findViewById(R.id.pc_1);

        tv_get_countdown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                initDataForGetSMSNoPop(orderNo);
            }
        });
        TextView tv_sure=(TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Log.e("asdasd",phoneCode.getPhoneCode());
                initDataForSubmitSMS(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A background drawable is set together with outside touch and focus so an outside tap or
        // back press can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 获取焦点
        popupWindow.setFocusable(true);
        // Dims the whole activity window to 0.6; poponDismissListener sets it back to 1 when this
        // popup closes.
        backgroundAlpha(0.6f);

        popupWindow.setOnDismissListener(new poponDismissListener());

        // 以rlView为锚点居中显示
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the same cancel-order request as initDataForGetSMS but keeps the open popup: on result
     * "100" the countdown restarts on the stored views, otherwise the server's rsttext is toasted.
     */
    private void initDataForGetSMSNoPop(String orderNo) {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer()
                .append("orderNo=" + orderNo)
                .append("&");
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms",response);
                        JSONObject json = JSONObject.parseObject(response);
                        // The reply must carry a msg object with result and rsttext; "100" is the
                        // success value every SMS step here checks.
                        String result = json.getJSONObject("msg").getString("result");
                        String rsttext = json.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                        }else {
                            MsgTools.toast(getContext(),rsttext,"s");
                        }

                    }
                });

    }

    /**
     * Submits the order number with the code typed into phoneCode. On "100" the SMS popup closes,
     * the list restarts from the first page and a success popup is shown; any other result only
     * toasts rsttext and leaves the popup open for another try.
     */
    private void initDataForSubmitSMS(String orderNo) {
        showProgressDialog();

        StringBuffer buffer = new StringBuffer()
                .append("orderNo=" + orderNo)
                .append("&")
                .append("smsCode="+phoneCode.getPhoneCode());
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only hides the progress dialog; the popup stays open and
                        // no message is shown.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("submitSMS",response);
                        JSONObject json = JSONObject.parseObject(response);
                        String result = json.getJSONObject("msg").getString("result");
                        String rsttext = json.getJSONObject("msg").getString("rsttext");

                        if (result.equals("100")) {
                            popupWindow.dismiss();
                            MsgTools.toast(getContext(),rsttext,"s");
                            // The reset follows the pull-down order: cursor first, then clear and
                            // redraw, then reload.
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();
                            showPopwindowForSuccess();
                        }else {
                            MsgTools.toast(getContext(),rsttext,"s");
                        }

                    }
                });

    }
    /**
     * 弹出取消成功窗口
     */
    private void showPopwindowForSuccess() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_success, null);
        // A separate local popup, so the popupWindow field still refers to the SMS popup just
        // closed; its dismissal also restores window alpha.
        PopupWindow popupWindow1= new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
        // 设置外部可点击
        popupWindow1.setOutsideTouchable(true);
        // 获取焦点
        popupWindow1.setFocusable(true);
        backgroundAlpha(0.6f);

        popupWindow1.setOnDismissListener(new poponDismissListener());

        // 以rlView为锚点居中显示
        popupWindow1.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * First step of cancelling an order, taken by button type 6: posts the order number and, on
     * result "100", opens the SMS popup showing rsttext; otherwise only rsttext is toasted.
     */
    private void initDataForGetSMS(final String orderNo) {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer()
                .append("orderNo=" + orderNo)
                .append("&");
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms",response);
                        JSONObject json = JSONObject.parseObject(response);
                        String result = json.getJSONObject("msg").getString("result");
                        String rsttext = json.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            showPopwindowForCannelOrder(rsttext, orderNo);
                        }else {
                            MsgTools.toast(getContext(),rsttext,"s");
                        }

                    }
                });

    }


    /**
     * Cancels a pending refund request, reached from button type 4 after confirmation. No progress
     * dialog is shown; once isOldToken passes, rsttext is toasted whatever rstcode holds and the
     * list reloads from the first page.
     */
    private void initDataExitMoneyCancel(String orderNo) {
        StringBuffer buffer = new StringBuffer()
                .append("orderNo=" + orderNo)
                .append("&");
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged; the list is not reloaded.
                        Log.e("HbOrderall",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall",response);
                        if(!isOldToken(response)){
                            return;
                        }
                        JSONObject json= JSON.parseObject(response);
                        String rsttext = json.getJSONObject("msg").getString("rsttext");
                        String rstcode = json.getJSONObject("msg").getString("rstcode");
                            MsgTools.toast(getActivity(), rsttext, "s");
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();

                    }
                });
    }

    /**
     * 弹出填写退款原因的窗口
     */
    private void showPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Refund-reason popup for button type 3, full width and as tall as its content.
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        // This local hides the popupWindow field, so the handlers below close this popup and leave
        // the field unchanged.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText et_input=(EditText) view.findViewById(R.id.et_input);
        TextView tv_sure=(TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                final String reason = et_input.getText().toString().trim();
                // The reason is trimmed first, so input of only spaces counts as empty and the
                // popup stays open.
                if (reason.equals("")){
                    MsgTools.toast(getActivity(), "退款原因不能为空", "s");
                }else{
                    // The request goes out before the popup closes; its reply reloads the list on
                    // its own.
                    initDataExitMoney(orderNo,reason);
                    popupWindow.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 获取焦点
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);

        popupWindow.setOnDismissListener(new poponDismissListener());

        // 以rlView为锚点居中显示
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the refund request with order number and reason. Like initDataExitMoneyCancel it shows
     * no progress dialog, toasts rsttext once isOldToken passes and reloads from the first page; a
     * network error is only logged.
     */
    private void initDataExitMoney(String orderNo,String reason) {
        StringBuffer buffer = new StringBuffer()
                .append("orderNo=" + orderNo)
                .append("&")
                .append("reason=" +reason);
        String cipher = AesEncrypt.GetAesMore(buffer);
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall",response);
                        if(!isOldToken(response)){
                            return;
                        }
                        JSONObject json= JSON.parseObject(response);
                        String rsttext = json.getJSONObject("msg").getString("rsttext");
                        String rstcode = json.getJSONObject("msg").getString("rstcode");
                            MsgTools.toast(getActivity(), rsttext, "s");
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();

                    }
                });
    }

    /**
     * Sets the activity window's alpha, 0.6 while a popup is up and 1 when poponDismissListener
     * runs; getActivity must be non-null at the call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //设置背景透明度
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Every popup in this class registers it, so any dismissal, by button, outside tap or back
     * press, restores full window alpha.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Runs each time the fragment starts, such as when its activity returns to the foreground from
     * a screen opened here, so the list is rebuilt from the first page every time.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Because onStart follows onCreateView, the adapter already exists when it is notified
        // here.
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
        Log.e("asdasd","onresume");

    }
}
