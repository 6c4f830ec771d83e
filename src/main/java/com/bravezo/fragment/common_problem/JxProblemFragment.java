/*
 * Shows a paged, pull-to-refresh list of common questions for the jx service and opens each one's
 * detail page in WebViewActivity. Paging uses a cursor: initData sends pageSize, lastReqTime and
 * serviceType as one AES-wrapped cipher parameter. Each response appends its orders to mOrders and
 * moves lastReqTime to the last row's value. Pull-down and onResume empty the list and reset the
 * cursor before loading, while pull-up loads the next page only when the last response's isMore is
 * 1. The adapter reads mOrders directly, so each change to it is followed by notifyDataSetChanged.
 */
package com.bravezo.fragment.common_problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.WebViewActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CommonProbBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JxProblemFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    private JXprobAdapter jXprobAdapter;
    /**
     * Shared by the loader and the adapter; responses only append, and the list is emptied before
     * any reload that restarts the cursor.
     */
    private List<CommonProbBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * Last parsed response; pull-up reads its isMore flag, and null means no page has arrived yet.
     */
    private CommonProbBean commonProbBean;
    /**
     * Paging cursor sent with each request; an empty value asks for the first page.
     */
    private String lastReqTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problem, null);
        // Views must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so coming back from a detail page refreshes the
        // rows without duplicating them.
        lastReqTime = "";
        mOrders.clear();
        jXprobAdapter.notifyDataSetChanged();
        initData();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("捷信常见问题");
        jXprobAdapter = new JXprobAdapter();
        lvList.setAdapter(jXprobAdapter);
        // BOTH turns on pull-down reload and pull-up paging, which arrive in the two callbacks
        // below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mOrders.clear();
                jXprobAdapter.notifyDataSetChanged();
                lastReqTime = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isMore 2, or no response yet, means there is nothing to fetch; the spinner is
                // closed after one second so the list leaves its loading state.
                if (commonProbBean == null || commonProbBean.getIsMore() == 2) {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The views may already be unbound when the delayed task runs.
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else if (commonProbBean.getIsMore() == 1) {
                    initData();
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Subtracting one maps the list's click position onto mOrders, so position 1 opens
                // mOrders[0]; the row's detail path is appended to BASE_URL.
                intent.putExtra("weburl", UrlHelper.BASE_URL + mOrders.get(position - 1).getDetailUrl());
                intent.putExtra("webtitle", mOrders.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        StringBuffer params = new StringBuffer();
        params.append("pageSize=").append("10").append("&")
                .append("lastReqTime=").append(lastReqTime).append("&")
                .append("serviceType=").append("jx");
        // Only the AES result of the query string goes out, as the cipher parameter.
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post().url(UrlHelper.COMMON_PROBLEM_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Hbproblem", e.toString());
                        // A null list means onDestroyView already unbound the views, so the
                        // callback stops before touching them.
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("jxproblem", response);
                        if (lvList == null) {
                            return;
                        }
                        lvList.onRefreshComplete();
                        // Stored before appending so the next pull-up sees this page's isMore
                        // flag.
                        commonProbBean = JSONObject.parseObject(response, CommonProbBean.class);
                        List<CommonProbBean.OrdersBean> orders = commonProbBean.getOrders();
                        mOrders.addAll(orders);
                        if (!mOrders.isEmpty()) {
                            // Example: after a page of 10 rows, the cursor becomes row 10's
                            // lastReqTime, and the next request continues from it. If the list is
                            // still empty, the cursor keeps its value.
                            lastReqTime = mOrders.get(mOrders.size() - 1).getLastReqTime();
                        }
                        jXprobAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class JXprobAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_common_prob, null);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(mOrders.get(position).getTitle());
            // The cursor is taken from the last loaded row when a response arrives.
            // The last row is drawn without its divider line.
            if (position == mOrders.size() - 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public static class ViewHolder {

        TextView tv_title;
        View view_line;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is routed here; it closes the hosting activity.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
