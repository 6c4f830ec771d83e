/*
 * Shows a titled screen of four order-list pages in a ViewPager with a linked TabLayout, and
 * decides where back navigation leads. initView reads the jumpTag extra, fills the parallel
 * mTitles and mFragments lists, hands them to HbOrderAdapter, links the tabs to the pager and
 * keeps the selected tab's text bold through a selection listener. The back icon and the hardware
 * back key share one rule: with jumpTag "111" the screen just finishes; otherwise it calls
 * MyApplication.deleteMain(), opens HomeActivity with tag 1 and finishes.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractOrderAllFragment;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractReimburseFragment;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractSuccessFragment;
import com.bravezo.fragment.order_hb.hb_contract_order.HbContractWaitPayFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HbContractOrderListActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Titles and pages are matched by index, because HbOrderAdapter reads both lists, so the two
     * must stay in the same order.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private String jumpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hb_contract_order);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound views at once.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        jumpTag = getIntent().getStringExtra("jumpTag");
        // A missing extra becomes an empty string, so the equals calls in onViewClicked and
        // onKeyDown never hit null and take the HomeActivity branch.
        if (jumpTag == null) {
            jumpTag = "";
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗合约订单");

        tabs.setTabMode(TabLayout.MODE_FIXED);

        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        tabs.addTab(tabs.newTab().setText("全部"));
        tabs.addTab(tabs.newTab().setText("待支付"));
        tabs.addTab(tabs.newTab().setText("已支付"));
        tabs.addTab(tabs.newTab().setText("退款/取消"));

        mFragments = new ArrayList<>();
        mFragments.add(new HbContractOrderAllFragment());
        mFragments.add(new HbContractWaitPayFragment());
        mFragments.add(new HbContractSuccessFragment());
        mFragments.add(new HbContractReimburseFragment());
        HbOrderAdapter adapter = new HbOrderAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the labels come
        // from mTitles, and selecting a tab or swiping the pager moves the other.
        tabs.setupWithViewPager(viewPager);

        // 设置当前选中tab的文字样式
        updateTabTextView(tabs.getTabAt(tabs.getSelectedTabPosition()), true);

        // The first selected tab was bolded just above, before this listener existed. From here
        // on, each switch bolds the new tab and returns the old one to normal, and reselecting a
        // tab changes nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 根据tab的选中状态，更新对应的TextView
     *
     * @param isSelected tab是否选中
     * @param tab        tab
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // 获取到tab内的文字控件
        // 因为源码里的mView是私有控件，所以不通过id findViewById()是找不到的，只能根据源码所示反射去得到
        if (isSelected) {
            // Any reflection failure, such as a field that is not found or a null tab, is caught
            // and printed, which leaves that tab's text style unchanged.
            try {
                // 1.得到mView的Field对象
                Field mViewField = tab.getClass().getDeclaredField("mView");
                // 2.取消mView的权限控制
                mViewField.setAccessible(true);
                // 3.获取mView对TabView实例的引用
                View mView = (View) mViewField.get(tab);
                // 4.得到mTextView的Field对象
                Field mTextViewField = mView.getClass().getDeclaredField("mTextView");
                // 5.取消mTextView的权限控制
                mTextViewField.setAccessible(true);
                // 6.获取mTextView对TabView实例的引用
                TextView mTextView = (TextView) mTextViewField.get(mView);
                // 7.更新mTextView的粗细
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same steps as the branch above, but with a normal typeface, for the tab that is
            // losing selection.
            try {
                // 1.得到mView的Field对象
                Field mViewField = tab.getClass().getDeclaredField("mView");
                // 2.取消mView的权限控制
                mViewField.setAccessible(true);
                // 3.获取mView对TabView实例的引用
                View mView = (View) mViewField.get(tab);
                // 4.得到mTextView的Field对象
                Field mTextViewField = mView.getClass().getDeclaredField("mTextView");
                // 5.取消mTextView的权限控制
                mTextViewField.setAccessible(true);
                // 6.获取mTextView对TabView实例的引用
                TextView mTextView = (TextView) mTextViewField.get(mView);
                // 7.更新mTextView的粗细
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the exact string "111" leads to a plain finish. Any other value, including
                // the empty default, takes the path that calls MyApplication.deleteMain(), opens
                // HomeActivity with extra tag 1 and then finishes.
                if (jumpTag.equals("111")) {
                    finish();
                } else {
                    MyApplication.deleteMain();
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 重写后退按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rule as the back icon, and keys other than back fall straight through
        // to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (jumpTag.equals("111")) {
                finish();
            } else {
                MyApplication.deleteMain();
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner, non-static class so that it can read the activity's mFragments and mTitles lists.
     */
    public class HbOrderAdapter extends FragmentPagerAdapter {

        public HbOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at four pages. It must not exceed the size of mFragments or mTitles, or
            // getItem and getPageTitle throw IndexOutOfBoundsException.
            return 4;
        }

        /**
         * 得到fragment
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView. FragmentPagerAdapter calls this only when
            // that page's fragment is not already held by the FragmentManager.
            return mFragments.get(position);
        }

        /**
         * 得到tab的文字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
