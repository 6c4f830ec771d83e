/*
 * Shows the user's orders as four ViewPager pages, one fragment per order state, with a fixed tab
 * strip above. onCreate inflates the layout, binds the views and registers the activity with
 * MyApplication, then initView builds the titles, fragments and adapter. The adapter reads mTitles
 * for the page count and titles, and mFragments for the pages, so both lists must hold the same
 * number of entries in matching order.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.order_hb.hb_order.HbOrderAllFragment;
import com.bravezo.fragment.order_hb.hb_order.HbReimburseFragment;
import com.bravezo.fragment.order_hb.hb_order.HbSuccessFragment;
import com.bravezo.fragment.order_hb.hb_order.HbWaitPayFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_order)
    TextView tvOrder;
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
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before initView, which uses tabs and viewPager.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");
        // The bound of 4 matches the four titles added above; a shorter list would throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            tabs.addTab(tabs.newTab().setText(mTitles.get(i)));
        }

        mFragments = new ArrayList<>();
        mFragments.add(new HbOrderAllFragment());//全部
        mFragments.add(new HbWaitPayFragment());//待支付
        mFragments.add(new HbSuccessFragment());//成功
        mFragments.add(new HbReimburseFragment());//退款

        HbOrderAdapter adapter = new HbOrderAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Ties the selected tab to the current page, with tab text taken from the adapter's
        // getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so getItem is asked only for positions not yet created.
     */
    public class HbOrderAdapter extends FragmentPagerAdapter {

        public HbOrderAdapter(FragmentManager fm) {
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
            // The count comes from mTitles, so a title without a matching fragment would make
            // getItem throw for that position.
            return mTitles.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
