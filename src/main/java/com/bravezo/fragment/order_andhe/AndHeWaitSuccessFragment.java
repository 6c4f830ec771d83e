/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, and gives each row
 * buttons that open detail screens, request or cancel a refund, or cancel the order with an SMS
 * code. initData posts an encrypted query carrying the lastReqTime cursor, appends the returned
 * rows to mList and redraws through OrderAdapter. onStart, pull-down and each completed action
 * reset the cursor and the list before calling it. getView records each row's button types per
 * position in three maps, which onClick reads to choose an action. The shared orderNo field
 * carries the clicked order into dialogs and popups, and popups dim the window through
 * backgroundAlpha until they are dismissed.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AndHeWaitSuccessFragment extends BaseFragment {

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
    /**
     * Paging cursor, sent as lastReqTime; an empty value asks for the first page. It is emptied
     * before every full reload and overwritten from the latest response whenever getView binds a
     * row, so the next initData continues after the pages already shown.
     */
    private String lastReqTime = "";
    /**
     * Order number of the row whose button was clicked last. The refund-reason popup and the
     * cancel-refund dialog read this field when the user confirms, not when they open, so they act
     * on whichever row was clicked most recently.
     */
    private String orderNo = "";
    private String operatorType;
    private OrderAdapter orderAdapter;
    /**
     * Holds only the SMS cancel-order popup, so that initDataForSubmitSMS can dismiss it after a
     * successful submit. The refund and success popups use locals of the same name and never
     * replace this field.
     */
    private PopupWindow popupWindow;
    private TextView tv_count_down, tv_get_countdown;
    private PhoneCode phoneCode;
    /**
     * Created anew for each cancel-order popup and restarted after each accepted resend; it drives
     * the countdown shown in tv_count_down and tv_get_countdown.
     */
    private MsgTimer msgTimer;
    private OrderListBean orderListBean;
    /**
     * Last parsed list response. It is null until the first response arrives, which the pull-up
     * handler checks. getView reads its cursor, so it must be set before rows are drawn;
     * onResponse sets it before notifying the adapter.
     */
    private AndHeOrderBean andHeOrderBean;
    /**
     * Accumulates every loaded page in order. Adapter positions are indices into this list, and
     * the button maps and the item-click handler rely on that.
     */
    private List<AndHeOrderBean.HbPreAuthOrdersBean> mList = new ArrayList<>();
    //按位置存放各按钮的类型
    private Map buttonOneType = new HashMap<>();
    /**
     * These maps are keyed by the Integer adapter position and hold the buttonType of that row's
     * visible buttons. They are never cleared, so a position keeps its old entry until getView
     * binds that position again.
     */
    private Map buttonTwoType = new HashMap<>();
    private Map buttonThreeType = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_andhe_order_all, null);
        // Binding must happen before initView, which uses lvList and the other bound views. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Network callbacks that arrive later find lvList
        // null and return early in onError and in the delayed runnable.
        unbinder.unbind();
    }

    private void initView() {
        initFooterView(lvList);
        operatorType = ChuangOrderListActivity.operatorType;
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // BOTH enables the two handlers below: pull-down reloads from scratch and pull-up asks for
        // the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying first removes stale rows at once. With the cursor
                // emptied, the request returns the first page again, and its rows are appended to
                // the now-empty list.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reads the last list response; with none yet only the spinner is completed. "2"
                // ends paging and "1" loads the next page with the current cursor. Any other value
                // runs neither branch.
                if (andHeOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (andHeOrderBean.getIsMore().equals("2")) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    // The pull is completed after 1000 ms rather than at once; the null check
                    // covers the view having been unbound during the wait.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);

                } else if (andHeOrderBean.getIsMore().equals("1")) {
                    initData();
                }

            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation happens only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {

                    Intent intent = new Intent(getActivity(), AndHeOrderDetailsActivity.class);
                    // The click position counts the header row that the pull-to-refresh list view
                    // places ahead of the adapter rows, so subtracting one gives the mList index.
                    // For example, tapping the first order arrives as position 1 and reads
                    // mList.get(0). That order's outOrderNo goes to the details screen as tradeNo.
                    intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // The progress dialog is dismissed first thing in both callbacks below, so it closes on
        // success and on failure.
        showProgressDialog();
        // Builds the plain query pageSize=10&type=1&lastReqTime=<cursor>. On a first load it reads
        // pageSize=10&type=1&lastReqTime= with nothing after the last equals sign. The whole
        // string is encrypted with AesEncrypt.GetAesMore and sent as the single form field cipher.
        String recordsStr = "pageSize=" + 10 +
                "&" +
                "type=" +
                "1" +
                "&" +
                "lastReqTime=" +
                lastReqTime;
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // lvList is null once onDestroyView has unbound the views, so a failure
                        // that arrives late touches no views.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failure swaps the list for the empty-state image, the empty text and
                        // the refresh button, even if earlier pages had been loaded into mList.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(),
                                "网络异常",
                                "s");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the response is dropped and this callback
                        // does not complete the pull spinner.
                        if (!isOldToken(response)) {
                            return;
                        }
                        try {
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            // Rows are appended, not replaced. Any caller that wants a fresh list
                            // clears mList and lastReqTime before calling initData, as onStart,
                            // pull-down and the action callbacks do.
                            andHeOrderBean = JSONObject.parseObject(response, AndHeOrderBean.class);
                            mList.addAll(andHeOrderBean.getHbPreAuthOrders());
                            // Visibility depends on the total held in mList, not on this page
                            // alone. An empty page after earlier pages still shows the list.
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
                            // The footer is shown while the total loaded is at most one page of 10
                            // rows. Once more rows are loaded, it is hidden and pulled up by its
                            // own height so it takes no space. For example, 7 rows show it; 20
                            // rows after two pages hide it with a top padding of minus its height.
                            if (mList.size() <= 10) {
                                getFooterLayout().setVisibility(View.VISIBLE);
                                getFooterLayout().setPadding(0, 0, 0, 0);
                            } else {
                                getFooterLayout().setVisibility(View.GONE);
                                getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
                            }

                            orderAdapter.notifyDataSetChanged();
                        } catch (Exception s) {
                            Log.e("YYYYYYYYYYYYYYYYYY", s.toString());
                        }
                    }
                });

    }

    /**
     * Retry from the empty state. It reuses the current cursor and appends to mList without
     * clearing it; after a failed first load the cursor is still empty, so page one is requested.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    /**
     * Adapter over mList. It is also the single click listener for every row's three buttons,
     * telling them apart by view id and finding the row from the position stored in each button's
     * tag.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {
        private String btnOneName;
        private String btnTwoName;
        private String btnThreeName;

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

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row's views are looked up once when it is inflated and kept in a ViewHolder on the
            // tag. Recycled rows reuse the holder, so every field below must be set on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_order_andhe, null);
                holder.tv_comboo_name = (TextView) convertView.findViewById(R.id.tv_comboo_name);
                holder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                holder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                holder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
                holder.view_line = (View) convertView.findViewById(R.id.view_line);
                holder.tv_btn_one = (TextView) convertView.findViewById(R.id.tv_btn_one);
                holder.tv_btn_two = (TextView) convertView.findViewById(R.id.tv_btn_two);
                holder.tv_btn_three = (TextView) convertView.findViewById(R.id.tv_btn_three);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account_name.setText(mList.get(position).getCustomerName());
            holder.tv_comboo_name.setText(mList.get(position).getPackageName());
            holder.tv_nper.setText(mList.get(position).getNper());
            holder.tv_office.setText(mList.get(position).getSellerName());
            holder.tv_date.setText(mList.get(position).getCreateTime());
            holder.tv_loan_money.setText(mList.get(position).getAmount());
            holder.tv_state.setText(mList.get(position).getOrderStatusStr());
            // Button slots are filled from buttonList in reverse: the last entry goes to
            // tv_btn_one, the one before it to tv_btn_two, and the first to tv_btn_three. For
            // example, entries [A, B] show B in tv_btn_one and A in tv_btn_two, and store B's and
            // A's buttonType under this position. Zero buttons, or more than three, hide all three
            // buttons and the divider line.
            if (mList.size() > 0) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(position).getButtonList().size() == 0) {
                        holder.tv_btn_one.setVisibility(View.GONE);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    } else if (mList.get(position).getButtonList().size() == 1) {
                        holder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(0).getButtonName();
                        buttonOneType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        holder.tv_btn_one.setText(btnOneName);
                        holder.tv_btn_two.setVisibility(View.GONE);
                        holder.tv_btn_three.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.VISIBLE);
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
            // Colors the status text by tradingState "1" to "4". Any other value leaves the color
            // that the recycled row already had.
            if ("1".equals(mList.get(position).getTradingState()) ){
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("4".equals(mList.get(position).getTradingState())) {
                holder.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }
            // The position is stored as each button's tag so the shared onClick can find the row.
            // All three buttons get it, even when hidden.
            holder.tv_btn_one.setTag(position);
            holder.tv_btn_one.setOnClickListener(this);
            holder.tv_btn_two.setTag(position);
            holder.tv_btn_two.setOnClickListener(this);
            holder.tv_btn_three.setTag(position);
            holder.tv_btn_three.setOnClickListener(this);
            // Advances the paging cursor from the latest response each time a row is bound, so the
            // next initData continues after that response.
            lastReqTime = andHeOrderBean.getLastReqTime();
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView, converted back through its string
            // form.
            final int position1 = Integer.parseInt(v.getTag().toString());
            // Written to the shared field before dispatching, because the dialog and popup
            // handlers read the field later instead of a captured value.
            orderNo = mList.get(position1).getOutOrderNo();
            switch (v.getId()) {
                case R.id.tv_btn_one:
                    if (ButtonUtils.isFastClick()) {
                        // Each button dispatches on the type recorded for this position in its own
                        // map. Types 1 and 2 open prepayment details with tag "0" or "1". Type 3
                        // opens the refund-reason popup, type 4 asks to confirm cancelling the
                        // refund, type 5 opens the message screen, and type 6 requests the
                        // cancel-order SMS. Any other type does nothing.
                        if (1 == (int) buttonOneType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonOneType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                            //申请退款
                        } else if (3 == (int) buttonOneType.get(position1)) {
                            showPopwindow();
                            //取消申请退款
                        } else if (4 == (int) buttonOneType.get(position1)) {
                            // The confirm button sends the cancel-refund request for the orderNo
                            // field as it stands when pressed; both buttons dismiss the dialog.
                            getTowBtnDialog("取消申请退款",
                                    "是否取消申请退款?",
                                    "确定", "取消", new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonOneType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonOneType.get(position1)) {
                            // The SMS popup opens only after the server accepts the send; see
                            // initDataForGetSMS.
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_two:
                    if (ButtonUtils.isFastClick()) {
                        // Same dispatch as tv_btn_one, reading buttonTwoType, which holds the
                        // second-to-last entry of the row's buttonList.
                        if (1 == (int) buttonTwoType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonTwoType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                            //申请退款
                        } else if (3 == (int) buttonTwoType.get(position1)) {
                            showPopwindow();
                            //取消申请退款
                        } else if (4 == (int) buttonTwoType.get(position1)) {
                            getTowBtnDialog("取消申请退款",
                                    "是否取消申请退款?",
                                    "确定", "取消", new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonTwoType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonTwoType.get(position1)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_three:
                    if (ButtonUtils.isFastClick()) {
                        // Same dispatch again, reading buttonThreeType, which is filled only for
                        // rows with exactly three buttons.
                        if (1 == (int) buttonThreeType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonThreeType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                            //申请退款
                        } else if (3 == (int) buttonThreeType.get(position1)) {
                            showPopwindow();
                            //取消申请退款
                        } else if (4 == (int) buttonThreeType.get(position1)) {
                            getTowBtnDialog("取消申请退款",
                                    "是否取消申请退款?",
                                    "确定", "取消", new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonThreeType.get(position1)) {
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonThreeType.get(position1)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class ViewHolder {
        TextView tv_comboo_name, tv_nper, tv_office, tv_date, tv_state, tv_loan_money, tv_account_name, tv_button,
                tv_btn_one, tv_btn_two, tv_btn_three;
        RelativeLayout rl_close;
        View view_line;
    }

    /**
     * Full-screen popup for cancelling an order with an SMS code. The countdown starts at once
     * because a code has just been sent. tv_get_countdown resends the code and tv_sure submits the
     * entered code. The orderNo parameter shadows the field, so the handlers here use the order
     * passed in.
     */
    private void showPopwindowForCannelOrder(String phone, String orderNo) {
        msgTimer = new MsgTimer();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popview = inflater.inflate(R.layout.popup_order_cancel, null);
        // Assigned to the field, unlike the other popups, so that a successful submit can dismiss
        // this popup.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_phone = (TextView) popview.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_count_down = (TextView) popview.findViewById(R.id.tv_count_down);
        tv_get_countdown = (TextView) popview.findViewById(R.id.tv_get_countdown);
        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        phoneCode = (PhoneCode) popview.findViewById(R.id.pc_1);
        tv_get_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataForGetSMSNoPop(orderNo);
            }
        });
        TextView btnSure = (TextView) popview.findViewById(R.id.tv_sure);
        final TextView btnCancel = (TextView) popview.findViewById(R.id.tv_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataForSubmitSMS(orderNo);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable, here fully transparent color 0, is what lets outside touches and
        // the back key dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // PopupWindow点外部取消
        popupWindow.setOutsideTouchable(true);
        // PopupWindow 取得焦点 使得软键盘不拦截返回键
        popupWindow.setFocusable(true);
        // 设置屏幕透明度 (1.0为完全不透明；0.0为完全透明)
        backgroundAlpha(0.6f);
        // popupWindow消失监听方法(用于恢复透明度)
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置popupWindow显示在中央
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * 重新发送短信（Pop里的验证码）
     */
    private void initDataForGetSMSNoPop(String orderNo) {
        // Posts to the same endpoint as initDataForGetSMS. On success it only restarts the
        // countdown in the popup that is already open instead of opening another one.
        showProgressDialog();
        // The trailing & is part of the string that gets encrypted; for example, order 123 gives
        // orderNo=123&.
        String recordsStr = "orderNo=" +
                orderNo +
                "&";
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only close the progress dialog; the user gets no message.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms", response);
                        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(response);
                        // A msg.result of "100" counts as success; any other result shows
                        // msg.rsttext as a toast.
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }


    /**
     * 提交取消订单的验证码
     */
    private void initDataForSubmitSMS(String orderNo) {
        showProgressDialog();
        // phoneCode belongs to the popup built by showPopwindowForCannelOrder, so this request is
        // only made while that popup exists.
        String recordsStr = "orderNo=" +
                orderNo +
                "&" +
                "smsCode=" +
                phoneCode.getPhoneCode();
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("submitSMS", response);
                        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(response);
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // On success the SMS popup is dismissed first, which restores full window
                        // alpha through poponDismissListener. The list is then reloaded from page
                        // one, and the success popup dims the window again. Dismissing after
                        // showing would undo the dimming while the success popup is up.
                        if (result.equals("100")) {
                            popupWindow.dismiss();
                            MsgTools.toast(getContext(), rsttext, "s");
                            lastReqTime = "";
                            mList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initData();
                            showPopwindowForSuccess();
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }

    /**
     * The success popup uses a local window with no buttons wired; only an outside touch or the
     * back key closes it, and closing it restores the window alpha.
     */
    private void showPopwindowForSuccess() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popview = inflater.inflate(R.layout.popup_order_success, null);
        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // PopupWindow点外部取消
        popupWindow.setOutsideTouchable(true);
        // PopupWindow 取得焦点 使得软键盘不拦截返回键
        popupWindow.setFocusable(true);
        // 设置屏幕透明度 (1.0为完全不透明；0.0为完全透明)
        backgroundAlpha(0.6f);
        // popupWindow消失监听方法(用于恢复透明度)
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置popupWindow显示在中央
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * 未提交接口发送短信
     */
    private void initDataForGetSMS(String orderNo) {
        // First step of cancelling an order, reached from button type 6. It asks the server to
        // send the code; the popup opens only if the server reports success.
        showProgressDialog();
        String recordsStr = "orderNo=" +
                orderNo +
                "&";
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_CANCEL_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("sendSms", response);
                        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(response);
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        if (result.equals("100")) {
                            // On success, the server's rsttext becomes the phone text shown in the
                            // popup, and the same orderNo is passed on for resend and submit.
                            showPopwindowForCannelOrder(rsttext, orderNo);
                        } else {
                            MsgTools.toast(getContext(), rsttext, "s");
                        }

                    }
                });

    }

    /**
     * 取消退款
     */
    private void initDataExitMoneyCancel(String orderNo) {
        // Unlike the list request, this shows no progress dialog, and failures are only logged.
        String recordsStr = "orderNo=" +
                orderNo +
                "&";
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                        JSONObject jo = JSONObject.parseObject(response);
                        String rsttext = jo.getJSONObject("msg").getString("rsttext");
                        String rstcode = jo.getJSONObject("msg").getString("rstcode");
                        // The toast and the full reload run for every response that passes
                        // isOldToken. The row's new state and buttons come from the reload.
                        MsgTools.toast(getActivity(), rsttext, "s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }

    /**
     * 申请退款
     **/
    private void showPopwindow() {
        // Refund-reason popup. It uses a local window, and its confirm handler sends the refund
        // for the orderNo field, that is, the row clicked last.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) popview.findViewById(R.id.et_input);
        TextView btnSure = (TextView) popview.findViewById(R.id.tv_sure);
        TextView btnCancel = (TextView) popview.findViewById(R.id.tv_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before checking, so input of only spaces becomes empty. In
                // that case the toast is shown and the popup stays open.
                String reason = et_input.getText().toString().trim();
                if (reason.equals("")) {
                    MsgTools.toast(getActivity(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, reason);
                    popupWindow.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // PopupWindow点外部取消
        popupWindow.setOutsideTouchable(true);
        // PopupWindow 取得焦点 使得软键盘不拦截返回键
        popupWindow.setFocusable(true);
        // 设置屏幕透明度 (1.0为完全不透明；0.0为完全透明)
        backgroundAlpha(0.6f);
        // popupWindow消失监听方法(用于恢复透明度)
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置popupWindow显示在中央
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * 申请退款
     */
    private void initDataExitMoney(String orderNo, String reason) {
        // The reason is joined into the plain string as-is before encryption; for example, order
        // 123 with reason late gives orderNo=123&reason=late.
        String recordsStr = "orderNo=" +
                orderNo +
                "&" +
                "reason=" +
                reason;
        String cipher = AesEncrypt.GetAesMore(new StringBuffer(recordsStr));
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_EXIT_MONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                        JSONObject jo = JSON.parseObject(response);
                        String rsttext = jo.getJSONObject("msg").getString("rsttext");
                        String rstcode = jo.getJSONObject("msg").getString("rstcode");
                        MsgTools.toast(getActivity(), rsttext, "s");
                        lastReqTime = "";
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque). Each
     * popup calls this with 0.6 when shown, and poponDismissListener restores 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 在dismiss中恢复透明度
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onStart() {
        // Runs after onCreateView has built orderAdapter, and again each time the fragment becomes
        // visible. Returning from a detail screen therefore reloads page one into an emptied list.
        super.onStart();
        lastReqTime = "";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
        Log.e("asdasd", "onresume");
    }
}
