/*
 * Shows a paged list of bill entries fetched by an encrypted POST and displayed in a
 * pull-to-refresh list, with nested key/value lines under each row. onCreateView binds the views,
 * then initView attaches the adapter and refresh handlers, then initData sends the first request.
 * Each response with code 301 is appended to mList, which the adapter reads. Pulling down clears
 * mList and lastReqTime and fetches again, and pulling up fetches the next page when the last
 * response reported isMore 1. Tapping a row's related-orders area opens a detail screen chosen by
 * the row's orderType.
 */
package com.bravezo.fragment.redpicket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
import com.bravezo.activity.CreditOrderDetailsActivity;
import com.bravezo.activity.JieXinOrderDetails;
import com.bravezo.activity.OrderDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.EnterBillBean;
import com.bravezo.common.CommonState;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.ChildLiistView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EnterBillFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Set in onCreateView and used in onDestroyView, which nulls the bound views that the network
     * callbacks test.
     */
    Unbinder unbinder;
    private EnterBillAdapter enterBillAdapter;
    /**
     * The most recent parsed response. The pull-up handler reads its isMore, and row rendering
     * reads its lastReqTime.
     */
    private EnterBillBean enterBillBean;
    /**
     * Rows from every page loaded so far. Only a pull-down clears them, so each successful request
     * adds to the end.
     */
    private List<EnterBillBean.OrdersBean> mList = new ArrayList<>();
    /**
     * An empty value requests the first page. Rendering a row sets it from the latest response,
     * and the next request sends it back.
     */
    private String lastReqTime = "";
    /**
     * Scratch list that getView fills with one row's pairs right before building that row's
     * InnerAdapter.
     */
    private List<EnterBillBean.OrdersBean.KeyValueBean> mKeyValue = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterbill, null);
        unbinder = ButterKnife.bind(this, view);
        // initView must run first because the response callback notifies enterBillAdapter, which
        // initView creates.
        initView();
        initData();
        return view;
    }

    private void initData() {
        showProgressDialog();
        // For the first page this builds "pageSize=10&lastReqTime=&type=1". The whole string is
        // encrypted and sent as the single cipher parameter.
        StringBuffer params = new StringBuffer();
        params.append("pageSize=").append("10").append("&")
                .append("lastReqTime=").append(lastReqTime).append("&")
                .append("type=").append("1");
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post()
                .url(UrlHelper.REDPICKET_DETAILS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // lvList is null once the view has been unbound, so a reply that arrives
                        // after onDestroyView returns before touching any view.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("enterbill", e.toString());
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        tvNoOrder.setText("网络出现异常，请刷新重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        // Processing stops here when isOldToken returns false, which leaves the
                        // list unchanged.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("EnterBill", response);
                        enterBillBean = JSONObject.parseObject(response, EnterBillBean.class);

                        // An exception thrown inside this block, such as from a null msg or null
                        // orders, is caught, and the views stay as they were.
                        try {
                            // Code 301 appends the page. Code 302 shows the empty state only when
                            // nothing has loaded yet and otherwise keeps the list visible. Any
                            // other code changes no view.
                            if (enterBillBean.getMsg().getRstcode().equals("301")) {
                                List<EnterBillBean.OrdersBean> orders = enterBillBean.getOrders();
                                mList.addAll(orders);
                                enterBillAdapter.notifyDataSetChanged();
                                lvList.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            } else if (enterBillBean.getMsg().getRstcode().equals("302")) {
                                if (mList.size() == 0) {
                                    tvNoOrder.setVisibility(View.VISIBLE);
                                    btnRefresh.setVisibility(View.VISIBLE);
                                    lvList.setVisibility(View.GONE);
                                } else {
                                    tvNoOrder.setVisibility(View.GONE);
                                    btnRefresh.setVisibility(View.GONE);
                                    lvList.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    private void initView() {
        enterBillAdapter = new EnterBillAdapter();
        lvList.setAdapter(enterBillAdapter);
        // BOTH enables pull-down to reload and pull-up to load more on the same list.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows and lastReqTime are reset together, so the request starts again from
                // the first page instead of appending after the old rows.
                mList.clear();
                enterBillAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no response yet, or isMore 0, no request is sent. The refresh indicator is
                // closed a second later, and the null check covers a view destroyed in the
                // meantime.
                if (enterBillBean == null || enterBillBean.getIsMore() == 0) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (enterBillBean.getIsMore() == 1) {
                    initData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvList, tvNoOrder and btnRefresh, which is what the pending network
        // callbacks check for.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_refresh) {
            initData();
        }
    }

    /**
     * Adapts mList into rows. The adapter also acts as the click listener for each row's
     * related-orders area and finds the row through the view's tag.
     */
    public class EnterBillAdapter extends BaseAdapter implements View.OnClickListener {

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
         * Recycled views keep their ViewHolder in the tag, so findViewById runs only when a row
         * view is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(EnterBillFragment.this.getContext(), R.layout.item_enter_bill, null);
                holder.tv_order_type = convertView.findViewById(R.id.tv_order_type);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
                holder.lv_mylist = convertView.findViewById(R.id.lv_mylist);
                holder.rl_relevance_orders = convertView.findViewById(R.id.rl_relevance_orders);
                holder.tv_status = convertView.findViewById(R.id.tv_status);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int successFlag = mList.get(position).getSuccessFlag();
            Log.e("asdasdasd", position + "");
            // Flag 1 shows the amount in black and flag 2 shows it in gray. Any other value leaves
            // the text and color the recycled view last showed.
            if (successFlag == 1) {
                holder.tv_money.setText("+ ¥" + formatDouble(mList.get(position).getAmount()));
                holder.tv_money.setTextColor(Color.parseColor("#000000"));
            } else if (successFlag == 2) {
                holder.tv_money.setText("+ ¥" + formatDouble(mList.get(position).getAmount()));
                holder.tv_money.setTextColor(Color.parseColor("#b1b1b1"));
            }
            // Only an exactly empty orderNo hides the area. A null orderNo fails the equals check
            // and leaves the area visible.
            if ("".equals(mList.get(position).getOrderNo())) {
                holder.rl_relevance_orders.setVisibility(View.GONE);
            } else {
                holder.rl_relevance_orders.setVisibility(View.VISIBLE);
            }
            holder.tv_date.setText(mList.get(position).getCreateTime());
            // The position stored here is what onClick parses to find the tapped entry.
            holder.rl_relevance_orders.setTag(position);
            holder.rl_relevance_orders.setOnClickListener(this);
            holder.tv_order_type.setText(mList.get(position).getServiceTypeStr());
            holder.tv_status.setText(Html.fromHtml(mList.get(position).getTransferStatus()));
            // Every rendered row copies the latest response's lastReqTime into the field, so the
            // next pull-up request continues from that point.
            lastReqTime = enterBillBean.getLastReqTime();
            List<EnterBillBean.OrdersBean.KeyValueBean> keyValue = mList.get(position).getKeyValue();
            // InnerAdapter copies mKeyValue when created, so it is refilled with this row's pairs
            // before a new adapter is attached.
            mKeyValue.clear();
            mKeyValue.addAll(keyValue);
            holder.lv_mylist.setFocusable(false);
            holder.lv_mylist.setClickable(false);
            holder.lv_mylist.setPressed(false);
            holder.lv_mylist.setEnabled(false);
            // A fresh adapter is built on each render. Because it takes its own copy of mKeyValue,
            // refilling mKeyValue for later rows does not change this row.
            InnerAdapter adapter = new InnerAdapter();
            holder.lv_mylist.setAdapter(adapter);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_relevance_orders) {
                // The tag is the Integer position set in getView, so toString followed by parseInt
                // recovers it.
                int tag = Integer.parseInt(v.getTag().toString());
                String orderNo = mList.get(tag).getOrderNo();
                String orderType = mList.get(tag).getOrderType();
                // Types 1 and 2 pass orderNo as tradeNo to different detail screens. Types 3 and 4
                // open the same screen with applicationId and differ only in the
                // CommonState.Current_Index they set, 1 or 2. Any other type opens nothing.
                if (orderType.equals("1")) {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("tradeNo", orderNo);
                    startActivity(intent);
                } else if (orderType.equals("2")) {
                    Intent intent = new Intent(getActivity(), CreditOrderDetailsActivity.class);
                    intent.putExtra("tradeNo", orderNo);
                    startActivity(intent);
                } else if (orderType.equals("3")) {
                    CommonState.Current_Index = 1;
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("applicationId", orderNo);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "1");
                    startActivity(intent);
                } else if (orderType.equals("4")) {
                    CommonState.Current_Index = 2;
                    Intent intent = new Intent(getActivity(), JieXinOrderDetails.class);
                    intent.putExtra("applicationId", orderNo);
                    intent.putExtra("markFlag", "3");
                    intent.putExtra("loanFlag", "1");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Lists the key/value lines of a single bill row inside that row's nested list.
     */
    public class InnerAdapter extends BaseAdapter {
        /**
         * The list is copied at construction, so this adapter keeps the pairs mKeyValue held when
         * it was created.
         */
        private final List<EnterBillBean.OrdersBean.KeyValueBean> mItems = new ArrayList<>(mKeyValue);

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InnerHolder holder;
            if (convertView == null) {
                holder = new InnerHolder();
                convertView = View.inflate(EnterBillFragment.this.getContext(), R.layout.item_inner_list, null);
                holder.tv_key = convertView.findViewById(R.id.tv_key);
                holder.tv_value = convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (InnerHolder) convertView.getTag();
            }
            holder.tv_key.setText(mItems.get(position).getTransferMemoKey());
            // An empty or null value leaves tv_value with whatever text the recycled view last
            // showed.
            if (!TextUtils.isEmpty(mItems.get(position).getTransferMenoValue())) {
                holder.tv_value.setText(Html.fromHtml(mItems.get(position).getTransferMenoValue()));
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views, found once per inflated view and reused through the view's tag.
     */
    public class ViewHolder {
        TextView tv_order_type;
        TextView tv_money;
        ChildLiistView lv_mylist;
        RelativeLayout rl_relevance_orders;
        TextView tv_status;
        TextView tv_date;
    }

    public class InnerHolder {
        private TextView tv_key;
        private TextView tv_value;
    }
}
