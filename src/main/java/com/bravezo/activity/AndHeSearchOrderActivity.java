/*
 * Shows a searchable list of orders and runs the actions offered on each order. Every search sends
 * the box's current text, encrypted by AesEncrypt, to the search endpoint and replaces mList with
 * the orders returned. A search runs on each text change, on each onStart, on the refresh button,
 * and after refund, cancel-refund and SMS-confirmed cancel requests. OrderAdapter draws mList and
 * shows up to three buttons per row; each button's server type goes into one of three maps keyed
 * by row position. A tap looks up that type and opens a details screen, a refund-reason popup, a
 * cancel-refund dialog, a message screen or an SMS cancel flow. Popups dim the window, and their
 * shared dismiss listener brightens it again.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.BMapManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.AndHeSearchBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;
import com.bravezo.weight.PhoneCode;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
 * 搜索订单
 */
public class AndHeSearchOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;

    /**
     * Set from the tapped row in OrderAdapter.onClick before any action runs; the refund-reason
     * popup reads it when confirmed, so it always holds the row tapped last.
     */
    private String orderNo = "";
    /**
     * The shared backing list. initData replaces its whole contents on result "100", actions clear
     * it before re-searching, and the adapter reads it by position.
     */
    private List<AndHeSearchBean.HbPreAuthOrdersBean> mList = new ArrayList<>();

    /**
     * Created in initView. onStart runs after onCreate, so the adapter already exists when onStart
     * and the response callbacks call notifyDataSetChanged.
     */
    private OrderAdapter orderAdapter;
    /**
     * Holds only the SMS-cancel popup. The refund-reason and success popups use locals, so
     * initDataForSubmitSMS closes the SMS popup through this field.
     */
    private PopupWindow popupWindow;
    /**
     * Recreated each time the SMS popup opens; the resend request restarts this same timer on that
     * popup's countdown views.
     */
    private MsgTimer msgTimer;
    private AndHeSearchBean andHeSearchBean;

    /**
     * Views from the SMS popup shown most recently, read later by the resend and submit requests.
     */
    private PhoneCode phoneCode;
    private TextView tv_count_down, tv_get_countdown;

    /**
     * Row position to server button type, one map per button slot. Slot one shows the last entry
     * of a row's button list, slot two the one before it, and slot three the first. Example: row 2
     * with buttons [A, B, C] stores C's type in buttonOneType, B's in buttonTwoType and A's in
     * buttonThreeType, each under key 2.
     */
    private Map buttonOneType = new HashMap();
    private Map buttonTwoType = new HashMap();
    private Map buttonThreeType = new HashMap();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because bind looks the views up in
        // that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andhe_search_order);
        ButterKnife.bind(this);
        // Adds this screen to the application's activity list.
        MyApplication.getInstance().addActivity(this);

        // Starts a search with an empty key; onStart runs after onCreate and sends another search
        // with the box's text, so the first launch sends two requests.
        initData("");
        initView();
    }

    private void initView() {
        //设置可编辑
        etInputSearch.setFocusable(true);
        etInputSearch.setFocusableInTouchMode(true);
        // Focus lands in the search box when the screen opens.
        etInputSearch.requestFocus();

        etInputSearch.addTextChangedListener(new TextWatcher() {

            //afterTextChanged表示内容发生了变化，根据变化后的内容重新搜索
            @Override
            public void afterTextChanged(Editable s) {
                // Runs a request on every edit, including deleting down to empty text, which sends
                // "searchkey=" with nothing after it.
                initData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        orderAdapter = new OrderAdapter();
        // The adapter reads mList directly, so changes to mList show only after
        // notifyDataSetChanged.
        lvList.setAdapter(orderAdapter);

        /**
         * 点击的回调方法
         */
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap goes through only when isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getmContext(), AndHeOrderDetailsActivity.class);
                    //列表含下拉刷新头部，下标减一
                    intent.putExtra("tradeNo", mList.get(position - 1).getOutOrderNo());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 订单集合接口
     */
    private void initData(String s) {
        // Each search shows the progress dialog, and both callbacks below dismiss it.
        showProgressDialog();

        // The plain text has the form "searchkey=<text>", with the text added as typed; typing
        // "12" gives "searchkey=12". The whole string is then encrypted and sent as the single
        // form field "cipher".
        StringBuffer mapdataFaith = new StringBuffer();
        mapdataFaith.append("searchkey=");
        mapdataFaith.append(s);

        String cipher = AesEncrypt.GetAesMore(mapdataFaith);

        // This post() comes from the imported com.bravezo.utils.OkHttpUtils, while the other
        // requests in this file write out com.zhy.http.okhttp.OkHttpUtils in full.
        OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_SEARCH_ORDER)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("search_order", e.toString());
                        dismissProgressDialog();
                        // The pull-to-refresh spinner is stopped on failure as well; the list
                        // keeps what it showed before.
                        lvList.onRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("search_order", response);
                        // The dialog is dismissed before the token check, so the early return
                        // below does not leave it showing.
                        dismissProgressDialog();
                        //校验token过期  返回true则token未过期
                        if (!isOldToken(response)) {
                            return;
                        }

                        // Kept in a field as the last parsed search result.
                        andHeSearchBean = JSONObject.parseObject(response, AndHeSearchBean.class);


                        try {

                            // Only result "100" changes the list and stops the refresh spinner;
                            // any other result leaves the screen as it was.
                            if (andHeSearchBean.getMsg().getResult().equals("100")) {
                                lvList.onRefreshComplete();
                                Log.e("OrderList11111", response);
                                // Clearing before addAll makes the list match the response
                                // exactly, with no rows left over from an earlier search.
                                mList.clear();
                                mList.addAll(andHeSearchBean.getHbPreAuthOrders());

                                // Example: a search with no match gives size 0, so the "no order"
                                // text shows and the list is hidden; the next non-empty result
                                // swaps them back.
                                if (mList.size() == 0) {
                                    tvNoOrder.setVisibility(View.VISIBLE);
                                    lvList.setVisibility(View.GONE);
                                } else {
                                    tvNoOrder.setVisibility(View.GONE);
                                    lvList.setVisibility(View.VISIBLE);
                                }

                                // Runs after both the list and the visibility changes so the
                                // redraw uses the new contents.
                                orderAdapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            // Logs any exception thrown while handling a response that passed the
                            // token check, for example a missing msg object.
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }


                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.btn_refresh})
    public void onViewClicked(View view) {
        // Handles the three views wired by the view binder. Back and search both close the screen;
        // refresh searches again with the box's current text.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                finish();
                break;
            case R.id.btn_refresh:
                initData(etInputSearch.getText().toString());
                break;
        }
    }

    /**
     * Asks the server to cancel a refund request. The plain text is "orderNo=<no>&", encrypted
     * into the "cipher" field.
     */
    private void initDataExitMoneyCancel(String orderNo) {
        StringBuffer mapdataFaith = new StringBuffer();
        mapdataFaith.append("orderNo=").append(orderNo).append("&");


        String cipher = AesEncrypt.GetAesMore(mapdataFaith);
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_EXIT_MONEY_CANCEL)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        //校验token过期  返回true则token未过期
                        if (!isOldToken(response)) {
                            return;
                        }

                        // Reads rsttext and rstcode from the "msg" object. The toast below shows
                        // rsttext whatever the code is.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String result = jsonObject.getJSONObject("msg").getString("rstcode");

                        MsgTools.toast(getmContext(), rsttext, "s");
                        // The list is cleared and redrawn before the new search, so old rows are
                        // gone while the request is still running.
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData(etInputSearch.getText().toString());

                    }
                });

    }

    /**
     * 退款原因弹框
     */
    private void showPopwindow() {
        // Builds the refund-reason popup. The local popupWindow hides the field of the same name,
        // so both buttons close this popup and not the SMS one.
        View contentView = ((LayoutInflater) getmContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) contentView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String exitReason = et_input.getText().toString().trim();

                // After trimming, a blank reason shows a toast and keeps the popup open, so no
                // request is sent.
                if (exitReason.equals("")) {
                    MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                } else {
                    // Uses the orderNo field set by the row tap that opened this popup.
                    initDataExitMoney(orderNo, exitReason);
                    // Dismissing runs poponDismissListener, which sets the window alpha back to 1.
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

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景色透明
        popupWindow.setOutsideTouchable(true);//设置点击屏幕其他位置窗口消失
        popupWindow.setFocusable(true);//获取焦点

        // Dims the window before showing; the dismiss listener undoes it however the popup closes,
        // by button or by a touch outside.
        backgroundAlpha(0.6f);

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView is used only to give the popup a window to attach to; the popup appears centred
        // with no offset.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Submits a refund request. Example: orderNo "A1" and reason "late" give the plain text
     * "orderNo=A1&reason=late", which is encrypted into "cipher".
     */
    private void initDataExitMoney(String orderNo, String exitReason) {
        StringBuffer mapdataFaith = new StringBuffer();
        mapdataFaith.append("orderNo=").append(orderNo).append("&").append("reason=").append(exitReason);


        String cipher = AesEncrypt.GetAesMore(mapdataFaith);
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(UrlHelper.ANDHE_EXIT_MONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        //校验token过期  返回true则token未过期
                        if (!isOldToken(response)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String result = jsonObject.getJSONObject("msg").getString("rstcode");

                        // Shows the server's text whatever the code, then clears the list and
                        // searches again so the order's new state shows.
                        MsgTools.toast(getmContext(), rsttext, "s");
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initData(etInputSearch.getText().toString());
                    }
                });

    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. Popups here set 0.6 while shown and 1
        // when dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onStart() {
        // Runs each time the screen becomes visible, including coming back from the details,
        // prepayment and message screens, so the list shows changes made there.
        super.onStart();

        // Clears the old rows first so they do not stay on screen while the new search runs.
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData(etInputSearch.getText().toString());
        Log.e("asdasd", "onresume");

    }

    //弹框消失处理事件
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            // All three popups share this listener, so closing any of them brings the window back
            // to full opacity.
            backgroundAlpha(1f);
        }

    }

    /**
     * Holds a row's child views. getView stores it as the row view's tag, so recycled rows skip
     * the findViewById calls.
     */
    public static class ViewHolder {
        TextView tv_comboo_name, tv_loan_money, tv_nper, tv_office, tv_date, tv_state, tv_account_name, tv_button;
        TextView tv_btn_one, tv_btn_two, tv_btn_three;
        View view_line;
        RelativeLayout rl_close;
    }

    /**
     * Draws mList and acts as the click listener for every button slot in every row. The row
     * position goes into each button's tag, and onClick reads it back.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {


        /**
         * Overwritten on each row drawn; used only to set the button text just after.
         */
        private String btnOneName, btnTwoName, btnThreeName;

        @Override
        public int getCount() {
            // Counts read live from mList, so every change to the list needs notifyDataSetChanged
            // before the list view can show it.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id.
            return i;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            // A new row view is inflated only when no recycled view is passed in; otherwise the
            // holder comes from the view's tag.
            if (view == null) {
                //初始化list视图
                vh = new ViewHolder();
                view = View.inflate(getmContext(), R.layout.item_order_andhe, null);
                vh.tv_comboo_name = (TextView) view.findViewById(R.id.tv_comboo_name);
                vh.tv_nper = (TextView) view.findViewById(R.id.tv_nper);

                vh.tv_office = (TextView) view.findViewById(R.id.tv_office);
                vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
                vh.tv_state = (TextView) view.findViewById(R.id.tv_state);

                vh.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                vh.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);

                vh.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                vh.tv_button = (TextView) view.findViewById(R.id.tv_button);
                vh.view_line = view.findViewById(R.id.view_line);
                vh.tv_btn_one = (TextView) view.findViewById(R.id.tv_btn_one);
                vh.tv_btn_two = (TextView) view.findViewById(R.id.tv_btn_two);
                vh.tv_btn_three = (TextView) view.findViewById(R.id.tv_btn_three);

                //绑定对应关系
                view.setTag(vh);
            } else {
                //得到list视图的对应关系
                vh = (ViewHolder) view.getTag();
            }

            // Every text is set on each call, because a recycled view still holds the previous
            // row's values.
            vh.tv_account_name.setText(mList.get(i).getCustomerName());
            vh.tv_comboo_name.setText(mList.get(i).getPackageName());
            vh.tv_nper.setText(mList.get(i).getNper());

            vh.tv_office.setText(mList.get(i).getSellerName());
            vh.tv_date.setText(mList.get(i).getCreateTime());

            vh.tv_loan_money.setText(mList.get(i).getAmount());
            vh.tv_state.setText(mList.get(i).getOrderStatusStr());

            //1 待支付 2已取消 3已支付 4保留中

            if (mList.size() > 0) {

                for (int j = 0; j < mList.size(); j++) {

                    // The size of the row's button list decides which slots show: 0 hides all
                    // buttons and the divider line, 1 to 3 fill the slots from the end of the
                    // list, and more than 3 hides all again.
                    if (mList.get(i).getButtonList().size() == 0) {
                        vh.tv_btn_one.setVisibility(View.GONE);
                        vh.tv_btn_two.setVisibility(View.GONE);
                        vh.tv_btn_three.setVisibility(View.GONE);
                        vh.view_line.setVisibility(View.GONE);
                    } else if (mList.get(i).getButtonList().size() == 1) {
                        vh.tv_btn_one.setVisibility(View.VISIBLE);
                        btnOneName = mList.get(i).getButtonList().get(0).getButtonName();
                        // Stored under the row position, boxed as an Integer; onClick looks the
                        // type up with the same position. Entries are overwritten but never
                        // removed, and a hidden slot cannot be tapped, so an old entry for it is
                        // never read.
                        buttonOneType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        vh.tv_btn_one.setText(btnOneName);
                        vh.tv_btn_two.setVisibility(View.GONE);
                        vh.tv_btn_three.setVisibility(View.GONE);
                        vh.view_line.setVisibility(View.VISIBLE);
                    } else if (mList.get(i).getButtonList().size() == 2) {
                        vh.tv_btn_one.setVisibility(View.VISIBLE);
                        // With two buttons, slot one shows list entry 1 and slot two shows entry
                        // 0.
                        btnOneName = mList.get(i).getButtonList().get(1).getButtonName();
                        buttonOneType.put(i, mList.get(i).getButtonList().get(1).getButtonType());
                        vh.tv_btn_one.setText(btnOneName);

                        btnTwoName = mList.get(i).getButtonList().get(0).getButtonName();
                        buttonTwoType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        vh.tv_btn_two.setText(btnTwoName);
                        vh.tv_btn_two.setVisibility(View.VISIBLE);
                        vh.tv_btn_three.setVisibility(View.GONE);
                        vh.view_line.setVisibility(View.VISIBLE);

                    } else if (mList.get(i).getButtonList().size() == 3) {

                        vh.tv_btn_one.setVisibility(View.VISIBLE);
                        // With three buttons [A, B, C], slot one shows C, slot two shows B and
                        // slot three shows A.
                        btnOneName = mList.get(i).getButtonList().get(2).getButtonName();
                        buttonOneType.put(i, mList.get(i).getButtonList().get(2).getButtonType());
                        vh.tv_btn_one.setText(btnOneName);

                        btnTwoName = mList.get(i).getButtonList().get(1).getButtonName();
                        buttonTwoType.put(i, mList.get(i).getButtonList().get(1).getButtonType());
                        vh.tv_btn_two.setText(btnTwoName);
                        vh.tv_btn_two.setVisibility(View.VISIBLE);

                        btnThreeName = mList.get(i).getButtonList().get(0).getButtonName();
                        buttonThreeType.put(i, mList.get(i).getButtonList().get(0).getButtonType());
                        vh.tv_btn_three.setText(btnThreeName);
                        vh.tv_btn_three.setVisibility(View.VISIBLE);

                        vh.view_line.setVisibility(View.VISIBLE);
                    } else {
                        vh.tv_btn_one.setVisibility(View.GONE);
                        vh.tv_btn_two.setVisibility(View.GONE);
                        vh.tv_btn_three.setVisibility(View.GONE);
                        vh.view_line.setVisibility(View.GONE);
                    }

                }


            }

            // Colours the status text by tradingState; any other value keeps the colour the
            // recycled view had before.
            if ("1".equals(mList.get(i).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(i).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            } else if ("4".equals(mList.get(i).getTradingState())) {
                vh.tv_state.setTextColor(getResources().getColor(R.color.color_keeporder));
            }

            // Tags are reset on every draw because a recycled button may now belong to a different
            // position.
            vh.tv_btn_one.setTag(i);
            vh.tv_btn_one.setOnClickListener(this);
            vh.tv_btn_two.setTag(i);
            vh.tv_btn_two.setOnClickListener(this);
            vh.tv_btn_three.setTag(i);
            vh.tv_btn_three.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View v) {
            // The tag holds the Integer position set in getView; it is turned into a string and
            // parsed back to an int.
            final int index = Integer.parseInt(v.getTag().toString());

            // Sets the shared orderNo before any branch, so popups and dialogs opened below act on
            // this row.
            orderNo = mList.get(index).getOutOrderNo();
            // Each slot reads its own type map. Types 1 and 2 open the prepayment screen with tag
            // "0" or "1", 3 opens the refund-reason popup, 4 asks to confirm cancelling the
            // refund, 5 opens the message screen, 6 starts the SMS cancel flow, and any other
            // value does nothing.
            switch (v.getId()) {

                case R.id.tv_btn_two:
                    if (ButtonUtils.isFastClick()) {
                        // The (int) cast unboxes the stored type, so getView must have stored a
                        // type for this position first.
                        if (1 == (int) buttonTwoType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonTwoType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonTwoType.get(index)) {
                            showPopwindow();
                        } else if (4 == (int) buttonTwoType.get(index)) {
                            // getTowBtnDialog comes from the base class; only the first button
                            // ("确定") sends the cancel-refund request.
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消",
                                    new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonTwoType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonTwoType.get(index)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_three:
                    if (ButtonUtils.isFastClick()) {
                        if (1 == (int) buttonThreeType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonThreeType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonThreeType.get(index)) {
                            showPopwindow();
                        } else if (4 == (int) buttonThreeType.get(index)) {
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消",
                                    new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonThreeType.get(index)) {

                            Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);

                        } else if (6 == (int) buttonThreeType.get(index)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
                case R.id.tv_btn_one:
                    if (ButtonUtils.isFastClick()) {
                        if (1 == (int) buttonOneType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "0");
                            startActivity(intent);
                        } else if (2 == (int) buttonOneType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHePrepaymentDetailsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        } else if (3 == (int) buttonOneType.get(index)) {
                            showPopwindow();
                        } else if (4 == (int) buttonOneType.get(index)) {
                            getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消",
                                    new DialogInterface.OnClickListener() {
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
                        } else if (5 == (int) buttonOneType.get(index)) {
                            Intent intent = new Intent(getmContext(), AndHeMessageMoreActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } else if (6 == (int) buttonOneType.get(index)) {
                            initDataForGetSMS(orderNo);
                        }
                    }
                    break;
            }
        }

        /**
         * Resends the SMS code for the cancel flow. On "100" it restarts the countdown on the open
         * popup's views and opens nothing new; otherwise it shows the server's text.
         */
        private void initDataForGetSMSNoPop(final String orderNo) {
            showProgressDialog();

            StringBuffer mapdataFaith = new StringBuffer();
            // The same plain text and endpoint as initDataForGetSMS; only the success handling
            // differs.
            mapdataFaith.append("orderNo=").append(orderNo).append("&");

            String cipher = AesEncrypt.GetAesMore(mapdataFaith);

            com.zhy.http.okhttp.OkHttpUtils
                    .post()
                    .url(UrlHelper.ANDHE_CANCEL_ORDER)
                    .addParams("cipher", cipher)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Log.e("sendSms", response);
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            // These handlers read the "result" key, while the refund handlers read
                            // "rstcode".
                            String result = jsonObject.getJSONObject("msg").getString("result");
                            String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");

                            if (result.equals("100")) {
                                // Needs msgTimer and the countdown views from
                                // showPopwindowForCannelOrder; this method is called only from
                                // that popup's resend button, so they are set.
                                msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
                            } else {
                                // Toasts in this adapter use the context from BMapManager, not the
                                // activity.
                                MsgTools.toast(BMapManager.getContext(), rsttext, "s");
                            }

                        }
                    });

        }

        /**
         * Asks the server to send an SMS code before an order is cancelled. On "100" it opens the
         * code popup; otherwise it shows the server's text.
         */
        private void initDataForGetSMS(final String orderNo) {
            showProgressDialog();

            StringBuffer mapdataFaith = new StringBuffer();
            mapdataFaith.append("orderNo=").append(orderNo).append("&");

            String cipher = AesEncrypt.GetAesMore(mapdataFaith);

            com.zhy.http.okhttp.OkHttpUtils
                    .post()
                    .url(UrlHelper.ANDHE_CANCEL_ORDER)
                    .addParams("cipher", cipher)
                    .build()
                    .execute(new StringCallback() {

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
                                // rsttext from the response becomes the text shown in the popup's
                                // phone field.
                                showPopwindowForCannelOrder(rsttext, orderNo);
                            } else {
                                MsgTools.toast(BMapManager.getContext(), rsttext, "s");
                            }

                        }
                    });

        }

        /**
         * 取消订单成功弹框
         */
        private void showPopwindowForSuccess() {
            // A success popup with no buttons wired up; it closes only on a touch outside, which
            // brings the window alpha back to 1.
            View contentView = ((LayoutInflater) BMapManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_success, null);
            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景色透明
            popupWindow.setOutsideTouchable(true);//设置点击屏幕其他位置窗口消失
            popupWindow.setFocusable(true);//获取焦点

            backgroundAlpha(0.6f);

            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new poponDismissListener());
            popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
        }


        /**
         * 取消订单短信验证弹框
         */
        private void showPopwindowForCannelOrder(String rsttext, final String orderNo) {

            // A new timer for each popup, so its countdown starts from the beginning.
            msgTimer = new MsgTimer();
            View contentView = ((LayoutInflater) BMapManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_order_cancel, null);
            // Fills the screen and is kept in the field so a successful submit can close it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);

            // The code entered here is read when the user confirms.
            phoneCode = (PhoneCode) contentView.findViewById(R.id.pc_1);

            tvPhone.setText(rsttext);
            tv_count_down = (TextView) contentView.findViewById(R.id.tv_count_down);
            tv_get_countdown = (TextView) contentView.findViewById(R.id.tv_get_countdown);
            // The countdown starts at once, because the code was sent just before this popup
            // opened.
            msgTimer.timerDebitCardStart(tv_count_down, tv_get_countdown);
            TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
            TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not close the popup; only a successful submit does, so a wrong
                    // code leaves it open for another try.
                    initDataForSubmitSMS(orderNo);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });

            tv_get_countdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resend uses the variant that opens no popup, so a second code popup does not
                    // stack on this one.
                    initDataForGetSMSNoPop(orderNo);
                }
            });


            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景色透明
            popupWindow.setOutsideTouchable(true);//设置点击屏幕其他位置窗口消失
            popupWindow.setFocusable(true);//获取焦点

            backgroundAlpha(0.6f);

            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new poponDismissListener());
            popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
        }

        private void initDataForSubmitSMS(final String orderNo) {
            showProgressDialog();

            StringBuffer mapdataFaith = new StringBuffer();
            // Example: order "A1" and code "1234" give the plain text "orderNo=A1&smsCode=1234",
            // which is encrypted into "cipher".
            mapdataFaith.append("orderNo=").append(orderNo).append("&").append("smsCode=").append(phoneCode.getPhoneCode());

            String cipher = AesEncrypt.GetAesMore(mapdataFaith);

            com.zhy.http.okhttp.OkHttpUtils
                    .post()
                    .url(UrlHelper.ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE)
                    .addParams("cipher", cipher)
                    .build()
                    .execute(new StringCallback() {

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

                            // Only result "100" closes the popup and refreshes the list; any other
                            // result shows the server's text and keeps the popup open.
                            if (result.equals("100")) {
                                // Dismissing first sets alpha back to 1 through the dismiss
                                // listener; showPopwindowForSuccess then dims it to 0.6 again.
                                popupWindow.dismiss();
                                MsgTools.toast(BMapManager.getContext(), rsttext, "s");
                                mList.clear();
                                orderAdapter.notifyDataSetChanged();

                                // Clears, redraws and searches again so the cancelled order shows
                                // its new state under the success popup.
                                initData(etInputSearch.getText().toString());
                                showPopwindowForSuccess();

                            } else {
                                MsgTools.toast(BMapManager.getContext(), rsttext, "s");
                            }

                        }
                    });


        }

    }


}
