/*
 * Shows a pull-to-refresh list of question titles fetched page by page from COMMON_PROBLEM_LIST,
 * and opens a tapped question's page in WebViewActivity. Subclasses change only getServiceType and
 * getTitle. Pulling down, and every onResume, calls reload, which empties the lists and requests
 * again from the start. Pulling up calls initData to append the next page, but only while the last
 * reply's isMore is 1. The requests share lastReqTime, mOrders, mTitles and commonProbBean, and
 * the callbacks check lvList because the view may be unbound before a reply arrives.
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
import android.widget.ArrayAdapter;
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

/**
 * 花呗常见问题：serviceType=hb 的问题列表，每页 10 条，lastReqTime 为翻页游标（取最后一条的）。
 */
public class HbProblemFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    Unbinder unbinder;
    /**
     * Kept index-aligned with mTitles: each reply appends to both in the same loop, so row i of
     * the adapter and mOrders.get(i) are the same question.
     */
    private List<CommonProbBean.OrdersBean> mOrders = new ArrayList<>();
    /**
     * The adapter's backing list. It is changed in place, followed by notifyDataSetChanged, and
     * never replaced.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The last parsed page. It is null until the first reply, and pull-up treats that as having no
     * more pages.
     */
    private CommonProbBean commonProbBean;
    /**
     * Reset by reload; after each reply it holds the last row's value for the next pull-up
     * request.
     */
    private String lastReqTime = "";

    /** 问题类型 */
    protected String getServiceType() {
        return "hb";
    }

    protected String getTitle() {
        return "花呗常见问题";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_problem, null);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getTitle());
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_common_prob, R.id.tv_title, mTitles);
        lvList.setAdapter(adapter);
        // BOTH turns on pulling down, which reloads, and pulling up, which fetches the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (commonProbBean != null && commonProbBean.getIsMore() == 1) {
                    initData();
                } else {
                    MsgTools.toast(getContext(), "暂无更多", "s");
                    // No request runs on this path, so the refresh indicator is stopped here after
                    // 1000 ms. By then onDestroyView may have run and unbind set lvList to null,
                    // hence the check.
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lvList != null) {
                                lvList.onRefreshComplete();
                            }
                        }
                    }, 1000);
                }
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 下拉刷新的头部占位置 0
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // With one question loaded, tapping its row gives position 1 and reads
                // mOrders.get(0); the page URL is that question's detailUrl appended to BASE_URL.
                intent.putExtra("weburl", UrlHelper.BASE_URL + mOrders.get(position - 1).getDetailUrl());
                intent.putExtra("webtitle", mOrders.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from WebViewActivity drops the loaded pages and
        // starts again at page one.
        reload();
    }

    private void reload() {
        // The cursor is reset together with the lists, so the request starts over instead of
        // continuing after the old last row. Clearing both lists first keeps them aligned and
        // empties the screen at once.
        lastReqTime = "";
        mOrders.clear();
        mTitles.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        // For the first page of the hb type, the plain text is
        // "pageSize=10&lastReqTime=&serviceType=hb". It goes through AesEncrypt.GetAesMore and is
        // posted as the single form field cipher.
        StringBuffer params = new StringBuffer();
        params.append("pageSize=").append("10").append("&")
                .append("lastReqTime=").append(lastReqTime).append("&")
                .append("serviceType=").append(getServiceType());
        OkHttpUtils.post().url(UrlHelper.COMMON_PROBLEM_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("problem", e.toString());
                        // unbind nulls lvList once onDestroyView has run, so a late reply returns
                        // without touching any views.
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("problem", response);
                        if (lvList == null) return;
                        lvList.onRefreshComplete();
                        // The reply is parsed only when isOldToken, from BaseFragment, returns
                        // true; otherwise the page is dropped and the lists stay as they were.
                        if (!isOldToken(response)) return;
                        commonProbBean = JSONObject.parseObject(response, CommonProbBean.class);
                        // Rows are appended, never replaced, so pages accumulate until reload.
                        // lastReqTime ends as the last row's value, or stays unchanged when the
                        // page is empty.
                        for (CommonProbBean.OrdersBean order : commonProbBean.getOrders()) {
                            mOrders.add(order);
                            mTitles.add(order.getTitle());
                            lastReqTime = order.getLastReqTime();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; any callback still pending afterwards sees lvList as null.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
