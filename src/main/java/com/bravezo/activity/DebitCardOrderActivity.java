/*
 * Lists the user's debit-card loan orders in four tabs and pages through them. Each row can
 * continue the order, open its details, or cancel, request a refund or withdraw one. Every server
 * call goes through post, which sends the request on OkHttp's worker thread and hands the raw
 * reply to the main-thread handler with a code: 2 list page, 3 order detail, 4 order action, 1
 * failure. List loads carry a sequence number in arg1 so only the newest reply fills mOrders, and
 * lastReqTime is the paging cursor that refresh resets. The adapter reads mOrders directly, so the
 * list is only changed on the main thread and always followed by notifyDataSetChanged.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCardOrderListBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：债权贷款订单列表（全部/进行中/已签收/退款取消），可继续办理、取消、申请退款、取消退款
 */
public class DebitCardOrderActivity extends BaseActivity {

    /**
     * One client is shared by every instance of this screen.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * 列表 type：0 全部，1 进行中，2 已签收，3 退款/取消
     */
    private int type = 0;
    /**
     * Paging cursor returned with each page; while empty, the next list reply starts a new list
     * instead of extending the current one.
     */
    private String lastReqTime = "";
    /**
     * Backs both the adapter and the item clicks, so an index here is the row's position in the
     * list.
     */
    private List<DebitCardOrderListBean.OrderListBean> mOrders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * 当前列表请求的序号：onResume 和切换 tab 都会重新加载，只有最后一次请求的应答填充列表
     */
    private int listRequest;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            // Network failure only closes the progress dialog; nothing is shown to the user.
            if (msg.what == 1) {
                return;
            }
            String response = (String) msg.obj;
            // Every non-failure reply is parsed here first, because codes 2, 3 and 4 all need
            // msg.result and msg.rsttext.
            JSONObject jsonObject = JSONObject.parseObject(response);
            String result = jsonObject.getJSONObject("msg").getString("result");
            String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
            switch (msg.what) {
                case 2://列表
                    // Example: onResume sends list request 1, then a tab tap sends request 2. If
                    // reply 1 arrives last, arg1 1 no longer equals listRequest 2 and it is
                    // dropped, so the old tab's orders never overwrite the new tab. This check
                    // comes before the result check, so a stale error is not shown either.
                    if (msg.arg1 != listRequest) {
                        break;
                    }
                    if (!"100".equals(result)) {
                        MsgTools.toast(getmContext(), rsttext, "s");
                        break;
                    }
                    DebitCardOrderListBean bean = JSONObject.parseObject(response, DebitCardOrderListBean.class);
                    // An empty cursor means this reply answers a refresh, so the old rows are
                    // replaced. Clearing here rather than in refresh keeps the old rows visible
                    // until the new page arrives.
                    if (lastReqTime.equals("")) {
                        mOrders.clear();
                    }
                    mOrders.addAll(bean.getData().getOrderList());
                    // The cursor from this reply is what the next tv_more tap sends; once it is
                    // set, the following page is appended instead of replacing the list.
                    lastReqTime = bean.getData().getLastReqTime();
                    // Only isMore "1" keeps the load-more text visible.
                    tvMore.setVisibility("1".equals(bean.getData().getIsMore()) ? View.VISIBLE : View.GONE);
                    // Depends on the whole list rather than the page, so an empty later page does
                    // not bring up the empty-state text.
                    tvNoData.setVisibility(mOrders.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    break;
                case 3://详情
                    if (!"100".equals(result)) {
                        MsgTools.toast(getmContext(), rsttext, "s");
                        break;
                    }
                    // The detail reply's data is read into the same OrderListBean type used for
                    // one list entry.
                    DebitCardOrderListBean.OrderListBean order = jsonObject.getJSONObject("data").toJavaObject(DebitCardOrderListBean.OrderListBean.class);
                    StringBuilder text = new StringBuilder();
                    text.append("订单号：").append(order.getOrderNo()).append("\n");
                    text.append("客户：").append(order.getCustomerName()).append("\n");
                    text.append("套餐：").append(order.getPackageName()).append("  ¥").append(order.getPackageAmount()).append("\n");
                    text.append("状态：").append(order.getStatusStr());
                    // Each timeline entry adds one line below the status with its time and name.
                    for (DebitCardOrderListBean.TimeListBean time : order.getTimeList()) {
                        text.append("\n").append(time.getTime()).append("  ").append(time.getName());
                    }
                    getOneBtnDialog("订单详情", text.toString(), "知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case 4://取消、退款、取消退款
                    // rsttext is shown for success and failure alike; only success reloads the
                    // list from the first page.
                    MsgTools.toast(getmContext(), rsttext, "s");
                    if ("100".equals(result)) {
                        refresh();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("债权贷款订单");
        // The adapter must exist before the first list reply calls notifyDataSetChanged.
        adapter = new OrderAdapter();
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mOrders, the same list the adapter shows, so the request
                // names the tapped order. Detail requests use arg 0 and skip the sequence check.
                post(UrlHelper.DEBITCARD_ORDER_DETAILS, "orderId=" + mOrders.get(position).getOrderId(), 3);
            }
        });
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.addTab(tabs.newTab().setText("全部"));
        tabs.addTab(tabs.newTab().setText("进行中"));
        tabs.addTab(tabs.newTab().setText("已签收"));
        tabs.addTab(tabs.newTab().setText("退款/取消"));
        // The listener is added after the tabs, so the automatic selection of the first tab added
        // does not start a load; onResume performs the first one.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the list type, so the order of the addTab
                // calls above fixes which type each tab requests.
                type = tab.getPosition();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes back to the foreground, for
        // example after returning from a screen opened by goOn. This also performs the initial
        // load.
        refresh();
    }

    private void refresh() {
        // Reset first, so the reply to this request replaces the list.
        lastReqTime = "";
        loadList();
    }

    private void loadList() {
        // Incrementing before sending makes this request's number the only one handleMessage
        // accepts for code 2. Example: type 1 with an empty cursor sends
        // "type=1&pageSize=10&lastReqTime=".
        post(UrlHelper.DEBITCARD_LIST, "type=" + type + "&pageSize=10&lastReqTime=" + lastReqTime, 2, ++listRequest);
    }

    @OnClick({R.id.iv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                // Requests the next page with the current cursor, and its reply is appended. It
                // also counts as a new list request, so any list reply still pending is ignored.
                loadList();
                break;
        }
    }

    private void post(String url, String params, int what) {
        // Non-list requests use arg 0, and their handler cases never compare arg1.
        post(url, params, what, 0);
    }

    /** 每个应答一个 Message（arg1 = arg，obj = 应答） */
    private void post(String url, String params, final int what, final int arg) {
        // Shown per request and closed at the top of handleMessage, which also runs for a list
        // reply dropped as stale.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The whole parameter string goes through AesEncrypt.GetAesMore and is sent as the only
        // "cipher" field of a JSON body.
        map.put("cipher", AesEncrypt.GetAesMore(new StringBuffer(params)));
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("debitOrder", e.toString());
                // A failure carries no arg, so a failed list request leaves the shown rows and the
                // cursor as they were.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response1) throws IOException {
                // Runs off the main thread and passes the body on unparsed, so all parsing happens
                // in handleMessage.
                String string = response1.body().string();
                Log.e("debitOrder", "response length: " + string.length());
                isOldToken(string);
                // obtainMessage(what, arg1 = arg, arg2 = 0, obj = reply text) carries everything
                // handleMessage needs.
                handler.sendMessage(handler.obtainMessage(what, arg, 0, string));
            }
        });
    }

    /**
     * 按订单状态继续办理：1 客户基本信息，2 订单确认，3 更多资料（再到客户确认合同），4 人脸识别
     */
    private void goOn(DebitCardOrderListBean.OrderListBean order) {
        // Any status other than "1", "2" or "3" falls through to FaceDiscernActivity; each target
        // gets the order id as "orderId".
        Intent intent;
        if ("1".equals(order.getStatus())) {
            intent = new Intent(DebitCardOrderActivity.this, DebitCardCustomMessageActivity.class);
        } else if ("2".equals(order.getStatus())) {
            intent = new Intent(DebitCardOrderActivity.this, DebitCardVerifyActivity.class);
        } else if ("3".equals(order.getStatus())) {
            intent = new Intent(DebitCardOrderActivity.this, DebitCardMessageActivity.class);
        } else {
            intent = new Intent(DebitCardOrderActivity.this, FaceDiscernActivity.class);
        }
        intent.putExtra("orderId", order.getOrderId());
        startActivity(intent);
    }

    /**
     * buttonState 1 取消订单，2 申请退款，3 取消退款
     */
    private void change(final DebitCardOrderListBean.OrderListBean order) {
        // Any buttonState other than "1" or "2" uses the cancel-refund URL. The request is only
        // sent from the confirm button, and its code 4 reply shows rsttext and reloads on success.
        final String url;
        String text;
        if ("1".equals(order.getButtonState())) {
            url = UrlHelper.DEBITCARD_LIST_CANCEL;
            text = "确定取消该订单吗？";
        } else if ("2".equals(order.getButtonState())) {
            url = UrlHelper.DEBITCARD_LIST__EXIT_MONEY;
            text = "确定申请退款吗？";
        } else {
            url = UrlHelper.DEBITCARD_LIST_CANCEL_EXIT_MONEY;
            text = "确定取消退款申请吗？";
        }
        // The title is empty and the left button only closes the dialog.
        getTowBtnDialog("", text, "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                post(url, "orderId=" + order.getOrderId(), 4);
            }
        });
    }

    /**
     * Reads mOrders from the activity, so it shows whatever the latest accepted list reply left
     * there.
     */
    public class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old content, so every text, visibility and listener below
            // is set again on each call to avoid showing another order's values.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_debitcard_order, null);
            }
            // Captured as final so this row's listeners act on the order shown now, not the one
            // the recycled view held before.
            final DebitCardOrderListBean.OrderListBean order = mOrders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(order.getOrderNo());
            ((TextView) convertView.findViewById(R.id.tv_custom_name)).setText(order.getCustomerName());
            ((TextView) convertView.findViewById(R.id.tv_comboo)).setText(order.getPackageName());
            ((TextView) convertView.findViewById(R.id.tv_money)).setText("¥" + order.getPackageAmount());
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(order.getStatusStr());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(order.getCreateTime());
            TextView tvBtnOne = (TextView) convertView.findViewById(R.id.tv_btn_one);
            TextView tvBtnTwo = (TextView) convertView.findViewById(R.id.tv_btn_two);
            // 待完善资料、待确认、待签收、待人脸识别的订单可以继续办理
            tvBtnOne.setVisibility("1234".contains(order.getStatus()) ? View.VISIBLE : View.GONE);
            // Status "4" changes the label to face recognition; goOn sends that status to
            // FaceDiscernActivity.
            tvBtnOne.setText("4".equals(order.getStatus()) ? "人脸识别" : "继续办理");
            tvBtnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goOn(order);
                }
            });
            // For other button states the text is left unchanged, and the visibility line below
            // hides the button.
            if ("1".equals(order.getButtonState())) {
                tvBtnTwo.setText("取消订单");
            } else if ("2".equals(order.getButtonState())) {
                tvBtnTwo.setText("申请退款");
            } else if ("3".equals(order.getButtonState())) {
                tvBtnTwo.setText("取消退款");
            }
            // This is a substring test, so buttonState "1", "2" or "3" shows the second button.
            tvBtnTwo.setVisibility("123".contains(order.getButtonState()) ? View.VISIBLE : View.GONE);
            tvBtnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    change(order);
                }
            });
            return convertView;
        }
    }
}
