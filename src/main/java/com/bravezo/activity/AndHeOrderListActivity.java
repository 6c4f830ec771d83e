/*
 * Lists pre-authorisation orders split by status across five swipeable tabs. initView fills
 * mTitles and mFragments in matching order, hands both to AndHeOrderAdapter, and links the
 * TabLayout to the pager so the tab labels come from getPageTitle. onViewClicked either closes the
 * screen or opens AndHeSearchOrderActivity.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.order_andhe.AndHeAllOrderFragment;
import com.bravezo.fragment.order_andhe.AndHeCancelFragment;
import com.bravezo.fragment.order_andhe.AndHeKeepOrderFragment;
import com.bravezo.fragment.order_andhe.AndHeSuccessFragment;
import com.bravezo.fragment.order_andhe.AndHeWaitSuccessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 花呗预授权订单: five tabs by status, and tv_order opens the order search.
 */
public class AndHeOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the tab labels. Index i names the fragment at index i of mFragments, and the size of
     * this list sets the page count.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗预授权订单");
        tvOrder.setVisibility(View.VISIBLE);
        tvOrder.setText("搜索");
        // Scrollable mode lets the five tabs scroll sideways rather than being squeezed to fit the
        // screen width.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待生效");
        mTitles.add("履约中");
        mTitles.add("已完成");
        mTitles.add("取消/退款");

        mFragments = new ArrayList<>();
        // The fragments are created once here and kept in the list. Their order must match
        // mTitles; for example, position 1 shows 待生效 over AndHeWaitSuccessFragment.
        mFragments.add(new AndHeAllOrderFragment());//type 0
        mFragments.add(new AndHeWaitSuccessFragment());//type 1
        mFragments.add(new AndHeKeepOrderFragment());//type 2
        mFragments.add(new AndHeSuccessFragment());//type 3
        mFragments.add(new AndHeCancelFragment());//type 4

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's count and page titles.
        viewPager.setAdapter(new AndHeOrderAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_back, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order:
                startActivity(new Intent(this, AndHeSearchOrderActivity.class));
                break;
        }
    }

    /**
     * Reads the activity's two lists directly, so it works only after initView has filled them.
     * getCount uses mTitles, so a title with no matching fragment would make getItem throw
     * IndexOutOfBoundsException.
     */
    public class AndHeOrderAdapter extends FragmentPagerAdapter {

        public AndHeOrderAdapter(FragmentManager fm) {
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
            return mTitles.size();
        }
    }
}
