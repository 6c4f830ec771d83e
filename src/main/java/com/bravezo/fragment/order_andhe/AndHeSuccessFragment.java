/*
 * Shows a paged, pull-to-refresh list of type 3 orders fetched from the server, and runs per-order
 * actions from up to three buttons on each row. Every request builds a key=value query string,
 * encrypts it with AesEncrypt.GetAesMore and posts it as the single cipher parameter. List
 * responses are appended to mList and drawn by OrderAdapter, with lastReqTime as the paging
 * cursor, where an empty value asks for the first page. Row buttons read per-position action types
 * that getView stores in three maps. They then open detail screens, a refund popup, a
 * cancel-refund dialog or an SMS-verified cancel flow, several of which reload the list from the
 * first page on success. backgroundAlpha dims the window for each popup, and poponDismissListener
 * restores it.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AndHeSuccessFragment extends BaseFragment {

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
    private OrderAdapter orderAdapter;
    private String operatorType;
    /**
     * Paging cursor sent with every list request; empty requests the first page. It is reset to
     * empty before each full reload and updated from the latest response in getView.
     */
    private String lastReqTime = "";
    private OrderListBean orderListBean;
    /**
     * Accumulates rows across pages; getCount, getView and the click handlers all index into it,
     * so every clear is followed by notifyDataSetChanged.
     */
    private List<AndHeOrderBean.HbPreAuthOrdersBean> mList = new ArrayList<AndHeOrderBean.HbPreAuthOrdersBean>();
    /**
     * Latest parsed list response; null until the first response parses, which the pull-up handler
     * checks before paging.
     */
    private AndHeOrderBean andHeOrderBean;
    /**
     * Maps a row position to the action type shown on that row's first button; buttonTwoType and
     * buttonThreeType do the same for the second and third. getView writes these maps and
     * OrderAdapter.onClick reads them.
     */
    private Map buttonOneType = new HashMap();
    private Map buttonTwoType = new HashMap();
    private Map buttonThreeType = new HashMap();
    /**
     * Holds the SMS code popup so the submit callback can dismiss it after a successful check; the
     * other popups use locals.
     */
    private PopupWindow popupWindow;
    private PhoneCode phoneCode;
    private TextView tv_get_countdown, tv_count_down;
    /**
     * Countdown shown next to the resend-code label; started when the code popup opens and again
     * after each successful resend.
     */
    private MsgTimer msgTimer;
    /**
     * Order number of the last tapped row button; the refund popup and cancel-refund dialog read
     * it when they act, not when they opened.
     */
    private String orderNo = "";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so binding must follow before initView touches any bound
        // field.
        View view = inflater.inflate(R.layout.fragment_andhe_order_all, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the list error callback checks lvList before using
        // it.
        unbinder.unbind();
    }

    /**
     * Sets up the footer, the adapter, both pull directions and row taps; it needs the views bound
     * first and does not fetch data itself, since onStart triggers the first load.
     */
    private void initView() {
        // 设置Listview的样式 未滚动到底显示
        initFooterView(lvList);

        operatorType = ChuangOrderListActivity.operatorType;


        // 订单适配器初始化
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);
        // 设置下拉刷新
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        // 请求数据
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉  刷新内容
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull-down discards all loaded rows and restarts from the first page, clearing
                // before the request so old rows are not mixed with the new page.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                // 页面刷新
                lastReqTime = "";
                initData();
            }
            // 上拉  加载更多

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No response has arrived yet, so there is no isMore flag to consult and the pull
                // is simply ended.
                if (andHeOrderBean == null) {
                    completeRefreshLater(lvList);
                } else if (andHeOrderBean.getIsMore().equals("2")) {
                    // isMore "2" means no further pages: toast, show the footer, and end the
                    // refresh indicator after 1000 ms; isMore "1" fetches the next page using the
                    // lastReqTime kept from the last response.
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    getFooterLayout().setVisibility(View.VISIBLE);
                    getFooterLayout().setPadding(0, 0, 0, 0);
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed during the delay, since unbind
                            // nulls lvList.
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
        // listview 点击事件
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转
                if (ButtonUtils.isFastClick()) {
                    // Only runs when ButtonUtils.isFastClick() returns true.
                    Intent intent = new Intent(getActivity(), AndHeOrderDetailsActivity.class);
                    // The tapped position runs one ahead of the data, so mList is indexed with
                    // position - 1; tapping the first order gives position 1 and reads
                    // mList.get(0).
                    intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests one page of up to 10 orders after lastReqTime and appends it to mList. Callers
     * wanting a fresh list clear mList and lastReqTime first; otherwise the page is added after
     * the existing rows.
     */
    private void initData() {
        showProgressDialog();

        // Plaintext for a first page is pageSize=10&type=3&lastReqTime= with nothing after the
        // last equals sign.
        final StringBuffer cipherString = new StringBuffer().
                append("pageSize=" + 10).append("&").
                append("type=" + "3").append("&").
                append("lastReqTime=" + lastReqTime);
        // The whole query is encrypted into one value and sent as the cipher form parameter.
        String cipher = AesEncrypt.GetAesMore(cipherString);
        // 请求订单网络
        OkHttpUtils.post()
                .url(UrlHelper.ANDHE_ORDERLIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // lvList is null once the view has been unbound, so nothing is touched
                        // after onDestroyView.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // A failed request shows the empty-state image, text and refresh button,
                        // and hides the list.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false the response is dropped without touching
                        // the list or ending the refresh indicator.
                        if (!isOldToken(response)) {
                            return;
                        }
                        try {
                            // The refresh indicator ends before parsing, so it stops even when the
                            // body cannot be parsed; any error in this block is only logged.
                            lvList.onRefreshComplete();
                            Log.e("OrderList11111", response);
                            // Kept in andHeOrderBean so the pull-up handler can read isMore and
                            // getView can read the next lastReqTime.
                            andHeOrderBean = JSONObject.parseObject(response, AndHeOrderBean.class);
                            mList.addAll(andHeOrderBean.getHbPreAuthOrders());
                            // Emptiness is judged on the accumulated list, not on this page, so an
                            // empty later page keeps earlier rows visible.
                            if (mList.size() == 0) {
                                //无订单显示页面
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
                            // With 10 or fewer rows in total the footer shows at normal padding;
                            // beyond that it is hidden and pulled up by its own height through
                            // negative top padding. After a first page of 10 the footer shows;
                            // once a second page brings the total to 20 it is hidden.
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
     * Attached to every popup here, so closing one by any route restores the window alpha that
     * backgroundAlpha(0.6f) lowered.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Draws mList rows and handles their buttons. It is the click listener for all three buttons,
     * taking the row position from each button's tag and choosing the type map by the button's id.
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

        /**
         * Reuses row views through ViewHolder and fills each row's text from its order. It sets
         * the buttons from the order's button list, tints the status by trading state and records
         * the next paging cursor.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            //  1 首先判断 converView 是否为空
            if (convertView == null) {
                // A new row view is inflated and its children are looked up once, then cached in
                // the tag for later reuse.
                viewHolder = new ViewHolder();
                //  1.1 若为空， 使用 View 的 inflate 布局填充器， 根据布局文件生成相应控件的 View
                convertView = View.inflate(getActivity(), R.layout.item_order_andhe, null);
                //  1.2 找到所对应的控件
                viewHolder.tv_comboo_name = (TextView) convertView.findViewById(R.id.tv_comboo_name);
                viewHolder.tv_nper = (TextView) convertView.findViewById(R.id.tv_nper);
                viewHolder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_loan_money);
                viewHolder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
                viewHolder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
                viewHolder.view_line = (View) convertView.findViewById(R.id.view_line);
                viewHolder.tv_btn_one = (TextView) convertView.findViewById(R.id.tv_btn_one);
                viewHolder.tv_btn_two = (TextView) convertView.findViewById(R.id.tv_btn_two);
                viewHolder.tv_btn_three = (TextView) convertView.findViewById(R.id.tv_btn_three);
                convertView.setTag(viewHolder);
                //  如果不为空， 则将其 convertView 中的 单位信息进行 代替更新
            } else {
                //  2.1 首先是获取 viewholder
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //  2.2 之后只需要更改 所对应的item单位信息内容，无需在通过 布局
            //  2.3 将 获取的数据信息， 添加在对应的控件上
            viewHolder.tv_account_name.setText(mList.get(position).getCustomerName());
            viewHolder.tv_comboo_name.setText(mList.get(position).getPackageName());
            viewHolder.tv_nper.setText(mList.get(position).getNper());
            viewHolder.tv_office.setText(mList.get(position).getSellerName());
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.tv_loan_money.setText(mList.get(position).getAmount());
            viewHolder.tv_state.setText(mList.get(position).getOrderStatusStr());
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // The button count picks the layout: 0 hides all three buttons and the
                    // divider, 1 to 3 fill that many buttons, and any other count hides everything
                    // as for 0.
                    if (mList.get(position).getButtonList().size() == 0) {
                        //隐藏三个按钮和下划线
                        viewHolder.tv_btn_one.setVisibility(View.GONE);
                        viewHolder.tv_btn_two.setVisibility(View.GONE);
                        viewHolder.tv_btn_three.setVisibility(View.GONE);
                        viewHolder.view_line.setVisibility(View.GONE);
                    } else if (mList.get(position).getButtonList().size() == 1) {
                        //隐藏两个按钮和下划线，显示一个按钮
                        viewHolder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(0).getButtonName();
                        // Stored by row position so onClick can recover this row's action later;
                        // rebinding a recycled view overwrites the entry for its new position.
                        buttonOneType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        viewHolder.tv_btn_one.setText(btnOneName);
                        viewHolder.tv_btn_two.setVisibility(View.GONE);
                        viewHolder.tv_btn_three.setVisibility(View.GONE);
                        viewHolder.view_line.setVisibility(View.VISIBLE);
                    } else if (mList.get(position).getButtonList().size() == 2) {
                        //显示第一个和第二个按钮，隐藏第三个按钮，显示下划线
                        viewHolder.tv_btn_one.setVisibility(View.VISIBLE);
                        // Buttons are filled in reverse list order, the last entry going to
                        // tv_btn_one. With entries A, B, tv_btn_one shows B and tv_btn_two shows
                        // A. With A, B, C, the three buttons show C, B and A.
                        btnOneName = mList.get(position).getButtonList().get(1).getButtonName();
                        buttonOneType.put(position, mList.get(position).getButtonList().get(1).getButtonType());
                        viewHolder.tv_btn_one.setText(btnOneName);
                        btnTwoName = mList.get(position).getButtonList().get(0).getButtonName();
                        buttonTwoType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        viewHolder.tv_btn_two.setText(btnTwoName);
                        viewHolder.tv_btn_two.setVisibility(View.VISIBLE);
                        viewHolder.tv_btn_three.setVisibility(View.GONE);
                        viewHolder.view_line.setVisibility(View.VISIBLE);
                    } else if (mList.get(position).getButtonList().size() == 3) {
                        //显示所有按钮和下划线
                        viewHolder.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(position).getButtonList().get(2).getButtonName();
                        buttonOneType.put(position, mList.get(position).getButtonList().get(2).getButtonType());
                        viewHolder.tv_btn_one.setText(btnOneName);
                        btnTwoName = mList.get(position).getButtonList().get(1).getButtonName();
                        buttonTwoType.put(position, mList.get(position).getButtonList().get(1).getButtonType());
                        viewHolder.tv_btn_two.setText(btnTwoName);
                        viewHolder.tv_btn_two.setVisibility(View.VISIBLE);
                        btnThreeName = mList.get(position).getButtonList().get(0).getButtonName();
                        buttonThreeType.put(position, mList.get(position).getButtonList().get(0).getButtonType());
                        viewHolder.tv_btn_three.setText(btnThreeName);
                        viewHolder.tv_btn_three.setVisibility(View.VISIBLE);
                        viewHolder.view_line.setVisibility(View.VISIBLE);
                    }  else {
                        //三个按钮全部隐藏，下划线也隐藏
                        viewHolder.tv_btn_one.setVisibility(View.GONE);
                        viewHolder.tv_btn_two.setVisibility(View.GONE);
                        viewHolder.tv_btn_three.setVisibility(View.GONE);
                        viewHolder.view_line.setVisibility(View.GONE);
                    }
                }
            }

            // Trading state "1" to "4" picks the status text color; other values leave the color
            // the reused view already had.
            if ("1".equals(mList.get(position).getTradingState())) {
                //待付款
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(position).getTradingState())) {
                //交易失败
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(position).getTradingState())) {
                //已放款
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("4".equals(mList.get(position).getTradingState())) {
                //保留订单
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }
            // Each button is tagged with this row's position so the shared onClick can find the
            // order; the tag is rewritten on every bind because views are recycled.
            viewHolder.tv_btn_one.setTag(position);
            viewHolder.tv_btn_one.setOnClickListener(this);
            viewHolder.tv_btn_two.setTag(position);
            viewHolder.tv_btn_two.setOnClickListener(this);
            viewHolder.tv_btn_three.setTag(position);
            viewHolder.tv_btn_three.setOnClickListener(this);
            //  3 将所赋值完成的 converview 进行返回
            lastReqTime = andHeOrderBean.getLastReqTime();
            return convertView;


        }


        /**
         * Turns the button's tag back into a row position, saves that row's order number, then
         * acts on the type stored for that row in the matching map. Types 1 and 2 open the
         * prepayment details screen with tag "0" or "1". Type 3 opens the refund reason popup and
         * 4 confirms before cancelling a refund request. Type 5 opens AndHeMessageMoreActivity and
         * 6 starts the SMS-verified cancellation; other values do nothing.
         */
        @Override
        public void onClick(View view) {
            //条目按钮点击事件
            final int position = Integer.parseInt(view.getTag().toString());
            // Stored in the field, so the refund popup and the confirm dialog later act on this
            // order.
            orderNo = mList.get(position).getOutOrderNo();
            switch (view.getId()) {
                case R.id.tv_btn_one:
                    //第一个按钮点击事件
                    if (ButtonUtils.isFastClick()) {
                        // Relies on getView having stored a type for this position in
                        // buttonOneType.
                        if (1 == ((Integer) buttonOneType.get(position))) {
                            //提前还款试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == ((Integer) buttonOneType.get(position))) {
                            //提前结清试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == ((Integer) buttonOneType.get(position))) {
                            //申请退款
                            showPopwindow();

                        }else if (4 == ((Integer) buttonOneType.get(position))) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Reads the orderNo field at the moment the user confirms, so
                                    // it acts on the most recently tapped order.
                                    initDataExitMoneyCancel(orderNo);
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });

                        }else if (5 == ((Integer) buttonOneType.get(position))) {
                            //查看签收信息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        }else if (6 == ((Integer) buttonOneType.get(position))) {
                            //取消单子
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_two:
                    //第二个按钮点击事件
                    if (ButtonUtils.isFastClick()) {
                        // Same action table as the first button, looked up in buttonTwoType.
                        if (1 == ((Integer) buttonTwoType.get(position))) {
                            //提前还款试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == ((Integer) buttonTwoType.get(position))) {
                            //提前结清试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == ((Integer) buttonTwoType.get(position))) {
                            //申请退款
                            showPopwindow();
                        }else if (4 == ((Integer) buttonTwoType.get(position))) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    initDataExitMoneyCancel(orderNo);
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });

                        }else if (5 == ((Integer) buttonTwoType.get(position))) {
                            //查看签收信息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        }else if (6 == ((Integer) buttonTwoType.get(position))) {
                            //取消单子
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_three:
                    //第三个按钮点击事件
                    if (ButtonUtils.isFastClick()) {
                        // Same action table again, looked up in buttonThreeType.
                        if (1 == ((Integer) buttonThreeType.get(position))) {
                            //提前还款试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == ((Integer) buttonThreeType.get(position))) {
                            //提前结清试算
                            Intent intent = new Intent(getActivity(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == ((Integer) buttonThreeType.get(position))) {
                            //申请退款
                            showPopwindow();
                        }else if (4 == ((Integer) buttonThreeType.get(position))) {
                            //取消申请退款
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    initDataExitMoneyCancel(orderNo);
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });

                        }else if (5 == ((Integer) buttonThreeType.get(position))) {
                            //查看签收信息
                            Intent intent = new Intent(getActivity(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        }else if (6 == ((Integer) buttonThreeType.get(position))) {
                            //取消单子
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs from the refresh button on the empty screen and calls initData with the paging state as
     * it currently stands.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                //主要刷新功能
                initData();
                break;
        }
    }

    /**
     * Shows the full-screen SMS code popup for cancelling an order, with phone shown in tv_phone.
     * The resend label requests a new code and confirm submits the code typed into phoneCode. The
     * popup is kept in the field so the submit callback can close it.
     */
    private void showPopwindowForCannelOrder(final String phone, final String orderNo) {
        msgTimer = new MsgTimer();
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_order_cancel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_count_down = view.findViewById(R.id.tv_count_down);
        tv_get_countdown = view.findViewById(R.id.tv_get_countdown);
        // The countdown starts at once because this popup opens only after a successful code
        // request.
        msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
        phoneCode = view.findViewById(R.id.pc_1);
        //获取验证码的点击和倒计时
        tv_get_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDataForGetSMSNoPop(orderNo);
            }
        });
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDataForSubmitSMS(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A transparent background drawable together with outside-touchable and focusable lets an
        // outside tap or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外边可以关闭popwindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window while the popup is open; the dismiss listener sets it back to
        // 1.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // Centered on screen, with rlView serving only as the anchor view.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }
    //重新获取验证码
    private void initDataForGetSMSNoPop(final String orderNo) {
        showProgressDialog();
        final StringBuffer cipherString = new StringBuffer().
                append("orderNo=" + orderNo).
                append("&");
        String cipher = AesEncrypt.GetAesMore(cipherString);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("sendSms", response);
                // The response is expected to hold a msg object with result and rsttext, where
                // result "100" marks success.
                JSONObject jsonObject = JSONObject.parseObject(response);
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

    //提交验证码
    private void initDataForSubmitSMS(final String orderNo) {
        showProgressDialog();
        final StringBuffer cipherString = new StringBuffer().
                append("orderNo=" + orderNo).append("&").
                append("smsCode=" + phoneCode.getPhoneCode());
        String cipher = AesEncrypt.GetAesMore(cipherString);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE).addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("submitSMS", response);

                JSONObject jsonObject = JSONObject.parseObject(response);
                String result = jsonObject.getJSONObject("msg").getString("result");
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (result.equals("100")) {
                    //弹出取消成功弹框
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


    //显示取消单子成功弹框
    private void showPopwindowForSuccess() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_order_success, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外边可以关闭popwindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    //请求取消订单，成功后弹出验证码弹框
    private void initDataForGetSMS(final String orderNo) {
        showProgressDialog();
        final StringBuffer cipherString = new StringBuffer()
                .append("orderNo=" + orderNo).
                        append("&");
        String cipher = AesEncrypt.GetAesMore(cipherString);
        OkHttpUtils.post().url(UrlHelper.ANDHE_CANCEL_ORDER).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("sendSms", response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                String result = jsonObject.getJSONObject("msg").getString("result");
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                if (result.equals("100")) {
                    showPopwindowForCannelOrder(rsttext, orderNo);
                } else {
                    MsgTools.toast(getContext(), rsttext, "s");
                }
            }
        });
    }
    //取消申请退款
    private void initDataExitMoneyCancel(final String orderNo) {
        StringBuffer cipherString = new StringBuffer()
                .append("orderNo=" + orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(cipherString);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HbOrderall",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall",response);
                // isOldToken returning false stops here, before the response is parsed.
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response);
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                MsgTools.toast(getActivity(), rsttext, "s");
                // 页面刷新
                lastReqTime = "";
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    //申请退款弹框，输入退款原因
    private void showPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = view.findViewById(R.id.et_input);

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a reason made only of spaces counts as empty.
                String s = et_input.getText().toString().trim();
                if (s.equals("")) {
                    MsgTools.toast(getActivity(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(orderNo, s);
                    popupWindow.dismiss();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外边可以关闭popwindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    //申请退款
    private void initDataExitMoney(final String orderNo, final String reason) {
        // Plaintext is orderNo= and the order number, then &reason= and the trimmed text as typed.
        StringBuffer cipherString = new StringBuffer()
                .append("orderNo=" + orderNo).append("&")
                .append("reason=" + reason);
        String cipher = AesEncrypt.GetAesMore(cipherString);
        OkHttpUtils.post().url(UrlHelper.ANDHE_EXIT_MONEY).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HbOrderall",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall",response);
                if (!isOldToken(response)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response);
                String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                MsgTools.toast(getActivity(), rsttext, "s");
                // 页面刷新
                lastReqTime = "";
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    //弹窗打开背景变暗
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Every start, including a return from a detail or prepayment screen, drops the loaded rows
     * and fetches the first page again, so the list reflects changes made elsewhere.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 页面刷新
        lastReqTime = "";
        mList.clear();
        // orderAdapter exists here because onCreateView runs before onStart, and notifying now
        // clears the old rows from the screen while the reload is in flight.
        orderAdapter.notifyDataSetChanged();
        initData();
        Log.e("asdasd", "onresume");
    }

    /**
     * Caches a row's child views in the row's tag, so getView looks them up only when it inflates
     * a new row view.
     */
    public static class ViewHolder {
        TextView tv_account_name;
        TextView tv_loan_money;
        TextView tv_state;
        TextView tv_date;
        TextView tv_office;
        TextView tv_comboo_name;
        TextView tv_nper;
        RelativeLayout rl_close;
        TextView tv_button;
        View view_line;
        TextView tv_btn_one;
        TextView tv_btn_two;
        TextView tv_btn_three;
    }

}
