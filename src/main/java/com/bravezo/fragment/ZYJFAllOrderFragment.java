/*
 * Shows a paged, pull-to-refresh list of orders and lets the user ask for a refund on eligible
 * ones. initData posts an encrypted query holding pageSize, type and the lastReqTime cursor,
 * parses the reply into zyjfOrderListBean and appends its orders to mList, which OrderAdapter
 * renders. Rendering copies the reply's lastReqTime back into the cursor, so the next pull-up
 * fetches the following page. Pull-down, onResume and a successful refund all clear mList, reset
 * the cursor to empty and reload from the start, and a row's refund button records its orderNo and
 * opens a popup whose confirm action sends the reason.
 */
package com.bravezo.fragment;

import android.content.Context;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.ZYJFOrderDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ZYJFOrderListBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 订单页面
 * */
public class ZYJFAllOrderFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after that the
     * bound view fields are null, which the network callbacks check for.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.tv_no_order)
    ImageView tvNoOrder;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Backing list for OrderAdapter; it grows page by page and is emptied each time lastReqTime is
     * reset to empty.
     */
    private List<ZYJFOrderListBean.OrdersBean> mList=new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Paging cursor sent with every list request, empty meaning the first page; it is updated from
     * the latest reply while rows are drawn, not in onResponse.
     */
    private String lastReqTime="";
    /**
     * Order picked for a refund; set by a row's refund button and read when the popup's confirm
     * button is pressed.
     */
    private String orderNo="";
    /**
     * Latest parsed list reply; null until the first successful parse, and pull-up treats null the
     * same as having no more pages.
     */
    private ZYJFOrderListBean zyjfOrderListBean;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_item_zyjf, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, because it uses lvList and creates orderAdapter, which onResume
        // later notifies.
        initView();
        return view;
    }
    private void initView() {
        orderAdapter = new OrderAdapter();
        lvList.setAdapter(orderAdapter);

        // BOTH turns on pull-down, which restarts from the first page, and pull-up, which fetches
        // the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Rows and cursor are cleared before fetching, so the reply replaces the list
                // instead of being appended to it.
                mList.clear();
                orderAdapter.notifyDataSetChanged();
                lastReqTime="";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // No reply yet, or getIsMore of 2, ends the pull-up without a request. The delayed
                // call stops the indicator after one second, and the null check covers the view
                // being unbound in that time. A value of 1 fetches the next page, and other values
                // do nothing here.
                if (zyjfOrderListBean == null || zyjfOrderListBean.getIsMore()==2){
                    MsgTools.toast(getContext(),"暂无更多","s");
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }else if (zyjfOrderListBean.getIsMore()==1){
                    initData();
                }

            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZYJFOrderDetailsActivity.class);
                // Position 1 maps to mList index 0, so the positions are treated as counting one
                // extra row before the first order.
                intent.putExtra("tradeNo",mList.get(position-1).getOrderNo());
                startActivity(intent);
            }
        });
    }
    /*
     * 全部订单
     * */
    private void initData(){
        showProgressDialog();
        // On a first load this builds pageSize=10&type=0&lastReqTime= with an empty cursor; only
        // its encrypted form is sent, as the single cipher parameter.
        StringBuffer sb =new StringBuffer();
        sb.append("pageSize=").append(10)
                .append("&").append("type=").append("0")
                .append("&").append("lastReqTime=").append(lastReqTime);
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.ZYJF_LIST)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The fragment's view may already be destroyed when the reply arrives;
                        // ButterKnife has then nulled lvList, so no view is touched.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList", e.toString());
                        // On failure the list is hidden and the empty-state image and refresh
                        // button are shown, so the user can retry through onViewClicked.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                        MsgTools.toast(getActivity(),"网络异常","s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the reply is dropped before any view is
                        // updated.
                        if (!isOldToken(response)){
                            return;
                        }
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        Log.e("OrderList11111", response);
                        try {
                            lvList.onRefreshComplete();
                            // Each reply's orders are appended, so a pull-up adds the next page
                            // below the rows already shown; any parsing or view exception is only
                            // logged.
                            zyjfOrderListBean = JSONObject.parseObject(response, ZYJFOrderListBean.class);
                            List<ZYJFOrderListBean.OrdersBean> orders = zyjfOrderListBean.getOrders();
                            mList.addAll(orders);
                            Log.e("order",mList.size()+"");
                            // The empty state depends on the whole accumulated list, not on this
                            // page alone, so an empty next page leaves earlier rows visible.
                            if (mList.size() ==0){
                                tvNoOrder.setVisibility(View.VISIBLE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            }else {
                                lvList.setVisibility(View.VISIBLE);
                                tvNoOrder.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                            }
                            orderAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Log.e("YYYYYYYYYYYYYYYYYY", e.toString());
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so that later network callbacks find null views.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reloads with the current cursor and without clearing mList.
            case R.id.btn_refresh:
                initData();
                break;
        }
    }


    /**
     * Renders mList rows and handles each row's refund button. The adapter itself is that button's
     * click listener, and the row index is stored in the button's tag.
     */
    public class OrderAdapter extends BaseAdapter implements View.OnClickListener {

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
            // The row index doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ZYJFAllOrderFragment.ViewHolder viewHolder;
            // A new row inflates its layout and caches its child views in a ViewHolder stored as
            // the view's tag; a recycled row reuses that holder instead of searching again.
            if (view == null) {
                viewHolder = new ZYJFAllOrderFragment.ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_zyjf_order, null);
                viewHolder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                viewHolder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                viewHolder.tv_month_order = (TextView) view.findViewById(R.id.tv_month_order);
                viewHolder.tv_loan_money = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.tv_first_money = (TextView) view.findViewById(R.id.tv_first_money);
                viewHolder.tv_order_exit = (TextView) view.findViewById(R.id.tv_order_exit);
                viewHolder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                viewHolder.tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
                viewHolder.rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                viewHolder.view_line = (View) view.findViewById(R.id.view_line);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ZYJFAllOrderFragment.ViewHolder) view.getTag();
            }


            viewHolder.tv_account_name.setText(mList.get(i).getCustomerName());
            viewHolder.tv_order_num.setText(mList.get(i).getOrderNo());
            viewHolder.tv_company_name.setText(mList.get(i).getOfficeName());

            viewHolder.tv_goods_name.setText(mList.get(i).getGoodsName());
            viewHolder.tv_month_order.setText(mList.get(i).getFqNum() + "期");
            viewHolder.tv_loan_money.setText(mList.get(i).getGoodsPrice());
            viewHolder.tv_first_money.setText(mList.get(i).getDownPayments());
            viewHolder.tv_date.setText(mList.get(i).getCreateTime());
            viewHolder.tv_state.setText(mList.get(i).getOrderStatusStr());
            // A buttonState of "1" shows the refund button with its container and divider; every
            // other value hides them, which also resets a recycled row.
            if ("1".equals(mList.get(i).getButtonState())){
                viewHolder.tv_order_exit.setVisibility(View.VISIBLE);
                viewHolder.rl_close.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_order_exit.setVisibility(View.GONE);
                viewHolder.rl_close.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
            }
            // A tradingState of 1, 2 or 3 picks the status color, and other values leave the
            // text's current color unchanged.
            if ("1".equals(mList.get(i).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
            } else if ("2".equals(mList.get(i).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
            } else if ("3".equals(mList.get(i).getTradingState())) {
                viewHolder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
            }
            // The index is stored so onClick can find the order behind this button.
            viewHolder.tv_order_exit.setTag(i);
            viewHolder.tv_order_exit.setOnClickListener(this);
            // Copies the latest reply's cursor into lastReqTime; zyjfOrderListBean is always set
            // by the time mList has rows to draw, because rows are only added after a parse.
            lastReqTime=zyjfOrderListBean.getLastReqTime();
            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_order_exit:
                    // The tag holds the row index set in getView, for example 3 for the fourth
                    // order, whose orderNo is then kept for the popup.
                    int position = Integer.parseInt(view.getTag().toString());
                    orderNo=mList.get(position).getOrderNo();
                    showPopwindow();
                    //退款流程填写
                    break;
            }
        }
    }

    /**
     * Caches a row's child views, so each inflated row looks them up only once.
     */
    public static class ViewHolder {
        TextView tv_company_name;
        TextView tv_goods_name;
        TextView tv_date;
        TextView tv_state;
        TextView tv_month_order;
        TextView tv_loan_money;
        TextView tv_first_money;
        TextView tv_order_exit;
        TextView tv_account_name;
        TextView tv_order_num;
        RelativeLayout rl_close;
        View view_line;

    }
    /**
     * Builds a full-width refund popup centered over rlView and dims the window to 0.6 alpha while
     * it shows. poponDismissListener restores full opacity on any dismissal, whether by confirm,
     * cancel or an outside touch.
     */
    private void showPopwindow() {
        //利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_order_exit, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String inputText=  et_input.getText().toString().trim();
                // The reason is trimmed first, so input made only of whitespace counts as empty
                // and keeps the popup open.
                if (inputText.equals("")){
                    MsgTools.toast(getContext(),"退款原因不能为空","s");
                }else {
                    //执行退款网络
                    initDataExitMoney(orderNo,inputText);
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

        // A background drawable is set along with outside-touchable so taps outside close the
        // popup, and focusable lets the EditText take keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }
    private void initDataExitMoney(String orderNo, String refundReason) {
        StringBuffer sb =new StringBuffer();
        // Builds orderNo=...&refundReason=... and sends it encrypted as the cipher parameter, the
        // same way as the list request.
        sb.append("orderNo=").append(orderNo)
                .append("&").append("refundReason=").append(refundReason);
        String	cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils
                .post()
                .url(UrlHelper.ZYJF_ExitMONEY)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refund request is only logged, and the list is not reloaded.
                        Log.e("HbOrderall", e.toString());

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if (!isOldToken(response)){
                            return;
                        }
                        // Reads msg.rsttext from the reply and shows it, then restarts the list
                        // from the first page so the order's new state appears.
                        String rstText = JSON.parseObject(response).getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getContext(),    rstText, "s");
                        //显示数据
                        mList.clear();
                        orderAdapter.notifyDataSetChanged();
                        lastReqTime="";
                        initData();
                    }
                });
    }
    public void backgroundAlpha(float f) {
        //后台透明度设置
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // An alpha below 1 dims the whole activity window behind the popup, and 1 restores it.
        lp.alpha = f;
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
        // Each resume discards the loaded pages and reloads from the first page; orderAdapter
        // already exists here because onCreateView runs before onResume.
        lastReqTime="";
        mList.clear();
        orderAdapter.notifyDataSetChanged();
        initData();
    }
}
