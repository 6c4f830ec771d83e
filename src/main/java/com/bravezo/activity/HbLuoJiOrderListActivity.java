/*
 * Shows an order list as four tabs over a ViewPager, with one fragment per page, and decides where
 * the back button and back key lead. onCreate sets the layout, binds the views with Butter Knife,
 * passes the activity to MyApplication.getInstance().addActivity and then calls initView. initView
 * builds the parallel title and fragment lists that the inner adapter reads by position, and adds
 * a tab listener that bolds the selected tab's text through reflection. Both back paths read
 * jumpTag from the launching intent: "111" only finishes, and any other value opens HomeActivity
 * with tag 1.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.order_hb.hb_order.HbOrderAllFragment;
import com.bravezo.fragment.order_hb.hb_order.HbReimburseFragment;
import com.bravezo.fragment.order_hb.hb_order.HbSuccessFragment;
import com.bravezo.fragment.order_hb.hb_order.HbWaitPayFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HbLuoJiOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel to mTitles by index; both must hold as many entries as HbOrderAdapter.getCount
     * reports.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Set to a non-null value by initView, so the equals calls in the back handlers cannot throw
     * on a missing extra.
     */
    private String jumpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView uses the bound fields, so it has to run after bind.
        initView();
    }

    private void initView() {
        // A missing extra becomes an empty string, which is not "111", so back then goes to
        // HomeActivity.
        jumpTag = this.getIntent().getStringExtra("jumpTag");
        if (jumpTag == null) {
            jumpTag = "";
        }

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗裸机订单");

        //设置TabLayout为标准模式
        tabs.setTabMode(TabLayout.MODE_FIXED);

        //初始化标题
        mTitles = new ArrayList<>();
        // These strings are what the tabs finally display, because setupWithViewPager rebuilds the
        // tabs from getPageTitle.
        mTitles.add("全部");
        mTitles.add("待支付");
        mTitles.add("已支付");
        mTitles.add("退款/取消");

        //给TabLayout添加标题
        tabs.addTab(tabs.newTab().setText("全部"));
        tabs.addTab(tabs.newTab().setText("待支付"));
        tabs.addTab(tabs.newTab().setText("已支付"));
        tabs.addTab(tabs.newTab().setText("退款/取消"));

        //初始化Fragment
        mFragments = new ArrayList<>();
        // Index i pairs with title i; for example, page 1 shows HbWaitPayFragment under the second
        // title.
        mFragments.add(new HbOrderAllFragment());
        mFragments.add(new HbWaitPayFragment());
        mFragments.add(new HbSuccessFragment());
        mFragments.add(new HbReimburseFragment());

        // FragmentPagerAdapter keeps each page's fragment in the support FragmentManager once
        // created, so the four instances built above are reused.
        HbOrderAdapter adapter = new HbOrderAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabs.setupWithViewPager(viewPager);//给TabLayout和ViewPager相关联

        //设置默认选中
        //getTabAt下标0开始,找到下标对应的Tab
        TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
        updateTabTextView(tab, true);

        //给Tab设置监听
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

    // mTextView字体加黑
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Reads the tab's private mView field and that view's private mTextView field by
        // reflection, then sets the typeface; if either field is missing or inaccessible, the
        // exception is only printed and the tab keeps its old style.
        if (isSelect) { //选中
            try {
                Field mView = tab.getClass().getDeclaredField("mView");
                mView.setAccessible(true);
                View mViewValue = (View) mView.get(tab);
                Field mTextView = mViewValue.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextViewValue = (TextView) mTextView.get(mViewValue);
                mTextViewValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加黑
                mTextViewValue.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // 未选中
            // Same reflective lookup as above, restoring the normal typeface on the tab that lost
            // selection.
            try {
                Field mView = tab.getClass().getDeclaredField("mView");
                mView.setAccessible(true);
                View mViewValue = (View) mView.get(tab);
                Field mTextView = mViewValue.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextViewValue = (TextView) mTextView.get(mViewValue);
                mTextViewValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextViewValue.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 反射
     * 设置默认动态宽度
     * 下划线下表宽度，在方法里动态设置
     *
     * @param tabs         传入TabLayout
     * @param leftDip      左边距 dp
     * @param rightDip     右边距 dp
     */

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private mTabStrip container and gives each tab view equal width,
        // no padding and the given side margins in pixels. For example, density 3 and leftDip 10
        // give left = 30 px; the int cast truncates, so density 1.5 and 5 dp give 7 px rather than
        // 7.5.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab view take an equal share of the strip's width
            // before the margins are applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Redraws the tab view so the new padding and margins show.
            child.invalidate();
        }
    }

    /**
     * 测量手机屏幕
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context is cast to Activity, so callers must pass an Activity; the result holds the
        // default display's metrics.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * dp转换成px
     */
    public static float getPXfromDP(float dpValue, Context context) {
        // Multiplies dp by the resources' density without truncating, so 8 dp at density 2 gives
        // 16.0 px; unlike setIndicator, it uses the resources' metrics rather than the window's
        // display.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the activity's mFragments and mTitles by position, so it may only be attached after
     * initView has filled them.
     */
    public class HbOrderAdapter extends FragmentPagerAdapter {

        public HbOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Returns the same stored instance for a position; FragmentPagerAdapter calls this
            // only when the manager holds no fragment for that position yet.
            return mFragments.get(position);        //返回要显示的Fragment
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);           //返回标题
        }

        @Override
        public int getCount() {
            // Fixed at 4; it must equal the sizes of mFragments and mTitles, or getItem and
            // getPageTitle throw IndexOutOfBoundsException for the extra positions.
            return 4;
        }
    }

    /**
     * Reached through the binder's debounced back-button listener. jumpTag "111" only closes this
     * screen; any other value, including the empty default, calls MyApplication.deleteMain, starts
     * HomeActivity with extra tag 1 and then finishes.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (jumpTag.equals("111")) {
                    finish();
                } else {
                    MyApplication.deleteMain();
                    Intent mainIntent = new Intent(HbLuoJiOrderListActivity.this, HomeActivity.class);
                    mainIntent.putExtra("tag", 1);
                    startActivity(mainIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the back button; super.onKeyDown is still called
        // and its result returned for every key, so other keys keep their default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (jumpTag.equals("111")) {
                finish();
            } else {
                MyApplication.deleteMain();
                Intent mainIntent = new Intent(HbLuoJiOrderListActivity.this, HomeActivity.class);
                mainIntent.putExtra("tag", 1);
                startActivity(mainIntent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
