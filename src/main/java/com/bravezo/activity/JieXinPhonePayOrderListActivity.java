/*
 * Shows the 捷信手机分期 order list as five fixed tabs over a ViewPager: all, uncommitted, committed,
 * awaiting activation and locked, each backed by its own fragment. onCreate inflates the layout,
 * binds views, passes the activity to MyApplication's addActivity and then calls initView.
 * initView fills the parallel title and fragment lists and attaches the inner PhonePayAdapter. The
 * adapter reads both lists by position, so their order and length must match. Tapping the back
 * arrow finishes the activity.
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
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayAllFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayCommittedFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayLockedFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayNonactivatedFragment;
import com.bravezo.fragment.order_jx.order_jx_phonepay.PhonePayUncommittedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：捷信手机分期列表界面（全部/待提交/已提交/待激活/已锁定），同捷信现金贷列表
 */
public class JieXinPhonePayOrderListActivity extends BaseActivity {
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
        setContentView(R.layout.activity_jx_phonepay_order_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("捷信手机分期");
        // MODE_FIXED spreads all five tabs across the strip without scrolling, so each title gets
        // one fifth of the width.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待提交");
        mTitles.add("已提交");
        mTitles.add("待激活");
        mTitles.add("已锁定");

        mFragments = new ArrayList<>();
        mFragments.add(new PhonePayAllFragment());
        mFragments.add(new PhonePayUncommittedFragment());
        mFragments.add(new PhonePayCommittedFragment());
        mFragments.add(new PhonePayNonactivatedFragment());
        mFragments.add(new PhonePayLockedFragment());

        // The adapter is set before setupWithViewPager, which builds the tabs from getPageTitle
        // and keeps the selected tab and page in step.
        viewPager.setAdapter(new PhonePayAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The switch has only the iv_back case, the sole id listed in @OnClick; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public class PhonePayAdapter extends FragmentPagerAdapter {
        public PhonePayAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments while titles come from mTitles, so if either list is
            // shorter than the other, getPageTitle or getItem throws IndexOutOfBoundsException;
            // position 3, for example, yields 待激活 and PhonePayNonactivatedFragment.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
