/*
 * Package picker that shows three operator fragments in a tabbed pager. onCreate copies platform
 * into a static field before the fragments are built, reads the previously chosen combooNum and
 * combooId, and passes both to every fragment. The tab for combooId is then made current. This
 * class itself never sets a result; its only action of its own is closing on back.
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
import com.bravezo.fragment.mobile_operator.MobileFragment;
import com.bravezo.fragment.mobile_operator.TelecomFragment;
import com.bravezo.fragment.mobile_operator.UnicomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Package picker: the operators' packages (COMBOO_LIST) under the tabs 移动/联通/电信. The tapped
 * package goes back to the caller with result 123 (comboo, packageAmount, packageId, combooId,
 * combooNum, packageGrade). Extras: platform (read by the fragments from the static field), and
 * combooNum/combooId of the package chosen before, which the tab of combooId shows checked.
 */
public class SpecialComboActivity extends BaseActivity {

    /** The product line whose packages are listed; the fragments send it to COMBOO_LIST. */
    public static String platform;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_comboo);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The static field is overwritten on every creation, so it holds the value from the most
        // recently created instance.
        platform = getIntent().getStringExtra("platform");
        // Both ids default to -1 when the caller passes no previous choice, which matches no tab.
        int combooNum = getIntent().getIntExtra("combooNum", -1);
        int combooId = getIntent().getIntExtra("combooId", -1);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("套餐选择");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        mTitles.add("移动");
        mTitles.add("联通");
        mTitles.add("电信");
        // Each fragment checks combooNum only when combooId names its own tab (0, 1, 2).
        mFragments.add(new MobileFragment(combooNum, combooId));
        mFragments.add(new UnicomFragment(combooNum, combooId));
        mFragments.add(new TelecomFragment(combooNum, combooId));
        viewPager.setAdapter(new CombooAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
        // Page 0 is already current after setAdapter, so only 1 or 2 need switching; for example,
        // combooId 2 opens the third tab, and -1 leaves the first tab showing.
        if (combooId > 0) {
            viewPager.setCurrentItem(combooId);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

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
            // The count comes from mFragments while the titles come from mTitles by the same
            // index, so the two lists must stay the same length.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
