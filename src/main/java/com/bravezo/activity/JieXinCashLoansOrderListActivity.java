/*
 * Shows cash-loan orders in a five-page ViewPager with a linked TabLayout, one fragment per
 * status. onCreate sets the layout, binds views, registers with MyApplication and calls initView.
 * initView builds two parallel lists, titles and fragments, and the inner adapter serves them by
 * index. A tab listener then bolds the selected tab's label and un-bolds the one left, using
 * reflection on TabLayout internals. The back arrow finishes the activity.
 */
package com.bravezo.activity;

import android.graphics.Typeface;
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
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansAllFragment;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansCommittedFragment;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansLockedFragment;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansNonactivatedFragment;
import com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansUncommittedFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：捷信现金贷列表界面
 */
public class JieXinCashLoansOrderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * mFragments and mTitles are parallel: index i in each belongs to the same page. Both are
     * filled in initView before the adapter is set, because the adapter reads them on demand.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_orders_jxcashloans);
        // Must come after setContentView, because the views are looked up in the layout it just
        // inflated.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    /*******************************
     * 功   能：初始化
     *******************************/
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("捷信现金贷");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待提交");
        mTitles.add("已提交");
        mTitles.add("待激活");
        mTitles.add("已锁定");
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's
        // getPageTitle. The labels that end up visible therefore come from mTitles, in the same
        // order.
        tabs.addTab(tabs.newTab().setText("全部"));
        tabs.addTab(tabs.newTab().setText("待提交"));
        tabs.addTab(tabs.newTab().setText("已提交"));
        tabs.addTab(tabs.newTab().setText("待激活"));
        tabs.addTab(tabs.newTab().setText("已锁定"));

        mFragments = new ArrayList<>();
        mFragments.add(new CashLoansAllFragment());
        mFragments.add(new CashLoansUncommittedFragment());
        mFragments.add(new CashLoansCommittedFragment());
        mFragments.add(new CashLoansNonactivatedFragment());
        mFragments.add(new CashLoansLockedFragment());

        CashLoansAdapter adapter = new CashLoansAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // 默认选中的标签文字加粗
        updateTabTextView(tabs.getTabAt(tabs.getSelectedTabPosition()), true);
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
     * Reaches the tab's private mView field, then that view's private mTextView, and sets a bold
     * or normal typeface on it. Both branches differ only in the typeface. If a field is missing
     * or the view is null, the exception is printed and the label keeps its current style.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected){
            try {
                Field fieldView = tab.getClass().getDeclaredField("mView");
                fieldView.setAccessible(true);
                View view = (View) fieldView.get(tab);
                Field mTextView = view.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView textView = (TextView) mTextView.get(view);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Setting the same text again makes the TextView redraw with the new typeface.
                textView.setText(tab.getText()); // 更新文字
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Field fieldView = tab.getClass().getDeclaredField("mView");
                fieldView.setAccessible(true);
                View view = (View) fieldView.get(tab);
                Field mTextView = view.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView textView = (TextView) mTextView.get(view);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 设置为默认的正常显示字重
                textView.setText(tab.getText()); // 更新文字
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is handled; any other id falls through without action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public class CashLoansAdapter extends FragmentPagerAdapter {
        public CashLoansAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at this index. FragmentPagerAdapter asks for it only
            // when the manager holds no fragment for that position yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 5, so it must match the sizes of mFragments and mTitles. A larger count
            // would make getItem or getPageTitle index past the lists, and a smaller one hides the
            // last pages.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
