/*
 * Shows a three-page tabbed pager, each page a separate fragment, under a fixed title and a back
 * button. initView fills mTitles and mFragments in matching order, hands them to CombooAdapter and
 * links the tab strip to the pager.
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
import com.bravezo.fragment.DebitMobileFragment;
import com.bravezo.fragment.DebitTelecomFragment;
import com.bravezo.fragment.DebitUnicomFragment;

import java.util.ArrayList;
import java.util.List;

public class DebitCardCombooActivity extends BaseActivity {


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
        setContentView(R.layout.activity_debitcard_comboo);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();

    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("套餐选择");

        // Fixed mode spreads the three tabs evenly across the strip instead of letting it scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles=new ArrayList<>();
        mTitles.add("移动");
        mTitles.add("联通");
        mTitles.add("电信");
        // These tabs are replaced when setupWithViewPager runs below, since it rebuilds the strip
        // from the adapter's page titles.
        tabs.addTab(tabs.newTab().setText("移动"));
        tabs.addTab(tabs.newTab().setText("联通"));
        tabs.addTab(tabs.newTab().setText("电信"));
        // Index i here must match index i of mTitles; the adapter reads both lists by the same
        // position.
        mFragments = new ArrayList<>();
        mFragments.add(new DebitMobileFragment());
        mFragments.add(new DebitUnicomFragment());
        mFragments.add(new DebitTelecomFragment());

        // Must come after both lists are filled, because getCount reads mFragments.size().
        CombooAdapter particularAdapter = new CombooAdapter(getSupportFragmentManager());
        viewPager.setAdapter(particularAdapter);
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
     * Serves the pre-built fragments by position; the page count is the size of mFragments, three
     * here, and each title comes from mTitles at the same index.
     */
    public class CombooAdapter extends FragmentPagerAdapter {

        public CombooAdapter(FragmentManager fm) {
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
            //生成Title
            return mTitles.get(position);
        }
    }
}
