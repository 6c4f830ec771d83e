/*
 * Shows the red-packet income and expense records as two tabs in a ViewPager: incoming
 * (EnterBillFragment) and outgoing (ComeBillFragment, which is given this activity). onCreate
 * binds the views and registers with MyApplication, then initView fills the title and page lists
 * side by side and connects BillAdapter and the tabs. The back button only finishes the screen.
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
import com.bravezo.fragment.redpicket.ComeBillFragment;
import com.bravezo.fragment.redpicket.EnterBillFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包收支明细（入账/出账）
 */
public class MyRedPicketDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * This page list belongs to each instance, unlike the static one in LoansOrderActivity, so no
     * static method can reach these pages.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redpicket_details);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收支明细");
        // MODE_FIXED spreads the two tabs across the width instead of letting them scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("入账");
        mTitles.add("出账");

        mFragments = new ArrayList<>();
        mFragments.add(new EnterBillFragment());
        // ComeBillFragment gets the activity through its constructor, while EnterBillFragment uses
        // the no-argument one.
        mFragments.add(new ComeBillFragment(this));

        // The adapter is set before setupWithViewPager, so the tabs are built from its two titles.
        viewPager.setAdapter(new BillAdapter(getSupportFragmentManager()));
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

    /**
     * Index i pairs mFragments.get(i) with mTitles.get(i): 0 is 入账 and 1 is 出账.
     */
    public class BillAdapter extends FragmentPagerAdapter {
        public BillAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
