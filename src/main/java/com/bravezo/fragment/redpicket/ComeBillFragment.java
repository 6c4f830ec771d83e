/*
 * Shows a paged, pull-to-refresh list of bill orders loaded from UrlHelper.REDPICKET_DETAILS, and
 * lets the user copy a value from rows whose status allows it. onCreateView binds the views,
 * initView wires the adapter and refresh listener, and initData posts one page request. Its
 * callback appends the orders to mList and switches between the list and an empty-or-error message
 * with a refresh button. Paging state lives in fields: lastReqTime is the cursor sent with each
 * request, and enterBillBean holds the latest response, whose isMore flag gates pull-up loads.
 * Each outer row nests an InnerAdapter over its own copy of that order's key/value entries.
 */
package com.bravezo.fragment.redpicket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.bravezo.activity.MyRedPicketDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.EnterBillBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.ChildLiistView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ComeBillFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Set in onCreateView and used in onDestroyView. Unbinding nulls the bound views, and the
     * request callbacks test lvList for null to notice that.
     */
    Unbinder unbinder;
    private EnterBillAdapter enterBillAdapter;
    private List<EnterBillBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent with every request. Empty means the first page, and pull-down resets it
     * to empty before reloading.
     */
    private String lastReqTime = "";
    /**
     * Latest parsed response. While it is still null, pull-up shows the no-more toast instead of
     * sending a request.
     */
    private EnterBillBean enterBillBean;
    private List<EnterBillBean.OrdersBean.KeyValueBean> mKeyValue = new ArrayList<>();
    /**
     * Shared by all rows: getView reassigns it at the start of every call, so it refers only to
     * the row currently being drawn.
     */
    ViewHolder viewHolder = null;
    private int myPosition = -1;
    private int innerPosition = -1;
    private android.os.Handler handler;
    private Activity myRedPicketDetailsActivity;

    public ComeBillFragment() {
    }

    /**
     * The activity passed here is only kept; the copy button reaches the clipboard service through
     * the fragment's own context.
     */
    public ComeBillFragment(MyRedPicketDetailsActivity myRedPicketDetailsActivity) {
        this.myRedPicketDetailsActivity = myRedPicketDetailsActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterbill, null);
        // Binding must come first because initView uses lvList. initView must run before initData
        // so the adapter exists when the response callback calls notifyDataSetChanged.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    private void initData() {
        // Both the error and the response callback dismiss this dialog before doing anything else.
        showProgressDialog();
        // Builds the plain query pageSize=10&lastReqTime=<cursor>&type=2. On a first load the
        // cursor is empty, which gives pageSize=10&lastReqTime=&type=2.
        StringBuffer stringBuffer = new StringBuffer();
        String pageSizes = "10";
        //分页条数
        stringBuffer.append("pageSize=").append(pageSizes);
        stringBuffer.append("&");
        stringBuffer.append("lastReqTime=").append(lastReqTime);
        stringBuffer.append("&");
        stringBuffer.append("type=").append("2");
        // The whole query is sent as a single POST parameter named cipher, holding the output of
        // AesEncrypt.GetAesMore.
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.REDPICKET_DETAILS).addParams("cipher", cipher).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The callback can arrive after onDestroyView has unbound the views and set lvList
                // to null. Returning here keeps it from touching them.
                if (lvList == null) {
                    return;
                }
                // Ends the pull-to-refresh animation whether the load came from a pull, the
                // refresh button or the first load.
                lvList.onRefreshComplete();
                Log.e("enterbill", e.toString());
                // The error state hides the list and shows the message together with the refresh
                // button, which calls initData again.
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
                // When isOldToken returns false, the response is dropped and the list is left
                // unchanged.
                if (!isOldToken(response)) {
                    return;
                }
                Log.e("ComeBill", response);
                enterBillBean = JSONObject.parseObject(response, EnterBillBean.class);
                try {
                    // Rstcode 301 appends the page's orders to mList, so pull-up pages accumulate.
                    // Rstcode 302 shows the empty message and refresh button only when nothing has
                    // been loaded yet; otherwise it keeps the current list visible. Any other code
                    // changes nothing on screen.
                    if (enterBillBean.getMsg().getRstcode().equals("301")) {
                        List<EnterBillBean.OrdersBean> orders = enterBillBean.getOrders();
                        mList.addAll(orders);
                        enterBillAdapter.notifyDataSetChanged();
                        lvList.setVisibility(View.VISIBLE);
                        tvNoOrder.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.GONE);
                    } else if (enterBillBean.getMsg().getRstcode().equals("302")) {
                        if (mList.size() == 0){
                            tvNoOrder.setVisibility(View.VISIBLE);
                            tvNoOrder.setText("出账为空");
                            btnRefresh.setVisibility(View.VISIBLE);
                            lvList.setVisibility(View.GONE);
                        }else {
                            tvNoOrder.setVisibility(View.GONE);
                            btnRefresh.setVisibility(View.GONE);
                            lvList.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // malformed responses are ignored
                }


            }
        });
    }


    private void initView() {
        enterBillAdapter = new EnterBillAdapter();
        lvList.setAdapter(enterBillAdapter);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the rows and the cursor so initData fetches the first page again instead
                // of appending after the current one.
                mList.clear();
                enterBillAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When no response has arrived yet, or isMore is 0, no request is sent. The
                // indicator is closed after 1000 ms, with a null check because the view may have
                // been unbound by then.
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
                    // isMore 1 requests the next page, using the lastReqTime taken from the
                    // previous response.
                    initData();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvList, tvNoOrder and btnRefresh and removes the refresh button's listener.
        // Calling it a second time throws IllegalStateException.
        unbinder.unbind();

    }

    /**
     * Row count and contents are read straight from mList, so whoever changes mList calls
     * notifyDataSetChanged afterwards.
     */
    public class EnterBillAdapter extends BaseAdapter {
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
            myPosition = position;
            // Child views are looked up only when a row is first inflated. A recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_come_bill, null);
                viewHolder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
                viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                viewHolder.lv_mylist = (ChildLiistView) convertView.findViewById(R.id.lv_mylist);
                viewHolder.rl_relevance_orders = (RelativeLayout) convertView.findViewById(R.id.rl_relevance_orders);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.iv_copy = (ImageView) convertView.findViewById(R.id.iv_copy);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            int successFlag = mList.get(position).getSuccessFlag();
            Log.e("asdasdasd", position + "");

            viewHolder.tv_status.setText(Html.fromHtml(mList.get(position).getTransferStatus()));    //状态
            // successFlag 1 colours the amount black and 2 colours it grey. Any other value leaves
            // the text colour unchanged.
            if (successFlag == 1) {//成功
                viewHolder.tv_money.setText("+ ¥" + formatDouble(mList.get(position).getAmount())); //金额
                viewHolder.tv_money.setTextColor(Color.parseColor("#000000"));
            } else if (successFlag == 2) {//未成功
                viewHolder.tv_money.setText("+ ¥" + formatDouble(mList.get(position).getAmount())); //金额
                viewHolder.tv_money.setTextColor(Color.parseColor("#b1b1b1"));//金额颜色
            }
            String s = Html.fromHtml(mList.get(position).getTransferStatus()).toString();
            // The status HTML is reduced to plain text for this check. The copy icon is shown, and
            // tagged with its row position, only when that text contains the given phrase.
            if (s.contains("审核通过")) {
                viewHolder.iv_copy.setVisibility(View.VISIBLE);
                viewHolder.iv_copy.setTag(position);
            } else {
                viewHolder.iv_copy.setVisibility(View.GONE);
            }
            viewHolder.tv_date.setText(mList.get(position).getCreateTime());
            viewHolder.iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) Integer.parseInt(v.getTag().toString());
                    Log.e("come", tag + "");
                    List<EnterBillBean.OrdersBean.KeyValueBean> keyValue = mList.get(tag).getKeyValue();

                    String transferMenoValue = keyValue.get(0).getTransferMenoValue();
                    Log.e("comeasdasd", transferMenoValue);
                    // The clipboard service is reached through the fragment's own context.
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(transferMenoValue);
                    MsgTools.toast(getContext(), "复制成功", "s");
                }
            });
            viewHolder.tv_order_type.setText(mList.get(position).getServiceTypeStr());
            viewHolder.tv_money.setText("- ¥" + formatDouble(mList.get(position).getAmount())); //金额
            // Every drawn row copies the cursor from the latest response, so the next initData
            // call sends that value as lastReqTime.
            lastReqTime = enterBillBean.getLastReqTime();
            //内部数据
            List<EnterBillBean.OrdersBean.KeyValueBean> keyValue = mList.get(position).getKeyValue();
            // mKeyValue is refilled with this row's entries before the InnerAdapter that copies it
            // is created.
            mKeyValue.clear();
            mKeyValue.addAll(keyValue);
            InnerAdapter innerAdapter = new InnerAdapter();
            innerAdapter.notifyDataSetChanged();

            // Turns off focus, clicks and press state on the nested list so it does not compete
            // with the outer row for input.
            viewHolder.lv_mylist.setFocusable(false);
            viewHolder.lv_mylist.setClickable(false);
            viewHolder.lv_mylist.setPressed(false);
            viewHolder.lv_mylist.setEnabled(false);

            viewHolder.lv_mylist.setAdapter(innerAdapter);


            return convertView;
        }
    }

    public class ViewHolder {
        TextView tv_status;
        TextView tv_order_type;
        TextView tv_date;
        TextView tv_money;
        RelativeLayout rl_relevance_orders;
        ChildLiistView lv_mylist;
        ImageView iv_copy;



    }


    public class InnerAdapter extends BaseAdapter {
        /**
         * Copies mKeyValue once, at construction, so when getView later refills mKeyValue for
         * other rows, this adapter's items stay the same.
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
            InnerHolder innerHolder = null;
            if (convertView == null) {
                innerHolder = new InnerHolder();
                convertView = View.inflate(getContext(), R.layout.item_inner_list, null);
                innerHolder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
                innerHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
                innerHolder.tv_value_two = (TextView) convertView.findViewById(R.id.tv_value_two);
                convertView.setTag(innerHolder);
            } else {
                innerHolder = (InnerHolder) convertView.getTag();
            }
            innerHolder.tv_key.setText(mItems.get(position).getTransferMemoKey());
            String transferMenoValue = mItems.get(position).getTransferMenoValue();
            // tv_value is written only for a non-empty value, and tv_value_two only when a status
            // is present.
            if (!TextUtils.isEmpty(transferMenoValue)) {
                innerHolder.tv_value.setText(Html.fromHtml(transferMenoValue));
            }
            if (mItems.get(position).getTransferMenoStatus() != null) {
                innerHolder.tv_value_two.setText(Html.fromHtml(mItems.get(position).getTransferMenoStatus()));
            }

            // The first entry always ends with an empty second value, overriding any status set
            // just above.
            if (position == 0) {
                innerHolder.tv_value_two.setText("");
            }

            // Keys containing the given phrase get their value underlined. Paint.setFlags replaces
            // all of the paint's flags with the underline flag alone.
            if (mItems.get(position).getTransferMemoKey().contains("提现券号")) {
                innerHolder.tv_value.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }


            return convertView;
        }
    }

    public class InnerHolder {
        private TextView tv_key;
        private TextView tv_value;
        private TextView tv_value_two;
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked(View view) {
        // Reloads using the current lastReqTime and appends the result to mList; only the refresh
        // button is bound to this handler.
        if (view.getId() == R.id.btn_refresh) {
            initData();
        }
    }

}
