/*
 * Presents the handset order lists as four tabs. initView pairs a title list with a fragment list
 * by index and hands both to a FragmentPagerAdapter on the ViewPager; the TabLayout then reads
 * each label from that adapter. The back arrow and the hardware back key both go through goBack,
 * which branches on the jumpTag extra captured when the screen is created.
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
import com.bravezo.fragment.order_credit.creditcard_order.CreditOrderAllFragment;
import com.bravezo.fragment.order_credit.creditcard_order.CreditReimburseFragment;
import com.bravezo.fragment.order_credit.creditcard_order.CreditSuccessFragment;
import com.bravezo.fragment.order_credit.creditcard_order.CreditWaitPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东金条（信用换机）订单列表: four tabs, all / awaiting payment / paid / refund, each a fragment
 * that asks CREDIT_ORDERLIST with its own type. Opened from the Me tab (jumpTag "111") and from
 * CreditWaitPayActivity (no extra).
 */
public class CreditLuoJiOrderListActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Built once in initView. Index i of mTitles names the fragment at index i of mFragments, so
     * adding or reordering a tab means changing both lists together.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    /**
     * A missing extra becomes "" in initView, so goBack never sees null here.
     */
    private String jumpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide tabs, viewPager, iv_back and tv_title, because the bind call
        // that follows throws when a required view is absent.
        setContentView(R.layout.fragment_hb_contract_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        jumpTag = getIntent().getStringExtra("jumpTag");
        if (jumpTag == null) {
            jumpTag = "";
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("信用换机订单");
        // Fixed mode keeps all four tabs visible across the width, with no scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);

        // Titles and fragments are matched by index.
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        mFragments = new ArrayList<>();
        mFragments.add(new CreditOrderAllFragment());
        mFragments.add(new CreditWaitPayFragment());
        mFragments.add(new CreditSuccessFragment());
        mFragments.add(new CreditReimburseFragment());
        // setupWithViewPager builds the tabs from this adapter's page titles, so the adapter is
        // installed first.
        viewPager.setAdapter(new CreditOrderAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key triggers the same goBack as the arrow, and the superclass handling
        // still runs and supplies the return value.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "111" (from the Me tab) only closes this screen; after a payment flow it returns to the home
     * screen on its Me tab.
     */
    private void goBack() {
        if (jumpTag.equals("111")) {
            finish();
        } else {
            // Reached for every tag except "111", including an absent one.
            // MyApplication.deleteMain runs, then a new HomeActivity is started, and this screen
            // finishes.
            MyApplication.deleteMain();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("tag", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns the fragments created in initView rather than new ones; the FragmentManager retains
     * them and asks getItem only for pages it has not yet added.
     */
    public class CreditOrderAdapter extends FragmentPagerAdapter {

        public CreditOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
