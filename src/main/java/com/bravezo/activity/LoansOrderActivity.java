/*
 * Shows the mortgage-loan orders as four tabbed pages (all, pending, processing, successful) in a
 * ViewPager fed by LoansAdapter. onCreate binds the views, registers the activity with
 * MyApplication and reads jumpTag from the intent, then initView builds the titles and pages. The
 * adapter reads both lists by position, so they must stay the same length and in the same order.
 * The toolbar back button and the hardware back key both go through goBack, and jumpTag decides
 * where goBack leads.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.order_loans.LoansDisPoseFragment;
import com.bravezo.fragment.order_loans.LoansDisposeingFragment;
import com.bravezo.fragment.order_loans.LoansOrderAllFragment;
import com.bravezo.fragment.order_loans.LoansSuccessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：抵押贷款订单列表界面（全部/待处理/处理中/成功）
 */
public class LoansOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Static so that refreshFrag can reach the pages of the screen now showing.
     */
    private static List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; getPageTitle reads position i here for page i of mFragments.
     */
    private List<String> mTitles;
    private String jumpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        jumpTag = getIntent().getStringExtra("jumpTag");
        // A missing extra becomes the empty string, so goBack can call equals on jumpTag without a
        // null check.
        if (jumpTag == null) {
            jumpTag = "";
        }
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("抵押贷款订单");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待处理");
        mTitles.add("处理中");
        mTitles.add("成功");

        // Each new screen replaces the static list, so refreshFrag then acts on this instance's
        // pages and not on an older one's.
        mFragments = new ArrayList<>();
        mFragments.add(new LoansOrderAllFragment());
        mFragments.add(new LoansDisPoseFragment());
        mFragments.add(new LoansDisposeingFragment());
        mFragments.add(new LoansSuccessFragment());

        // The adapter is set before setupWithViewPager, so the tabs are built from its four
        // titles.
        viewPager.setAdapter(new LoansAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * 取消贷款后刷新各标签：已建好界面的页面重新从第一页加载。
     */
    public static void refreshFrag() {
        // Pages that have no view yet are skipped. Every page that has one runs onResume again,
        // which the method comment says reloads it from the first page.
        for (Fragment fragment : mFragments) {
            if (fragment.getView() != null) {
                fragment.onResume();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Returning true keeps the default back handling from also
        // finishing the activity, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * From the Me tab (jumpTag "111") back only finishes; after an application it goes to the
     * home screen's Me tab.
     */
    private void goBack() {
        if (jumpTag.equals("111")) {
            finish();
        } else {
            // Any other jumpTag takes this path, including the empty string that a missing extra
            // leaves; for example, opening the screen without the extra always lands here.
            MyApplication.deleteMain();
            Intent mainIntent = new Intent(this, HomeActivity.class);
            mainIntent.putExtra("tag", 1);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * It is an inner class because it reads this activity's mTitles. Position i maps to
     * mFragments.get(i) and mTitles.get(i), for example 1 gives the pending page and its title.
     */
    public class LoansAdapter extends FragmentPagerAdapter {
        public LoansAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows mFragments, so there are four pages at positions 0 to 3.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
