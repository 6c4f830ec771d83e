/*
 * Shows four order tabs (all, waiting for payment, paid, and refunded or cancelled) for the
 * carrier named by the intent's operatorType extra. onCreate binds the views, stores the extra in
 * the static operatorType and then calls initView. initView picks the title, builds the parallel
 * title and fragment lists and hands them to a FragmentPagerAdapter that the TabLayout follows.
 * The back arrow finishes the activity.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.order_chuang.ChuangOrderAllFragment;
import com.bravezo.fragment.order_chuang.ChuangReimburseFragment;
import com.bravezo.fragment.order_chuang.ChuangSuccessFragment;
import com.bravezo.fragment.order_chuang.ChuangWaitPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结分期订单: four tabs of the carrier passed as the extra operatorType (CMCC, CUCC or CTCC).
 */
public class ChuangOrderListActivity extends BaseActivity {

    /**
     * The carrier of the list on screen; each tab copies it when it builds its views, so it is
     * set before the pager gets its adapter.
     */
    public static String operatorType;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> mTitles;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Because the field is static, every instance shares the value, so opening this screen
        // again replaces the carrier that the tabs read.
        operatorType = getIntent().getStringExtra("operatorType");
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        // Only CUCC and CTCC get their own titles; any other value, including a missing extra,
        // shows the 移动 title.
        if ("CUCC".equals(operatorType)) {
            tvTitle.setText("联通冻结分期订单");
        } else if ("CTCC".equals(operatorType)) {
            tvTitle.setText("电信冻结分期订单");
        } else {
            tvTitle.setText("移动冻结分期订单");
        }
        // Fixed mode gives the four tabs equal width with no scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        // Each fragment's index must match its title in mTitles, because the adapter reads both
        // lists at the same position.
        mFragments = new ArrayList<>();
        mFragments.add(new ChuangOrderAllFragment());//全部 type 0
        mFragments.add(new ChuangWaitPayFragment());//待支付 type 1
        mFragments.add(new ChuangSuccessFragment());//成功 type 2
        mFragments.add(new ChuangReimburseFragment());//退款 type 3

        viewPager.setAdapter(new ChuangOrderAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates the tabs from the adapter's getPageTitle, so it has to follow
        // setAdapter.
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Hands out the pre-built fragments by position; FragmentPagerAdapter keeps the fragments it
     * has added in the fragment manager and reuses them.
     */
    public class ChuangOrderAdapter extends FragmentPagerAdapter {

        public ChuangOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mTitles alone, so mTitles and mFragments must stay the same
            // length.
            return mTitles.size();
        }
    }
}
