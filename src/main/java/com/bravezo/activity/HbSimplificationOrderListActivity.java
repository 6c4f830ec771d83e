/*
 * Shows the 花呗分期 order list as a tab strip over a ViewPager with four pages: all, awaiting
 * payment, paid, and refunded/cancelled, each a separate order fragment. onCreate inflates the
 * layout, binds views through ButterKnife, passes the activity to MyApplication's addActivity and
 * then builds the pages in initView. mTitles and mFragments are parallel lists that the inner
 * OrderAdapter reads by position, so they must hold the same number of entries in the same order.
 * The back arrow only finishes the activity.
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
import com.bravezo.fragment.order_hb_simp.HbSimplificationOrderAllFragment;
import com.bravezo.fragment.order_hb_simp.HbSimplificationReimburseFragment;
import com.bravezo.fragment.order_hb_simp.HbSimplificationSuccessFragment;
import com.bravezo.fragment.order_hb_simp.HbSimplificationWaitPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 花呗分期订单：4 个标签页，每页一个订单 Fragment（按 type 请求列表）
 */
public class HbSimplificationOrderListActivity extends BaseActivity {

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
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // initView must come after binding because the annotated fields are null until then.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗分期订单");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        mFragments = new ArrayList<>();
        mFragments.add(new HbSimplificationOrderAllFragment());
        mFragments.add(new HbSimplificationWaitPayFragment());
        mFragments.add(new HbSimplificationSuccessFragment());
        mFragments.add(new HbSimplificationReimburseFragment());

        viewPager.setAdapter(new OrderAdapter(getSupportFragmentManager()));
        // setupWithViewPager runs after setAdapter so the tabs are created from the adapter's page
        // titles and follow page swipes.
        tabs.setupWithViewPager(viewPager);
    }

    public class OrderAdapter extends FragmentPagerAdapter {

        public OrderAdapter(FragmentManager fm) {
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
            // The count comes from mTitles, so a title without a matching fragment makes getItem
            // throw IndexOutOfBoundsException; with four of each, position 1 gives 待支付 and
            // HbSimplificationWaitPayFragment.
            return mTitles.size();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
