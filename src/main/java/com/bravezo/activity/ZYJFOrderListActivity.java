/*
 * Shows the order list as four swipeable tabs: all, waiting for payment, paid, and refunded or
 * cancelled. initView fills two parallel lists, tab titles and fragments, and ZYJFAdapter reads
 * both by the same position, so the two lists must stay in the same order and length. The tab
 * strip takes its tabs from the pager, and the back arrow simply closes the screen.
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
import com.bravezo.fragment.ZYJFAllOrderFragment;
import com.bravezo.fragment.ZYJFReimburseFragment;
import com.bravezo.fragment.ZYJFSuccessOrderFragment;
import com.bravezo.fragment.ZYJFWaitPayOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：智云技服订单列表界面（全部/待支付/已支付/退款）
 */
public class ZYJFOrderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> mFragments;
    private List<String> mTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyjf_order_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("智云技服订单");
        // Fixed mode gives the four tabs equal width with no scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        // Index i here is the page for mTitles index i.
        mFragments = new ArrayList<>();
        mFragments.add(new ZYJFAllOrderFragment());
        mFragments.add(new ZYJFWaitPayOrderFragment());
        mFragments.add(new ZYJFSuccessOrderFragment());
        mFragments.add(new ZYJFReimburseFragment());

        // Both lists must be filled before this line; the adapter holds no copy and reads them on
        // demand.
        viewPager.setAdapter(new ZYJFAdapter(getSupportFragmentManager()));
        // Runs after setAdapter so the tabs are built from getPageTitle, one per page.
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public class ZYJFAdapter extends FragmentPagerAdapter {
        public ZYJFAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance every time for a given position.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments; mTitles must have at least as many entries or
            // getPageTitle throws.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
